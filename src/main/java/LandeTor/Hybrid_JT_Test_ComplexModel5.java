package LandeTor;

import BN_Model.Herald_HybBN_1;

import hmlp.rs.cps.CPSCompilerMain;

import testUtil.Test;

public class Hybrid_JT_Test_ComplexModel5 extends Test{
	public void net_test_Okay_1() {
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile(new Herald_HybBN_1().getBN() 
				+"run(LW, 10000);"
				);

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
		// Prints Double.MIN_VALUE before the compiler runs.
		System.out.println(Double.MIN_VALUE);
		Hybrid_JT_Test_ComplexModel5 t = new Hybrid_JT_Test_ComplexModel5();
		t.test_All();

	}

}
