/*
 * Defines several hybrid Bayesian network models as scripts in a text language and runs them
 * through CPSCompilerMain. In these scripts, discrete nodes have probability tables, and
 * continuous nodes are NormalDist terms that can add parent values and switch on discrete parent
 * states. Each test method creates a compiler and calls InitCompiler. It then compiles one script
 * made of a model string followed by defineEvidence statements and a run command. After a JT run,
 * the tests read posterior beliefs from the compiler's edb by dotted path and pass each value with
 * its expected number to check. main calls test_All, which calls test_final, which runs net_test3
 * and then net_test4.
 */
package LandeTor;

import hmlp.rs.cps.CPSCompilerMain;

import testUtil.Test;

/**
 * The test methods are plain public methods reached from main through test_All; check is inherited
 * from the Test base class.
 */
public class Hybrid_JT_Test_ComplexModel2 extends Test 
{
	/**
	 * Model with discrete roots TType1, SType2, Range3, Range4 and Range5 and continuous nodes
	 * linked as additive chains. Velocity7 adds to Velocity6, X9 sums X8 and Velocity6, and X10
	 * sums X9 and Velocity7. Each observation node O11, O12 and O13 adds noise to one of X8, X9 or
	 * X10, with the term picked by SType2 and one Range node. Every if chain lists each
	 * combination of its discrete parents' states: O12 lists six cases, two SType2 states times
	 * three Range4 states.
	 */
	String net3=new String("defineNode(TType1, DescriptionY);" + "{ " +
            "defineState(Discrete, T1, T2);" +
            "p( TType1 ) = { T1 : 0.9; T2 : 0.1; } }" +
            
			"defineNode(Velocity6, DescriptionY);" + 
            "{ " +
            "defineState(Continuous);" +
            "p( Velocity6 | TType1 ) = if (TType1 == T1){ NormalDist(5, 1); }else if (TType1 == T2){ NormalDist(1, 3); }}" +
            
         "defineNode(Velocity7, DescriptionY);" + 
            "{ defineState(Continuous);" +
            "p( Velocity7 | Velocity6, TType1 ) = " +
            "if (TType1 == T1){  Velocity6 + NormalDist(1, 2); }else if (TType1 == T2){  Velocity6 + NormalDist(0, 5); }}" +
            
         "defineNode(X8, DescriptionY);" + 
            "{ " +
            "defineState(Continuous);" +
            "p( X8 ) =  NormalDist(0, 1); }" +
            
         "defineNode(X9, DescriptionY);" + 
            "{ " +
            "defineState(Continuous);" +
            "p( X9 | X8, Velocity6 ) = X8 + Velocity6 + NormalDist(9, 1);  }" +
            
         "defineNode(X10, DescriptionY);" + 
            "{ " +
            "defineState(Continuous);" +
            "p( X10 | X9, Velocity7 ) =   X9 + Velocity7 + NormalDist(10, 1); }" +
            
         "defineNode(SType2, DescriptionY);" + 
            "{ " +
            "defineState(Discrete, S1, S2);" +
            "p( SType2 ) = { S1 : 0.8; S2 : 0.2; } }" +
            
         "defineNode(Range3, DescriptionY);" + 
            "{ " +
            "defineState(Discrete, R1, R2);" +
            "p( Range3 ) = { R1 : 0.7; R2 : 0.3; } }" +
            
         "defineNode(Range4, DescriptionY);" + 
            "{ " +
            "defineState(Discrete, R1, R2, R3);" +
            "p( Range4 ) = { R1 : 0.45; R2 : 0.35; R3 : 0.2; } }" +
            
         "defineNode(Range5, DescriptionY);" + 
            "{ " +
            "defineState(Discrete, R1, R2);" +
            "p( Range5 ) = { R1 : 0.35; R2 : 0.65; } }" +
            
         "defineNode(O11, DescriptionY);" + 
            "{ " +
            "defineState(Continuous);" +
            "p( O11 | X8, SType2, Range3 ) =" +
            " if (SType2 == S1 && Range3 == R1){  X8 + NormalDist(1, 1); }" +
            "else if (SType2 == S2 && Range3 == R1){  X8 + NormalDist(2, 3); }" +
            "else if (SType2 == S1 && Range3 == R2){  X8 + NormalDist(3, 3); }" +
            "else if (SType2 == S2 && Range3 == R2){  X8 + NormalDist(4, 3); }}" +
            
         "defineNode(O12, DescriptionY);" + 
            "{ " +
            "defineState(Continuous);" +
            "p( O12 | X9, SType2, Range4 ) =" + 
            " if (SType2 == S1 && Range4 == R1){  X9 + NormalDist(1, 1); }" + 
            "else if (SType2 == S2 && Range4 == R1){  X9 + NormalDist(2, 3); }"+ 
            "else if (SType2 == S1 && Range4 == R2){  X9 + NormalDist(3, 3); }"+
            "else if (SType2 == S2 && Range4 == R2){  X9 + NormalDist(4, 3); }" +
            "else if (SType2 == S1 && Range4 == R3){  X9 + NormalDist(6, 3); }" +
            "else if (SType2 == S2 && Range4 == R3){  X9 + NormalDist(7, 3); }}" +
            
         "defineNode(O13, DescriptionY);" + 
            "{ " +
            "defineState(Continuous);" +
            "p( O13 | X10, SType2, Range5 ) = if (SType2 == S1 && Range5==R1 ){  X10 + NormalDist(1, 1); }" + 
            "else if (SType2 == S2 && Range5==R1){  X10 + NormalDist(2, 3); }" + 
            "else if (SType2 == S1 && Range5==R2){  X10 + NormalDist(3, 3); }" + 
            "else if (SType2 == S2 && Range5==R2){  X10 + NormalDist(4, 3); }}" );
	
