/*
 * Compiles small Bayesian-network scripts that mix continuous and discrete nodes through
 * CPSCompilerMain, with one script per test method. Every test builds a fresh compiler, calls
 * InitCompiler, and then passes the whole script to compile as one concatenated string, so no
 * compiler state carries over from one test to the next. No test here reads a result back; each
 * one only drives compile. test_final chains the four tests in order, test_All delegates to it,
 * and main runs only test3.
 */
package CPS;

import hmlp.rs.cps.CPSCompilerMain;

import testUtil.Test;

public class ContinuousDistribution_Test extends Test {
	// Continuous BN NETWORK
	// Single Node Test
	// Normal distribution
	public void test1() {
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		// The script declares one continuous node C1 with nine listed states, 1 through 9, sets
		// p(C1) to NormalDist(5,1), and then asks createCPT for C1 alone.
		cpsCompiler
				.compile("defineNode(C1, DescriptionC0);"
						+ "{defineState(Continuous, 1, 2, 3, 4, 5, 6, 7 ,8, 9);" + "p( C1 ) = NormalDist( 5,1 );}"
						+ "createCPT( C1 );");
	}

	// Different discrete and continuous distributions.
	public void test2() {
		// Section definitions
		// Node definition:
		// C0, C1, C2
		// C0 : Discrete Node.
		// C1 : Continuous Node.
		// C2 : Discrete Node.
		// Relation Structure Definition:
		// C0 -> C2
		// C1 -> C2

		// C0 : Poisson(2) over states 7, 8.
		// C1 : Normal(5, 1) over states 1~6.
		// C2 : a table or a Poisson distribution for each (C0, C1) pair.

		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		// C2 has two parents, so p(C2 | C0, C1) is a single if/else-if chain keyed on pairs of C0
		// and C1 values. The two rows with C1 == 1 list explicit weights, and 0.3 + 0.1 + 0.1 +
		// 0.3 + 0.1 + 0.1 = 1.0. The other branches use PoissonDist expressions, and one of them
		// has + 1 added. The last " }" closes C2's block, and createCPT names C0 and C1 before C2.
		cpsCompiler
				.compile("defineNode(C0, DescriptionC0);"
						+ "{defineState(Discrete, 7, 8 );"
						+ "p( C0 ) = PoissonDist( 2 );}"

						+ "defineNode(C1, DescriptionC0);"
						+ "{defineState(Continuous, 1, 2, 3, 4, 5, 6);" + "p( C1 ) = NormalDist( 5,1 );}"

						+ "defineNode(C2, DescriptionC0);"
						+ "{defineState(Discrete, 1, 2, 3, 4, 5, 6);"
						+ "p( C2 | C0, C1 ) = " + "if ( C0 == 7 && C1 == 1 )"
						+ "{ " + "1: 0.3; " + "2: 0.1; " + "3: 0.1; "
						+ "4: 0.3; " + "5: 0.1; " + "6: 0.1; " + " } else if ( C0 == 7 && C1 == 2 ) "
						+ "{ PoissonDist( 3 ) + 1; }"

						+ " else if ( C0 == 7 && C1 == 3 ) "
						+ "{ PoissonDist( 4 ); }"

						+ " else if ( C0 == 7 && C1 == 4 ) "
						+ "{ PoissonDist( 5 ); }"

						+ " else if ( C0 == 7 && C1 == 5 ) "
						+ "{ PoissonDist( 6 ); }"

						+ " else if ( C0 == 8 && C1 == 1 )"
						+ "{ " + "1: 0.3; " + "2: 0.1; " + "3: 0.1; "
						+ "4: 0.3; " + "5: 0.1; " + "6: 0.1; " + " } else if ( C0 == 8 && C1 == 2 ) "
						+ "{ PoissonDist( 13 ); }"

						+ " else if ( C0 == 8 && C1 == 3 ) "
						+ "{ PoissonDist( 12 ); }"

						+ " else if ( C0 == 8 && C1 == 4 ) "
						+ "{ PoissonDist( 15 ); }"

						+ " else if ( C0 == 8 && C1 == 5 ) "
						+ "{ PoissonDist( 16 ); }"
												
						+ " }" 
												
						+ "createCPT( C0, C1, C2 );");
						

	}

