/*
 * Runs DMP inference over continuous networks whose conditional expressions are nonlinear, built
 * from Log, Root and Exp of parent values plus a NormalDist term. Each network script is held in
 * an instance string. Every test makes a fresh compiler, calls InitCompiler, appends
 * defineEvidence commands and run(DMP) to one of those strings, and compiles the result in a
 * single call. The coma tests that verify results read MU and SIGMA entries from cpsCompiler.edb
 * under ROOT.ENGINES.DMP.NODES.<node>.BEL and pass each one, together with its expected number, to
 * check. test_final runs the four coma tests, and main runs only test_coma1.
 */
package DMP;

import hmlp.rs.cps.CPSCompilerMain;

import testUtil.Test;

public class Continuous_DMP_Nonlinear_Test extends Test {

	/**
	 * This is the largest simulation script. It has a discrete root, hasAggressiveBehavior, with
	 * four children: two discrete tables, and the continuous speedChange and turnRate, whose
	 * NormalDist centre depends on the root. It then adds cavitation, built from Root of turnRate
	 * and Log of speedChange, and CCC, which depends on turnRate alone.
	 */
	String simulation4 = new String("defineNode(hasAggressiveBehavior, Des );"
			+ "{ defineState(Discrete, True, False);"
			+ "p( hasAggressiveBehavior ) = "
			+ "{  True : 0.3; False :0.7; }  }"
			
			+ "defineNode(hasWeaponVisible, Des );"
			+ "{ defineState(Discrete, True, False);"
			+ "p( hasWeaponVisible| hasAggressiveBehavior ) = "
			+ "if ( hasAggressiveBehavior == True )"
			+ "{  True : 0.3; False :0.7; }"
					+ "else if(hasAggressiveBehavior == False) "
			+ "{  True : 0.3; False :0.7; }  }"
					
			+ "defineNode(AAA, Des );"
			+ "{ defineState(Discrete, True, False);"
					+ "p( AAA| hasAggressiveBehavior ) = "
					+ "if ( hasAggressiveBehavior == True )"
					+ "{  True : 0.3; False :0.7; }"
							+ "else if(hasAggressiveBehavior == False) "
					+ "{  True : 0.3; False :0.7; }  }"
					
			+ "defineNode(speedChange, Des);"
			+ "{ defineState(Continuous);"
					+ "p( speedChange | hasAggressiveBehavior ) = "
					+ "if ( hasAggressiveBehavior == True ) "
					+ "{  NormalDist(5, 2); }"
					+ "else if ( hasAggressiveBehavior == False )"
					+ "{  NormalDist(1, 2); }}"

			+ "defineNode(turnRate, Des );"
			+ "{ defineState(Continuous);" + "p( turnRate | hasAggressiveBehavior ) = "
			+ "if ( hasAggressiveBehavior == True ) "
			+ "{ NormalDist( 15, 3 ); }"
			+ "else if(hasAggressiveBehavior == False) "
			+ "{  NormalDist( 10, 3 ); }  }"
					+ ""
					
					+ "defineNode(cavitation, Des);"
					+ "{ defineState(Continuous);"
					+ "p( cavitation | turnRate, speedChange ) = "
					+ "Root(turnRate,2) + Log( speedChange, e) + NormalDist( 0, 1 ); }"
					
			+ "defineNode(CCC, Des);"
			+ "{ defineState(Continuous);"
			+ "p( CCC | turnRate ) =   "
			+   "Log( turnRate, e) + NormalDist( 0, 1 ); }")
					
					;
			
