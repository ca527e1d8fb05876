/*
 * Compiles the network returned by HybBN_Two_DiscreteParent_to_One_ContinuousChild with evidence
 * V=90, then runs DMP with arg(4, 2); nothing is checked.
 */
package DMP;

import BN_Model.HybBN_Two_DiscreteParent_to_One_ContinuousChild;

import hmlp.rs.cps.CPSCompilerMain;

public class Simple_Test2{
	
	public void test(){
		
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		
		cpsCompiler.compile(new HybBN_Two_DiscreteParent_to_One_ContinuousChild().getBN() + 
				 "defineEvidence( V, 90 );"
				+ "run(DMP, arg(4, 2));"
				);	
	
		
	}
	
	public static void main(String[] args){
		Simple_Test2 T = new Simple_Test2();
		T.test();
		
	}

}
