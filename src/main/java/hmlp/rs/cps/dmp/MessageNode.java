package hmlp.rs.cps.dmp;

import hmlp.rs.cps.datastructure.EDBUnit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A node as DirectMessagePassing sees it: its neighbours, table or equations, evidence, the
 * messages it has received and its belief. A message is a double[] when the sender or the
 * receiver is discrete, and a GaussianMixture between two continuous nodes.
 */
class MessageNode
{
	String name;
	boolean discrete;
	ArrayList<String> states = new ArrayList<String>();
	// all parents (the visit order follows them); a continuous node also splits them by type
	ArrayList<MessageNode> parents = new ArrayList<MessageNode>();
	ArrayList<MessageNode> discreteParents = new ArrayList<MessageNode>();
	ArrayList<MessageNode> continuousParents = new ArrayList<MessageNode>();
	ArrayList<MessageNode> children = new ArrayList<MessageNode>();
	int evidence = -1;
	Double value = null;
	// discrete: P(state | configuration of the parents) at [configuration * states + state]
	double[] cpt;
	// continuous: per configuration of the discrete parents, its equation and its noise (m, v)
	EDBUnit[] equations;
	double[][] noise;
	// inverse equations and their weights (1/|a|, or null when nonlinear), keyed "d:parent"
	Map<String,EDBUnit> inverses = new HashMap<String,EDBUnit>();
	Map<String,Double> slopes = new HashMap<String,Double>();
	Map<MessageNode,Object> pi = new HashMap<MessageNode,Object>();
	Map<MessageNode,Object> lambda = new HashMap<MessageNode,Object>();
	// discrete: the state probabilities; continuous: mean and variance
	double[] belief, lastBelief;

	/*************************************************************************************************/
	MessageNode(String name, boolean discrete)
	{
		this.name = name;
		this.discrete = discrete;
	}

	/*************************************************************************************************/
	boolean observed()
	{
		return evidence >= 0 || value != null;
	}

	/*************************************************************************************************/
	// The configurations of a parent list, the first parent varying slowest.
	static int configurations(List<MessageNode> list)
	{
		int n = 1;
		for(MessageNode p : list)
			n *= p.states.size();
		return n;
	}

	/*************************************************************************************************/
	static int stateOf(List<MessageNode> list, int config, MessageNode p)
	{
		for(int j = list.size() - 1; j >= 0; j--)
		{
			int size = list.get(j).states.size();
			if(list.get(j) == p)
				return config % size;
			config /= size;
		}
		return -1;
	}

	/*************************************************************************************************/
	// The product of the pi messages from the listed parents at a configuration, skipping one.
	double weight(List<MessageNode> list, int config, MessageNode skip)
	{
		double w = 1.0;
		for(int j = list.size() - 1; j >= 0; j--)
		{
			MessageNode p = list.get(j);
			if(p != skip)
				w *= ((double[]) pi.get(p))[config % p.states.size()];
			config /= p.states.size();
		}
		return w;
	}
}
