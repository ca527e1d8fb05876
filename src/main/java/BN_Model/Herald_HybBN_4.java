package BN_Model;

/**
 * HERALD hybrid network 4: two discrete target types (TType1, TType2), two discrete sensor types
 * (SType3 depends on TType1 and TType2, SType4 is a root), two continuous features X5 and X6
 * whose priors depend on TType1, a continuous reading Y7 = X5 + X6 + noise whose noise depends on
 * SType3, SType4 and TType1, a continuous root Y8 and Z9 = Y7 + Y8 + noise.
 * The script is fixed: LandeTor.Hybrid_JT_Test_ComplexModel3 checks its exact posteriors, so the
 * long numbers under TType1 == T1_2 keep their full double precision.
 */
public class Herald_HybBN_4 {

	public String getBN() {
		return
			"defineNode(TType1, DescriptionY);"
				+ "{ defineState(Discrete, T1_1, T1_2); p( TType1 ) = { T1_1 : 0.8; T1_2 : 0.2; } }"
			+ "defineNode(TType2, DescriptionY);"
				+ "{ defineState(Discrete, T2_1, T2_2); p( TType2 ) = { T2_1 : 0.3; T2_2 : 0.7; } }"
			+ "defineNode(SType3, DescriptionY);"
				+ "{ defineState(Discrete, S3_1, S3_2); p( SType3 | TType1, TType2 ) = "
					+ "if (TType1 == T1_1 && TType2 == T2_1){ S3_1 : 0.1; S3_2 : 0.9; }"
					+ " else if (TType1 == T1_1 && TType2 == T2_2){ S3_1 : 0.3; S3_2 : 0.7; }"
					+ " else if (TType1 == T1_2 && TType2 == T2_1){ S3_1 : 0.2; S3_2 : 0.8; }"
					+ " else if (TType1 == T1_2 && TType2 == T2_2){ S3_1 : 0.4; S3_2 : 0.6; } }"
			+ "defineNode(SType4, DescriptionY);"
				+ "{ defineState(Discrete, S4_1, S4_2); p( SType4 ) = { S4_1 : 0.4; S4_2 : 0.6; } }"
			+ "defineNode(X5, DescriptionY);"
				+ "{ defineState(Continuous); p( X5 | TType1 ) = "
					+ "if (TType1 == T1_1){ NormalDist(6, 4); }"
					+ " else if (TType1 == T1_2){ NormalDist(6.040223687119108, 4.0262781707439705); } }"
			+ "defineNode(X6, DescriptionY);"
				+ "{ defineState(Continuous); p( X6 | TType1 ) = "
					+ "if (TType1 == T1_1){ NormalDist(7, 5); }"
					+ " else if (TType1 == T1_2){ NormalDist(7.081639741366091, 5.071675518913929); } }"
			+ "defineNode(Y7, DescriptionY);"
				+ "{ defineState(Continuous); p( Y7 | X5, X6, SType3, SType4, TType1 ) = "
					+ "if (SType3 == S3_1 && SType4 == S4_1 && TType1 == T1_1){ X5 + X6 + NormalDist(1.5, 1.7); }"
					+ " else if (SType3 == S3_2 && SType4 == S4_1 && TType1 == T1_1){ X5 + X6 + NormalDist(2.5, 3.7); }"
					+ " else if (SType3 == S3_1 && SType4 == S4_2 && TType1 == T1_1){ X5 + X6 + NormalDist(3.5, 4.7); }"
					+ " else if (SType3 == S3_2 && SType4 == S4_2 && TType1 == T1_1){ X5 + X6 + NormalDist(4.5, 5.7); }"
					+ " else if (SType3 == S3_1 && SType4 == S4_1 && TType1 == T1_2){ X5 + X6 + NormalDist(1.3781365715148004, 1.6020463103421008); }"
					+ " else if (SType3 == S3_2 && SType4 == S4_1 && TType1 == T1_2){ X5 + X6 + NormalDist(2.3781365715148004, 3.602046310342101); }"
					+ " else if (SType3 == S3_1 && SType4 == S4_2 && TType1 == T1_2){ X5 + X6 + NormalDist(3.3781365715148004, 4.602046310342101); }"
					+ " else if (SType3 == S3_2 && SType4 == S4_2 && TType1 == T1_2){ X5 + X6 + NormalDist(4.3781365715148, 5.602046310342101); } }"
			+ "defineNode(Y8, DescriptionY);"
				+ "{ defineState(Continuous); p( Y8 ) = NormalDist(3, 2); }"
			+ "defineNode(Z9, DescriptionY);"
				+ "{ defineState(Continuous); p( Z9 | Y7, Y8 ) = Y7 + Y8 + NormalDist(5, 1); }";
	}
}
