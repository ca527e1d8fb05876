/*
 * Builds hybrid Bayesian networks of discrete and continuous nodes as script text, runs each
 * through the CPS compiler with evidence and the DMP engine, and reads back beliefs to test them.
 * Each test creates a fresh CPSCompilerMain, calls InitCompiler, then passes compile one script: a
 * network string from the fields, then defineEvidence statements, then run(DMP). Beliefs are read
 * from the compiler's edb under ROOT.ENGINES.DMP.NODES.<node>.BEL, with discrete entries keyed by
 * state and continuous nodes under MU and SIGMA. test_final and test_All chain a subset of the
 * tests, and main runs one of them directly.
 */
package DMP;

import hmlp.rs.cps.CPSCompilerMain;

import testUtil.Test;

/**
 * Extends Test, the source of the check calls that pair each value read back with its expected
 * number.
 */
public class Hybrid_Test extends Test {
	



	/**
	 * Network with one discrete node A and two independent Gaussian roots X and Y; W picks its
	 * linear Gaussian from A's state. For a1 its mean is X - 0.5*Y + 2, and for a2 it is X + Y -
	 * 1.
	 */
	String mk_hybridTest_1d2c_bnet =  new String
	(
	"defineNode(A, DescriptionA);" +
		"{ defineState(Discrete, a1, a2);" +
		"p( A ) = { a1:0.8; a2:0.2; } }" +
	"defineNode(X, DescriptionX);" +
		"{ defineState(Continuous);" + 
		"p( X ) = NormalDist( -3, 1 ); }" +
    "defineNode(Y, DescriptionY);" +
		"{ defineState(Continuous);" + 
		"p( Y ) = NormalDist( 3, 0.5 ); }" +
	"defineNode(W, DescriptionW);" +
		"{ defineState(Continuous);" +
        "p( W | A, X, Y ) = " +
        "if( A == a1  )" + 
        "{ X - 0.5*Y + NormalDist( 2, 1 ); } " + 
        " else if( A == a2  )" +
		"{ X+Y + NormalDist( -1, 0.5 ); } " + 
		"}"
	);

	/**
	 * Same layout as the field above, but A has a third state a3 with prior 0.1, and W gains a
	 * third branch. The a2 and a3 branches share X+Y and differ only in the added NormalDist.
	 */
	String mk_hybridTest_1d2c_bnet_2 =  new String
	(
	"defineNode(A, DescriptionA);" +
		"{ defineState(Discrete, a1, a2, a3);" +
		"p( A ) = { a1:0.8; a2:0.1; a3:0.1;  } }" +
	"defineNode(X, DescriptionX);" +
		"{ defineState(Continuous);" + 
		"p( X ) = NormalDist( -3, 1 ); }" +
    "defineNode(Y, DescriptionY);" +
		"{ defineState(Continuous);" + 
		"p( Y ) = NormalDist( 3, 0.5 ); }" +
	"defineNode(W, DescriptionW);" +
		"{ defineState(Continuous);" +
        "p( W | A, X, Y ) = " +
        "if( A == a1  )" + 
        "{ X - 0.5*Y + NormalDist( 2, 1 ); } " + 
        " else if( A == a2  )" +
		"{ X+Y + NormalDist( -1, 0.5 ); } " + 
        " else if( A == a3  )" +
		"{ X+Y + NormalDist( 10, 0.5 ); } " + 
		"}"
	);
			
			
	/**
	 * Variant where X is no longer a root: X depends linearly on Y, so the continuous parents of W
	 * are correlated. Y is defined before X because X's distribution refers to it.
	 */
	String mk_hybridTest_1d2c_connected =  new String
	(
	"defineNode(A, DescriptionA);" +
		"{ defineState(Discrete, a1, a2);" +
		"p( A ) = { a1:0.8; a2:0.2; } }" +
    "defineNode(Y, DescriptionY);" +
		"{ defineState(Continuous);" + 
		"p( Y ) = NormalDist( 3, 0.5 ); }" +
	"defineNode(X, DescriptionX);" +
		"{ defineState(Continuous);" + 
		"p( X | Y ) = 0.5* Y + NormalDist( -5, 1 ); }" +
	"defineNode(W, DescriptionW);" +
		"{ defineState(Continuous);" +
        "p( W | A, X, Y ) = " +
        "if( A == a1  )" + 
        "{ X - 1.5*Y + NormalDist( 2, 1 ); } " + 
        " else if( A == a2  )" +
		"{ 2 * X + Y + NormalDist( -1, 0.5 ); } " + 
		"}"
	);
     
