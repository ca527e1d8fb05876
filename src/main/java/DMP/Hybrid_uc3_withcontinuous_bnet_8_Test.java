/*
 * Builds a small hybrid Bayesian network as program text for the CPS compiler, adds different
 * evidence statements to it, runs the DMP engine and checks the resulting beliefs against fixed
 * numbers. The model has one discrete root with a True/False prior and two discrete children. It
 * also has two continuous children whose Gaussian depends on the root's state, and three
 * continuous nodes defined as functions of those plus Gaussian noise. Each test method creates and
 * initializes its own compiler, compiles the shared model text followed by its evidence and a
 * closing run statement, and reads beliefs from the compiler's edb by dotted path. test_final
 * calls the twelve tests in order, and main reaches it through test_All.
 */
package DMP;

import hmlp.rs.cps.CPSCompilerMain;

import testUtil.Test;

/**
 * Extends the testUtil Test base, whose check(actual, expected) is used for every comparison of a
 * read belief against its expected value.
 */
public class Hybrid_uc3_withcontinuous_bnet_8_Test extends Test {
	/**
	 * Protected and empty; main in this same class is what creates an instance.
	 */
	protected Hybrid_uc3_withcontinuous_bnet_8_Test() {
	}

	String file = "";


 /**
  * Model text shared by every test and never changed: each test concatenates its evidence and
  * run(DMP); onto it, producing a new string. Each node gets a defineNode statement followed by a
  * braced block with its states and distribution, and parents are named after the | in p(...). In
  * NormalDist the second argument acts as a variance, as the expected values show: the 0.4/0.6
  * mixture of speedChange's NormalDist(5,1) and NormalDist(2,2) has variance 0.4·1 + 0.6·2 +
  * 0.4·1.8² + 0.6·1.2² = 3.76, the SIGMA that test1 expects.
  */
 String mk_uc3_withcontinuous_bnet_8 = new String(
"defineNode(hasAggressiveBehavior, DescriptionA);" +
"{ defineState(Discrete, True, False);" +
"p( hasAggressiveBehavior ) = { True:0.4; False:0.6; } }" +
"defineNode(hasWeaponVisible, DescriptionB);" +
"{ defineState(Discrete, True, False);" +
"p( hasWeaponVisible | hasAggressiveBehavior ) = if( hasAggressiveBehavior == True ) { True:0.7; False:0.3; } else if( hasAggressiveBehavior ==  False ){ True:0.05; False:0.95; } }" +
"defineNode(isJettisoningCargo, DescriptionB);" +
"{ defineState(Discrete, True, False);" +
"p( isJettisoningCargo | hasAggressiveBehavior ) = if( hasAggressiveBehavior == True ) { True:0.25; False:0.75; } else if( hasAggressiveBehavior ==  False ){ True:0.02; False:0.98; } }" +
"defineNode(speedChange, DescriptionZ);" +
"{ defineState(Continuous);" +
"p( speedChange | hasAggressiveBehavior ) = if( hasAggressiveBehavior == True ) { NormalDist(5,1); }  else if( hasAggressiveBehavior == False ){ NormalDist(2,2); } }" +
"defineNode(turnRate, DescriptionZ);" +
"{ defineState(Continuous); p( turnRate | hasAggressiveBehavior ) = if( hasAggressiveBehavior == True ) { NormalDist(8, 1); }  else if( hasAggressiveBehavior == False ){ NormalDist(4, 3); } }" +
"defineNode(propellerTurnCount, DescriptionE);" +
"{ defineState(Continuous);" +
"p( propellerTurnCount | speedChange ) = Root(Exp( speedChange, e),2)+ NormalDist( 0, 0.5 );  }" +
"defineNode(shipRCSchange, DescriptionE);" +
"{ defineState(Continuous);" +
"p( shipRCSchange | turnRate ) =  Log(turnRate, e)*0.5 + NormalDist( 0, 0.1 ); }" +
"defineNode(cavitation, DescriptionE);" +
"{ defineState(Continuous);" +
"p( cavitation | speedChange,turnRate ) = Root(Exp( speedChange, e ),2) -1* turnRate +  NormalDist( 0, 0.1 );}");
	
