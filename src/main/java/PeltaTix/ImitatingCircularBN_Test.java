/*
 * Compiles a three-node network, D -> X <- U, in which the discrete D chooses which NormalDist
 * term is added to the continuous U to give X. It observes X = -1 and runs DMP, and main calls
 * that single test.
 */
package PeltaTix;

import hmlp.rs.cps.CPSCompilerMain;

import testUtil.Test;

public class ImitatingCircularBN_Test extends Test {
	// Using Dummy BN :
	// D -> X <- U
	String bn = new String("defineNode(D, DescriptionB);"
			+ "{ defineState(Discrete, d1, d2);"
			+ "p( D ) = { d1:0.5; d2:0.5; } }"
			+ "defineNode(U, DescriptionX);"
			+ "{ defineState(Continuous);" 
				+ "p( U ) = NormalDist( 0, 1 ); }"
			+ "defineNode(X, DescriptionW);"
			+ "{ defineState(Continuous);"
				+ "p( X | D, U ) = "	
				+ "if( D == d1  ){ U + NormalDist( 0, 1000 ); } "
				+ "else if( D == d2  ){ U + NormalDist( 0, 10 ); } "
				+ "}"
					
					
			);

	
	/**
	 * The two branches for X differ only in the second NormalDist argument, which is 1000 for d1
	 * and 10 for d2.
	 */
	public void test1() {
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();

		
		String evidence = "defineEvidence( X, -1 );";
		cpsCompiler.compile(bn +evidence +  "run(DMP);");
	}
	
	

	public static void main(String[] args) {
		ImitatingCircularBN_Test T = new ImitatingCircularBN_Test();
		T.test1();
	}
}
