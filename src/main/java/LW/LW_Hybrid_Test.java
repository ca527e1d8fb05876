/*
 * Defines a hybrid network of discrete and continuous nodes as one script string and compiles it
 * with evidence on U and a run(JT) command. main reaches this through test_final, which only calls
 * test7.
 */
package LW;

import hmlp.rs.cps.CPSCompilerMain;

import testUtil.Test;

public class LW_Hybrid_Test extends Test{


	/**
	 * W has four if branches, one for each combination of A and B. Each branch is a different
	 * linear form of X and Y plus its own NormalDist term, and E then depends linearly on W.
	 */
	String mk_hybridTest_polyCLG_bnet = new String ( ""
			+ "defineNode(A, DescriptionA);" +
			"{ defineState(Discrete, a1, a2);p( A ) = { a1:0.8; a2:0.2; } }" +
			"defineNode(B, DescriptionB);" +
			"{ defineState(Discrete, b1, b2);p( B ) = { b1:0.4; b2:0.6; } }" +
			"defineNode(C, DescriptionC);" +
			"{ defineState(Discrete, c1, c2);p( C | A ) = if( A == a1 ) { c1:0.1; c2:0.9; } else if( A ==  a2 ){ c1:0.3; c2:0.7; } }" +
			"defineNode(Z, DescriptionZ);" +
			"{ defineState(Continuous);p( Z | A ) = if( A == a1 ) { NormalDist( 3, 1 ); }  else if( A == a2 ){ NormalDist( -1, 1 ); } }" +
			"defineNode(U, DescriptionU);" +
			"{ defineState(Continuous);p( U ) = NormalDist( 30, 1 ); }" +
			"defineNode(X, DescriptionX);" +
			"{ defineState(Continuous);p( X | U ) = 0.5 * U + NormalDist( -5, 1 ); }" +
			"defineNode(Y, DescriptionY);" +
			"{ defineState(Continuous);p( Y ) = NormalDist( 3, 1 ); }" +
			"defineNode(W, DescriptionW);" +
			"{ defineState(Continuous);p( W | A, B, X, Y ) = if( A == a1 && B == b1 ){ X - 0.5*Y + NormalDist( 1, 1 ); }  else if( A == a2 && B == b1 ){ X+Y + NormalDist( 10, 2 ); }  else if( A == a1 && B == b2 ){ -1*X+Y + NormalDist( 30, 1 ); }  else if( A == a2 && B == b2  ){ 0.5*X+Y + NormalDist( 60, 0.5 ); } }"+
			"defineNode(E, DescriptionE);" +
			"{ defineState(Continuous);p( E | W ) = 0.5 * W + NormalDist( 0, 1 ); }"
			);




	public void  test7(){

		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		// U is given the value 5 although its prior is NormalDist(30, 1). Through X = 0.5 * U +
		// NormalDist(-5, 1), the linear part becomes 0.5 * 5 = 2.5.
		cpsCompiler.compile( mk_hybridTest_polyCLG_bnet 
				+ "defineEvidence( U, 5 );" + "run(JT);"  );

	}



	public void  test_final(){
		test7();
	}



	public static void  main( String arg[] ){

		LW_Hybrid_Test t = new LW_Hybrid_Test( );

		t.test_final();

	}
}
