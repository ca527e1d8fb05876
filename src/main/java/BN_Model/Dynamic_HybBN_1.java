package BN_Model;

/**
 * Dynamic hybrid network over slices 0..n (a polytree): a discrete root A {a1, a2} picks the
 * start X0; X(t) = X(t-1) + N(0, 1) for t = 1..n. Nodes: A, X0..Xn.
 */
public class Dynamic_HybBN_1 {

	public String getBN(int n) {
		StringBuilder bn = new StringBuilder();

		bn.append("defineNode(A, DescriptionA);")
			.append("{ defineState(Discrete, a1, a2);")
			.append("p( A ) = { a1: 0.5; a2: 0.5; } }");

		bn.append("defineNode(X0, DescriptionX0);")
			.append("{ defineState(Continuous);")
			.append("p( X0 | A ) = ")
			.append("if( A == a1 ){ NormalDist( 0, 1 ); } ")
			.append("else if( A == a2 ){ NormalDist( 5, 1 ); } }");

		for (int t = 1; t <= n; t++) {
			String x = "X" + t;
			String prev = "X" + (t - 1);
			bn.append("defineNode(" + x + ", Description" + x + ");")
				.append("{ defineState(Continuous);")
				.append("p( " + x + " | " + prev + " ) = " + prev + " + NormalDist( 0, 1 ); }");
		}

		return bn.toString();
	}
}
