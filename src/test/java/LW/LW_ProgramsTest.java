package LW;

import DMP.Hybrid_Looped_Test_2;
import DMP.nonLinear_Logistic.Continuous_DMP_two_Xs_test;
import HERALD.Hybrid_Test_ComplexModel;
import KalmanFilter.Hybrid_Test_KalmanFilter_X;
import LandeTor.Hybrid_JT_Test_ComplexModel4;
import LandeTor.Hybrid_JT_Test_ComplexModel5;

import org.junit.Test;

// The LW programs: each runs to its end (they read no belief back).
public class LW_ProgramsTest
{
	// JT, LW and DMP on one edb, then the two KL figures
	@Test
	public void lwTest1()
	{
		new LW_Test().test1();
	}

	@Test
	public void lwDataUpdateTestWithDMP()
	{
		new LW_Data_Update_Test().test_final();
	}

	@Test
	public void complexModel4()
	{
		new Hybrid_JT_Test_ComplexModel4().test_All();
	}

	@Test
	public void complexModel5()
	{
		new Hybrid_JT_Test_ComplexModel5().test_All();
	}

	@Test
	public void twoXsWithTwoMillionSamples()
	{
		new Continuous_DMP_two_Xs_test().test_final();
	}

	@Test
	public void loopedTest8()
	{
		new Hybrid_Looped_Test_2().test8();
	}

	@Test
	public void kalmanFilterNetTest3And4()
	{
		new Hybrid_Test_KalmanFilter_X().net_test3();
		new Hybrid_Test_KalmanFilter_X().net_test4();
	}

	@Test
	public void heraldComplexModelNetTest4()
	{
		new Hybrid_Test_ComplexModel().net_test4();
	}
}
