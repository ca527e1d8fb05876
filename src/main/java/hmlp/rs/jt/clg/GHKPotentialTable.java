package hmlp.rs.jt.clg;

import hmlp.rs.jt.prs.Node;

import java.util.ArrayList;
import java.util.List;

/**
 * Canonical (g, h, K) potential over continuous nodes; the rows of h and K follow the node list.
 */
public class GHKPotentialTable
{
	List<Node> continuousNodeList = new ArrayList<Node>();

	public void setContinuousNodeList(List<Node> list)
	{
		continuousNodeList = list;
	}

	public List<Node> getContinuousNodeList()
	{
		return continuousNodeList;
	}
}
