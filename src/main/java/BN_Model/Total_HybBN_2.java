package BN_Model;

/**
 * Hybrid network whose continuous node O is the total of two mixtures: discrete roots A {a1, a2}
 * and B {b1, b2}; X | A ~ N(0, 1) under a1 or N(2, 1) under a2; Y | B ~ N(1, 1) under b1 or
 * N(-1, 1) under b2; O = X + Y + N(0, 1).
 */
public class Total_HybBN_2 {

	public String getBN() {
		return "defineNode(A, DescriptionA);"
			+ "{ defineState(Discrete, a1, a2);"
			+ "p( A ) = { a1: 0.5; a2: 0.5; } }"

			+ "defineNode(B, DescriptionB);"
			+ "{ defineState(Discrete, b1, b2);"
			+ "p( B ) = { b1: 0.5; b2: 0.5; } }"

			+ "defineNode(X, DescriptionX);"
			+ "{ defineState(Continuous);"
			+ "p( X | A ) = "
			+ "if( A == a1 ){ NormalDist( 0, 1 ); } "
			+ "else if( A == a2 ){ NormalDist( 2, 1 ); } }"

			+ "defineNode(Y, DescriptionY);"
			+ "{ defineState(Continuous);"
			+ "p( Y | B ) = "
			+ "if( B == b1 ){ NormalDist( 1, 1 ); } "
			+ "else if( B == b2 ){ NormalDist( -1, 1 ); } }"

			+ "defineNode(O, DescriptionO);"
			+ "{ defineState(Continuous);"
			+ "p( O | X, Y ) = X + Y + NormalDist( 0, 1 ); }";
	}
}
