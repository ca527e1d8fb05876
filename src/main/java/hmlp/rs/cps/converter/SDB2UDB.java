package hmlp.rs.cps.converter;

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
	EDBUnit nodes = null;

	/********************************************************************************/
	public ProbabilisticNetwork convert(EDBUnit nodes)
	{
		this.nodes = nodes;
		ProbabilisticNetwork net = new ProbabilisticNetwork();
		EDBUnit ISA = nodes.getRel("ISA");
		for(String nodeName : ISA.getMap().keySet())
		{
			EDBUnit node = ISA.map.get(nodeName);
			if(!node.get("INFO.TYPE").getData().equalsIgnoreCase("Discrete"))
				continue;
			List<String> states = getChain(node.get("STATES"));
			List<String> parents = getChain(node.get("PARENTS"));
			// Parents in PARENTS order (first slowest), then the node's own states (fastest).
			int size = states.size();
			for(String parent : parents)
				size *= nodes.get(parent + ".STATES").getNextSize();
			double[] table = new double[size];
			setTable(node.get("CPT"), 0, node, table);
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
			if(evidence != null && node.get("INFO.TYPE").getData().equalsIgnoreCase("Discrete"))
				net.setFinding(nodeName, evidence.getData());
		}
	}

	/********************************************************************************/
	// A CPT level has one ISA child per state of one parent (child data = the parent's name); the
	// leaf level holds the node's own (state, probability) chain.
	void setTable(EDBUnit level, int offset, EDBUnit node, double[] table)
	{
		EDBUnit ISA = level.getRel("ISA");
		if(ISA == null || ISA.map.size() == 0)
		{
			EDBUnit states = node.get("STATES");
			for(EDBUnit cell = level.getNext(); cell != null; cell = cell.getNext())
				table[offset * states.getNextSize() + getIndex(states, cell.getName())] = Double.valueOf(cell.getData());
			return;
		}
		for(String stateName : ISA.getMap().keySet())
		{
			EDBUnit branch = ISA.map.get(stateName);
			EDBUnit parentStates = nodes.get(branch.getData() + ".STATES");
			setTable(branch, offset * parentStates.getNextSize() + getIndex(parentStates, stateName), node, table);
		}
	}

	/********************************************************************************/
	int getIndex(EDBUnit header, String name)
	{
		int i = 0;
		for(EDBUnit item = header.getNext(); item != null; item = item.getNext(), i++)
			if(item.getName().equals(name))
				return i;
		return -1;
	}

	List<String> getChain(EDBUnit header)
	{
		List<String> names = new ArrayList<String>();
		for(EDBUnit item = header.getNext(); item != null; item = item.getNext())
			names.add(item.getName());
		return names;
	}
}
