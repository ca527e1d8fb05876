package BN_Model;

/**
 * Two discrete roots A {a1, a2} and B {b1, b2} with one continuous child V whose distribution
 * depends on both: N(60, 100), N(80, 100), N(100, 100) or N(120, 100) for (a1, b1), (a2, b1),
 * (a1, b2), (a2, b2).
 */
public class HybBN_Two_DiscreteParent_to_One_ContinuousChild {

	public String getBN() {
		return "defineNode(A, DescriptionA);"
			+ "{ defineState(Discrete, a1, a2);"
			+ "p( A ) = { a1: 0.5; a2: 0.5; } }"

			+ "defineNode(B, DescriptionB);"
			+ "{ defineState(Discrete, b1, b2);"
			+ "p( B ) = { b1: 0.3; b2: 0.7; } }"

			+ "defineNode(V, DescriptionV);"
			+ "{ defineState(Continuous);"
			+ "p( V | A, B ) = "
			+ "if( A == a1 && B == b1 ){ NormalDist( 60, 100 ); } "
			+ "else if( A == a2 && B == b1 ){ NormalDist( 80, 100 ); } "
			+ "else if( A == a1 && B == b2 ){ NormalDist( 100, 100 ); } "
			+ "else if( A == a2 && B == b2 ){ NormalDist( 120, 100 ); } }";
	}
}
