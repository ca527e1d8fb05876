package BN_Model;

/**
 * Five-node hybrid network: a discrete root TType1 {T1, T2}; X2 continuous with a TType1-dependent
 * prior; X3 and X4 continuous roots; Y5 = X2 + X3 + X4 + noise. It is the network built by
 * LandeTor.Hybrid_JT_Test_ComplexModel_MultiParents.stressTest_CParents, whose checks
 * LandeTor.Hybrid_JT_Test_ComplexModel repeats.
 */
public class Simple_5d_DisBN {

	public String getBN() {
		String network = "";

		network += "defineNode(TType1, DescriptionY);" +
			"{ " +
				"defineState(Discrete, T1, T2);" +
				"p( TType1 ) = " +
				"{ " +
					"T1 : 0.8; " +
					"T2 : 0.2; " +
				"} " +
			"}";

		network += "defineNode(X2, DescriptionY);" +
			"{ " +
				"defineState(Continuous);" +
				"p( X2 | TType1 ) = " +
				"if (TType1 == T1){ NormalDist(5, 1); }" +
				"else if (TType1 == T2){ NormalDist(3, 2); }" +
			"}";

		network += "defineNode(X3, DescriptionY);" +
			"{ " +
				"defineState(Continuous);" +
				"p( X3 ) = " +
				" NormalDist(6, 4); " +
			"}";

		network += "defineNode(X4, DescriptionY);" +
			"{ " +
				"defineState(Continuous);" +
				"p( X4 ) = " +
				" NormalDist(7, 5); " +
			"}";

		network += "defineNode(Y5, DescriptionY);" +
			"{ " +
				"defineState(Continuous);" +
				"p( Y5 | X2, X3, X4 ) = " +
				" X2 + X3 + X4 + NormalDist(1.5, 2.5);" +
			"}";

		return network;
	}
}
