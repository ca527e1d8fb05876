/*
 * Variant of the low-level fusion net with the states LandLiving, LandNonLiving and AirNonLiving
 * and only two continuous children, W and Y. Noise is spliced into every NormalDist in the same
 * way. test_1 appends two readings and run(DMP), then compiles the result on a new compiler.
 */
package HERALD;

import hmlp.rs.cps.CPSCompilerMain;

import testUtil.Test;

public class Hybrid_Low_Level_Fusion_v2 extends Test {
	
	
	String low_data_fusion_net = "";
	
	public Hybrid_Low_Level_Fusion_v2(String noise)
	{
		low_data_fusion_net = new String(      
				"defineNode(A, DescriptionA);"
				+ "{ defineState(Discrete, LandLiving, LandNonLiving, AirNonLiving);"
				+ "p( A ) = { LandLiving:0.34; LandNonLiving:0.33; ; AirNonLiving:0.33; } }"
				
				
				+ "defineNode(W, DescriptionW);"
				+ "{ defineState(Continuous);"	
				+ "p( W | A ) = " 
				+ "if( A == LandLiving ) { NormalDist( 2, " + noise + "  ); } "
				+ " else if( A == LandNonLiving ){ NormalDist( 5,  " + noise + "  ); } "
				+ " else if( A == AirNonLiving ){ NormalDist( 8,  " + noise + "  ); } "
			    + "}"
			    

			    + "defineNode(Y, DescriptionZ);"
			    + "{ defineState(Continuous);"	
			    + "p( Y | A ) = "
			    + "if( A == LandLiving ) { NormalDist( 300,  " + noise + "  ); } "
			    + " else if( A == LandNonLiving ){ NormalDist( 280,  " + noise + "  ); } "
			    + " else if( A == AirNonLiving ){ NormalDist( 230,  " + noise + "  ); } "
			    + "}"

			  		);
		
		
		
	}
	
	
	public void test_1()
	{
		CPSCompilerMain cpsCompiler = new CPSCompilerMain(); 
		cpsCompiler.InitCompiler();    
		
		// W 5.1 is closest to the LandNonLiving mean of 5. Y 270.4 is 9.6 below 280, 29.6 below
		// 300 and 40.4 above 230, so it also sits nearest LandNonLiving.
		String netstr = new String( 
				low_data_fusion_net + 
				"defineEvidence( W, 5.1 );"
		        + "defineEvidence( Y, 270.4 );"
		        + "run(DMP);");      
		
		cpsCompiler.compile(netstr);
		
	}
	

	
	
}
