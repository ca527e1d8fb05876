package DMP;

import hmlp.rs.cps.CPSCompilerMain;

import testUtil.Test;

/**
 * The network of Hybrid_uc3_withcontinuous_bnet_8_Test without the turnRate link into
 * cavitation. Each test compiles it with evidence and runs DMP; the beliefs are logged, not
 * checked.
 */
public class Hybrid_uc3_withcontinuous_no_link_Test extends Test {

	String mk_uc3_withcontinuous_no_link = new String(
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
"p( cavitation | speedChange ) = Root(Exp( speedChange, e ),2) +  NormalDist( 0, 0.1 );}");

	public void test1(){
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile(mk_uc3_withcontinuous_no_link
				+ "defineEvidence( cavitation, 2 );"
				+ "run(DMP);");
	}

	public void test2(){
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile(mk_uc3_withcontinuous_no_link
				+ "defineEvidence( hasWeaponVisible, True );"
				+ "defineEvidence( shipRCSchange, 0.189283 );"
				+ "run(DMP);");
	}

	public void test_All(){
		test1();
		test2();
	}
}
