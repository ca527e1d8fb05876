package hmlp.rs.jt.prs;

import hmlp.rs.cps.datastructure.EDBUnit;

import java.util.ArrayList;
import java.util.List;

/**
 * A variable of the network: its name, its states (none for a continuous node) and its parents in
 * the order their edges were added.
 */
public abstract class Node implements INode
{
	public EDBUnit eq = null;
	protected String name;
	protected String description;
	protected List<String> states = new ArrayList<String>();
	protected List<Node> parents = new ArrayList<Node>();

	/********************************************************************************/
	public void setName(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	/********************************************************************************/
	public void appendState(String state)
	{
		states.add(state);
	}

	public int getStatesSize()
	{
		return states.size();
	}

	public Object getStateAt(int index)
	{
		return states.get(index);
	}

	// The index of the state of this name, -1 if there is none.
	public int getState(String state)
	{
		return states.indexOf(state);
	}

	/********************************************************************************/
	public List<Node> getParentNodes()
	{
		return parents;
	}
}
