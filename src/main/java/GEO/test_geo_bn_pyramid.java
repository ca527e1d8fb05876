/*
 * Generates the script for a pyramid of two-state HotZone/ColdZone nodes named DZ_layer_x_y,
 * prints it, then compiles it with evidence on one bottom corner. run seeds net with the single
 * root DZ_1_1_1 and calls createBN. createBN recurses depth-first, appends one definition for each
 * new name to the shared net field, and records that name in skip so overlapping recursions write
 * it once. A node's parents are the one, two or four cells of the previous layer that it touches.
 * Its chance of HotZone falls as more of those parents are ColdZone.
 */
package GEO;

import hmlp.rs.cps.CPSCompilerMain;

import java.util.ArrayList;
import java.util.List;

public class test_geo_bn_pyramid {
	
	/**
	 * Shared script text that run and every createBN call append to; it is never reset, so each
	 * run adds to whatever is already there.
	 */
	String net = "";

	// Each layer cur is a cur x cur grid; every node depends on the
	// overlapping nodes of the layer above it.
	public void createBN(int cur, int depth, int xx, int yy, List<String> skip) {
		// Called with cur = 5 and depth = 5, the guard still passes, so the deepest layer written
		// is 6; the next call, with cur = 6, returns.
		if (cur > depth)
			return;

		cur++;
		
		// Each call covers the 2 x 2 block whose corner is (xx, yy); the blocks at (1,1), (1,2),
		// (2,1) and (2,2) together reach 1 to 3 in layer 3, so layer cur spans 1 to cur.
		for (int x = xx; x < xx + 2; x++) {
			for (int y = yy; y < yy + 2; y++) {

				String curNode = "DZ_" + cur + "_" + x + "_" + y;

				// Overlapping blocks reach the same name repeatedly, e.g. DZ_3_2_2 from all four
				// layer-2 blocks, and skip keeps only the first definition.
				if (!skip.contains(curNode)) {

				skip.add(curNode);

				String par1 = null, par2 = null, par3 = null, par4 = null;
				int numParent = 0;

				// A corner touches one cell of layer cur - 1, an edge two and an interior cell
				// four; in layer 2 every cell is a corner, so all four take DZ_1_1_1.
				if ((x == 1 && y == 1) || (x == 1 && y == cur)
						|| (x == cur && y == 1) || (x == cur && y == cur)) { // corners
					numParent = 1;
					if (x == 1 && y == 1) {
						par1 = "DZ_" + (cur - 1) + "_" + x + "_" + y;
					} else if (x == 1 && y == cur) {
						par1 = "DZ_" + (cur - 1) + "_" + x + "_" + (cur - 1);
					} else if (x == cur && y == 1) {
						par1 = "DZ_" + (cur - 1) + "_" + (cur - 1) + "_" + y;
					} else if (x == cur && y == cur) {
						par1 = "DZ_" + (cur - 1) + "_" + (cur - 1) + "_"
								+ (cur - 1);
					}

				} else if (x != 1 && y != 1 && x != cur && y != cur) { // non
																		// corners,
																		// non
																		// edges
					numParent = 4;
					// Interior (x, y) takes the 2 x 2 block from (x-1, y-1) to (x, y); for
					// DZ_3_2_2 that is DZ_2_1_1, DZ_2_2_1, DZ_2_1_2 and DZ_2_2_2.
					par1 = "DZ_" + (cur - 1) + "_" + (x - 1) + "_" + (y - 1);
					par2 = "DZ_" + (cur - 1) + "_" + x + "_" + (y - 1);
					par3 = "DZ_" + (cur - 1) + "_" + (x - 1) + "_" + y;
					par4 = "DZ_" + (cur - 1) + "_" + x + "_" + y;

				} else { // edges
					numParent = 2;
					// An edge cell takes its two neighbours along the edge, with the far edge
					// clamped to cur - 1; for example, DZ_3_1_2 gets DZ_2_1_1 and DZ_2_1_2.
					if (x == 1) {
						par1 = "DZ_" + (cur - 1) + "_" + x + "_" + (y - 1);
						par2 = "DZ_" + (cur - 1) + "_" + x + "_" + y;
					} else if (y == 1) {
						par1 = "DZ_" + (cur - 1) + "_" + (x - 1) + "_" + y;
						par2 = "DZ_" + (cur - 1) + "_" + x + "_" + y;
					} else if (x == cur) {
						par1 = "DZ_" + (cur - 1) + "_" + (x - 1) + "_"
								+ (y - 1);
						par2 = "DZ_" + (cur - 1) + "_" + (x - 1) + "_" + y;
					} else if (y == cur) {
						par1 = "DZ_" + (cur - 1) + "_" + (x - 1) + "_"
								+ (y - 1);
						par2 = "DZ_" + (cur - 1) + "_" + x + "_" + (y - 1);
					}

				}

				if (numParent == 1) {
					// One parent: the child matches it with probability 0.8.
					net = net
							+ "defineNode("
							+ curNode
							+ ", des);"
							+ "\r\n"
							+ "{defineState(Discrete, HotZone, ColdZone);"
							+ "\r\n"
							+ "p( "
							+ curNode
							+ " | "
							+ par1
							+ ")"
							+ "\r\n"
							+ "=     if ("
							+ par1
							+ " == HotZone )"
							+ "\r\n"
							+ "{ HotZone: 0.8; ColdZone: 0.2; }"
							+ "\r\n"
							+ "else if ("
							+ par1
							+ " == ColdZone )"
							+ "\r\n"
							+ "{ HotZone: 0.2; ColdZone: 0.8; }" + "\r\n" + "}"
							+ "\r\n \r\n";

				} else if (numParent == 2) {
					// Two parents: HotZone is 0.8 when both parents are HotZone, 0.5 when they
					// differ and 0.2 when both are ColdZone.
					net = net
							+ "defineNode("
							+ curNode
							+ ", des);"
							+ "\r\n"
							+ "{defineState(Discrete, HotZone, ColdZone);"
							+ "\r\n"
							+ "p( "
							+ curNode
							+ " | "
							+ par1
							+ ", "
							+ par2
							+ ")"
							+ "\r\n"
							+ "=     if ("
							+ par1
							+ " == HotZone && "
							+ par2
							+ " == HotZone )"
							+ "\r\n"
							+ "{ HotZone: 0.8; ColdZone: 0.2; }"
							+ "\r\n"
							+ "else if ("
							+ par1
							+ " == HotZone && "
							+ par2
							+ " == ColdZone )"
							+ "\r\n"
							+ "{ HotZone: 0.5; ColdZone: 0.5; }"
							+ "\r\n"
							+ "else if ("
							+ par1
							+ " == ColdZone && "
							+ par2
							+ " == HotZone )"
							+ "\r\n"
							+ "{ HotZone: 0.5; ColdZone: 0.5; }"
							+ "\r\n"
							+ "else if ("
							+ par1
							+ " == ColdZone && "
							+ par2
							+ " == ColdZone )"
							+ "\r\n"
							+ "{ HotZone: 0.2; ColdZone: 0.8; }"
							+ "\r\n" + "}" + "\r\n \r\n";

				} else if (numParent == 4) {
					// All 16 parent combinations are listed, and HotZone depends only on how many
					// parents are ColdZone: 0.8, 0.65, 0.5, 0.35 or 0.2 for 0 to 4. For example,
					// ColdZone, HotZone, ColdZone, HotZone has two and gets 0.5.
					net = net
							+ "defineNode("
							+ curNode
							+ ", des);"
							+ "\r\n"
							+ "{defineState(Discrete, HotZone, ColdZone);"
							+ "\r\n"
							+ "p( "
							+ curNode
							+ " | "
							+ par1
							+ ", "
							+ par2
							+ ", "
							+ par3
							+ ", "
							+ par4
							+ ")"
							+ "\r\n"
							+ "=     if ("
							+ par1
							+ " == HotZone && "
							+ par2
							+ " == HotZone && "
							+ par3
							+ " == HotZone && "
							+ par4
							+ " == HotZone )"
							+ "\r\n"
							+ "{ HotZone: 0.8; ColdZone: 0.2; }"
							+ "\r\n"
							+ "else if ("
							+ par1
							+ " == ColdZone && "
							+ par2
							+ " == HotZone && "
							+ par3
							+ " == HotZone && "
							+ par4
							+ " == HotZone )"
							+ "\r\n"
							+ "{ HotZone: 0.65; ColdZone: 0.35; }"
							+ "\r\n"
							+ "else if ("
							+ par1
							+ " == HotZone && "
							+ par2
							+ " == ColdZone && "
							+ par3
							+ " == HotZone && "
							+ par4
							+ " == HotZone )"
							+ "\r\n"
							+ "{ HotZone: 0.65; ColdZone: 0.35; }"
							+ "\r\n"
							+ "else if ("
							+ par1
							+ " == HotZone && "
							+ par2
							+ " == HotZone && "
							+ par3
							+ " == ColdZone && "
							+ par4
							+ " == HotZone )"
							+ "\r\n"
							+ "{ HotZone: 0.65; ColdZone: 0.35; }"
							+ "\r\n"
							+ "else if ("
							+ par1
							+ " == HotZone && "
							+ par2
							+ " == HotZone && "
							+ par3
							+ " == HotZone && "
							+ par4
							+ " == ColdZone )"
							+ "\r\n"
							+ "{ HotZone: 0.65; ColdZone: 0.35; }"
							+ "\r\n"
							+ "else if ("
							+ par1
							+ " == ColdZone && "
							+ par2
							+ " == ColdZone && "
							+ par3
							+ " == HotZone && "
							+ par4
							+ " == HotZone )"
							+ "\r\n"
							+ "{ HotZone: 0.5; ColdZone: 0.5; }"
							+ "\r\n"
							+ "else if ("
							+ par1
							+ " == ColdZone && "
							+ par2
							+ " == HotZone && "
							+ par3
							+ " == ColdZone && "
							+ par4
							+ " == HotZone )"
							+ "\r\n"
							+ "{ HotZone: 0.5; ColdZone: 0.5; }"
							+ "\r\n"
							+ "else if ("
							+ par1
							+ " == ColdZone && "
							+ par2
							+ " == HotZone && "
							+ par3
							+ " == HotZone && "
							+ par4
							+ " == ColdZone )"
							+ "\r\n"
							+ "{ HotZone: 0.5; ColdZone: 0.5; }"
							+ "\r\n"
							+ "else if ("
							+ par1
							+ " == HotZone && "
							+ par2
							+ " == ColdZone && "
							+ par3
							+ " == ColdZone && "
							+ par4
							+ " == HotZone )"
							+ "\r\n"
							+ "{ HotZone: 0.5; ColdZone: 0.5; }"
							+ "\r\n"
							+ "else if ("
							+ par1
							+ " == HotZone && "
							+ par2
							+ " == ColdZone && "
							+ par3
							+ " == HotZone && "
							+ par4
							+ " == ColdZone )"
							+ "\r\n"
							+ "{ HotZone: 0.5; ColdZone: 0.5; }"
							+ "\r\n"
							+ "else if ("
							+ par1
							+ " == HotZone && "
							+ par2
							+ " == HotZone && "
							+ par3
							+ " == ColdZone && "
							+ par4
							+ " == ColdZone )"
							+ "\r\n"
							+ "{ HotZone: 0.5; ColdZone: 0.5; }"
							+ "\r\n"
							+ "else if ("
							+ par1
							+ " == ColdZone && "
							+ par2
							+ " == ColdZone && "
							+ par3
							+ " == ColdZone && "
							+ par4
							+ " == HotZone )"
							+ "\r\n"
							+ "{ HotZone: 0.35; ColdZone: 0.65; }"
							+ "\r\n"
							+ "else if ("
							+ par1
							+ " == ColdZone && "
							+ par2
							+ " == ColdZone && "
							+ par3
							+ " == HotZone && "
							+ par4
							+ " == ColdZone )"
							+ "\r\n"
							+ "{ HotZone: 0.35; ColdZone: 0.65; }"
							+ "\r\n"
							+ "else if ("
							+ par1
							+ " == ColdZone && "
							+ par2
							+ " == HotZone && "
							+ par3
							+ " == ColdZone && "
							+ par4
							+ " == ColdZone )"
							+ "\r\n"
							+ "{ HotZone: 0.35; ColdZone: 0.65; }"
							+ "\r\n"
							+ "else if ("
							+ par1
							+ " == HotZone && "
							+ par2
							+ " == ColdZone && "
							+ par3
							+ " == ColdZone && "
							+ par4
							+ " == ColdZone )"
							+ "\r\n"
							+ "{ HotZone: 0.35; ColdZone: 0.65; }"
							+ "\r\n"
							+ "else if ("
							+ par1
							+ " == ColdZone && "
							+ par2
							+ " == ColdZone && "
							+ par3
							+ " == ColdZone && "
							+ par4
							+ " == ColdZone )"
							+ "\r\n"
							+ "{ HotZone: 0.2; ColdZone: 0.8; }"
							+ "\r\n" + "}" + "\r\n \r\n";

				}

				}
				// This recursion runs even when curNode was already in skip, so repeated blocks
				// add nothing new. The output follows this depth-first order, so DZ_3_1_1 is
				// written right after DZ_2_1_1.
				createBN(cur, depth, x, y, skip);
			}
		}
	}
	
	public void run(){
		int depth=5, x=1, y=1;
		List<String> skip = new ArrayList<String>();
		// The root has no parents and an even prior; createBN writes from layer 2 because it
		// increments cur before use.
		net = net + "defineNode(DZ_1_1_1, des);" + "\r\n"+
				"{defineState(Discrete, HotZone, ColdZone);" + 
				"\r\n"+
				"p( DZ_1_1_1 ) = { HotZone: 0.5; ColdZone: 0.5; } \r\n" +
				"}" + 
				"\r\n \r\n";
		createBN(1, depth, x, y, skip);
		System.out.println(net);
		
		// DZ_6_6_6 is the far corner of layer 6 and exists only while depth is at least 5.
		String evidence = "defineEvidence( DZ_6_6_6, HotZone );";
		CPSCompilerMain cps = new CPSCompilerMain();
		cps.InitCompiler();
		cps.compile(net + " "+ evidence + " run (UJT);");
	}
	
	public static void main(String[] args) {
		test_geo_bn_pyramid tt = new test_geo_bn_pyramid();
		tt.run();
	}

}