	/**
	 * Two discrete parents A and B with states named 1 and 2, so the tests can read beliefs with
	 * getNext("1"). W has one branch for each of the four (A, B) combinations, each mixing X and Y
	 * with its own weights.
	 */
	String mk_hybridTest_2d2c_bnet = new String
	( 
	"defineNode(A, DescriptionA);" + 
		"{ defineState(Discrete, 1, 2);" + 
		"p( A ) = { 1:0.8; 2:0.2; }; }" +	
	"defineNode(B, DescriptionB);" + 
		"{ defineState(Discrete, 1, 2);" +
		"p( B ) = { 1:0.3; 2:0.7; } }" +		
	"defineNode(X, DescriptionX);" +
		"{ defineState(Continuous);" + 
		"p( X ) = NormalDist( -3, 1 ); }" +
    "defineNode(Y, DescriptionY);" +
		"{ defineState(Continuous);" + 
		"p( Y ) = NormalDist( 3, 0.5 ); }" +
	"defineNode(W, DescriptionW);" +
		"{ defineState(Continuous);" +
        		"p( W | A, B, X, Y ) = " +
                "if( A == 1 && B == 1 )" + 
                "{ X - 0.5*Y + NormalDist( 2, 1 ); } " + 
                " else if( A == 2 && B == 1 )" +                
                "{ X+Y + NormalDist( 1, 1 ); } " + 
            " else if( A == 1 && B == 2 )" +              
                "{ -1*X+Y + NormalDist( -2, 0.5 ); } " + 
            " else if( A == 2 && B == 2  )" +                       
               "{ 0.5*X+Y + NormalDist( 0, 0.5 ); } " + 
		"}"
	);

	/**
	 * Three binary discrete roots A, B, C with one continuous child Z that has no continuous
	 * parents. Each of the eight (A, B, C) combinations gives Z a fixed NormalDist, so Z is a pure
	 * mixture of Gaussians.
	 */
	String mk_hybridTest_3pdp_bnet = new String
	( 
	"defineNode(A, DescriptionA);" + 
		"{ defineState(Discrete, 1, 2);" + 
		"p( A ) = { 1:0.8; 2:0.2; } }" +	
	"defineNode(B, DescriptionB);" + 
		"{ defineState(Discrete, 1, 2);" +
		"p( B ) = { 1:0.3; 2:0.7; } }" +		
	"defineNode(C, DescriptionB);" + 
		"{ defineState(Discrete, 1, 2);" +
		"p( C ) = { 1:0.6; 2:0.4; } }" +		
	"defineNode(Z, DescriptionZ);" +
		"{ defineState(Continuous);" +
        		"p( Z | A, B, C ) = " +
                "if( A == 1 && B == 1 && C == 1 )" + 
                "{ NormalDist( 3, 1 ); } " + 
                " else if( A == 2 && B == 1 && C == 1 )" +                
                "{ NormalDist( -1, 1 ); } " + 
                " else if( A == 1 && B == 2 && C == 1 )" +              
                "{ NormalDist( 0, 1 ); } " + 
                " else if( A == 2 && B == 2 && C == 1 )" +                       
                "{ NormalDist( 1, 0.5 ); } " + 
                " else if( A == 1 && B == 1 && C == 2 )" + 
                "{ NormalDist( 2, 1 ); } " + 
                " else if( A == 2 && B == 1 && C == 2 )" +                
                "{ NormalDist( -2, 1 ); } " + 
                " else if( A == 1 && B == 2 && C == 2 )" +              
                "{ NormalDist( 0, 1 ); } " + 
                " else if( A == 2 && B == 2 && C == 2 )" +                       
                "{ NormalDist( 1, 0.5 ); } " + 
		"}"
	);

