/*
 * Builds three continuous Gaussian model scripts as strings and, from main, compiles the third one
 * together with evidence and a run(DMP) command through a fresh CPSCompilerMain. Each script is a
 * sequence of defineNode declarations, each followed by a braced block giving the node's state
 * type and its distribution p(...), written as a linear expression of its parents plus a
 * NormalDist term. Only net3 is passed to the compiler in this code. test_final appends evidence
 * and the run command to it, so the model text comes before them in the one string given to
 * compile.
 */
package LW;

import hmlp.rs.cps.CPSCompilerMain;

import testUtil.Test;

public class LW_Data_Update_Test extends Test{



	/**
	 * X is the sum of the four roots U1, U2, B1 and B2 plus a NormalDist(0, 1) term. Each of D1 to
	 * D5 is X plus a NormalDist term with second argument 0.00001, so every D node stays close to
	 * X.
	 */
	String net = new String ( ""
			+ "defineNode(U1, DescriptionU);" + 
			"{ defineState(Continuous);p( U1 ) = NormalDist(  0, 100000 ); }" +
			"defineNode(D_U1, DescriptionY);" + 
			"{ defineState(Continuous);p( D_U1 | U1 ) = U1 + NormalDist( 0, 0.00001); }" +"defineNode(U2, DescriptionU);" + 
			"{ defineState(Continuous);p( U2 ) = NormalDist(  0, 100000 ); }" +

			"defineNode(D_U2, DescriptionY);" +
			"{ defineState(Continuous);p( D_U2 | U2 ) = U2 + NormalDist( 0, 0.00001); }" +
			"defineNode(B1, DescriptionU);"+
			
			"{ defineState(Continuous);p( B1 ) = NormalDist( 4.15, 25000.37500812 ); }" +

			"defineNode(B2, DescriptionU);"+
			"{ defineState(Continuous);p( B2 ) = NormalDist( 4.15, 25000.37500812 ); }" +

			"defineNode(X, DescriptionX);" + 
			"{ defineState(Continuous);p( X | U1, U2, B1, B2 ) = B1 + U1 + B2 + U2 + NormalDist( 0, 1 ); }" +
			
			"defineNode(D1, DescriptionY);" + 
			"{ defineState(Continuous);p( D1 | X ) = X + NormalDist( 0, 0.00001); }" +
			"defineNode(D2, DescriptionY);" + 
			"{ defineState(Continuous);p( D2 | X ) = X + NormalDist( 0, 0.00001); }" +
			"defineNode(D3, DescriptionY);" + 
			"{ defineState(Continuous);p( D3 | X ) = X + NormalDist( 0, 0.00001); }" +
			"defineNode(D4, DescriptionY);" + 
			"{ defineState(Continuous);p( D4 | X ) = X + NormalDist( 0, 0.00001); }" +
			"defineNode(D5, DescriptionY);" + 
			"{ defineState(Continuous);p( D5 | X ) = X + NormalDist( 0, 0.00001); }"

	);

	String net2 = new String ( ""
			+ "defineNode(U1, DescriptionU);" + 
			"{ defineState(Continuous);p( U1 ) = NormalDist(  8.333333333333334, 14.333333333333332 ); }" +
			"defineNode(D_U1, DescriptionY);" + 
			"{ defineState(Continuous);p( D_U1 | U1 ) = U1 + NormalDist( 0, 0.00001); }" +
			
			"defineNode(D_U2, DescriptionY);" + 
			"{ defineState(Continuous);p( D_U2 | U1 ) = U1 + NormalDist( 0, 0.00001); }" +

			"defineNode(X, DescriptionX);" + 
			"{ defineState(Continuous);p( X | U1 ) = 0.2441860465116279 * U1 + NormalDist( 6.965116279069767, 0.14534883720930236); }" +
			
			"defineNode(D1, DescriptionY);" + 
			"{ defineState(Continuous);p( D1 | X ) = X + NormalDist( 0, 0.00001); }" +
			"defineNode(D2, DescriptionY);" + 
			"{ defineState(Continuous);p( D2 | X ) = X + NormalDist( 0, 0.00001); }" 

	);


	/**
	 * Four observation nodes share the single root U1, each defined as U1 plus the same
	 * NormalDist(51.6, 4.3) term. The root's very large second argument gives U1 a broad prior.
	 */
	String net3 = new String ( ""
			+ "defineNode(U1, DescriptionU);" + 
			"{ defineState(Continuous);p( U1 ) = NormalDist(  0, 1000000000); }" +
			"defineNode(D_U1, DescriptionY);" + 
			"{ defineState(Continuous);p( D_U1 | U1 ) = U1 + NormalDist( 51.6, 4.3); }" +
			"defineNode(D_U2, DescriptionY);" + 
			"{ defineState(Continuous);p( D_U2 | U1 ) = U1 + NormalDist( 51.6, 4.3); }" +
			"defineNode(D_U3, DescriptionY);" + 
			"{ defineState(Continuous);p( D_U3 | U1 ) = U1 + NormalDist( 51.6, 4.3); }" +
			"defineNode(D_U4, DescriptionY);" + 
			"{ defineState(Continuous);p( D_U4 | U1 ) = U1 + NormalDist( 51.6, 4.3); }" +
			
			"" 
	);




	public void  test_final(){

		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		// Evidence is set only on D_U1, D_U2 and D_U3, with values 54, 50 and 51, and D_U4 gets
		// none. InitCompiler is called on the same instance before compile.
		cpsCompiler.compile( net3 + "defineEvidence( D_U1, 54 );" + "defineEvidence( D_U2, 50 );"  
				+"defineEvidence( D_U3, 51);" +"run(DMP);"  );

	}



	public static void  main( String arg[] ){

		LW_Data_Update_Test t = new LW_Data_Update_Test( );

		t.test_final();

	}
}
