/*
 * Holds three hybrid Bayesian-network scripts as strings in the compiler's node-definition
 * language. In these scripts, discrete nodes get probability tables and continuous nodes get
 * normal distributions that their parents select or shift. Each test appends evidence lines and a
 * run(DMP) command to one script and compiles it with its own CPSCompilerMain after InitCompiler.
 * It then reads beliefs from the compiler's edb by dotted key and passes each one to check with an
 * expected value. The bridge net is expected to give the same T, Y, W and L beliefs as the plain
 * connected net under the same evidence.
 */
package DMP;

import hmlp.rs.cps.CPSCompilerMain;

import testUtil.Test;

public class Hybrid_MultipleNet_Generating_Bridge_Test extends Test {

	/**
	 * Discrete K (two states) feeds discrete T. Continuous Y takes one of four unit-spread
	 * normals, chosen by the (T, K) pair, and W adds a (T, K)-dependent normal offset to Y. Z and
	 * L are linear-Gaussian children of W and Y. Every discrete row sums to 1, e.g. K: 0.8 + 0.2
	 * and T under k1: 0.3 + 0.7.
	 */
	String mk_2d4c_bnet_Connected = new String(
			  "defineNode(K, DescriptionK);{ defineState(Discrete, k1, k2);p( K ) = { k1:0.8; k2:0.2; } }"
			+ "defineNode(T, DescriptionT);{ defineState(Discrete, t1, t2);p( T | K ) = if( K == k1 ) { t1:0.3; t2:0.7; }"
			+ "else if( K == k2 ) {  t1:0.5; t2:0.5; }  }"
			+ "defineNode(Y, DescriptionY);{ defineState(Continuous);p( Y | T, K ) = if( T == t1 && K == k1 ) { NormalDist( 5, 1 ); } "
			+ " else if( T == t2 && K == k1 ){ NormalDist( 7, 1 ); } "
			+ " else if( T == t1 && K == k2 ){ NormalDist( 1, 1 ); } "
			+ " else if( T == t2 && K == k2 ){ NormalDist( 2, 1 ); } }"
			+ "defineNode(W, DescriptionW);{ defineState(Continuous);p( W | T, K, Y ) = if( T == t1 && K == k1 ) { Y + NormalDist( 2, 1 ); } "
			+ " else if( T == t2 && K == k1 ){ Y + NormalDist( -1, 1 ); } "
			+ " else if( T == t1 && K == k2 ){ Y + NormalDist( 1, 1 ); } "
			+ " else if( T == t2 && K == k2 ){ Y + NormalDist( 0, 1 ); } }"
			+ "defineNode(Z, DescriptionZ);{ defineState(Continuous);p( Z | W ) = 0.5 * W + NormalDist( 5, 1 ); }"
			+ "defineNode(L, DescriptionL);{ defineState(Continuous);p( L | Y ) = 0.5 * Y + NormalDist( 0, 1 ); } "
	);
	
