/*
 * Holds hand-run checks of matrix helpers: each test builds small matrices, passes them through
 * CommonOperator or Matrix methods, and test2 to test4 print the results for inspection. The tests
 * share no state, each creating its own CommonOperator, and main calls only test2.
 */
package matrix;

import hmlp.rs.cps.Jama.Matrix;
import hmlp.rs.jt.clg.GHKPotentialTable;
import hmlp.rs.jt.prs.Node;
import hmlp.rs.jt.prs.bn.operator.CommonOperator;
import hmlp.rs.jt.prs.hybridbn.ContinuousNode;

import java.util.ArrayList;
import java.util.List;

public class matrix_operator_test {

	void test() {
		CommonOperator co = new CommonOperator();

		Matrix m1 = new Matrix(3, 1, 1.0);
		Matrix m2 = new Matrix(1, 3, 3.0);

		double[][] r = co.multiplyXx1(m1.getColumnPackedCopy(), 2.0);

		Matrix m3 = new Matrix(r);
		double[][] r5 = co.multiply1xY(m1.getColumnPackedCopy(), 3.0);

		Matrix m6 = new Matrix(r5);

		// A 3x1 column of ones times a 1x3 row of threes gives a 3x3 matrix in which every entry
		// is 1*3 = 3.
		Matrix m8 = new Matrix(m1).times(new Matrix(m2));
		// Scales m1 in place, so it becomes a column of fives only after m8 has already been
		// computed from it.
		m1.timesEquals(5d);

	}

	void test2() {
		CommonOperator co = new CommonOperator();
		Matrix m1 = new Matrix(4, 4, 0.0);
		// The flag grid takes its size from m1's backing array, so it matches the 4x4 matrix cell
		// for cell, and each cell set below is marked true at the same index.
		boolean[][] valueSet = new boolean[m1.A.length][m1.A[0].length];

		co.initBooleanToFalse(valueSet);

		m1.set(2, 1, 6.0);
		m1.set(2, 2, 7.0);
		m1.set(2, 3, 8.0);
		m1.set(1, 2, 7.0);
		System.out.println(m1.toString());
		valueSet[2][1] = true;
		valueSet[2][2] = true;
		valueSet[2][3] = true;
		valueSet[1][2] = true;

		System.out.println(m1.reduceMatrix(valueSet));

	}

	void test3() {
		CommonOperator co = new CommonOperator();
		Matrix m1 = new Matrix(4, 4, 0.0);
		boolean[][] valueSet = new boolean[m1.A.length][m1.A[0].length];

		co.initBooleanToFalse(valueSet);

		m1.set(2, 1, 6.0);
		m1.set(2, 2, 7.0);
		m1.set(2, 3, 8.0);
		m1.set(1, 1, 3.0);
		m1.set(1, 2, 2.0);
		m1.set(1, 3, 1.0);
		System.out.println(m1.toString());
		valueSet[2][1] = true;
		valueSet[2][2] = true;
		valueSet[2][3] = true;
		valueSet[1][1] = true;
		valueSet[1][2] = true;
		valueSet[1][3] = true;

		System.out.println(m1.reduceMatrix(valueSet));

	}

	void test4() {
		CommonOperator co = new CommonOperator();
		Matrix H = Matrix.random(4, 1);
		Matrix K = Matrix.random(4, 4);
		System.out.println("H");
		co.printMatrix_(H.getMatrix());
		System.out.println("K");
		co.printMatrix_(K.getMatrix());
		
		GHKPotentialTable ghkPot = new GHKPotentialTable();
		List<Node> cList = new ArrayList<Node>();
		Node n1 = new ContinuousNode();
		n1.setName("N1");
		cList.add(n1);
		Node n2 = new ContinuousNode();
		n2.setName("N2");
		cList.add(n2);
		Node n3 = new ContinuousNode();
		n3.setName("N3");
		cList.add(n3);
		Node n4 = new ContinuousNode();
		n4.setName("N4");
		cList.add(n4);
		
		ghkPot.setContinuousNodeList(cList);
		
		// These empty matrices are passed to the partition call and printed afterwards, so the
		// printed blocks come from that call.
		Matrix h1 = new Matrix();
		Matrix h2 = new Matrix();
		Matrix k11 = new Matrix();
		Matrix k12 = new Matrix();
		Matrix k21 = new Matrix();
		Matrix k22 = new Matrix();
		
		// N1 to N3 are listed to be summed over and N4 to be kept, splitting the four continuous
		// nodes three and one to match the 4x1 H and 4x4 K.
		List<Node> sum_overs = new ArrayList<Node>();
		List<Node> keeps = new ArrayList<Node>();
		sum_overs.add(n1);
		sum_overs.add(n2);
		sum_overs.add(n3);
		keeps.add(n4);
		
		
		co.partition_pot_matrix_without_reduction(ghkPot, h1, h2, k11, k12, k21, k22, H, K, sum_overs, keeps);
		System.out.println("h1");
		co.printMatrix_(h1.getMatrix());
		System.out.println("h2");
		co.printMatrix_(h2.getMatrix());
		System.out.println("k11");
		co.printMatrix_(k11.getMatrix());
		System.out.println("k21");
		co.printMatrix_(k21.getMatrix());
		System.out.println("k12");
		co.printMatrix_(k12.getMatrix());
		System.out.println("k22");
		co.printMatrix_(k22.getMatrix());
	}
	
    public static void main(String[] args) {

    	matrix_operator_test t = new matrix_operator_test();
    	t.test2();
    }

}
