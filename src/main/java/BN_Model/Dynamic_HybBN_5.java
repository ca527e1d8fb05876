package BN_Model;

/**
 * Dynamic hybrid network over slices 0..n with two discrete roots: A {a1, a2} picks the start X0,
 * X(t) = X(t-1) + N(0, 1) for t = 1..n; the sensor quality B {b1, b2} sets the noise of every
 * observation, O(t) = X(t) + N(0, 1) under b1 or X(t) + N(0, 4) under b2.
 * Nodes: A, B, X0..Xn, O0..On.
 */
public class Dynamic_HybBN_5 {

	public String getBN(int n) {
		StringBuilder bn = new StringBuilder();

		bn.append("defineNode(A, DescriptionA);")
			.append("{ defineState(Discrete, a1, a2);")
			.append("p( A ) = { a1: 0.5; a2: 0.5; } }");

		bn.append("defineNode(B, DescriptionB);")
			.append("{ defineState(Discrete, b1, b2);")
			.append("p( B ) = { b1: 0.7; b2: 0.3; } }");

		for (int t = 0; t <= n; t++) {
			String x = "X" + t;
			String o = "O" + t;
			bn.append("defineNode(" + x + ", Description" + x + ");")
				.append("{ defineState(Continuous);");
			if (t == 0) {
				bn.append("p( X0 | A ) = ")
					.append("if( A == a1 ){ NormalDist( 0, 1 ); } ")
					.append("else if( A == a2 ){ NormalDist( 4, 1 ); } }");
			} else {
				String prev = "X" + (t - 1);
				bn.append("p( " + x + " | " + prev + " ) = " + prev + " + NormalDist( 0, 1 ); }");
			}

			bn.append("defineNode(" + o + ", Description" + o + ");")
				.append("{ defineState(Continuous);")
				.append("p( " + o + " | " + x + ", B ) = ")
				.append("if( B == b1 ){ " + x + " + NormalDist( 0, 1 ); } ")
				.append("else if( B == b2 ){ " + x + " + NormalDist( 0, 4 ); } }");
		}

		return bn.toString();
	}
}
