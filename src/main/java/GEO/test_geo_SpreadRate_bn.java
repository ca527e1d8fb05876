/*
 * Generates a layered discrete Bayesian network as text and passes it to the CPS compiler. run
 * writes a root node, DZ_1_1_1, then starts createBN, which alternates with createBN_hidden and
 * createBN_leaf. Each call goes down one level, defines the 2-by-2 block of cells starting at (xx,
 * yy) on the next grid, and recurses from each of those cells. Level k is a k-by-k grid, and its
 * cell (x, y) takes as parents the cells at indices x-1..x and y-1..y on the previous level that
 * exist, so corners get one parent, borders two and interiors four. All definitions are appended
 * to the shared net string, and the shared skip list keeps each node from being written twice.
 */
package GEO;

import hmlp.rs.cps.CPSCompilerMain;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the generated text across all the recursive calls. net is only ever appended to, so
 * calling run a second time on the same instance would add a second copy after the first.
 */
public class test_geo_SpreadRate_bn
{
	/**
	 * Accumulated network text in the compiler's definition syntax. Each definition ends with CRLF
	 * and a blank line, and run prints and compiles the whole string at the end.
	 */
	String net = "";

	/**
	 * Chooses the kind of level to build next. While cur is below depth, level cur + 1 is built
	 * from hidden nodes; when cur equals depth, level cur + 1 is built from leaf nodes that also
	 * have spread-rate parents. With depth 5, the calls at cur 1 to 4 create levels 2 to 5, the
	 * call at cur 5 creates level 6, and the calls made from there with cur 6 return at once.
	 */
	public void createBN(int cur, int depth, int xx, int yy, List<String> skip)
	{
		// This is where the recursion stops, because the leaf pass calls back here with cur =
		// depth + 1.
		if (cur > depth) return;
		if (cur != depth)
		{
			createBN_hidden(cur, depth, xx, yy, skip);
		} else
		{
			createBN_leaf(cur, depth, xx, yy, skip);
		}
	}