	/**
	 * Larger polytree: C depends on A, X depends linearly on U, W takes discrete parents A, B and
	 * continuous parents X, Y, Z depends on A, and E depends linearly on W. Discrete and
	 * continuous evidence can therefore reach every node along these links.
	 */
	String mk_hybridTest_polyCLG_bnet = new String
	( 
	"defineNode(A, DescriptionA);" + 
		"{ defineState(Discrete, a1, a2);" + 
		"p( A ) = { a1:0.8; a2:0.2; } }" +	
	"defineNode(B, DescriptionB);" + 
		"{ defineState(Discrete, b1, b2);" +
		"p( B ) = { b1:0.5; b2:0.5; } }" +		
	"defineNode(C, DescriptionC);" + 
		"{ defineState(Discrete, c1, c2);" +
		"p( C | A ) = " +
		"if( A == a1 ) " +
		"{ c1:0.5; c2:0.5; } " +
		"else if( A ==  a2 )" +
		"{ c1:0.3; c2:0.7; } }" +		
	"defineNode(U, DescriptionU);" +
		"{ defineState(Continuous);" + 
		"p( U ) = NormalDist( 30, 1 ); }" +
	"defineNode(X, DescriptionX);" +
		"{ defineState(Continuous);" + 
		"p( X | U ) = 0.5 * U + NormalDist( -5, 1 ); }" +
    "defineNode(Y, DescriptionY);" +
		"{ defineState(Continuous);" + 
		"p( Y ) = NormalDist( 3, 1 ); }" +
	"defineNode(W, DescriptionW);" +
		"{ defineState(Continuous);" +
        		"p( W | A, B, X, Y ) = " +
                "if( A == a1 && B == b1 )" + 
                "{ X - 0.5*Y + NormalDist( 5, 1 ); } " + 
                " else if( A == a2 && B == b1 )" +                
                "{ X+Y + NormalDist( 20, 2 ); } " + 
                " else if( A == a1 && B == b2 )" +              
                "{ -1*X+Y + NormalDist( 10, 1 ); } " + 
                " else if( A == a2 && B == b2  )" +                       
                "{ 0.5*X+Y + NormalDist( -5, 0.5 ); } }" + 
	"defineNode(Z, DescriptionZ);" +
		"{ defineState(Continuous);" +
		"p( Z | A ) = " +
		"if( A == a1 ) " +
		"{ NormalDist( 3, 1 ); } " +
		" else if( A == a2 )" +
		"{ NormalDist( -1, 1 ); } }" +
	"defineNode(E, DescriptionE);" +
		"{ defineState(Continuous);" + 
		"p( E | W ) = 0.5 * W + NormalDist( 0, 1 ); }"
	);

