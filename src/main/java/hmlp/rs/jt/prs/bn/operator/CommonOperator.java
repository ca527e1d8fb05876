package hmlp.rs.jt.prs.bn.operator;

import hmlp.rs.cps.Jama.Matrix;
import hmlp.rs.jt.clg.GHKPotentialTable;
import hmlp.rs.jt.prs.Node;

import java.util.List;
import java.util.Locale;

/**
 * Array and matrix helpers of the potential tables.
 */
public class CommonOperator
{
	// x times s, as a column (X x 1).
	public double[][] multiplyXx1(double[] x, double s)
	{
		double[][] r = new double[x.length][1];
		for(int i = 0; i < x.length; i++)
			r[i][0] = x[i] * s;
		return r;
	}

	// x times s, as a row (1 x Y).
	public double[][] multiply1xY(double[] x, double s)
	{
		double[][] r = new double[1][x.length];
		for(int i = 0; i < x.length; i++)
			r[0][i] = x[i] * s;
		return r;
	}

	public void initBooleanToFalse(boolean[][] b)
	{
		for(boolean[] row : b)
			java.util.Arrays.fill(row, false);
	}

	public void printMatrix_(double[][] m)
	{
		for(double[] row : m)
		{
			StringBuilder s = new StringBuilder();
			for(double v : row)
				s.append(String.format(Locale.US, " %12.6f", v));
			System.out.println(s);
		}
	}

	/*************************************************************************************************/
	// Splits h and K by the nodes summed over (1) and kept (2): h1, h2, K11, K12, K21, K22. The
	// output matrices are passed in empty and filled.
	public void partition_pot_matrix_without_reduction(GHKPotentialTable pot, Matrix h1, Matrix h2,
			Matrix k11, Matrix k12, Matrix k21, Matrix k22, Matrix H, Matrix K, List<Node> sum_overs, List<Node> keeps)
	{
		int[] s = indices(pot, sum_overs);
		int[] k = indices(pot, keeps);
		h1.setMatrix(block(H, s, new int[] {0}));
		h2.setMatrix(block(H, k, new int[] {0}));
		k11.setMatrix(block(K, s, s));
		k12.setMatrix(block(K, s, k));
		k21.setMatrix(block(K, k, s));
		k22.setMatrix(block(K, k, k));
	}

	int[] indices(GHKPotentialTable pot, List<Node> nodes)
	{
		int[] idx = new int[nodes.size()];
		for(int i = 0; i < idx.length; i++)
			idx[i] = pot.getContinuousNodeList().indexOf(nodes.get(i));
		return idx;
	}

	double[][] block(Matrix M, int[] rows, int[] cols)
	{
		double[][] r = new double[rows.length][cols.length];
		for(int i = 0; i < rows.length; i++)
			for(int j = 0; j < cols.length; j++)
				r[i][j] = M.get(rows[i], cols[j]);
		return r;
	}
}