	/**
	 * Same shape as mk_2d4c_bnet_Connected but with four states for K and T, so Y and W each need
	 * a branch for every one of the sixteen (T, K) pairs. Each T row still sums to 1, e.g. under
	 * k3: 0.4 + 0.2 + 0.2 + 0.2, and the k2 row gives t3 and t4 probability 0.
	 */
	String mk_2d4c_bnet_Connected_4States = new String(
			  "defineNode(K, DescriptionK);{ defineState(Discrete, k1, k2, k3, k4);p( K ) = { k1:0.4; k2:0.1; k3:0.2; k4:0.3; } }"
			+ "defineNode(T, DescriptionT);{ defineState(Discrete, t1, t2, t3, t4);p( T | K ) = if( K == k1 ) { t1:0.1; t2:0.1; t3:0.1; t4:0.7; }"
			+ "else if( K == k2 ) { t1:0.9; t2:0.1; t3:0; t4:0; } "
			+ "else if( K == k3 ) { t1:0.4; t2:0.2; t3:0.2; t4:0.2; } "
			+ "else if( K == k4 ) { t1:0.3; t2:0.3; t3:0.1; t4:0.3; }  }"
			+ "defineNode(Y, DescriptionY);{ defineState(Continuous);p( Y | T, K ) = if( T == t1 && K == k1 ) { NormalDist( 5, 1 ); } "
			+ " else if( T == t2 && K == k1 ){ NormalDist( 7, 1 ); } "
			+ " else if( T == t3 && K == k1 ){ NormalDist( 1, 1 ); } "
			+ " else if( T == t4 && K == k1 ){ NormalDist( 2, 1 ); } "
			+ " else if( T == t1 && K == k2 ){ NormalDist( 7, 1 ); } "
			+ " else if( T == t2 && K == k2 ){ NormalDist( 1, 1 ); } "
			+ " else if( T == t3 && K == k2 ){ NormalDist( 2, 1 ); } "
			+ " else if( T == t4 && K == k2 ){ NormalDist( 7, 1 ); } "
			+ " else if( T == t1 && K == k3 ){ NormalDist( 7, 1 ); } "
			+ " else if( T == t2 && K == k3 ){ NormalDist( 1, 1 ); } "
			+ " else if( T == t3 && K == k3 ){ NormalDist( 2, 1 ); } "
			+ " else if( T == t4 && K == k3 ){ NormalDist( 7, 1 ); } "
			+ " else if( T == t1 && K == k4 ){ NormalDist( 7, 1 ); } "
			+ " else if( T == t2 && K == k4 ){ NormalDist( 1, 1 ); } "
			+ " else if( T == t3 && K == k4 ){ NormalDist( 2, 1 ); } "
			+ " else if( T == t4 && K == k4 ){ NormalDist( 7, 1 ); } }"
			+ "defineNode(W, DescriptionW);{ defineState(Continuous);p( W | T, K, Y ) = if( T == t1 && K == k1 ) { Y + NormalDist( 2, 1 ); } "
			+ " else if( T == t2 && K == k1 ){ Y + NormalDist( -1, 1 ); } "
			+ " else if( T == t3 && K == k1 ){ Y + NormalDist( 1, 1 ); } "
			+ " else if( T == t4 && K == k1 ){ Y + NormalDist( 0, 1 ); } "
			+ " else if( T == t1 && K == k2 ){ Y + NormalDist( -1, 1 ); } "
			+ " else if( T == t2 && K == k2 ){ Y + NormalDist( 1, 1 ); } "
			+ " else if( T == t3 && K == k2 ){ Y + NormalDist( 0, 1 ); } "
			+ " else if( T == t4 && K == k2 ){ Y + NormalDist( 0, 1 ); } "
			+ " else if( T == t1 && K == k3 ){ Y + NormalDist( -1, 1 ); } "
			+ " else if( T == t2 && K == k3 ){ Y + NormalDist( 1, 1 ); } "
			+ " else if( T == t3 && K == k3 ){ Y + NormalDist( 0, 1 ); } "
			+ " else if( T == t4 && K == k3 ){ Y + NormalDist( 0, 1 ); } "
			+ " else if( T == t1 && K == k4 ){ Y + NormalDist( -1, 1 ); } "
			+ " else if( T == t2 && K == k4 ){ Y + NormalDist( 1, 1 ); } "
			+ " else if( T == t3 && K == k4 ){ Y + NormalDist( 0, 1 ); } "
			+ " else if( T == t4 && K == k4 ){ Y + NormalDist( 0, 1 ); } }"
			+ "defineNode(Z, DescriptionZ);{ defineState(Continuous);p( Z | W ) = 0.5 * W + NormalDist( 5, 1 ); }"
			+ "defineNode(L, DescriptionL);{ defineState(Continuous);p( L | Y ) = 0.5 * Y + NormalDist( 0, 1 ); } "
	);
	
	/**
	 * Places four-state discrete nodes A and B between (T, K) and the continuous nodes. Each of
	 * their rows puts probability 1 on exactly one state, so (t2, k1) yields a2 and b2, and A and
	 * B each copy the joint (T, K) value. Y depends only on B, and W only on A and Y. Under K = k1
	 * only a1/a2 and b1/b2 can occur, and their Y means (5, 7) and W offsets (2, -1) equal the k1
	 * branches of mk_2d4c_bnet_Connected.
	 */
	String mk_2d4c_bnet_Connected_with_a_bridge = new String(
			  "defineNode(K, DescriptionK);{ defineState(Discrete, k1, k2);p( K ) = { k1:0.8; k2:0.2; } }"
			+ "defineNode(T, DescriptionT);{ defineState(Discrete, t1, t2);p( T | K ) = if( K == k1 ) { t1:0.3; t2:0.7; }"
			+ "else if( K == k2 ) {  t1:0.5; t2:0.5; }  }"
			+ "defineNode(A, DescriptionA);{ defineState(Discrete, a1, a2, a3, a4);p( A | T, K ) = if( T == t1 && K == k1 ) { a1:1; a2:0; a3:0; a4:0; }"
			+ "else if( T == t2 && K == k1 ) {  a1:0; a2:1; a3:0; a4:0; } "
			+ "else if( T == t1 && K == k2 ) {  a1:0; a2:0; a3:1; a4:0; } "
			+ "else if( T == t2 && K == k2 ) {  a1:0; a2:0; a3:0; a4:1; }  }"
			+ "defineNode(B, DescriptionB);{ defineState(Discrete, b1, b2, b3, b4);p( B | T, K ) = if( T == t1 && K == k1 ) { b1:1; b2:0; b3:0; b4:0; }"
			+ "else if( T == t2 && K == k1 ) {  b1:0; b2:1; b3:0; b4:0; } "
			+ "else if( T == t1 && K == k2 ) {  b1:0; b2:0; b3:1; b4:0; } "
			+ "else if( T == t2 && K == k2 ) {  b1:0; b2:0; b3:0; b4:1; }  }"
			+ "defineNode(Y, DescriptionY);{ defineState(Continuous);p( Y | B ) = if( B == b1 ) { NormalDist( 5, 1 ); } "
			+ " else if( B == b2 ){ NormalDist( 7, 1 ); } "
			+ " else if( B == b3 ){ NormalDist( 2, 1 ); } "
			+ " else if( B == b4 ){ NormalDist( 2, 1 ); } }"
			+ "defineNode(W, DescriptionW);{ defineState(Continuous);p( W | A, Y ) = if( A == a1 ) { Y + NormalDist( 2, 1 ); } "
			+ " else if( A == a2 ){  Y + NormalDist( -1, 1 ); } "
			+ " else if( A == a3 ){  Y + NormalDist( 4, 1 ); } "
			+ " else if( A == a4 ){  Y + NormalDist( 0, 1 ); } }"
			+ "defineNode(Z, DescriptionZ);{ defineState(Continuous);p( Z | W ) = 0.5 * W + NormalDist( 5, 1 ); }"
			+ "defineNode(L, DescriptionL);{ defineState(Continuous);p( L | Y ) = 0.5 * Y + NormalDist( 0, 1 ); } "
	);
	