	/**
	 * Model with four equally likely TType and SType states. Branches T2, T3 and T4 are identical
	 * in Velocity0 and Velocity1, and S2, S3 and S4 are identical in O1 and O2, so only the first
	 * state gives a different term. Velocity1 adds to Velocity0, X1 follows Velocity0, X2 sums X1
	 * and Velocity1, and O1 and O2 observe X1 and X2 with noise chosen by SType.
	 */
	String neteer=new String("defineNode(TType, DescriptionY);" + "{ " +
            "defineState(Discrete, T1, T2, T3, T4);" +
            "p( TType ) = { T1 : 0.25; T2 : 0.25; T3 : 0.25; T4 : 0.25; } }" +
            
			"defineNode(Velocity0, DescriptionY);" + 
            "{ " +
            "defineState(Continuous);" +
            "p( Velocity0 | TType ) = if (TType == T1){ NormalDist(5, 2); }else if (TType == T2){ NormalDist(1, 2); }else if (TType == T3){ NormalDist(1, 2); }else if (TType == T4){ NormalDist(1, 2); }}" +
         "defineNode(Velocity1, DescriptionY);" + 
            "{ defineState(Continuous);" +
            "p( Velocity1 | Velocity0, TType ) = " +
            "if (TType == T1){  Velocity0 + NormalDist(0, 2); }else if (TType == T2){  Velocity0 + NormalDist(0, 5); }else if (TType == T3){  Velocity0 + NormalDist(0, 5); }else if (TType == T4){  Velocity0 + NormalDist(0, 5); }}" +
         "defineNode(X1, DescriptionY);" + 
            "{ " +
            "defineState(Continuous);" +
            "p( X1 |  Velocity0 ) = Velocity0 + NormalDist(0, 1);  }" +
         "defineNode(X2, DescriptionY);" + 
            "{ " +
            "defineState(Continuous);" +
            "p( X2 | X1, Velocity1 ) =   X1 + Velocity1 + NormalDist(0, 1); }" +
            "defineNode(SType, DescriptionY);" + 
            "{ " +
            "defineState(Discrete, S1, S2, S3, S4);" +
            "p( SType ) = { S1 : 0.25; S2 : 0.25; S3 : 0.25; S4 : 0.25; } }" +			
         "defineNode(O1, DescriptionY);" + 
            "{ defineState(Continuous);" +
            "p( O1 | X1, SType) = if (SType == S1 ){  X1 + NormalDist(0, 1); }else if (SType == S2 ){  X1 + NormalDist(0, 3); }else if (SType == S3 ){  X1 + NormalDist(0, 3); }else if (SType == S4 ){  X1 + NormalDist(0, 3); }}" +
         "defineNode(O2, DescriptionY);" + 
            "{ defineState(Continuous);" +
            "p( O2 | X2, SType ) = if (SType == S1 ){  X2 + NormalDist(0, 1); }else if (SType == S2 ){  X2 + NormalDist(0, 3); }else if (SType == S3 ){  X2 + NormalDist(0, 3); }else if (SType == S4 ){  X2 + NormalDist(0, 3); }}" );
	
