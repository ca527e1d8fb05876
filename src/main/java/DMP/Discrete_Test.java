/*
 * Exercises discrete networks through CPSCompilerMain in two ways. test_Asia runs DMP on the
 * Asia_DisBN network with evidence and checks six node beliefs. test2 to test5 define small
 * parent–child networks inline, ask createCPT to tabulate them, and print the engine database from
 * ROOT. Each method builds and initialises its own compiler, so no state carries between them.
 */
package DMP;

import BN_Model.Asia_DisBN;

import hmlp.rs.cps.CPSCompilerMain;

import testUtil.Test;

public class Discrete_Test extends Test {
	
	public void test_Asia() {
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile(
			new Asia_DisBN().getBN() +		
			"defineEvidence( X, abnormal );" + 
			"defineEvidence( D, present );" +
			"run(DMP);"
		);
		// Each expected belief is the value reached by getNext().getData() on the node's BEL
		// entry, with X fixed to abnormal and D to present.
		check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.A.BEL").getNext().getData(), Double.valueOf(0.013744173683310858));
		check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.S.BEL").getNext().getData(), Double.valueOf(0.7693022519124805));
		check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.L.BEL").getNext().getData(), Double.valueOf(0.6144222959831819));
		check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.T.BEL").getNext().getData(), Double.valueOf(0.10779868410508014));
		check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.B.BEL").getNext().getData(), Double.valueOf(0.67154914375061));
		check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.E.BEL").getNext().getData(), Double.valueOf(0.7158312539522764));
	}
	
	
	
	public void test2() {
		
		
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		// C1 has states 1 and 2 with prior 0.2/0.8, and C0's table picks its row by C1: for
		// example, C1 = 2 gives C0 = 1 with probability 0.1. createCPT is given both node names.
		cpsCompiler.compile(
			"defineNode(C1, DescriptionC0);" +
			"{" +
			"defineState(Discrete, 1, 2);" +
			"p( C1 ) = { 1: 0.2; 2: 0.8;  } " +
			"}" +

			"defineNode(C0, DescriptionC0);" +
			"{" +
			"defineState(Discrete, 1, 2);" +
			"p( C0 | C1 ) = if( C1 == 1 ) { 1: 0.3; 2: 0.7; }" +
			"else if ( C1 == 2 ) { 1: 0.1; 2: 0.9; }  " +
			"}" +
			"createCPT( C1, C0 );"
		);
		// No check follows; the tabulated result is only printed.
		cpsCompiler.edb.print("ROOT");
		

	}

	public void test4() {
		
		
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		// C0 has two parents, and the branches of its if/else chain are tried in order. For C1 = 1
		// the first branch matches whatever C2 is, while C1 = 2 with C2 = 1 falls to the third
		// branch, 0.2/0.8.
		cpsCompiler.compile(
			"defineNode(C1, DescriptionC0);" +
			"{" +
			"defineState(Discrete, 1, 2);" +
			"p( C1 ) = { 1: 0.2; 2: 0.8;  } " +
			"}" +
			"defineNode(C2, DescriptionC2);" +
			"{" +
			"defineState(Discrete, 1, 2);" +
			"p( C2 ) = { 1: 0.2; 2: 0.8;  } " +
			"}" +
			"defineNode(C0, DescriptionC0);" +
			"{" +
			"defineState(Discrete, 1, 2);" +
			"p( C0 | C1, C2 ) = if( C1 == 1 ) { 1: 0.3; 2: 0.7; }" +
			"else if ( C1 == 1 && C2 == 2 ) { 1: 0.1; 2: 0.9; }  " +
			"else if ( C1 == 2 && C2 == 1 ) { 1: 0.2; 2: 0.8; }  " +
			"else if ( C1 == 2 && C2 == 2 ) { 1: 0.3; 2: 0.7; }  " +
			"}" +
			"createCPT( C0 );"
		);
		cpsCompiler.edb.print("ROOT");
		

	}
		
	
	public void test5() {
		
		
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		// The trailing else catches every parent combination the earlier branches miss: for
		// example, C1 = 2 with either value of C2 gives 0.5/0.5.
		cpsCompiler.compile(
			"defineNode(C1, DescriptionC0);" +
			"{" +
			"defineState(Discrete, 1, 2);" +
			"p( C1 ) = { 1: 0.2; 2: 0.8;  } " +
			"}" +
			"defineNode(C2, DescriptionC2);" +
			"{" +
			"defineState(Discrete, 1, 2);" +
			"p( C2 ) = { 1: 0.2; 2: 0.8;  } " +
			"}" +
			"defineNode(C0, DescriptionC0);" +
			"{" +
			"defineState(Discrete, 1, 2);" +
			"p( C0 | C1, C2 ) = if( C1 == 1 ) { 1: 0.3; 2: 0.7; }" +
			"else if ( C1 == 1 && C2 == 2 ) { 1: 0.1; 2: 0.9; }  " +
			"else { 1: 0.5; 2: 0.5; }  " +
			"}" +
			"createCPT( C0 );"
		);
		cpsCompiler.edb.print("ROOT");
		

	}
		
	
	
	public void test3() {
		
		
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		// The parents have four states each, and the conditions use <= and >, so one branch covers
		// several rows. C1 = 2 with C2 = 3 takes 0.3/0.7, C1 = 4 takes 0.1/0.9, and C1 = 1 with C2
		// = 1, or any case with C1 = 3, falls to 0.5/0.5.
		cpsCompiler.compile(
			"defineNode(C1, DescriptionC1);" +
			"{" +
			"defineState(Discrete, 1, 2, 3, 4);" +
			"p( C1 ) = { 1: 0.4; 2: 0.3; 3: 0.2; 4: 0.1;  } " +
			"}" +

			"defineNode(C2, DescriptionC2);" +
			"{" +
			"defineState(Discrete, 1, 2, 3, 4);" +
			"p( C2 ) = { 1: 0.4; 2: 0.3; 3: 0.2; 4: 0.1;  } " +
			"}" +

			"defineNode(C0, DescriptionC0);" +
			"{" +
			"defineState(Discrete, 1, 2);" +
			"p( C0 | C1, C2 ) = if( C1 <= 2 && C2 > 1 ) { 1: 0.3; 2: 0.7; }" +
			"else if ( C1 > 3 ) { 1: 0.1; 2: 0.9; }  " +
			"else { 1: 0.5; 2: 0.5; }  " +
			"}" +
			"createCPT( C1, C0 );"
		);
		cpsCompiler.edb.print("ROOT");
		

	}
		
	public static void main(String[] args) {
		Discrete_Test T = new Discrete_Test();
		// main runs test4 alone.
		T.test4();
	}

}