	/**
	 * This has the same two-parent layout as test2, but C2 is continuous and every branch is a
	 * NormalDist with second argument 1. Here C0 has eight discrete states, and C1 and C2 have
	 * eleven listed states each.
	 */
	public void test3() {


		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler
				.compile("defineNode(C0, DescriptionC0);"
						+ "{defineState(Discrete, 1, 2, 3, 4, 5, 6, 7, 8 );"
						+ "p( C0 ) = PoissonDist( 2 );}"

						+ "defineNode(C1, DescriptionC0);"
						+ "{defineState(Continuous, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11);" + "p( C1 ) = NormalDist( 5,1 );}"

						+ "defineNode(C2, DescriptionC0);"
						+ "{defineState(Continuous, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11);"
						+ "p( C2 | C0, C1 ) = " 
						+ "if ( C0 == 7 && C1 == 1 )"
						+ "{ NormalDist( 3, 1 );}"

						+ " else if ( C0 == 7 && C1 == 2 ) "
						+ "{ NormalDist( 3, 1 ); }"

						+ " else if ( C0 == 7 && C1 == 3 ) "
						+ "{ NormalDist( 4, 1 ); }"

						+ " else if ( C0 == 7 && C1 == 4 ) "
						+ "{ NormalDist( 5, 1 ); }"

						+ " else if ( C0 == 7 && C1 == 5 ) "
						+ "{ NormalDist( 6, 1 ); }"

						+ " else if ( C0 == 8 && C1 == 1 )"
						+ "{ NormalDist( 3, 1 ); }"

						+ " else if ( C0 == 8 && C1 == 2 ) "
						+ "{ NormalDist( 3, 1 ); }"

						+ " else if ( C0 == 8 && C1 == 3 ) "
						+ "{ NormalDist( 2, 1 ); }"

						+ " else if ( C0 == 8 && C1 == 4 ) "
						+ "{ NormalDist( 3, 1 ); }"

						+ " else if ( C0 == 8 && C1 == 5 ) "
						+ "{ NormalDist( 2, 1 ); }"

						+ " }"
												

						+ "createCPT( C0, C1, C2  );");
	}

	/**
	 * C0 is continuous over the listed points 1, 3, 4 and 6, and it feeds a discrete child C1
	 * whose branches test the values 1, 3 and 4. setSampleSize(100000) is placed in the script
	 * ahead of createCPT.
	 */
	public void test4() {
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();

		cpsCompiler
				.compile("defineNode(C0, DescriptionC0);"
						+ "{defineState(Continuous, 1, 3,4,6 );"
						+ "p( C0 ) = NormalDist( 4,1 );}"

						+ "defineNode(C1, DescriptionC1);"
						+ "{defineState(Discrete, 1, 2 );"
						+ "p( C1 | C0 ) = " 
						+ "if( C0 == 1 ) "
						+ "{ PoissonDist( 4 );}"	
						+ "else if( C0 == 3 ) "
						+ "{ PoissonDist( 4 );}"
						+ "else if( C0 == 4 ) "
						+ "{ PoissonDist( 2 );}"
						+ "}"
						
						+ "setSampleSize(100000);"
						+ "createCPT( C0, C1  );");

	}
	
	/**
	 *	UNIT TEST
	 */
	public void test_final() {
		// Runs the four tests in the order they are declared, and an exception thrown by one stops
		// the ones after it.
		this.test1();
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

	/**
	 * Runs only test3, the case where both C2 and its parent C1 are continuous.
	 */
	public static void main(String args[]) {
		ContinuousDistribution_Test t = new ContinuousDistribution_Test();
		t.test3();
	}
}
