/*
 * Exercises DirectMessagePassing.mysut_wgn on small equation trees, each paired with a two-entry
 * mean vector, a diagonal covariance and a map from variable names in the tree to rows of those
 * matrices. Test1 and Test2 build EDBUnit trees by hand, where each node's child keys "1" and "2"
 * order its operands. Test3 and Test4 get the tree by compiling an equation string through
 * CPSCompilerMain. Each test prints the tree before the call, and the last two also print the
 * returned matrix. main runs only Test4.
 */
package DMP;

import hmlp.rs.cps.CPSCompilerMain;
import hmlp.rs.cps.Jama.Matrix;
import hmlp.rs.cps.datastructure.EDBUnit;
import hmlp.rs.cps.dmp.DirectMessagePassing;

import java.util.HashMap;
import java.util.Map;

import org.antlr.runtime.tree.CommonTree;

import testUtil.Test;

public class UnscentedTransformation_Test extends Test{


	/**
	 * Hand-built tree: a '+' node whose first operand is a '*' node over a '-' node (whose only
	 * child is 0.5) and MetaCancer, and whose second operand is NormalDist with children 0 and 1.
	 */
	public void Test1() {
		EDBUnit eq = new EDBUnit("EQUATION");
		{
			EDBUnit eq0 = eq.create("0", "+");
			{
				{
					EDBUnit eq01 = eq0.create("1", "*");
					{
						EDBUnit eq011 = eq01.create("1", "-");
						{
							eq011.create("1", "0.5");
							
						}
						eq01.create("2", "MetaCancer");
					}
				}
				EDBUnit eq02= eq0.create("2", "NormalDist");
				{
					eq02.create("1", "0");
					eq02.create("2", "1");
				}
			}
			
		}
		
		eq.print("");
		
		
		// initial mean and covariance of the augmented variables
		int augNodeCount = 2;
		Matrix augMu = new Matrix(augNodeCount, 1);
		// Jama matrices start zero-filled, so setting only the diagonal below leaves a covariance
		// with no correlation between the two variables.
		Matrix augSigma = new Matrix(augNodeCount, augNodeCount);
		double Q = 0;
		augMu.set(0,0 , 30);
		augMu.set(1,0 , 0);
		
		augSigma.set(0,0 , 1);
		augSigma.set(1,1 , 1);
		
		// Names map to rows of augMu and augSigma: MetaCancer reads row 0 (mean 30, variance 1)
		// and NormalDist reads row 1 (mean 0, variance 1).
		Map<String, Integer> mapName = new HashMap<String,Integer>();
		mapName.put("NormalDist",1) ;
		mapName.put("MetaCancer",0) ;
		DirectMessagePassing dmp = new DirectMessagePassing(null);
		
		dmp.mysut_wgn(eq, augMu, augSigma, Q, mapName);
	
	}
	
	/**
	 * Builds by hand the tree for the same equation that Test3 compiles from text, Log(X, e) +
	 * Root(Y, 2).
	 */
	public void Test2(){
		
		EDBUnit eq = new EDBUnit("EQUATION");
		{
			EDBUnit eq0 = eq.create("0", "+");
			{
				{
					EDBUnit eq01 = eq0.create("1", "Log");
					{
						eq01.create("1", "X");
						eq01.create("2", "e");
					}
				}
				EDBUnit eq02= eq0.create("2", "Root");
				{
					eq02.create("1", "Y");
					eq02.create("2", "2");
				}
			}
			
		}
		
		eq.print("");
		
		
		// initial mean and covariance of the augmented variables
		int augNodeCount = 2;
		Matrix augMu = new Matrix(augNodeCount, 1);
		Matrix augSigma = new Matrix(augNodeCount, augNodeCount);
		double Q = 5;
		augMu.set(0,0 , 30);
		augMu.set(1,0 , 10);
		
		augSigma.set(0,0 , 1);
		augSigma.set(1,1 , 1);
		
		Map<String, Integer> mapName = new HashMap<String,Integer>();
		mapName.put("X",0) ;
		mapName.put("Y",1) ;
		DirectMessagePassing dmp = new DirectMessagePassing(null);
		dmp.mysut_wgn(eq, augMu, augSigma, Q, mapName);
	
		
	}
	
	public void Test3(){
		String strEquation = "Log( X, e ) + Root(Y, 2);";
		
		EDBUnit eq = new EDBUnit("EQUATION");
		CPSCompilerMain cpsMain = new CPSCompilerMain();
		cpsMain.InitCompiler();
		// The compiler's parse tree is converted into the EDBUnit form that mysut_wgn takes.
		CommonTree ct = cpsMain.CompileScript(strEquation);

		cpsMain.convertCommonTreeToEUnit(eq, ct, false, false);

		
		eq.print("");
		
		
		// initial mean and covariance of the augmented variables
		int augNodeCount = 2;
		Matrix augMu = new Matrix(augNodeCount, 1);
		Matrix augSigma = new Matrix(augNodeCount, augNodeCount);
		double Q = 5;
		augMu.set(0,0 , 30);
		augMu.set(1,0 , 10);
		
		augSigma.set(0,0 , 1);
		augSigma.set(1,1 , 1);
		
		Map<String, Integer> mapName = new HashMap<String,Integer>();
		mapName.put("X",0) ;
		mapName.put("Y",1) ;
		DirectMessagePassing dmp = new DirectMessagePassing(null);
		Matrix reM = dmp.mysut_wgn(eq, augMu, augSigma, Q, mapName);
		// Prints the result with column width 30 and 15 digits after the decimal point.
		reM.print(30, 15);
		
		
	}
	
	public void Test4(){
		// Unlike Test3, X enters through a leading minus sign instead of a Log call; the means,
		// covariance, Q and name map are otherwise identical.
		String strEquation = "-X + Root(Y, 2);";
		
		EDBUnit eq = new EDBUnit("EQUATION");
		CPSCompilerMain cpsMain = new CPSCompilerMain();
		cpsMain.InitCompiler();
		CommonTree ct = cpsMain.CompileScript(strEquation);

		cpsMain.convertCommonTreeToEUnit(eq, ct, false, false);

		
		eq.print("");
		
		
		// initial mean and covariance of the augmented variables
		int augNodeCount = 2;
		Matrix augMu = new Matrix(augNodeCount, 1);
		Matrix augSigma = new Matrix(augNodeCount, augNodeCount);
		double Q = 5;
		augMu.set(0,0 , 30);
		augMu.set(1,0 , 10);
		
		augSigma.set(0,0 , 1);
		augSigma.set(1,1 , 1);
		
		Map<String, Integer> mapName = new HashMap<String,Integer>();
		mapName.put("X",0) ;
		mapName.put("Y",1) ;
		DirectMessagePassing dmp = new DirectMessagePassing(null);
		Matrix reM = dmp.mysut_wgn(eq, augMu, augSigma, Q, mapName);
		reM.print(30, 15);
		
		
	}
	
	public static void main(String[]args){
		UnscentedTransformation_Test UT = new UnscentedTransformation_Test();
		UT.Test4();
		
		
	}

}
