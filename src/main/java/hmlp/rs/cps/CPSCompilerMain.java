/*
 * Turns a network script into units under ROOT.NODES of an EDB and runs the inference engines the
 * script names. compile parses the script with the ANTLR lexer and parser, and only if there are
 * no syntax errors does it walk the tree: calls go to command and p( ) statements go to
 * defineDistribution. defineState applies to the node named by the latest defineNode, so states
 * must follow their node in the script. Each distribution tree is kept in distributions, and
 * finishNodes later turns it into CHILDREN lists and CPTs, only when the changed flag is set. run
 * and createCPT call finishNodes first, so engines and printed tables see the current network.
 */
package hmlp.rs.cps;

import hmlp.rs.cps.datastructure.EDB;
import hmlp.rs.cps.datastructure.EDBUnit;
import hmlp.rs.cps.dmp.DirectMessagePassing;
import hmlp.rs.cps.lw.LikelihoodWeighting;
import hmlp.rs.cps.ujt.UJunctionTree;
import hmlp.rs.jt.JunctionTreeEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.antlr.runtime.ANTLRStringStream;
import org.antlr.runtime.CommonTokenStream;
import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.tree.CommonTree;
import org.apache.log4j.Logger;

/**
 * Compiles a network script into the EDB (ROOT.NODES) and runs the inference engines it names.
 */
public class CPSCompilerMain
{
	static Logger logger = Logger.getLogger(CPSCompilerMain.class);

	/**
	 * Stays null until InitCompiler runs; every other method reads ROOT.NODES from it, so
	 * InitCompiler must come before compile.
	 */
	public EDB edb = null;

	/**
	 * CompileScript overwrites this with the lexer and parser counts on success, or adds one on a
	 * RecognitionException; compile stops when it is above zero.
	 */
	int syntaxErrors = 0;
	/**
	 * defineState writes to this node, so the script must name a node with defineNode before
	 * giving its states.
	 */
	String currentNode = null;
	// draws per row when createCPT discretises a continuous node; setSampleSize changes it
	int sampleSize = 10000;
	/**
	 * Unseeded, so sampled CPT rows differ from one run to the next.
	 */
	Random random = new Random();
	/**
	 * True only during createCPT's first pass over a node with no states; while it is set,
	 * expressionRow adds every value it meets as a new state.
	 */
	boolean collectStates = false;
	// set when a node, its states or its distribution change; finishNodes then rebuilds
	boolean changed = false;
	EquationOperator operators = new EquationOperator();
	// node name -> the distribution given by p( ) or f( ), and the nodes whose CPT createCPT made
	Map<String,CommonTree> distributions = new HashMap<String,CommonTree>();
	/**
	 * finishNodes skips these names so that it does not replace a table createCPT made; defineNode
	 * and defineDistribution remove a name again.
	 */
	Set<String> createdCPT = new HashSet<String>();

	/*************************************************************************************************/
	public void InitCompiler()
	{
		// A new EDB on every call, so earlier nodes, evidence and engine results are discarded.
		edb = new EDB();
		edb.get("ROOT").create("NODES", null);
		edb.get("ROOT").create("ENGINES", null);
		distributions.clear();
		createdCPT.clear();
		currentNode = null;
	}

	// Parses a script; a syntax error is reported by ANTLR as line:column.
	public CommonTree CompileScript(String script)
	{
		CPSLexer lexer = new CPSLexer(new ANTLRStringStream(script));
		CPSParser parser = new CPSParser(new CommonTokenStream(lexer));
		try
		{
			CommonTree tree = parser.script().getTree();
			syntaxErrors = lexer.getNumberOfSyntaxErrors() + parser.getNumberOfSyntaxErrors();
			return tree;
		}
		catch(RecognitionException e)
		{
			syntaxErrors++;
			return null;
		}
	}

	public void compile(String script)
	{
		CommonTree tree = CompileScript(script);
		// Any syntax error skips execution entirely, so no node of the script is defined.
		if(syntaxErrors > 0 || tree == null)
			return;
		execute(tree);
		// Runs even without a run command, so CHILDREN and CPTs exist after every compile.
		finishNodes();
	}

