/*
 * Compiles the X_DisBN network with Z observed as z1 and runs DMP. Unlike the other tests, it
 * extends no Test base and checks nothing.
 */
package DMP;

import BN_Model.X_DisBN;

import hmlp.rs.cps.CPSCompilerMain;

public class Discrete_Simple_Test {

	public void test() {
		
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile(
			new X_DisBN().getBN() +
			"defineEvidence( Z, z1 );" + 
			"run(DMP);"
		);
	}

	public static void main(String[] args) {
		
		Discrete_Simple_Test T = new Discrete_Simple_Test();
		T.test();
	}

}
