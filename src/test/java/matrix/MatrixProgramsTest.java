/*
 * Runs the matrix example programs with System.out captured, parses the printed matrices back into
 * arrays and checks reduce, column copy and partition results against the matrices printed before
 * them.
 */
package matrix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class MatrixProgramsTest
{
	// Runs r and returns the printed matrices, one double[][] per block of lines.
	public static List<double[][]> printed(Runnable r)
	{
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// The finally block restores the real stream even if r throws.
		System.setOut(new PrintStream(buffer));
		try
		{
			r.run();
		}
		finally
		{
			System.setOut(out);
		}
		List<double[][]> blocks = new ArrayList<double[][]>();
		List<double[]> rows = new ArrayList<double[]>();
		// The added newline and the -1 limit keep a final empty line, which ends the last block.
		for(String line : (buffer.toString() + "\n").split("\\R", -1))
		{
			// Only digits, minus signs, dots and spaces count as a row; blank or text lines, and
			// numbers in exponent form, end the current block.
			if(line.trim().matches("[-0-9. ]+"))
			{
				String[] cells = line.trim().split("\\s+");
				double[] row = new double[cells.length];
				for(int i = 0; i < cells.length; i++)
					row[i] = Double.parseDouble(cells[i]);
				rows.add(row);
			}
			else if(!rows.isEmpty())
			{
				blocks.add(rows.toArray(new double[0][]));
				rows.clear();
			}
		}
		return blocks;
	}

	@Test
	public void reduceMatrixKeepsTheRowsAndColumnsOfFlaggedCells()
	{
		List<double[][]> m = printed(() -> new matrix_operator_test().test2());
		assertArrayEquals(new double[][] {{0, 7, 0}, {6, 7, 8}}, m.get(1));
	}

	@Test
	public void addToColumnFromFirstColumnOfSourceSetsOneColumn()
	{
		List<double[][]> m = printed(() -> matrix_operator_test3.main(new String[0]));
		double[][] k = m.get(0), h = m.get(1), after = m.get(2);
		for(int i = 0; i < 4; i++)
			for(int j = 0; j < 4; j++)
				assertEquals(j == 1 ? h[i][0] : k[i][j], after[i][j], 1e-6);
	}

	@Test
	public void partitionSplitsSummedOverAndKeptBlocks()
	{
		List<double[][]> m = printed(() -> new matrix_operator_test().test4());
		// Printed order: H, K, H's first three rows, its last row, then K's top-left 3×3 block,
		// bottom row, right column and corner.
		double[][] H = m.get(0), K = m.get(1);
		assertArrayEquals(new double[][] {H[0], H[1], H[2]}, m.get(2));
		assertArrayEquals(new double[][] {H[3]}, m.get(3));
		for(int i = 0; i < 3; i++)
		{
			for(int j = 0; j < 3; j++)
				assertEquals(K[i][j], m.get(4)[i][j], 0.0);
			assertEquals(K[3][i], m.get(5)[0][i], 0.0);
			assertEquals(K[i][3], m.get(6)[i][0], 0.0);
		}
		assertEquals(K[3][3], m.get(7)[0][0], 0.0);
	}
}
