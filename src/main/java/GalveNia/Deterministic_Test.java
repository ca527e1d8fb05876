/*
 * Exercises deterministic nodes, whose value is computed from parent states with f( ... ) rather
 * than given as a distribution with p( ... ). It compiles two script networks, each with its own
 * newly initialized CPSCompilerMain. Only test1 is run from main.
 */
package GalveNia;

import hmlp.rs.cps.CPSCompilerMain;

import testUtil.Test;

public class Deterministic_Test extends Test {
	public void test1() {
		
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		
		// C2 is given by the expression C0 + C1 through f( ... ) instead of a distribution through
		// p( ... ); C0 and C1 are both PoissonDist( 2 ) over states 1 to 6, so C2's states run
		// over the sums 2 to 12.
		String nNet = new String(
			"defineNode(C0, DescriptionC0);"+
			"{"+
				"defineState(Discrete, 1, 2, 3, 4, 5, 6);"+
			"p( C0 ) = PoissonDist( 2 );"+
			"}"+
			"defineNode(C1, DescriptionC0);"+
				"{"+
					"defineState(Discrete, 1, 2, 3, 4, 5, 6);"+
					"p( C1 ) = PoissonDist( 2 );"+
					"}"+
			"defineNode(C2, DescriptionC0);"+
			"{"+
					"defineState(Discrete, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12);"+
					"f( C2 | C0, C1 ) = C0 + C1;"+
					"}"+	
			"createCPT( C0, C1, C2 );"
			);
		
		
	    cpsCompiler.compile(nNet);
	}
	
	public void test2() {
			
			CPSCompilerMain cpsCompiler = new CPSCompilerMain();
			cpsCompiler.InitCompiler();
			
			// C2 declares no states and gets one expression per branch. Each branch multiplies C1
			// by C1 + 1, so C1 = 3 gives 3*4 = 12, and the outputs for 1 to 6 are 2, 6, 12, 20, 30
			// and 42.
			String nNet = new String(
				"defineNode(C1, DescriptionC0);"+
				"{"+
					"defineState(Discrete, 1, 2, 3, 4, 5, 6);"+
				"p( C1 ) = PoissonDist( 2 );"+
				"}"+
				"defineNode(C2, DescriptionC0);"+
				"{"+
						"defineState(Discrete);"+
						"f( C2 | C1 ) = "+ 
						
						"if ( C1 == 1 ){"+
							" C1*2;  " + 
						"}"+
						" else if ( C1 == 2 ) {" +
							" C1*3; " +
						"}"+
						" else if ( C1 == 3 ) {" +
							" C1*4; " +
						"}"+
						" else if ( C1 == 4 ) {" +
							" C1*5; " +
						"}"+
						" else if ( C1 == 5 ) {" +
							" C1*6; " +
						"}"+
						" else if ( C1 == 6 ) {" +
							" C1*7; " +
						"}"+
						" }"+
				"createCPT( C1, C2 );"
				);
			
			
		    cpsCompiler.compile(nNet);
		}
	
	public static void main(String[] args) {
		Deterministic_Test t = new Deterministic_Test();
		t.test1();
	}

}
