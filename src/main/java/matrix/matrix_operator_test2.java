/*
 * Holds hand-run checks of Matrix methods: each test fills random matrices, prints them, applies
 * one or more operations and prints what comes out. CommonOperator serves only to print the
 * matrices.
 */
package matrix;

import hmlp.rs.cps.Jama.Matrix;
import hmlp.rs.jt.prs.bn.operator.CommonOperator;

public class matrix_operator_test2 {

	void test_sumColumns() {
		CommonOperator co = new CommonOperator();

		Matrix H = Matrix.random(3,4) ;
		Matrix A = Matrix.random(4, 1) ;
		co.printMatrix_(A.getMatrix()) ;
		System.out.println("") ;
		co.printMatrix_(H.getMatrix()) ;
		System.out.println("") ;
		H = H.sumColumns() ;
		A = A.sumColumns() ;
		co.printMatrix_(A.getMatrix()) ;
		System.out.println("") ;
		co.printMatrix_(H.getMatrix()) ;
		System.out.println("") ;	
	}
	
	void test_getMatrixByColumn() {
		CommonOperator co = new CommonOperator();

		Matrix H = Matrix.random(3,4) ;
		Matrix A = Matrix.random(4, 2) ;
		co.printMatrix_(A.getMatrix()) ;
		System.out.println("") ;
		co.printMatrix_(H.getMatrix()) ;
		System.out.println("") ;
		H = H.getMatrixByColumn(1) ;
		A = A.getMatrixByRow(1) ;
		
		co.printMatrix_(A.getMatrix()) ;
		System.out.println("") ;
		co.printMatrix_(H.getMatrix()) ;
		System.out.println("") ;	
	}
	
	void test_times() {
		CommonOperator co = new CommonOperator();

		Matrix H = Matrix.random(2,2) ;
		Matrix A = Matrix.random(2, 2) ;
		// Fixed values replace the random ones so the results can be checked by hand: with H rows
		// [14,14] and [30,30] and A = diag(0.35,0.65), times gives [[4.9,9.1],[10.5,19.5]], while
		// element-wise arrayTimes gives [[4.9,0],[0,19.5]].
		H.set(0, 0, 14.0);
		H.set(0, 1, 14.0);
		H.set(1, 0, 30.0);
		H.set(1, 1, 30.0);
		
		A.set(0, 0, 0.35) ;
		A.set(0, 1,  0.0) ;
		A.set(1, 0,  0.0);
		A.set(1, 1, 0.65) ;
		
		co.printMatrix_(A.getMatrix()) ;
		System.out.println("") ;
		co.printMatrix_(H.getMatrix()) ;
		System.out.println("") ;
		Matrix B = H.times(A) ;
		Matrix C = H.arrayTimes(A) ;
		
		co.printMatrix_(B.getMatrix()) ;
		System.out.println("") ;
		co.printMatrix_(C.getMatrix()) ;
		System.out.println("") ;	
	}
	void test_getMatrix() {
		CommonOperator co = new CommonOperator();

		Matrix H = Matrix.random(5,5) ;
		Matrix A = Matrix.random(5, 5) ;
		
		co.printMatrix_(A.getMatrix()) ;
		System.out.println("") ;
		co.printMatrix_(H.getMatrix()) ;
		System.out.println("") ;
		// Bounds are row start, row end, column start, column end, inclusive as in Jama, so B is
		// rows 2 to 4 of column 3 (3x1) and C is the single cell at row 1, column 3.
		Matrix B = A.getMatrix(2, 4, 3, 3) ;
		Matrix C = H.getMatrix(1, 1, 3, 3);
		
		co.printMatrix_(B.getMatrix()) ;
		System.out.println("") ;
		co.printMatrix_(C.getMatrix()) ;
		System.out.println("") ;	
	}
	
	void test_det() {
		CommonOperator co = new CommonOperator();

		Matrix H = Matrix.random(5,5) ;
		// Only the 500x500 matrix's determinant is printed; H is just displayed.
		Matrix A = Matrix.random(500, 500) ;
		
		co.printMatrix_(A.getMatrix()) ;
		System.out.println("") ;
		co.printMatrix_(H.getMatrix()) ;
		System.out.println("") ;
		System.out.println(A.det());
	
	}
	
	public static void main(String[] args) {
		// Runs no test.
	}
}
