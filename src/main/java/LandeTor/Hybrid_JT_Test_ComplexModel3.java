/*
 * Builds three evidence scenarios on the model text from Herald_HybBN_4, runs the JT engine on
 * each, and compares the resulting beliefs against fixed expected numbers using check, which is
 * inherited from Test. Each scenario creates its own CPSCompilerMain, calls InitCompiler, and then
 * calls compile once. The compiled script is the model definition followed by defineEvidence
 * statements and a final run(JT). Results are read back from cpsCompiler.edb by dotted paths under
 * ROOT.ENGINES.JT.NODES. Discrete nodes are read per state from BEL, and continuous nodes from
 * BEL.MU and BEL.SIGMA.
 */
package LandeTor;

import BN_Model.Herald_HybBN_4;

import hmlp.rs.cps.CPSCompilerMain;

import testUtil.Test;

public class Hybrid_JT_Test_ComplexModel3 extends Test{
	
	/**
	 * Observes the continuous node Y7 at 5.5 and checks the other nodes. Y7 itself has no check
	 * because its value is fixed by the evidence.
	 */
	public void net_test_Okay_1() {
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		// The evidence and run statements come after getBN() in one string, so the nodes they name
		// are already defined when the compiler reaches them.
		cpsCompiler.compile(new Herald_HybBN_4().getBN() +  
				"defineEvidence( Y7, 5.5 );"+
				"run(JT);"
				);
		
		// A discrete belief is a chain keyed by state name, and getNext picks the state. The two
		// states of a node should add up to one, for example 0.7940654496894143 +
		// 0.20593455031058605 = 1.0 for TType1.
		check(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.TType1.BEL").getNext("T1_1").getData(), 0.7940654496894143);
		check(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.TType1.BEL").getNext("T1_2").getData(), 0.20593455031058605);
		check(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.TType2.BEL").getNext("T2_1").getData(), 0.2844218239248485);
		check(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.TType2.BEL").getNext("T2_2").getData(), 0.7155781760751518);
		
		check(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.SType3.BEL").getNext("S3_1").getData(), 0.3313629211880551);
		check(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.SType3.BEL").getNext("S3_2").getData(), 0.6686370788119451);
		
		check(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.SType4.BEL").getNext("S4_1").getData(), 0.6303805049374962);
		check(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.SType4.BEL").getNext("S4_2").getData(), 0.36961949506250413);
		
		// Continuous beliefs are stored as separate MU and SIGMA entries, each read as a single
		// number through getMatrixData.
		check(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.X5.BEL.MU").getMatrixData(), 2.7732245433434715);
		check(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.X5.BEL.SIGMA").getMatrixData(), 2.7535252101456877);
		
		check(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.X6.BEL.MU").getMatrixData(), 2.966530679179339);
		check(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.X6.BEL.SIGMA").getMatrixData(), 3.0523831408526374);
		
		check(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.Y8.BEL.MU").getMatrixData(), 3.0);
		check(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.Y8.BEL.SIGMA").getMatrixData(), 2.0);

		check(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.Z9.BEL.MU").getMatrixData(), 13.499999999999998);
		check(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.Z9.BEL.SIGMA").getMatrixData(), 2.9999999999999996);
		
		System.out.println("********* net_test_Okay_1 is completed! *********");

	}
	
	/**
	 * Fixes the discrete node SType3 to state S3_2, so SType3 is left out of the checks while Y7
	 * is now checked.
	 */
	public void net_test_Okay_2() {
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile(new Herald_HybBN_4().getBN() +  
				"defineEvidence( SType3, S3_2 );"+
				"run(JT);"
				); 
		
		check(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.TType1.BEL").getNext("T1_1").getData(), 0.8216216140632824);
		check(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.TType1.BEL").getNext("T1_2").getData(), 0.17837838593671762);
		check(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.TType2.BEL").getNext("T2_1").getData(), 0.356756767040626);
		check(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.TType2.BEL").getNext("T2_2").getData(), 0.643243232959374);
		
		check(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.SType4.BEL").getNext("S4_1").getData(), 0.39999999403953446);
		check(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.SType4.BEL").getNext("S4_2").getData(), 0.6000000059604642);
		
		check(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.Y7.BEL.MU").getMatrixData(), 16.70000001192093);
		check(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.Y7.BEL.SIGMA").getMatrixData(), 14.860000007152566);
		
		check(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.Y8.BEL.MU").getMatrixData(), 2.999999999999999);
		check(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.Y8.BEL.SIGMA").getMatrixData(), 2.0);
		
		check(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.Z9.BEL.MU").getMatrixData(), 24.700000011920984);
		check(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.Z9.BEL.SIGMA").getMatrixData(), 17.860000007152614);
		
		System.out.println("********* net_test_Okay_1 is completed! *********");

	}
	
	/**
	 * Combines discrete evidence on TType1 with continuous evidence on X6 and Y7, and leaves those
	 * three nodes unchecked.
	 */
	public void net_test_Okay_3() {
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile(new Herald_HybBN_4().getBN() +  
				"defineEvidence( TType1, T1_1 );"+
				"defineEvidence( X6, 14 );"+
				"defineEvidence( Y7, 2.5 );"+
				"run(JT);"
				);
		
		check(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.TType2.BEL").getNext("T2_1").getData(), 0.32061384991300174);
		check(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.TType2.BEL").getNext("T2_2").getData(), 0.6793861500869951);

		check(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.SType3.BEL").getNext("S3_1").getData(), 0.1504770369212609);
		check(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.SType3.BEL").getNext("S3_2").getData(), 0.849522963078736);
		
		check(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.SType4.BEL").getNext("S4_1").getData(), 0.1799421678621958);
		check(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.SType4.BEL").getNext("S4_2").getData(), 0.8200578321378055);
		
		check(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.X5.BEL.MU").getMatrixData(), -3.460879653788019);
		check(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.X5.BEL.SIGMA").getMatrixData(), 2.878104923623665);
		
		check(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.Y8.BEL.MU").getMatrixData(), 3.0);
		check(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.Y8.BEL.SIGMA").getMatrixData(), 2.0);
		
		check(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.Z9.BEL.MU").getMatrixData(), 10.499999999999998);
		check(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.Z9.BEL.SIGMA").getMatrixData(), 2.9999999999999996);
		
		System.out.println("********* net_test_Okay_1 is completed! *********");

	}
	
	
	@Override
	public void test_final() {
		net_test_Okay_1();
		net_test_Okay_2();
		net_test_Okay_3();
		
	}

	@Override
	public void test_All() {

		test_final();
		
	}
	
	/**
	 * Runs every scenario through test_All when the class is started on its own.
	 */
	public static void main(String args[]){
		Hybrid_JT_Test_ComplexModel3 t = new Hybrid_JT_Test_ComplexModel3();
		t.test_All();

	}

}