	/**
	 * Uses the same root and the same two continuous children as simulation4. Here cavitation
	 * takes Root of speedChange and Log of turnRate, which reverses the pairing used in
	 * simulation4.
	 */
	String simulation3 = new String("defineNode(hasAggressiveBehavior, Des );"
			+ "{ defineState(Discrete, True, False);"
			+ "p( hasAggressiveBehavior ) = "
			+ "{  True : 0.3; False :0.7; }  }"
			
			+ "defineNode(turnRate, Des );"
			+ "{ defineState(Continuous);" + "p( turnRate | hasAggressiveBehavior ) = "
			+ "if ( hasAggressiveBehavior == True ) "
			+ "{ NormalDist( 15, 3 ); }"
			+ "else if(hasAggressiveBehavior == False) "
			+ "{  NormalDist( 10, 3 ); }  }"
			
			+ "defineNode(speedChange, Des);"
			+ "{ defineState(Continuous);"
					+ "p( speedChange | hasAggressiveBehavior ) = "
					+ "if ( hasAggressiveBehavior == True ) "
					+ "{  NormalDist(5, 2); }"
					+ "else if ( hasAggressiveBehavior == False )"
					+ "{  NormalDist(1, 2); }}"
					
					+ "defineNode(cavitation, Des);"
					+ "{ defineState(Continuous);"
					+ "p( cavitation | turnRate, speedChange ) = "
					+ "Root(speedChange,2) + Log( turnRate, e) + NormalDist( 0, 1 ); }");
					
			
	/**
	 * A reduced variant in which cavitation depends only on turnRate, through Log(turnRate, e)
	 * plus NormalDist(0,1).
	 */
	String simulation2 = new String("defineNode(hasAggressiveBehavior, Des );"
			+ "{ defineState(Discrete, True, False);"
			+ "p( hasAggressiveBehavior ) = "
			+ "{  True : 0.3; False :0.7; }  }"
			
			+ "defineNode(turnRate, Des );"
			+ "{ defineState(Continuous);" + "p( turnRate | hasAggressiveBehavior ) = "
			+ "if ( hasAggressiveBehavior == True ) "
			+ "{ NormalDist( 15, 3 ); }"
			+ "else if(hasAggressiveBehavior == False) "
			+ "{  NormalDist( 10, 3 ); }  }"
			
			+ "defineNode(speedChange, Des);"
			+ "{ defineState(Continuous);"
					+ "p( speedChange | hasAggressiveBehavior ) = "
					+ "if ( hasAggressiveBehavior == True ) "
					+ "{  NormalDist(5, 2); }"
					+ "else if ( hasAggressiveBehavior == False )"
					+ "{  NormalDist(1, 2); }}"
					
					+ "defineNode(cavitation, Des);"
					+ "{ defineState(Continuous);"
					+ "p( cavitation | turnRate ) = "
					+ "Log( turnRate, e) + NormalDist( 0, 1 ); }");
					

/**
 * In this variant, speedChange depends on turnRate as well as on the discrete root. Each branch
 * multiplies turnRate by a NormalDist term instead of adding one.
 */
String simulation = new String("defineNode(hasAggressiveBehavior, Des );"
		+ "{ defineState(Discrete, True, False);"
		+ "p( hasAggressiveBehavior ) = "
		+ "{  True : 0.3; False :0.7; }  }"
		
		+ "defineNode(turnRate, Des );"
		+ "{ defineState(Continuous);" + "p( turnRate | hasAggressiveBehavior ) = "
		+ "if ( hasAggressiveBehavior == True ) "
		+ "{ NormalDist( 15, 3 ); }"
		+ "else if(hasAggressiveBehavior == False) "
		+ "{  NormalDist( 10, 3 ); }  }"
		
		+ "defineNode(speedChange, Des);"
		+ "{ defineState(Continuous);"
				+ "p( speedChange | turnRate, hasAggressiveBehavior ) = "
				+ "if ( hasAggressiveBehavior == True ) "
				+ "{ turnRate * NormalDist(5, 2); }"
				+ "else if ( hasAggressiveBehavior == False )"
				+ "{ turnRate * NormalDist(1, 2); }}"
				
				+ "defineNode(cavitation, Des);"
				+ "{ defineState(Continuous);"
				+ "p( cavitation | turnRate ) = "
				+ "Log( turnRate, e) + NormalDist( 0, 1 ); }");
				


/**
 * A coma network with nonlinear links. SeriumCalcium takes Log of MetaCancer with base e.
 * BrainTumor takes Exp of Root(MetaCancer, 2). Coma adds SeriumCalcium to the square root of
 * BrainTumor, and SHeadaches is half of BrainTumor. Each of these links also adds its own
 * NormalDist term.
 */
String ComaNet = new String(
		"defineNode(MetaCancer, DescriptionMetaCancer);"
				+ "{ defineState(Continuous);" + "p( MetaCancer ) = NormalDist( 10, 1 ); }"
				+ "defineNode(SeriumCalcium, DescriptionSeriumCalcium);"
				+ "{ defineState(Continuous);"
				+ "p( SeriumCalcium | MetaCancer ) = "
				+ "Log( MetaCancer, e ) + NormalDist( 5, 1 ); }"
				+ "defineNode(BrainTumor, DescriptionBrainTumor);"
				+ "{ defineState(Continuous);" + "p( BrainTumor | MetaCancer ) = "
				+ "Exp( Root(MetaCancer, 2), e) + NormalDist( 0, 1 ); }"
				+ "defineNode(Coma, DescriptionComa);" + "{ defineState(Continuous);"
				+ "p( Coma | SeriumCalcium, BrainTumor ) = "
				+ "SeriumCalcium + Root( BrainTumor, 2 ) + NormalDist( 0, 1 ); }"
				+ "defineNode(SHeadaches, DescriptionBrainTumor);" + "{ defineState(Continuous);"
				+ "p( SHeadaches | BrainTumor ) = " + "0.5*BrainTumor + NormalDist( 0, 0.5 ); }");

