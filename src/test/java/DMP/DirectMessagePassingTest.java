package DMP;

import static org.junit.Assert.assertEquals;

import hmlp.rs.cps.CPSCompilerMain;

import org.junit.Test;

// DMP on small networks whose beliefs are worked out by hand.
public class DirectMessagePassingTest
{
	static CPSCompilerMain run(String script)
	{
		CPSCompilerMain c = new CPSCompilerMain();
		c.InitCompiler();
		c.compile(script);
		return c;
	}

	static double bel(CPSCompilerMain c, String path)
	{
		return Double.valueOf(c.edb.get("ROOT.ENGINES.DMP.NODES." + path).getData());
	}

	// B and C copy A, D = y is observed: the loop A-B-D-C-A is not cut, so D's evidence is counted
	// twice. With A uniform and L = P(y | B, C) = [[0.9, 0.3], [0.3, 0.2]], the message from A to
	// C settles on L's leading eigenvector (1, r), r = (lambda - 0.9)/0.3 with lambda =
	// (1.1 + sqrt(0.85))/2, and the beliefs of A and B near 1/(1 + r^2) (the sweeps stop within
	// 1e-3 of it): not the exact 0.9/1.1.
	@Test
	public void loopyDiscreteNet()
	{
		CPSCompilerMain c = run("defineNode(A, d);{ defineState(Discrete, a0, a1); p( A ) = { a0: 0.5; a1: 0.5; } }"
			+ "defineNode(B, d);{ defineState(Discrete, b0, b1); p( B | A ) = if( A == a0 ){ b0: 1; b1: 0; } else if( A == a1 ){ b0: 0; b1: 1; } }"
			+ "defineNode(C, d);{ defineState(Discrete, c0, c1); p( C | A ) = if( A == a0 ){ c0: 1; c1: 0; } else if( A == a1 ){ c0: 0; c1: 1; } }"
			+ "defineNode(D, d);{ defineState(Discrete, y, n); p( D | B, C ) = if( B == b0 && C == c0 ){ y: 0.9; n: 0.1; } "
			+ "else if( B == b0 && C == c1 ){ y: 0.3; n: 0.7; } else if( B == b1 && C == c0 ){ y: 0.3; n: 0.7; } "
			+ "else if( B == b1 && C == c1 ){ y: 0.2; n: 0.8; } }"
			+ "defineEvidence( D, y ); run(DMP);");
		double r = ((1.1 + Math.sqrt(0.85)) / 2 - 0.9) / 0.3;
		assertEquals(1 / (1 + r * r), Double.valueOf(c.edb.get("ROOT.ENGINES.DMP.NODES.A.BEL").getNext("a0").getData()), 1e-3);
		assertEquals(1 / (1 + r * r), Double.valueOf(c.edb.get("ROOT.ENGINES.DMP.NODES.B.BEL").getNext("b0").getData()), 1e-3);
		assertEquals(1.0, Double.valueOf(c.edb.get("ROOT.ENGINES.DMP.NODES.D.BEL").getNext("y").getData()), 0);
	}