	/**
	 * Defines the cells (xx..xx+1, yy..yy+1) of level cur + 1 that are not yet in skip, each with
	 * a table over its previous-level parents. Neighbouring blocks overlap, so the same cell is
	 * reached from several parents, and skip keeps one definition per name. Because xx and yy are
	 * cells of level cur (at most cur), the block always fits inside the grid of size cur + 1.
	 */
	public void createBN_hidden(int cur, int depth, int xx, int yy, List<String> skip)
	{
		// Only matters for direct calls, since createBN already filters out cur > depth.
		if (cur > depth) return;
		// From here on, cur is the level being defined and cur - 1 is the parent level, so this
		// grid runs from 1 to cur on each axis.
		cur++;
		// Each cell of the previous level overlaps four cells of this level, so starting one block
		// from every previous cell covers the whole grid. For example, from (2,2) on level 2, the
		// block on level 3 is (2..3, 2..3).
		for (int x = xx; x < xx + 2; x++)
		{
			for (int y = yy; y < yy + 2; y++)
			{
				// Names encode level, x and y: DZ_3_2_1 is level 3, x 2, y 1. Parent names below
				// are built the same way, so this format must match in every place that builds a
				// name.
				String curNode = "DZ_" + cur + "_" + x + "_" + y;
				// skip is shared across the whole recursion and only grows; contains on this list
				// scans it linearly.
				if (!skip.contains(curNode))
				{
					skip.add(curNode);
					int numParent = 0;
					String par1 = null, par2 = null, par3 = null, par4 = null;
					// Corners are tested first because they also pass the border test below. A
					// corner has only one previous-level cell in its clipped neighbourhood: for
					// cur 3, cell (3,1) takes DZ_2_2_1 and cell (3,3) takes DZ_2_2_2.
					if (x == 1 && y == 1 || x == 1 && y == cur || x == cur && y == 1 || x == cur && y == cur)
					{
						numParent = 1;
						if (x == 1 && y == 1)
						{
							par1 = "DZ_" + (cur - 1) + "_" + x + "_" + y;
						} else if (x == 1 && y == cur)
						{
							par1 = "DZ_" + (cur - 1) + "_" + x + "_" + (cur - 1);
						} else if (x == cur && y == 1)
						{
							par1 = "DZ_" + (cur - 1) + "_" + (cur - 1) + "_" + y;
						} else if (x == cur && y == cur)
						{
							par1 = "DZ_" + (cur - 1) + "_" + (cur - 1) + "_" + (cur - 1);
						}
					} else if (x == 1 || y == 1 || x == cur || y == cur)
					{
						// A non-corner border cell has its neighbourhood clipped on one side,
						// which leaves two parents along that border. For cur 3, cell (1,2) takes
						// DZ_2_1_1 and DZ_2_1_2, and cell (3,2) takes DZ_2_2_1 and DZ_2_2_2.
						numParent = 2;
						if (x == 1)
						{
							par1 = "DZ_" + (cur - 1) + "_" + x + "_" + (y - 1);
							par2 = "DZ_" + (cur - 1) + "_" + x + "_" + y;
						} else if (y == 1)
						{
							par1 = "DZ_" + (cur - 1) + "_" + (x - 1) + "_" + y;
							par2 = "DZ_" + (cur - 1) + "_" + x + "_" + y;
						} else if (x == cur)
						{
							par1 = "DZ_" + (cur - 1) + "_" + (x - 1) + "_" + (y - 1);
							par2 = "DZ_" + (cur - 1) + "_" + (x - 1) + "_" + y;
						} else if (y == cur)
						{
							par1 = "DZ_" + (cur - 1) + "_" + (x - 1) + "_" + (y - 1);
							par2 = "DZ_" + (cur - 1) + "_" + x + "_" + (y - 1);
						}
					} else
					{
						// Interior cells keep the full 2-by-2 neighbourhood in the order
						// (x-1,y-1), (x,y-1), (x-1,y), (x,y). For cur 3, cell (2,2) takes
						// DZ_2_1_1, DZ_2_2_1, DZ_2_1_2 and DZ_2_2_2.
						numParent = 4;
						par1 = "DZ_" + (cur - 1) + "_" + (x - 1) + "_" + (y - 1);
						par2 = "DZ_" + (cur - 1) + "_" + x + "_" + (y - 1);
						par3 = "DZ_" + (cur - 1) + "_" + (x - 1) + "_" + y;
						par4 = "DZ_" + (cur - 1) + "_" + x + "_" + y;
					}
					// Each branch writes a table over two states, HotZone and ColdZone. Its rows
					// depend only on how many parents are HotZone, so the order of the parents
					// does not change the numbers.
					if (numParent == 1)
					{
						// With one parent, the child keeps the parent's state with probability 0.8
						// and switches to the other state with 0.2.
						net += "defineNode(" + curNode + ", des);" + "\r\n";
						net += "{defineState(Discrete, HotZone, ColdZone);" + "\r\n";
						net += "p( " + curNode + " | " + par1 + ")" + "\r\n";
						net += "=     if (" + par1 + " == HotZone )" + "\r\n";
						net += "{ HotZone: 0.8; ColdZone: 0.2; }" + "\r\n";
						net += "else if (" + par1 + " == ColdZone )" + "\r\n";
						net += "{ HotZone: 0.2; ColdZone: 0.8; }" + "\r\n";
						net += "}" + "\r\n \r\n";
					} else if (numParent == 2)
					{
						net += "defineNode(" + curNode + ", des);" + "\r\n";
						net += "{defineState(Discrete, HotZone, ColdZone);" + "\r\n";
						net += "p( " + curNode + " | " + par1 + ", " + par2 + ")" + "\r\n";
						// With two parents, HotZone is 0.8 when both parents are hot, 0.5 when
						// they differ and 0.2 when both are cold; the two values in each row sum
						// to 1.
						net += "=     if (" + par1 + " == HotZone && " + par2 + " == HotZone )" + "\r\n";
						net += "{ HotZone: 0.8; ColdZone: 0.2; }" + "\r\n";
						net += "else if (" + par1 + " == HotZone && " + par2 + " == ColdZone )" + "\r\n";
						net += "{ HotZone: 0.5; ColdZone: 0.5; }" + "\r\n";
						net += "else if (" + par1 + " == ColdZone && " + par2 + " == HotZone )" + "\r\n";
						net += "{ HotZone: 0.5; ColdZone: 0.5; }" + "\r\n";
						net += "else if (" + par1 + " == ColdZone && " + par2 + " == ColdZone )" + "\r\n";
						net += "{ HotZone: 0.2; ColdZone: 0.8; }" + "\r\n";
						net += "}" + "\r\n \r\n";
					} else if (numParent == 4)
					{
						net += "defineNode(" + curNode + ", des);" + "\r\n";
						net += "{defineState(Discrete, HotZone, ColdZone);" + "\r\n";
						net += "p( " + curNode + " | " + par1 + ", " + par2 + ", " + par3 + ", " + par4 + ")" + "\r\n";
						// Four two-state parents give 2^4 = 16 rows, all listed here. HotZone
						// drops by 0.15 for each cold parent: 4 hot gives 0.8, 3 hot 0.65, 2 hot
						// 0.5, 1 hot 0.35 and 0 hot 0.2.
						net += "=     if (" + par1 + " == HotZone && " + par2 + " == HotZone && " + par3 + " == HotZone && " + par4 + " == HotZone )" + "\r\n";
						net += "{ HotZone: 0.8; ColdZone: 0.2; }" + "\r\n";
						net += "else if (" + par1 + " == ColdZone && " + par2 + " == HotZone && " + par3 + " == HotZone && " + par4 + " == HotZone )" + "\r\n";
						net += "{ HotZone: 0.65; ColdZone: 0.35; }" + "\r\n";
						net += "else if (" + par1 + " == HotZone && " + par2 + " == ColdZone && " + par3 + " == HotZone && " + par4 + " == HotZone )" + "\r\n";
						net += "{ HotZone: 0.65; ColdZone: 0.35; }" + "\r\n";
						net += "else if (" + par1 + " == HotZone && " + par2 + " == HotZone && " + par3 + " == ColdZone && " + par4 + " == HotZone )" + "\r\n";
						net += "{ HotZone: 0.65; ColdZone: 0.35; }" + "\r\n";
						net += "else if (" + par1 + " == HotZone && " + par2 + " == HotZone && " + par3 + " == HotZone && " + par4 + " == ColdZone )" + "\r\n";
						net += "{ HotZone: 0.65; ColdZone: 0.35; }" + "\r\n";
						net += "else if (" + par1 + " == ColdZone && " + par2 + " == ColdZone && " + par3 + " == HotZone && " + par4 + " == HotZone )" + "\r\n";
						net += "{ HotZone: 0.5; ColdZone: 0.5; }" + "\r\n";
						net += "else if (" + par1 + " == ColdZone && " + par2 + " == HotZone && " + par3 + " == ColdZone && " + par4 + " == HotZone )" + "\r\n";
						net += "{ HotZone: 0.5; ColdZone: 0.5; }" + "\r\n";
						net += "else if (" + par1 + " == ColdZone && " + par2 + " == HotZone && " + par3 + " == HotZone && " + par4 + " == ColdZone )" + "\r\n";
						net += "{ HotZone: 0.5; ColdZone: 0.5; }" + "\r\n";
						net += "else if (" + par1 + " == HotZone && " + par2 + " == ColdZone && " + par3 + " == ColdZone && " + par4 + " == HotZone )" + "\r\n";
						net += "{ HotZone: 0.5; ColdZone: 0.5; }" + "\r\n";
						net += "else if (" + par1 + " == HotZone && " + par2 + " == ColdZone && " + par3 + " == HotZone && " + par4 + " == ColdZone )" + "\r\n";
						net += "{ HotZone: 0.5; ColdZone: 0.5; }" + "\r\n";
						net += "else if (" + par1 + " == HotZone && " + par2 + " == HotZone && " + par3 + " == ColdZone && " + par4 + " == ColdZone )" + "\r\n";
						net += "{ HotZone: 0.5; ColdZone: 0.5; }" + "\r\n";
						net += "else if (" + par1 + " == ColdZone && " + par2 + " == ColdZone && " + par3 + " == ColdZone && " + par4 + " == HotZone )" + "\r\n";
						net += "{ HotZone: 0.35; ColdZone: 0.65; }" + "\r\n";
						net += "else if (" + par1 + " == ColdZone && " + par2 + " == ColdZone && " + par3 + " == HotZone && " + par4 + " == ColdZone )" + "\r\n";
						net += "{ HotZone: 0.35; ColdZone: 0.65; }" + "\r\n";
						net += "else if (" + par1 + " == ColdZone && " + par2 + " == HotZone && " + par3 + " == ColdZone && " + par4 + " == ColdZone )" + "\r\n";
						net += "{ HotZone: 0.35; ColdZone: 0.65; }" + "\r\n";
						net += "else if (" + par1 + " == HotZone && " + par2 + " == ColdZone && " + par3 + " == ColdZone && " + par4 + " == ColdZone )" + "\r\n";
						net += "{ HotZone: 0.35; ColdZone: 0.65; }" + "\r\n";
						net += "else if (" + par1 + " == ColdZone && " + par2 + " == ColdZone && " + par3 + " == ColdZone && " + par4 + " == ColdZone )" + "\r\n";
						net += "{ HotZone: 0.2; ColdZone: 0.8; }" + "\r\n";
						net += "}" + "\r\n \r\n";
					}
				}
				// recurse into the next level even when this node was already defined
				createBN(cur, depth, x, y, skip);
			}
		}
	}