		/**
		 * Observes Coma = 12 and checks MU and SIGMA for the four nodes that are not observed;
		 * Coma's own entries are not read back.
		 */
		public void test_coma1() {
			// LOG
			CPSCompilerMain cpsCompiler = new CPSCompilerMain();
			cpsCompiler.InitCompiler();
			String evidence = "defineEvidence( Coma, 12  );";
			cpsCompiler.compile(ComaNet + evidence + "run(DMP);");
			check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.MetaCancer.BEL.MU").getMatrixData(), 9.979981503692663);
			check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.MetaCancer.BEL.SIGMA").getMatrixData(), 0.9498402634618515);
	
			check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.SeriumCalcium.BEL.MU").getMatrixData(), 7.217202795188679);
			check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.SeriumCalcium.BEL.SIGMA").getMatrixData(), 0.5402503652467558);

			check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.BrainTumor.BEL.MU").getMatrixData(), 23.910581286440433);
			check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.BrainTumor.BEL.SIGMA").getMatrixData(), 14.037678938989188);
	
			// The expected SHeadaches MU, 11.955290643220216, is exactly half the BrainTumor MU of
			// 23.910581286440433. That matches the 0.5*BrainTumor term plus a NormalDist centred
			// at 0.
			check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.SHeadaches.BEL.MU").getMatrixData(),11.955290643220216);
			check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.SHeadaches.BEL.SIGMA").getMatrixData(), 4.009419734747297);
		}

	/**
	 * Observes both Coma and SHeadaches, and reads nothing back afterwards.
	 */
	public void test_coma2() {
		// LOG
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		String evidence = "defineEvidence( Coma, 92.41  );";
		String evidence2 = "defineEvidence( SHeadaches, 63.943  );";
		cpsCompiler.compile(ComaNet + evidence + evidence2 + "run(DMP);");

	}

	/**
	 * Observes the root MetaCancer at 33.33, far above the centre of 10 in its NormalDist(10,1),
	 * and checks nothing afterwards.
	 */
	public void test_coma3() {
		// MetaCancer
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		String evidence = "defineEvidence( MetaCancer, 33.33);";
		cpsCompiler.compile(ComaNet + evidence + "run(DMP);");

	}

	public void test_coma4() {
		// BrainTumor
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		String evidence = "defineEvidence( BrainTumor, 63.943 );";
		cpsCompiler.compile(ComaNet + evidence + "run(DMP);");

		// The expected MetaCancer MU, 17.166885068473395, lies well above its prior centre of 10,
		// and its SIGMA shrinks from 1 to about 0.017.
		check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.MetaCancer.BEL.MU").getMatrixData(),17.166885068473395);
		check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.MetaCancer.BEL.SIGMA").getMatrixData(),0.01663534410352);

		// Worked check: ln(17.166885) is about 2.84297, and adding the NormalDist(5,1) centre of 5
		// gives about 7.84297. That is close to the expected SeriumCalcium MU of
		// 7.842954015747708.
		check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.SeriumCalcium.BEL.MU").getMatrixData(),7.842954015747708);
		check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.SeriumCalcium.BEL.SIGMA").getMatrixData(),1.000056454668886);

		// Worked check: the SeriumCalcium MU of 7.842954 plus the square root of the observed
		// 63.943, which is about 7.996437, gives 15.839391, the expected Coma MU. The expected
		// SIGMA, 2.000056454668879, equals SeriumCalcium's 1.000056454668886 plus 1.
		check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.Coma.BEL.MU").getMatrixData(),15.839390722181392);
		check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.Coma.BEL.SIGMA").getMatrixData(),2.000056454668879);

		// With BrainTumor fixed at 63.943, the SHeadaches MU is 0.5 * 63.943 = 31.9715, and its
		// SIGMA equals the 0.5 given as the second NormalDist argument.
		check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.SHeadaches.BEL.MU").getMatrixData(),31.9715);
		check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.SHeadaches.BEL.SIGMA").getMatrixData(),0.5);
	}

	/**
	 * All four simulation tests have the same shape: pick a script, add one defineEvidence, run
	 * DMP, and read nothing back. Only test_simulation4 puts its evidence on cavitation; the other
	 * three use speedChange = 1.
	 */
	public void test_simulation() {
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		String evidence = "defineEvidence( speedChange, 1 );";
		cpsCompiler.compile(simulation + evidence + "run(DMP);");

	}
	
	public void test_simulation2() {
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		String evidence = "defineEvidence( speedChange, 1 );";
		cpsCompiler.compile(simulation2 + evidence + "run(DMP);");

	}
	
	public void test_simulation3() {
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		String evidence = "defineEvidence( speedChange, 1 );";
		cpsCompiler.compile(simulation3 + evidence + "run(DMP);");

	}
	
	public void test_simulation4() {
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		String evidence = "defineEvidence( cavitation, 1 );";
		cpsCompiler.compile(simulation4 + evidence + "run(DMP);");

	}
	/**
	 * UNIT TEST
	 */

	public void test_final() {
		// Runs the four coma tests in order, and an exception thrown by one stops the tests after
		// it.
		this.test_coma1();
		this.test_coma2();
		this.test_coma3();
		this.test_coma4();
	}

	/**
	 * UNIT TEST
	 */
	public void test_All() {
		this.test_final();
	}

	public static void main(String args[]) {
		Continuous_DMP_Nonlinear_Test t = new Continuous_DMP_Nonlinear_Test();
		t.test_coma1();
	}
}
