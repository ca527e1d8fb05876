/*
 * Defines two hybrid network scripts and runs three DMP inference checks on them. Each test
 * appends evidence and run(DMP) to a script, compiles it with a new CPSCompilerMain after
 * InitCompiler, and compares beliefs read from edb by dotted key with expected values given to
 * about six significant figures. Discrete beliefs come from the entry after the one stored at a
 * node's BEL key. Continuous beliefs come from the node's BEL.MU and BEL.SIGMA entries.
 */
package DMP;

import hmlp.rs.cps.CPSCompilerMain;

import testUtil.Test;

public class Hybrid_MultipleNet_Test extends Test {

	/**
	 * K feeds T, and both feed two-state discrete nodes A and B whose rows are not deterministic,
	 * e.g. (t1, k1) gives a1 0.8 and a2 0.2. Y is normal with mean -1 or 1 depending on B, and W
	 * is Y plus an offset of 2 or 1 depending on A. Z and L are linear-Gaussian children of W and
	 * Y.
	 */
	String mk_2d4c_bnet_Connected_with_a_bridge = new String(
			  "defineNode(K, DescriptionK);{ defineState(Discrete, k1, k2);p( K ) = { k1:0.8; k2:0.2; } }"
			+ "defineNode(T, DescriptionT);{ defineState(Discrete, t1, t2);p( T | K ) = if( K == k1 ) { t1:0.3; t2:0.7; }"
			+ "else if( K == k2 ) {  t1:0.5; t2:0.5; }  }"
			+ "defineNode(A, DescriptionA);{ defineState(Discrete, a1, a2);p( A | T, K ) = if( T == t1 && K == k1 ) { a1:0.8; a2:0.2; }"
			+ "else if( T == t2 && K == k1 ) {  a1:0.1; a2:0.9; } "
			+ "else if( T == t1 && K == k2 ) {  a1:0.3; a2:0.7; } "
			+ "else if( T == t2 && K == k2 ) {  a1:0.5; a2:0.5; }  }"
			+ "defineNode(B, DescriptionB);{ defineState(Discrete, b1, b2);p( B | T, K ) = if( T == t1 && K == k1 ) { b1:0.8; b2:0.2; }"
			+ "else if( T == t2 && K == k1 ) {  b1:0.1; b2:0.9; } "
			+ "else if( T == t1 && K == k2 ) {  b1:0.3; b2:0.7; } "
			+ "else if( T == t2 && K == k2 ) {  b1:0.5; b2:0.5; }  }"
			+ "defineNode(Y, DescriptionY);{ defineState(Continuous);p( Y | B ) = if( B == b1 ) { NormalDist( -1, 1 ); } "
			+ " else if( B == b2 ){ NormalDist( 1, 1 ); } }"
			+ "defineNode(W, DescriptionW);{ defineState(Continuous);p( W | A, Y ) = if( A == a1 ) { Y + NormalDist( 2, 1 ); } "
			+ " else if( A == a2 ){  Y + NormalDist( 1, 1 ); } }"
			+ "defineNode(Z, DescriptionZ);{ defineState(Continuous);p( Z | W ) = 0.5 * W + NormalDist( 5, 1 ); }"
			+ "defineNode(L, DescriptionL);{ defineState(Continuous);p( L | Y ) = 0.5 * Y + NormalDist( 0, 1 ); } "
	);
	
	/**
	 * K and T are independent roots here. Y depends on K alone (mean 3 or 4), and W adds an offset
	 * of 2 or 1 to Y depending on T. With K's prior of 0.8/0.2, Y's prior mean is 0.8 * 3 + 0.2 *
	 * 4 = 3.2.
	 */
	String mk_2d4c_bnet_Connected_with_a_bridge4 = new String(
			  "defineNode(K, DescriptionK);{ defineState(Discrete, k1, k2);p( K ) = { k1:0.8; k2:0.2; } }"
			+ "defineNode(T, DescriptionT);{ defineState(Discrete, t1, t2);p( T ) = { t1:0.3; t2:0.7; } }"
			+ "defineNode(Y, DescriptionY);{ defineState(Continuous);p( Y | K ) = if( K == k1 ) { NormalDist( 3, 1 ); } "
			+ " else if( K == k2 ){ NormalDist( 4, 1 ); } } "
			+ "defineNode(W, DescriptionW);{ defineState(Continuous);p( W | T, Y ) = if( T == t1 ) { Y + NormalDist( 2, 1 ); } "
			+ " else if( T == t2 ){  Y + NormalDist( 1, 1 ); } } "
			+ "defineNode(Z, DescriptionZ);{ defineState(Continuous);p( Z | W ) = 0.5 * W + NormalDist( 5, 1 ); } "
			+ "defineNode(L, DescriptionL);{ defineState(Continuous);p( L | Y ) = 0.5 * Y + NormalDist( 0, 1 ); } "
	);
	
