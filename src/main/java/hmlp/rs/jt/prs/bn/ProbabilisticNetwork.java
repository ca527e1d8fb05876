package hmlp.rs.jt.prs.bn;

import hmlp.rs.cps.datastructure.EDB;
import hmlp.rs.jt.prs.Edge;
import hmlp.rs.jt.prs.Node;
import hmlp.rs.jt.prs.exception.InvalidParentException;
import hmlp.rs.jt.prs.hybridbn.ContinuousNode;

public class ProbabilisticNetwork
{
	public ProbabilisticNetwork(String name, EDB edb) { }
	public void addNode(Node node) { throw new UnsupportedOperationException("Step 4 (JT)"); }
	public Node getNode(String name) { throw new UnsupportedOperationException("Step 4 (JT)"); }
	public void addEdge(Edge edge) throws InvalidParentException { throw new UnsupportedOperationException("Step 4 (JT)"); }
	public void setDescreteEvidence(ProbabilisticNode node, int state) { throw new UnsupportedOperationException("Step 4 (JT)"); }
	public void setContinuousEvidence(ContinuousNode node, Double value) { throw new UnsupportedOperationException("Step 4 (JT)"); }
	public void compile() throws Exception { throw new UnsupportedOperationException("Step 4 (JT)"); }
}
