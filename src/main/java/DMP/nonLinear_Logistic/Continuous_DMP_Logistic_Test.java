/*
 * Tracks how the DMP belief mean of Z responds as evidence on Y moves, where Z is 1 / (1 + Exp(Y,
 * e)) plus small noise. Each evidence value is compiled on a new compiler together with the nNet
 * text, and the Z mean is read from the compiler's edb after the run. The class also holds four
 * mixed discrete-continuous network texts built around a discrete hasAggressiveBehavior node.
 */
package DMP.nonLinear_Logistic;

import hmlp.rs.cps.CPSCompilerMain;

import java.util.ArrayList;
import java.util.List;

import testUtil.Test;

public class Continuous_DMP_Logistic_Test extends Test {
	
	/**
	 * A discrete root with prior True 0.3 / False 0.7. hasWeaponVisible and AAA get the same
	 * 0.3/0.7 table under either parent state, while speedChange and turnRate shift their means
	 * with it (5 vs 1, 15 vs 10). cavitation adds Root(turnRate, 2), Log(speedChange, e) and unit
	 * noise, and CCC takes Log(turnRate, e) plus noise.
	 */
	String simulation4 = new String( 
			new StringBuilder()
			.append("defineNode(hasAggressiveBehavior, Des );")
			.append("{ defineState(Discrete, True, False);p( hasAggressiveBehavior ) = {  True : 0.3; False :0.7; }  }")
			
			.append("defineNode(hasWeaponVisible, Des );")
			.append("{ defineState(Discrete, True, False);p( hasWeaponVisible| hasAggressiveBehavior ) = if ( hasAggressiveBehavior == True ){  True : 0.3; False :0.7; }else if(hasAggressiveBehavior == False) {  True : 0.3; False :0.7; }  }")
			
			.append("defineNode(AAA, Des );")
			.append("{ defineState(Discrete, True, False);p( AAA| hasAggressiveBehavior ) = if ( hasAggressiveBehavior == True ){  True : 0.3; False :0.7; }else if(hasAggressiveBehavior == False) {  True : 0.3; False :0.7; }  }")
			
			.append("defineNode(speedChange, Des);")
			.append("{ defineState(Continuous);p( speedChange | hasAggressiveBehavior ) = if ( hasAggressiveBehavior == True ) {  NormalDist(5, 2); }else if ( hasAggressiveBehavior == False ){  NormalDist(1, 2); }}")
			
			.append("defineNode(turnRate, Des );")
			.append("{ defineState(Continuous);p( turnRate | hasAggressiveBehavior ) = if ( hasAggressiveBehavior == True ) { NormalDist( 15, 3 ); }else if(hasAggressiveBehavior == False) {  NormalDist( 10, 3 ); }  }")
			
			.append("defineNode(cavitation, Des);")
			.append("{ defineState(Continuous);p( cavitation | turnRate, speedChange ) = Root(turnRate,2) + Log( speedChange, e) + NormalDist( 0, 1 ); }")

			.append("defineNode(CCC, Des);")
			.append("{ defineState(Continuous);p( CCC | turnRate ) =   Log( turnRate, e) + NormalDist( 0, 1 ); }")
		
			
			.toString() );
	