	/**
	 * Compiles the four-state net with Z observed at 7.1 and K set to k3, then reads nothing back,
	 * so no belief value is compared.
	 */
	public void mk_2d4c_bnet_Connected_4States_test() {
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();	
		
		String query = (new StringBuilder(mk_2d4c_bnet_Connected_4States).
				append("defineEvidence( Z, 7.1 );").
				append("defineEvidence( K, k3 );").
				append("run(DMP);").toString());
		cpsCompiler.compile(query);
	}
	
	public void mk_2d4c_bnet_Connected_test() {
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();	
		
		String query = (new StringBuilder(mk_2d4c_bnet_Connected).
				append("defineEvidence( Z, 7.1 );").
				append("defineEvidence( K, k1 );").
				append("run(DMP);").toString());
		cpsCompiler.compile(query);

		// Discrete beliefs are taken from the element that follows the one edb.get returns for the
		// node's BEL key. Continuous beliefs below come from separate BEL.MU and BEL.SIGMA keys,
		// converted with Double.valueOf.
		check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.T.BEL").getNext().getData(), 0.13304743937316302);

		// With K = k1 only the Y branches with means 5 and 7 remain possible, and the expected
		// mean 6.41 lies between them.
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.Y.BEL.MU").getMatrixData()), 6.411548590029146);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.Y.BEL.SIGMA").getMatrixData()), 1.210677920917739);

		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.W.BEL.MU").getMatrixData()), 5.48851755476212);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.W.BEL.SIGMA").getMatrixData()), 1.9106832836094547);

		// L is 0.5 * Y plus a zero-mean normal, so its expected mean is half of Y's: 0.5 *
		// 6.411548590029146 = 3.2057742950145727.
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.L.BEL.MU").getMatrixData()), 3.2057742950145727);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.L.BEL.SIGMA").getMatrixData()), 1.3026694802294383);
	}
	
	/**
	 * Uses the same evidence as mk_2d4c_bnet_Connected_test and expects the same T, Y, W and L
	 * values, because under K = k1 the deterministic A and B rows lead to the same Y means and W
	 * offsets as that net's k1 branches.
	 */
	public void mk_2d4c_bnet_Connected_with_a_bridge_test() {
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();	
		
		String query = (new StringBuilder(mk_2d4c_bnet_Connected_with_a_bridge).
				append("defineEvidence( Z, 7.1 );").
				append("defineEvidence( K, k1 );").
				append("run(DMP);").toString());
		cpsCompiler.compile(query);

		check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.T.BEL").getNext().getData(), 0.13304743937316302);
		// A and B copy the (T, K) state, so their checked entries repeat T's value, differing only
		// in the last printed digit.
		check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.A.BEL").getNext().getData(), 0.133047439373163);
		check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.B.BEL").getNext().getData(), 0.133047439373163);

		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.Y.BEL.MU").getMatrixData()), 6.411548590029146);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.Y.BEL.SIGMA").getMatrixData()), 1.210677920917739);

		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.W.BEL.MU").getMatrixData()), 5.48851755476212);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.W.BEL.SIGMA").getMatrixData()), 1.9106832836094547);

		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.L.BEL.MU").getMatrixData()), 3.2057742950145727);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.L.BEL.SIGMA").getMatrixData()), 1.3026694802294383);
	}

	/**
	 * Runs the three tests in sequence; test_All delegates here, and main calls test_All.
	 */
	public void test_final() {
		mk_2d4c_bnet_Connected_4States_test();
		mk_2d4c_bnet_Connected_with_a_bridge_test();
		mk_2d4c_bnet_Connected_test();
	}

	@Override
	public void test_All() {
		test_final();

	}

	public static void main(String[] args) {
		Hybrid_MultipleNet_Generating_Bridge_Test t = new Hybrid_MultipleNet_Generating_Bridge_Test();
		t.test_All();
	}

}
