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
	// A discrete node's CPT as one array: the configurations of its parents (PARENTS order, the
	// first slowest), each followed by the node's own states (fastest).
	public double[] getTable(EDBUnit nodes, EDBUnit node)
	{
		EDBUnit states = node.get("STATES");
		int size = states.getNextSize();
		for(EDBUnit p = node.get("PARENTS").getNext(); p != null; p = p.getNext())
			if(nodes.get(p.getName()) != null)
				size *= nodes.get(p.getName() + ".STATES").getNextSize();
		double[] table = new double[size];
		addTable(nodes, node.get("CPT"), 0, states, table);
		return table;
	}

	// A CPT level has one ISA child per state of one parent (data = the parent's name); the leaf
	// level holds the node's own (state, probability) chain.
	void addTable(EDBUnit nodes, EDBUnit level, int config, EDBUnit states, double[] table)
	{
		EDBUnit ISA = level.getRel("ISA");
		if(ISA == null || ISA.getMap().isEmpty())
		{
			for(EDBUnit cell = level.getNext(); cell != null; cell = cell.getNext())
				table[config * states.getNextSize() + index(states, cell.getName())] = Double.valueOf(cell.getData());
			return;
		}
		for(EDBUnit branch : ISA.getMap().values())
		{
			EDBUnit parentStates = nodes.get(branch.getData() + ".STATES");
			addTable(nodes, branch, config * parentStates.getNextSize() + index(parentStates, branch.getName()), states, table);
		}
	}

	// The position of an item in a header's chain, -1 if it is not there.
	public int index(EDBUnit header, String name)
	{
		int i = 0;
		for(EDBUnit item = header.getNext(); item != null; item = item.getNext(), i++)
			if(item.getName().equals(name))
				return i;
		return -1;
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

	// The first unit of the tree (depth-first) whose data is the given operator or function name,
	// e.g. the NormalDist term of an equation; null if there is none.
	public EDBUnit find(EDBUnit u, String data)
	{
		if(u.getData().equalsIgnoreCase(data))
			return u;
		EDBUnit ISA = u.getRel("ISA");
		if(ISA != null)
			for(EDBUnit child : ISA.getMap().values())
			{
				EDBUnit found = find(child, data);
				if(found != null)
					return found;
			}
		return null;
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
