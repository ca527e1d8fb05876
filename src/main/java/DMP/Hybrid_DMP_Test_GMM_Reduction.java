/*
 * Holds two inline hybrid networks and also runs several generated dynamic ones, each compiled on
 * its own new CPSCompilerMain with a few observations fixed. Most methods run DMP, some with an
 * arg pair, while net_test6 and net_test9 run JT instead. test_All goes through test_final, which
 * calls only net_test6, so the other methods run only when called directly.
 */
package DMP;

import BN_Model.Dynamic_HybBN_1;
import BN_Model.Dynamic_HybBN_3;
import BN_Model.Dynamic_HybBN_4_1;
import BN_Model.Dynamic_HybBN_4_2;
import BN_Model.Dynamic_HybBN_4_two_states;
import BN_Model.Dynamic_HybBN_5;

import hmlp.rs.cps.CPSCompilerMain;

import testUtil.Test;

public class Hybrid_DMP_Test_GMM_Reduction extends Test {
	
	
	/**
	 * Two discrete roots feed a continuous chain. X's density depends on A, Y adds X to noise
	 * chosen by B, and Z adds fixed noise to Y. With A having two states, X's prior is a mix of
	 * two normals, and Y's prior is a mix of up to four once B's two branches combine with them.
	 */
	String net0 = new String( 
		"defineNode(A, DescriptionY);"
		+ "{ " + "defineState(Discrete, a1, a2);" + "p( A ) = { a1 : 0.8; a2 : 0.2;  } " + "}"
		+ "defineNode(B, DescriptionY);"
		+ "{ " + "defineState(Discrete, b1, b2);" + "p( B ) = { b1 : 0.25; b2 : 0.75; } " + "}"
		+ "defineNode(X, DescriptionY);"
		+ "{ " + "defineState(Continuous);" + "p( X | A ) = "
			+ "if (A == a1){ NormalDist(5, 2); }"
			+ "else if (A == a2){ NormalDist(6, 3); }"
			+ "}"
		+ "defineNode(Y, DescriptionY);"
		+ "{ " + "defineState(Continuous);" + "p( Y | B, X ) = "
			+ "if (B == b1){ X + NormalDist(1, 2); }"
			+ "else if (B == b2){  X + NormalDist(2, 5); }"
			+ "}"
		+ "defineNode(Z, DescriptionY);"
		+ "{ " + "defineState(Continuous);" + "p( Z |  Y ) = " + "Y + NormalDist(3, 1);  "
			+ "}"
	);
	
	/**
	 * Same structure as net0, but A has four states, so X mixes four normals and Y up to eight.
	 * This gives DMP more mixture components to handle under the same Y evidence.
	 */
	String net = new String( 
		  "defineNode(A, DescriptionY);"
		+ "{ " + "defineState(Discrete, a1, a2, a3, a4);" + "p( A ) = { a1 : 0.1; a2 : 0.2; a3 : 0.3; a4 : 0.4; } " + "}"
		+ "defineNode(B, DescriptionY);"
		+ "{ " + "defineState(Discrete, b1, b2);" + "p( B ) = { b1 : 0.25; b2 : 0.75; } " + "}"
		+ "defineNode(X, DescriptionY);"
		+ "{ " + "defineState(Continuous);" + "p( X | A ) = "
			+ "if (A == a1){ NormalDist(5, 2); }"
			+ "else if (A == a2){ NormalDist(6, 3); }"
			+ "else if (A == a3){ NormalDist(7, 4); }"
			+ "else if (A == a4){ NormalDist(8, 5); }"
			+ "}"
		+ "defineNode(Y, DescriptionY);"
		+ "{ " + "defineState(Continuous);" + "p( Y | B, X ) = "
			+ "if (B == b1){ X + NormalDist(1, 2); }"
			+ "else if (B == b2){  X + NormalDist(2, 5); }"
			+ "}"
		+ "defineNode(Z, DescriptionY);"
		+ "{ " + "defineState(Continuous);" + "p( Z |  Y ) = " + "Y + NormalDist(3, 1);  "
			+ "}"

	);
	
	public void net_test4() {
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		// Fixes Y to 2, which sits between its parents B and X and its child Z, so the belief has
		// to travel both up towards A and B and down to Z.
		cpsCompiler.compile(
				net0 + 
				"defineEvidence( Y, 2 );" +
				"run(DMP);"
		);
	}
	public void net_test5() {
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile(
				net + 
				"defineEvidence( Y, 2 );" +
				"run(DMP);"

		);
	}
	public void net_test6() {
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile(
				new Dynamic_HybBN_4_two_states().getBN(1) +
				"defineEvidence( O0, 2 );" +
				"defineEvidence( O1, 2 );" +
				"run(JT);"
		);
	}
	
	public void net_test6_1() {
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		// net_test6_1 and net_test6_2 share evidence on O1 and O3 and both build with argument 50.
		// They differ in network class and in the first value of the arg pair, 20 versus 100.
		cpsCompiler.compile(
				new Dynamic_HybBN_4_1().getBN(50) +
				"defineEvidence( O1, 2 );" +
				"defineEvidence( O3, 2 );" +
				"run(DMP, arg(20, 2));"
		);
	}
	public void net_test6_2() {
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile(
				new Dynamic_HybBN_4_2().getBN(50) +
				"defineEvidence( O1, 2 );" +
				"defineEvidence( O3, 2 );" +
				"run(DMP, arg(100, 2));"
		);
	}
	
	public void net_test7() {
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		// Six observations are spread from X2 to X59 of a network built with argument 60.
		cpsCompiler.compile(
				new Dynamic_HybBN_1().getBN(60) +
				"defineEvidence( X2, 2 );" +
				"defineEvidence( X15, 2 );" +
				"defineEvidence( X25, 2 );" +
				"defineEvidence( X35, 2 );" +
				"defineEvidence( X45, 2 );" +
				"defineEvidence( X59, 2 );" +
				"run(DMP);"
		);
	}
	
	public void net_test8() {
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile(
				new Dynamic_HybBN_3().getBN(200) +
				"defineEvidence( O2, 2 );" +
				"defineEvidence( O3, 2 );" +
				"defineEvidence( O4, 2 );" +
				"defineEvidence( O5, 2 );" +
				"defineEvidence( O15, 2 );" +
				"run(DMP);"

		);
	}
	
	
	public void net_test9() {
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile(
				new Dynamic_HybBN_5().getBN(50) +
				"defineEvidence( O2, 2 );" +
				"defineEvidence( O3, 2 );" +
				"defineEvidence( O4, 2 );" +
				"run(JT);"
		);
	}
	
	public void test_final() {
		// Only net_test6 is reached from test_final.
		net_test6();

	}
	
	public void test_All() {
		test_final();
		
	}
	
	public static void main(String[] args) {
		Hybrid_DMP_Test_GMM_Reduction t = new Hybrid_DMP_Test_GMM_Reduction();
		t.test_All();
	}
}
