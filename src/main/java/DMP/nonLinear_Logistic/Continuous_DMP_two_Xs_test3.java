/*
 * Runs the junction tree engine on a network where Y is the product X1 * X2 of two root Normal
 * nodes plus Normal(0, 20) noise, with evidence on Y.
 */
package DMP.nonLinear_Logistic;

import hmlp.rs.cps.CPSCompilerMain;

import java.util.ArrayList;
import java.util.List;

import testUtil.Test;

public class Continuous_DMP_two_Xs_test3 extends Test {
	
	String nNet = new String( 
			new StringBuilder()
			.append("defineNode(X1, desc);")
			.append("{ defineState(Continuous);p( X1 ) = NormalDist( 5, 6 ); }")
			.append("defineNode(X2, desc);")
			.append("{ defineState(Continuous);p( X2 ) = NormalDist( 7, 8 ); }")
			
			.append("defineNode(Y, desc);")
			.append("{ defineState(Continuous);p( Y | X1, X2 ) = X1 * X2 + NormalDist( 0, 20 ); }")
			
			.toString() );
	
	//run the junction tree engine with evidence Y = y
	
	public void test( int y, List<Double> MUs, List<Double> Sigmas){
		// Each call builds and initializes its own compiler; test_final calls it once with Y = 7.
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		
		cpsCompiler.compile(
				new StringBuilder()
				.append(nNet)
				.append("defineEvidence( Y,").append(y).append(" );")
				.append("run(JT);").toString() );
	}
	
	public void test_final(){
		List<Double> MUs = new ArrayList<Double>();
		List<Double> Sigmas = new ArrayList<Double>();
		test( 7, MUs, Sigmas);
	}
	
	
	
	public static void main(String[]args){
		Continuous_DMP_two_Xs_test3 t = new Continuous_DMP_two_Xs_test3();
		t.test_final();
	}
}
