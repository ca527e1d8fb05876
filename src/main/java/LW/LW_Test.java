/*
 * Compiles small hybrid network scripts with CPSCompilerMain under several run commands and, in
 * test1, compares the results with KL_test_for_two_networks and prints timings. Each test creates
 * a fresh compiler, calls InitCompiler, then passes one string holding the model, a defineEvidence
 * line and a run command. test1 reuses one compiler for three compiles of the same model and
 * evidence, JT first, then LW and DMP, and hands its edb to the comparison afterwards. main runs
 * only test1.
 */
package LW;

import AlviVik.KL_test_for_two_networks;

import hmlp.rs.cps.CPSCompilerMain;

import java.util.concurrent.TimeUnit;

public class LW_Test  {


	String mk_hybridTest_1d1d2c_bnet = new String ( ""+
			"defineNode(B, DescriptionA);" +
			"{ defineState(Discrete, b1, b2);p( B ) = { b1:0.8; b2:0.2; } }" +
			"defineNode(A, DescriptionA);" +
			"{ defineState(Discrete, a1, a2);p( A | B ) = if( B == b1  ){ a1:0.8; a2:0.2; }  else if( B == b2  ){ a1:0.3; a2:0.7; } }" +
			"defineNode(X, DescriptionX);" +
			"{ defineState(Continuous);p( X ) = NormalDist( -3, 1 ); }" +
			"defineNode(Y, DescriptionY);" +
			"{ defineState(Continuous);p( Y ) = NormalDist( 3, 0.5 ); }" +
			"defineNode(W, DescriptionW);" +
			"{ defineState(Continuous);p( W | A, X, Y ) = if( A == a1  ){ X - 0.5*Y + NormalDist( 2, 1 ); }  else if( A == a2  ){ X+Y + NormalDist( -1, 0.5 ); } }"
			);


	String mk_hybridTest_2d1d2c_bnet = new String ( ""
			+"defineNode(C, DescriptionC);" +
			"{ defineState(Discrete, c1, c2);p( C ) = { c1:0.5; c2:0.5; } }" +
			"defineNode(B, DescriptionA);" +
			"{ defineState(Discrete, b1, b2);p( B ) = { b1:0.8; b2:0.2; } }" +
			"defineNode(A, DescriptionA);" +
			"{ defineState(Discrete, a1, a2);p( A | B, C ) = if( B == b1 && C == c1  ){ a1:0.8; a2:0.2; }  else if( B == b1 && C == c2 ){ a1:0.3; a2:0.7; }  else if( B == b2 && C == c1 ){ a1:0.4; a2:0.6; }  else if( B == b2 && C == c2 ){ a1:0.2; a2:0.8; } }" +
			"defineNode(X, DescriptionX);" +
			"{ defineState(Continuous);p( X ) = NormalDist( -3, 1 ); }" +
			"defineNode(Y, DescriptionY);" +
			"{ defineState(Continuous);p( Y ) = NormalDist( 3, 0.5 ); }" +
			"defineNode(W, DescriptionW);" +
			"{ defineState(Continuous);p( W | A, X, Y ) = if( A == a1  ){ X - 0.5*Y + NormalDist( 2, 1 ); }  else if( A == a2  ){ X+Y + NormalDist( -1, 0.5 ); } }"

			);


	/**
	 * A and B use the numeric state names 1 and 2, so the evidence and the if conditions in W
	 * refer to them as bare numbers. The four branches of W cover every A, B pair.
	 */
	String mk_hybridTest_2d2c_bnet = new String ( ""+ 
			"defineNode(A, DescriptionA);" + 
			"{ defineState(Discrete, 1, 2);p( A ) = { 1:0.8; 2:0.2; } }" +
			"defineNode(B, DescriptionB);" + 
			"{ defineState(Discrete, 1, 2);p( B ) = { 1:0.3; 2:0.7; } }" +
			"defineNode(X, DescriptionX);" +
			"{ defineState(Continuous);p( X ) = NormalDist( -3, 1 ); }" +
			"defineNode(Y, DescriptionY);" + 
			"{ defineState(Continuous);p( Y ) = NormalDist( 3, 0.5 ); }" +
			"defineNode(W, DescriptionW);" + 
			"{ defineState(Continuous);p( W | A, B, X, Y ) = if( A == 1 && B == 1 ){ X - 0.5*Y + NormalDist( 2, 1 ); }  else if( A == 2 && B == 1 ){ X+Y + NormalDist( 1, 1 ); }  else if( A == 1 && B == 2 ){ -1*X+Y + NormalDist( -2, 0.5 ); }  else if( A == 2 && B == 2  ){ 0.5*X+Y + NormalDist( 0, 0.5 ); } }"
			);


	public void  test(){

		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		// C is fixed to c1, which leaves only the rows of A's table with C == c1, one for each
		// state of B.
		cpsCompiler.compile( mk_hybridTest_2d1d2c_bnet 
				+ "defineEvidence( C, c1 );" + "run(LW, 100);"  );

	}

	public void  test2(){

		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile( mk_hybridTest_2d2c_bnet + "defineEvidence( A, 2 );"
				+"run(LW, 20000);"  );
	}


	public void  test1(){

		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();		
		String ev= "defineEvidence( W, 2.1 );";
		cpsCompiler.compile( mk_hybridTest_2d2c_bnet 
				+ ev + "run(JT);"  );
		long t =0;
		t = System.nanoTime();
		// Timing brackets the whole compile call, so it includes parsing the model as well as the
		// run. The JT compile above is not timed.
		cpsCompiler.compile( mk_hybridTest_2d2c_bnet 
				+ ev + "run(LW, arg(10,10));"  );
		// toMillis truncates, so for example 1,999,999 elapsed nanoseconds are reported as 1 ms.
		Long time_LW = TimeUnit.NANOSECONDS.toMillis(System.nanoTime()-t);

		t = System.nanoTime();
		cpsCompiler.compile( mk_hybridTest_2d2c_bnet 
				+ ev + "run(DMP, 4);"  );
		Long time_DMP = TimeUnit.NANOSECONDS.toMillis(System.nanoTime()-t);


		KL_test_for_two_networks kl_test = new KL_test_for_two_networks();
		// Both distances start at -1.0 and are overwritten by the two kl_test.run calls below.
		Double d_JT_DMP_GRD = -1.0;
		Double d_JT_LW_GRD = -1.0;

		// Both calls read cpsCompiler.edb after all three compiles have finished, and each takes
		// JT as the first label of its pair.
		d_JT_DMP_GRD = kl_test.run("JT", "DMP", cpsCompiler.edb );
		d_JT_LW_GRD = kl_test.run("JT", "LW", cpsCompiler.edb );

		System.out.println("DMP vs DMP: " + d_JT_DMP_GRD+ "  time: "+ time_DMP);
		System.out.println("LW vs DMP: " + d_JT_LW_GRD+ "  time: "+ time_LW);



	}



	public static void  main( String arg[] ){

		LW_Test t = new LW_Test( );

		t.test1();

	}
}
