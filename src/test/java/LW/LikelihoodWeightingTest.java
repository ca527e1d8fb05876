/*
 * Checks the likelihood-weighting engine against exact posteriors and checks the divergence
 * figures of KL_test_for_two_networks. bel reads a numeric belief under
 * ROOT.ENGINES.<engine>.NODES. setBel writes chosen beliefs for D and X, so the KL test compares
 * known distributions instead of sampled ones.
 */
package LW;

import static org.junit.Assert.assertEquals;

import AlviVik.KL_test_for_two_networks;

import hmlp.rs.cps.CPSCompilerMain;
import hmlp.rs.cps.datastructure.EDB;
import hmlp.rs.cps.datastructure.EDBUnit;

import org.junit.Test;

public class LikelihoodWeightingTest
{
	static double bel(EDB edb, String engine, String path)
	{
		return edb.get("ROOT.ENGINES." + engine + ".NODES." + path).getDataByDouble();
	}

	// Children are defined before their parents. Discrete evidence A = a1 weights B by P(a1 | B):
	// P(b1 | a1) = 0.64 / 0.7; continuous evidence Y = 1 on Y = X + N(0, 1), X | a1 ~ N(0, 1),
	// weights X by the Normal density: X | a1, Y = 1 ~ N(0.5, 0.5).
	@Test
	public void evidenceWeightsTheSamples()
	{
		CPSCompilerMain c = new CPSCompilerMain();
		c.InitCompiler();
		// P(b1, a1) = 0.8 * 0.8 = 0.64 and P(b2, a1) = 0.2 * 0.3 = 0.06, which sum to 0.7; with
		// 200000 samples the tolerances of 0.005 for B and 0.015 for X leave room for sampling
		// noise.
		c.compile("defineNode(Y, d); { defineState(Continuous); p( Y | X ) = X + NormalDist( 0, 1 ); }"
			+ "defineNode(X, d); { defineState(Continuous); p( X | A ) = if( A == a1 ){ NormalDist( 0, 1 ); } else if( A == a2 ){ NormalDist( 3, 1 ); } }"
			+ "defineNode(A, d); { defineState(Discrete, a1, a2); p( A | B ) = if( B == b1 ){ a1: 0.8; a2: 0.2; } else if( B == b2 ){ a1: 0.3; a2: 0.7; } }"
			+ "defineNode(B, d); { defineState(Discrete, b1, b2); p( B ) = { b1: 0.8; b2: 0.2; } }"
			+ "defineEvidence( A, a1 ); defineEvidence( Y, 1 ); run(LW, 200000);");
		assertEquals(0.64 / 0.7, bel(c.edb, "LW", "B.BEL.b1"), 0.005);
		assertEquals(0.06 / 0.7, bel(c.edb, "LW", "B.BEL.b2"), 0.005);
		// The observed A must come back as exactly 1, with no tolerance.
		assertEquals(1.0, bel(c.edb, "LW", "A.BEL.a1"), 0.0);
		assertEquals(0.5, bel(c.edb, "LW", "X.BEL.MU"), 0.015);
		assertEquals(0.5, bel(c.edb, "LW", "X.BEL.SIGMA"), 0.015);
	}

	/**
	 * Adds units d1 and d2, holding the given strings, as next units under D.BEL, and sets the
	 * data of X's MU and SIGMA.
	 */
	static void setBel(EDB edb, String engine, String d1, String d2, String mu, String sigma)
	{
		EDBUnit nodes = edb.get("ROOT.ENGINES." + engine + ".NODES");
		nodes.get("D.BEL").addNext("d1", d1);
		nodes.get("D.BEL").addNext("d2", d2);
		nodes.get("X.BEL.MU").setData(mu);
		nodes.get("X.BEL.SIGMA").setData(sigma);
	}

	// Identical beliefs give 0; D (0.5, 0.5) against (0.25, 0.75) gives 0.5 ln(4/3), and
	// N(0, 1) against N(1, 2) (variances) 0.5 (ln 2 + (1 + 1) / 2 - 1).
	@Test
	public void klFigures()
	{
		CPSCompilerMain c = new CPSCompilerMain();
		c.InitCompiler();
		c.compile("defineNode(D, d); { defineState(Discrete, d1, d2); p( D ) = { d1: 0.5; d2: 0.5; } }"
			+ "defineNode(X, d); { defineState(Continuous); p( X ) = NormalDist( 0, 1 ); } run(LW, 10);");
		// Creates a second engine Q under ROOT.ENGINES holding what copy() returns for LW's NODES,
		// so both engines have the same node paths.
		c.edb.get("ROOT.ENGINES").create("Q", null).add(c.edb.get("ROOT.ENGINES.LW.NODES").copy());
		setBel(c.edb, "LW", "0.5", "0.5", "0", "1");
		setBel(c.edb, "Q", "0.25", "0.75", "1", "2");
		KL_test_for_two_networks kl = new KL_test_for_two_networks();
		assertEquals(0.0, kl.run("LW", "LW", c.edb), 0.0);
		// D gives 0.5 ln(0.5/0.25) + 0.5 ln(0.5/0.75) = 0.5 ln(4/3); X gives 0.5 (ln(2/1) + (1 +
		// (0 - 1)^2)/2 - 1) = 0.5 ln 2.
		assertEquals(0.5 * Math.log(4.0 / 3.0) + 0.5 * Math.log(2.0), kl.run("LW", "Q", c.edb), 1e-9);
	}
}
