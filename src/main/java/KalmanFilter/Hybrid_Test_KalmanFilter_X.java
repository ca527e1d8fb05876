/*
 * Runs inference scripts on four models. Each net_test method takes a model's getBN() text,
 * appends defineEvidence calls for its observation nodes and a run command, and hands the whole
 * string to a newly initialized CPSCompilerMain. main reaches only net_test2, through test_All and
 * test_final.
 */
package KalmanFilter;

import BN_Model.KalmanFilter_ConBN_1;
import BN_Model.KalmanFilter_ConBN_2;
import BN_Model.KalmanFilter_HybBN_3;
import BN_Model.KalmanFilter_HybBN_4;

import hmlp.rs.cps.CPSCompilerMain;

import testUtil.Test;

public class Hybrid_Test_KalmanFilter_X extends Test {
    public void net_test(){

        // Each method makes its own compiler and calls InitCompiler before compile, so tests share
        // no compiler instance.
        CPSCompilerMain cpsCompiler = new CPSCompilerMain();
        cpsCompiler.InitCompiler();
        cpsCompiler.compile(new KalmanFilter_ConBN_1().getBN() + "defineEvidence( O0, 10 );"+
                "defineEvidence( O1, 50 );"+
                "run(DMP);");
    }

    public void net_test2(){
        CPSCompilerMain cpsCompiler = new CPSCompilerMain();
        cpsCompiler.InitCompiler();
        cpsCompiler.compile(new KalmanFilter_ConBN_2().getBN() + "defineEvidence( O0, 30 );"+
                "defineEvidence( O1, 30 );"+
                "run(DMP);");
    }

    public void net_test3(){
        CPSCompilerMain cpsCompiler = new CPSCompilerMain();
        cpsCompiler.InitCompiler();
        // Unlike the first two tests, which end with run(DMP), the two hybrid models give evidence
        // for O0, O1 and O2 and end with run(LW, 1000).
        cpsCompiler.compile(new KalmanFilter_HybBN_3().getBN() + "defineEvidence( O0, 10 );"+
                "defineEvidence( O1,15 );"+
                "defineEvidence( O2, 70 );"+
                "run(LW,1000);");
    }


    public void net_test4(){
        CPSCompilerMain cpsCompiler = new CPSCompilerMain();
        cpsCompiler.InitCompiler();
        cpsCompiler.compile(new KalmanFilter_HybBN_4().getBN() + "defineEvidence( O0, 1 );"+
                "defineEvidence( O1, 100 );"+
                "defineEvidence( O2, 180 );"+
                "run(LW, 1000);");
    }
    
    public void test_final(){
        net_test2();
    }
    
    public void test_All(){
        test_final();
    }
    
    public static void main(String[] args){
        Hybrid_Test_KalmanFilter_X t = new Hybrid_Test_KalmanFilter_X();
        t.test_All();
        
    }
}