	/**
	 * Model used by net_test4. Velocity3's second NormalDist argument grows from 1 to 4 as TType1
	 * goes from T1 to T4. X4 takes half of Velocity3, X5 sums X4 and Velocity3, and O6 and O7 add
	 * SType2-dependent noise to X4 and X5. The SType2 prior puts 0.7 on S4, but net_test4 fixes
	 * SType2 to S1 by evidence.
	 */
	String net4=new String("defineNode(TType1, DescriptionY);" + "{ " +
            "defineState(Discrete, T1, T2, T3, T4);" +
            "p( TType1 ) = { T1 : 0.02; T2 : 0.34; T3 : 0.41; T4 : 0.23; } }" +
            
         "defineNode(SType2, DescriptionY);" + 
            "{ " +
            "defineState(Discrete, S1, S2, S3, S4);" +
            "p( SType2 ) = { S1 : 0.1; S2 : 0.1; S3 : 0.1; S4 : 0.7; } }" +
            
         "defineNode(Velocity3, DescriptionY);" + 
            "{ " +
            "defineState(Continuous);" +
            "p( Velocity3 | TType1 ) = if (TType1 == T1){  NormalDist(0, 1); }else if (TType1 == T2){   NormalDist(0, 2); }else if (TType1 == T3){  NormalDist(0, 3); }else if (TType1 == T4){  NormalDist(0, 4); }}" +
            
         "defineNode(X4, DescriptionY);" + 
            "{ " +
            "defineState(Continuous);" +
            "p( X4 |  Velocity3 ) = 0.5*Velocity3 + NormalDist(0, 1);  }" +
            
         "defineNode(X5, DescriptionY);" + 
            "{ " +
            "defineState(Continuous);" +
            "p( X5 | X4, Velocity3 ) =   X4 + Velocity3 + NormalDist(0, 1); }" +
            
         "defineNode(O6, DescriptionY);" + 
            "{ " +
            "defineState(Continuous);" +
            "p( O6 | X4, SType2) = if (SType2 == S1 ){  X4 + NormalDist(0, 1); }else if (SType2 == S2 ){  X4 + NormalDist(0, 3); }else if (SType2 == S3 ){  X4 + NormalDist(0, 3); }else if (SType2 == S4 ){  X4 + NormalDist(0, 3); }}" +
            
         "defineNode(O7, DescriptionY);" + 
            "{ " +
            "defineState(Continuous);" +
            "p( O7 | X5, SType2 ) = if (SType2 == S1 ){  X5 + NormalDist(0, 1); }else if (SType2 == S2 ){  X5 + NormalDist(0, 3); }else if (SType2 == S3 ){  X5 + NormalDist(0, 3); }else if (SType2 == S4 ){  X5 + NormalDist(0, 3); }}" );
	
