package LandeTor;

import BN_Model.Dynamic_HybBN_3;
import BN_Model.Dynamic_HybBN_4_two_states;

import hmlp.rs.cps.CPSCompilerMain;

import testUtil.Test;

public class Hybrid_JT_Test_ComplexModel_MultiParents extends Test{
	
	/**
	 * Shared across calls and only ever appended to. Calling both generators on one instance puts
	 * both networks into a single script.
	 */
	String network = "";

	void stressTest_CParents(){
		
		// TType1 is a discrete root with prior 0.8/0.2. X2 takes its distribution from TType1, X3
		// and X4 are continuous roots, and Y5 adds all three plus noise.
		network +=  "defineNode(TType1, DescriptionY);" +
			    "{ " +
			     "defineState(Discrete, T1, T2);" +
			     "p( TType1 ) = "+
			     "{ "+
			        "T1 : 0.8; " +
			        "T2 : 0.2; " +
			    "} "+
			    "}";		
		
		network +=  "defineNode(X2, DescriptionY);" +
			     "{ " +
				     "defineState(Continuous);" +
				     "p( X2 | TType1 ) = "+
			         "if (TType1 == T1){ NormalDist(5, 1); }" +
			         "else if (TType1 == T2){ NormalDist(3, 2); }" +
			     "}";
		
		network +=  "defineNode(X3, DescriptionY);" +
			     "{ " +
			     "defineState(Continuous);" +
			     "p( X3 ) = "+
			     " NormalDist(6, 4); " +
			     "}";
		
		network +=  "defineNode(X4, DescriptionY);" +
			     "{ " +
			     "defineState(Continuous);" +
			     "p( X4 ) = "+
			     " NormalDist(7, 5); " +
			     "}";
		
		network +=  "defineNode(Y5, DescriptionY);" +
			     "{ " +
			     "defineState(Continuous);" +
			     "p( Y5 | X2, X3, X4 ) = "+
			     " X2 + X3 + X4 + NormalDist(1.5, 2.5);" +
			     "}";
		
		System.out.println(network);

	}
	
	/**
	 * Builds a chain of 200 steps from roots X0 and V0. Each step i adds V(i+1) = Vi + noise,
	 * X(i+1) = Xi + V(i+1) + noise, and an observation O(i+1) of X(i+1). The result is 2 + 3 * 200
	 * = 602 continuous nodes.
	 */
	void stressTest3(){
		
		network +=  "defineNode(X0, DescriptionY);" +
			     "{ " +
				     "defineState(Continuous);" +
				     "p( X0  ) = "+
			         " NormalDist(5, 10);  " +
			     "}"+
				 "defineNode(V0, DescriptionY);" +
			     "{ " +
				     "defineState(Continuous);" +
				     "p( V0 ) = "+
			         " NormalDist(5, 10);  " +
			     "}";
		
		for (int i = 0; i < 200; i++){

			network +=  "defineNode(V"+ (i + 1) +", DescriptionY);" +
				     "{ " +
				     "defineState(Continuous);" +
				     "p( V"+ (i + 1) +" |  V"+ i +" ) = "+
			         "  V"+ i +" + NormalDist(0, 20);  " +
			     "}";
			
			network +=  "defineNode(X"+ (i + 1) +", DescriptionY);" +
				     "{ " +
				     "defineState(Continuous);" +
				     "p( X"+ (i + 1) +" |  X"+ i +", V"+ (i + 1) +" ) = "+
			         "  X"+ i +"+ V"+ (i + 1) +" + NormalDist(0, 10);  " +
			     "}";
			
			network +=  "defineNode(O"+ (i + 1) +", DescriptionY);" +
				     "{ " +
				     "defineState(Continuous);" +
				     "p( O"+ (i + 1) +" |  X"+ (i + 1) +" ) = "+
			         "  X"+ (i + 1) +"+ NormalDist(0, 30);  " +
			     "}";
		
		}
		
		System.out.println(network);
	}
	
	
	public void net_test1() {//this test contains parents with size >= 2
		stressTest_CParents();
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile(
				network+
				"defineEvidence( X2, 2.5 );"+
				"defineEvidence( X3, 3.5 );"+
				"run(JT);" 
				);
		
		// The expected value follows from Bayes on X2 = 2.5 when NormalDist's second argument is a
		// variance. Under T1, N(5, 1) gives a density of about 0.01753, and under T2, N(3, 2)
		// gives about 0.2650. The weighted values are then 0.8 * 0.01753 = 0.01402 and 0.2 *
		// 0.2650 = 0.0530, so T1 = 0.01402 / 0.06702 ≈ 0.2092.
		check(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.TType1.BEL.T1").getDataByDouble(), 0.2092202352022172);
		check(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.TType1.BEL.T2").getDataByDouble(), 0.790779764797783);
		
		check(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.X4.BEL.MU").getDataByDouble(), 7.0);
		check(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.X4.BEL.SIGMA").getDataByDouble(), 5.000000000000001);

		// The mean is 2.5 + 3.5 + 7 + 1.5 = 14.5. Because X2 and X3 are observed, the variance is
		// only X4's 5 plus the noise's 2.5, which gives 7.5.
		check(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.Y5.BEL.MU").getDataByDouble(), 14.5);
		check(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.Y5.BEL.SIGMA").getDataByDouble(), 7.500000000000002);
		
		System.out.println("********* net_test_Okay_1 is completed! *********");

	}
	
	public void net_test3() {
		stressTest3();
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile(
				network + 
				"run(JT);" 
				);
		System.out.println("********* net_test_Okay_1 is completed! *********");

	}
	
	public void net_test4() {
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile(new Dynamic_HybBN_3().getBN(200) + 
				"run(LW, 100);" 
				);
		System.out.println("********* net_test_Okay_1 is completed! *********");

	}
	
	public void net_test5() {
		int size = 200;
		String evs = "";
		
		// The elapsed time covers InitCompiler, compiling the 200-step model, and the JT run.
		long startTime = System.currentTimeMillis();
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		// evs is placed between the model and run(JT), so any defineEvidence text put into it is
		// compiled before inference starts.
		cpsCompiler.compile(new Dynamic_HybBN_4_two_states().getBN(size) + 
				evs +
				"run(JT);" 
				);
		 
		System.out.println("Time:\t" + (System.currentTimeMillis() - startTime)); 
		System.out.println("********* net_test_Okay_1 is completed! *********");

	}
	
	@Override
	public void test_final() {
		// Only the timed net_test5 runs here.
		net_test5();
		
	}

	@Override
	public void test_All() {

		test_final();
		
	}
	
	public static void main(String args[]){
		Hybrid_JT_Test_ComplexModel_MultiParents t = new Hybrid_JT_Test_ComplexModel_MultiParents();
		t.test_All();

	}

}
