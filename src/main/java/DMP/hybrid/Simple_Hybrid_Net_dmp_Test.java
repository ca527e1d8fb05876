/*
 * Compiles the hybrid network text from Simple_1d2c_HybBN followed by a run(DMP) command, all
 * inside the constructor, so constructing the object runs the test.
 */
package DMP.hybrid;

import BN_Model.Simple_1d2c_HybBN;

import hmlp.rs.cps.CPSCompilerMain;

import testUtil.Test;

public class Simple_Hybrid_Net_dmp_Test extends Test{
	public Simple_Hybrid_Net_dmp_Test(){
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		
		cpsCompiler.compile(
				new StringBuilder()
				.append(new Simple_1d2c_HybBN().getBN())
				.append("run(DMP);").toString() );
	}
	
	
	public static void main (String[]arg){
		
		new Simple_Hybrid_Net_dmp_Test();
	}
	
}
