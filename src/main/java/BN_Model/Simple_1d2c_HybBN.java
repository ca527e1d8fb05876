package BN_Model;

/**
 * Simple hybrid network with one discrete and two continuous nodes, A -> X -> Y: A {a1, a2};
 * X | A ~ N(0, 1) under a1 or N(3, 2) under a2; Y = 0.5*X + N(1, 1).
 */
public class Simple_1d2c_HybBN {

	public String getBN() {
		return "defineNode(A, DescriptionA);"
			+ "{ defineState(Discrete, a1, a2);"
			+ "p( A ) = { a1: 0.8; a2: 0.2; } }"

			+ "defineNode(X, DescriptionX);"
			+ "{ defineState(Continuous);"
			+ "p( X | A ) = "
			+ "if( A == a1 ){ NormalDist( 0, 1 ); } "
			+ "else if( A == a2 ){ NormalDist( 3, 2 ); } }"

			+ "defineNode(Y, DescriptionY);"
			+ "{ defineState(Continuous);"
			+ "p( Y | X ) = 0.5*X + NormalDist( 1, 1 ); }";
	}
}
