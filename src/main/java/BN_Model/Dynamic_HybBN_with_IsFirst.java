package BN_Model;

/**
 * Dynamic hybrid network over slices 0..n (a polytree) in which a discrete flag IsFirst(t) {Y, N}
 * marks a restart of the track: X0 ~ N(0, 10) when IsFirst0 is Y, N(0, 1) when N; for t = 1..n
 * X(t) = 0.1*X(t-1) + N(0, 10) when IsFirst(t) is Y (the old track is almost forgotten) and
 * X(t) = X(t-1) + N(1, 1) when N; each slice has an observation O(t) = X(t) + N(0, 1).
 * Nodes: IsFirst0..IsFirstn, X0..Xn, O0..On.
 */
public class Dynamic_HybBN_with_IsFirst {

	public String getBN(int n) {
		StringBuilder bn = new StringBuilder();

		for (int t = 0; t <= n; t++) {
			String f = "IsFirst" + t;
			String x = "X" + t;
			String o = "O" + t;

			bn.append("defineNode(" + f + ", Description" + f + ");")
				.append("{ defineState(Discrete, Y, N);")
				.append("p( " + f + " ) = { Y: 0.1; N: 0.9; } }");

			bn.append("defineNode(" + x + ", Description" + x + ");")
				.append("{ defineState(Continuous);");
			if (t == 0) {
				bn.append("p( X0 | IsFirst0 ) = ")
					.append("if( IsFirst0 == Y ){ NormalDist( 0, 10 ); } ")
					.append("else if( IsFirst0 == N ){ NormalDist( 0, 1 ); } }");
			} else {
				String prev = "X" + (t - 1);
				bn.append("p( " + x + " | " + prev + ", " + f + " ) = ")
					.append("if( " + f + " == Y ){ 0.1*" + prev + " + NormalDist( 0, 10 ); } ")
					.append("else if( " + f + " == N ){ " + prev + " + NormalDist( 1, 1 ); } }");
			}

			bn.append("defineNode(" + o + ", Description" + o + ");")
				.append("{ defineState(Continuous);")
				.append("p( " + o + " | " + x + " ) = " + x + " + NormalDist( 0, 1 ); }");
		}

		return bn.toString();
	}
}