	/**
	 * No evidence, so every belief is a prior marginal: the discrete values follow directly from
	 * the tables, and the root-level continuous nodes follow from matching moments over the root's
	 * two states.
	 */
	public void test1(){
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		// With nothing between the model and run(DMP);, the engine runs with no evidence at all.
		cpsCompiler.compile(mk_uc3_withcontinuous_bnet_8 +"run(DMP);");

		// getNext().getData() on a discrete BEL entry yields the probability of True, the first
		// declared state; here that is the prior 0.4.
		check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.hasAggressiveBehavior.BEL").getNext().getData(),0.4);
		// 0.4·0.7 + 0.6·0.05 = 0.31.
		check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.hasWeaponVisible.BEL").getNext().getData(),0.31);
		// 0.4·0.25 + 0.6·0.02 = 0.112.
		check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.isJettisoningCargo.BEL").getNext().getData(),0.112);
		// Continuous beliefs are stored under BEL.MU and BEL.SIGMA and read through getMatrixData;
		// the mean is 0.4·5 + 0.6·2 = 3.2.
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.speedChange.BEL.MU").getMatrixData()),3.2);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.speedChange.BEL.SIGMA").getMatrixData()),3.76);
		// Mean 0.4·8 + 0.6·4 = 5.6; the variance checked next is 0.4·1 + 0.6·3 + 0.4·2.4² +
		// 0.6·1.6² = 6.04.
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.turnRate.BEL.MU").getMatrixData()),5.6);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.turnRate.BEL.SIGMA").getMatrixData()),6.04);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.cavitation.BEL.MU").getMatrixData()),2.01345);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.cavitation.BEL.SIGMA").getMatrixData()),59.8148);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.shipRCSchange.BEL.MU").getMatrixData()),0.794939);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.shipRCSchange.BEL.SIGMA").getMatrixData()),0.184585);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.propellerTurnCount.BEL.MU").getMatrixData()),7.58177);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.propellerTurnCount.BEL.SIGMA").getMatrixData()),50.5795);
 	
	}
	
	/**
	 * A single continuous observation on cavitation, two links below the discrete root; the
	 * expected belief in True for the root falls from 0.4 to 0.270988.
	 */
	public void test2(){
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		// Evidence statements sit between the model text and run(DMP);, the same layout every test
		// below uses.
		cpsCompiler.compile(mk_uc3_withcontinuous_bnet_8 
				+ "defineEvidence( cavitation, 2 );"
				+ "run(DMP);");

		// The discrete children follow the root's new belief: 0.270988·0.7 + 0.729012·0.05 ≈
		// 0.226142, as checked next.
		check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.hasAggressiveBehavior.BEL").getNext().getData(),0.270988);
		check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.hasWeaponVisible.BEL").getNext().getData(),0.226142);
		check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.isJettisoningCargo.BEL").getNext().getData(),0.0823272);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.speedChange.BEL.MU").getMatrixData()),3.59792);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.speedChange.BEL.SIGMA").getMatrixData()),0.566632);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.turnRate.BEL.MU").getMatrixData()),4.64939);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.turnRate.BEL.SIGMA").getMatrixData()),5.94435);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.shipRCSchange.BEL.MU").getMatrixData()),0.683106);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.shipRCSchange.BEL.SIGMA").getMatrixData()),0.204379);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.propellerTurnCount.BEL.MU").getMatrixData()),6.47903);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.propellerTurnCount.BEL.SIGMA").getMatrixData()),6.34687);
 	
	}
	
	/**
	 * speedChange is observed, so it has no belief checked here; the root moves toward True
	 * because 5.31554 lies near the True branch mean of 5.
	 */
	public void test3(){
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile(mk_uc3_withcontinuous_bnet_8 
				+ "defineEvidence( speedChange, 5.31554 );"
				+ "run(DMP);");

		check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.hasAggressiveBehavior.BEL").getNext().getData(),0.933363);
		check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.hasWeaponVisible.BEL").getNext().getData(),0.656686);
		check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.isJettisoningCargo.BEL").getNext().getData(),0.234673);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.turnRate.BEL.MU").getMatrixData()),7.73345);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.turnRate.BEL.SIGMA").getMatrixData()),2.12842);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.cavitation.BEL.MU").getMatrixData()),6.53101);
		// cavitation's variance 2.22842 is turnRate's 2.12842 plus the 0.1 noise term, since with
		// speedChange fixed only -1·turnRate and the noise still vary.
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.cavitation.BEL.SIGMA").getMatrixData()),2.22842);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.shipRCSchange.BEL.MU").getMatrixData()),1.00901);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.shipRCSchange.BEL.SIGMA").getMatrixData()),0.118708);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.propellerTurnCount.BEL.MU").getMatrixData()),14.2645);
		// With speedChange fixed, only the added NormalDist(0, 0.5) noise is left in
		// propellerTurnCount, so its variance is exactly 0.5.
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.propellerTurnCount.BEL.SIGMA").getMatrixData()),0.5);
	}
	
	/**
	 * turnRate observed at 6.90016, between the branch means of 8 and 4, so the root's belief in
	 * True rises to 0.719269.
	 */
	public void test4(){
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile(mk_uc3_withcontinuous_bnet_8 
				+ "defineEvidence( turnRate, 6.90016 );"
				+ "run(DMP);");

		check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.hasAggressiveBehavior.BEL").getNext().getData(),0.719269);
		check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.hasWeaponVisible.BEL").getNext().getData(),0.517525);
		check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.isJettisoningCargo.BEL").getNext().getData(),0.185432);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.speedChange.BEL.MU").getMatrixData()),4.15781);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.speedChange.BEL.SIGMA").getMatrixData()),3.09802);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.cavitation.BEL.MU").getMatrixData()),3.97437);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.cavitation.BEL.SIGMA").getMatrixData()),60.3483);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.shipRCSchange.BEL.MU").getMatrixData()),0.965772);
		// With turnRate fixed, shipRCSchange keeps only its NormalDist(0, 0.1) noise, giving
		// variance 0.1.
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.shipRCSchange.BEL.SIGMA").getMatrixData()),0.1);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.propellerTurnCount.BEL.MU").getMatrixData()),10.8745);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.propellerTurnCount.BEL.SIGMA").getMatrixData()),60.7483);
	}
	
	/**
	 * An observed shipRCSchange of 0.189283 pushes the root almost entirely to False, and the
	 * discrete children settle near their False-row values of 0.05 and 0.02.
	 */
	public void test5(){
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile(mk_uc3_withcontinuous_bnet_8 
				+ "defineEvidence( shipRCSchange, 0.189283 );"
				+ "run(DMP);");

		check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.hasAggressiveBehavior.BEL").getNext().getData(),0.000202959);
		// 0.000202959·0.7 + 0.999797041·0.05 ≈ 0.0501319.
		check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.hasWeaponVisible.BEL").getNext().getData(),0.0501319);
		check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.isJettisoningCargo.BEL").getNext().getData(),0.0200467);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.speedChange.BEL.MU").getMatrixData()),2.00061);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.speedChange.BEL.SIGMA").getMatrixData()),2.00162);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.turnRate.BEL.MU").getMatrixData()),2.38477);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.turnRate.BEL.SIGMA").getMatrixData()),0.835433);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.cavitation.BEL.MU").getMatrixData()),1.10448);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.cavitation.BEL.SIGMA").getMatrixData()),9.28538);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.propellerTurnCount.BEL.MU").getMatrixData()),3.4585);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.propellerTurnCount.BEL.SIGMA").getMatrixData()),7.2676);
	}
	
	/**
	 * Evidence on propellerTurnCount, which depends only on speedChange; turnRate, shipRCSchange
	 * and the discrete children shift only through the shared root.
	 */
	public void test6(){
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile(mk_uc3_withcontinuous_bnet_8 
				+ "defineEvidence( propellerTurnCount, 0.110492 );"
				+ "run(DMP);");

		check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.hasAggressiveBehavior.BEL").getNext().getData(),0.301597);
		check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.hasWeaponVisible.BEL").getNext().getData(),0.246038);
		check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.isJettisoningCargo.BEL").getNext().getData(),0.0893673);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.speedChange.BEL.MU").getMatrixData()),2.71428);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.speedChange.BEL.SIGMA").getMatrixData()),3.46729);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.turnRate.BEL.MU").getMatrixData()),5.20639);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.turnRate.BEL.SIGMA").getMatrixData()),5.76699);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.cavitation.BEL.MU").getMatrixData()),0.722451);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.cavitation.BEL.SIGMA").getMatrixData()),41.9236);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.shipRCSchange.BEL.MU").getMatrixData()),0.755444);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.shipRCSchange.BEL.SIGMA").getMatrixData()),0.186724);
	}
	
	/**
	 * speedChange is fixed and cavitation is observed, which leaves turnRate as the only unknown
	 * parent of cavitation, so turnRate's variance shrinks to about 0.097.
	 */
	public void test7(){
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile(mk_uc3_withcontinuous_bnet_8 
				+ "defineEvidence( speedChange, 2.44765 );"
				+ "defineEvidence( cavitation, -0.212527 );"
				+ "run(DMP);");

		check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.hasAggressiveBehavior.BEL").getNext().getData(),1.04062E-5);
		check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.hasWeaponVisible.BEL").getNext().getData(),0.0500068);
		check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.isJettisoningCargo.BEL").getNext().getData(),0.0200024);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.turnRate.BEL.MU").getMatrixData()),3.62519);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.turnRate.BEL.SIGMA").getMatrixData()),0.0967757);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.shipRCSchange.BEL.MU").getMatrixData()),0.642099);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.shipRCSchange.BEL.SIGMA").getMatrixData()),0.10187);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.propellerTurnCount.BEL.MU").getMatrixData()),3.40017);
		// Variance 0.5 again because speedChange is observed, as in test3.
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.propellerTurnCount.BEL.SIGMA").getMatrixData()),0.5);
	}
	
	/**
	 * The root is observed True, so neither it nor the observed cavitation is checked, and the
	 * discrete children take their True-row values directly.
	 */
	public void test8(){
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile(mk_uc3_withcontinuous_bnet_8 
				+ "defineEvidence( hasAggressiveBehavior, True );"
				+ "defineEvidence( cavitation, -3.5763 );"
				+ "run(DMP);");

		// Exactly the True row of hasWeaponVisible's table; 0.25 on the next line comes from
		// isJettisoningCargo's table the same way.
		check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.hasWeaponVisible.BEL").getNext().getData(),0.7);
		check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.isJettisoningCargo.BEL").getNext().getData(),0.25);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.speedChange.BEL.MU").getMatrixData()),3.3312);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.speedChange.BEL.SIGMA").getMatrixData()),0.19965);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.turnRate.BEL.MU").getMatrixData()),8.17845);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.turnRate.BEL.SIGMA").getMatrixData()),0.980906);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.shipRCSchange.BEL.MU").getMatrixData()),1.04703);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.shipRCSchange.BEL.SIGMA").getMatrixData()),0.103781);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.propellerTurnCount.BEL.MU").getMatrixData()),5.42194);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.propellerTurnCount.BEL.SIGMA").getMatrixData()),1.99636);
	}
	
	/**
	 * A discrete child and a continuous grandchild are both observed; hasWeaponVisible alone would
	 * give the root 0.28/0.31 ≈ 0.903, but the low shipRCSchange value drags it down to 0.14445.
	 */
	public void test9(){
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile(mk_uc3_withcontinuous_bnet_8 
				+ "defineEvidence( hasWeaponVisible, True );"
				+ "defineEvidence( shipRCSchange, 0.369001 );"
				+ "run(DMP);");

		check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.hasAggressiveBehavior.BEL").getNext().getData(),0.14445);
		check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.isJettisoningCargo.BEL").getNext().getData(),0.0532234);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.speedChange.BEL.MU").getMatrixData()),2.43335);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.speedChange.BEL.SIGMA").getMatrixData()),2.96781);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.turnRate.BEL.MU").getMatrixData()),3.63782);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.turnRate.BEL.SIGMA").getMatrixData()),2.49976);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.cavitation.BEL.MU").getMatrixData()),1.33945);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.cavitation.BEL.SIGMA").getMatrixData()),31.2256);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.propellerTurnCount.BEL.MU").getMatrixData()),4.94617);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.propellerTurnCount.BEL.SIGMA").getMatrixData()),26.8154);
	}
	
	/**
	 * Three continuous leaves are observed at once; only the discrete nodes and the two continuous
	 * nodes directly under the root are checked.
	 */
	public void test10(){
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile(mk_uc3_withcontinuous_bnet_8 
				+ "defineEvidence( cavitation, -1.72375 );"
				+ "defineEvidence( shipRCSchange, 1.22912 );"
				+ "defineEvidence( propellerTurnCount, 2.94978 );"
				+ "run(DMP);");

		check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.hasAggressiveBehavior.BEL").getNext().getData(),0.00157297);
		check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.hasWeaponVisible.BEL").getNext().getData(),0.0510224);
		check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.isJettisoningCargo.BEL").getNext().getData(),0.0203618);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.speedChange.BEL.MU").getMatrixData()),2.0667);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.speedChange.BEL.SIGMA").getMatrixData()),0.216958);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.turnRate.BEL.MU").getMatrixData()),4.6102);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.turnRate.BEL.SIGMA").getMatrixData()),0.485923);
	}
	
	/**
	 * Both discrete children are observed True, so the root's belief is 0.4·0.7·0.25 /
	 * (0.4·0.7·0.25 + 0.6·0.05·0.02) = 0.07/0.0706 ≈ 0.991501.
	 */
	public void test11(){
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile(mk_uc3_withcontinuous_bnet_8 
				+ "defineEvidence( hasWeaponVisible, True );"
				+ "defineEvidence( isJettisoningCargo, True );"
				+ "run(DMP);");

		check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.hasAggressiveBehavior.BEL").getNext().getData(),0.991501);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.speedChange.BEL.MU").getMatrixData()),4.9745);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.speedChange.BEL.SIGMA").getMatrixData()),1.08434);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.turnRate.BEL.MU").getMatrixData()),7.96601);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.turnRate.BEL.SIGMA").getMatrixData()),1.15182);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.cavitation.BEL.MU").getMatrixData()),5.74922);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.cavitation.BEL.SIGMA").getMatrixData()),59.5883);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.shipRCSchange.BEL.MU").getMatrixData()),1.03234);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.shipRCSchange.BEL.SIGMA").getMatrixData()),0.105988);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.propellerTurnCount.BEL.MU").getMatrixData()),13.6822);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.propellerTurnCount.BEL.SIGMA").getMatrixData()),52.2911);
	}
	
	/**
	 * Same evidence as test11 plus a cavitation observation, so comparing its expected values with
	 * test11's shows how the continuous evidence moves each belief.
	 */
	public void test12(){
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile(mk_uc3_withcontinuous_bnet_8 
				+ "defineEvidence( hasWeaponVisible, True );"
				+ "defineEvidence( isJettisoningCargo, True );"
				+ "defineEvidence( cavitation, -0.499116 );"
				+ "run(DMP);");

		check(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.hasAggressiveBehavior.BEL").getNext().getData(),0.997932);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.speedChange.BEL.MU").getMatrixData()),4.08359);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.speedChange.BEL.SIGMA").getMatrixData()),0.0778647);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.turnRate.BEL.MU").getMatrixData()),8.1109);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.turnRate.BEL.SIGMA").getMatrixData()),1.01152);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.shipRCSchange.BEL.MU").getMatrixData()),1.04261);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.shipRCSchange.BEL.SIGMA").getMatrixData()),0.104147);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.propellerTurnCount.BEL.MU").getMatrixData()),7.77953);
		check(Double.valueOf(cpsCompiler.edb.get("ROOT.ENGINES.DMP.NODES.propellerTurnCount.BEL.SIGMA").getMatrixData()),1.68874);
	}
	
	/**
	 * Runs all twelve tests in sequence; each builds its own compiler and its own program string,
	 * so no evidence from one test enters the program text of another.
	 */
	public void test_final(){
		test1();
		test2();
		test3();
		test4();
		test5();
		test6();
		test7();
		test8();
		test9();
		test10();
		test11();
		test12();
	}
	
	/**
	 * Delegates to test_final; main calls it.
	 */
	public void test_All(){
		test_final();
	}
	/**
	 * Creates the test object and runs every case; whether each comparison passes is decided by
	 * check in the Test base.
	 */
	public static void main(String args[]) {
		Hybrid_uc3_withcontinuous_bnet_8_Test u = new Hybrid_uc3_withcontinuous_bnet_8_Test();
		u.test_All();
	}
	
}
