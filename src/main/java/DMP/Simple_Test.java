/*
 * Smoke runs of compiled networks from BN_Model. Each method creates a new CPSCompilerMain, calls
 * InitCompiler, and compiles the model's getBN() text with evidence and a run command appended,
 * checking no result. Five methods use run(DMP), and test_total_HybBN2 also passes arg(10, 1). The
 * two HybBN_Simple methods use run(JT) instead.
 */
package DMP;

import BN_Model.HybBN_Simple_1;
import BN_Model.HybBN_Simple_2;
import BN_Model.Simple_1d2c_HybBN;
import BN_Model.Simple_1d3d_DisBN;
import BN_Model.Simple_Type_17;
import BN_Model.Total_HybBN_1;
import BN_Model.Total_HybBN_2;

import hmlp.rs.cps.CPSCompilerMain;

public class Simple_Test {

	public void test_Simple_2d3c_HybBN(){
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile(new Simple_Type_17().getBN() + "defineEvidence( Y, 1 );"
												  + "run(DMP);");	
	}
	
	public void test_Simple_1d3d_DisBN(){
		
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		// No defineEvidence is appended here, unlike the other methods.
		cpsCompiler.compile(new Simple_1d3d_DisBN().getBN() + "run(DMP);");
	}
	
	public void test(){
		
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		
		cpsCompiler.compile(new Simple_1d2c_HybBN().getBN() + 
				 "defineEvidence( X, 2 );"
				+ "run(DMP);"
				);		
	
		
	}
	
	
public void test_total_HybBN(){
		
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		
		cpsCompiler.compile(new Total_HybBN_1().getBN() + 
				 "defineEvidence( R, 2 );"
				+ "run(DMP);"
				);	
		
	}
	
public void test_total_HybBN2(){
	
	CPSCompilerMain cpsCompiler = new CPSCompilerMain();
	cpsCompiler.InitCompiler();
	
	// The run command carries extra arguments, arg(10, 1), which the other DMP runs in this class
	// omit.
	cpsCompiler.compile(new Total_HybBN_2().getBN() + 
			 "defineEvidence( O, 2 );"
			+ "run(DMP, arg(10, 1));"
			);	
	
}


public void test_HybBN_Simple_1(){
	
	CPSCompilerMain cpsCompiler = new CPSCompilerMain();
	cpsCompiler.InitCompiler();
	
	cpsCompiler.compile(new HybBN_Simple_1().getBN() + 
			 "defineEvidence( Y, 25 );"
			+ "run(JT);"
			);	
	
}

public void test_HybBN_Simple_2(){
	
	CPSCompilerMain cpsCompiler = new CPSCompilerMain();
	cpsCompiler.InitCompiler();
	
	// Evidence covers both kinds of node: a number for the continuous Z and the state name c1 for
	// the discrete C.
	cpsCompiler.compile(new HybBN_Simple_2().getBN() + 
			 "defineEvidence( Z, 5.5 );"
			 +"defineEvidence( C, c1 );"
			+ "run(JT);"
			);	
	
}

	
	
	
	/**
	 * Only test_Simple_1d3d_DisBN is run from main.
	 */
	public static void main(String[] args){
		Simple_Test T = new Simple_Test();
		T.test_Simple_1d3d_DisBN();
		
	}
	
	
}