	/*************************************************************************************************/
	void execute(CommonTree t)
	{
		switch(t.getType())
		{
		case CPSParser.SCRIPT:
		case CPSParser.BLOCK:
			// Children are executed in order, so definitions take effect in script order.
			for(int i = 0; i < t.getChildCount(); i++)
				execute(child(t, i));
			break;
		case CPSParser.PROB:
			defineDistribution(t);
			break;
		case CPSParser.CALL:
			command(t);
			break;
		default:
			// a bare expression statement has no effect on the network
		}
	}

	void command(CommonTree t)
	{
		// Child 0 is the command name and the rest are read as text; run is given the tree itself
		// because its options can be nested calls.
		String name = t.getChild(0).getText();
		List<String> args = new ArrayList<String>();
		for(int i = 1; i < t.getChildCount(); i++)
			args.add(t.getChild(i).getText());

		if(name.equals("defineNode"))
			defineNode(args.get(0), args.get(1));
		else if(name.equals("defineState"))
			defineState(args);
		else if(name.equals("defineEvidence"))
			defineEvidence(args.get(0), args.get(1));
		else if(name.equals("run"))
			run(t);
		else if(name.equals("defineInferenceEngine"))
			edb.get("ROOT").create("INFERENCE_ENGINE", args.get(0));
		else if(name.equals("setSampleSize"))
		{
			// Parsed as a double and truncated, so "2500.7" gives 2500.
			sampleSize = Double.valueOf(args.get(0)).intValue();
			edb.get("ROOT").create("SAMPLE_SIZE", args.get(0));
		}
		else if(name.equals("createCPT"))
		{
			// Pending tables are rebuilt first, so that rebuild cannot later replace the table
			// createCPT writes; later rebuilds skip names in createdCPT.
			finishNodes();
			createCPT(args);
		}
	}

	/*************************************************************************************************/
	void defineNode(String name, String description)
	{
		// The sub-units start empty; defineState, defineDistribution and finishNodes fill them
		// later.
		EDBUnit node = edb.get("ROOT.NODES").create(name, null);
		EDBUnit info = node.create("INFO", null);
		info.create("TYPE", null);
		info.create("DESCRIPTION", description);
		node.create("STATES", null);
		node.create("PARENTS", null);
		node.create("CHILDREN", null);
		node.create("CPT", null);
		node.create("EQUATION", null);
		// A redefined node keeps no old distribution and no createCPT mark, so it has no CPT
		// source until its next p( ) statement.
		distributions.remove(name);
		createdCPT.remove(name);
		currentNode = name;
		changed = true;
	}

	void defineState(List<String> args)
	{
		EDBUnit node = edb.get("ROOT.NODES").get(currentNode);
		// args.get(0) is the type and the rest are the state names in order; buildLevel walks the
		// states in that order.
		node.get("INFO.TYPE").setData(args.get(0));
		EDBUnit states = node.create("STATES", null);
		for(String state : args.subList(1, args.size()))
			states.addNext(state, null);
		changed = true;
	}

	void defineEvidence(String name, String value)
	{
		EDBUnit node = edb.get("ROOT.NODES").get(name);
		if(node == null)
		{
			logger.warn("defineEvidence: no node " + name);
			return;
		}
		// The value is kept as the raw script text, such as "2" or "True"; evidence does not set
		// changed, so it triggers no rebuild.
		node.create("EVIDENCE", value);
	}

	// p( N | P1, P2 ) = DIST or f( N | ... ) = EXPR: the parents, and the equation of an expression
	// or of if/else branches; the CPT is built once every node is known (finishNodes).
	void defineDistribution(CommonTree t)
	{
		// Child 1 is the node name, children 2 up to the next-to-last are the parents, and the
		// last child is the distribution.
		String name = t.getChild(1).getText();
		EDBUnit node = edb.get("ROOT.NODES").get(name);
		if(node == null)
		{
			logger.warn("no node " + name);
			return;
		}
		EDBUnit parents = node.create("PARENTS", null);
		for(int i = 2; i < t.getChildCount() - 1; i++)
			parents.addNext(t.getChild(i).getText(), null);
		CommonTree dist = child(t, t.getChildCount() - 1);
		distributions.put(name, dist);
		createdCPT.remove(name);
		changed = true;

		// An if distribution gets one child per branch, named 1, 2, and so on, holding the
		// condition text plus the expression of any branch that is not a table; a plain expression
		// is written as child 0; a plain table leaves EQUATION empty.
		EDBUnit eq = node.create("EQUATION", null);
		if(dist.getType() == CPSParser.IF)
		{
			for(int i = 0; i < dist.getChildCount(); i++)
			{
				CommonTree branch = child(dist, i);
				EDBUnit b = eq.create(String.valueOf(i + 1), conditionText(child(branch, 0)));
				if(child(branch, 1).getType() != CPSParser.TABLE)
					convertCommonTreeToEUnit(b, child(branch, 1), false, false);
			}
		}
		else if(dist.getType() != CPSParser.TABLE)
			convertCommonTreeToEUnit(eq, dist, false, false);
	}

