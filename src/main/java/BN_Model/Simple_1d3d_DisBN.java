package BN_Model;

/**
 * Simple discrete network: one root A {a1, a2} with three children B {b1, b2}, C {c1, c2} and
 * D {d1, d2}, each depending on A only.
 */
public class Simple_1d3d_DisBN {

	public String getBN() {
		return "defineNode(A, DescriptionA);"
			+ "{ defineState(Discrete, a1, a2);"
			+ "p( A ) = { a1: 0.6; a2: 0.4; } }"

			+ "defineNode(B, DescriptionB);"
			+ "{ defineState(Discrete, b1, b2);"
			+ "p( B | A ) = "
			+ "if( A == a1 ){ b1: 0.7; b2: 0.3; } "
			+ "else if( A == a2 ){ b1: 0.2; b2: 0.8; } }"

			+ "defineNode(C, DescriptionC);"
			+ "{ defineState(Discrete, c1, c2);"
			+ "p( C | A ) = "
			+ "if( A == a1 ){ c1: 0.4; c2: 0.6; } "
			+ "else if( A == a2 ){ c1: 0.9; c2: 0.1; } }"

			+ "defineNode(D, DescriptionD);"
			+ "{ defineState(Discrete, d1, d2);"
			+ "p( D | A ) = "
			+ "if( A == a1 ){ d1: 0.5; d2: 0.5; } "
			+ "else if( A == a2 ){ d1: 0.1; d2: 0.9; } }";
	}
}
