/*
 * Holds four network scripts as string fields in the defineNode language and runs each with
 * evidence through CPSCompilerMain. All four share a chain in which each X adds the previous X and
 * a velocity plus noise, and each O is its X plus noise; later nets link the velocities and add
 * discrete switches. Each net_test method joins one field with defineEvidence calls and a run
 * command, and main reaches only net_test4, through test_All and test_final.
 */
package LandeTor;

import hmlp.rs.cps.CPSCompilerMain;

import testUtil.Test;

public class Hybrid_JT_Test_KalmanFilter_X extends Test {
    /**
     * Baseline continuous chain: X0 is NormalDist(0, 1), X1 = X0 + Velocity0 + noise, X2 = X1 +
     * Velocity1 + noise, and both velocities come independently from NormalDist(5, 2). At the
     * velocity mean of 5 the chain expects X1 near 5 and X2 near 10, so O0 = 10 and O1 = 50 in
     * net_test lie far from the prior. O2 has wider noise than O0 and O1.
     */
    String net = new String("defineNode(Velocity0, DescriptionY);{ defineState(Continuous);p( Velocity0 ) =  NormalDist(5, 2); }"+
            "defineNode(Velocity1, DescriptionY);{ defineState(Continuous);p( Velocity1 ) =  NormalDist(5, 2); }"+
            "defineNode(X0, DescriptionY);{ defineState(Continuous);p( X0 ) =  NormalDist(0, 1); }"+
            "defineNode(X1, DescriptionY);{ defineState(Continuous);p( X1 | X0, Velocity0 ) = X0 + Velocity0 + NormalDist(0, 1);  }"+
            "defineNode(X2, DescriptionY);{ defineState(Continuous);p( X2 | X1, Velocity1 ) =   X1 + Velocity1 + NormalDist(0, 1); }"+
            "defineNode(O0, DescriptionY);{ defineState(Continuous);p( O0 | X0 ) =   X0 + NormalDist(0, 1); }"+
            "defineNode(O1, DescriptionY);{ defineState(Continuous);p( O1 | X1 ) =   X1 + NormalDist(0, 1); }"+
            "defineNode(O2, DescriptionY);{ defineState(Continuous);p( O2 | X2 ) =   X2 + NormalDist(0, 2); }");


    /**
     * Same as net except that Velocity1 is Velocity0 plus NormalDist(0, 2) noise, so the two
     * velocities are linked and evidence on one step also informs the other.
     */
    String net2 = new String("defineNode(Velocity0, DescriptionY);{ defineState(Continuous);p( Velocity0 ) =  NormalDist(5, 2); }"+
            "defineNode(Velocity1, DescriptionY);{ defineState(Continuous);p( Velocity1 | Velocity0 ) =  Velocity0 + NormalDist(0, 2); }"+
            "defineNode(X0, DescriptionY);{ defineState(Continuous);p( X0 ) =  NormalDist(0, 1); }"+
            "defineNode(X1, DescriptionY);{ defineState(Continuous);p( X1 | X0, Velocity0 ) = X0 + Velocity0 + NormalDist(0, 1);  }"+
            "defineNode(X2, DescriptionY);{ defineState(Continuous);p( X2 | X1, Velocity1 ) =   X1 + Velocity1 + NormalDist(0, 1); }"+
            "defineNode(O0, DescriptionY);{ defineState(Continuous);p( O0 | X0 ) =   X0 + NormalDist(0, 1); }"+
            "defineNode(O1, DescriptionY);{ defineState(Continuous);p( O1 | X1 ) =   X1 + NormalDist(0, 1); }"+
            "defineNode(O2, DescriptionY);{ defineState(Continuous);p( O2 | X2 ) =   X2 + NormalDist(0, 2); }");

