package hmlp.rs.jt.prs.hybridbn;

import hmlp.rs.jt.prs.Node;

/**
 * A continuous variable: a normal distribution given its parents, and its evidence if observed.
 */
public class ContinuousNode extends Node
{
	CNNormalDistribution cnNormalDistribution = new CNNormalDistribution(this);
	Double evidence = null;

	/********************************************************************************/
	public CNNormalDistribution getCnNormalDistribution()
	{
		return cnNormalDistribution;
	}

	// The observed value, null if none.
	public Double getEvidence()
	{
		return evidence;
	}

	public void setEvidence(Double evidence)
	{
		this.evidence = evidence;
	}
}
