package hmlp.rs.cps.Jama;

import java.io.PrintWriter;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Dense matrix of doubles. Masks (diag, find, find_index) are column vectors holding 1 where an
 * entry is selected and 0 elsewhere; decompositions hand on to Jama.
 */
public class Matrix
{
	public double[][] A;

	/*************************************************************************************************/
	public Matrix()
	{
		A = new double[0][0];
	}

	// A column vector of m zeros.
	public Matrix(int m)
	{
		this(m, 1);
	}

	public Matrix(int m, int n)
	{
		A = new double[m][n];
	}

	public Matrix(int m, int n, double s)
	{
		A = new double[m][n];
		for(double[] row : A)
			java.util.Arrays.fill(row, s);
	}

	public Matrix(double[][] a)
	{
		A = a;
	}

	public Matrix(Matrix other)
	{
		A = other.getArrayCopy();
	}

	// The sigma-point array of the unscented transform: one row per entry of mask, 2L+1 columns
	// (L = rows of mu), each column holding mu at the rows the mask selects.
	public Matrix(Matrix mask, Matrix mu)
	{
		this(mask.getRowDimension(), 2 * mu.getRowDimension() + 1);
		for(int j = 0; j < getColumnDimension(); j++)
			addToColumn(mask, j, mu);
	}

	// n columns, each a copy of the column vector v.
	public Matrix(int n, Matrix v)
	{
		this(v.getRowDimension(), n);
		for(int i = 0; i < getRowDimension(); i++)
			for(int j = 0; j < n; j++)
				A[i][j] = v.A[i][0];
	}

	public static Matrix random(int m, int n)
	{
		Matrix r = new Matrix(m, n);
		for(int i = 0; i < m; i++)
			for(int j = 0; j < n; j++)
				r.A[i][j] = Math.random();
		return r;
	}

	/*************************************************************************************************/
	public int getRowDimension()
	{
		return A.length;
	}

	public int getColumnDimension()
	{
		return A.length == 0 ? 0 : A[0].length;
	}

	public double[][] getMatrix()
	{
		return A;
	}

	public double[][] getArrayCopy()
	{
		double[][] c = new double[A.length][];
		for(int i = 0; i < A.length; i++)
			c[i] = A[i].clone();
		return c;
	}

	// Replaces the contents (used to fill a matrix passed in empty).
	public void setMatrix(double[][] a)
	{
		A = a;
	}

	public double[] getColumnPackedCopy()
	{
		int m = getRowDimension(), n = getColumnDimension();
		double[] v = new double[m * n];
		for(int i = 0; i < m; i++)
			for(int j = 0; j < n; j++)
				v[i + j * m] = A[i][j];
		return v;
	}

	public double get(int i, int j)
	{
		return A[i][j];
	}

	// Entry k in column-packed order (for a column vector, its k-th entry).
	public double get(int k)
	{
		int m = getRowDimension();
		return A[k % m][k / m];
	}

	// The value of a 1x1 matrix.
	public double get()
	{
		return A[0][0];
	}

	public void set(int i, int j, double s)
	{
		A[i][j] = s;
	}

	public boolean isempty()
	{
		for(double[] row : A)
			for(double v : row)
				if(v != 0.0)
					return false;
		return true;
	}

	/*************************************************************************************************/
	public Matrix getMatrix(int i0, int i1, int j0, int j1)
	{
		Matrix r = new Matrix(i1 - i0 + 1, j1 - j0 + 1);
		for(int i = i0; i <= i1; i++)
			for(int j = j0; j <= j1; j++)
				r.A[i - i0][j - j0] = A[i][j];
		return r;
	}

	// The rows the mask selects, of column j.
	public Matrix getMatrix(Matrix rowMask, int j)
	{
		int[] rows = rowMask.selected();
		Matrix r = new Matrix(rows.length, 1);
		for(int i = 0; i < rows.length; i++)
			r.A[i][0] = A[rows[i]][j];
		return r;
	}

	// The rows and columns the masks select.
	public Matrix getMatrix(Matrix rowMask, Matrix columnMask)
	{
		int[] rows = rowMask.selected();
		int[] cols = columnMask.selected();
		Matrix r = new Matrix(rows.length, cols.length);
		for(int i = 0; i < rows.length; i++)
			for(int j = 0; j < cols.length; j++)
				r.A[i][j] = A[rows[i]][cols[j]];
		return r;
	}

	// Column k as a column vector (one sigma point, or one direction of a square root).
	public Matrix getMatrixByRow(int k)
	{
		return getMatrix(0, getRowDimension() - 1, k, k);
	}

	// Row k as a row vector.
	public Matrix getMatrixByColumn(int k)
	{
		return getMatrix(k, k, 0, getColumnDimension() - 1);
	}

	// Keeps the rows and the columns that hold at least one flagged cell.
	public Matrix reduceMatrix(boolean[][] valueSet)
	{
		boolean[] keepRow = new boolean[getRowDimension()];
		boolean[] keepCol = new boolean[getColumnDimension()];
		for(int i = 0; i < keepRow.length; i++)
			for(int j = 0; j < keepCol.length; j++)
				if(valueSet[i][j])
				{
					keepRow[i] = true;
					keepCol[j] = true;
				}
		return getMatrix(mask(keepRow), mask(keepCol));
	}

	// Sum of each row: a column vector.
	public Matrix sumColumns()
	{
		Matrix r = new Matrix(getRowDimension(), 1);
		for(int i = 0; i < getRowDimension(); i++)
			for(int j = 0; j < getColumnDimension(); j++)
				r.A[i][0] += A[i][j];
		return r;
	}