	/*************************************************************************************************/
	// CHILDREN of every node, and the CPT of every node whose CPT createCPT did not make.
	void finishNodes()
	{
		// Returns at once when nothing has changed since the last rebuild, so the repeated calls
		// from run and createCPT cost little.
		if(!changed)
			return;
		changed = false;
		EDBUnit nodes = edb.get("ROOT.NODES");
		Map<String,EDBUnit> all = nodes.getRel("ISA") == null ? new LinkedHashMap<String,EDBUnit>() : nodes.getRel("ISA").getMap();
		// CHILDREN is emptied and then refilled from every PARENTS list, so it mirrors those
		// lists; a parent that is not a defined node is skipped.
		for(EDBUnit node : all.values())
			node.create("CHILDREN", null);
		for(EDBUnit node : all.values())
			for(EDBUnit p = node.get("PARENTS").getNext(); p != null; p = p.getNext())
				if(all.containsKey(p.getName()))
					all.get(p.getName()).get("CHILDREN").addNext(node.getName(), null);

		for(EDBUnit node : all.values())
		{
			CommonTree dist = distributions.get(node.getName());
			if(dist == null || createdCPT.contains(node.getName()))
				continue;
			// A discrete node gets a level for every parent, while a continuous node gets levels
			// only for its discrete parents; Y7 with parents X5, X6, SType3 and SType4 gets the
			// levels SType3 and SType4.
			List<String> levels = new ArrayList<String>();
			boolean discrete = "Discrete".equalsIgnoreCase(node.get("INFO.TYPE").getData());
			for(String p : parentNames(node))
				if(all.containsKey(p) && (discrete || "Discrete".equalsIgnoreCase(all.get(p).get("INFO.TYPE").getData())))
					levels.add(p);
			EDBUnit cpt = node.create("CPT", null);
			// table is true only for discrete nodes; a continuous node stores equations at its
			// leaves instead.
			buildLevel(node, cpt, dist, levels, 0, new LinkedHashMap<String,String>(), discrete);
		}
	}

	List<String> parentNames(EDBUnit node)
	{
		List<String> names = new ArrayList<String>();
		for(EDBUnit p = node.get("PARENTS").getNext(); p != null; p = p.getNext())
			names.add(p.getName());
		return names;
	}

