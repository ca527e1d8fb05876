/*
 * Compiles a two-node script network followed by the DMP run command. X1 is uniform over four
 * states, and every row of Y | X1 is uniform too, so Y's table does not vary with X1.
 */
package LorsaNia;

import hmlp.rs.cps.CPSCompilerMain;

import java.util.ArrayList;
import java.util.List;

import testUtil.Test;

public class Discrete_NonLinear_Test extends Test {
	String nNet = new String(
			"defineNode(X1, Desc);"+
					"{ "+
					"defineState(Discrete, I1, I2, I3, I4);" +
					"p( X1 ) = { I1 : 0.25; I2 : 0.25; I3 : 0.25; I4 : 0.25; }; " +
					"}"+
			
			"defineNode(Y, Desc);"+
			"{ "+
			"defineState(Discrete, I1, I2, I3, I4);" +
			"p( Y | X1 ) = "+ 
			
			"if (X1 == I1){"+
				" I1 : 0.25; I2 : 0.25; I3 : 0.25; I4 : 0.25; " + 
			"}"+
			" else if (X1 == I2){" +
				" I1 : 0.25; I2 : 0.25; I3 : 0.25; I4 : 0.25; " +
			"}"+
			" else if (X1 == I3){" +
				" I1 : 0.25; I2 : 0.25; I3 : 0.25; I4 : 0.25; " +
			"}"+
			" else if (X1 == I4){" +
				" I1 : 0.25; I2 : 0.25; I3 : 0.25; I4 : 0.25; " +
			"}"+
			"}"
	);
	
	/**
	 * The argument y is never read and the result is always 1. The twenty calls in test_final,
	 * with arguments 10 down to -9, therefore print twenty values of 1.0.
	 */
	public double test(int y) {
		
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile(nNet+"run(DMP);");
		return 1;
	}
	
	public void test_final(){
		List<Double> Zs = new ArrayList<Double>();
		for(int y=-10; y<10; y++){
			Zs.add(test(-y));
		}
		for (Double z: Zs){
			System.out.println(z);
		}
	}

	public static void main(String[] args) {
		Discrete_NonLinear_Test t = new Discrete_NonLinear_Test();
		t.test(1);
	}
}
