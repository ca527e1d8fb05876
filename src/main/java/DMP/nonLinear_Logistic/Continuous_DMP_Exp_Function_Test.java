/*
 * Sweeps evidence on Y across twenty integer values, running DMP on a fresh compiler each time and
 * collecting the belief mean and SIGMA of Z. Z combines Exp(Y, e) with X2 and noise. Results print
 * as one tab-separated line per evidence value.
 */
package DMP.nonLinear_Logistic;

import hmlp.rs.cps.CPSCompilerMain;

import java.util.ArrayList;
import java.util.List;

import testUtil.Test;

public class Continuous_DMP_Exp_Function_Test extends Test {

/**
 * X1 has a tiny variance, so it acts almost as a constant 10 feeding Y.
 */
String 	nNet = new String( 
new StringBuilder()
.append("defineNode(X1, desc);")
.append("{ defineState(Continuous);p( X1 ) = NormalDist( 10, 0.00000001 ); }")
.append("defineNode(X2, desc);")
.append("{ defineState(Continuous);p( X2 ) = NormalDist( 10, 0.5 ); }")

.append("defineNode(Y, desc);")
.append("{ defineState(Continuous);p( Y | X1 ) = -1*X1 + NormalDist( 0, 0.1 ); }")

.append("defineNode(Z, desc);")
.append("{ defineState(Continuous);p( Z | Y, X2 ) = Exp(Y, e) + X2 + NormalDist( 0, 0.1 ); }")
.toString() );
	
	
	//run DMP with evidence Y = y and record Z's belief mean and variance
	
	public void test( int y, List<Double> MUs, List<Double> Sigmas){
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		
		cpsCompiler.compile(
				new StringBuilder()
				.append(nNet)
				.append("defineEvidence( Y,").append(y).append(" );")
				.append("run(DMP);").toString() );
		
		// Both lists get one entry per call, so the same index in MUs and Sigmas refers to the
		// same evidence value.
		MUs.add(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.Z.BEL.MU").getMatrixData());
		
		Sigmas.add(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.Z.BEL.SIGMA").getMatrixData());
	}
	
	public void test_final(){
		List<Double> MUs = new ArrayList<Double>();
		List<Double> Sigmas = new ArrayList<Double>();
		// Runs y = -10 through 9, so the first printed line is for Y = -10.
		for (int y = -10; y<10; y++ ){
			test(y, MUs, Sigmas);
		}
		
		for( int i = 0 ; i < MUs.size(); i++){
			Double mu = MUs.get(i);
			Double sigma = Sigmas.get(i);
			System.out.println(mu +"\t"+ sigma);
			
		}
		
		
	}
	
	
	
	public static void main(String[]args){
		Continuous_DMP_Exp_Function_Test t = new Continuous_DMP_Exp_Function_Test();
		t.test_final();
	}
}
