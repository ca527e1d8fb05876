/*
 * Runs likelihood weighting on a two-parent continuous network where Y is Power(Power(X2, 2), 2)
 * plus X1 and Normal(0, 100) noise, with evidence fixed on Y.
 */
package DMP.nonLinear_Logistic;

import hmlp.rs.cps.CPSCompilerMain;

import java.util.ArrayList;
import java.util.List;

import testUtil.Test;

public class Continuous_DMP_two_Xs_test extends Test {
	
	String nNet = new String( 
			new StringBuilder()
			.append("defineNode(X1, desc);")
			.append("{ defineState(Continuous);p( X1 ) = NormalDist( 10, 100 ); }")
			.append("defineNode(X2, desc);")
			.append("{ defineState(Continuous);p( X2 ) = NormalDist( 10, 100 ); }")
			
			.append("defineNode(Y, desc);")
			.append("{ defineState(Continuous);p( Y | X1, X2 ) = Power(Power(X2, 2), 2) + X1 + NormalDist( 0, 100 ); }")
			
			.toString() );
	
	//run likelihood weighting with evidence Y = y
	
	public void test( int y, List<Double> MUs, List<Double> Sigmas){
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		
		// arg(2000000, 1000000) is passed to LW as written. No belief is read back, so MUs and
		// Sigmas stay as the caller gave them.
		cpsCompiler.compile(
				new StringBuilder()
				.append(nNet)
				.append("defineEvidence( Y,").append(y).append(" );")
				.append("run(LW, arg(2000000, 1000000));").toString() );
	}
	
	public void test_final(){
		List<Double> MUs = new ArrayList<Double>();
		List<Double> Sigmas = new ArrayList<Double>();
			// Only a single evidence value, Y = 500, is run.
			test( 500, MUs, Sigmas);
		
	}
	
	
	
	public static void main(String[]args){
		Continuous_DMP_two_Xs_test t = new Continuous_DMP_two_Xs_test();
		t.test_final();
	}
}
