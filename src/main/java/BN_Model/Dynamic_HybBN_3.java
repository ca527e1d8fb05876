package BN_Model;

/**
 * Dynamic hybrid network over slices 0..n (a polytree): a discrete root A {a1, a2} picks the
 * start X0; X(t) = X(t-1) + N(0, 1) for t = 1..n; each slice has an observation
 * O(t) = X(t) + N(0, 2). Nodes: A, X0..Xn, O0..On.
 */
public class Dynamic_HybBN_3 {

	public String getBN(int n) {
		StringBuilder bn = new StringBuilder();

		bn.append("defineNode(A, DescriptionA);")
			.append("{ defineState(Discrete, a1, a2);")
			.append("p( A ) = { a1: 0.6; a2: 0.4; } }");

		for (int t = 0; t <= n; t++) {
			String x = "X" + t;
			String o = "O" + t;
			bn.append("defineNode(" + x + ", Description" + x + ");")
				.append("{ defineState(Continuous);");
			if (t == 0) {
				bn.append("p( X0 | A ) = ")
					.append("if( A == a1 ){ NormalDist( 0, 1 ); } ")
					.append("else if( A == a2 ){ NormalDist( 10, 1 ); } }");
			} else {
				String prev = "X" + (t - 1);
				bn.append("p( " + x + " | " + prev + " ) = " + prev + " + NormalDist( 0, 1 ); }");
			}

			bn.append("defineNode(" + o + ", Description" + o + ");")
				.append("{ defineState(Continuous);")
				.append("p( " + o + " | " + x + " ) = " + x + " + NormalDist( 0, 2 ); }");
		}

		return bn.toString();
	}
}
