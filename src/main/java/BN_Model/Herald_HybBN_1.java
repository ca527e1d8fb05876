package BN_Model;

/**
 * HERALD hybrid tracking network over three steps, observed by sensor 1: the target type TType
 * {T1, T2} picks the velocity (N(5, 2) or N(30, 10)); X1 ~ N(10, 10), X2 = X1 + Velocity + N(0, 1),
 * X3 = X2 + Velocity + N(0, 1); the sensor type SType {S1, S2} sets the noise of the readings
 * O11, O12, O13 = X1, X2, X3 + N(0, 1) under S1 or N(0, 3) under S2. Velocity and SType are
 * shared by several steps, so the network has loops.
 */
public class Herald_HybBN_1 {

	public String getBN() {
		return "defineNode(TType, DescriptionTType);"
			+ "{ defineState(Discrete, T1, T2);"
			+ "p( TType ) = { T1: 0.5; T2: 0.5; } }"

			+ "defineNode(SType, DescriptionSType);"
			+ "{ defineState(Discrete, S1, S2);"
			+ "p( SType ) = { S1: 0.5; S2: 0.5; } }"

			+ "defineNode(Velocity, DescriptionVelocity);"
			+ "{ defineState(Continuous);"
			+ "p( Velocity | TType ) = "
			+ "if( TType == T1 ){ NormalDist( 5, 2 ); } "
			+ "else if( TType == T2 ){ NormalDist( 30, 10 ); } }"

			+ "defineNode(X1, DescriptionX1);"
			+ "{ defineState(Continuous);"
			+ "p( X1 ) = NormalDist( 10, 10 ); }"

			+ "defineNode(X2, DescriptionX2);"
			+ "{ defineState(Continuous);"
			+ "p( X2 | X1, Velocity ) = X1 + Velocity + NormalDist( 0, 1 ); }"

			+ "defineNode(X3, DescriptionX3);"
			+ "{ defineState(Continuous);"
			+ "p( X3 | X2, Velocity ) = X2 + Velocity + NormalDist( 0, 1 ); }"

			+ "defineNode(O11, DescriptionO11);"
			+ "{ defineState(Continuous);"
			+ "p( O11 | X1, SType ) = "
			+ "if( SType == S1 ){ X1 + NormalDist( 0, 1 ); } "
			+ "else if( SType == S2 ){ X1 + NormalDist( 0, 3 ); } }"

			+ "defineNode(O12, DescriptionO12);"
			+ "{ defineState(Continuous);"
			+ "p( O12 | X2, SType ) = "
			+ "if( SType == S1 ){ X2 + NormalDist( 0, 1 ); } "
			+ "else if( SType == S2 ){ X2 + NormalDist( 0, 3 ); } }"

			+ "defineNode(O13, DescriptionO13);"
			+ "{ defineState(Continuous);"
			+ "p( O13 | X3, SType ) = "
			+ "if( SType == S1 ){ X3 + NormalDist( 0, 1 ); } "
			+ "else if( SType == S2 ){ X3 + NormalDist( 0, 3 ); } }";
	}
}
