/*
 * Builds a four-node continuous network as script text, adds two observations and a run(DMP)
 * command, and hands the whole string to a new, initialised CPSCompilerMain. main reaches test3
 * through test_All and test_final, and no result is read back or checked.
 */
package DMP;

import hmlp.rs.cps.CPSCompilerMain;

import testUtil.Test;

public class Continuous_DMP_Test2 extends Test {
	/**
	 * PreSpeed feeds Speed, and each of the two has its own Report_ child that adds zero-mean
	 * noise, so test3's evidence reaches PreSpeed and Speed through the report nodes.
	 */
	String SpeedNet =
		"defineNode(PreSpeed, DescriptionMetaCancer);" +
		"{ " +
		"defineState(Continuous);" +
		"p( PreSpeed ) = NormalDist( 30, 1 ); " +
		"}" +
		"defineNode(Report_PreSpeed, DescriptionMetaCancer);" +
		"{ " +
		"defineState(Continuous);" +
		"p( Report_PreSpeed | PreSpeed ) = PreSpeed + NormalDist( 0, 1 ); " +
		"}" +

		"defineNode(Speed, DescriptionSeriumCalcium);" +
		"{ " +
		"defineState(Continuous);" +
		"p( Speed | PreSpeed ) = PreSpeed + NormalDist( 0, 1 ); " +
		"}" +
		"defineNode(Report_Speed, DescriptionSeriumCalcium);" +
		"{ " +
		"defineState(Continuous);" +
		"p( Report_Speed | Speed ) = Speed + NormalDist( 0, 1 ); " +
		"}";
	public void test3() {
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		// InitCompiler is called on each new compiler before compile, the order every test in
		// these files keeps.
		cpsCompiler.InitCompiler();
		cpsCompiler.compile(
			SpeedNet +
			"defineEvidence( Report_PreSpeed, 35);" +
			"defineEvidence( Report_Speed, 24);" +
			"run(DMP);"
		);
	}

	public void test_final() {
		test3();
	}

	public void test_All() {
		test_final();	
	}
	public static void main(String[] args) {
		Continuous_DMP_Test2 t = new Continuous_DMP_Test2();
		
		t.test_All();
	}
}
