/*
 * Exercises EquationOperator.convert on equations that the compiler has stored. Each test compiles
 * testNet or testNet2, adding a continuous node whose equation mentions a chosen variable, where
 * needed. It then fetches that node's EQUATION entry from cpsCompiler.edb and passes it to convert
 * along with one or two variable names. No result is checked: some tests print the returned
 * EDBUnit with the prefix "Inv ", and main runs only test7.
 */
package DMP;

import hmlp.rs.cps.CPSCompilerMain;
import hmlp.rs.cps.EquationOperator;
import hmlp.rs.cps.datastructure.EDBUnit;

import testUtil.Test;

public class InverseFunction_Test extends Test{
	
	/**
	 * Base network of discrete T and D and continuous U and X, to which test1 through test6 each
	 * append a node E. X is U shifted by +5 or -5, depending on D.
	 */
	String testNet = new String(
			"defineNode(T, DescriptionT);" +
			"{ " +
			"   defineState(Discrete, 1,2);" +
			"   p( T ) = { 1:0.5; 2:0.5; }" +
			"}" +
			
			"defineNode(D, DescriptionD);" +
			"{ " +
			"   defineState(Discrete,"
			+ " 1,2 "
			+ ");" +
			"   p( D | T ) = if"+
			"( 1 )" +
			" { 1:0.3; 2:0.7;}" +
		    "else if( 2 ) { 1:0.6; 2:0.4 ;" +
			"} }" +
			
			"defineNode(U, DescriptionU);" +
			"{ " +
			"   defineState(Continuous);" +
			"   p( U ) = NormalDist( 30, 2); }" +
			
			
			"defineNode(X, DescriptionX);" +
			"{ " +
			 " defineState(Continuous);" +
			"   p( X | D, U ) = if" +
			"( D == 1 ) {U + 5 + NormalDist( 0, 1 );}" +
			" else if( D == 2 ) {U - 5 + NormalDist( 0, 1 );} }");
	
	/**
	 * Two independent continuous roots, U and Y, and a child X equal to their sum plus noise.
	 * test7 compiles it with run(DMP) and converts X's equation.
	 */
	String testNet2 = new String(
			"defineNode(U, DescriptionU);" +
					"{ " +
					   " defineState(Continuous);" +
					   "p( U ) = NormalDist( 30, 2); }" +
					"defineNode(Y, DescriptionU);" +
					"{ " +
					"   defineState(Continuous);" +
					"   p( Y ) = NormalDist( 30, 2); }" +
			"defineNode(X, DescriptionX);" +
					"{ " +
					 " defineState(Continuous);" +
					"   p( X | Y, U ) = 1*Y + 1* U + NormalDist(0, 0.1); }");
					
	
	/**
	 * E's equation is linear in X, 3 * X - 2, and X is the name handed to convert.
	 */
	public void test1(){
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile(  testNet + "defineNode(E, DescriptionE);"+
				"{ " +
				 " defineState(Continuous);"+
				"   p( E | X ) =  3 * X - 2; }");
		
		// The equation is read from ROOT.NODES.E.EQUATION, so E must be defined by the compile
		// call above. The returned value is discarded.
		EquationOperator e = new EquationOperator();
		e.convert(cpsCompiler.edb.get("ROOT.NODES.E.EQUATION"), "X");	
	}
	
	public void test2(){
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile(  testNet + "defineNode(E, DescriptionE);"+
				"{ " +
				 " defineState(Continuous);"+
				"   p( E | X ) =  Root( X, 2 ) + 6; }");
	
	
		EquationOperator e = new EquationOperator();
		e.convert(cpsCompiler.edb.get("ROOT.NODES.E.EQUATION"), "X");	
	}
	
	public void test3(){
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile(  testNet + "defineNode(E, DescriptionE);"+
				"{ " +
				 " defineState(Continuous);"+
				"   p( E | X ) =  Exp( Root( X, 3 ), e ); }");
	
	
		EquationOperator e = new EquationOperator();
		e.convert(cpsCompiler.edb.get("ROOT.NODES.E.EQUATION"), "X");	
	}
	
	public void test4(){
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile(  testNet + "defineNode(E, DescriptionE);"+
				"{ " +
				 " defineState(Continuous);"+
				"   p( E | X ) =  Root(R, 2) * Log( X, e ) - C; }");
	
		
		EquationOperator e = new EquationOperator();
		EDBUnit r=	e.convert(cpsCompiler.edb.get("ROOT.NODES.E.EQUATION"), "X");	
		r.print("Inv ");
	}

	public void test5(){
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile(  testNet  + "defineNode(E, DescriptionE);"+
				"{ " +
				 " defineState(Continuous);"+
				"   p( E | X ) =  5 * X + R * 3; }");
	
		
		EquationOperator e = new EquationOperator();
		e.convert(cpsCompiler.edb.get("ROOT.NODES.E.EQUATION"), "X");	
		
	}
	
	/**
	 * This script starts with defineInferenceEngine( DMP ) and gives E two parents, X and the
	 * discrete T. It then uses the three-argument convert with the names T and Y.
	 */
	public void test6(){
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile(  "defineInferenceEngine( DMP );" + testNet
				+ "defineNode(E, DescriptionE);"+
				"{ " +
				 " defineState(Continuous);"+
				"   p( E | X, T ) =  X - 2 * T;}");
	
	// Prints the stored equation before conversion so it can be compared with the printed result.
	cpsCompiler.edb.get("ROOT.NODES.E.EQUATION").print("");
		EquationOperator e = new EquationOperator();
		EDBUnit r=	e.convert(cpsCompiler.edb.get("ROOT.NODES.E.EQUATION"), "T", "Y");	
	
		r.print("Inv ");
	}
	
	public void test7(){
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		// Unlike test1 through test6, this test appends no node and runs DMP on testNet2.
		cpsCompiler.compile(testNet2 + "run(DMP);");
		
			// Prints the whole database tree from ROOT before converting.
			cpsCompiler.edb.get("ROOT").print("");
			EquationOperator e = new EquationOperator();
			// Passes X's equation from ROOT.NODES.X.EQUATION to convert with the names U and X.
			EDBUnit r=	e.convert(cpsCompiler.edb.get("ROOT.NODES.X.EQUATION"), "U", "X");	
			r.print("Inv ");
	
	
	}
	public static void main(String[] args){
		InverseFunction_Test t = new InverseFunction_Test();
		
		t.test7();
		
	}

	

}
