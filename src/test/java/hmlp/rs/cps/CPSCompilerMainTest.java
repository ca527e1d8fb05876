/*
 * Checks how CPSCompilerMain turns scripts into the edb tree under ROOT.NODES, how
 * EquationOperator expands discrete parent combinations and inverts equations, and how
 * Engine.substitution evaluates them. Two string views keep the checks short: term prints an
 * equation unit and its ISA children as a prefix term, and chain lists a header's next units as
 * name=data pairs. compile builds a fresh compiler for each script, except in the second half of
 * tablesComeFromTheFirstMatchingBranch, which compiles into an existing edb to show that
 * redefining a node replaces its states and drops its evidence.
 */
package hmlp.rs.cps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import hmlp.rs.cps.Jama.Matrix;
import hmlp.rs.cps.datastructure.EDB;
import hmlp.rs.cps.datastructure.EDBUnit;
import hmlp.rs.engine.Engine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class CPSCompilerMainTest
{
	static EDB compile(String script)
	{
		CPSCompilerMain c = new CPSCompilerMain();
		c.InitCompiler();
		c.compile(script);
		return c.edb;
	}

	// The expression tree printed as a prefix term, e.g. +(1,2).
	static String term(EDBUnit u)
	{
		String s = u.getData();
		// A unit without an ISA relation is a leaf and prints as its data alone; otherwise its
		// children follow in the order getMap returns them.
		if(u.getRel("ISA") == null)
			return s;
		StringBuilder b = new StringBuilder(s + "(");
		for(EDBUnit c : u.getRel("ISA").getMap().values())
			b.append(b.charAt(b.length() - 1) == '(' ? "" : ",").append(term(c));
		return b + ")";
	}

	static String chain(EDBUnit header)
	{
		StringBuilder b = new StringBuilder();
		for(EDBUnit u = header.getNext(); u != null; u = u.getNext())
			b.append(u.getName()).append(u.getData().equals("null") ? "" : "=" + u.getData()).append(' ');
		return b.toString().trim();
	}

	@Test
	public void lenientScriptsCompile()
	{
		// The script uses CRLF breaks, a stray ';' after A's table and an empty entry in T's
		// table, places E's definition before W's closing brace, and gives A evidence that is not
		// one of its states; each part is still stored as written.
		EDB edb = compile(
			"defineNode(A, DescriptionA);\r\n{ defineState(Discrete, 1, 2);\r\np( A ) = { 1:0.8; 2:0.2; }; }" +
			"defineNode(W, DescriptionW);{ defineState(Continuous); p( W | A ) = if( A == 1 ){ -1*X - 0.5*Y + NormalDist( 2, 1 ); } " +
			"else if( A == 2 ){ -X + NormalDist( -1, 0.5 ); } " +
			"defineNode(E, DescriptionE);{ defineState(Continuous); p( E | W ) = 0.5 * W + NormalDist( 0, 1 ); } }" +
			"defineNode(T, DescriptionT);{ defineState(Discrete, t1, t2); p( T ) = { t1:0.34; ; t2:0.66; } }" +
			"defineEvidence( E, 54 );defineEvidence( W, -16.555 );defineEvidence( A, 224.10192551908574 );");
		assertEquals("1=0.8 2=0.2", chain(edb.get("ROOT.NODES.A.CPT")));
		assertEquals("t1=0.34 t2=0.66", chain(edb.get("ROOT.NODES.T.CPT")));
		assertEquals("W", chain(edb.get("ROOT.NODES.A.CHILDREN")));
		// An EQUATION unit has null data, so the printed term begins with null, and the top node
		// sits beneath it.
		assertEquals("null(+(*(0.5,W),NormalDist(0,1)))", term(edb.get("ROOT.NODES.E.EQUATION")));
		assertEquals("null(+(-(*(-1,X),*(0.5,Y)),NormalDist(2,1)))", term(edb.get("ROOT.NODES.W.CPT.1.EQUATION")));
		// A unary minus becomes a minus node with one child: -X prints as -(X).
		assertEquals("null(+(-(X),NormalDist(-1,0.5)))", term(edb.get("ROOT.NODES.W.CPT.2.EQUATION")));
		assertEquals("54", edb.get("ROOT.NODES.E.EVIDENCE").getData());
		assertEquals("-16.555", edb.get("ROOT.NODES.W.EVIDENCE").getData());
		assertEquals("224.10192551908574", edb.get("ROOT.NODES.A.EVIDENCE").getData());
		// CompileScript returns the parse tree without running it; unit converts that tree into an
		// EQUATION unit, and a run statement parses to one child.
		assertEquals("+(Log(X,e),Root(Y,2))", term(unit(new CPSCompilerMain().CompileScript("Log( X, e ) + Root(Y, 2);")).get("0")));
		assertEquals(1, new CPSCompilerMain().CompileScript("run (DMP);").getChildCount());
	}

	static EDBUnit unit(org.antlr.runtime.tree.CommonTree t)
	{
		EDBUnit eq = new EDBUnit("EQUATION");
		new CPSCompilerMain().convertCommonTreeToEUnit(eq, t, false, false);
		return eq;
	}

	@Test
	public void tablesComeFromTheFirstMatchingBranch()
	{
		// C1 lists only states 1 and 3, so state 2 is filled with 0. C0's branches are tried in
		// order, and the first whose condition holds gives the row. C1 = 1 takes the first branch
		// for both C2 states, so the second branch never applies; C1 = 2, C2 = 1 falls through to
		// C1 <= 2.
		EDB edb = compile(
			"defineNode(C1, D);{ defineState(Discrete, 1, 2, 3); p( C1 ) = { 1: 0.2; 3: 0.8; } }" +
			"defineNode(C2, D);{ defineState(Discrete, 1, 2); p( C2 ) = { 1: 0.2; 2: 0.8; } }" +
			"defineNode(C0, D);{ defineState(Discrete, 1, 2);" +
			"p( C0 | C1, C2 ) = if( C1 == 1 ) { 1: 0.3; 2: 0.7; } else if ( C1 == 1 && C2 == 2 ) { 1: 0.1; 2: 0.9; }" +
			"else if ( C1 == 2 && C2 == 2 ) { 1: 0.4; 2: 0.6; } else if ( C1 <= 2 ) { 1: 0.5; 2: 0.5; } }" +
			"defineNode(D, D);{ defineState(Discrete, 1, 2); p( D | C2 ) = if( 2 ) { 1: 0.6; 2: 0.4; } else { 1: 1; } }" +
			"defineEvidence( C1, 2 );");
		assertEquals("1=0.2 2=0 3=0.8", chain(edb.get("ROOT.NODES.C1.CPT")));
		assertEquals("1=0.3 2=0.7", chain(edb.get("ROOT.NODES.C0.CPT.1.2")));
		assertEquals("1=0.5 2=0.5", chain(edb.get("ROOT.NODES.C0.CPT.2.1")));
		assertEquals("1=0.4 2=0.6", chain(edb.get("ROOT.NODES.C0.CPT.2.2")));
		// C1 = 3 matches no branch: the row for C2 = 1 is all zeros and has C2 as its data.
		assertEquals("1=0 2=0", chain(edb.get("ROOT.NODES.C0.CPT.3.1")));
		assertEquals("C2", edb.get("ROOT.NODES.C0.CPT.3.1").getData());
		// D's condition if( 2 ) selects the row for C2 = 2, and the else branch gives C2 = 1 its
		// table, with the unlisted state 2 set to 0.
		assertEquals("1=1 2=0", chain(edb.get("ROOT.NODES.D.CPT.1")));
		assertEquals("1=0.6 2=0.4", chain(edb.get("ROOT.NODES.D.CPT.2")));
		assertEquals("C0 D", chain(edb.get("ROOT.NODES.C2.CHILDREN")));

		// Compiling into the same edb: redefining C1 with states a and b removes its evidence 2
		// and replaces its states.
		CPSCompilerMain c = new CPSCompilerMain();
		c.InitCompiler();
		c.edb = edb;
		c.compile("defineNode(C1, D);{ defineState(Discrete, a, b); p( C1 ) = { a: 1; } }");
		assertNull(edb.get("ROOT.NODES.C1.EVIDENCE"));
		assertEquals("a b", chain(edb.get("ROOT.NODES.C1.STATES")));
	}

	@Test
	public void combinationsFollowTheCPTLevels()
	{
		EDB edb = compile(
			"defineNode(A, D);{ defineState(Discrete, a1, a2); p( A ) = { a1: 0.5; a2: 0.5; } }" +
			"defineNode(B, D);{ defineState(Discrete, b1, b2); p( B ) = { b1: 0.5; b2: 0.5; } }" +
			"defineNode(X, D);{ defineState(Continuous); p( X ) = NormalDist( 0, 1 ); }" +
			"defineNode(W, D);{ defineState(Continuous); p( W | A, X, B ) = if( B == b1 && A == a2 ){ X + NormalDist( 1, 1 ); }" +
			"else if( A == a2 ){ X + NormalDist( 2, 1 ); } else { NormalDist( 3, 1 ); } }" +
			"defineNode(V, D);{ defineState(Continuous); p( V | X, B ) = 2 * X + NormalDist( 0, 1 ); }");
		// Lists one combination for each assignment of W's discrete parents A and B, with A
		// varying first. The continuous parent X is left out. Each combination carries the
		// equation of the first branch that matches, so every A = a1 row falls to the else branch.
		ArrayList<DiscreteNodesCombination> list = new ArrayList<DiscreteNodesCombination>();
		new EquationOperator().get_DiscreteNode_combination(edb.get("ROOT.NODES.W.CPT"), list, edb.get("ROOT.NODES.W.EQUATION"));
		StringBuilder s = new StringBuilder();
		for(DiscreteNodesCombination dc : list)
			s.append(dc.getStates()).append(term(dc.getEquation().get("0"))).append(' ');
		assertEquals("{A=a1, B=b1}NormalDist(3,1) {A=a1, B=b2}NormalDist(3,1) {A=a2, B=b1}+(X,NormalDist(1,1)) "
			+ "{A=a2, B=b2}+(X,NormalDist(2,1)) ", s.toString());

		list.clear();
		// V has one discrete parent, B, and no branches, so the second of its two combinations
		// carries V's own equation unit; X has no discrete parent and yields no combination.
		EDBUnit eq = edb.get("ROOT.NODES.V.EQUATION");
		new EquationOperator().get_DiscreteNode_combination(edb.get("ROOT.NODES.V.CPT"), list, eq);
		assertEquals(2, list.size());
		assertEquals(eq, list.get(1).getEquation());
		list.clear();
		new EquationOperator().get_DiscreteNode_combination(edb.get("ROOT.NODES.X.CPT"), list, edb.get("ROOT.NODES.X.EQUATION"));
		assertEquals(0, list.size());
	}

	@Test
	public void inverseEquationsGiveTheVariableBack()
	{
		// Each case holds the equation of E, the variable to solve for, and the expected inverse
		// as a prefix term, in which E stands for the observed value.
		String[][] cases = {
			{"3 * X - 2", "X", "/(+(E,2),3)"},
			{"Root( X, 2 ) + 6", "X", "Power(-(E,6),2)"},
			{"Exp( Root( X, 3 ), e )", "X", "Power(Log(E,e),3)"},
			{"Root(R, 2) * Log( X, e ) - C", "X", "Exp(/(+(E,C),Root(R,2)),e)"},
			{"5 * X + R * 3", "X", "/(-(E,*(R,3)),5)"},
			{"X - 2 * T", "T", "/(-(X,E),2)"},
			{"-X + 10 / U + NormalDist(0, 0.1)", "U", "/(10,-(-(E,NormalDist(0,0.1)),-(X)))"}};
		Engine engine = new Engine(null, "test");
		for(String[] c : cases)
		{
			EDB edb = compile("defineNode(E, D);{ defineState(Continuous); p( E | X ) = " + c[0] + "; }");
			EDBUnit eq = edb.get("ROOT.NODES.E.EQUATION");
			EDBUnit inverse = new EquationOperator().convert(eq, c[1]);
			assertEquals(c[2], term(inverse.get("0")));

			// Each name, NormalDist and E included, gets the value 1.5 plus its index, so X = 1.5,
			// R = 2.5 and E = 7.5 until E is overwritten.
			String[] names = {"X", "R", "C", "T", "U", "NormalDist", "E"};
			Map<String,Integer> map = new HashMap<String,Integer>();
			Matrix source = new Matrix(names.length);
			for(int i = 0; i < names.length; i++)
			{
				map.put(names[i], i);
				source.set(i, 0, 1.5 + i);
			}
			// Round trip: E is set to the forward value, the solved variable is set to NaN so that
			// reading it spoils the result, and the inverse must return the original. For example,
			// 3 * X - 2 with X = 1.5 gives E = 2.5, and (2.5 + 2) / 3 = 1.5.
			double original = source.get(map.get(c[1]));
			source.set(map.get("E"), 0, engine.substitution(0, eq, source, map));
			source.set(map.get(c[1]), 0, Double.NaN);
			assertEquals(c[0], original, engine.substitution(0, inverse, source, map), 1e-9);
		}
	}
}