	/**
	 * Only Z is observed, so every other node's belief is checked, including L's.
	 */
	public void mk_2d4c_bnet_Connected_with_a_bridge4_test1() {
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();	
		
		String query = (new StringBuilder(mk_2d4c_bnet_Connected_with_a_bridge4).
				append("defineEvidence( Z, 7.1 );").
				append("run(DMP);").toString());
		cpsCompiler.compile(query);

		check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.K.BEL").getNext().getData(), 0.81484);
		check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.T.BEL").getNext().getData(), 0.283486);

		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.Y.BEL.MU").getMatrixData()), 3.14039);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.Y.BEL.SIGMA").getMatrixData()), 0.945136);

		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.W.BEL.MU").getMatrixData()), 4.3791);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.W.BEL.SIGMA").getMatrixData()), 1.48623);

		// L = 0.5 * Y + NormalDist(0, 1), so the expected L mean is half of Y's: 0.5 * 3.14039 is
		// about 1.57019.
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.L.BEL.MU").getMatrixData()), 1.57019);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.L.BEL.SIGMA").getMatrixData()), 1.23628);
	}
	
	/**
	 * Adds L = 2.1 to the evidence of test1, and L's own belief is not checked. Compared with
	 * test1, the expected Y mean moves from 3.14039 to 3.33391, and its sigma narrows from
	 * 0.945136 to 0.772453.
	 */
	public void mk_2d4c_bnet_Connected_with_a_bridge4_test2() {
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();	
		
		String query = (new StringBuilder(mk_2d4c_bnet_Connected_with_a_bridge4).
				append("defineEvidence( Z, 7.1 );").
				append("defineEvidence( L, 2.1 );").
				append("run(DMP);").toString());
		cpsCompiler.compile(query);

		check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.K.BEL").getNext().getData(), 0.793885);
		check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.T.BEL").getNext().getData(), 0.275234);

		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.Y.BEL.MU").getMatrixData()), 3.33391);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.Y.BEL.SIGMA").getMatrixData()), 0.772453);

		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.W.BEL.MU").getMatrixData()), 4.53154);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.W.BEL.SIGMA").getMatrixData()), 1.38283);
	}

	/**
	 * Observes T = t1 alongside Z, so T's belief is not read. The expected L mean is again half of
	 * Y's: 0.5 * 0.459827 is about 0.229913.
	 */
	public void mk_2d4c_bnet_Connected_with_a_bridge_test() {
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();	
		
		String query = (new StringBuilder(mk_2d4c_bnet_Connected_with_a_bridge).
				append("defineEvidence( Z, 7.1 );").
				append("defineEvidence( T, t1 );").
				append("run(DMP);").toString());
		cpsCompiler.compile(query);

		check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.K.BEL").getNext().getData(), 0.661762);
		check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.A.BEL").getNext().getData(), 0.704419);
		check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.B.BEL").getNext().getData(), 0.473715);

		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.Y.BEL.MU").getMatrixData()), 0.459827);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.Y.BEL.SIGMA").getMatrixData()), 1.54118);

		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.W.BEL.MU").getMatrixData()), 2.5714);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.W.BEL.SIGMA").getMatrixData()), 1.83854);

		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.L.BEL.MU").getMatrixData()), 0.229913);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.L.BEL.SIGMA").getMatrixData()), 1.38529);
	}

	/**
	 * Runs the three tests in sequence; test_All delegates here, and main calls test_All.
	 */
	public void test_final() {
		mk_2d4c_bnet_Connected_with_a_bridge4_test1();
		mk_2d4c_bnet_Connected_with_a_bridge4_test2();
		mk_2d4c_bnet_Connected_with_a_bridge_test();

	}

	@Override
	public void test_All() {
		test_final();

	}

	public static void main(String[] args) {
		Hybrid_MultipleNet_Test t = new Hybrid_MultipleNet_Test();
		t.test_All();
	}

}
