/*
 * Stand-in for the outside junction-tree library, which no registry we reach serves. It holds only
 * what hmlp.rs.cps.ujt.UJunctionTree and the converters in hmlp.rs.cps.converter call.
 */
package unbbayes.prs.bn;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A discrete Bayesian network: per node its states, its parents' names and its table. The table
 * runs over the parents in the given order (first slowest) and then the node's own states
 * (fastest). Parents may be added after their children.
 */
public class ProbabilisticNetwork
{
	List<String> names = new ArrayList<String>();
	Map<String,Integer> index = new HashMap<String,Integer>();
	List<String[]> states = new ArrayList<String[]>();
	List<String[]> parents = new ArrayList<String[]>();
	List<double[]> tables = new ArrayList<double[]>();
	// node index -> observed state index
	Map<Integer,Integer> findings = new HashMap<Integer,Integer>();
	JunctionTreeAlgorithm algorithm = null;
	double[][] marginals = null;

	/*************************************************************************************************/
	public void addNode(String name, String[] nodeStates, String[] nodeParents, double[] table)
	{
		index.put(name, names.size());
		names.add(name);
		states.add(nodeStates);
		parents.add(nodeParents);
		tables.add(table);
	}

	/*************************************************************************************************/
	public void setFinding(String name, String state)
	{
		int i = index.get(name);
		findings.put(i, Arrays.asList(states.get(i)).indexOf(state));
	}

	/*************************************************************************************************/
	// Propagates the findings through the tree that JunctionTreeAlgorithm.run compiled.
	public void updateEvidences() throws Exception
	{
		marginals = algorithm.propagate();
	}

	/*************************************************************************************************/
	// Posterior of the node, in the order of its states.
	public double[] getMarginal(String name)
	{
		return marginals[index.get(name)];
	}
}
