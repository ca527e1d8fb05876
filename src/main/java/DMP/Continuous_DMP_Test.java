/*
 * Runs DMP inference on a linear version of the coma network, where every child is a weighted sum
 * of its parents plus a NormalDist term. Each test makes a fresh compiler, calls InitCompiler,
 * appends defineEvidence commands and run(DMP) to ComaNet, and compiles everything in one call.
 * Only test1 reads results, from keys under ROOT.ENGINES.DMP.NODES.<node>.MSG.BEL and from the
 * nodes' EVIDENCE entries. test_final runs test2, test3 and test4, and main runs test_All.
 */
package DMP;

import hmlp.rs.cps.CPSCompilerMain;

import testUtil.Test;

public class Continuous_DMP_Test extends Test {
	// Continuous BN Test.
	String ComaNet = new String("defineNode(MetaCancer, DescriptionMetaCancer);"
			+ "{ defineState(Continuous);" + "p( MetaCancer ) = NormalDist( 30, 1 ); }"
			+ "defineNode(SeriumCalcium, DescriptionSeriumCalcium);" + "{ defineState(Continuous);"
			+ "p( SeriumCalcium | MetaCancer ) = " + "-0.5*MetaCancer + NormalDist( 0, 1 ); }"
			+ "defineNode(BrainTumor, DescriptionBrainTumor);" + "{ defineState(Continuous);"
			+ "p( BrainTumor | MetaCancer ) = " + "2*MetaCancer + NormalDist( 5, 1 ); }"
			+ "defineNode(Coma, DescriptionComa);" + "{ defineState(Continuous);"
			+ "p( Coma | SeriumCalcium, BrainTumor ) = " + "-2*SeriumCalcium + 1*BrainTumor + NormalDist( 0, 1 ); }"
			+ "defineNode(SHeadaches, DescriptionBrainTumor);" + "{ defineState(Continuous);"
			+ "p( SHeadaches | BrainTumor ) = " + "1*BrainTumor + NormalDist( 0, 0.5 ); }");

	public void test1() {
		// Coma and SHeadaches evidence
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		String evidence = "defineEvidence( Coma, 92.41 );";
		String evidence2 = "defineEvidence( SHeadaches, 63.943 );";
		cpsCompiler.compile(ComaNet + evidence + evidence2 + "run(DMP);");

		check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.MetaCancer.MSG.BEL.MU").getMatrixData(), 29.52303420785798);
		check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.MetaCancer.MSG.BEL.SIGMA").getMatrixData(), 0.254482325504114);
		check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.SeriumCalcium.MSG.BEL.MU").getMatrixData(), -14.352673158540613);
		check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.SeriumCalcium.MSG.BEL.SIGMA").getMatrixData(), 0.270387188212737);
		check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.BrainTumor.MSG.BEL.MU").getMatrixData(), 63.90906013938527);
		check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.BrainTumor.MSG.BEL.SIGMA").getMatrixData(), 0.413532788895736);
		// Evidence entries are read with getData rather than getMatrixData, and the expected
		// values are the observed numbers exactly as they were given.
		check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.Coma.EVIDENCE").getData(), 92.41);
		check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.SHeadaches.EVIDENCE").getData(), 63.943);
	}

	public void test2() {
		// MetaCancer
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		String evidence = "defineEvidence( MetaCancer, 33.33 );";
		cpsCompiler.compile(ComaNet + evidence + "run(DMP);");
	}
	public void test3() {
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		String evidence = "defineEvidence( SeriumCalcium, -16.555);";
		cpsCompiler.compile(ComaNet + evidence + "run(DMP);");
	}

	public void test4() {
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		// Two observations are appended, SeriumCalcium before BrainTumor, and both come ahead of
		// run(DMP) in the script.
		String evidence2 = "defineEvidence( SeriumCalcium, -16.555);";

		String evidence = "defineEvidence( BrainTumor, 63.943 );";
		cpsCompiler.compile(ComaNet + evidence2 + evidence + "run(DMP);");
	}

	/**
	 * UNIT TEST
	 */
	public void test_final() {
		this.test2();
		this.test3();
		this.test4();
	}

	/**
	 * UNIT TEST
	 */
	public void test_All() {
		this.test_final();
	}

	public static void main(String args[]) {
		Continuous_DMP_Test t = new Continuous_DMP_Test();
		t.test_All();
	}
}
