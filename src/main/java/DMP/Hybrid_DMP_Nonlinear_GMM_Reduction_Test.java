/*
 * Builds the nonlinear network from Dynamic_HybBN_4_2_Non_Linear with argument 4, observes O0 as
 * 1, and runs DMP with arg(100, 2). No results are checked.
 */
package DMP;

import BN_Model.Dynamic_HybBN_4_2_Non_Linear;

import hmlp.rs.cps.CPSCompilerMain;

import testUtil.Test;

public class Hybrid_DMP_Nonlinear_GMM_Reduction_Test extends Test {
	public void test() {
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile(
			new Dynamic_HybBN_4_2_Non_Linear().getBN(4) +
			"defineEvidence( O0, 1 );" +
			"run(DMP,  arg(100, 2));"
		);
	}

	public static void main(String[] args) {
		Hybrid_DMP_Nonlinear_GMM_Reduction_Test t = new Hybrid_DMP_Nonlinear_GMM_Reduction_Test();
		t.test();
	}
}
