/*
 * Defines two hybrid networks whose parent links close an undirected cycle, so DMP runs on a graph
 * with a loop. test6 runs the first network with W observed and checks the posterior mean and
 * sigma of X and Y. test7 runs the second network with Y observed and checks nothing. main and
 * test_All both reach only test7, through test_final.
 */
package DMP;

import hmlp.rs.cps.CPSCompilerMain;

import testUtil.Test;

public class Hybrid_Looped_Test extends Test {
	/**
	 * Y is a parent of both X and W, and X is also a parent of W, so Y, X and W form a loop. W's
	 * linear mix of X and Y switches with A: for example, A = a1 gives X - 1.5*Y plus noise
	 * centred at 2.
	 */
	String mk_hybridTest_1d2c_connected_bnet =
		"defineNode(A, DescriptionA);" +
		"{ " +
		"defineState(Discrete, a1, a2);" +
		"p( A ) = { a1:0.8; a2:0.2; } " +
		"}" +
		"defineNode(Y, DescriptionY);" +
		"{ " +
		"defineState(Continuous);" +
		"p( Y ) = NormalDist( 3, 0.5 ); " +
		"}" +

		"defineNode(X, DescriptionX);" +
		"{ " +
		"defineState(Continuous);" +
		"p( X | Y ) = 0.5 * Y + NormalDist( -5, 1 ); " +
		"}" +

		"defineNode(W, DescriptionW);" +
		"{ " + 
		"defineState(Continuous);" + 
		"p( W | A, X, Y ) = " +
			"if( A == a1  ){ " +
			"X - 1.5*Y + NormalDist( 2, 1 ); " +
			"} " +
			" else if( A == a2  ){ " +
			"2*X+Y + NormalDist( -1, 0.5 ); " +
			"} " +
		
		"}";

		/**
		 * B is a parent of both A and W, and A is a parent of W, forming a B–A–W loop. Y hangs off
		 * W as a linear child, so observing Y pulls evidence back into that loop.
		 */
		String net2 =
			"defineNode(B, DescriptionA);" +
			"{ " +
			"defineState(Discrete, b1, b2);" +
			"p( B ) = { b1:0.8; b2:0.2; } " +
			"}" +
			"defineNode(A, DescriptionA);" +
			"{ " +
			"defineState(Discrete, a1, a2);" +
			"p( A | B ) = if ( B == b1 ){ a1:0.8; a2:0.2;  }" +
			"else if ( B == b2 ){ a1:0.4; a2:0.6; } " +
			"}" +
			
			"defineNode(W, DescriptionY);" +
			"{ " +
			"defineState(Continuous);" +
			"p( W | A, B ) = if (A == a1 && B == b1) { NormalDist( 3, 0.5 ); }" +
				"else if (A == a1 && B == b2) { NormalDist( 2, 0.5 ); }" +
				"else if (A == a2 && B == b1) { NormalDist( 3, 0.5 ); }" +
				"else if (A == a2 && B == b2) { NormalDist( 2, 0.5 ); }" +
			"}" +
		"defineNode(Y, DescriptionX);" +
			"{ " +
			"defineState(Continuous);" + 
			"p( Y | W ) = 0.5 * W + NormalDist( -5, 1 ); " + 
			"}" 
		;	
	public void test6() {
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile(
				mk_hybridTest_1d2c_connected_bnet +
				"defineEvidence( W, 3 );" +
				"run(DMP);"
		);
		// These are the expected posterior MU and SIGMA of Y and X with W fixed at 3, read from
		// the engine database under ROOT.ENGINES.DMP.NODES.
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.Y.BEL.MU").getMatrixData()), Double.valueOf(  1.2014636308259241	));
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.Y.BEL.SIGMA").getMatrixData()), Double.valueOf(  0.3177504308442054	));
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.X.BEL.MU").getMatrixData()), Double.valueOf(  -0.45887404150197497	));
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.X.BEL.SIGMA").getMatrixData()), Double.valueOf( 0.20098982321165715	));

	}
	
	public void test7() {
		
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile(
				net2 +
				"defineEvidence( Y, 3 );" +
				"run(DMP);"

		);
	}
	
	public void test_final() {
		test7();

	}
	
	public void test_All() {
		test_final();
		
	}
	public static void main(String[] args) {
		Hybrid_Looped_Test t = new Hybrid_Looped_Test();
		t.test_final();
	}
	
}
