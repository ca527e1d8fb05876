package hmlp.rs.jt.prs.hybridbn;

import hmlp.rs.jt.prs.Node;

public class ContinuousNode extends Node
{
	public CNNormalDistribution getCnNormalDistribution() { throw new UnsupportedOperationException("Step 4 (JT)"); }
	public Double getEvidence() { throw new UnsupportedOperationException("Step 4 (JT)"); }
}
