package hmlp.rs.cps;

import hmlp.rs.cps.datastructure.EDBUnit;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One combination of a continuous node's discrete parents' states, with the equation its
 * distribution takes there.
 */
public class DiscreteNodesCombination
{
	// discrete parent name -> state, in the order of the node's CPT levels
	Map<String,String> states = new LinkedHashMap<String,String>();
	EDBUnit equation;

	public DiscreteNodesCombination(Map<String,String> states, EDBUnit equation)
	{
		this.states.putAll(states);
		this.equation = equation;
	}

	public Map<String,String> getStates()
	{
		return states;
	}

	// An equation head (data "null") whose ISA child "0" is the expression root; a combination no
	// branch covers has a head with no children.
	public EDBUnit getEquation()
	{
		return equation;
	}
}
