package hmlp.rs.cps;

import hmlp.rs.cps.datastructure.EDBUnit;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Operators of the equation trees, their evaluation, and the tools that read and invert them.
 */
public class EquationOperator
{
	/*************************************************************************************************/
	public boolean isOperater(String str)
	{
		return str.equals("+") || str.equals("-") || str.equals("*") || str.equals("/")
			|| str.equalsIgnoreCase("Log") || str.equalsIgnoreCase("Root")
			|| str.equalsIgnoreCase("Exp") || str.equalsIgnoreCase("Power");
	}

	// A base of 0 (the token e) means e; "-" with no second operand is a unary minus.
	public Double calculate(String op, Double p1, Double p2)
	{
		if(op.equals("+"))
			return p1 + p2;
		if(op.equals("-"))
			return p2.isNaN() ? -p1 : p1 - p2;
		if(op.equals("*"))
			return p1 * p2;
		if(op.equals("/"))
			return p1 / p2;
		if(op.equalsIgnoreCase("Log"))
			return (p2 == 0.0) ? Math.log(p1) : Math.log(p1) / Math.log(p2);
		if(op.equalsIgnoreCase("Root"))
			return Math.pow(p1, 1.0 / p2);
		if(op.equalsIgnoreCase("Exp"))
			return (p2 == 0.0) ? Math.exp(p1) : Math.pow(p2, p1);
		if(op.equalsIgnoreCase("Power"))
			return Math.pow(p1, p2);
		return Double.NaN;
	}

	/*************************************************************************************************/
	// One entry per combination of the node's discrete parents, depth-first over the CPT levels
	// (the first discrete parent varies slowest). A leaf holding no EQUATION takes the node's own.
	public void get_DiscreteNode_combination(EDBUnit cpt, ArrayList<DiscreteNodesCombination> list, EDBUnit eq)
	{
		addCombinations(cpt, list, eq, new LinkedHashMap<String,String>());
	}

	void addCombinations(EDBUnit level, ArrayList<DiscreteNodesCombination> list, EDBUnit eq, Map<String,String> states)
	{
		EDBUnit ISA = (level == null) ? null : level.getRel("ISA");
		if(ISA == null || ISA.getMap().isEmpty())
			return;
		for(EDBUnit state : ISA.getMap().values())
		{
			states.put(state.getData(), state.getName());
			EDBUnit leafEquation = state.get("EQUATION");
			EDBUnit stateISA = state.getRel("ISA");
			if(leafEquation != null)
				list.add(new DiscreteNodesCombination(states, leafEquation));
			else if(stateISA == null || stateISA.getMap().isEmpty())
				list.add(new DiscreteNodesCombination(states, eq));
			else
				addCombinations(state, list, eq, states);
			states.remove(state.getData());
		}
	}

	/*************************************************************************************************/
	// The inverse equation solved for var: the equation's own value appears as the node's name.
	public EDBUnit convert(EDBUnit eq, String var)
	{
		EDBUnit owner = (eq.getParent() == null) ? eq : eq.getParent().getParent();
		return convert(eq, var, owner.getName());
	}

	// The inverse equation solved for var, in the EDB equation form, where the equation's value
	// appears as a leaf named newName. The path from the root down to var is undone step by step
	// (+ and - swap sides, * and / swap, Log <-> Exp, Root <-> Power); NormalDist stays a term.
	public EDBUnit convert(EDBUnit eq, String var, String newName)
	{
		EDBUnit inverse = new EDBUnit("EQUATION");
		EDBUnit rhs = new EDBUnit("0", newName);
		EDBUnit cur = eq.get("0");
		while(cur != null && !cur.getData().equals(var))
		{
			EDBUnit a = cur.get("1"), b = cur.get("2");
			boolean inFirst = contains(a, var);
			EDBUnit next = inFirst ? a : (contains(b, var) ? b : null);
			String op = cur.getData();
			if(next == null)
				return null;
			else if(op.equals("-") && b == null)
				rhs = node("-", rhs, null);
			else if(op.equals("+"))
				rhs = node("-", rhs, inFirst ? b : a);
			else if(op.equals("-"))
				rhs = inFirst ? node("+", rhs, b) : node("-", a, rhs);
			else if(op.equals("*"))
				rhs = node("/", rhs, inFirst ? b : a);
			else if(op.equals("/"))
				rhs = inFirst ? node("*", rhs, b) : node("/", a, rhs);
			else if(!inFirst)
				rhs = new EDBUnit("0", "NaN");
			else if(op.equalsIgnoreCase("Log"))
				rhs = node("Exp", rhs, b);
			else if(op.equalsIgnoreCase("Exp"))
				rhs = node("Log", rhs, b);
			else if(op.equalsIgnoreCase("Root"))
				rhs = node("Power", rhs, b);
			else if(op.equalsIgnoreCase("Power"))
				rhs = node("Root", rhs, b);
			cur = next;
		}
		inverse.add(rename(rhs, "0"));
		return inverse;
	}

	boolean contains(EDBUnit u, String var)
	{
		if(u == null)
			return false;
		if(u.getData().equals(var))
			return true;
		EDBUnit ISA = u.getRel("ISA");
		if(ISA != null)
			for(EDBUnit child : ISA.getMap().values())
				if(contains(child, var))
					return true;
		return false;
	}

	EDBUnit node(String op, EDBUnit first, EDBUnit second)
	{
		EDBUnit u = new EDBUnit("0", op);
		u.add(rename(first, "1"));
		if(second != null)
			u.add(rename(second, "2"));
		return u;
	}

	EDBUnit rename(EDBUnit u, String name)
	{
		EDBUnit c = new EDBUnit(name, u.getData());
		EDBUnit ISA = u.getRel("ISA");
		if(ISA != null)
			for(EDBUnit child : ISA.getMap().values())
				c.add(child.copy());
		return c;
	}
}
