package DMP;

import static org.junit.Assert.assertEquals;

import DMP.hybrid.Simple_Hybrid_Net_dmp_Test;
import DMP.nonLinear_Logistic.Continuous_DMP_Exp_Function_Test;
import DMP.nonLinear_Logistic.Continuous_DMP_Logistic_Test;
import HERALD.Hybrid_Low_Level_Fusion;
import HERALD.Hybrid_Low_Level_Fusion_v2;
import HERALD.Hybrid_Test_ComplexModel;
import HERALD.Hybrid_Test_DistanceToCI;
import KalmanFilter.Hybrid_Test_KalmanFilter_X;
import LorsaNia.Discrete_NonLinear_Test;
import PeltaTix.ImitatingCircularBN_Test;

import org.junit.Test;

// The programs that run DMP, each through the method its main calls. The checked ones throw on a
// belief that misses its expected figure; the others run to their end.
public class DMP_ProgramsTest
{
	// Hybrid_Test, Hybrid_Test_V2, Hybrid_MultipleNet(_Generating_Bridge)_Test, Continuous_DMP_Test,
	// Hybrid_Looped_Test, Continuous_DMP_Nonlinear_Test, Hybrid_uc3_withcontinuous_no_link_Test,
	// Hybrid_uc3_withcontinuous_bnet_8_Test (each suite as its own main runs it), then test_sub1.
	@Test
	public void dmpTestAll()
	{
		new DMP_Test_All().test();
	}

	@Test
	public void asia()
	{
		new Discrete_Test().test_Asia();
	}

	@Test
	public void discreteSimple()
	{
		new Discrete_Simple_Test().test();
	}

	@Test
	public void simple1d3d()
	{
		new Simple_Test().test_Simple_1d3d_DisBN();
	}

	@Test
	public void discreteNonLinear()
	{
		assertEquals(1.0, new Discrete_NonLinear_Test().test(1), 0);
	}

	@Test
	public void continuous2()
	{
		new Continuous_DMP_Test2().test_All();
	}

	@Test
	public void scheduled()
	{
		new Scheduled_DMP_Test().run();
	}

	@Test
	public void looped2Test7()
	{
		new Hybrid_Looped_Test_2().test7();
	}

	@Test
	public void simple2()
	{
		new Simple_Test2().test();
	}

	@Test
	public void simpleHybridNet()
	{
		new Simple_Hybrid_Net_dmp_Test();
	}

	@Test
	public void imitatingCircular()
	{
		new ImitatingCircularBN_Test().test1();
	}

	@Test
	public void nonlinearGMMReduction()
	{
		new Hybrid_DMP_Nonlinear_GMM_Reduction_Test().test();
	}

	@Test
	public void dynamicContinuousLPD()
	{
		new Dynamic_Continuous_LPD_Test().run2();
	}

	@Test
	public void logistic()
	{
		new Continuous_DMP_Logistic_Test().test_final();
	}

	@Test
	public void expFunction()
	{
		new Continuous_DMP_Exp_Function_Test().test_final();
	}

	@Test
	public void distanceToCI()
	{
		new Hybrid_Test_DistanceToCI().test_2();
	}

	@Test
	public void heraldComplexModel()
	{
		new Hybrid_Test_ComplexModel().test_All();
	}

	@Test
	public void kalmanFilter()
	{
		new Hybrid_Test_KalmanFilter_X().test_All();
	}

	@Test
	public void lowLevelFusion()
	{
		new Hybrid_Low_Level_Fusion("1").test_1();
		new Hybrid_Low_Level_Fusion_v2("1").test_1();
	}

	// Three states of B: every branch body of W is closed, so the script parses (a parse error is
	// printed to stderr).
	@Test
	public void hybridTest8()
	{
		JT.JunctionTreeTest.runClean(() -> new Hybrid_Test().test8());
	}

	@Test
	public void inverseFunctionTest7()
	{
		new InverseFunction_Test().test7();
	}
}
