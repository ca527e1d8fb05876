package BN_Model;

/**
 * Simple hybrid network: a discrete root C {c1, c2}; X | C ~ N(2, 1) under c1 or N(4, 1) under c2;
 * a continuous root Y ~ N(1, 0.5); Z = X + Y + N(0, 1).
 */
public class HybBN_Simple_2 {

	public String getBN() {
		return "defineNode(C, DescriptionC);"
			+ "{ defineState(Discrete, c1, c2);"
			+ "p( C ) = { c1: 0.4; c2: 0.6; } }"

			+ "defineNode(X, DescriptionX);"
			+ "{ defineState(Continuous);"
			+ "p( X | C ) = "
			+ "if( C == c1 ){ NormalDist( 2, 1 ); } "
			+ "else if( C == c2 ){ NormalDist( 4, 1 ); } }"

			+ "defineNode(Y, DescriptionY);"
			+ "{ defineState(Continuous);"
			+ "p( Y ) = NormalDist( 1, 0.5 ); }"

			+ "defineNode(Z, DescriptionZ);"
			+ "{ defineState(Continuous);"
			+ "p( Z | X, Y ) = X + Y + NormalDist( 0, 1 ); }";
	}
}
