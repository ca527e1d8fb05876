/*
 * Checks path lookup in EDB and the two tolerances of testUtil.Test.check.
 */
package hmlp.rs.cps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import hmlp.rs.cps.datastructure.EDB;
import hmlp.rs.cps.datastructure.EDBUnit;

import org.junit.Test;

public class EDBTest
{
	@Test
	public void pathsLookAmongChildrenFirstThenAlongTheNextChain()
	{
		EDB edb = new EDB();
		EDBUnit node = edb.get("ROOT").create("NODES", null).create("T", null);
		EDBUnit bel = node.create("BEL", null);
		bel.addNext("T1", "0.25");
		bel.addNext("T2", "0.75");
		EDBUnit child = bel.create("T2", "child");

		// BEL has both a child and a next entry named T2; the lookup returns the child.
		assertSame(child, edb.get("ROOT.NODES.T.BEL.T2"));
		// T1 has no child T2, so the path continues along the next chain to T2, whose "0.75" reads
		// back as a double.
		assertEquals(0.75, edb.get("ROOT.NODES.T.BEL.T1.T2").getDataByDouble(), 0.0);
		assertEquals(2, bel.getNextSize());
		assertSame(node, child.getParent().getParent().getParent().getParent());
		assertNull(edb.get("ROOT.NODES.T.BEL.T3"));
		assertNull(edb.get("ROOT.NODES.X.BEL"));
		assertNull(edb.get("NODES.T"));
		assertEquals("null", node.getData());
	}

	@Test
	public void checkAllowsARelativeAndAnAbsoluteTolerance()
	{
		testUtil.Test t = new testUtil.Test();
		// 100.009 passes at 9e-5 relative error but 100.02 fails at 2e-4; against 0.0 only an
		// absolute bound can let 9e-7 pass.
		t.check("100.009", 100.0);
		t.check(Double.valueOf(0.0000009), 0.0);
		try
		{
			t.check("100.02", 100.0);
			fail();
		}
		catch(AssertionError e)
		{
			assertEquals("got 100.02, expected 100.0", e.getMessage());
		}
	}
}
