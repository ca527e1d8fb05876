package DMP;

import hmlp.rs.cps.CPSCompilerMain;

import testUtil.Test;

/**
 * The network of Hybrid_uc3_withcontinuous_bnet_8_Test without the turnRate link into
 * cavitation. Each test compiles it with evidence and runs DMP; the beliefs are logged, not
 * checked.
 */
public class Hybrid_uc3_withcontinuous_no_link_Test extends Test {

	String mk_uc3_withcontinuous_no_link = new Hybrid_uc3_withcontinuous_bnet_8_Test().mk_uc3_withcontinuous_bnet_8.replace(
			"p( cavitation | speedChange,turnRate ) = Root(Exp( speedChange, e ),2) -1* turnRate +",
			"p( cavitation | speedChange ) = Root(Exp( speedChange, e ),2) +");

	public void test1(){
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile(mk_uc3_withcontinuous_no_link
				+ "defineEvidence( cavitation, 2 );"
				+ "run(DMP);");
	}

	public void test2(){
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile(mk_uc3_withcontinuous_no_link
				+ "defineEvidence( hasWeaponVisible, True );"
				+ "defineEvidence( shipRCSchange, 0.189283 );"
				+ "run(DMP);");
	}

	public void test_All(){
		test1();
		test2();
	}
}
