package hmlp.rs.jt.prs.hybridbn;

import hmlp.rs.jt.prs.Node;

import java.util.List;

public class CNNormalDistribution
{
	public ContinuousNode cNode;
	public List<Node> getContinuousParentList() { throw new UnsupportedOperationException("Step 4 (JT)"); }
	public Double getMean(int functionIndex) { throw new UnsupportedOperationException("Step 4 (JT)"); }
	public Double getVariance(int functionIndex) { throw new UnsupportedOperationException("Step 4 (JT)"); }
	public void setMean(Double mean, int functionIndex) { throw new UnsupportedOperationException("Step 4 (JT)"); }
	public void setVariance(Double variance, int functionIndex) { throw new UnsupportedOperationException("Step 4 (JT)"); }
	public void setWeightAt(int parentIndex, Double weight, int functionIndex) { throw new UnsupportedOperationException("Step 4 (JT)"); }
	public void refreshParents() { throw new UnsupportedOperationException("Step 4 (JT)"); }
}
