package JT;

import static org.junit.Assert.assertEquals;

import hmlp.rs.cps.CPSCompilerMain;
import hmlp.rs.jt.prs.id.DecisionNode;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import DMP.Hybrid_DMP_Test_GMM_Reduction;
import DMP.nonLinear_Logistic.Continuous_DMP_two_Xs_test2;
import DMP.nonLinear_Logistic.Continuous_DMP_two_Xs_test3;
import HERALD.Hybrid_Full_Test_1;
import LW.LW_Hybrid_Test;
import LandeTor.Hybrid_JT_Test_ComplexModel;
import LandeTor.Hybrid_JT_Test_ComplexModel2;
import LandeTor.Hybrid_JT_Test_ComplexModel3;
import LandeTor.Hybrid_JT_Test_ComplexModel_MultiParents;
import LandeTor.Hybrid_JT_Test_KalmanFilter_X;

public class JunctionTreeTest
{
	// The JT engine prints a failure of compile() instead of throwing it: runs r and fails if
	// anything reached System.err.
	public static void runClean(Runnable r)
	{
		PrintStream err = System.err;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setErr(new PrintStream(buffer));
		try
		{
			r.run();
		}
		finally
		{
			System.setErr(err);
		}
		assertEquals("", buffer.toString());
	}

	static double bel(CPSCompilerMain c, String path)
	{
		return c.edb.get("ROOT.ENGINES.JT.NODES." + path).getDataByDouble();
	}

	// Y = 2 makes A and B dependent: config (A, B) has likelihood N(2; mA + mB, 2), mA in {0, 2}
	// and mB in {0, 2}, so with u = 1/e the weights are .25u, .25, .75u... (A: .25/.75, B: .5/.5).
	// P(a1 | e) stays .25 and P(b1 | e) = (.25u + .75) / (1 + u). X | c, e has variance .5 and
	// mean mA + (2 - mA - mB) / 2; X's belief mixes these with P(a | e) P(b | e), not P(c | e).
	// V = NormalDist(1, 1) - 0.5*X reads X with weight -0.5. C's table stays float (0.1f, 0.9f).
	@Test
	public void exactPosteriorAndProductMixture()
	{
		CPSCompilerMain c = new CPSCompilerMain();
		c.InitCompiler();
		c.compile("defineNode(A, d); { defineState(Discrete, a1, a2); p( A ) = { a1: 0.25; a2: 0.75; } }"
			+ "defineNode(B, d); { defineState(Discrete, b1, b2); p( B ) = { b1: 0.5; b2: 0.5; } }"
			+ "defineNode(C, d); { defineState(Discrete, c1, c2); p( C ) = { c1: 0.1; c2: 0.9; } }"
			+ "defineNode(X, d); { defineState(Continuous); p( X | A ) = if( A == a1 ){ NormalDist( 0, 1 ); } else if( A == a2 ){ NormalDist( 2, 1 ); } }"
			+ "defineNode(Y, d); { defineState(Continuous); p( Y | X, B ) = if( B == b1 ){ X + NormalDist( 0, 1 ); } else if( B == b2 ){ X + NormalDist( 2, 1 ); } }"
			+ "defineNode(V, d); { defineState(Continuous); p( V | X ) = NormalDist( 1, 1 ) - 0.5*X; }"
			+ "defineEvidence( Y, 2 ); run(JT);");
		double u = 1 / Math.E;
		double p = (0.25 * u + 0.75) / (1 + u);
		double m = 0.75 + p;
		double v = 0.5 + 0.25 * p * (1 - m) * (1 - m) + 0.25 * (1 - p) * m * m + 0.75 * p * (2 - m) * (2 - m)
			+ 0.75 * (1 - p) * (1 - m) * (1 - m);
		assertEquals(0.25, bel(c, "A.BEL.a1"), 1e-12);
		assertEquals(p, bel(c, "B.BEL.b1"), 1e-12);
		assertEquals(0.1f / (0.1f + (double) 0.9f), bel(c, "C.BEL.c1"), 1e-15);
		assertEquals(m, bel(c, "X.BEL.MU"), 1e-12);
		assertEquals(v, bel(c, "X.BEL.SIGMA"), 1e-12);
		assertEquals(1 - 0.5 * m, bel(c, "V.BEL.MU"), 1e-12);
		assertEquals(1 + 0.25 * v, bel(c, "V.BEL.SIGMA"), 1e-12);
		assertEquals(2.0, bel(c, "Y.BEL.MU"), 1e-12);
		assertEquals(0.0, bel(c, "Y.BEL.SIGMA"), 1e-12);
	}

	@Test
	public void complexModels()
	{
		runClean(() -> new Hybrid_JT_Test_ComplexModel().net_test_Okay_1());
		runClean(() -> new Hybrid_JT_Test_ComplexModel2().test_All());
		runClean(() -> new Hybrid_JT_Test_ComplexModel3().test_All());
		runClean(() -> new Hybrid_JT_Test_ComplexModel_MultiParents().net_test1());
	}

	// 200 slices: 403 nodes, one two-state discrete node.
	@Test(timeout = 60000)
	public void multiParentsLongChain()
	{
		runClean(() -> new Hybrid_JT_Test_ComplexModel_MultiParents().test_All());
	}

	// Log(X1, e) + NormalDist(7, 8) is linearised by the unscented transform; test_ok1 observes X1.
	@Test
	public void nonlinearLinks()
	{
		runClean(() -> new Continuous_DMP_two_Xs_test2().test_final());
		runClean(() -> new Continuous_DMP_two_Xs_test2().test_ok1());
		runClean(() -> new Continuous_DMP_two_Xs_test2().test_ok2());
		runClean(() -> new Continuous_DMP_two_Xs_test3().test_final());
	}

	@Test
	public void decisionNodeCloneKeepsNameAndStates()
	{
		DecisionNode d = new DecisionNode();
		d.setName("D");
		d.appendState("go");
		DecisionNode c = (DecisionNode) d.clone();
		assertEquals("D", c.getName());
		assertEquals("go", c.getStateAt(0));
	}

	@Test
	public void uncheckedPrograms()
	{
		runClean(() -> new Hybrid_JT_Test_KalmanFilter_X().test_All());
		runClean(() -> new Simple_Hybrid_Net_JT_Test());
		runClean(() -> new LW_Hybrid_Test().test_final());
		runClean(() -> new Hybrid_Full_Test_1().test_1());
		runClean(() -> new Hybrid_Full_Test_1().test_2());
		runClean(() -> new Hybrid_DMP_Test_GMM_Reduction().test_All());
	}
}