	/*************************************************************************************************/
	public void addToRow(int i, Matrix source)
	{
		for(int j = 0; j < getColumnDimension(); j++)
			A[i][j] = source.get(j);
	}

	// The rows the mask selects take the rows of source, in order.
	public void addToRow(Matrix rowMask, Matrix source)
	{
		int[] rows = rowMask.selected();
		for(int k = 0; k < rows.length; k++)
			for(int j = 0; j < getColumnDimension(); j++)
				A[rows[k]][j] = source.A[k][j];
	}

	public void addToColumn(int j, Matrix source)
	{
		for(int i = 0; i < getRowDimension(); i++)
			A[i][j] = source.get(i);
	}

	// Column j, at the rows the mask selects, takes the entries of source in order.
	public void addToColumn(Matrix rowMask, int j, Matrix source)
	{
		int[] rows = rowMask.selected();
		for(int k = 0; k < rows.length; k++)
			A[rows[k]][j] = source.get(k);
	}

	public void addToColumnFromFirstColumnOfSource(int j, Matrix source)
	{
		for(int i = 0; i < getRowDimension(); i++)
			A[i][j] = source.A[i][0];
	}

	/*************************************************************************************************/
	// The diagonal as a column vector.
	public Matrix diag()
	{
		int n = Math.min(getRowDimension(), getColumnDimension());
		Matrix r = new Matrix(n, 1);
		for(int i = 0; i < n; i++)
			r.A[i][0] = A[i][i];
		return r;
	}

	// Marks the non-zero entries of a column vector.
	public Matrix find()
	{
		Matrix r = new Matrix(getRowDimension(), 1);
		for(int i = 0; i < getRowDimension(); i++)
			r.A[i][0] = (A[i][0] != 0.0) ? 1.0 : 0.0;
		return r;
	}

	// Marks the entries of a column vector equal to v.
	public Matrix find_index(double v)
	{
		Matrix r = new Matrix(getRowDimension(), 1);
		for(int i = 0; i < getRowDimension(); i++)
			r.A[i][0] = (A[i][0] == v) ? 1.0 : 0.0;
		return r;
	}

	int[] selected()
	{
		int count = 0;
		for(int i = 0; i < getRowDimension(); i++)
			if(A[i][0] != 0.0)
				count++;
		int[] idx = new int[count];
		count = 0;
		for(int i = 0; i < getRowDimension(); i++)
			if(A[i][0] != 0.0)
				idx[count++] = i;
		return idx;
	}

	static Matrix mask(boolean[] keep)
	{
		Matrix r = new Matrix(keep.length, 1);
		for(int i = 0; i < keep.length; i++)
			r.A[i][0] = keep[i] ? 1.0 : 0.0;
		return r;
	}

	/*************************************************************************************************/
	public Matrix transpose()
	{
		Matrix r = new Matrix(getColumnDimension(), getRowDimension());
		for(int i = 0; i < getRowDimension(); i++)
			for(int j = 0; j < getColumnDimension(); j++)
				r.A[j][i] = A[i][j];
		return r;
	}

	public Matrix plus(Matrix B)
	{
		Matrix r = new Matrix(this);
		for(int i = 0; i < getRowDimension(); i++)
			for(int j = 0; j < getColumnDimension(); j++)
				r.A[i][j] += B.A[i][j];
		return r;
	}

	// A 1x1 operand is subtracted from every entry.
	public Matrix minus(Matrix B)
	{
		Matrix r = new Matrix(this);
		boolean scalar = B.getRowDimension() == 1 && B.getColumnDimension() == 1;
		for(int i = 0; i < getRowDimension(); i++)
			for(int j = 0; j < getColumnDimension(); j++)
				r.A[i][j] -= scalar ? B.A[0][0] : B.A[i][j];
		return r;
	}

	public Matrix times(double s)
	{
		Matrix r = new Matrix(this);
		r.timesEquals(s);
		return r;
	}

	public Matrix timesEquals(double s)
	{
		for(double[] row : A)
			for(int j = 0; j < row.length; j++)
				row[j] *= s;
		return this;
	}

	public Matrix times(Matrix B)
	{
		return new Matrix(new Jama.Matrix(A).times(new Jama.Matrix(B.A)).getArray());
	}

	public Matrix arrayTimes(Matrix B)
	{
		Matrix r = new Matrix(this);
		for(int i = 0; i < getRowDimension(); i++)
			for(int j = 0; j < getColumnDimension(); j++)
				r.A[i][j] *= B.A[i][j];
		return r;
	}

	public double det()
	{
		return new Jama.Matrix(A).det();
	}

	// Square root of a covariance: its lower Cholesky factor (for a diagonal matrix, the
	// square roots of the entries).
	public Matrix sqr()
	{
		return new Matrix(new Jama.Matrix(A).chol().getL().getArray());
	}

	/*************************************************************************************************/
	public void print(int w, int d)
	{
		DecimalFormat format = new DecimalFormat();
		format.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
		format.setMinimumIntegerDigits(1);
		format.setMaximumFractionDigits(d);
		format.setMinimumFractionDigits(d);
		format.setGroupingUsed(false);
		new Jama.Matrix(A).print(new PrintWriter(System.out, true), format, w + 2);
	}

	public String toString()
	{
		StringBuilder s = new StringBuilder();
		for(double[] row : A)
		{
			for(double v : row)
				s.append(String.format(Locale.US, " %12.6f", v));
			s.append(System.lineSeparator());
		}
		return s.toString();
	}
}