	/**
	 * Keeps only the discrete root, turnRate, speedChange and cavitation, with the Root and Log
	 * operands swapped relative to simulation4: Root(speedChange, 2) + Log(turnRate, e).
	 */
	String simulation3 = new String( 
			new StringBuilder()
			.append("defineNode(hasAggressiveBehavior, Des );")
			.append("{ defineState(Discrete, True, False);p( hasAggressiveBehavior ) = {  True : 0.3; False :0.7; }  }")
			
			.append("defineNode(turnRate, Des );")
			.append("{ defineState(Continuous);p( turnRate | hasAggressiveBehavior ) = if ( hasAggressiveBehavior == True ) { NormalDist( 15, 3 ); }else if(hasAggressiveBehavior == False) {  NormalDist( 10, 3 ); }  }")
			
			.append("defineNode(speedChange, Des);")
			.append("{ defineState(Continuous);p( speedChange | hasAggressiveBehavior ) = if ( hasAggressiveBehavior == True ) {  NormalDist(5, 2); }else if ( hasAggressiveBehavior == False ){  NormalDist(1, 2); }}")
			
			.append("defineNode(cavitation, Des);")
			.append("{ defineState(Continuous);p( cavitation | turnRate, speedChange ) = Root(speedChange,2) + Log( turnRate, e) + NormalDist( 0, 1 ); }")

		
			
			.toString() );
	
	
	/**
	 * As simulation3, but cavitation depends on turnRate alone through Log(turnRate, e).
	 */
	String simulation2 = new String( 
			new StringBuilder()
			.append("defineNode(hasAggressiveBehavior, Des );")
			.append("{ defineState(Discrete, True, False);p( hasAggressiveBehavior ) = {  True : 0.3; False :0.7; }  }")
			
			.append("defineNode(turnRate, Des );")
			.append("{ defineState(Continuous);p( turnRate | hasAggressiveBehavior ) = if ( hasAggressiveBehavior == True ) { NormalDist( 15, 3 ); }else if(hasAggressiveBehavior == False) {  NormalDist( 10, 3 ); }  }")
			
			.append("defineNode(speedChange, Des);")
			.append("{ defineState(Continuous);p( speedChange | hasAggressiveBehavior ) = if ( hasAggressiveBehavior == True ) {  NormalDist(5, 2); }else if ( hasAggressiveBehavior == False ){  NormalDist(1, 2); }}")
			
			.append("defineNode(cavitation, Des);")
			.append("{ defineState(Continuous);p( cavitation | turnRate ) = Log( turnRate, e) + NormalDist( 0, 1 ); }")

		
			
			.toString() );
	
	
	/**
	 * Here speedChange depends on both turnRate and the discrete node, multiplying turnRate by a
	 * Normal whose mean is 5 or 1 depending on the state.
	 */
	String simulation = new String( 
			new StringBuilder()
			.append("defineNode(hasAggressiveBehavior, Des );")
			.append("{ defineState(Discrete, True, False);p( hasAggressiveBehavior ) = {  True : 0.3; False :0.7; }  }")
			
			.append("defineNode(turnRate, Des );")
			.append("{ defineState(Continuous);p( turnRate | hasAggressiveBehavior ) = if ( hasAggressiveBehavior == True ) { NormalDist( 15, 3 ); }else if(hasAggressiveBehavior == False) {  NormalDist( 10, 3 ); }  }")
			
			.append("defineNode(speedChange, Des);")
			.append("{ defineState(Continuous);p( speedChange | turnRate, hasAggressiveBehavior ) = if ( hasAggressiveBehavior == True ) { turnRate * NormalDist(5, 2); }else if ( hasAggressiveBehavior == False ){ turnRate * NormalDist(1, 2); }}")
			
			.append("defineNode(cavitation, Des);")
			.append("{ defineState(Continuous);p( cavitation | turnRate ) = Log( turnRate, e) + NormalDist( 0, 1 ); }")

		
			
			.toString() );
	
	
	/**
	 * X1 and X2 have near-zero variance around 10, and Y sums their negatives with tiny noise. The
	 * evidence in test is set on Y itself, which is Z's only parent.
	 */
	String nNet = new String( 
			new StringBuilder()
			.append("defineNode(X1, desc);")
			.append("{ defineState(Continuous);p( X1 ) = NormalDist( 10, 0.00000001 ); }")
			.append("defineNode(X2, desc);")
			.append("{ defineState(Continuous);p( X2 ) = NormalDist( 10, 0.00000001 ); }")
			
			.append("defineNode(Y, desc);")
			.append("{ defineState(Continuous);p( Y | X1, X2  ) = -1*X1 + -1*X2 + NormalDist( 0, 0.00000001 ); }")
			
			.append("defineNode(Z, desc);")
			.append("{ defineState(Continuous);p( Z | Y ) = 1 / (1 + Exp(Y, e)) + NormalDist( 0, 0.0000001 ); }")
			.toString() );
	
	
	//test the current input y. The result is a double value, representing mu prediction
	
	public double test( int y ){
		// Each call builds and initializes its own compiler, so the network is compiled from
		// scratch for every evidence value.
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		
		cpsCompiler.compile(
				new StringBuilder()
				.append(nNet)
				.append("defineEvidence( Y,").append(y).append(" );")
				.append("run(DMP);").toString() );
		
		// Returns only Z's belief mean; its SIGMA is not read.
		return cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.Z.BEL.MU").getMatrixData();
	}
	
	public void test_final(){
			
		List<Double> Zs = new ArrayList<Double>();
		
			for (int y = -10; y<10; y++ ){
				// The loop variable is negated, so evidence runs from Y = 10 down to Y = -9; the
				// first iteration, y = -10, sets Y = 10.
				Zs.add( test(  -y) );
			}
		
		// Prints one mean per line in that descending evidence order.
		for(Double z:Zs)
			System.out.println( z );
		
		
	}
	
	
	public static void main(String[]args){
		Continuous_DMP_Logistic_Test t = new Continuous_DMP_Logistic_Test();
		t.test_final();
	}
}
