package BN_Model;

/**
 * Dynamic hybrid network over slices 0..n with a Markov chain of discrete switches: D0 {d1, d2},
 * D(t) | D(t-1) stays in its state with probability 0.9 (d1) or 0.8 (d2); D(t) picks the step of
 * the continuous chain, X0 ~ N(0, 1) under d1 or N(2, 1) under d2 and X(t) = X(t-1) + N(1, 1)
 * under d1 or X(t-1) + N(-1, 2) under d2 for t = 1..n; each slice has an observation
 * O(t) = X(t) + N(0, 1). Nodes: D0..Dn, X0..Xn, O0..On.
 */
public class Dynamic_HybBN_4_2 {

	public String getBN(int n) {
		StringBuilder bn = new StringBuilder();

		for (int t = 0; t <= n; t++) {
			String d = "D" + t;
			String x = "X" + t;
			String o = "O" + t;

			bn.append("defineNode(" + d + ", Description" + d + ");")
				.append("{ defineState(Discrete, d1, d2);");
			if (t == 0) {
				bn.append("p( D0 ) = { d1: 0.5; d2: 0.5; } }");
			} else {
				String prevD = "D" + (t - 1);
				bn.append("p( " + d + " | " + prevD + " ) = ")
					.append("if( " + prevD + " == d1 ){ d1: 0.9; d2: 0.1; } ")
					.append("else if( " + prevD + " == d2 ){ d1: 0.2; d2: 0.8; } }");
			}

			bn.append("defineNode(" + x + ", Description" + x + ");")
				.append("{ defineState(Continuous);");
			if (t == 0) {
				bn.append("p( X0 | D0 ) = ")
					.append("if( D0 == d1 ){ NormalDist( 0, 1 ); } ")
					.append("else if( D0 == d2 ){ NormalDist( 2, 1 ); } }");
			} else {
				String prev = "X" + (t - 1);
				bn.append("p( " + x + " | " + prev + ", " + d + " ) = ")
					.append("if( " + d + " == d1 ){ " + prev + " + NormalDist( 1, 1 ); } ")
					.append("else if( " + d + " == d2 ){ " + prev + " + NormalDist( -1, 2 ); } }");
			}

			bn.append("defineNode(" + o + ", Description" + o + ");")
				.append("{ defineState(Continuous);")
				.append("p( " + o + " | " + x + " ) = " + x + " + NormalDist( 0, 1 ); }");
		}

		return bn.toString();
	}
}
