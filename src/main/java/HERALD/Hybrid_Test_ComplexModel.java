/*
 * Runs inference on two larger hybrid networks, each with observed O-nodes. Each test starts its
 * own compiler and appends evidence plus a run command to the network text. test_All reaches only
 * net_test3, by way of test_final.
 */
package HERALD;

import BN_Model.Herald_HybBN_1;
import BN_Model.Herald_HybBN_3;

import hmlp.rs.cps.CPSCompilerMain;

import testUtil.Test;

public class Hybrid_Test_ComplexModel extends Test {
	
	public void net_test3()
	{
		CPSCompilerMain cpsCompiler = new CPSCompilerMain(); 
		cpsCompiler.InitCompiler();
		
		cpsCompiler.compile(new Herald_HybBN_1().getBN()
				+ "defineEvidence( O11, 10 );"
				+ "defineEvidence( O12,15 );"
				+ "defineEvidence( O13, 70 );"
				
				+ "run(DMP, maxTime(10000), maxIter(20), maxGMR(1) );"
				);
		
	}
	
	
	public void net_test4()
	{
		CPSCompilerMain cpsCompiler = new CPSCompilerMain(); 
		cpsCompiler.InitCompiler();              
		
		cpsCompiler.compile(new Herald_HybBN_3().getBN() 
				+ "defineEvidence( O1,15 );"
				+ "defineEvidence( O2, 70 );"
				
				+ "run(LW,200000);"
				);
		
	}
	
	
	public void test_final()
	{
		
		 net_test3();
	}
	
	public void test_All()
	{ 
		test_final();
	}
	
	
	public static void main(String[] args) {
		Hybrid_Test_ComplexModel t = new Hybrid_Test_ComplexModel();
		t.test_All();
	}
	
	
}