	/**
	 * Same network as above except B has a third state b3 (priors 0.1, 0.2, 0.7), and W gains the
	 * a1/b3 and a2/b3 branches. Those branches repeat the b2 formulas.
	 */
	String mk_hybridTest_polyCLG_bnet_2 = new String
	( 
	"defineNode(A, DescriptionA);" + 
		"{ defineState(Discrete, a1, a2);" + 
		"p( A ) = { a1:0.8; a2:0.2; } }" +	
	"defineNode(B, DescriptionB);" + 
		"{ defineState(Discrete, b1, b2, b3);" +
		"p( B ) = { b1:0.1; b2:0.2; b3:0.7; } }" +		
	"defineNode(C, DescriptionC);" + 
		"{ defineState(Discrete, c1, c2);" +
		"p( C | A ) = " +
		"if( A == a1 ) " +
		"{ c1:0.5; c2:0.5; } " +
		"else if( A ==  a2 )" +
		"{ c1:0.3; c2:0.7; } }" +		
	"defineNode(U, DescriptionU);" +
		"{ defineState(Continuous);" + 
		"p( U ) = NormalDist( 30, 1 ); }" +
	"defineNode(X, DescriptionX);" +
		"{ defineState(Continuous);" + 
		"p( X | U ) = 0.5 * U + NormalDist( -5, 1 ); }" +
    "defineNode(Y, DescriptionY);" +
		"{ defineState(Continuous);" + 
		"p( Y ) = NormalDist( 3, 1 ); }" +
	"defineNode(W, DescriptionW);" +
		"{ defineState(Continuous);" +
        		"p( W | A, B, X, Y ) = " +
                "if( A == a1 && B == b1 )" + 
                "{ X - 0.5*Y + NormalDist( 5, 1 ); } " + 
                " else if( A == a2 && B == b1 )" +                
                "{ X+Y + NormalDist( 20, 2 ); } " + 
                " else if( A == a1 && B == b2 )" +              
                "{ -1*X+Y + NormalDist( 10, 1 ); } " + 
                " else if( A == a2 && B == b2  )" +                       
                "{ 0.5*X+Y + NormalDist( -5, 0.5 ); } " + 
                "else if( A == a1 && B == b3 )" +              
                "{ -1*X+Y + NormalDist( 10, 1 ); } " + 
                " else if( A == a2 && B == b3  )" +                       
                "{ 0.5*X+Y + NormalDist( -5, 0.5 ); } }" + 
	"defineNode(Z, DescriptionZ);" +
		"{ defineState(Continuous);" +
		"p( Z | A ) = " +
		"if( A == a1 ) " +
		"{ NormalDist( 3, 1 ); } " +
		" else if( A == a2 )" +
		"{ NormalDist( -1, 1 ); } }" +
	"defineNode(E, DescriptionE);" +
		"{ defineState(Continuous);" + 
		"p( E | W ) = 0.5 * W + NormalDist( 0, 1 ); }"
	);

    
    /**
     * Observing only W = 2.1 updates every parent of W. A's belief in state 1 goes from its prior
     * 0.8 to the expected 0.539187, and B's goes from 0.3 to 0.1031.
     */
    public void test_mk_hybridTest_2d2c_bnet() {

	    // The compiler is built and initialised inside each test, so no belief carries over from
	    // one test to the next.
	    CPSCompilerMain cpsCompiler = new CPSCompilerMain();
	         cpsCompiler.InitCompiler();
         // Evidence follows the network text, so node W is already defined when defineEvidence
         // names it.
         cpsCompiler.compile(this.mk_hybridTest_2d2c_bnet + 
         	"defineEvidence( W, 2.1 );" + 
         	"run(DMP);"
         );
       
         // getNext("1") selects the entry for the discrete state labelled 1, and getData gives its
         // posterior probability.
         check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.A.BEL").getNext("1").getData(), 0.539187);
         check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.B.BEL").getNext("1").getData(), 0.1031);
         // Continuous beliefs are stored as matrix data under MU and SIGMA and are turned into a
         // number with Double.valueOf before checking.
         check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.X.BEL.MU").getMatrixData()), -2.35272);
         check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.X.BEL.SIGMA").getMatrixData()), 0.740484);
         check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.Y.BEL.MU").getMatrixData()), 2.85225);
         check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.Y.BEL.SIGMA").getMatrixData()), 0.476438);
	}

   /**
    * Adds the evidence Y = 1 to the W = 2.1 case, which pushes A's state 1 up to 0.987984. Y is
    * observed here, so only X's MU and SIGMA are checked among the continuous nodes.
    */
   public void test_mk_hybridTest_2d2c_bnet_2() {

	    CPSCompilerMain cpsCompiler = new CPSCompilerMain();
	         cpsCompiler.InitCompiler();
         cpsCompiler.compile(this.mk_hybridTest_2d2c_bnet + 
         	"defineEvidence( W, 2.1 );" + 
         	"defineEvidence( Y, 1 );" +
         	"run(DMP);"
         );
         
         // test62 repeats this network, this evidence and these expected numbers.
         check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.A.BEL").getNext("1").getData(), 0.987984);
         check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.B.BEL").getNext("1").getData(), 0.0224057);
         check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.X.BEL.MU").getMatrixData()), -3.02003);
         check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.X.BEL.SIGMA").getMatrixData()), 0.419442);
	}



 
    /**
     * With Z observed at 1.2, the mixture over the eight (A, B, C) branches is reweighted by how
     * well each branch's Gaussian fits 1.2. Only the three discrete posteriors are checked.
     */
    public void test_mk_hybridTest_3pdp_bnet() {

      CPSCompilerMain cpsCompiler = new CPSCompilerMain();
           cpsCompiler.InitCompiler();
           cpsCompiler.compile(this.mk_hybridTest_3pdp_bnet +
                "defineEvidence( Z, 1.2 );" +
                "run(DMP);"
           );

           check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.A.BEL").getNext("1").getData(), 0.657008);
           check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.B.BEL").getNext("1").getData(), 0.179942);
           check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.C.BEL").getNext("1").getData(), 0.548202);



    }

