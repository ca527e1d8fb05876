package BN_Model;

/**
 * The Asia network (all discrete, every node's 'yes' state first): visit to Asia A; smoker S;
 * tuberculosis T | A; lung cancer L | S; bronchitis B | S; E = T or L (deterministic table);
 * X-ray result X | E {abnormal, normal}; dyspnoea D | E, B {present, absent}.
 * The loop S-L-E-D-B-S makes message passing differ from exact inference.
 */
public class Asia_DisBN {

	public String getBN() {
		return "defineNode(A, DescriptionA);"
			+ "{ defineState(Discrete, yes, no);"
			+ "p( A ) = { yes: 0.01; no: 0.99; } }"

			+ "defineNode(S, DescriptionS);"
			+ "{ defineState(Discrete, yes, no);"
			+ "p( S ) = { yes: 0.5; no: 0.5; } }"

			+ "defineNode(T, DescriptionT);"
			+ "{ defineState(Discrete, yes, no);"
			+ "p( T | A ) = "
			+ "if( A == yes ){ yes: 0.05; no: 0.95; } "
			+ "else if( A == no ){ yes: 0.01; no: 0.99; } }"

			+ "defineNode(L, DescriptionL);"
			+ "{ defineState(Discrete, yes, no);"
			+ "p( L | S ) = "
			+ "if( S == yes ){ yes: 0.1; no: 0.9; } "
			+ "else if( S == no ){ yes: 0.01; no: 0.99; } }"

			+ "defineNode(B, DescriptionB);"
			+ "{ defineState(Discrete, yes, no);"
			+ "p( B | S ) = "
			+ "if( S == yes ){ yes: 0.6; no: 0.4; } "
			+ "else if( S == no ){ yes: 0.3; no: 0.7; } }"

			+ "defineNode(E, DescriptionE);"
			+ "{ defineState(Discrete, yes, no);"
			+ "p( E | T, L ) = "
			+ "if( T == yes && L == yes ){ yes: 1.0; no: 0.0; } "
			+ "else if( T == no && L == yes ){ yes: 1.0; no: 0.0; } "
			+ "else if( T == yes && L == no ){ yes: 1.0; no: 0.0; } "
			+ "else if( T == no && L == no ){ yes: 0.0; no: 1.0; } }"

			+ "defineNode(X, DescriptionX);"
			+ "{ defineState(Discrete, abnormal, normal);"
			+ "p( X | E ) = "
			+ "if( E == yes ){ abnormal: 0.98; normal: 0.02; } "
			+ "else if( E == no ){ abnormal: 0.05; normal: 0.95; } }"

			+ "defineNode(D, DescriptionD);"
			+ "{ defineState(Discrete, present, absent);"
			+ "p( D | E, B ) = "
			+ "if( E == yes && B == yes ){ present: 0.9; absent: 0.1; } "
			+ "else if( E == no && B == yes ){ present: 0.8; absent: 0.2; } "
			+ "else if( E == yes && B == no ){ present: 0.7; absent: 0.3; } "
			+ "else if( E == no && B == no ){ present: 0.1; absent: 0.9; } }";
	}
}
