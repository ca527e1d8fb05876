/*
 * Runs a batch of DMP test classes one after another, each through its own test_All, printing a
 * banner after most of them. It finishes with test_sub1, which checks belief values on the network
 * built by Dynamic_HybBN_7_Poly with argument 7. Every step runs in the same thread with nothing
 * caught, so an exception thrown by one class stops all the classes after it.
 */
package DMP;

import BN_Model.Dynamic_HybBN_7_Poly;

import hmlp.rs.cps.CPSCompilerMain;

import testUtil.Test;

public class DMP_Test_All extends Test {
	public void test_sub1() {
		//输入参数设置
		String net = new Dynamic_HybBN_7_Poly().getBN(7);
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		// The three settings fill the maxGMR, maxIter and maxTime keywords of the run command, so
		// the script ends in run(DMP, maxTime(30000), maxIter(30), maxGMR(2) );.
		int gmmReducedNumber = 2;
		int iter = 30;
		int maxtime = 30000;
		String evs = "defineEvidence( Y4, 224.10192551908574);";
		cpsCompiler.compile(
				net +
				evs +
				"run(DMP, maxTime("+ maxtime+"), maxIter("+iter+"), maxGMR("+gmmReducedNumber+") );"
		);
		// Each expected value is compared through check with the entry stored under
		// ROOT.ENGINES.DMP.NODES.<node>.BEL in the compiler's edb once the run has finished, here
		// the MU and SIGMA of Y7 and Y5.
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.Y7.BEL.MU").getMatrixData()), Double.valueOf(  1771.96871341	));
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.Y7.BEL.SIGMA").getMatrixData()), Double.valueOf(  8525.58139535	));
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.Y5.BEL.MU").getMatrixData()), Double.valueOf(  442.99217835	));
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.Y5.BEL.SIGMA").getMatrixData()), Double.valueOf( 595.34883721	));
		// Node A is read through getNext().getData() on its BEL entry instead of a MU or SIGMA
		// child, the same access Discrete_Test uses for its discrete beliefs.
		check( cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.A.BEL").getNext().getData(), Double.valueOf(1.0));
		System.out.println( "**************** Dynamic_HybBN_7_Poly completed! " );

	}
	
	public void test() {
		// The run order is fixed by the sequence of these calls: each class starts only after the
		// one before it returns.
		Hybrid_Test t = new Hybrid_Test();
		t.test_All();

		
		Hybrid_Test_V2 t2 = new Hybrid_Test_V2();
		t2.test_All();
		
		
		
		Hybrid_MultipleNet_Test t3 = new Hybrid_MultipleNet_Test();
		t3.test_All();
		System.out.println( "**************** Hybrid_MultipleNet_Test completed! " );

		
		
		Hybrid_MultipleNet_Generating_Bridge_Test t4 = new Hybrid_MultipleNet_Generating_Bridge_Test();
		t4.test_All();
		System.out.println( "**************** Hybrid_MultipleNet_Generating_Bridge_Test completed! " );

		
		
		Continuous_DMP_Test t5 = new Continuous_DMP_Test();
		t5.test_All();	
		System.out.println( "**************** Continuous_DMP_Test completed! " );

		
		Hybrid_Looped_Test t6 = new Hybrid_Looped_Test();
		t6.test_All();	
		System.out.println( "**************** Hybrid_Looped_Test completed!" );

			
		
		Continuous_DMP_Nonlinear_Test t7 = new Continuous_DMP_Nonlinear_Test();
		t7.test_All();				
		System.out.println( "**************** Continuous_DMP_Nonlinear_Test completed!" );

		
		Hybrid_uc3_withcontinuous_no_link_Test t8 = new Hybrid_uc3_withcontinuous_no_link_Test();
		t8.test_All();
		System.out.println( "**************** Hybrid_uc3_withcontinuous_no_link_Test completed! " );
		
		Hybrid_uc3_withcontinuous_bnet_8_Test u9 = new Hybrid_uc3_withcontinuous_bnet_8_Test();
		u9.test_All();
		System.out.println( "**************** Hybrid_uc3_withcontinuous_bnet_8_Test completed! " );
	
		// test_sub1 runs last, and the final banner prints only if nothing before it threw.
		test_sub1();
		System.out.println( "**************** All completed!"  );

	}

	public static void main(String[] args) {
		DMP_Test_All t = new DMP_Test_All();
		t.test();
	}
}
