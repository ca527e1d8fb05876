package BN_Model;

/**
 * HERALD network of one group g1 moving relative to a critical infrastructure (CI) over two
 * times t1, t2 (a polytree): the mission Mission_g1 {Attack, Transit} sets the direction and the
 * distance to the CI at t1 (an attacker heads at the CI and is closer); at t2 the direction
 * drifts, DirectionToCI_g1_t2 = DirectionToCI_g1_t1 + N(0, 25), and the group closes in,
 * DistanceToCI_g1_t2 = DistanceToCI_g1_t1 + N(-100, 2500). Directions in degrees, distances in
 * metres.
 */
public class Herald_HybBN_DirectionToCI {

	public String getBN() {
		return "defineNode(Mission_g1, DescriptionMission_g1);"
			+ "{ defineState(Discrete, Attack, Transit);"
			+ "p( Mission_g1 ) = { Attack: 0.3; Transit: 0.7; } }"

			+ "defineNode(DirectionToCI_g1_t1, DescriptionDirectionToCI_g1_t1);"
			+ "{ defineState(Continuous);"
			+ "p( DirectionToCI_g1_t1 | Mission_g1 ) = "
			+ "if( Mission_g1 == Attack ){ NormalDist( 0, 100 ); } "
			+ "else if( Mission_g1 == Transit ){ NormalDist( 60, 900 ); } }"

			+ "defineNode(DistanceToCI_g1_t1, DescriptionDistanceToCI_g1_t1);"
			+ "{ defineState(Continuous);"
			+ "p( DistanceToCI_g1_t1 | Mission_g1 ) = "
			+ "if( Mission_g1 == Attack ){ NormalDist( 1500, 40000 ); } "
			+ "else if( Mission_g1 == Transit ){ NormalDist( 3000, 250000 ); } }"

			+ "defineNode(DirectionToCI_g1_t2, DescriptionDirectionToCI_g1_t2);"
			+ "{ defineState(Continuous);"
			+ "p( DirectionToCI_g1_t2 | DirectionToCI_g1_t1 ) = DirectionToCI_g1_t1 + NormalDist( 0, 25 ); }"

			+ "defineNode(DistanceToCI_g1_t2, DescriptionDistanceToCI_g1_t2);"
			+ "{ defineState(Continuous);"
			+ "p( DistanceToCI_g1_t2 | DistanceToCI_g1_t1 ) = DistanceToCI_g1_t1 + NormalDist( -100, 2500 ); }";
	}
}
