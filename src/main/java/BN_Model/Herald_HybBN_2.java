package BN_Model;

/**
 * HERALD hybrid tracking network over two steps: the target type TType {T1, T2} picks the
 * velocity (N(10, 25) for a slow target, N(250, 400) for a fast one); X1 ~ N(30, 100),
 * X2 = X1 + Velocity + N(0, 10); readings O1 = X1 + N(0, 4) and O2 = X2 + N(0, 4).
 */
public class Herald_HybBN_2 {

	public String getBN() {
		return "defineNode(TType, DescriptionTType);"
			+ "{ defineState(Discrete, T1, T2);"
			+ "p( TType ) = { T1: 0.5; T2: 0.5; } }"

			+ "defineNode(Velocity, DescriptionVelocity);"
			+ "{ defineState(Continuous);"
			+ "p( Velocity | TType ) = "
			+ "if( TType == T1 ){ NormalDist( 10, 25 ); } "
			+ "else if( TType == T2 ){ NormalDist( 250, 400 ); } }"

			+ "defineNode(X1, DescriptionX1);"
			+ "{ defineState(Continuous);"
			+ "p( X1 ) = NormalDist( 30, 100 ); }"

			+ "defineNode(X2, DescriptionX2);"
			+ "{ defineState(Continuous);"
			+ "p( X2 | X1, Velocity ) = X1 + Velocity + NormalDist( 0, 10 ); }"

			+ "defineNode(O1, DescriptionO1);"
			+ "{ defineState(Continuous);"
			+ "p( O1 | X1 ) = X1 + NormalDist( 0, 4 ); }"

			+ "defineNode(O2, DescriptionO2);"
			+ "{ defineState(Continuous);"
			+ "p( O2 | X2 ) = X2 + NormalDist( 0, 4 ); }";
	}
}
