package BN_Model;

/**
 * HERALD hybrid tracking network over two steps with a sensor type: the target type TType
 * {T1, T2} picks the velocity (N(5, 2) or N(50, 10)); X1 ~ N(10, 10),
 * X2 = X1 + Velocity + N(0, 1); the sensor type SType {S1, S2} sets the noise of the readings
 * O1 = X1 + noise and O2 = X2 + noise (N(0, 1) under S1, N(0, 3) under S2).
 */
public class Herald_HybBN_3 {

	public String getBN() {
		return "defineNode(TType, DescriptionTType);"
			+ "{ defineState(Discrete, T1, T2);"
			+ "p( TType ) = { T1: 0.5; T2: 0.5; } }"

			+ "defineNode(SType, DescriptionSType);"
			+ "{ defineState(Discrete, S1, S2);"
			+ "p( SType ) = { S1: 0.7; S2: 0.3; } }"

			+ "defineNode(Velocity, DescriptionVelocity);"
			+ "{ defineState(Continuous);"
			+ "p( Velocity | TType ) = "
			+ "if( TType == T1 ){ NormalDist( 5, 2 ); } "
			+ "else if( TType == T2 ){ NormalDist( 50, 10 ); } }"

			+ "defineNode(X1, DescriptionX1);"
			+ "{ defineState(Continuous);"
			+ "p( X1 ) = NormalDist( 10, 10 ); }"

			+ "defineNode(X2, DescriptionX2);"
			+ "{ defineState(Continuous);"
			+ "p( X2 | X1, Velocity ) = X1 + Velocity + NormalDist( 0, 1 ); }"

			+ "defineNode(O1, DescriptionO1);"
			+ "{ defineState(Continuous);"
			+ "p( O1 | X1, SType ) = "
			+ "if( SType == S1 ){ X1 + NormalDist( 0, 1 ); } "
			+ "else if( SType == S2 ){ X1 + NormalDist( 0, 3 ); } }"

			+ "defineNode(O2, DescriptionO2);"
			+ "{ defineState(Continuous);"
			+ "p( O2 | X2, SType ) = "
			+ "if( SType == S1 ){ X2 + NormalDist( 0, 1 ); } "
			+ "else if( SType == S2 ){ X2 + NormalDist( 0, 3 ); } }";
	}
}
