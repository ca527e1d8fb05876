package BN_Model;

/**
 * HERALD hybrid network 5: the shape, node names and state names of Herald_HybBN_4 with plain
 * numbers. Discrete TType1, TType2, SType3 | TType1, TType2 and SType4; continuous X5 | TType1,
 * X6 | TType1, Y7 = X5 + X6 + noise whose noise depends on SType3 and SType4, a root Y8 and
 * Z9 = Y7 + Y8 + noise.
 */
public class Herald_HybBN_5 {

	public String getBN() {
		return "defineNode(TType1, DescriptionTType1);"
			+ "{ defineState(Discrete, T1_1, T1_2);"
			+ "p( TType1 ) = { T1_1: 0.8; T1_2: 0.2; } }"

			+ "defineNode(TType2, DescriptionTType2);"
			+ "{ defineState(Discrete, T2_1, T2_2);"
			+ "p( TType2 ) = { T2_1: 0.3; T2_2: 0.7; } }"

			+ "defineNode(SType3, DescriptionSType3);"
			+ "{ defineState(Discrete, S3_1, S3_2);"
			+ "p( SType3 | TType1, TType2 ) = "
			+ "if( TType1 == T1_1 && TType2 == T2_1 ){ S3_1: 0.1; S3_2: 0.9; } "
			+ "else if( TType1 == T1_2 && TType2 == T2_1 ){ S3_1: 0.2; S3_2: 0.8; } "
			+ "else if( TType1 == T1_1 && TType2 == T2_2 ){ S3_1: 0.3; S3_2: 0.7; } "
			+ "else if( TType1 == T1_2 && TType2 == T2_2 ){ S3_1: 0.4; S3_2: 0.6; } }"

			+ "defineNode(SType4, DescriptionSType4);"
			+ "{ defineState(Discrete, S4_1, S4_2);"
			+ "p( SType4 ) = { S4_1: 0.4; S4_2: 0.6; } }"

			+ "defineNode(X5, DescriptionX5);"
			+ "{ defineState(Continuous);"
			+ "p( X5 | TType1 ) = "
			+ "if( TType1 == T1_1 ){ NormalDist( 6, 4 ); } "
			+ "else if( TType1 == T1_2 ){ NormalDist( 4, 4 ); } }"

			+ "defineNode(X6, DescriptionX6);"
			+ "{ defineState(Continuous);"
			+ "p( X6 | TType1 ) = "
			+ "if( TType1 == T1_1 ){ NormalDist( 7, 5 ); } "
			+ "else if( TType1 == T1_2 ){ NormalDist( 9, 5 ); } }"

			+ "defineNode(Y7, DescriptionY7);"
			+ "{ defineState(Continuous);"
			+ "p( Y7 | X5, X6, SType3, SType4 ) = "
			+ "if( SType3 == S3_1 && SType4 == S4_1 ){ X5 + X6 + NormalDist( 1, 2 ); } "
			+ "else if( SType3 == S3_2 && SType4 == S4_1 ){ X5 + X6 + NormalDist( 2, 3 ); } "
			+ "else if( SType3 == S3_1 && SType4 == S4_2 ){ X5 + X6 + NormalDist( 3, 4 ); } "
			+ "else if( SType3 == S3_2 && SType4 == S4_2 ){ X5 + X6 + NormalDist( 4, 5 ); } }"

			+ "defineNode(Y8, DescriptionY8);"
			+ "{ defineState(Continuous);"
			+ "p( Y8 ) = NormalDist( 3, 2 ); }"

			+ "defineNode(Z9, DescriptionZ9);"
			+ "{ defineState(Continuous);"
			+ "p( Z9 | Y7, Y8 ) = Y7 + Y8 + NormalDist( 5, 1 ); }";
	}
}
