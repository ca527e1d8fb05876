package LandeTor;

import BN_Model.Herald_HybBN_5;

import hmlp.rs.cps.CPSCompilerMain;

import testUtil.Test;

public class Hybrid_JT_Test_ComplexModel4 extends Test{
	public void net_test_Okay_1() {
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		// The evidence values match the third scenario in the JT test of the previous model.
		cpsCompiler.compile(new Herald_HybBN_5().getBN() +  
				"defineEvidence( TType1, T1_1 );"+
				"defineEvidence( X6, 14 );"+
				"defineEvidence( Y7, 2.5 );"+
				"run(LW, 10);"
				);
		
		System.out.println("********* net_test_Okay_1 is completed! *********");

	}
	
	
	@Override
	public void test_final() {
		net_test_Okay_1();
		
	}

	@Override
	public void test_All() {

		test_final();
		
	}
	
	public static void main(String args[]){
		Hybrid_JT_Test_ComplexModel4 t = new Hybrid_JT_Test_ComplexModel4();
		t.test_All();

	}

}
