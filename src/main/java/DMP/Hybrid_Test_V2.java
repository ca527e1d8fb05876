/*
 * Checks posterior beliefs of hybrid discrete/continuous networks. Each test method builds a fresh
 * CPSCompilerMain, calls InitCompiler, and compiles one of the script fields with a defineEvidence
 * statement and run(DMP) appended. It then reads values from cpsCompiler.edb under
 * ROOT.ENGINES.DMP.NODES paths and passes each one, with its expected number, to the inherited
 * check. The tests share only the script fields, so their order does not matter. test_final runs
 * all six, and main reaches it through test_All.
 */
package DMP;

import hmlp.rs.cps.CPSCompilerMain;

import testUtil.Test;

public class Hybrid_Test_V2 extends Test{
/**
 * Script with two discrete nodes, L and B, and two continuous nodes, Y and W. W is Y+5 under a1
 * and 2Y+10 under a2, so with Y's mean of 0 the prior means of W are 5 and 10. Node blocks are
 * concatenated with no separator, so each block must close its own braces.
 */
String mk_hybridTest_2d2c_bnet = new String(
		
	
	"defineNode(L, DescriptionA);" +
	"{ " +
	"   defineState(Discrete, b1, b2);" +
	"   p( L ) = { b1:0.5; b2:0.5; }" +
	"}" +
	
	"defineNode(B, DescriptionA);" +
	"{ " +
	"   defineState(Discrete, a1, a2);" +
	"   p( B | L ) = if( L == b1 ) { a1:0.8; a2:0.2; } else if( L == b2 ) { a1:0.3; a2:0.7; }" +
	"}" +
	
	
	
	
	"defineNode(Y, DescriptionY);" +
	"{ " +
	 " defineState(Continuous);" +
	"   p( Y ) = NormalDist( 0, 1 );" +
	"}" +
	
	"defineNode(W, DescriptionW);" +
	"{ " +
	 " defineState(Continuous);" +
	"   p( W | B, Y ) = if( B == a1 )" +
	"	{ " +
	"      Y + NormalDist( 5, 1 );" +
	"	}" +
	"	else if( B == a2 )" +
	"	{ " +
	"       2 * Y + NormalDist( 10, 2 );" +
	"	}" +
	"}" 	
);



/**
 * Same network as mk_hybridTest_2d2c_bnet, except that W's equations are padded with zero terms
 * and unit factors. Its test expects identical beliefs, so (0 + Y) + 0 + ((NormalDist(5,1))*1)
 * must compile to the same result as Y + NormalDist(5,1).
 */
String mk_hybridTest_2d2c_bnet_2 = new String(
		
	
	"defineNode(L, DescriptionA);" +
	"{ " +
	"   defineState(Discrete, b1, b2);" +
	"   p( L ) = { b1:0.5; b2:0.5; }" +
	"}" +
	
	"defineNode(B, DescriptionA);" +
	"{ " +
	"   defineState(Discrete, a1, a2);" +
	"   p( B | L ) = if( L == b1 ) { a1:0.8; a2:0.2; } else if( L == b2 ) { a1:0.3; a2:0.7; }" +
	"}" +
	
	
	
	
	"defineNode(Y, DescriptionY);" +
	"{ " +
	 " defineState(Continuous);" +
	"   p( Y ) = NormalDist( 0, 1 );" +
	"}" +
	
	"defineNode(W, DescriptionW);" +
	"{ " +
	 " defineState(Continuous);" +
	"   p( W | B, Y ) = if( B == a1 )" +
	"	{ " +
	"      (0 + Y)  + 0 + ((NormalDist(5,1))*1);" +
	"	}" +
	"	else if( B == a2 )" +
	"	{ " +
	"       (0 + 2*Y)  + 0 + ((NormalDist(10,2))*1);" +
	"	}" +
	"}" 	
);

/**
 * Chain T -> W -> Z. W has mean -1 under t1 and 1 under t2, and Z = 0.5*W + N(10,1), so Z's mean
 * is 9.5 under t1 and 10.5 under t2.
 */
String mk_poly3clg_demo_Young_bnet = new String(
		"defineNode(T, DescriptionT);" +
			"{ " +
			"   defineState(Discrete, t1, t2);" +
			"   p( T ) = { t1:0.5; t2:0.5; }" +
			"}" +
			
			"defineNode(W, DescriptionW);" +
			"{ " +
			"   defineState(Continuous);" +
			"   p( W | T ) = if( T == t1 ){NormalDist(-1,1); } " +
			"		else if( T == t2 ){NormalDist(1,1); }"  +
			"}" +
			
			"defineNode(Z, DescriptionZ);"+
			"{ " +
			"  defineState(Continuous);" +
			"  p( Z | W ) = 0.5*W + NormalDist( 10, 1 );" +
			"}"
			);


/**
 * Adds a continuous parent Y of mean 10 to W and a discrete child C to T. Z's mean is
 * 0.5*(10-1)=4.5 under t1 and 0.5*(10+1)=5.5 under t2.
 */
String mk_poly5clg_demo_bnet = new String(
		"defineNode(T, DescriptionT);" +
			"{ " +
			"   defineState(Discrete, t1, t2);" +
			"   p( T ) = { t1:0.5; t2:0.5; }" +
			"}" +
			
			"defineNode(C, DescriptionC);" +
			"{ " +
			"   defineState(Discrete, c1, c2);" +
			"   p( C | T ) = if( T == t1 ) { c1:0.8; c2:0.2; } else if( T == t2 ) { c1:0.3; c2:0.7; }" +
			"}" +
			
			"defineNode(Y, DescriptionY);" +
			"{ " +
			 " defineState(Continuous);" +
			"   p( Y ) = NormalDist( 10, 1 );" +
			"}" +
			
			"defineNode(W, DescriptionW);" +
			"{ " +
			 " defineState(Continuous);" +
			"   p( W | T, Y ) = if( T == t1 ){Y + NormalDist(-1,1); } " +
			"		else if( T == t2 ){Y + NormalDist(1,1); }"  +
			"}" +
			
			"defineNode(Z, DescriptionZ);"+
			"{ " +
			"  defineState(Continuous);" +
			"  p( Z | W ) = 0.5*W + NormalDist( 0, 1 );" +
			"}"
			);


/**
 * K is a parent of both Y and W, so evidence on W or Z couples T, K and Y. The uneven priors (t1
 * 0.3, k1 0.8) keep the expected beliefs away from 0.5.
 */
String mk_poly5clg_demo_bnet_Connected = new String(
		"defineNode(T, DescriptionT);" +
			"{ " +
			"   defineState(Discrete, t1, t2);" +
			"   p( T ) = { t1:0.3; t2:0.7; }" +
			"}" +
			
			"defineNode(K, DescriptionK);" +
			"{ " +
			"   defineState(Discrete, k1, k2);" +
			"   p( K ) = { k1:0.8; k2:0.2; }" +
			"}" +
			
			"defineNode(Y, DescriptionY);" +
			"{ " +
			"		defineState(Continuous);" +
			"		p( Y | K ) = if( K == k1 ) { NormalDist( -1, 1 ); }" +
			"                   else if( K == k2 ) { NormalDist( 1, 1 ); }" +
			"}" +
			
			
			"defineNode(W, DescriptionW);" +
			"{ " +
			 " defineState(Continuous);" +
			"   p( W | T, K, Y ) = if( T == t1 && K == k1 ){1*Y + NormalDist(2,1); } " +
			"		else if( T == t1 && K == k2 ){1*Y + NormalDist(-2,1); }"  +
			"		else if( T == t2 && K == k1 ){1*Y + NormalDist(1,1); }"  +
			"		else if( T == t2 && K == k2 ){1*Y + NormalDist(0,1); }"  +
			"}" +
			
			"defineNode(Z, DescriptionZ);"+
			"{ " +
			"  defineState(Continuous);" +
			"  p( Z | W ) = 0.5*W + NormalDist( 0, 1 );" +
			"}"
			);


/**
 * Evidence W=2 lies nearer the a1 mean of 5 than the a2 mean of 10. This fits a1's expected belief
 * rising from its prior of 0.5*0.8+0.5*0.3 = 0.55 to 0.978820.
 */
public void mk_hybridTest_2d2c_bnet_test(){
   CPSCompilerMain cpsCompiler = new CPSCompilerMain();
   
   // Every test calls InitCompiler before compile, and each builds its own compiler instance
   // rather than reusing one.
   cpsCompiler.InitCompiler();
   
   // Evidence and the run command come after the model text, so W is already defined when
   // defineEvidence names it.
   cpsCompiler.compile( mk_hybridTest_2d2c_bnet + "defineEvidence( W, 2 );"+  "run(DMP);");
   
   // Discrete beliefs are read per state through getNext and getData. Continuous beliefs are read
   // from BEL.MU and BEL.SIGMA through getMatrixData.
   check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.L.BEL").getNext("b1").getData(),0.716576);
   check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.B.BEL").getNext("a1").getData(),0.978820);
   check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.Y.BEL.MU").getMatrixData(),-1.524710);
   check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.Y.BEL.SIGMA").getMatrixData(),0.524687);

}
public void mk_hybridTest_2d2c_bnet_test_2(){
	   CPSCompilerMain cpsCompiler = new CPSCompilerMain();
	   
	   cpsCompiler.InitCompiler();
	   
	   // The expected numbers match mk_hybridTest_2d2c_bnet_test exactly, so any difference in how
	   // the padded equations are handled shows up here.
	   cpsCompiler.compile( mk_hybridTest_2d2c_bnet_2 + "defineEvidence( W, 2 );"+  "run(DMP);");
	   check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.L.BEL").getNext("b1").getData(),0.716576);
	   check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.B.BEL").getNext("a1").getData(),0.978820);
	   check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.Y.BEL.MU").getMatrixData(),-1.524710);
	   check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.Y.BEL.SIGMA").getMatrixData(),0.524687);

	}

public void mk_poly3clg_demo_Young_bnet_test(){
	 CPSCompilerMain cpsCompiler = new CPSCompilerMain();
	   
	   cpsCompiler.InitCompiler();
	   
	   // Z=2 is below both conditional means, 9.5 and 10.5, but closer to 9.5. This fits t1's
	   // expected belief of 0.998341 and W's mean being pulled down to about -4.
	   cpsCompiler.compile( mk_poly3clg_demo_Young_bnet + "defineEvidence( Z, 2 );"+  "run(DMP);");
	   	   
	   
	   check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.T.BEL").getNext("t1").getData(),0.998341);
	   check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.W.BEL.MU").getMatrixData(),-3.997350);
	   check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.W.BEL.SIGMA").getMatrixData(),0.804239);
	   
}

public void mk_poly5clg_demo_bnet_test(){
	 CPSCompilerMain cpsCompiler = new CPSCompilerMain();
	   
	   cpsCompiler.InitCompiler();
	   
	   // Z=2 is closer to t1's mean of 4.5 than to t2's mean of 5.5, so t1 is expected above 0.5
	   // (0.880797). C's c1 belief follows from T through the 0.8 and 0.3 table entries.
	   cpsCompiler.compile( mk_poly5clg_demo_bnet + "defineEvidence( Z, 2 );"+  "run(DMP);");
	   
	   check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.T.BEL").getNext("t1").getData(),0.880797);
	   check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.C.BEL").getNext("c1").getData(),0.740399);
	   
	   check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.Y.BEL.MU").getMatrixData(),9.126930);
	   check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.Y.BEL.SIGMA").getMatrixData(),0.844999);
	   check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.W.BEL.MU").getMatrixData(),7.492270);
	   check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.W.BEL.SIGMA").getMatrixData(),1.51999);	   	   
}

public void mk_poly5clg_demo_bnet_Connected_test(){

	 CPSCompilerMain cpsCompiler = new CPSCompilerMain();
	   
	   cpsCompiler.InitCompiler();
	   
	   // Here the evidence is on W itself, the node that T, K and Y all feed.
	   cpsCompiler.compile( mk_poly5clg_demo_bnet_Connected + "defineEvidence( W, 2 );"+  "run(DMP);");
	   check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.T.BEL").getNext("t1").getData(),0.412736);
	   check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.K.BEL").getNext("k1").getData(),0.898263);
	   check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.Y.BEL.MU").getMatrixData(),-0.050799);
	   check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.Y.BEL.SIGMA").getMatrixData(),0.743017);
	   // With W fixed at 2, Z's expected mean is 0.5*2 + 0 = 1.0, and its expected sigma equals
	   // the noise parameter, 1.0.
	   check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.Z.BEL.MU").getMatrixData(),1.0);
	   check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.Z.BEL.SIGMA").getMatrixData(),1.0);
}
public void mk_poly5clg_demo_bnet_Connected_test_2(){
	 CPSCompilerMain cpsCompiler = new CPSCompilerMain();
	   
	   cpsCompiler.InitCompiler();
	   
	   // Same network with evidence on Z instead of W, so W is now checked as a continuous belief
	   // rather than held at a value.
	   cpsCompiler.compile( mk_poly5clg_demo_bnet_Connected + "defineEvidence( Z, 2 );"+  "run(DMP);");
	   check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.T.BEL").getNext("t1").getData(),0.361127);
	   check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.K.BEL").getNext("k1").getData(),0.829239);
	   check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.Y.BEL.MU").getMatrixData(),-0.0747527);
	   check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.Y.BEL.SIGMA").getMatrixData(),1.259350);
	   check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.W.BEL.MU").getMatrixData(),1.665480);
	   check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.W.BEL.SIGMA").getMatrixData(),1.793440);

}
/**
 * Runs the six checks in a fixed order. None of them depends on another, since each starts its own
 * compiler.
 */
public void test_final(){
	mk_hybridTest_2d2c_bnet_test();
	
	mk_hybridTest_2d2c_bnet_test_2();
	mk_poly5clg_demo_bnet_test();
	mk_poly3clg_demo_Young_bnet_test();
	mk_poly5clg_demo_bnet_Connected_test();
	mk_poly5clg_demo_bnet_Connected_test_2();
	
}

public void test_All(){
	test_final();
	
	
	
}
public static void main(String[] args){
	Hybrid_Test_V2 t = new Hybrid_Test_V2();
	t.test_All();
}
}
