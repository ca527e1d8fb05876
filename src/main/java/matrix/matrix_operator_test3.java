/*
 * Holds hand-run checks of the Matrix add-to-row and add-to-column helpers: each test prints the
 * target and the source, calls one helper on the target, then prints the target again. main runs
 * only test_addToColumn2.
 */
package matrix;

import hmlp.rs.cps.Jama.Matrix;
import hmlp.rs.jt.prs.bn.operator.CommonOperator;

public class matrix_operator_test3 {

	void test_addToRow() {
		CommonOperator co = new CommonOperator();

		Matrix H = Matrix.random(3, 4);
		Matrix K = Matrix.random(4, 4);

		co.printMatrix_(K.getMatrix());
		System.out.println("");
		co.printMatrix_(H.getMatrix());
		System.out.println("");

		K.addToRow(7, H);

		co.printMatrix_(K.getMatrix());

	}

	void test_addToRow2() {
		CommonOperator co = new CommonOperator();

		Matrix sp = Matrix.random(2, 3);
		Matrix obs_mu = Matrix.random(2, 1);
		Matrix oi = Matrix.random(2, 1);

		// Row 0 of sp is zeroed and row 1 is set to 2, 3, 1, so a change made to either row by the
		// call below is easy to spot in the printout.
		sp.set(0, 0, 0.0);
		sp.set(0, 1, 0.0);
		sp.set(0, 2, 0.0);
		sp.set(1, 0, 2.0);
		sp.set(1, 1, 3.0);
		sp.set(1, 2, 1.0);

		obs_mu.set(0, 0, 1.0);
		obs_mu.set(1, 0, 2.1);

		oi.set(0, 0, 0.0);
		oi.set(1, 0, 2.0);

		co.printMatrix_(sp.getMatrix());
		System.out.println("");
		co.printMatrix_(obs_mu.getMatrix());
		System.out.println("");
		co.printMatrix_(oi.getMatrix());
		System.out.println("");

		sp.addToRow(oi, obs_mu);
		co.printMatrix_(sp.getMatrix());

	}

	void test_addToColumn() {
		CommonOperator co = new CommonOperator();

		Matrix H = Matrix.random(4, 4);
		Matrix K = Matrix.random(4, 4);

		co.printMatrix_(K.getMatrix());
		System.out.println("");
		co.printMatrix_(H.getMatrix());
		System.out.println("");

		K.addToColumn(7, H);

		co.printMatrix_(K.getMatrix());
	}

	void test_addToColumn2() {
		CommonOperator co = new CommonOperator();

		Matrix K = Matrix.random(4, 4);
		Matrix H = Matrix.random(4, 3);

		co.printMatrix_(K.getMatrix());
		System.out.println("");
		co.printMatrix_(H.getMatrix());
		System.out.println("");
		// K is 4x4 and H is 4x3, so the two share a row count but not a column count; column 1 of
		// K is the target.
		K.addToColumnFromFirstColumnOfSource(1, H);
		co.printMatrix_(K.getMatrix());
	}

	public static void main(String[] args) {
		matrix_operator_test3 t = new matrix_operator_test3();
		t.test_addToColumn2();
	}

}