   /**
    * Observing C = 1 turns Z into a four-way mixture over A and B. The weights are 0.24, 0.06,
    * 0.56 and 0.14, with branch means 3, -1, 0 and 1.
    */
   public void test_mk_hybridTest_3pdp_bnet_2() {

      CPSCompilerMain cpsCompiler = new CPSCompilerMain();
           cpsCompiler.InitCompiler();
           cpsCompiler.compile(this.mk_hybridTest_3pdp_bnet +
                "defineEvidence( C, 1 );" +
                "run(DMP);"
           );

         // Mixture mean is 0.24*3 + 0.06*(-1) + 0.56*0 + 0.14*1 = 0.8.
         check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.Z.BEL.MU").getMatrixData()), 0.8);
         // Matches only if the second NormalDist argument and SIGMA are variances: E[Z^2] =
         // 0.24*10 + 0.06*2 + 0.56*1 + 0.14*1.5 = 3.29, and 3.29 - 0.8^2 = 2.65.
         check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.Z.BEL.SIGMA").getMatrixData()), 2.65);

    }


    /**
     * Observes two continuous leaves, Z = 0.5 below A and E = 3.0 below W. Their evidence flows
     * back through A, W, X, U and Y to reach every unobserved node.
     */
    public void test_mk_hybridTest_polyCLG_bnet() {

      CPSCompilerMain cpsCompiler = new CPSCompilerMain();
           cpsCompiler.InitCompiler();
           cpsCompiler.compile(this.mk_hybridTest_polyCLG_bnet + 
                   "defineEvidence( Z, 0.5 );" +
                   "defineEvidence( E, 3.0 );" +
                   "run(DMP);");
           // A:[0.367007, 0.632993]  B:[0.00928248, 0.990717]  C:[0.373401, 0.626599]  
           // U:[30.0023, 1.00944]   X:[10.0058, 1.30898]   Y:[3.48009, 0.843881]   W:[4.14392, 1.87595]

           check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.A.BEL").getNext().getData(), 0.367007);
           // getNext() takes no state key here, and the checked values are the a1, b1 and c1
           // entries of the listed beliefs.
           check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.B.BEL").getNext().getData(), 0.00928248);
           check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.C.BEL").getNext().getData(), 0.373401);
           // U is two links away from E (through X and W), so its belief moves only slightly from
           // the prior N(30, 1).
           check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.U.BEL.MU").getMatrixData()), 30.0023);
           check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.U.BEL.SIGMA").getMatrixData()), 1.00944);
           check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.X.BEL.MU").getMatrixData()), 10.0058);
           check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.X.BEL.SIGMA").getMatrixData()), 1.30898);
           check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.Y.BEL.MU").getMatrixData()), 3.48009); 
           check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.Y.BEL.SIGMA").getMatrixData()), 0.843881); 
           check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.W.BEL.MU").getMatrixData()), 4.14392); 
           check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.W.BEL.SIGMA").getMatrixData()), 1.87595); 


    }


   /**
    * Uses the two-state polyCLG network with only Y = 4 observed. Y's only child W is unobserved,
    * so the discrete nodes and the other roots keep their priors, and the expected values can be
    * traced by hand.
    */
   public void test_mk_hybridTest_polyCLG_bnet_2() {


      CPSCompilerMain cpsCompiler = new CPSCompilerMain();
           cpsCompiler.InitCompiler();
           cpsCompiler.compile(this.mk_hybridTest_polyCLG_bnet + 
                   "defineEvidence( Y, 4 );" +
                    "run(DMP);");

           // A and B stay at their a1 and b1 priors, 0.8 and 0.5.
           check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.A.BEL").getNext().getData(), 0.8);
           check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.B.BEL").getNext().getData(), 0.5);
           // C is marginalised over A: 0.8*0.5 + 0.2*0.3 = 0.46.
           check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.C.BEL").getNext().getData(), 0.46);
           check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.U.BEL.MU").getMatrixData()), 30.0);
           check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.U.BEL.SIGMA").getMatrixData()), 1.0);
           // X = 0.5*U + N(-5, 1) gives a mean of 0.5*30 - 5 = 10 and a variance of 0.25*1 + 1 =
           // 1.25.
           check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.X.BEL.MU").getMatrixData()), 10.0);
           check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.X.BEL.SIGMA").getMatrixData()), 1.25);
           // With X at 10 and Y at 4, W's four branches have means 13, 34, 4 and 4, weighted 0.4,
           // 0.1, 0.4 and 0.1. That gives 5.2 + 3.4 + 1.6 + 0.4 = 10.6.
           check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.W.BEL.MU").getMatrixData()), 10.6); 
           // Branch variances are 2.25, 3.25, 2.25 and 0.8125, so E[W^2] = 193.40625 and the
           // mixture variance is 193.40625 - 10.6^2 = 81.04625.
           check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.W.BEL.SIGMA").getMatrixData()), 81.0463);
           // Z mixes N(3, 1) and N(-1, 1) with weights 0.8 and 0.2. The mean is 2.2, and the
           // variance is 8.4 - 2.2^2 = 3.56.
           check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.Z.BEL.MU").getMatrixData()), 2.2); 
           check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.Z.BEL.SIGMA").getMatrixData()), 3.56);
           // E = 0.5*W + N(0, 1) gives a mean of 0.5*10.6 = 5.3 and a variance of 0.25*81.04625 +
           // 1 ≈ 21.2616.
           check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.E.BEL.MU").getMatrixData()), 5.3); 
           check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.E.BEL.SIGMA").getMatrixData()), 21.2616);



   }






