/*
 * Builds the getBN() text of Simple_1d2c_HybBN, appends run(JT);, and compiles it with a freshly
 * initialized CPSCompilerMain when the constructor runs from main.
 */
package JT;

import BN_Model.Simple_1d2c_HybBN;

import hmlp.rs.cps.CPSCompilerMain;

import testUtil.Test;

public class Simple_Hybrid_Net_JT_Test extends Test {
    public Simple_Hybrid_Net_JT_Test(){
        CPSCompilerMain cpsCompiler = new CPSCompilerMain();
        cpsCompiler.InitCompiler();
        cpsCompiler.compile(new Simple_1d2c_HybBN().getBN()+"run(JT);");
    }
    public static void main(String[] args){
        new Simple_Hybrid_Net_JT_Test();
    }
    
}
