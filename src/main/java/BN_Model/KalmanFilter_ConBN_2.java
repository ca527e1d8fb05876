package BN_Model;

/**
 * Continuous Kalman-filter network over three steps with linked velocities: Velocity0 ~ N(5, 2),
 * Velocity1 = Velocity0 + N(0, 2); X0 ~ N(0, 1), X1 = X0 + Velocity0 + N(0, 1),
 * X2 = X1 + Velocity1 + N(0, 1); observations O0 = X0 + N(0, 1), O1 = X1 + N(0, 1),
 * O2 = X2 + N(0, 2).
 */
public class KalmanFilter_ConBN_2 {

	public String getBN() {
		return "defineNode(Velocity0, DescriptionVelocity0);"
			+ "{ defineState(Continuous);"
			+ "p( Velocity0 ) = NormalDist( 5, 2 ); }"

			+ "defineNode(Velocity1, DescriptionVelocity1);"
			+ "{ defineState(Continuous);"
			+ "p( Velocity1 | Velocity0 ) = Velocity0 + NormalDist( 0, 2 ); }"

			+ "defineNode(X0, DescriptionX0);"
			+ "{ defineState(Continuous);"
			+ "p( X0 ) = NormalDist( 0, 1 ); }"

			+ "defineNode(X1, DescriptionX1);"
			+ "{ defineState(Continuous);"
			+ "p( X1 | X0, Velocity0 ) = X0 + Velocity0 + NormalDist( 0, 1 ); }"

			+ "defineNode(X2, DescriptionX2);"
			+ "{ defineState(Continuous);"
			+ "p( X2 | X1, Velocity1 ) = X1 + Velocity1 + NormalDist( 0, 1 ); }"

			+ "defineNode(O0, DescriptionO0);"
			+ "{ defineState(Continuous);"
			+ "p( O0 | X0 ) = X0 + NormalDist( 0, 1 ); }"

			+ "defineNode(O1, DescriptionO1);"
			+ "{ defineState(Continuous);"
			+ "p( O1 | X1 ) = X1 + NormalDist( 0, 1 ); }"

			+ "defineNode(O2, DescriptionO2);"
			+ "{ defineState(Continuous);"
			+ "p( O2 | X2 ) = X2 + NormalDist( 0, 2 ); }";
	}
}
