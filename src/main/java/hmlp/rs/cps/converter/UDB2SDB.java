package hmlp.rs.cps.converter;

import hmlp.rs.cps.datastructure.EDBUnit;

import unbbayes.prs.bn.ProbabilisticNetwork;

/**
 * Writes the outside network's marginals back: each discrete node gets a BEL header whose chain
 * holds (state, probability) in declared state order.
 */
public class UDB2SDB
{
	/********************************************************************************/
	public void convertMarginalEvidence(EDBUnit nodes, ProbabilisticNetwork net)
	{
		EDBUnit ISA = nodes.getRel("ISA");
		for(String nodeName : ISA.getMap().keySet())
		{
			EDBUnit node = ISA.map.get(nodeName);
			if(!node.get("INFO.TYPE").getData().equalsIgnoreCase("Discrete"))
				continue;
			double[] marginal = net.getMarginal(nodeName);
			EDBUnit bel = node.create("BEL", null);
			int i = 0;
			for(EDBUnit state = node.get("STATES").getNext(); state != null; state = state.getNext())
				bel.addNext(state.getName(), String.valueOf(marginal[i++]));
		}
	}
}
