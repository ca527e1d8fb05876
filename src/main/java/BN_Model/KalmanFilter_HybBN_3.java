package BN_Model;

/**
 * Hybrid Kalman-filter network over three steps: the target type TType {T1, T2} picks the
 * velocities (Velocity0 ~ N(5, 2) or N(1, 2); Velocity1 = Velocity0 + N(0, 2) or N(0, 5));
 * X0 ~ N(0, 1), X1 = X0 + Velocity0 + N(0, 1), X2 = X1 + Velocity1 + N(0, 1); the sensor type
 * SType {S1, S2} and the range of each step Range1..Range3 {R1, R2} set the observation noise:
 * O(t) = X(t) + N(0, 1) for S1 with R1, N(0, 3) otherwise.
 */
public class KalmanFilter_HybBN_3 {

	public String getBN() {
		StringBuilder bn = new StringBuilder();

		bn.append("defineNode(TType, DescriptionTType);")
			.append("{ defineState(Discrete, T1, T2);")
			.append("p( TType ) = { T1: 0.5; T2: 0.5; } }");

		bn.append("defineNode(Velocity0, DescriptionVelocity0);")
			.append("{ defineState(Continuous);")
			.append("p( Velocity0 | TType ) = ")
			.append("if( TType == T1 ){ NormalDist( 5, 2 ); } ")
			.append("else if( TType == T2 ){ NormalDist( 1, 2 ); } }");

		bn.append("defineNode(Velocity1, DescriptionVelocity1);")
			.append("{ defineState(Continuous);")
			.append("p( Velocity1 | Velocity0, TType ) = ")
			.append("if( TType == T1 ){ Velocity0 + NormalDist( 0, 2 ); } ")
			.append("else if( TType == T2 ){ Velocity0 + NormalDist( 0, 5 ); } }");

		bn.append("defineNode(X0, DescriptionX0);")
			.append("{ defineState(Continuous);")
			.append("p( X0 ) = NormalDist( 0, 1 ); }");

		bn.append("defineNode(X1, DescriptionX1);")
			.append("{ defineState(Continuous);")
			.append("p( X1 | X0, Velocity0 ) = X0 + Velocity0 + NormalDist( 0, 1 ); }");

		bn.append("defineNode(X2, DescriptionX2);")
			.append("{ defineState(Continuous);")
			.append("p( X2 | X1, Velocity1 ) = X1 + Velocity1 + NormalDist( 0, 1 ); }");

		bn.append("defineNode(SType, DescriptionSType);")
			.append("{ defineState(Discrete, S1, S2);")
			.append("p( SType ) = { S1: 0.5; S2: 0.5; } }");

		for (int t = 0; t < 3; t++) {
			String r = "Range" + (t + 1);
			bn.append("defineNode(" + r + ", Description" + r + ");")
				.append("{ defineState(Discrete, R1, R2);")
				.append("p( " + r + " ) = { R1: 0.5; R2: 0.5; } }");
		}

		for (int t = 0; t < 3; t++) {
			String o = "O" + t;
			String x = "X" + t;
			String r = "Range" + (t + 1);
			bn.append("defineNode(" + o + ", Description" + o + ");")
				.append("{ defineState(Continuous);")
				.append("p( " + o + " | " + x + ", SType, " + r + " ) = ")
				.append("if( SType == S1 && " + r + " == R1 ){ " + x + " + NormalDist( 0, 1 ); } ")
				.append("else if( SType == S2 && " + r + " == R1 ){ " + x + " + NormalDist( 0, 3 ); } ")
				.append("else if( SType == S1 && " + r + " == R2 ){ " + x + " + NormalDist( 0, 3 ); } ")
				.append("else if( SType == S2 && " + r + " == R2 ){ " + x + " + NormalDist( 0, 3 ); } }");
		}

		return bn.toString();
	}
}
