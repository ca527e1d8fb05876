/*
 * Builds a layered Bayesian network as script text, then hands it to the CPS compiler to time
 * model building and reasoning. Level n is an n-by-n grid of HotZone/ColdZone nodes named
 * DZ_level_x_y, and each node depends on the one, two or four cells of level n-1 that overlap it.
 * run writes the root node and calls createBN, which recursively appends the deeper levels into
 * the shared net field. run then compiles the text with a DMP run command and reads the node count
 * back from the compiler's EDB store.
 */
package BrinoVex;

import hmlp.rs.cps.CPSCompilerMain;
import hmlp.rs.cps.datastructure.EDBUnit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class test_pyramid_model {
	/**
	 * Shared output buffer that run and createBN both append to, so calling run twice on one
	 * instance would define every node twice.
	 */
	String net = "";
	/**
	 * Emits the cells of level cur+1 that lie in the 2-by-2 block starting at (startX, startY),
	 * then recurses from each cell of that block. skip holds the names already written and is
	 * shared by the whole recursion.
	 */
	public void createBN(int cur, int depth, int startX, int startY, List<String> skip) {
		// With depth 6 the call for cur 6 still runs and builds level 7, so the network has
		// 1+4+9+...+49 = 140 nodes.
		if(cur > depth) {
			return; 
		}
		cur += 1;
		// Starting at (1,1) on level 2 and widening by one per level keeps x and y within 1..cur,
		// so level cur is a cur-by-cur grid.
		for(int x = startX; x < startX + 2 ; x++) {
			for(int y = startY; y < startY + 2 ; y++) {
				String curNode = "DZ_" + cur + "_" + x + "_" + y;
				// Blocks overlap: level-3 cell (1,2) is reached from both (1,1) and (1,2) of level
				// 2, and this check writes it only once.
				if(!skip.contains(curNode)) {
					skip.add(curNode);
					int numParent = 0;
					String par1 = null;
					String par2 = null;
					String par3 = null;
					String par4 = null;
					
					// A corner cell sits under the matching corner of the smaller grid only. At
					// level 2 every cell is a corner, and interior cells with four parents first
					// appear at level 3.
					if((x == 1 && y == 1) || (x == 1 && y == cur) || (x == cur && y == 1) || (x == cur && y == cur)) {
						//has 1 parent
						numParent = 1;
						if(x == 1 && y == 1) {
							par1 = "DZ_" + (cur - 1) + "_" + x + "_" + y;
						} else if(x == 1 && y == cur) {
							par1 = "DZ_" + (cur - 1) + "_" + x + "_" + (cur - 1);
						} else if(x == cur && y == 1) {
							par1 = "DZ_" + (cur - 1) + "_" + (cur - 1) + "_" + y;
						} else if(x == cur && y == cur) {
							par1 = "DZ_" + (cur - 1) + "_" + (cur - 1) + "_" + (cur - 1);
						}
					} else if(x != 1 && y != 1 && x != cur && y != cur) {
						//has 4 parents
						numParent = 4;
						// x-1 y -1
						par1 = "DZ_" + (cur - 1) + "_" + (x - 1) + "_" + (y - 1);
						// x y -1
						par2 = "DZ_" + (cur - 1) + "_" + x + "_" + (y - 1);
						// x-1 y
						par3 = "DZ_" + (cur - 1) + "_" + (x - 1) + "_" + y;
						//x y
						par4 = "DZ_" + (cur - 1) + "_" + x + "_" + y;
					} else {
						//has 2 parent
						numParent = 2;
						// Edge cells take the two parents along their edge, e.g. level-3 cell
						// (1,2) gets DZ_2_1_1 and DZ_2_1_2.
						if(x == 1) {
							// x y -1
							par1 = "DZ_" + (cur - 1) + "_" + x + "_" + (y - 1);
							// x y
							par2 = "DZ_" + (cur - 1) + "_" + x + "_" + y;
						} else if(y == 1) {
							// x-1 y 
							par1 = "DZ_" + (cur - 1) + "_" + (x - 1) + "_" + y;
							// x y
							par2 = "DZ_" + (cur - 1) + "_" + x + "_" + y;
						} else if(x == cur) {
							// x-1 y-1
							par1 = "DZ_" + (cur - 1) + "_" + (x - 1) + "_" + (y - 1);
							// x-1 y
							par2 = "DZ_" + (cur - 1) + "_" + (x - 1) + "_" + y;
						} else if(y == cur) {
							// x-1 y-1
							par1 = "DZ_" + (cur - 1) + "_" + (x - 1) + "_" + (y - 1);
							// x y-1
							par2 = "DZ_" + (cur - 1) + "_" + x + "_" + (y - 1);
						}
					}
					
					//Define Net Here
					if(numParent == 1) {
						// A single parent passes its own state on with probability 0.8.
						this.net += "defineNode(" + curNode + ", des);\r\n" + 
								"{defineState(Discrete, HotZone, ColdZone);\r\n" +
								"p( " + curNode + " | " + par1 + ")\r\n" +
								"=     if (" + par1 + " == HotZone )\r\n" +
								"{ HotZone: 0.8; ColdZone: 0.2; }\r\n" +
								"else if (" + par1 + " == ColdZone )\r\n" + 
								"{ HotZone: 0.2; ColdZone: 0.8; }\r\n" +
								"}\r\n \r\n";
					} else if(numParent == 2) {
						// Two agreeing parents give 0.8 toward their shared state, and any
						// disagreement gives an even split.
						this.net += "defineNode(" + curNode + ", des);\r\n" + 
								"{defineState(Discrete, HotZone, ColdZone);\r\n" +
								"p( " + curNode + " | " + par1 + ", " + par2 + ")\r\n" +
								"=     if (" + par1 + " == HotZone && " + par2 + " == HotZone )\r\n" +
								"{ HotZone: 0.8; ColdZone: 0.2; }\r\n" +
								"else if (" + par1 + " == HotZone && "+ par2 + " == ColdZone )\r\n" + 
								"{ HotZone: 0.5; ColdZone: 0.5; }\r\n" +
								"else if (" + par1 + " == ColdZone && "+ par2 + " == HotZone )\r\n" + 
								"{ HotZone: 0.5; ColdZone: 0.5; }\r\n" +
								"else if (" + par1 + " == ColdZone && "+ par2 + " == ColdZone )\r\n" + 
								"{ HotZone: 0.2; ColdZone: 0.8; }\r\n" +
								"}\r\n \r\n";
					} else if(numParent == 4) {
						// The HotZone probability depends only on how many parents are HotZone:
						// four 0.8, three 0.65, two 0.5, one 0.35, none 0.2. The sixteen branches
						// cover every combination. Level-3 cell (2,2) gets parents DZ_2_1_1,
						// DZ_2_2_1, DZ_2_1_2 and DZ_2_2_2.
						this.net += "defineNode(" + curNode + ", des);\r\n" + 
								"{defineState(Discrete, HotZone, ColdZone);\r\n" +
								"p( " + curNode + " | " + par1 + ", " + par2 + ", " + par3 + ", " + par4 + ")\r\n" +
								"=     if (" + par1 + " == HotZone && " + par2 + " == HotZone && " + par3 + " == HotZone && " + par4 + " == HotZone )\r\n" +
								"{ HotZone: 0.8; ColdZone: 0.2; }\r\n" +
								"else if (" + par1 + " == ColdZone && "+ par2 + " == HotZone && " + par3 + " == HotZone && " + par4 + " == HotZone )\r\n" +
								"{ HotZone: 0.65; ColdZone: 0.35; }\r\n" +
								"else if (" + par1 + " == HotZone && "+ par2 + " == ColdZone && " + par3 + " == HotZone && " + par4 + " == HotZone )\r\n" +
								"{ HotZone: 0.65; ColdZone: 0.35; }\r\n" +
								"else if (" + par1 + " == HotZone && "+ par2 + " == HotZone && " + par3 + " == ColdZone && " + par4 + " == HotZone )\r\n" +
								"{ HotZone: 0.65; ColdZone: 0.35; }\r\n" +
								"else if (" + par1 + " == HotZone && "+ par2 + " == HotZone && " + par3 + " == HotZone && " + par4 + " == ColdZone )\r\n" +
								"{ HotZone: 0.65; ColdZone: 0.35; }\r\n" +
								"else if (" + par1 + " == ColdZone && "+ par2 + " == ColdZone && " + par3 + " == HotZone && " + par4 + " == HotZone )\r\n" +
								"{ HotZone: 0.5; ColdZone: 0.5; }\r\n" +
								"else if (" + par1 + " == ColdZone && "+ par2 + " == HotZone && " + par3 + " == ColdZone && " + par4 + " == HotZone )\r\n" +
								"{ HotZone: 0.5; ColdZone: 0.5; }\r\n" +
								"else if (" + par1 + " == ColdZone && "+ par2 + " == HotZone && " + par3 + " == HotZone && " + par4 + " == ColdZone )\r\n" +
								"{ HotZone: 0.5; ColdZone: 0.5; }\r\n" +
								"else if (" + par1 + " == HotZone && "+ par2 + " == ColdZone && " + par3 + " == ColdZone && " + par4 + " == HotZone )\r\n" +
								"{ HotZone: 0.5; ColdZone: 0.5; }\r\n" +
								"else if (" + par1 + " == HotZone && "+ par2 + " == ColdZone && " + par3 + " == HotZone && " + par4 + " == ColdZone )\r\n" +
								"{ HotZone: 0.5; ColdZone: 0.5; }\r\n" +
								"else if (" + par1 + " == HotZone && "+ par2 + " == HotZone && " + par3 + " == ColdZone && " + par4 + " == ColdZone )\r\n" +
								"{ HotZone: 0.5; ColdZone: 0.5; }\r\n" +
								"else if (" + par1 + " == ColdZone && "+ par2 + " == ColdZone && " + par3 + " == ColdZone && " + par4 + " == HotZone )\r\n" +
								"{ HotZone: 0.35; ColdZone: 0.65; }\r\n" +
								"else if (" + par1 + " == ColdZone && "+ par2 + " == ColdZone && " + par3 + " == HotZone && " + par4 + " == ColdZone )\r\n" +
								"{ HotZone: 0.35; ColdZone: 0.65; }\r\n" +
								"else if (" + par1 + " == ColdZone && "+ par2 + " == HotZone && " + par3 + " == ColdZone && " + par4 + " == ColdZone )\r\n" +
								"{ HotZone: 0.35; ColdZone: 0.65; }\r\n" +
								"else if (" + par1 + " == HotZone && "+ par2 + " == ColdZone && " + par3 + " == ColdZone && " + par4 + " == ColdZone )\r\n" +
								"{ HotZone: 0.35; ColdZone: 0.65; }\r\n" +
								"else if (" + par1 + " == ColdZone && "+ par2 + " == ColdZone && " + par3 + " == ColdZone && " + par4 + " == ColdZone )\r\n" +
								"{ HotZone: 0.2; ColdZone: 0.8; }\r\n" +
								"}\r\n \r\n";
					}
				}
				// This recursion runs for every cell of the block, even one already in skip. Each
				// call below the depth limit therefore makes four calls, although only unseen
				// cells produce text.
				createBN(cur, depth, x, y, skip);
			}
		}
	}
	public void run() {
		int depth = 6;
		int x = 1;
		int y = 1;
		long modelStartTime = System.nanoTime();
		List<String> skip = new ArrayList<String>();
		// The root has no parents and a uniform prior. It is written first because the level-2
		// corner cells name DZ_1_1_1 as their parent.
		this.net += "defineNode(DZ_1_1_1, des);\r\n" + 
				"{defineState(Discrete, HotZone, ColdZone);\r\n" +
				"p( DZ_1_1_1 ) = { HotZone: 0.5; ColdZone: 0.5; } \r\n" +
				"}\r\n \r\n";
		
		// cur starts at 1, so the first cells emitted belong to level 2.
		createBN(1, depth, x, y, skip);
		Long modelCreatingTime = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - modelStartTime);
		
		System.out.println(this.net);
		String evidence = "";
		String engineName = "DMP";
		// Requests a collection before the reasoning timer starts, so garbage left from building
		// the string is less likely to fall inside the timed span.
		System.gc(); 
		long reasoningStartTime = System.nanoTime();
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		// The script is the network text, then the evidence, then a run command for the engine.
		// The timing also covers creating and initialising the compiler.
		cpsCompiler.compile(this.net + " " + evidence + " run (" + engineName + ");");
		Long reasoningTime = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - reasoningStartTime);
		// The lookup path uses the same engineName as the run command, so the two stay in step.
		EDBUnit nodes = cpsCompiler.edb.get("ROOT.ENGINES." + engineName + ".NODES");
		EDBUnit ISA = nodes.getRel("ISA");
		
		
		// The size of the ISA relation's map is printed as the node count, which can be compared
		// with the nodes generated above.
		Integer nodeCount = ISA.getMap().size();
		System.out.println("# of Node: " + nodeCount);
		
		System.out.println("modelCreatingTime : "+ modelCreatingTime);
		System.out.println("reasoningTime "+ reasoningTime);
	
	}
	
	
	public static void main(String[] args) {
		new test_pyramid_model().run();

	}

}
