package BrinoVex;

import static org.junit.Assert.assertEquals;

import hmlp.rs.cps.CPSCompilerMain;

import org.junit.Test;

// The BrinoVex programs run to their end; test_V_model_discrete's run() with s = 8 instead of 20.
public class BrinoVex_ProgramsTest
{
	@Test
	public void pyramid()
	{
		new test_pyramid_model().run();
	}

	// DC has s parents and every branch gives T 0.8, so its belief is 0.8.
	@Test
	public void vModelDiscrete()
	{
		test_V_model_discrete v = new test_V_model_discrete();
		v.createBN(8);
		CPSCompilerMain a = new CPSCompilerMain();
		a.InitCompiler();
		a.compile(v.net + "  run (DMP);");
		assertEquals(0.8, Double.valueOf(a.edb.get("ROOT.ENGINES.DMP.NODES.DC.BEL").getNext("T").getData()), 1e-12);
	}

	@Test
	public void vModelContinuous()
	{
		new test_V_model_continuous().run();
	}

	@Test
	public void wModelContinuous()
	{
		new test_W_model_continuous().run();
	}
}
