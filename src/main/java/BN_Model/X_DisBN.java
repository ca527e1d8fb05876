package BN_Model;

/**
 * X-shaped discrete network: two roots A {a1, a2} and B {b1, b2} meet in X {x1, x2}, which has
 * two children Y {y1, y2} and Z {z1, z2}.
 */
public class X_DisBN {

	public String getBN() {
		return "defineNode(A, DescriptionA);"
			+ "{ defineState(Discrete, a1, a2);"
			+ "p( A ) = { a1: 0.6; a2: 0.4; } }"

			+ "defineNode(B, DescriptionB);"
			+ "{ defineState(Discrete, b1, b2);"
			+ "p( B ) = { b1: 0.3; b2: 0.7; } }"

			+ "defineNode(X, DescriptionX);"
			+ "{ defineState(Discrete, x1, x2);"
			+ "p( X | A, B ) = "
			+ "if( A == a1 && B == b1 ){ x1: 0.9; x2: 0.1; } "
			+ "else if( A == a2 && B == b1 ){ x1: 0.6; x2: 0.4; } "
			+ "else if( A == a1 && B == b2 ){ x1: 0.3; x2: 0.7; } "
			+ "else if( A == a2 && B == b2 ){ x1: 0.1; x2: 0.9; } }"

			+ "defineNode(Y, DescriptionY);"
			+ "{ defineState(Discrete, y1, y2);"
			+ "p( Y | X ) = "
			+ "if( X == x1 ){ y1: 0.8; y2: 0.2; } "
			+ "else if( X == x2 ){ y1: 0.3; y2: 0.7; } }"

			+ "defineNode(Z, DescriptionZ);"
			+ "{ defineState(Discrete, z1, z2);"
			+ "p( Z | X ) = "
			+ "if( X == x1 ){ z1: 0.7; z2: 0.3; } "
			+ "else if( X == x2 ){ z1: 0.2; z2: 0.8; } }";
	}
}