	// One level per parent of the list; at the leaves, the first branch whose condition holds: a
	// row of the table, or (not table) the equation of a continuous node.
	void buildLevel(EDBUnit node, EDBUnit unit, CommonTree dist, List<String> levels, int depth,
			Map<String,String> combination, boolean table)
	{
		if(depth < levels.size())
		{
			String parent = levels.get(depth);
			for(EDBUnit s = edb.get("ROOT.NODES").get(parent).get("STATES").getNext(); s != null; s = s.getNext())
			{
				// Each parent state becomes a child unit named after the state, with the parent's
				// name as its data, and combination carries that choice down the recursion.
				combination.put(parent, s.getName());
				buildLevel(node, unit.create(s.getName(), parent), dist, levels, depth + 1, combination, table);
			}
			// Removed after the loop so that sibling subtrees of the level above do not see this
			// parent.
			combination.remove(parent);
			return;
		}

		CommonTree chosen = dist;
		if(dist.getType() == CPSParser.IF)
		{
			chosen = null;
			// Passed on so that a bare-value condition tests the first parent; if no branch holds,
			// chosen stays null.
			EDBUnit firstParent = node.get("PARENTS").getNext();
			for(int i = 0; i < dist.getChildCount() && chosen == null; i++)
				if(holds(child(child(dist, i), 0), combination, firstParent == null ? null : firstParent.getName()))
					chosen = child(child(dist, i), 1);
		}

		if(table)
		{
			// Every state starts at 0, so a state missing from the chosen table stays 0, and so
			// does the whole row when no branch holds; for X_DisBN's X under a2 and b1, the second
			// branch sets x1 0.6 and x2 0.4.
			for(EDBUnit s = node.get("STATES").getNext(); s != null; s = s.getNext())
				unit.addNext(s.getName(), "0");
			if(chosen != null && chosen.getType() == CPSParser.TABLE)
				for(int i = 0; i < chosen.getChildCount(); i++)
				{
					String state = chosen.getChild(i).getChild(0).getText();
					if(unit.getNext(state) == null)
						logger.warn(node.getName() + " has no state " + state);
					else
						unit.addNext(state, chosen.getChild(i).getChild(1).getText());
				}
			else if(chosen != null)
			{
				// The chosen expression is written into a temporary unit whose child "0"
				// expressionRow evaluates.
				EDBUnit eq = new EDBUnit("EQUATION");
				convertCommonTreeToEUnit(eq, chosen, false, false);
				expressionRow(node, unit, eq.get("0"), combination);
			}
		}
		else if(dist.getType() == CPSParser.IF)
		{
			// The leaf gets the chosen branch's equation, or an empty EQUATION when no branch
			// held; a continuous node without if gets nothing at its leaves.
			EDBUnit eq = unit.create("EQUATION", null);
			if(chosen != null)
				convertCommonTreeToEUnit(eq, chosen, false, false);
		}
	}

	// Atoms joined by &&: "P op value", or a bare value that tests the node's first parent.
	boolean holds(CommonTree cond, Map<String,String> combination, String firstParent)
	{
		// An else branch always holds, which is why it must come last.
		if(cond.getType() == CPSParser.ELSE)
			return true;
		for(int i = 0; i < cond.getChildCount(); i++)
		{
			CommonTree atom = child(cond, i);
			// A bare atom means firstParent == value.
			String op = "==", name = firstParent, value = atom.getText();
			if(atom.getChildCount() == 2)
			{
				op = atom.getText();
				name = atom.getChild(0).getText();
				value = atom.getChild(1).getText();
			}
			String state = combination.get(name);
			// A name missing from combination, such as a continuous parent that got no level,
			// makes the whole condition false.
			if(state == null || !compare(state, op, value))
				return false;
		}
		return true;
	}

	boolean compare(String state, String op, String value)
	{
		if(op.equals("==") || op.equals("!="))
		{
			// Equal text or equal numbers both count, so "2" matches "2.0".
			boolean equal = state.equals(value)
				|| (TempMathFunctions.isNum(state) && TempMathFunctions.isNum(value) && Double.parseDouble(state) == Double.parseDouble(value));
			return equal == op.equals("==");
		}
		// Ordering needs both sides numeric and is otherwise false; any operator other than <=, >=
		// and < is treated as >.
		if(!TempMathFunctions.isNum(state) || !TempMathFunctions.isNum(value))
			return false;
		int c = Double.compare(Double.parseDouble(state), Double.parseDouble(value));
		return op.equals("<=") ? c <= 0 : op.equals(">=") ? c >= 0 : op.equals("<") ? c < 0 : c > 0;
	}

	String conditionText(CommonTree cond)
	{
		if(cond.getType() == CPSParser.ELSE)
			return "else";
		StringBuilder s = new StringBuilder();
		for(int i = 0; i < cond.getChildCount(); i++)
		{
			CommonTree atom = child(cond, i);
			if(i > 0)
				s.append(" && ");
			// Writes each atom as "TType1 == T1_1", joined by " && ".
			s.append(atom.getChildCount() == 2
				? atom.getChild(0).getText() + " " + atom.getText() + " " + atom.getChild(1).getText()
				: atom.getText());
		}
		return s.toString();
	}