	// Chain of continuous states X1..X6, each depending on the previous one and Velocity1
	String net5=new String("defineNode(TType, DescriptionY);" + "{ " +
            "defineState(Discrete, T1, T2, T3, T4);" +
            "p( TType ) = { T1 : 0.1; T2 : 0.2; T3 : 0.3; T4 : 0.4; } }" +
            
         "defineNode(Velocity1, DescriptionY);" + 
            "{ " +
            "defineState(Continuous);" +
            "p( Velocity1 | TType ) = if (TType == T1){  NormalDist(0, 2); }else if (TType == T2){   NormalDist(0, 5); }else if (TType == T3){  NormalDist(0, 5); }else if (TType == T4){  NormalDist(0, 5); }}" +
            
         "defineNode(X1, DescriptionY);" + 
            "{ " +
            "defineState(Continuous);" +
            "p( X1 |  Velocity1 ) = Velocity1 + NormalDist(0, 1);  }" +
            
         "defineNode(X2, DescriptionY);" + 
            "{ " +
            "defineState(Continuous);" +
            "p( X2 | X1, Velocity1 ) =   X1 + Velocity1 + NormalDist(0, 1); }" +
            
         "defineNode(O1, DescriptionY);" + 
            "{ " +
            "defineState(Continuous);" +
            "p( O1 | X1 ) =  X1 + NormalDist(0, 1); }" +
            
         "defineNode(O2, DescriptionY);" + 
            "{ " +
            "defineState(Continuous);" +
            "p( O2 | X2 ) =   X2 + NormalDist(0, 1); }" +
            
         "defineNode(X3, DescriptionY);" + 
            "{ " +
            "defineState(Continuous);" +
            "p( X3 | X2, Velocity1 ) =   X2 + Velocity1 + NormalDist(0, 1); }" +
            
         "defineNode(O3, DescriptionY);" + 
            "{ " +
            "defineState(Continuous);" +
            "p( O3 | X3 ) =   X3 + NormalDist(0, 1); }" +
            
         "defineNode(X4, DescriptionY);" + 
            "{ " +
            "defineState(Continuous);" +
            "p( X4 | X3, Velocity1 ) =   X3 + Velocity1 + NormalDist(0, 1); }" +
            
         "defineNode(O4, DescriptionY);" + 
            "{ " +
            "defineState(Continuous);" +
            "p( O4 | X4 ) =   X4 + NormalDist(0, 1); }" +
            
         "defineNode(X5, DescriptionY);" + 
            "{ " +
            "defineState(Continuous);" +
            "p( X5 | X4, Velocity1 ) =   X4 + Velocity1 + NormalDist(0, 1); }" +
            
         "defineNode(O5, DescriptionY);" + 
            "{ " +
            "defineState(Continuous);" +
            "p( O5 | X5 ) =   X5 + NormalDist(0, 1); }" +
            
         "defineNode(X6, DescriptionY);" + 
            "{ " +
            "defineState(Continuous);" +
            "p( X6 | X5, Velocity1 ) =   X5 + Velocity1 + NormalDist(0, 1); }" +
            
         "defineNode(O6, DescriptionY);" + 
            "{ " +
            "defineState(Continuous);" +
            "p( O6 | X6 ) =   X6 + NormalDist(0, 1); }" );
	
	// Continuous states X1..X6 each depending only on Velocity1
	String net6=new String("defineNode(TType, DescriptionY);" + "{ " +
            "defineState(Discrete, T1, T2, T3, T4);" +
            "p( TType ) = { T1 : 0.1; T2 : 0.2; T3 : 0.3; T4 : 0.4; } }" +
            
         "defineNode(Velocity1, DescriptionY);" + 
            "{ " +
            "defineState(Continuous);" +
            "p( Velocity1 | TType ) = if (TType == T1){  NormalDist(0, 2); }else if (TType == T2){   NormalDist(0, 5); }else if (TType == T3){  NormalDist(0, 5); }else if (TType == T4){  NormalDist(0, 5); }}" +
            
         "defineNode(X1, DescriptionY);" + 
            "{ " +
            "defineState(Continuous);" +
            "p( X1 |  Velocity1 ) = Velocity1 + NormalDist(0, 1);  }" +
            
         "defineNode(X2, DescriptionY);" + 
            "{ " +
            "defineState(Continuous);" +
            "p( X2 | Velocity1 ) =   Velocity1 + NormalDist(0, 1); }" +
            
         "defineNode(O1, DescriptionY);" + 
            "{ " +
            "defineState(Continuous);" +
            "p( O1 | X1 ) =  X1 + NormalDist(0, 1); }" +
            
         "defineNode(O2, DescriptionY);" + 
            "{ " +
            "defineState(Continuous);" +
            "p( O2 | X2 ) =   X2 + NormalDist(0, 1); }" +
            
         "defineNode(X3, DescriptionY);" + 
            "{ " +
            "defineState(Continuous);" +
            "p( X3 | Velocity1 ) =   Velocity1 + NormalDist(0, 1); }" +
            
         "defineNode(O3, DescriptionY);" + 
            "{ " +
            "defineState(Continuous);" +
            "p( O3 | X3 ) =   X3 + NormalDist(0, 1); }" +
            
         "defineNode(X4, DescriptionY);" + 
            "{ " +
            "defineState(Continuous);" +
            "p( X4 | Velocity1 ) =    Velocity1 + NormalDist(0, 1); }" +
            
         "defineNode(O4, DescriptionY);" + 
            "{ " +
            "defineState(Continuous);" +
            "p( O4 | X4 ) =   X4 + NormalDist(0, 1); }" +
            
         "defineNode(X5, DescriptionY);" + 
            "{ " +
            "defineState(Continuous);" +
            "p( X5 | Velocity1 ) =   Velocity1 + NormalDist(0, 1); }" +
            
         "defineNode(O5, DescriptionY);" + 
            "{ " +
            "defineState(Continuous);" +
            "p( O5 | X5 ) =   X5 + NormalDist(0, 1); }" +
            
         "defineNode(X6, DescriptionY);" + 
            "{ " +
            "defineState(Continuous);" +
            "p( X6 | Velocity1 ) =  Velocity1 + NormalDist(0, 1); }" +
            
         "defineNode(O6, DescriptionY);" + 
            "{ " +
            "defineState(Continuous);" +
            "p( O6 | X6 ) =   X6 + NormalDist(0, 1); }" );
	
