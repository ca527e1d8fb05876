/*
 * Runs the junction tree engine on one-parent continuous networks, with every call sharing one
 * compiler that is created as a field and initialized in the constructor. The test_ok methods
 * compile nNet, where Y adds Log(X1, e) to Normal noise, and compare belief MU and SIGMA against
 * fixed values through check. test and test_final use nNet2, where Y adds X1 itself. main calls
 * only test_final.
 */
package DMP.nonLinear_Logistic;

import hmlp.rs.cps.CPSCompilerMain;

import java.util.ArrayList;
import java.util.List;

import testUtil.Test;

public class Continuous_DMP_two_Xs_test2 extends Test {
	
	/**
	 * Field initializers run before the constructor body, so the compiler exists by the time
	 * InitCompiler is called.
	 */
	CPSCompilerMain cpsCompiler = new CPSCompilerMain();
	public Continuous_DMP_two_Xs_test2(){
		cpsCompiler.InitCompiler();
	}
	String nNet = new String( 
			new StringBuilder()
			.append("defineNode(X1, desc);")
			.append("{ defineState(Continuous);p( X1 ) = NormalDist( 5, 6 ); }")
			
			.append("defineNode(Y, desc);")
			.append("{ defineState(Continuous);p( Y | X1 ) = Log(X1, e) + NormalDist( 7, 8 ); }")
			.toString() );
	
	String nNet2 = new String( 
			new StringBuilder()
			.append("defineNode(X1, desc);")
			.append("{ defineState(Continuous);p( X1 ) = NormalDist( 5, 6 ); }")
			
			.append("defineNode(Y, desc);")
			.append("{ defineState(Continuous);p( Y | X1 ) = X1 + NormalDist( 7, 8 ); }")
			.toString() );
	
	//run the junction tree engine on nNet2 with evidence Y = y
	
	public void test( int y, List<Double> MUs, List<Double> Sigmas){
		
		
		cpsCompiler.compile(
				new StringBuilder()
				.append(nNet2)
				.append("defineEvidence( Y,").append(y).append(" );")
				.append("run(JT);").toString() );
	}
	
	public void test_final(){
		List<Double> MUs = new ArrayList<Double>();
		List<Double> Sigmas = new ArrayList<Double>();
		test( 3, MUs, Sigmas);
	}
	
	
	public void test_ok3(){
		cpsCompiler.compile(
				new StringBuilder()
				.append(nNet)
				.append("defineEvidence( Y,").append(8).append(" );")
				.append("run(JT);").toString() );
		
		
		// With evidence Y = 8, the expected posterior mean of X1 moves from its prior 5 to about
		// 5.08.
		check( Double.valueOf( cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.X1.BEL.MU").getMatrixData() )
				,  Double.valueOf(  5.0797497 ));
		
		check( Double.valueOf( cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.X1.BEL.SIGMA").getMatrixData() )
				,  Double.valueOf(   5.97352766 ));
	}
	
	public void test_ok2(){
		cpsCompiler.compile(
				new StringBuilder()
				.append(nNet)
				.append(" ")
				.append("run(JT);").toString() );
		
		
		check( Double.valueOf( cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.Y.BEL.MU").getMatrixData() )
				,  Double.valueOf( 8.4459563 ));
		
		check( Double.valueOf( cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.Y.BEL.SIGMA").getMatrixData() )
				,  Double.valueOf( 8.44428968 ));
	}
	
	public void test_ok1(){
		cpsCompiler.compile(
				new StringBuilder()
				.append(nNet)
				.append("defineEvidence( X1,").append(8).append(" );")
				.append("run(JT);").toString() );
		
		// With X1 fixed at 8, the expected mean is 7 + ln 8 = 7 + 2.07944154 = 9.07944154, and the
		// expected SIGMA is the noise term's 8.
		check( Double.valueOf( cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.Y.BEL.MU").getMatrixData() )
				,  Double.valueOf( 9.07944154 ));
		
		check( Double.valueOf( cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.Y.BEL.SIGMA").getMatrixData() )
				,  Double.valueOf(  8.0 ));
	}
	
	
	public static void main(String[]args){
		Continuous_DMP_two_Xs_test2 t = new Continuous_DMP_two_Xs_test2();
		t.test_final();
	}
	
}