	/*************************************************************************************************/
	// Fills unit with the expression: the top call writes the root as child "0", operands are
	// written as children "1" and "2". A script or statement list gives its first expression.
	public void convertCommonTreeToEUnit(EDBUnit unit, CommonTree tree, boolean isOperand, boolean isSecond)
	{
		if(tree.getType() == CPSParser.SCRIPT || tree.getType() == CPSParser.BLOCK || tree.isNil())
		{
			if(tree.getChildCount() > 0)
				convertCommonTreeToEUnit(unit, child(tree, 0), isOperand, isSecond);
			return;
		}
		// There are only two operand keys: the first operand is "1" and every later one is "2".
		String key = isOperand ? (isSecond ? "2" : "1") : "0";
		int first = 0;
		String data = tree.getText();
		if(tree.getType() == CPSParser.NEG)
			data = "-";
		else if(tree.getType() == CPSParser.CALL)
		{
			// A call stores its name and takes its arguments from child 1, so NormalDist( 6, 4 )
			// becomes 0 = NormalDist with 1 = 6 and 2 = 4.
			data = tree.getChild(0).getText();
			first = 1;
		}
		EDBUnit u = unit.create(key, data);
		for(int i = first; i < tree.getChildCount(); i++)
			convertCommonTreeToEUnit(u, child(tree, i), true, i > first);
	}

	static CommonTree child(CommonTree t, int i)
	{
		return (CommonTree) t.getChild(i);
	}

	/*************************************************************************************************/
	// run(ENGINE [, n | arg(a, b) | maxTime(ms), maxIter(n), maxGMR(k)])
	void run(CommonTree t)
	{
		// Engines see CPTs and CHILDREN that reflect every definition made so far.
		finishNodes();
		String engine = t.getChild(1).getText();
		List<Double> positional = new ArrayList<Double>();
		Map<String,Double> named = new HashMap<String,Double>();
		// arg(a, b) and bare numbers are positional, and name(v) is named, so run(DMP, 50) sets
		// maxIter to 50.
		for(int i = 2; i < t.getChildCount(); i++)
		{
			CommonTree a = child(t, i);
			if(a.getType() == CPSParser.CALL && a.getChild(0).getText().equals("arg"))
				for(int j = 1; j < a.getChildCount(); j++)
					positional.add(Double.valueOf(a.getChild(j).getText()));
			else if(a.getType() == CPSParser.CALL)
				named.put(a.getChild(0).getText(), Double.valueOf(a.getChild(1).getText()));
			else
				positional.add(Double.valueOf(a.getText()));
		}

		// The current node tree is stored under ROOT.ENGINES.<engine>, and the engine receives the
		// whole EDB.
		EDBUnit engineUnit = edb.get("ROOT.ENGINES").create(engine, null);
		engineUnit.add(edb.get("ROOT.NODES").copy());

		if(engine.equals("JT"))
			new JunctionTreeEngine(edb).run("");
		else if(engine.equals("UJT"))
			new UJunctionTree(edb).run();
		else if(engine.equals("DMP"))
			new DirectMessagePassing(edb).run(
				option(named, "maxIter", positional, 0, Integer.MAX_VALUE).intValue(),
				option(named, "maxGMR", positional, 1, 0).intValue(),
				option(named, "maxTime", positional, 2, Long.MAX_VALUE).longValue());
		else if(engine.equals("LW"))
			new LikelihoodWeighting(edb).run(
				option(named, "samples", positional, 0, sampleSize).intValue(),
				option(named, "maxTime", positional, 1, Long.MAX_VALUE).longValue());
		else
			logger.warn("no inference engine " + engine);
	}

	static Double option(Map<String,Double> named, String name, List<Double> positional, int index, double otherwise)
	{
		// A named option wins over a positional one; run(DMP, 10, maxIter(20)) gives maxIter 20
		// and, with no positional index 1, maxGMR 0.
		if(named.containsKey(name))
			return named.get(name);
		return index < positional.size() ? positional.get(index) : otherwise;
	}

	/*************************************************************************************************/
	// The table of each node named, over all its parents' listed states, stored at CPT and logged.
	void createCPT(List<String> names)
	{
		for(String name : names)
		{
			EDBUnit node = edb.get("ROOT.NODES").get(name);
			CommonTree dist = distributions.get(name);
			if(node == null || dist == null)
			{
				logger.warn("createCPT: no distribution of " + name);
				continue;
			}
			// A node defined with no states takes the distinct values its branches give.
			collectStates = node.get("STATES").getNext() == null;
			if(collectStates)
				buildLevel(node, new EDBUnit("CPT"), dist, parentNames(node), 0, new LinkedHashMap<String,String>(), true);
			collectStates = false;
			EDBUnit cpt = node.create("CPT", null);
			buildLevel(node, cpt, dist, parentNames(node), 0, new LinkedHashMap<String,String>(), true);
			// Stops finishNodes from replacing this table.
			createdCPT.add(name);
			logger.debug(" " + name + ":");
			cpt.print("         ");
		}
	}

