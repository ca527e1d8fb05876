package BN_Model;

/**
 * Simple hybrid chain A -> X -> Y: a discrete root A {a1, a2}; X | A ~ N(10, 4) under a1 or
 * N(20, 4) under a2; Y = X + N(5, 1).
 */
public class HybBN_Simple_1 {

	public String getBN() {
		return "defineNode(A, DescriptionA);"
			+ "{ defineState(Discrete, a1, a2);"
			+ "p( A ) = { a1: 0.5; a2: 0.5; } }"

			+ "defineNode(X, DescriptionX);"
			+ "{ defineState(Continuous);"
			+ "p( X | A ) = "
			+ "if( A == a1 ){ NormalDist( 10, 4 ); } "
			+ "else if( A == a2 ){ NormalDist( 20, 4 ); } }"

			+ "defineNode(Y, DescriptionY);"
			+ "{ defineState(Continuous);"
			+ "p( Y | X ) = X + NormalDist( 5, 1 ); }";
	}
}
