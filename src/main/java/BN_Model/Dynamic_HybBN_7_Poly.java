package BN_Model;

/**
 * Dynamic polytree hybrid network over n slices: a discrete root A {a1, a2} picks the start X1
 * (N(0, 100) for a1, N(1000, 100) for a2); X(t) = 2*X(t-1) + N(0, 100) for t = 2..n; each slice
 * has an observation Y(t) = X(t) + N(0, 100). Nodes: A, X1..Xn, Y1..Yn.
 * DMP.DMP_Test_All.test_sub1 checks getBN(7) with evidence on Y4.
 */
public class Dynamic_HybBN_7_Poly {

	public String getBN(int n) {
		StringBuilder bn = new StringBuilder();

		bn.append("defineNode(A, DescriptionA);")
			.append("{ defineState(Discrete, a1, a2);")
			.append("p( A ) = { a1: 0.5; a2: 0.5; } }");

		bn.append("defineNode(X1, DescriptionX1);")
			.append("{ defineState(Continuous);")
			.append("p( X1 | A ) = ")
			.append("if( A == a1 ){ NormalDist( 0, 100 ); } ")
			.append("else if( A == a2 ){ NormalDist( 1000, 100 ); } }");

		for (int t = 2; t <= n; t++) {
			String x = "X" + t;
			String prev = "X" + (t - 1);
			bn.append("defineNode(" + x + ", Description" + x + ");")
				.append("{ defineState(Continuous);")
				.append("p( " + x + " | " + prev + " ) = 2*" + prev + " + NormalDist( 0, 100 ); }");
		}

		for (int t = 1; t <= n; t++) {
			String y = "Y" + t;
			String x = "X" + t;
			bn.append("defineNode(" + y + ", Description" + y + ");")
				.append("{ defineState(Continuous);")
				.append("p( " + y + " | " + x + " ) = " + x + " + NormalDist( 0, 100 ); }");
		}

		return bn.toString();
	}
}
