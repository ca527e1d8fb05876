/*
 * Returns a fixed text script for the network, in the same node-block format as
 * HERALD_SSBN_from_Learning_1. It keeps that network's node names, states and block order, but
 * changes every number and adds two parent links, from Mission to LatitudeReport and to
 * LongitudeReport. Each block is a defineNode header, a defineState list and a p(...) expression:
 * a prior table, if/else-if branches over parent states, or a linear formula plus NormalDist
 * noise. Nothing is stored between calls.
 */
package BN_Model;

/**
 * Second HERALD situation-specific network (as if learned from another data set): the nodes and
 * states of HERALD_SSBN_from_Learning_1, but the reported position depends on the mission.
 * Discrete: TargetType {Terrorist, Civilian}; Mission | TargetType {Attack, Transit};
 * DistanceToSensor {Short, Long}; ImageReport | TargetType, DistanceToSensor {HumanWithWeapon,
 * Human, Vehicle}; RegionTypeReport | Mission {OnRoad, OffRoad}. Continuous reports: SizeReport |
 * TargetType, DistanceToSensor; TemperatureReport | TargetType; DistanceToCIReport | Mission;
 * DirectionToCIReport | Mission; LatitudeReport | Mission; LongitudeReport | Mission;
 * AltitudeReport = 10*LatitudeReport + 5*LongitudeReport + noise.
 */
public class HERALD_SSBN_from_Learning_2 {

	/**
	 * Because LatitudeReport and LongitudeReport now depend on Mission, their blocks follow
	 * Mission's and AltitudeReport follows both, so Mission's influence reaches AltitudeReport
	 * through two paths. Mission's branches have no closing else, so any new Mission state needs a
	 * branch in each of its five children: RegionTypeReport, DistanceToCIReport,
	 * DirectionToCIReport, LatitudeReport and LongitudeReport.
	 */
	public String getBN() {
		// Mission is Attack with prior probability 0.3*0.6 + 0.7*0.1 = 0.25. Taking the second
		// NormalDist argument as a variance, AltitudeReport has mean 10*31 + 5*29 + 450 = 905
		// under Attack and 10*30 + 5*31 + 450 = 905 under Transit, so its mean does not separate
		// the missions; only its variance differs, 100*1 + 25*1 + 2500 = 2625 versus 100*4 + 25*4
		// + 2500 = 3000. ImageReport rows still sum to 1, e.g. 0.1 + 0.5 + 0.4 for a long-range
		// civilian.
		return "defineNode(TargetType, DescriptionTargetType);"
			+ "{ defineState(Discrete, Terrorist, Civilian);"
			+ "p( TargetType ) = { Terrorist: 0.3; Civilian: 0.7; } }"

			+ "defineNode(Mission, DescriptionMission);"
			+ "{ defineState(Discrete, Attack, Transit);"
			+ "p( Mission | TargetType ) = "
			+ "if( TargetType == Terrorist ){ Attack: 0.6; Transit: 0.4; } "
			+ "else if( TargetType == Civilian ){ Attack: 0.1; Transit: 0.9; } }"

			+ "defineNode(DistanceToSensor, DescriptionDistanceToSensor);"
			+ "{ defineState(Discrete, Short, Long);"
			+ "p( DistanceToSensor ) = { Short: 0.4; Long: 0.6; } }"

			+ "defineNode(ImageReport, DescriptionImageReport);"
			+ "{ defineState(Discrete, HumanWithWeapon, Human, Vehicle);"
			+ "p( ImageReport | TargetType, DistanceToSensor ) = "
			+ "if( TargetType == Terrorist && DistanceToSensor == Short ){ HumanWithWeapon: 0.6; Human: 0.3; Vehicle: 0.1; } "
			+ "else if( TargetType == Civilian && DistanceToSensor == Short ){ HumanWithWeapon: 0.1; Human: 0.6; Vehicle: 0.3; } "
			+ "else if( TargetType == Terrorist && DistanceToSensor == Long ){ HumanWithWeapon: 0.3; Human: 0.5; Vehicle: 0.2; } "
			+ "else if( TargetType == Civilian && DistanceToSensor == Long ){ HumanWithWeapon: 0.1; Human: 0.5; Vehicle: 0.4; } }"

			+ "defineNode(RegionTypeReport, DescriptionRegionTypeReport);"
			+ "{ defineState(Discrete, OnRoad, OffRoad);"
			+ "p( RegionTypeReport | Mission ) = "
			+ "if( Mission == Attack ){ OnRoad: 0.4; OffRoad: 0.6; } "
			+ "else if( Mission == Transit ){ OnRoad: 0.7; OffRoad: 0.3; } }"

			+ "defineNode(SizeReport, DescriptionSizeReport);"
			+ "{ defineState(Continuous);"
			+ "p( SizeReport | TargetType, DistanceToSensor ) = "
			+ "if( TargetType == Terrorist && DistanceToSensor == Short ){ NormalDist( 2, 0.5 ); } "
			+ "else if( TargetType == Civilian && DistanceToSensor == Short ){ NormalDist( 2.5, 0.5 ); } "
			+ "else if( TargetType == Terrorist && DistanceToSensor == Long ){ NormalDist( 2, 1.5 ); } "
			+ "else if( TargetType == Civilian && DistanceToSensor == Long ){ NormalDist( 2.5, 1.5 ); } }"

			+ "defineNode(TemperatureReport, DescriptionTemperatureReport);"
			+ "{ defineState(Continuous);"
			+ "p( TemperatureReport | TargetType ) = "
			+ "if( TargetType == Terrorist ){ NormalDist( 98, 2 ); } "
			+ "else if( TargetType == Civilian ){ NormalDist( 96, 16 ); } }"

			+ "defineNode(DistanceToCIReport, DescriptionDistanceToCIReport);"
			+ "{ defineState(Continuous);"
			+ "p( DistanceToCIReport | Mission ) = "
			+ "if( Mission == Attack ){ NormalDist( 1000, 160000 ); } "
			+ "else if( Mission == Transit ){ NormalDist( 2500, 640000 ); } }"

			+ "defineNode(DirectionToCIReport, DescriptionDirectionToCIReport);"
			+ "{ defineState(Continuous);"
			+ "p( DirectionToCIReport | Mission ) = "
			+ "if( Mission == Attack ){ NormalDist( 20, 225 ); } "
			+ "else if( Mission == Transit ){ NormalDist( 80, 3600 ); } }"

			+ "defineNode(LatitudeReport, DescriptionLatitudeReport);"
			+ "{ defineState(Continuous);"
			+ "p( LatitudeReport | Mission ) = "
			+ "if( Mission == Attack ){ NormalDist( 31, 1 ); } "
			+ "else if( Mission == Transit ){ NormalDist( 30, 4 ); } }"

			+ "defineNode(LongitudeReport, DescriptionLongitudeReport);"
			+ "{ defineState(Continuous);"
			+ "p( LongitudeReport | Mission ) = "
			+ "if( Mission == Attack ){ NormalDist( 29, 1 ); } "
			+ "else if( Mission == Transit ){ NormalDist( 31, 4 ); } }"

			+ "defineNode(AltitudeReport, DescriptionAltitudeReport);"
			+ "{ defineState(Continuous);"
			+ "p( AltitudeReport | LatitudeReport, LongitudeReport ) = "
			+ "10*LatitudeReport + 5*LongitudeReport + NormalDist( 450, 2500 ); }";
	}
}