   /**
    * Fixes A at a1 and observes Z = 2, then runs DMP without calling check, so it reads back no
    * beliefs.
    */
   public void test7() {
      CPSCompilerMain cpsCompiler = new CPSCompilerMain();
           cpsCompiler.InitCompiler();
           cpsCompiler.compile(this.mk_hybridTest_polyCLG_bnet +   
                   "defineEvidence( A, a1 );" + 
                   "defineEvidence( Z, 2 );" +
                    "run(DMP);");
   }

   /**
    * Runs the three-state-B network with B fixed at b1 and Z = 2, with no check calls afterwards.
    */
   public void test8() {
     
     
      CPSCompilerMain cpsCompiler = new CPSCompilerMain();
           cpsCompiler.InitCompiler();
           cpsCompiler.compile(this.mk_hybridTest_polyCLG_bnet_2 +    
                   "defineEvidence( B, b1 );" + 
                   "defineEvidence( Z, 2 );" + 
                    "run(DMP);");
   }

   /**
    * Runs the single-discrete-parent network with W observed at -2 and checks nothing afterwards.
    */
   public void test6() {
     
     
      CPSCompilerMain cpsCompiler = new CPSCompilerMain();
           cpsCompiler.InitCompiler();
           cpsCompiler.compile(this.mk_hybridTest_1d2c_bnet +    
                   "defineEvidence( W, -2 );" +               
                    "run(DMP);");
   }

   /**
    * Same script and the same four expected values as test_mk_hybridTest_2d2c_bnet_2.
    */
   public void test62() {
     
     
       CPSCompilerMain cpsCompiler = new CPSCompilerMain();
           cpsCompiler.InitCompiler();
           cpsCompiler.compile(this.mk_hybridTest_2d2c_bnet +       
                   "defineEvidence( W, 2.1 );" +  
                   "defineEvidence( Y, 1 );" +
                   "run(DMP);");
       
         check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.A.BEL").getNext("1").getData(), 0.987984);
         check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.B.BEL").getNext("1").getData(), 0.0224057);
         check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.X.BEL.MU").getMatrixData()), -3.02003);
         check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.X.BEL.SIGMA").getMatrixData()), 0.419442);

   }

   /**
    * Runs five of the checked tests in sequence. Each builds its own compiler, so the order does
    * not change their results. test_mk_hybridTest_polyCLG_bnet_2 and test62 are not part of this
    * chain.
    */
   public void test_final() {
      test_mk_hybridTest_2d2c_bnet();
      test_mk_hybridTest_2d2c_bnet_2();
      test_mk_hybridTest_3pdp_bnet();
      test_mk_hybridTest_3pdp_bnet_2();
      test_mk_hybridTest_polyCLG_bnet();
      
   }


   /**
    * Entry that just runs test_final.
    */
   public void test_All() {
	    
      test_final();

   }

  
   /**
    * Creates the test object directly and runs a single test, the one observing Z and E on the
    * polyCLG network.
    */
   public static void main(String[] args)  {
       Hybrid_Test t = new Hybrid_Test();
       
       t.test_mk_hybridTest_polyCLG_bnet();
  }
   
}
