/*
 * Builds a ProbabilisticNetwork from the discrete nodes of a NODES unit. Each node becomes a
 * network node with its state names, parent names and a flat CPT taken from
 * EquationOperator.getTable. setEvidence then turns each discrete node's EVIDENCE into a finding,
 * naming nodes by the same ISA keys.
 */
package hmlp.rs.cps.converter;

import hmlp.rs.cps.EquationOperator;
import hmlp.rs.cps.datastructure.EDBUnit;

import java.util.ArrayList;
import java.util.List;

import unbbayes.prs.bn.ProbabilisticNetwork;

/**
 * Converts the discrete nodes of an engine's NODES unit (states, parents, CPT) into the outside
 * library's network, and their evidence into findings.
 */
public class SDB2UDB
{
	/********************************************************************************/
	public ProbabilisticNetwork convert(EDBUnit nodes)
	{
		ProbabilisticNetwork net = new ProbabilisticNetwork();
		EDBUnit ISA = nodes.getRel("ISA");
		for(String nodeName : ISA.getMap().keySet())
		{
			EDBUnit node = ISA.map.get(nodeName);
			// Nodes whose INFO.TYPE is not Discrete are skipped entirely.
			if(!node.get("INFO.TYPE").getData().equalsIgnoreCase("Discrete"))
				continue;
			List<String> states = getChain(node.get("STATES"));
			List<String> parents = getChain(node.get("PARENTS"));
			// In the table, the first PARENTS entry varies slowest and the node's own states vary
			// fastest, matching the chain orders built above.
			double[] table = new EquationOperator().getTable(nodes, node);
			net.addNode(nodeName, states.toArray(new String[0]), parents.toArray(new String[0]), table);
		}
		return net;
	}

	/********************************************************************************/
	public void setEvidence(ProbabilisticNetwork net, EDBUnit nodes)
	{
		EDBUnit ISA = nodes.getRel("ISA");
		for(String nodeName : ISA.getMap().keySet())
		{
			EDBUnit node = ISA.map.get(nodeName);
			EDBUnit evidence = node.get("EVIDENCE");
			// Only discrete nodes that hold an EVIDENCE unit get a finding, using that unit's
			// data.
			if(evidence != null && node.get("INFO.TYPE").getData().equalsIgnoreCase("Discrete"))
				net.setFinding(nodeName, evidence.getData());
		}
	}

	/********************************************************************************/
	List<String> getChain(EDBUnit header)
	{
		List<String> names = new ArrayList<String>();
		// Names follow the header's next-chain order.
		for(EDBUnit item = header.getNext(); item != null; item = item.getNext())
			names.add(item.getName());
		return names;
	}
}
