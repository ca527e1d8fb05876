/*
 * Compiles one continuous node, P1, with six listed states and p(P1) = NormalDist(3,2), with no
 * createCPT or run command in the script; main calls that single test.
 */
package CPS;

import hmlp.rs.cps.CPSCompilerMain;

import testUtil.Test;

public class Continuous_Test extends Test {
	// Single Node Continuous Test.
	public void test1() {
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		String s = "defineNode(P1, Number);"
				+ "{ defineState(Continuous, 1, 2, 3, 4, 5, 6); " + " p(P1) = NormalDist( 3, 2 );"
				+ " }" ;

		cpsCompiler.compile(s);
	}

	public static void main(String args[]) {
		Continuous_Test T = new Continuous_Test();
		T.test1();
	}
}