    /**
     * Hybrid version: discrete TType, T1 or T2 at 0.5 each, picks the velocity distributions, with
     * Velocity0 mean 5 under T1 and 1 under T2, and wider Velocity1 noise under T2. SType and one
     * Range node per observation are independent fair coins; each O node's if-chain covers all
     * four SType/Range pairs, and only S1 with R1 gives noise NormalDist(0, 1), the other three
     * NormalDist(0, 3). A discrete parent thus changes which Gaussian an observation uses rather
     * than adding to its value.
     */
    String net3 = new String("defineNode(TType, DescriptionY);{ defineState(Discrete, T1, T2);p( TType ) = { T1 : 0.5; T2 : 0.5; } }" +
            "defineNode(Velocity0, DescriptionY);{ defineState(Continuous);p( Velocity0 | TType ) = if (TType == T1){ NormalDist(5, 2); }else if (TType == T2){ NormalDist(1, 2); }}"+
            "defineNode(Velocity1, DescriptionY);{ defineState(Continuous);p( Velocity1 | Velocity0, TType ) = if (TType == T1){  Velocity0 + NormalDist(0, 2); }else if (TType == T2){  Velocity0 + NormalDist(0, 5); }}"+
            "defineNode(X0, DescriptionY);{ defineState(Continuous);p( X0 ) =  NormalDist(0, 1); }"+
            "defineNode(X1, DescriptionY);{ defineState(Continuous);p( X1 | X0, Velocity0 ) = X0 + Velocity0 + NormalDist(0, 1);  }"+
            "defineNode(X2, DescriptionY);{ defineState(Continuous);p( X2 | X1, Velocity1 ) =   X1 + Velocity1 + NormalDist(0, 1); }"+

            "defineNode(SType, DescriptionY);{ defineState(Discrete, S1, S2);p( SType ) = { S1 : 0.5; S2 : 0.5; } }"+
            "defineNode(Range1, DescriptionY);{ defineState(Discrete, R1, R2);p( Range1 ) = { R1 : 0.5; R2 : 0.5; } }"+
            "defineNode(Range2, DescriptionY);{ defineState(Discrete, R1, R2);p( Range2 ) = { R1 : 0.5; R2 : 0.5; } }"+
            "defineNode(Range3, DescriptionY);{ defineState(Discrete, R1, R2);p( Range3 ) = { R1 : 0.5; R2 : 0.5; } }"+


            "defineNode(O0, DescriptionY);{ defineState(Continuous);p( O0 | X0, SType, Range1 ) = if (SType == S1 && Range1 == R1){  X0 + NormalDist(0, 1); }else if (SType == S2 && Range1 == R1){  X0 + NormalDist(0, 3); }else if (SType == S1 && Range1 == R2){  X0 + NormalDist(0, 3); }else if (SType == S2 && Range1 == R2){  X0 + NormalDist(0, 3); }}"+
            "defineNode(O1, DescriptionY);{ defineState(Continuous);p( O1 | X1, SType, Range2 ) = if (SType == S1 && Range2 == R1){  X1 + NormalDist(0, 1); }else if (SType == S2 && Range2 == R1){  X1 + NormalDist(0, 3); }else if (SType == S1 && Range2 == R2){  X1 + NormalDist(0, 3); }else if (SType == S2 && Range2 == R2){  X1 + NormalDist(0, 3); }}"+

            "defineNode(O2, DescriptionY);{ defineState(Continuous);p( O2 | X2, SType, Range3 ) = if (SType == S1 && Range3==R1 ){  X2 + NormalDist(0, 1); }else if (SType == S2 && Range3==R1){  X2 + NormalDist(0, 3); }" +
            "else if (SType == S1 && Range3==R2){  X2 + NormalDist(0, 3); }" +
            "else if (SType == S2 && Range3==R2){  X2 + NormalDist(0, 3); }}");

