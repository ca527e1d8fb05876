/*
 * Compiles the network text returned by KalmanFilter_ConBN_2, adds evidence O1=1 and O2=2, and
 * runs DMP; nothing is checked afterwards.
 */
package DMP;

import BN_Model.KalmanFilter_ConBN_2;

import hmlp.rs.cps.CPSCompilerMain;

import testUtil.Test;

public class Scheduled_DMP_Test extends Test{

	public void run(){
		
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile (new KalmanFilter_ConBN_2().getBN() + 
				"defineEvidence( O1, 1 );"+"defineEvidence( O2, 2 );"
				+ "run(DMP);"
		);		
	
				
	}
	
	public static void main(String[] args){
		Scheduled_DMP_Test T = new Scheduled_DMP_Test();
		T.run();
		
	}
	
}
