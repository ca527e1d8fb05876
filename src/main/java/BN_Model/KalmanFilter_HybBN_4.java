/*
 * Appends the script text of every node to one StringBuilder in a fixed order: TType, Velocity0,
 * Velocity1, X0 to X2, then O0 to O2. The TType state list, its prior and the if/else-if branches
 * of both velocity nodes are generated from velocityMeans, so that array's length sets the number
 * of states and branches.
 */
package BN_Model;

/**
 * Hybrid Kalman-filter network over three steps with a ten-state target type: TType
 * {T1, ..., T10} (0.1 each) picks the mean of Velocity0 (5, 1, 1, 10, 1, 1, 1, 80, 90, 100;
 * variance 50); Velocity1 = Velocity0 + N(0, 2) for every type; X0 ~ N(0, 1),
 * X1 = X0 + Velocity0 + N(0, 1), X2 = X1 + Velocity1 + N(0, 1); observations
 * O(t) = X(t) + N(0, 3).
 */
public class KalmanFilter_HybBN_4 {

	public String getBN() {
		// Entry k-1 is the mean of Velocity0 under state Tk, so T8 gives NormalDist( 80, 50 ).
		int[] velocityMeans = { 5, 1, 1, 10, 1, 1, 1, 80, 90, 100 };
		int types = velocityMeans.length;

		StringBuilder bn = new StringBuilder();

		bn.append("defineNode(TType, DescriptionTType);")
			.append("{ defineState(Discrete");
		for (int k = 1; k <= types; k++) {
			bn.append(", T" + k);
		}
		bn.append(");")
			.append("p( TType ) = { ");
		for (int k = 1; k <= types; k++) {
			// Each state gets a literal 0.1, which totals 1 only while velocityMeans has ten
			// entries.
			bn.append("T" + k + ": 0.1; ");
		}
		bn.append("} }");

		bn.append("defineNode(Velocity0, DescriptionVelocity0);")
			.append("{ defineState(Continuous);")
			.append("p( Velocity0 | TType ) = ");
		for (int k = 1; k <= types; k++) {
			// Only k == 1 opens with if and every later branch with else if, so T1 yields "if(
			// TType == T1 ){ NormalDist( 5, 50 ); } ".
			bn.append(k == 1 ? "if" : "else if")
				.append("( TType == T" + k + " ){ NormalDist( " + velocityMeans[k - 1] + ", 50 ); } ");
		}
		bn.append("}");

		bn.append("defineNode(Velocity1, DescriptionVelocity1);")
			.append("{ defineState(Continuous);")
			.append("p( Velocity1 | Velocity0, TType ) = ");
		for (int k = 1; k <= types; k++) {
			bn.append(k == 1 ? "if" : "else if")
				.append("( TType == T" + k + " ){ Velocity0 + NormalDist( 0, 2 ); } ");
		}
		bn.append("}");

		bn.append("defineNode(X0, DescriptionX0);")
			.append("{ defineState(Continuous);")
			.append("p( X0 ) = NormalDist( 0, 1 ); }");

		bn.append("defineNode(X1, DescriptionX1);")
			.append("{ defineState(Continuous);")
			.append("p( X1 | X0, Velocity0 ) = X0 + Velocity0 + NormalDist( 0, 1 ); }");

		bn.append("defineNode(X2, DescriptionX2);")
			.append("{ defineState(Continuous);")
			.append("p( X2 | X1, Velocity1 ) = X1 + Velocity1 + NormalDist( 0, 1 ); }");

		// Each step t writes O<t> with X<t> as its only parent, all with noise variance 3.
		for (int t = 0; t < 3; t++) {
			String o = "O" + t;
			String x = "X" + t;
			bn.append("defineNode(" + o + ", Description" + o + ");")
				.append("{ defineState(Continuous);")
				.append("p( " + o + " | " + x + " ) = " + x + " + NormalDist( 0, 3 ); }");
		}

		return bn.toString();
	}
}
