/*
 * Returns the whole network as one text script in the same node-block format the other model
 * classes emit, rather than as Java objects. The single method concatenates one block per node: a
 * defineNode header, a defineState list (named states for discrete nodes, none for continuous
 * ones), then a p(...) expression that is a prior table, a chain of if/else-if branches over the
 * parents' states, or a linear formula plus NormalDist noise. No state is kept between calls, so
 * every call returns an equal string.
 */
package BN_Model;

/**
 * HERALD situation-specific network (as if learned from data) for one detected object. Discrete:
 * TargetType {Terrorist, Civilian}; Mission | TargetType {Attack, Transit}; DistanceToSensor
 * {Short, Long}; ImageReport | TargetType, DistanceToSensor {HumanWithWeapon, Human, Vehicle};
 * RegionTypeReport | Mission {OnRoad, OffRoad}. Continuous reports: SizeReport | TargetType,
 * DistanceToSensor; TemperatureReport | TargetType; DistanceToCIReport | Mission;
 * DirectionToCIReport | Mission; LatitudeReport and LongitudeReport (roots);
 * AltitudeReport = 10*LatitudeReport + 5*LongitudeReport + noise.
 */
public class HERALD_SSBN_from_Learning_1 {

	/**
	 * Blocks keep each parent ahead of its children, e.g. TargetType before Mission and both
	 * position roots before AltitudeReport. Every if/else-if chain names each combination of its
	 * parents' states with no closing else, so adding a state to a parent means adding matching
	 * branches to every child. Each discrete row sums to 1, e.g. 0.7 + 0.2 + 0.1 for a short-range
	 * terrorist image.
	 */
	public String getBN() {
		// Conditions reuse the exact state names from defineState. Mission is Attack with prior
		// probability 0.2*0.7 + 0.8*0.05 = 0.18. Taking the second NormalDist argument as a
		// variance, as the package's comments do, AltitudeReport has prior mean 10*24 + 5*70 + 320
		// = 910 and variance 100*1 + 25*1 + 2500 = 2625. DistanceToCIReport's variances 90000 and
		// 1000000 mean standard deviations of 300 and 1000 around 1200 and 3000.
		return "defineNode(TargetType, DescriptionTargetType);"
			+ "{ defineState(Discrete, Terrorist, Civilian);"
			+ "p( TargetType ) = { Terrorist: 0.2; Civilian: 0.8; } }"

			+ "defineNode(Mission, DescriptionMission);"
			+ "{ defineState(Discrete, Attack, Transit);"
			+ "p( Mission | TargetType ) = "
			+ "if( TargetType == Terrorist ){ Attack: 0.7; Transit: 0.3; } "
			+ "else if( TargetType == Civilian ){ Attack: 0.05; Transit: 0.95; } }"

			+ "defineNode(DistanceToSensor, DescriptionDistanceToSensor);"
			+ "{ defineState(Discrete, Short, Long);"
			+ "p( DistanceToSensor ) = { Short: 0.5; Long: 0.5; } }"

			+ "defineNode(ImageReport, DescriptionImageReport);"
			+ "{ defineState(Discrete, HumanWithWeapon, Human, Vehicle);"
			+ "p( ImageReport | TargetType, DistanceToSensor ) = "
			+ "if( TargetType == Terrorist && DistanceToSensor == Short ){ HumanWithWeapon: 0.7; Human: 0.2; Vehicle: 0.1; } "
			+ "else if( TargetType == Civilian && DistanceToSensor == Short ){ HumanWithWeapon: 0.05; Human: 0.65; Vehicle: 0.3; } "
			+ "else if( TargetType == Terrorist && DistanceToSensor == Long ){ HumanWithWeapon: 0.4; Human: 0.45; Vehicle: 0.15; } "
			+ "else if( TargetType == Civilian && DistanceToSensor == Long ){ HumanWithWeapon: 0.1; Human: 0.6; Vehicle: 0.3; } }"

			+ "defineNode(RegionTypeReport, DescriptionRegionTypeReport);"
			+ "{ defineState(Discrete, OnRoad, OffRoad);"
			+ "p( RegionTypeReport | Mission ) = "
			+ "if( Mission == Attack ){ OnRoad: 0.3; OffRoad: 0.7; } "
			+ "else if( Mission == Transit ){ OnRoad: 0.8; OffRoad: 0.2; } }"

			+ "defineNode(SizeReport, DescriptionSizeReport);"
			+ "{ defineState(Continuous);"
			+ "p( SizeReport | TargetType, DistanceToSensor ) = "
			+ "if( TargetType == Terrorist && DistanceToSensor == Short ){ NormalDist( 2, 0.25 ); } "
			+ "else if( TargetType == Civilian && DistanceToSensor == Short ){ NormalDist( 3, 0.5 ); } "
			+ "else if( TargetType == Terrorist && DistanceToSensor == Long ){ NormalDist( 2, 1 ); } "
			+ "else if( TargetType == Civilian && DistanceToSensor == Long ){ NormalDist( 3, 2 ); } }"

			+ "defineNode(TemperatureReport, DescriptionTemperatureReport);"
			+ "{ defineState(Continuous);"
			+ "p( TemperatureReport | TargetType ) = "
			+ "if( TargetType == Terrorist ){ NormalDist( 98, 4 ); } "
			+ "else if( TargetType == Civilian ){ NormalDist( 97, 9 ); } }"

			+ "defineNode(DistanceToCIReport, DescriptionDistanceToCIReport);"
			+ "{ defineState(Continuous);"
			+ "p( DistanceToCIReport | Mission ) = "
			+ "if( Mission == Attack ){ NormalDist( 1200, 90000 ); } "
			+ "else if( Mission == Transit ){ NormalDist( 3000, 1000000 ); } }"

			+ "defineNode(DirectionToCIReport, DescriptionDirectionToCIReport);"
			+ "{ defineState(Continuous);"
			+ "p( DirectionToCIReport | Mission ) = "
			+ "if( Mission == Attack ){ NormalDist( 15, 100 ); } "
			+ "else if( Mission == Transit ){ NormalDist( 90, 2500 ); } }"

			+ "defineNode(LatitudeReport, DescriptionLatitudeReport);"
			+ "{ defineState(Continuous);"
			+ "p( LatitudeReport ) = NormalDist( 24, 1 ); }"

			+ "defineNode(LongitudeReport, DescriptionLongitudeReport);"
			+ "{ defineState(Continuous);"
			+ "p( LongitudeReport ) = NormalDist( 70, 1 ); }"

			+ "defineNode(AltitudeReport, DescriptionAltitudeReport);"
			+ "{ defineState(Continuous);"
			+ "p( AltitudeReport | LatitudeReport, LongitudeReport ) = "
			+ "10*LatitudeReport + 5*LongitudeReport + NormalDist( 320, 2500 ); }";
	}
}