    /**
     * TType has ten states at 0.1 each, summing to 1, and sets only the mean of Velocity0, from 1
     * up to 100, all with spread 50. Every branch of Velocity1 is the same Velocity0 +
     * NormalDist(0, 2), so TType reaches Velocity1 only through Velocity0. All observations use
     * NormalDist(0, 3) noise.
     */
    String net4 = new String("defineNode(TType, DescriptionY);{ defineState(Discrete, T1, T2, T3, T4, T5, T6, T7, T8 , T9 , T10);p( TType ) = { T1 : 0.1; T2 : 0.1; T3 : 0.1; T4 : 0.1; T5 : 0.1; T6 : 0.1; T7 : 0.1; T8 : 0.1; T9 : 0.1; T10 : 0.1;  } }" +
            "defineNode(Velocity0, DescriptionY);{ defineState(Continuous);p( Velocity0 | TType ) = if (TType == T1){ NormalDist(5, 50); }else if (TType == T2){ NormalDist(1, 50); }else if (TType == T3){ NormalDist(1, 50); }else if (TType == T4){ NormalDist(10, 50); }else if (TType == T5){ NormalDist(1, 50); }else if (TType == T6){ NormalDist(1, 50); }else if (TType == T7){ NormalDist(1, 50); }else if (TType == T8){ NormalDist(80, 50); }else if (TType == T9){ NormalDist(90, 50); }else if (TType == T10){ NormalDist(100, 50); }}"+
            "defineNode(Velocity1, DescriptionY);{ defineState(Continuous);p( Velocity1 | Velocity0, TType ) = if (TType == T1){  Velocity0 + NormalDist(0, 2); }else if (TType == T2){ Velocity0 + NormalDist(0, 2); }else if (TType == T3){ Velocity0 + NormalDist(0, 2); }else if (TType == T4){ Velocity0 + NormalDist(0, 2); }else if (TType == T5){ Velocity0 + NormalDist(0, 2); }else if (TType == T6){ Velocity0 + NormalDist(0, 2); }else if (TType == T7){ Velocity0 + NormalDist(0, 2); }else if (TType == T8){ Velocity0 + NormalDist(0, 2); }else if (TType == T9){ Velocity0 + NormalDist(0, 2); }else if (TType == T10){ Velocity0 + NormalDist(0, 2); }}"+
            "defineNode(X0, DescriptionY);{ defineState(Continuous);p( X0 ) =  NormalDist(0, 1); }"+
            "defineNode(X1, DescriptionY);{ defineState(Continuous);p( X1 | X0, Velocity0 ) = X0 + Velocity0 + NormalDist(0, 1);  }"+
            "defineNode(X2, DescriptionY);{ defineState(Continuous);p( X2 | X1, Velocity1 ) =   X1 + Velocity1 + NormalDist(0, 1); }"+

            "defineNode(O0, DescriptionY);{ defineState(Continuous);p( O0 | X0 ) = X0 + NormalDist(0, 3); }"+
            "defineNode(O1, DescriptionY);{ defineState(Continuous);p( O1 | X1 ) =  X1 + NormalDist(0, 3); }"+
            "defineNode(O2, DescriptionY);{ defineState(Continuous);p( O2 | X2 ) =  X2 + NormalDist(0, 3); }");

    public void net_test(){

        CPSCompilerMain cpsCompiler = new CPSCompilerMain();
        cpsCompiler.InitCompiler();
        // Evidence and the run command come after the node definitions, and the names in
        // defineEvidence refer to nodes defined in the string.
        cpsCompiler.compile(net+"defineEvidence( O0, 10 );"+
                "defineEvidence( O1, 50 );"+
                "run(DMP);");
    }

    public void net_test2(){
        CPSCompilerMain cpsCompiler = new CPSCompilerMain();
        cpsCompiler.InitCompiler();
        // With readings 65, 66 and 70 the steps between positions are 1 and 4, small against the
        // velocity mean of 5 in net2.
        cpsCompiler.compile(net2+"defineEvidence( O0, 65 );"+
                "defineEvidence( O1,66 );"+
                "defineEvidence( O2, 70 );"+
                "run(DMP);");
    }

    public void net_test3(){
        CPSCompilerMain cpsCompiler = new CPSCompilerMain();
        cpsCompiler.InitCompiler();
        // This hybrid net is run with run(LW,1000) instead of run(DMP).
        cpsCompiler.compile(net3+"defineEvidence( O0, 10 );"+
                "defineEvidence( O1,15 );"+
                "defineEvidence( O2, 70 );"+
                "run(LW,1000);");
    }


    public void net_test4(){
        CPSCompilerMain cpsCompiler = new CPSCompilerMain();
        cpsCompiler.InitCompiler();
        // The readings 1, 100 and 180 step by 99 and 80; since each X adds a velocity, these steps
        // sit near the T8 to T10 velocity means of 80, 90 and 100 rather than the low ones. This
        // test ends with run(JT).
        cpsCompiler.compile(net4+"defineEvidence( O0, 1 );"+
                "defineEvidence( O1, 100 );"+
                "defineEvidence( O2, 180 );"+
                "run(JT);");
    }
    
    public void test_final(){
        // Changing the method called here selects which single net runs from main.
        net_test4();
    }
    
    public void test_All(){
        test_final();
    }
    
    public static void main(String[] args){
        Hybrid_JT_Test_KalmanFilter_X t = new Hybrid_JT_Test_KalmanFilter_X();
        t.test_All();
        
    }
}
