/*
 * Builds small discrete network definitions as script text and hands each to a freshly created
 * CPSCompilerMain, always in the order new compiler, InitCompiler, then one compile on the whole
 * string. poisson_test gives the child C2 twelve parent combinations, two C0 states times six C1
 * states, and each combination has its own distribution. poisson_test2 reduces this to the single
 * parent C1. Only poisson_test is run from main.
 */
package Discretization;

import hmlp.rs.cps.CPSCompilerMain;

import testUtil.Test;

public class DiscreteDistribution_Test extends Test {
	public void poisson_test() {
		
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		
		// Every (C0, C1) pair gets its own branch. The explicit tables sum to 1
		// (0.3+0.1+0.1+0.3+0.1+0.1), and only the C0 == 7, C1 == 2 branch adds an offset,
		// PoissonDist( 3 ) + 1. The script ends by setting a sample size of 1000 and asking for
		// the table over C0, C1, C2.
		String nNet = new String(
			"defineNode(C1, DescriptionC0);"+
			"{"+
				"defineState(Discrete, 1, 2, 3, 4, 5, 6);"+
			"p( C1 ) = PoissonDist( 2 );"+
			"}"+
			"defineNode(C0, DescriptionC0);"+
				"{"+
					"defineState(Discrete, 7, 8 );"+
					"p( C0 ) = PoissonDist( 2 );"+
					"}"+
			"defineNode(C2, DescriptionC0);"+
			"{"+
					"defineState(Discrete, 1, 2, 3, 4, 5, 6);"+
					"p( C2 | C0, C1 ) = "+ 
						"if ( C0 == 7 && C1 == 1 ){"+
							" 1: 0.3; 2: 0.1; 3: 0.1; 4: 0.3; 5: 0.1; 6: 0.1;  " + 
						"}"+
						" else if ( C0 == 7 && C1 == 2 ) {" +
							" PoissonDist( 3 ) + 1; " +
						"}"+
						" else if ( C0 == 7 && C1 == 3 ) {" +
							" PoissonDist( 4 ); " +
						"}"+
						" else if ( C0 == 7 && C1 == 4 ) {" +
							" PoissonDist( 5 ); " +
						"}"+
						" else if ( C0 == 7 && C1 == 5 ) {" +
							" PoissonDist( 6 ); " +
						"}"+
						" else if ( C0 == 7 && C1 == 6 ) {" +
							" PoissonDist( 7 ); " +
						"}"+
						" else if ( C0 == 8 && C1 == 1 ){"+
							" 1: 0.3; 2: 0.1; 3: 0.1; 4: 0.3; 5: 0.1; 6: 0.1;  " + 
						"}"+
						" else if ( C0 == 8 && C1 == 2 ) {" +
							" PoissonDist( 13 ); " +
						"}"+
						" else if ( C0 == 8 && C1 == 3 ) {" +
							" PoissonDist( 12 ); " +
						"}"+
						" else if ( C0 == 8 && C1 == 4 ) {" +
							" PoissonDist( 15 ); " +
						"}"+
						" else if ( C0 == 8 && C1 == 5 ) {" +
							" PoissonDist( 16 ); " +
						"}"+
						" else if ( C0 == 8 && C1 == 6 ) {" +
							" PoissonDist( 17 ); " +
						"}"+
						" }"+
						
					"setSampleSize(1000);" +
				"createCPT( C0, C1, C2 );"
				);
				
		    cpsCompiler.compile(nNet);
	}
	
	public void poisson_test2() {
		
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		
		// Same shape with C0 removed: there are six branches keyed on C1 alone, and no Poisson
		// term carries an offset.
		String nNet = new String(
			"defineNode(C1, DescriptionC0);"+
			"{"+
				"defineState(Discrete, 1, 2, 3, 4, 5, 6);"+
			"p( C1 ) = PoissonDist( 2 );"+
			"}"+
			"defineNode(C2, DescriptionC0);"+
			"{"+
					"defineState(Discrete, 1, 2, 3, 4, 5, 6);"+
					"p( C2 | C1 ) = "+ 
						"if ( C1 == 1 ){"+
							" 1: 0.3; 2: 0.1; 3: 0.1; 4: 0.3; 5: 0.1; 6: 0.1;  " + 
						"}"+
						" else if ( C1 == 2 ) {" +
							" PoissonDist( 3 ); " +
						"}"+
						" else if ( C1 == 3 ) {" +
							" PoissonDist( 4 ); " +
						"}"+
						" else if ( C1 == 4 ) {" +
							" PoissonDist( 5 ); " +
						"}"+
						" else if ( C1 == 5 ) {" +
							" PoissonDist( 6 ); " +
						"}"+
						" else if ( C1 == 6 ) {" +
							" PoissonDist( 7 ); " +
						"}"+
						" }"+
					"setSampleSize(1000);" +
				"createCPT( C1, C2 );"
				);
			
			
		    cpsCompiler.compile(nNet);
	}
	
	public static void main(String[] args) {
		DiscreteDistribution_Test t = new DiscreteDistribution_Test();
		t.poisson_test();
	}

}
