/*
 * Compiles GEO networks and the Asia network with CPSCompilerMain, runs the UJT engine and reads
 * each belief from the edb path ROOT.ENGINES.<engine>.NODES.<node>.BEL.<state>. Every figure goes
 * through check from testUtil.Test, which parses the string and allows a relative error of 1e-4
 * plus 1e-6 absolute. compile and bel are shared by all four tests, and a script that runs both JT
 * and UJT leaves both engines' beliefs in one edb so they can be compared.
 */
package GEO;

import hmlp.rs.cps.CPSCompilerMain;
import hmlp.rs.cps.datastructure.EDBUnit;

import java.util.ArrayList;

import org.junit.Test;

import BN_Model.Asia_DisBN;

/**
 * run(UJT) on the GEO networks (at depth 2: layers 1 to 3, same createBN path as their run()) and
 * on Asia against run(JT). Expected figures are exact, from enumerating the joint distribution.
 */
public class UJT_Test extends testUtil.Test
{
	/********************************************************************************/
	CPSCompilerMain compile(String script)
	{
		CPSCompilerMain cps = new CPSCompilerMain();
		cps.InitCompiler();
		cps.compile(script);
		return cps;
	}

	String bel(CPSCompilerMain cps, String engine, String node, String state)
	{
		return cps.edb.get("ROOT.ENGINES." + engine + ".NODES." + node + ".BEL." + state).getData();
	}

	/********************************************************************************/
	@Test
	public void test_pyramid()
	{
		// geo.net starts as the root DZ_1_1_1 with a uniform prior; the network that createBN
		// builds is then read back from the same field.
		test_geo_bn_pyramid geo = new test_geo_bn_pyramid();
		geo.net = "defineNode(DZ_1_1_1, des); {defineState(Discrete, HotZone, ColdZone); p( DZ_1_1_1 ) = { HotZone: 0.5; ColdZone: 0.5; } }";
		geo.createBN(1, 2, 1, 1, new ArrayList<String>());
		// Evidence on the layer-3 node DZ_3_3_3 moves the root from 0.5 to 0.68 and DZ_2_2_2 to
		// 0.8.
		CPSCompilerMain cps = compile(geo.net + " defineEvidence( DZ_3_3_3, HotZone ); run (UJT);");
		check(bel(cps, "UJT", "DZ_1_1_1", "HotZone"), 0.68);
		check(bel(cps, "UJT", "DZ_2_2_2", "HotZone"), 0.8);
		// four parents
		check(bel(cps, "UJT", "DZ_3_2_2", "HotZone"), 0.5936);
		check(bel(cps, "UJT", "DZ_3_1_3", "ColdZone"), 1 - 0.5648);
	}

	/********************************************************************************/
	// Children are written before some of their parents; each rate node is written once.
	@Test
	public void test_SpreadRate()
	{
		test_geo_SpreadRate_bn geo = new test_geo_SpreadRate_bn();
		geo.net = "defineNode(DZ_1_1_1, des); {defineState(Discrete, HotZone, ColdZone); p( DZ_1_1_1 ) = { HotZone: 0.5; ColdZone: 0.5; } }";
		geo.createBN(1, 2, 1, 1, new ArrayList<String>());
		// Splitting on the define text gives one more piece than there are occurrences, so 2
		// pieces means Regional_Spread_Rate_2_2 is defined exactly once.
		check(geo.net.split("defineNode\\(Regional_Spread_Rate_2_2,").length, 2);
		// Evidence is on DZ_3_2_2 here, not on DZ_3_3_3 as in test_pyramid.
		CPSCompilerMain cps = compile(geo.net + " defineEvidence( DZ_3_2_2, HotZone ); run (UJT);");
		check(bel(cps, "UJT", "DZ_1_1_1", "HotZone"), 0.62);
		check(bel(cps, "UJT", "DZ_2_2_2", "HotZone"), 0.604);
		check(bel(cps, "UJT", "DZ_3_1_1", "HotZone"), 0.5416);
		check(bel(cps, "UJT", "Regional_Spread_Rate_2_2", "Low"), 0.5);
	}

	/********************************************************************************/
	// A state W lacks: updating the evidence fails (its trace is printed) and the priors are written.
	@Test
	public void test_unknown_state_leaves_priors()
	{
		// W has only the states t and f, so the evidence maybe names none of them, and R must keep
		// its prior 0.2.
		CPSCompilerMain cps = compile("defineNode(R, d); { defineState(Discrete, t, f); p( R ) = { t: 0.2; f: 0.8; } }"
				+ "defineNode(W, d); { defineState(Discrete, t, f); p( W | R ) = if( R == t ){ t: 0.9; f: 0.1; } else if( R == f ){ t: 0.1; f: 0.9; } }"
				+ "defineEvidence( W, maybe ); run(UJT);");
		check(bel(cps, "UJT", "R", "t"), 0.2);
	}

	/********************************************************************************/
	@Test
	public void test_UJT_equals_JT()
	{
		// JT runs before UJT on the same edb, so the loop below can read JT's figures for every
		// node.
		CPSCompilerMain cps = compile(new Asia_DisBN().getBN()
				+ "defineEvidence(X, abnormal); defineEvidence(D, present); run(JT); run(UJT);");
		check(bel(cps, "UJT", "T", "yes"), 0.11393332539070083);
		check(bel(cps, "UJT", "L", "yes"), 0.6212527966776287);
		// Walks every UJT node through the ISA relation of NODES, skips observed nodes (those with
		// an EVIDENCE unit), and checks each state reached through getNext from BEL against JT's
		// belief for the same node and state.
		for(EDBUnit node : cps.edb.get("ROOT.ENGINES.UJT.NODES").getRel("ISA").getMap().values())
			if(node.get("EVIDENCE") == null)
				for(EDBUnit s = node.get("BEL").getNext(); s != null; s = s.getNext())
					check(s.getData(), Double.valueOf(bel(cps, "JT", node.getName(), s.getName())));
	}
}
