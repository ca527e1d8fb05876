package BN_Model;

/**
 * Hybrid network whose continuous node R is the total of two parts: a discrete root A {a1, a2};
 * P | A ~ N(1, 1) under a1 or N(3, 1) under a2; a continuous root Q ~ N(0, 1);
 * R = P + Q + N(0, 0.5).
 */
public class Total_HybBN_1 {

	public String getBN() {
		return "defineNode(A, DescriptionA);"
			+ "{ defineState(Discrete, a1, a2);"
			+ "p( A ) = { a1: 0.5; a2: 0.5; } }"

			+ "defineNode(P, DescriptionP);"
			+ "{ defineState(Continuous);"
			+ "p( P | A ) = "
			+ "if( A == a1 ){ NormalDist( 1, 1 ); } "
			+ "else if( A == a2 ){ NormalDist( 3, 1 ); } }"

			+ "defineNode(Q, DescriptionQ);"
			+ "{ defineState(Continuous);"
			+ "p( Q ) = NormalDist( 0, 1 ); }"

			+ "defineNode(R, DescriptionR);"
			+ "{ defineState(Continuous);"
			+ "p( R | P, Q ) = P + Q + NormalDist( 0, 0.5 ); }";
	}
}
