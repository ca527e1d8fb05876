package BN_Model;

/**
 * Dynamic_HybBN_with_IsFirst plus a four-state discrete root Type {t1, t2, t3, t4} that sets the
 * start of the track: X0 | IsFirst0, Type has mean 0, 5, 10 or 15 for t1..t4 and variance 10
 * when IsFirst0 is Y, 1 when N; for t = 1..n X(t) = 0.1*X(t-1) + N(0, 10) when IsFirst(t) is Y
 * and X(t) = X(t-1) + N(1, 1) when N; each slice has an observation O(t) = X(t) + N(0, 1).
 * Nodes: Type, IsFirst0..IsFirstn {Y, N}, X0..Xn, O0..On (a polytree).
 */
public class Dynamic_HybBN_with_IsFirst_4states {

	public String getBN(int n) {
		StringBuilder bn = new StringBuilder();

		bn.append("defineNode(Type, DescriptionType);")
			.append("{ defineState(Discrete, t1, t2, t3, t4);")
			.append("p( Type ) = { t1: 0.25; t2: 0.25; t3: 0.25; t4: 0.25; } }");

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
				bn.append("p( X0 | IsFirst0, Type ) = ")
					.append("if( IsFirst0 == Y && Type == t1 ){ NormalDist( 0, 10 ); } ")
					.append("else if( IsFirst0 == N && Type == t1 ){ NormalDist( 0, 1 ); } ")
					.append("else if( IsFirst0 == Y && Type == t2 ){ NormalDist( 5, 10 ); } ")
					.append("else if( IsFirst0 == N && Type == t2 ){ NormalDist( 5, 1 ); } ")
					.append("else if( IsFirst0 == Y && Type == t3 ){ NormalDist( 10, 10 ); } ")
					.append("else if( IsFirst0 == N && Type == t3 ){ NormalDist( 10, 1 ); } ")
					.append("else if( IsFirst0 == Y && Type == t4 ){ NormalDist( 15, 10 ); } ")
					.append("else if( IsFirst0 == N && Type == t4 ){ NormalDist( 15, 1 ); } }");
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
