/*
 * Builds a small hybrid fusion network as script text and runs inference on it using fixed
 * readings. The constructor fills low_data_fusion_net with a discrete node A and three continuous
 * children W, Y and Z. Each child is normal, with a mean chosen by A's state. test_1 appends
 * evidence and run(DMP), then compiles the result on a freshly initialised compiler.
 */
package HERALD;

import hmlp.rs.cps.CPSCompilerMain;

import testUtil.Test;

public class Hybrid_Low_Level_Fusion extends Test {
	
	
	String low_data_fusion_net = "";
	
	/**
	 * The noise text is pasted unchanged as the second NormalDist argument in all nine branches,
	 * so it has to be something the script accepts there, such as "1.5".
	 */
	public Hybrid_Low_Level_Fusion(String noise)
	{
		low_data_fusion_net = new String(      
				"defineNode(A, DescriptionA);"
				+ "{ defineState(Discrete, tracked, wheeled, human);"
				+ "p( A ) = { tracked:0.34; wheeled:0.33; ; human:0.33; } }"
				
				
				+ "defineNode(W, DescriptionW);"
				+ "{ defineState(Continuous);"	
				+ "p( W | A ) = " 
				+ "if( A == human ) { NormalDist( 2, " + noise + "  ); } "
				+ " else if( A == wheeled ){ NormalDist( 5,  " + noise + "  ); } "
				+ " else if( A == tracked ){ NormalDist( 8,  " + noise + "  ); } "
			    + "}"
			    

			    + "defineNode(Y, DescriptionZ);"
			    + "{ defineState(Continuous);"	
			    + "p( Y | A ) = "
			    + "if( A == human ) { NormalDist( 0,  " + noise + "  ); } "
			    + " else if( A == wheeled ){ NormalDist( 10,  " + noise + "  ); } "
			    + " else if( A == tracked ){ NormalDist( 20,  " + noise + "  ); } "
			    + "}"

			    + "defineNode(Z, DescriptionZ);"
			    + "{ defineState(Continuous);"	
			    + "p( Z | A ) = "
			    + "if( A == human ) { NormalDist( 5,  " + noise + "  ); } "
			    + " else if( A == wheeled ){ NormalDist( 15,  " + noise + "  ); } "
			    + " else if( A == tracked ){ NormalDist( 20,  " + noise + "  ); } "
			    + "}"
				);
		
		
		
	}
	
	public void test_1()
	{
		CPSCompilerMain cpsCompiler = new CPSCompilerMain(); 
		cpsCompiler.InitCompiler();    
		
		// Each reading lies between the human and wheeled means: W 3.1 is between 2 and 5, Y 5.4
		// is between 0 and 10, and Z 8.0 is between 5 and 15.
		String netstr = new String( 
				low_data_fusion_net + 
				"defineEvidence( W, 3.1 );"
		        + "defineEvidence( Y, 5.4 );"
		        + "defineEvidence( Z, 8.0 );"
		        + "run(DMP);");      
		
		cpsCompiler.compile(netstr);
		
	}
	

	
	
}
