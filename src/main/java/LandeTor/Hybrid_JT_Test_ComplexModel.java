/*
 * Junction-tree checks on Simple_5d_DisBN. Each test compiles the network with different evidence
 * on a new compiler, then reads beliefs back from cpsCompiler.edb. Beliefs are found by dotted
 * paths under ROOT.ENGINES.JT.NODES.<node>.BEL. The read values go to check together with exact
 * expected numbers, including floating-point tails such as 5.000000000000001.
 */
package LandeTor;

import BN_Model.Simple_5d_DisBN;

import hmlp.rs.cps.CPSCompilerMain;

import testUtil.Test;

public class Hybrid_JT_Test_ComplexModel  extends Test{

	public void net_test_Okay_1()
	{
		
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();   
		cpsCompiler.InitCompiler();

		cpsCompiler.compile(
				new Simple_5d_DisBN().getBN()
				+   "defineEvidence( X2, 2.5 );"
			    + "defineEvidence( X3, 3.5 );"
				+ "run(JT);"
			    );
		
		
		// A discrete belief is read per state via getNext with the state name, here the T1
		// probability of TType1.
		check(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.TType1.BEL").getNext( "T1" ).getData(), 0.2092202352022172 );
		
		// A continuous belief is stored as MU and SIGMA entries, and each is turned into a Double
		// before comparison.
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.X4.BEL.MU").getMatrixData()), 7.0 );
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.X4.BEL.SIGMA").getMatrixData()), 5.000000000000001 );
		
		
		// With X3 fixed at 3.5, Y5 is expected at mean 14.5 and sigma 7.5.
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.Y5.BEL.MU").getMatrixData()), 14.5);
		check(Double.valueOf( cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.Y5.BEL.SIGMA").getMatrixData()), 7.500000000000002);
		
		
		System.out.println("********* net_test_Okay_1 is completed! *********");
		
	}
	
	public void net_test_Okay_2()
	{ 
		
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();   
		cpsCompiler.InitCompiler();
      
		cpsCompiler.compile(
				new Simple_5d_DisBN().getBN()
				+   "defineEvidence( X2, 2.5 );"
			    + "run(JT);"
			    );
		
		
		// Dumps the whole JT node subtree before the checks, so a failing value can be compared
		// against the full posterior.
		cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES").print("");
		check(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.TType1.BEL").getNext( "T1" ).getData(), 0.2092202352022172 );
		
		// When X3 is left free, its own belief is expected to be mean 6.0, sigma 4.0.
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.X3.BEL.MU").getMatrixData()), 6.0 );
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.X3.BEL.SIGMA").getMatrixData()), 4.0 );
		
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.X4.BEL.MU").getMatrixData()), 7.0 );
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.X4.BEL.SIGMA").getMatrixData()), 5.000000000000001 );
		
		// Leaving X3 free shifts Y5 from 14.5/7.5 in net_test_Okay_1 to 17.0/11.5 here.
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.Y5.BEL.MU").getMatrixData()), 17.00000000000001);
		check(Double.valueOf( cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.Y5.BEL.SIGMA").getMatrixData()), 11.500000000000007);
		System.out.println("********* net_test_Okay_1 is completed! *********");
		
	}
	

	
	public void net_test_Okay_3()
	{ 
		
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();   
		cpsCompiler.InitCompiler();
      
		// Evidence goes on Y5 instead of an X node, but the same TType1, X3 and X4 values are
		// checked as in net_test_Okay_2.
		cpsCompiler.compile(
				new Simple_5d_DisBN().getBN()
				+   "defineEvidence( Y5, 2.5 );"
			    + "run(JT);"
			    );
		
		
		cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES").print("");
		// The T1 probability 0.2092202352022172 is expected in all three tests, whichever evidence
		// is set.
		check(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.TType1.BEL").getNext( "T1" ).getData(), 0.2092202352022172 );
		
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.X3.BEL.MU").getMatrixData()), 6.0 );
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.X3.BEL.SIGMA").getMatrixData()), 4.0 );
		
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.X4.BEL.MU").getMatrixData()), 7.0 );
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.X4.BEL.SIGMA").getMatrixData()), 5.000000000000001 );
		
		

		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.Y5.BEL.MU").getMatrixData()), 17.00000000000001);
		check(Double.valueOf( cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.Y5.BEL.SIGMA").getMatrixData()), 11.500000000000007);
		System.out.println("********* net_test_Okay_1 is completed! *********");
		
	}
	

	/**
	 * Runs net_test_Okay_1 and net_test_Okay_2, one after the other.
	 */
	public void test_final()
	{
		 net_test_Okay_1();
	     net_test_Okay_2();
	}
	
	public void test_All()
	{ 
		test_final();
	}
	
	
	
	public static void main(String[] args) {
		Hybrid_JT_Test_ComplexModel t = new Hybrid_JT_Test_ComplexModel();
		
		// Runs only the first test from the command line.
		t.net_test_Okay_1();
	}
	
}
