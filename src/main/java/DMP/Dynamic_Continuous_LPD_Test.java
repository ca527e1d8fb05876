/*
 * Runs DMP on two variants of a dynamic hybrid network built with argument 3, one from
 * Dynamic_HybBN_with_IsFirst and one from its four-state counterpart, under identical evidence.
 * IsFirst0 to IsFirst3 are fixed to N or Y, and O0 to O2 are fixed to 0, 1 and 2. Neither run
 * reads results back.
 */
package DMP;

import BN_Model.Dynamic_HybBN_with_IsFirst;
import BN_Model.Dynamic_HybBN_with_IsFirst_4states;

import hmlp.rs.cps.CPSCompilerMain;

import testUtil.Test;

public class Dynamic_Continuous_LPD_Test extends Test {
	public void run() {
		
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		// run passes arg(10, 2) to DMP, whereas run2 calls run(DMP) with no arguments; main calls
		// only run2.
		cpsCompiler.compile(
				new Dynamic_HybBN_with_IsFirst().getBN(3) +
				"defineEvidence( IsFirst0, N );" +
				"defineEvidence( IsFirst1, Y );" +
				"defineEvidence( IsFirst2, N );" +
				"defineEvidence( IsFirst3, N );" +
				"defineEvidence( O0, 0 );" +
				"defineEvidence( O1, 1 );" +
				"defineEvidence( O2, 2 );" +
				"run(DMP, arg(10, 2));"
		);

	}

	
	public void run2() {
		
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile(
				new Dynamic_HybBN_with_IsFirst_4states().getBN(3) +
				"defineEvidence( IsFirst0, N );" +
				"defineEvidence( IsFirst1, Y );" +
				"defineEvidence( IsFirst2, N );" +
				"defineEvidence( IsFirst3, N );" +
				"defineEvidence( O0, 0 );" +
				"defineEvidence( O1, 1 );" +
				"defineEvidence( O2, 2 );" +
				"run(DMP);"
		);
	}
	public static void main(String[] args) {
		Dynamic_Continuous_LPD_Test T = new Dynamic_Continuous_LPD_Test();
		T.run2();
	}

}
