/*
 * Builds hybrid-network queries from the scripts returned by Herald_HybBN_1 and Herald_HybBN_2,
 * appends evidence and a run command, and compiles each through a fresh CPSCompilerMain after
 * InitCompiler; no results are read back or checked.
 */
package DMP;

import BN_Model.Herald_HybBN_1;
import BN_Model.Herald_HybBN_2;

import hmlp.rs.cps.CPSCompilerMain;

import testUtil.Test;

public class Hybrid_Looped_Test_2 extends Test {

	public void test7() {
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		String query = (new StringBuilder(new Herald_HybBN_1().getBN()).append("defineEvidence( O11, 3 );").append("defineEvidence( O12, 3 );").append("defineEvidence( O13, 3 );")
				.append("run(DMP, arg(6, 2));").toString());
		cpsCompiler.compile(query);

	}

	public void test8() {
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		String query = (new StringBuilder(new Herald_HybBN_2().getBN()).append("defineEvidence( O1, 30 );").append("defineEvidence( O2, 300 );").append("run(LW, 100);").toString());
		cpsCompiler.compile(query);

	}

	public void test_final() {
		test8();
	}

	@Override
	public void test_All() {
		test_final();

	}

	public static void main(String[] args) {
		Hybrid_Looped_Test_2 t = new Hybrid_Looped_Test_2();
		// main runs test7, whereas test_All reaches only test8, through test_final.
		t.test7();
	}

}