	/**
	 * Walks the same blocks and uses the same parent rule as createBN_hidden, but for the last
	 * level. Each new cell also gets its own spread-rate node as an extra parent, and its table
	 * has twice as many rows. The High rows match the hidden tables, and the Low rows are pulled
	 * toward 0.5. The recursive call at the end of each iteration reaches createBN with cur =
	 * depth + 1, which writes nothing.
	 */
	public void createBN_leaf(int cur, int depth, int xx, int yy, List<String> skip)
	{
		// Only matters for direct calls, since createBN already has this guard.
		if (cur > depth) return;
		// On the normal path, cur becomes depth + 1 here, for example 6 when depth is 5, so the
		// leaf grid is 6 by 6.
		cur++;
		for (int x = xx; x < xx + 2; x++)
		{
			for (int y = yy; y < yy + 2; y++)
			{
				// Rate nodes share the child's x,y indices and have a flat 0.5/0.5 prior. Each
				// leaf DZ node lists one as its extra parent, written once with that node.
				String Regional_Spread_Rate = "Regional_Spread_Rate" + "_" + x + "_" + y;

				String curNode = "DZ_" + cur + "_" + x + "_" + y;
				// The rate node is written inside this guard, so a DZ cell reached again through
				// another overlapping block does not write its rate node a second time.
				if (!skip.contains(curNode))
				{
					skip.add(curNode);
					// Rate names carry no level and stay unique because only this leaf pass writes
					// them; a 6-by-6 leaf grid yields 36 of them.
					net += "defineNode(" + Regional_Spread_Rate + ", des);" + "\r\n";
					net += "{defineState(Discrete, High, Low);" + "\r\n";
					net += "p(" + Regional_Spread_Rate + " ) = { High: 0.5; Low: 0.5; } " + "\r\n";
					net += "}" + "\r\n \r\n";
					int numParent = 0;
					String par1 = null, par2 = null, par3 = null, par4 = null;
					// The corner, border and interior cases, and the parent names they produce,
					// are the same as in createBN_hidden.
					if (x == 1 && y == 1 || x == 1 && y == cur || x == cur && y == 1 || x == cur && y == cur)
					{
						numParent = 1;
						if (x == 1 && y == 1)
						{
							par1 = "DZ_" + (cur - 1) + "_" + x + "_" + y;
						} else if (x == 1 && y == cur)
						{
							par1 = "DZ_" + (cur - 1) + "_" + x + "_" + (cur - 1);
						} else if (x == cur && y == 1)
						{
							par1 = "DZ_" + (cur - 1) + "_" + (cur - 1) + "_" + y;
						} else if (x == cur && y == cur)
						{
							par1 = "DZ_" + (cur - 1) + "_" + (cur - 1) + "_" + (cur - 1);
						}
					} else if (x == 1 || y == 1 || x == cur || y == cur)
					{
						numParent = 2;
						if (x == 1)
						{
							par1 = "DZ_" + (cur - 1) + "_" + x + "_" + (y - 1);
							par2 = "DZ_" + (cur - 1) + "_" + x + "_" + y;
						} else if (y == 1)
						{
							par1 = "DZ_" + (cur - 1) + "_" + (x - 1) + "_" + y;
							par2 = "DZ_" + (cur - 1) + "_" + x + "_" + y;
						} else if (x == cur)
						{
							par1 = "DZ_" + (cur - 1) + "_" + (x - 1) + "_" + (y - 1);
							par2 = "DZ_" + (cur - 1) + "_" + (x - 1) + "_" + y;
						} else if (y == cur)
						{
							par1 = "DZ_" + (cur - 1) + "_" + (x - 1) + "_" + (y - 1);
							par2 = "DZ_" + (cur - 1) + "_" + x + "_" + (y - 1);
						}
					} else
					{
						numParent = 4;
						par1 = "DZ_" + (cur - 1) + "_" + (x - 1) + "_" + (y - 1);
						par2 = "DZ_" + (cur - 1) + "_" + x + "_" + (y - 1);
						par3 = "DZ_" + (cur - 1) + "_" + (x - 1) + "_" + y;
						par4 = "DZ_" + (cur - 1) + "_" + x + "_" + y;
					}
					// Each table lists the rate node last, so its rows first cover every parent
					// combination with High and then the same combinations with Low.
					if (numParent == 1)
					{
						net += "defineNode(" + curNode + ", des);" + "\r\n";
						net += "{defineState(Discrete, HotZone, ColdZone);" + "\r\n";
						// With one parent and High, the child keeps the parent's state at 0.8, as
						// on the hidden levels. With Low the pull weakens, so a hot parent gives
						// 0.6 HotZone and a cold parent gives 0.4.
						net += "p( " + curNode + " | " + par1 + ", " + Regional_Spread_Rate + ")" + "\r\n";
						net += "=     if (" + par1 + " == HotZone && " + Regional_Spread_Rate + " == High )" + "\r\n";
						net += "{ HotZone: 0.8; ColdZone: 0.2; }" + "\r\n";
						net += "else if (" + par1 + " == ColdZone && " + Regional_Spread_Rate + " == High )" + "\r\n";
						net += "{ HotZone: 0.2; ColdZone: 0.8; }" + "\r\n";
						net += "else if (" + par1 + " == HotZone && " + Regional_Spread_Rate + " == Low )" + "\r\n";
						net += "{ HotZone: 0.6; ColdZone: 0.4; }" + "\r\n";
						net += "else if (" + par1 + " == ColdZone && " + Regional_Spread_Rate + " == Low )" + "\r\n";
						net += "{ HotZone: 0.4; ColdZone: 0.6; }" + "\r\n";
						net += "}" + "\r\n \r\n";
					} else if (numParent == 2)
					{
						net += "defineNode(" + curNode + ", des);" + "\r\n";
						net += "{defineState(Discrete, HotZone, ColdZone);" + "\r\n";
						// With two parents, High keeps the hidden values of 0.8, 0.5, 0.5 and 0.2
						// HotZone, while Low narrows them to 0.6, 0.5, 0.5 and 0.4.
						net += "p( " + curNode + " | " + par1 + ", " + par2 + ", " + Regional_Spread_Rate + ")" + "\r\n";
						net += "=     if (" + par1 + " == HotZone && " + par2 + " == HotZone" + " && " + Regional_Spread_Rate + " == High )" + "\r\n";
						net += "{ HotZone: 0.8; ColdZone: 0.2; }" + "\r\n";
						net += "else if (" + par1 + " == HotZone && " + par2 + " == ColdZone" + " && " + Regional_Spread_Rate + " == High )" + "\r\n";
						net += "{ HotZone: 0.5; ColdZone: 0.5; }" + "\r\n";
						net += "else if (" + par1 + " == ColdZone && " + par2 + " == HotZone" + " && " + Regional_Spread_Rate + " == High )" + "\r\n";
						net += "{ HotZone: 0.5; ColdZone: 0.5; }" + "\r\n";
						net += "else if (" + par1 + " == ColdZone && " + par2 + " == ColdZone" + " && " + Regional_Spread_Rate + " == High )" + "\r\n";
						net += "{ HotZone: 0.2; ColdZone: 0.8; }" + "\r\n";
						net += "else if (" + par1 + " == HotZone && " + par2 + " == HotZone" + " && " + Regional_Spread_Rate + " == Low )" + "\r\n";
						net += "{ HotZone: 0.6; ColdZone: 0.4; }" + "\r\n";
						net += "else if (" + par1 + " == HotZone && " + par2 + " == ColdZone" + " && " + Regional_Spread_Rate + " == Low )" + "\r\n";
						net += "{ HotZone: 0.5; ColdZone: 0.5; }" + "\r\n";
						net += "else if (" + par1 + " == ColdZone && " + par2 + " == HotZone" + " && " + Regional_Spread_Rate + " == Low )" + "\r\n";
						net += "{ HotZone: 0.5; ColdZone: 0.5; }" + "\r\n";
						net += "else if (" + par1 + " == ColdZone && " + par2 + " == ColdZone" + " && " + Regional_Spread_Rate + " == Low )" + "\r\n";
						net += "{ HotZone: 0.4; ColdZone: 0.6; }" + "\r\n";
						net += "}" + "\r\n \r\n";
					} else if (numParent == 4)
					{
						net += "defineNode(" + curNode + ", des);" + "\r\n";
						net += "{defineState(Discrete, HotZone, ColdZone);" + "\r\n";
						// Four parents plus the rate node give 32 rows. Under High, HotZone is
						// 0.8, 0.65, 0.5, 0.35 and 0.2 for 4 down to 0 hot parents; under Low the
						// step shrinks to 0.05, giving 0.6, 0.55, 0.5, 0.45 and 0.4.
						net += "p( " + curNode + " | " + par1 + ", " + par2 + ", " + par3 + ", " + par4 + ", " + Regional_Spread_Rate + ")" + "\r\n";
						net += "=     if (" + par1 + " == HotZone && " + par2 + " == HotZone && " + par3 + " == HotZone && " + par4 + " == HotZone"
								+ " && " + Regional_Spread_Rate + " == High )" + "\r\n";
						net += "{ HotZone: 0.8; ColdZone: 0.2; }" + "\r\n";
						net += "else if (" + par1 + " == ColdZone && " + par2 + " == HotZone && " + par3 + " == HotZone && " + par4 + " == HotZone"
								+ " && " + Regional_Spread_Rate + " == High )" + "\r\n";
						net += "{ HotZone: 0.65; ColdZone: 0.35; }" + "\r\n";
						net += "else if (" + par1 + " == HotZone && " + par2 + " == ColdZone && " + par3 + " == HotZone && " + par4 + " == HotZone"
								+ " && " + Regional_Spread_Rate + " == High )" + "\r\n";
						net += "{ HotZone: 0.65; ColdZone: 0.35; }" + "\r\n";
						net += "else if (" + par1 + " == HotZone && " + par2 + " == HotZone && " + par3 + " == ColdZone && " + par4 + " == HotZone"
								+ " && " + Regional_Spread_Rate + " == High )" + "\r\n";
						net += "{ HotZone: 0.65; ColdZone: 0.35; }" + "\r\n";
						net += "else if (" + par1 + " == HotZone && " + par2 + " == HotZone && " + par3 + " == HotZone && " + par4 + " == ColdZone"
								+ " && " + Regional_Spread_Rate + " == High )" + "\r\n";
						net += "{ HotZone: 0.65; ColdZone: 0.35; }" + "\r\n";
						net += "else if (" + par1 + " == ColdZone && " + par2 + " == ColdZone && " + par3 + " == HotZone && " + par4 + " == HotZone"
								+ " && " + Regional_Spread_Rate + " == High )" + "\r\n";
						net += "{ HotZone: 0.5; ColdZone: 0.5; }" + "\r\n";
						net += "else if (" + par1 + " == ColdZone && " + par2 + " == HotZone && " + par3 + " == ColdZone && " + par4 + " == HotZone"
								+ " && " + Regional_Spread_Rate + " == High )" + "\r\n";
						net += "{ HotZone: 0.5; ColdZone: 0.5; }" + "\r\n";
						net += "else if (" + par1 + " == ColdZone && " + par2 + " == HotZone && " + par3 + " == HotZone && " + par4 + " == ColdZone"
								+ " && " + Regional_Spread_Rate + " == High )" + "\r\n";
						net += "{ HotZone: 0.5; ColdZone: 0.5; }" + "\r\n";
						net += "else if (" + par1 + " == HotZone && " + par2 + " == ColdZone && " + par3 + " == ColdZone && " + par4 + " == HotZone"
								+ " && " + Regional_Spread_Rate + " == High )" + "\r\n";
						net += "{ HotZone: 0.5; ColdZone: 0.5; }" + "\r\n";
						net += "else if (" + par1 + " == HotZone && " + par2 + " == ColdZone && " + par3 + " == HotZone && " + par4 + " == ColdZone"
								+ " && " + Regional_Spread_Rate + " == High )" + "\r\n";
						net += "{ HotZone: 0.5; ColdZone: 0.5; }" + "\r\n";
						net += "else if (" + par1 + " == HotZone && " + par2 + " == HotZone && " + par3 + " == ColdZone && " + par4 + " == ColdZone"
								+ " && " + Regional_Spread_Rate + " == High )" + "\r\n";
						net += "{ HotZone: 0.5; ColdZone: 0.5; }" + "\r\n";
						net += "else if (" + par1 + " == ColdZone && " + par2 + " == ColdZone && " + par3 + " == ColdZone && " + par4 + " == HotZone"
								+ " && " + Regional_Spread_Rate + " == High )" + "\r\n";
						net += "{ HotZone: 0.35; ColdZone: 0.65; }" + "\r\n";
						net += "else if (" + par1 + " == ColdZone && " + par2 + " == ColdZone && " + par3 + " == HotZone && " + par4 + " == ColdZone"
								+ " && " + Regional_Spread_Rate + " == High )" + "\r\n";
						net += "{ HotZone: 0.35; ColdZone: 0.65; }" + "\r\n";
						net += "else if (" + par1 + " == ColdZone && " + par2 + " == HotZone && " + par3 + " == ColdZone && " + par4 + " == ColdZone"
								+ " && " + Regional_Spread_Rate + " == High )" + "\r\n";
						net += "{ HotZone: 0.35; ColdZone: 0.65; }" + "\r\n";
						net += "else if (" + par1 + " == HotZone && " + par2 + " == ColdZone && " + par3 + " == ColdZone && " + par4 + " == ColdZone"
								+ " && " + Regional_Spread_Rate + " == High )" + "\r\n";
						net += "{ HotZone: 0.35; ColdZone: 0.65; }" + "\r\n";
						net += "else if (" + par1 + " == ColdZone && " + par2 + " == ColdZone && " + par3 + " == ColdZone && " + par4 + " == ColdZone"
								+ " && " + Regional_Spread_Rate + " == High )" + "\r\n";
						net += "{ HotZone: 0.2; ColdZone: 0.8; }" + "\r\n";

						// From here, the same 16 parent combinations repeat in the same order with
						// the rate node at Low.
						net += "else if (" + par1 + " == HotZone && " + par2 + " == HotZone && " + par3 + " == HotZone && " + par4 + " == HotZone"
								+ " && " + Regional_Spread_Rate + " == Low )" + "\r\n";
						net += "{ HotZone: 0.6; ColdZone: 0.4; }" + "\r\n";
						net += "else if (" + par1 + " == ColdZone && " + par2 + " == HotZone && " + par3 + " == HotZone && " + par4 + " == HotZone"
								+ " && " + Regional_Spread_Rate + " == Low )" + "\r\n";
						net += "{ HotZone: 0.55; ColdZone: 0.45; }" + "\r\n";
						net += "else if (" + par1 + " == HotZone && " + par2 + " == ColdZone && " + par3 + " == HotZone && " + par4 + " == HotZone"
								+ " && " + Regional_Spread_Rate + " == Low )" + "\r\n";
						net += "{ HotZone: 0.55; ColdZone: 0.45; }" + "\r\n";
						net += "else if (" + par1 + " == HotZone && " + par2 + " == HotZone && " + par3 + " == ColdZone && " + par4 + " == HotZone"
								+ " && " + Regional_Spread_Rate + " == Low )" + "\r\n";
						net += "{ HotZone: 0.55; ColdZone: 0.45; }" + "\r\n";
						net += "else if (" + par1 + " == HotZone && " + par2 + " == HotZone && " + par3 + " == HotZone && " + par4 + " == ColdZone"
								+ " && " + Regional_Spread_Rate + " == Low )" + "\r\n";
						net += "{ HotZone: 0.55; ColdZone: 0.45; }" + "\r\n";
						net += "else if (" + par1 + " == ColdZone && " + par2 + " == ColdZone && " + par3 + " == HotZone && " + par4 + " == HotZone"
								+ " && " + Regional_Spread_Rate + " == Low )" + "\r\n";
						net += "{ HotZone: 0.5; ColdZone: 0.5; }" + "\r\n";
						net += "else if (" + par1 + " == ColdZone && " + par2 + " == HotZone && " + par3 + " == ColdZone && " + par4 + " == HotZone"
								+ " && " + Regional_Spread_Rate + " == Low )" + "\r\n";
						net += "{ HotZone: 0.5; ColdZone: 0.5; }" + "\r\n";
						net += "else if (" + par1 + " == ColdZone && " + par2 + " == HotZone && " + par3 + " == HotZone && " + par4 + " == ColdZone"
								+ " && " + Regional_Spread_Rate + " == Low )" + "\r\n";
						net += "{ HotZone: 0.5; ColdZone: 0.5; }" + "\r\n";
						net += "else if (" + par1 + " == HotZone && " + par2 + " == ColdZone && " + par3 + " == ColdZone && " + par4 + " == HotZone"
								+ " && " + Regional_Spread_Rate + " == Low )" + "\r\n";
						net += "{ HotZone: 0.5; ColdZone: 0.5; }" + "\r\n";
						net += "else if (" + par1 + " == HotZone && " + par2 + " == ColdZone && " + par3 + " == HotZone && " + par4 + " == ColdZone"
								+ " && " + Regional_Spread_Rate + " == Low )" + "\r\n";
						net += "{ HotZone: 0.5; ColdZone: 0.5; }" + "\r\n";
						net += "else if (" + par1 + " == HotZone && " + par2 + " == HotZone && " + par3 + " == ColdZone && " + par4 + " == ColdZone"
								+ " && " + Regional_Spread_Rate + " == Low )" + "\r\n";
						net += "{ HotZone: 0.5; ColdZone: 0.5; }" + "\r\n";
						net += "else if (" + par1 + " == ColdZone && " + par2 + " == ColdZone && " + par3 + " == ColdZone && " + par4 + " == HotZone"
								+ " && " + Regional_Spread_Rate + " == Low )" + "\r\n";
						net += "{ HotZone: 0.45; ColdZone: 0.55; }" + "\r\n";
						net += "else if (" + par1 + " == ColdZone && " + par2 + " == ColdZone && " + par3 + " == HotZone && " + par4 + " == ColdZone"
								+ " && " + Regional_Spread_Rate + " == Low )" + "\r\n";
						net += "{ HotZone: 0.45; ColdZone: 0.55; }" + "\r\n";
						net += "else if (" + par1 + " == ColdZone && " + par2 + " == HotZone && " + par3 + " == ColdZone && " + par4 + " == ColdZone"
								+ " && " + Regional_Spread_Rate + " == Low )" + "\r\n";
						net += "{ HotZone: 0.45; ColdZone: 0.55; }" + "\r\n";
						net += "else if (" + par1 + " == HotZone && " + par2 + " == ColdZone && " + par3 + " == ColdZone && " + par4 + " == ColdZone"
								+ " && " + Regional_Spread_Rate + " == Low )" + "\r\n";
						net += "{ HotZone: 0.45; ColdZone: 0.55; }" + "\r\n";
						net += "else if (" + par1 + " == ColdZone && " + par2 + " == ColdZone && " + par3 + " == ColdZone && " + par4 + " == ColdZone"
								+ " && " + Regional_Spread_Rate + " == Low )" + "\r\n";
						net += "{ HotZone: 0.4; ColdZone: 0.6; }" + "\r\n";

						net += "}" + "\r\n \r\n";

					}
				}
				// recurse into the next level even when this node was already defined
				createBN(cur, depth, x, y, skip);
			}
		}
	}

