package BN_Model;

/**
 * Nonlinear variant of Dynamic_HybBN_4_2 over slices 0..n: a Markov chain of discrete switches
 * D(t) {d1, d2} picks the (always positive) step of the continuous chain, X0 ~ N(3, 0.25) under
 * d1 or N(4, 0.25) under d2 and X(t) = X(t-1) + N(0.5, 0.1) under d1 or X(t-1) + N(1, 0.1) under
 * d2 for t = 1..n; each slice has a logarithmic observation O(t) = Log( X(t), e ) + N(0, 0.1).
 * X stays well above 0, so the logarithm's argument stays positive.
 * Nodes: D0..Dn, X0..Xn, O0..On.
 */
public class Dynamic_HybBN_4_2_Non_Linear {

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
					.append("if( D0 == d1 ){ NormalDist( 3, 0.25 ); } ")
					.append("else if( D0 == d2 ){ NormalDist( 4, 0.25 ); } }");
			} else {
				String prev = "X" + (t - 1);
				bn.append("p( " + x + " | " + prev + ", " + d + " ) = ")
					.append("if( " + d + " == d1 ){ " + prev + " + NormalDist( 0.5, 0.1 ); } ")
					.append("else if( " + d + " == d2 ){ " + prev + " + NormalDist( 1, 0.1 ); } }");
			}

			bn.append("defineNode(" + o + ", Description" + o + ");")
				.append("{ defineState(Continuous);")
				.append("p( " + o + " | " + x + " ) = Log( " + x + ", e ) + NormalDist( 0, 0.1 ); }");
		}

		return bn.toString();
	}
}
