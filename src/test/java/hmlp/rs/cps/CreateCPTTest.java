/*
 * Runs the node-table example programs under a log4j capture, then reads the conditional
 * probability tables they log and checks single cells against hand-computed values. lineAfter
 * finds a row from a node's header line and a chain of parent-state prefixes, and row turns that
 * line into its probabilities in state order.
 */
package hmlp.rs.cps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.Test;

public class CreateCPTTest
{
	// The messages logged while r runs.
	static List<String> logged(Runnable r)
	{
		final List<String> lines = new ArrayList<String>();
		AppenderSkeleton appender = new AppenderSkeleton()
		{
			protected void append(LoggingEvent e) { lines.add(e.getRenderedMessage()); }
			public void close() { }
			public boolean requiresLayout() { return false; }
		};
		// The root logger sees events from any logger that passes them up; removing the appender
		// in finally keeps a throwing run from feeding later captures.
		Logger.getRootLogger().addAppender(appender);
		try
		{
			r.run();
		}
		finally
		{
			Logger.getRootLogger().removeAppender(appender);
		}
		return lines;
	}

	// The probabilities of a logged table row, in state order.
	static double[] row(String line)
	{
		List<Double> p = new ArrayList<Double>();
		// Each match is a "[state : probability]" cell whose state has no space, so "[2 : 0]  [42
		// : 1.0]" gives {0.0, 1.0}.
		Matcher m = Pattern.compile("\\[[^ ]+ : ([^\\]]+)\\]").matcher(line);
		while(m.find())
			p.add(Double.valueOf(m.group(1)));
		double[] r = new double[p.size()];
		for(int i = 0; i < r.length; i++)
			r[i] = p.get(i);
		return r;
	}

	static String lineAfter(List<String> lines, String first, String... next)
	{
		// Walks forward from the exact header line to the next line starting with each prefix in
		// turn; the last matched line holds the row, or with no prefixes the line after the header
		// does. A prefix never found throws IndexOutOfBoundsException.
		int i = lines.indexOf(first);
		for(String n : next)
			while(!lines.get(++i).trim().startsWith(n))
				;
		return lines.get(next.length == 0 ? i + 1 : i);
	}

	@Test
	public void poissonBranchesAreNormalisedAndShifted()
	{
		List<String> lines = logged(() -> Discretization.DiscreteDistribution_Test.main(new String[0]));
		// PoissonDist(2) over 7, 8: pmf(8)/pmf(7) = 2/8
		assertEquals(0.8, row(lineAfter(lines, " C0:"))[0], 1e-12);
		// C0 == 7 && C1 == 2: PoissonDist(3) + 1 puts pmf(k; 3) on state k + 1
		double[] shifted = row(lineAfter(lines, " C2:", "7 : C0", "2 : C1"));
		// 18.4 is 3^k/k! summed for k = 0 to 5 (1 + 3 + 4.5 + 4.5 + 3.375 + 2.025), so the e^-3
		// factor cancels when the branch is normalised.
		assertEquals(1 / 18.4, shifted[0], 1e-12);
		assertEquals(3 / 18.4, shifted[1], 1e-12);
		assertEquals(0.3, row(lineAfter(lines, " C2:", "8 : C0", "1 : C1"))[0], 0.0);

		List<String> missing = logged(() -> new Discretization.DiscreteDistribution_Test().poisson_test2());
		assertFalse(missing.contains("createCPT: no distribution of C0"));
		assertTrue(missing.contains(" C2:"));
	}

	@Test
	public void continuousNodesCountDrawsForTheNearestState()
	{
		List<String> lines = logged(() -> CPS.ContinuousDistribution_Test.main(new String[0]));
		// C0 == 7 && C1 == 3: NormalDist(4, 1); P(|X - 4| < 0.5) = 0.3829
		double[] row = row(lineAfter(lines, " C2:", "7 : C0", "3 : C1"));
		assertEquals(0.3829, row[3], 0.02);
		// 0.2417 is Φ(1.5) − Φ(0.5) = 0.9332 − 0.6915, the draws nearest the state one above the
		// mean; the 0.02 tolerance allows for sampling noise.
		assertEquals(0.2417, row[4], 0.02);
		assertEquals(0.0, row(lineAfter(lines, " C2:", "6 : C0", "3 : C1"))[3], 0.0);
	}

	@Test
	public void deterministicNodesPutAllOnTheirValue()
	{
		List<String> lines = logged(() -> GalveNia.Deterministic_Test.main(new String[0]));
		// C2's states are the sums 2 to 12
		assertEquals("[0.0, 0.0, 0.0, 1.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0]", java.util.Arrays.toString(row(lineAfter(lines, " C2:", "2 : C0", "3 : C1"))));
		assertEquals("[0.0, 0.0, 0.0, 0.0, 0.0, 1.0, 0.0, 0.0, 0.0, 0.0, 0.0]", java.util.Arrays.toString(row(lineAfter(lines, " C2:", "3 : C0", "4 : C1"))));

		lines = logged(() -> new GalveNia.Deterministic_Test().test2());
		String sixth = lineAfter(lines, " C2:", "6 : C1");
		// Matching the line's ending checks the state labels and the zeros printed as 0 together.
		assertTrue(sixth, sixth.endsWith("[2 : 0]  [6 : 0]  [12 : 0]  [20 : 0]  [30 : 0]  [42 : 1.0]"));
	}

	@Test
	public void theFirstMatchingBranchWinsAndElseTakesTheRest()
	{
		List<String> lines = logged(() -> DMP.Discrete_Test.main(new String[0]));
		assertEquals(0.3, row(lineAfter(lines, " C0:", "1 : C1", "2 : C2"))[0], 0.0);
		assertEquals(0.2, row(lineAfter(lines, " C0:", "2 : C1", "1 : C2"))[0], 0.0);

		lines = logged(() -> new DMP.Discrete_Test().test3());
		// C1 <= 2 && C2 > 1, else if C1 > 3, else
		assertEquals(0.5, row(lineAfter(lines, " C0:", "1 : C1", "1 : C2"))[0], 0.0);
		assertEquals(0.3, row(lineAfter(lines, " C0:", "2 : C1", "4 : C2"))[0], 0.0);
		// C1 = 3, C2 = 2 fails both conditions and falls to else, while C1 = 4, C2 = 1 meets only
		// C1 > 3.
		assertEquals(0.5, row(lineAfter(lines, " C0:", "3 : C1", "2 : C2"))[0], 0.0);
		assertEquals(0.1, row(lineAfter(lines, " C0:", "4 : C1", "1 : C2"))[0], 0.0);
	}
}
