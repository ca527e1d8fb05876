package BN_Model;

/**
 * Simple hybrid network with two discrete and three continuous nodes: roots A {a1, a2},
 * B {b1, b2} and Z ~ N(1, 0.5); X | A ~ N(0, 1) under a1 or N(2, 1) under a2;
 * Y | X, Z, B = X + 0.5*Z + N(0, 1) under b1 or 2*X + 0.5*Z + N(1, 2) under b2.
 */
public class Simple_Type_17 {

	public String getBN() {
		return "defineNode(A, DescriptionA);"
			+ "{ defineState(Discrete, a1, a2);"
			+ "p( A ) = { a1: 0.7; a2: 0.3; } }"

			+ "defineNode(B, DescriptionB);"
			+ "{ defineState(Discrete, b1, b2);"
			+ "p( B ) = { b1: 0.4; b2: 0.6; } }"

			+ "defineNode(X, DescriptionX);"
			+ "{ defineState(Continuous);"
			+ "p( X | A ) = "
			+ "if( A == a1 ){ NormalDist( 0, 1 ); } "
			+ "else if( A == a2 ){ NormalDist( 2, 1 ); } }"

			+ "defineNode(Z, DescriptionZ);"
			+ "{ defineState(Continuous);"
			+ "p( Z ) = NormalDist( 1, 0.5 ); }"

			+ "defineNode(Y, DescriptionY);"
			+ "{ defineState(Continuous);"
			+ "p( Y | X, Z, B ) = "
			+ "if( B == b1 ){ X + 0.5*Z + NormalDist( 0, 1 ); } "
			+ "else if( B == b2 ){ 2*X + 0.5*Z + NormalDist( 1, 2 ); } }";
	}
}
