package BN_Model;

/**
 * Dynamic hybrid network over slices 0..n with a single discrete node: the two-state regime A
 * {a1, a2} sets the drift of the continuous chain, X0 ~ N(0, 1) and
 * X(t) = X(t-1) + N(1, 1) under a1 or X(t-1) + N(-1, 1) under a2 for t = 1..n; each slice has an
 * observation O(t) = X(t) + N(0, 1). Nodes: A, X0..Xn, O0..On. With A the only discrete node,
 * exact (JT) inference stays cheap for long chains (n = 200).
 */
public class Dynamic_HybBN_4_two_states {

	public String getBN(int n) {
		StringBuilder bn = new StringBuilder();

		bn.append("defineNode(A, DescriptionA);")
			.append("{ defineState(Discrete, a1, a2);")
			.append("p( A ) = { a1: 0.5; a2: 0.5; } }");

		for (int t = 0; t <= n; t++) {
			String x = "X" + t;
			String o = "O" + t;
			bn.append("defineNode(" + x + ", Description" + x + ");")
				.append("{ defineState(Continuous);");
			if (t == 0) {
				bn.append("p( X0 ) = NormalDist( 0, 1 ); }");
			} else {
				String prev = "X" + (t - 1);
				bn.append("p( " + x + " | " + prev + ", A ) = ")
					.append("if( A == a1 ){ " + prev + " + NormalDist( 1, 1 ); } ")
					.append("else if( A == a2 ){ " + prev + " + NormalDist( -1, 1 ); } }");
			}

			bn.append("defineNode(" + o + ", Description" + o + ");")
				.append("{ defineState(Continuous);")
				.append("p( " + o + " | " + x + " ) = " + x + " + NormalDist( 0, 1 ); }");
		}

		return bn.toString();
	}
}