	// A row from an expression. Continuous node: sampleSize draws, each counting for the nearest
	// listed state. Discrete node: the value's state gets 1; with PoissonDist(l), every k of the
	// Poisson distribution gives its probability to the state equal to the expression's value at
	// k; the row is then normalised over the listed states.
	void expressionRow(EDBUnit node, EDBUnit row, EDBUnit eq, Map<String,String> combination)
	{
		Map<String,Double> p = new LinkedHashMap<String,Double>();
		if("Continuous".equalsIgnoreCase(node.get("INFO.TYPE").getData()))
		{
			// Each draw counts for the state whose name, read as a number, is nearest to it, so
			// state names must be numeric; with states 0, 5 and 10, a draw of 6.2 counts for 5,
			// and a tie goes to the earlier state.
			for(int n = 0; n < sampleSize; n++)
			{
				double v = value(eq, combination, 0), best = Double.MAX_VALUE;
				String nearest = null;
				for(EDBUnit s = row.getNext(); s != null; s = s.getNext())
					if(Math.abs(Double.parseDouble(s.getName()) - v) < best)
					{
						best = Math.abs(Double.parseDouble(s.getName()) - v);
						nearest = s.getName();
					}
				if(nearest != null)
					p.merge(nearest, 1.0, Double::sum);
			}
		}
		else
		{
			// Without PoissonDist the loop runs once, at k = 0, with weight 1. With it, k runs up
			// to lambda + 10*sqrt(lambda) + 20, and pmf is built step by step as e^-lambda *
			// lambda^k / k!; for lambda = 4, k goes up to 44.
			EDBUnit poisson = operators.find(eq, "PoissonDist");
			double lambda = (poisson == null) ? 0 : value(poisson.get("1"), combination, 0);
			double pmf = Math.exp(-lambda);
			for(int k = 0; k == 0 || (poisson != null && k <= lambda + 10 * Math.sqrt(lambda) + 20); k++)
			{
				if(k > 0)
					pmf *= lambda / k;
				String state = stateName(value(eq, combination, k));
				if(collectStates && node.get("STATES").getNext(state) == null)
					node.get("STATES").addNext(state, null);
				// Values that match no listed state are dropped, so normalisation spreads their
				// share over the states that were hit.
				if(row.getNext(state) != null)
					p.merge(state, poisson == null ? 1.0 : pmf, Double::sum);
			}
		}
		// If no value matched any state, p is empty and nothing is written, so the row keeps its
		// zeros.
		double total = 0;
		for(double v : p.values())
			total += v;
		for(Map.Entry<String,Double> e : p.entrySet())
			row.addNext(e.getKey(), String.valueOf(e.getValue() / total));
	}

	// NormalDist(m, v) draws; PoissonDist takes the given k; parents take their state's value.
	double value(EDBUnit u, Map<String,String> combination, int k)
	{
		// NormalDist's second argument is a variance, so NormalDist(6, 4) gives 6 + 2*z. A
		// parent's state text is parsed as a number, so a state name that is not numeric throws
		// NumberFormatException.
		String d = u.getData();
		EDBUnit a = u.get("1"), b = u.get("2");
		if(d.equalsIgnoreCase("NormalDist"))
			return value(a, combination, k) + Math.sqrt(value(b, combination, k)) * random.nextGaussian();
		if(d.equalsIgnoreCase("PoissonDist"))
			return k;
		// A single-operand operator is given NaN as its second operand.
		if(operators.isOperater(d))
			return operators.calculate(d, value(a, combination, k), b == null ? Double.NaN : value(b, combination, k));
		if(combination.containsKey(d))
			return Double.parseDouble(combination.get(d));
		return d.equalsIgnoreCase("e") ? 0.0 : Double.parseDouble(d);
	}

	static String stateName(double v)
	{
		// Whole values below 1e15 lose the ".0", so 3.0 becomes "3" and can match a state named 3,
		// while 2.5 stays "2.5".
		return (v == Math.rint(v) && Math.abs(v) < 1e15) ? String.valueOf((long) v) : String.valueOf(v);
	}
}
