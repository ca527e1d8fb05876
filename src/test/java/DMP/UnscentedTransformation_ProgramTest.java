/*
 * Checks the unscented transform in DirectMessagePassing in two ways: two test programs are run
 * and the mean and variance they print are compared with fixed figures, and mysut_wgn is called
 * directly on a hand-built expression tree. printedMeanAndVariance hands each program to a helper
 * in matrix.MatrixProgramsTest and reads its first returned matrix, taking row 0 as the mean and
 * row 1 as the variance.
 */
package DMP;

import static org.junit.Assert.assertEquals;

import hmlp.rs.cps.Jama.Matrix;
import hmlp.rs.cps.datastructure.EDBUnit;
import hmlp.rs.cps.dmp.DirectMessagePassing;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class UnscentedTransformation_ProgramTest
{
	// The 2x1 mean and variance that the program prints.
	static double[] printedMeanAndVariance(Runnable r)
	{
		double[][] m = matrix.MatrixProgramsTest.printed(r).get(0);
		return new double[] {m[0][0], m[1][0]};
	}

	@Test
	public void compiledEquationsGoThroughTheUnscentedTransform()
	{
		double[] test4 = printedMeanAndVariance(() -> UnscentedTransformation_Test.main(new String[0]));
		assertEquals(-26.841700154966333, test4[0], 1e-12);
		assertEquals(6.025173734886823, test4[1], 1e-12);
		double[] test3 = printedMeanAndVariance(() -> new UnscentedTransformation_Test().Test3());
		assertEquals(6.558941052940292, test3[0], 1e-12);
		assertEquals(5.026291847598541, test3[1], 1e-12);
	}

	// Test1's tree: (-0.5) * MetaCancer + NormalDist; an observed (zero-variance) entry is held at its mean.
	@Test
	public void unaryMinusAndObservedEntries()
	{
		// The tree is +( *( -(0.5), MetaCancer ), NormalDist(0, 1) ), with children keyed by
		// position "1" and "2" and the top node under "0".
		EDBUnit eq = new EDBUnit("EQUATION");
		EDBUnit plus = eq.create("0", "+");
		EDBUnit times = plus.create("1", "*");
		times.create("1", "-").create("1", "0.5");
		times.create("2", "MetaCancer");
		EDBUnit noise = plus.create("2", "NormalDist");
		noise.create("1", "0");
		noise.create("2", "1");
		// Index 0 of mu and sigma is MetaCancer (mean 30, variance 1) and index 1 the noise term
		// (mean 0, variance 1), as the map states.
		Matrix mu = new Matrix(2, 1);
		Matrix sigma = new Matrix(2, 2);
		mu.set(0, 0, 30);
		sigma.set(0, 0, 1);
		sigma.set(1, 1, 1);
		Map<String,Integer> map = new HashMap<String,Integer>();
		map.put("MetaCancer", 0);
		map.put("NormalDist", 1);
		DirectMessagePassing dmp = new DirectMessagePassing(null);
		// Entry 0 of the result is the mean, entry 1 the variance: -0.5 * 30 = -15 and 0.25 * 1 +
		// 1 = 1.25.
		Matrix r = dmp.mysut_wgn(eq, mu, sigma, 0, map);
		assertEquals(-15.0, r.get(0), 1e-12);
		assertEquals(1.25, r.get(1), 1e-12);

		// With MetaCancer's variance set to 0 it stays at 30, so the mean is still -15.
		sigma.set(0, 0, 0);
		r = dmp.mysut_wgn(eq, mu, sigma, 2, map);
		assertEquals(-15.0, r.get(0), 1e-12);
		assertEquals(3.0, r.get(1), 1e-12);
	}
}