		/**
		 * Compiles net5 with alternating readings of 15 and 70 on O1 through O6 and runs the LW
		 * engine with 10000 as its argument. Nothing is read back from edb and nothing is checked
		 * afterwards; test_final does not call this method.
		 */
		public void net_test5(){
			CPSCompilerMain cpsCompiler= new CPSCompilerMain();
	        // InitCompiler is called on the new instance before compile, the same order every test
	        // here keeps.
	        cpsCompiler.InitCompiler();
	    
	
	        // Model, evidence and run command are joined into one script string, so every
	        // defineEvidence statement comes after the defineNode blocks that declare O1 through
	        // O6.
	        cpsCompiler.compile(net5
	        		+ "defineEvidence( O1,15 );"
	    	           + "defineEvidence( O2, 70 );"
	                   + "defineEvidence( O3, 15 );"
	                   + "defineEvidence( O4, 70 );"
	    	           + "defineEvidence( O5, 15 );"
	                   + "defineEvidence( O6, 70 );"
	                   + "run(LW,10000);");
		}
	
		/**
		 * Puts evidence only on O11 and O13, runs the JT engine, and compares the beliefs of every
		 * discrete root and most continuous nodes with fixed expected numbers.
		 */
		public void net_test3(){
				CPSCompilerMain cpsCompiler= new CPSCompilerMain();
		        cpsCompiler.InitCompiler();
		    
		
		        // O12 gets no evidence here, so the O12 belief checked below is derived from the
		        // other two readings rather than observed.
		        cpsCompiler.compile(net3
		        		+ "defineEvidence( O11, 10 );"
		    	           + "defineEvidence( O13, 70 );"
		                   + "run(JT);");
		
		        // Discrete beliefs are read at ROOT.ENGINES.JT.NODES.<node>.BEL, then by state
		        // name through getNext. TType1's prior on T1 is 0.9, yet the expected posterior is
		        // about 0.0015. Summing the first NormalDist arguments along the chain gives 30
		        // for X10 under T1 and 21 under T2, both far below the O13 reading of 70, and T2's
		        // branches carry the larger second arguments.
		        check(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.TType1.BEL").getNext("T1").getData(), 0.0014612976617548383);  
		
		        check(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.SType2.BEL").getNext("S1").getData(), 0.13425006113861876);
		                    
		        // Range3 only picks O11's branch; its R1 belief is expected to fall from the prior
		        // 0.7 to about 0.134 given the O11 reading of 10.
		        check(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.Range3.BEL").getNext("R1").getData(), 0.1336846647314264);  
		        
		        // Range4's only child is O12, which has no evidence, so its R1 belief stays at the
		        // prior 0.45 up to rounding. A different value here would mean evidence reached
		        // Range4 through the junction tree.
		        check(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.Range4.BEL").getNext("R1").getData(), 0.4499999947845869);
		        
		        // Range5 picks O13's branch, and its R1 belief is expected to drop from 0.35 to
		        // about 0.0093. The R1 branches of O13 have first arguments 1 and 2, and the R2
		        // branches have 3 and 4.
		        check(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.Range5.BEL").getNext("R1").getData(), 0.00928907634181684);  
		        
		        // Continuous beliefs are stored as separate MU and SIGMA entries under BEL, and
		        // the result of getMatrixData is passed through Double.valueOf before comparison.
		        // Velocity6's expected mean of 12.48 is well above both of its branch first
		        // arguments, 5 and 1, because evidence pulls the whole chain up.
		        check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.Velocity6.BEL.MU").getMatrixData()), 12.47700603056533);  
		        
		        check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.Velocity6.BEL.SIGMA").getMatrixData()), 1.4353581544326863);  
		
		        check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.Velocity7.BEL.MU").getMatrixData()), 22.039199653049526);  
		        
		        check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.Velocity7.BEL.SIGMA").getMatrixData()), 2.7575410809904723);  
		
		        // X8 has first argument 0 and no parents; given the O11 reading of 10, its
		        // expected mean is about 3.07.
		        check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.X8.BEL.MU").getMatrixData()), 3.0685348565611696);  
		        
		        check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.X8.BEL.SIGMA").getMatrixData()), 0.8513782244755781);  
		
		        check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.X9.BEL.MU").getMatrixData()), 26.460264276893877);  
		        
		        check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.X9.BEL.SIGMA").getMatrixData()), 2.2159776503237523);  
		
		        // X10 is the direct parent of the observed O13. Its expected mean of 60.41 lies
		        // between the chain sum of about 30 and the reading of 70.
		        check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.X10.BEL.MU").getMatrixData()), 60.414187319710784);  
		        
		        check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.X10.BEL.SIGMA").getMatrixData()), 2.788829795676139);
		        
		        // O12's expected mean of 30.03 exceeds X9's 26.46 by about 3.57. That gap lies
		        // between the smallest and largest first arguments, 1 and 7, among O12's branches.
		        check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.O12.BEL.MU").getMatrixData()), 30.02601424406745);  
		        
		        check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.O12.BEL.SIGMA").getMatrixData()), 8.563985863690085);  
		        
		        // The printed message is the same text as the one net_test4 prints.
		        System.out.println("********* net_test_Okay_1 is completed! *********");
			}
		
		
		/**
		 * Fixes SType2 to S1, observes O6 and O7, runs JT, and checks TType1's first three states
		 * plus the MU and SIGMA of Velocity3, X4 and X5.
		 */
		public void net_test4(){
					CPSCompilerMain cpsCompiler= new CPSCompilerMain();
			        cpsCompiler.InitCompiler();
			    
			
			        // Discrete evidence names a state, as in SType2 and S1, while continuous
			        // evidence gives a number. With S1 fixed, O6 and O7 both take their first
			        // branch, NormalDist(0, 1).
			        cpsCompiler.compile(net4
			        		+ "defineEvidence( SType2, S1 );"
			        		+ "defineEvidence( O6, 14 );"
			    	           + "defineEvidence( O7, 2.5 );"
			                   + "run(JT);");
			
			        // The TType1 posteriors are expected to stay close to the priors 0.02, 0.34
			        // and 0.41 for T1, T2 and T3; T4 is not checked.
			        check(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.TType1.BEL").getNext("T1").getData(), 0.020646420643371112);  
			        
			        check(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.TType1.BEL").getNext("T2").getData(), 0.351071288312777);  
			        
			        check(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.TType1.BEL").getNext("T3").getData(), 0.4087781303277205);  
			        
			        // Velocity3 feeds X4 at half weight and X5 at full weight, so both readings
			        // bear on its expected mean of about 1.11.
			        check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.Velocity3.BEL.MU").getMatrixData()), 1.1118660059796965);  
			        
			        check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.Velocity3.BEL.SIGMA").getMatrixData()), 0.9020584556475932);  
			
			        // X4's expected mean of 6.1 lies between the O6 reading of 14 and the O7
			        // reading of 2.5. X4 feeds O6 directly and reaches O7 through X5.
			        check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.X4.BEL.MU").getMatrixData()), 6.100000000000001);  
			        
			        check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.X4.BEL.SIGMA").getMatrixData()), 0.4);  
			
			        check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.X5.BEL.MU").getMatrixData()), 4.855933002989849);  
			        
			        check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.JT.NODES.X5.BEL.SIGMA").getMatrixData()), 0.8255146139118983);  
			        
			        
			        System.out.println("********* net_test_Okay_1 is completed! *********");
				}
	
	/**
	 * Groups the tests that carry expected values: net_test3 runs first, then net_test4, each with
	 * its own compiler instance.
	 */
	public void test_final() {
		net_test3();
		net_test4();

	}

	/**
	 * Single entry point that main calls.
	 */
	public void test_All() {
		test_final();

	}
     /**
      * Runs the checks without a test runner by creating the class and calling test_All.
      */
     public static void main (String[] args){
         Hybrid_JT_Test_ComplexModel2 t = new Hybrid_JT_Test_ComplexModel2();
         t.test_All();
     }
}
