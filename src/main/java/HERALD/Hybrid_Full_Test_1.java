/*
 * Two tests each compile a learned hybrid network together with evidence. Each test makes a new
 * compiler and calls InitCompiler before compile. It passes one script: the network text from
 * getBN(), then defineEvidence statements, then a closing run(JT). The nodes that the evidence
 * names are defined earlier in that same script.
 */
package HERALD;

import BN_Model.HERALD_SSBN_from_Learning_1;
import BN_Model.HERALD_SSBN_from_Learning_2;

import hmlp.rs.cps.CPSCompilerMain;

import java.io.IOException;

import testUtil.Test;

public class Hybrid_Full_Test_1 extends Test {

	public void test_1(){
		CPSCompilerMain cpsCompiler = new CPSCompilerMain(); 
		cpsCompiler.InitCompiler();
		
		// Discrete reports take a state name such as HumanWithWeapon, and continuous reports take
		// a raw number; twelve nodes are observed before the run.
		cpsCompiler.compile(new HERALD_SSBN_from_Learning_1().getBN()
				
				+ "defineEvidence( ImageReport, HumanWithWeapon );"
				+ "defineEvidence( SizeReport, 2.0101352057941755 );"
				+ "defineEvidence( TemperatureReport, 96.87080555134948  );"
				+ "defineEvidence( RegionTypeReport, OffRoad );"
				+ "defineEvidence( DistanceToCIReport, 1286.061726358562  );"
				+ "defineEvidence( DirectionToCIReport, 19.69058529138467 );"
				+ "defineEvidence( LatitudeReport, 23.64540190158689 );"
				+ "defineEvidence( LongitudeReport, 69.9250133507918  );"
				+ "defineEvidence( AltitudeReport, 913.0970014033563  );"
				+ "defineEvidence( DistanceToSensor, Long  );"
				+ "defineEvidence( TargetType, Terrorist  );"
				+ "defineEvidence( Mission, Attack  );"
				+ "run(JT);");
				
		
	}
	
	public void test_2(){
		CPSCompilerMain cpsCompiler = new CPSCompilerMain(); 
		cpsCompiler.InitCompiler();
		
		// Only LongitudeReport is observed, and it is run against the second learned network.
		cpsCompiler.compile(new HERALD_SSBN_from_Learning_2().getBN()
                + "defineEvidence( LongitudeReport, 29  );"

				+ "run(JT);");
				
		
	}
	 
	
	
	
	public static void main(String[] args) throws IOException{
		Hybrid_Full_Test_1 t = new Hybrid_Full_Test_1();
		// Only test_2 runs from the command line.
		t.test_2();
	}
}