	// A -> X -> Y -> Z, Y = 6 observed. Given a1, Y ~ N(1, 5); given a2, N(9, 5): P(a1) = 1/(1 +
	// e^1.6). The lambda from Y, X = (6 - 1 - N)/2 ~ N(2.5, 0.25), gives X | a1 = N(2, 0.2) and
	// X | a2 = N(2.8, 0.2). Z only follows the observed Y: N(5, 0.5).
	// One sweep (maxIter 1) reads X before Y's lambda arrives: the prior mixture N(2, 1 + 4).
	// maxGMR 1 merges pi(X) into N(2, 5): X = N(2, 5) x N(2.5, 0.25), while A still gets the
	// per-branch lambda.
	@Test
	public void linearChainAndLimits()
	{
		String chain = "defineNode(A, d);{ defineState(Discrete, a1, a2); p( A ) = { a1: 0.5; a2: 0.5; } }"
			+ "defineNode(X, d);{ defineState(Continuous); p( X | A ) = if( A == a1 ){ NormalDist( 0, 1 ); } else if( A == a2 ){ NormalDist( 4, 1 ); } }"
			+ "defineNode(Y, d);{ defineState(Continuous); p( Y | X ) = 2*X + NormalDist( 1, 1 ); }"
			+ "defineNode(Z, d);{ defineState(Continuous); p( Z | Y ) = Y - 1 + NormalDist( 0, 0.5 ); }"
			+ "defineEvidence( Y, 6 );";
		double p1 = 1 / (1 + Math.exp(1.6));
		CPSCompilerMain c = run(chain + "run(DMP);");
		assertEquals(p1, Double.valueOf(c.edb.get("ROOT.ENGINES.DMP.NODES.A.BEL").getNext().getData()), 1e-9);
		assertEquals(2.8 - 0.8 * p1, bel(c, "X.BEL.MU"), 1e-9);
		assertEquals(0.2 + 0.64 * p1 * (1 - p1), bel(c, "X.BEL.SIGMA"), 1e-9);
		assertEquals(5.0, bel(c, "Z.BEL.MU"), 1e-9);
		assertEquals(0.5, bel(c, "Z.BEL.SIGMA"), 1e-9);

		c = run(chain + "run(DMP, 1);");
		assertEquals(0.5, Double.valueOf(c.edb.get("ROOT.ENGINES.DMP.NODES.A.BEL").getNext().getData()), 1e-9);
		assertEquals(2.0, bel(c, "X.BEL.MU"), 1e-9);
		assertEquals(5.0, bel(c, "X.BEL.SIGMA"), 1e-9);

		c = run(chain + "run(DMP, arg(100, 1));");
		assertEquals(p1, Double.valueOf(c.edb.get("ROOT.ENGINES.DMP.NODES.A.BEL").getNext().getData()), 1e-9);
		assertEquals((2 * 0.25 + 2.5 * 5) / 5.25, bel(c, "X.BEL.MU"), 1e-9);
		assertEquals(1.25 / 5.25, bel(c, "X.BEL.SIGMA"), 1e-9);
	}

	// Y = e^X + N(0, 0.25), X ~ N(1, 0.5). Unscented transform (L = 2, gamma = sqrt 2): the points
	// of X are 1 +- 1, those of the noise +- sqrt(0.5); Y's mean is (e + 1)^2/4. With Y = 4 the
	// inverse X = ln(4 - N) takes the points ln 4, ln 4.5 and ln 3.5 (L = 1), and X's belief is
	// the product of N(1, 0.5) with that Gaussian.
	@Test
	public void nonlinearLink()
	{
		String net = "defineNode(X, d);{ defineState(Continuous); p( X ) = NormalDist( 1, 0.5 ); }"
			+ "defineNode(Y, d);{ defineState(Continuous); p( Y | X ) = Exp( X, e ) + NormalDist( 0, 0.25 ); }";
		double e = Math.E, mean = (e + 1) * (e + 1) / 4;
		CPSCompilerMain c = run(net + "run(DMP);");
		assertEquals(mean, bel(c, "Y.BEL.MU"), 1e-9);
		double var = 2 * (e - mean) * (e - mean) + ((e * e - mean) * (e * e - mean) + (1 - mean) * (1 - mean)
			+ 2 * (e - mean) * (e - mean) + 1) / 4;
		assertEquals(var, bel(c, "Y.BEL.SIGMA"), 1e-9);

		c = run(net + "defineEvidence( Y, 4 ); run(DMP);");
		double a = Math.log(4.5), b = Math.log(3.5), m = (a + b) / 2;
		double v = 2 * (Math.log(4) - m) * (Math.log(4) - m) + ((a - m) * (a - m) + (b - m) * (b - m)) / 2;
		assertEquals((v + 0.5 * m) / (0.5 + v), bel(c, "X.BEL.MU"), 1e-9);
		assertEquals(0.5 * v / (0.5 + v), bel(c, "X.BEL.SIGMA"), 1e-9);
	}
}