	/**
	 * Builds the network for a fixed depth, prints it and compiles it. The root is written by hand
	 * because the recursion only defines level 2 and up. With depth 5, the text holds 1 + 4 + 9 +
	 * 16 + 25 + 36 = 91 DZ nodes and 36 rate nodes.
	 */
	public void run()
	{
		// depth is the last hidden level; the leaf level is depth + 1.
		int depth = 5;
		// The first block starts at the root's cell (1,1), which covers all four cells of level 2.
		int x = 1;
		int y = 1;
		// A new list is made for each run. It records only DZ names, not rate names, because each
		// rate node is guarded by its own DZ cell.
		List<String> skip = new ArrayList<String>();

		// The root has no parents and a flat 0.5/0.5 prior. It is not added to skip because the
		// recursion never produces a level-1 name.
		net += "defineNode(DZ_1_1_1, des);" + "\r\n";
		net += "{defineState(Discrete, HotZone, ColdZone);" + "\r\n";
		net += "p( DZ_1_1_1 ) = { HotZone: 0.5; ColdZone: 0.5; } " + "\r\n";
		net += "}" + "\r\n \r\n";

		// Starting at level 1 sends the first createBN call to createBN_hidden, which builds level
		// 2.
		createBN(1, depth, x, y, skip);
		// The text is printed before compiling, so it is visible even if compilation throws.
		System.out.println(net);
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		// The run command is appended after the last definition and sent with it in a single
		// compile call; net itself is left unchanged.
		cpsCompiler.compile(net + " run (UJT);");
	}

	/**
	 * Entry point that builds and compiles one network, using the settings fixed in run.
	 */
	public static void main(String[] args)
	{
		(new test_geo_SpreadRate_bn()).run();
	}

}
