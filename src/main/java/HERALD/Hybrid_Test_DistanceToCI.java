/*
 * Compiles the DirectionToCI network with one distance observation, DistanceToCI_g1_t1 set to
 * 1400, on a new compiler. It then runs DMP inference.
 */
package HERALD;

import BN_Model.Herald_HybBN_DirectionToCI;

import hmlp.rs.cps.CPSCompilerMain;

import java.io.IOException;

import testUtil.Test;

// Direction To CI Test !!!

public class Hybrid_Test_DistanceToCI extends Test {

	public void test_2() {
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();

		cpsCompiler.compile(new Herald_HybBN_DirectionToCI().getBN()
				+ "defineEvidence( DistanceToCI_g1_t1, 1400 );"
				+ "run(DMP);");

	}

	public static void main(String[] args) throws IOException {
		Hybrid_Test_DistanceToCI t = new Hybrid_Test_DistanceToCI();
		t.test_2();
	}
}
