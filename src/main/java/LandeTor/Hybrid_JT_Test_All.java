/*
 * Runs the test_All method of four junction-tree test classes in a fixed order: ComplexModel3,
 * ComplexModel2, ComplexModel, then ComplexModel4.
 */
package LandeTor;

import testUtil.Test;

public class Hybrid_JT_Test_All extends Test {
	
	public void test()
	{
		
		Hybrid_JT_Test_ComplexModel3 t = new Hybrid_JT_Test_ComplexModel3();
		t.test_All();
		
		Hybrid_JT_Test_ComplexModel2 t2 = new Hybrid_JT_Test_ComplexModel2();
		t2.test_All();
		
		Hybrid_JT_Test_ComplexModel  t3 = new Hybrid_JT_Test_ComplexModel();
		t3.test_All();
		
		Hybrid_JT_Test_ComplexModel4 t4 = new Hybrid_JT_Test_ComplexModel4();
		t4.test_All();
		
		
		// Reached only if none of the four runs throws.
		System.out.println("**************** All completed!");
		
	}

	public static void main(String[] args) {
		
		Hybrid_JT_Test_All t = new Hybrid_JT_Test_All();
		t.test();
		
		
	}

}
