package hmlp.rs.jt.prs.hybridbn;

import hmlp.rs.jt.prs.Node;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The conditional normal distribution of a continuous node: one function per combination of its
 * discrete parents' states, each a mean plus a weight times each continuous parent, with a
 * variance.
 */
public class CNNormalDistribution
{
	public ContinuousNode cNode;
	List<Node> continuousParentList = new ArrayList<Node>();
	List<Node> discreteParentList = new ArrayList<Node>();
	double[] means = new double[1];
	double[] variances = new double[1];
	double[][] weights = new double[1][0];

	/********************************************************************************/
	public CNNormalDistribution(ContinuousNode cNode)
	{
		this.cNode = cNode;
	}

	/********************************************************************************/
	// Splits the node's parents into continuous and discrete ones and makes one function per
	// combination of the discrete parents' states (the first discrete parent varies slowest),
	// with weight 1 on each continuous parent.
	public void refreshParents()
	{
		continuousParentList.clear();
		discreteParentList.clear();
		int size = 1;
		for(Node parent : cNode.getParentNodes())
		{
			if(parent instanceof ContinuousNode)
				continuousParentList.add(parent);
			else
			{
				discreteParentList.add(parent);
				size *= parent.getStatesSize();
			}
		}
		means = new double[size];
		variances = new double[size];
		weights = new double[size][continuousParentList.size()];
		for(double[] w : weights)
			Arrays.fill(w, 1.0);
	}

	public List<Node> getContinuousParentList()
	{
		return continuousParentList;
	}

	public List<Node> getDiscreteParentList()
	{
		return discreteParentList;
	}

	/********************************************************************************/
	public Double getMean(int functionIndex)
	{
		return means[functionIndex];
	}

	public void setMean(Double mean, int functionIndex)
	{
		means[functionIndex] = mean;
	}

	public Double getVariance(int functionIndex)
	{
		return variances[functionIndex];
	}

	public void setVariance(Double variance, int functionIndex)
	{
		variances[functionIndex] = variance;
	}

	// parentIndex is the position in the continuous parent list.
	public double getWeightAt(int parentIndex, int functionIndex)
	{
		return weights[functionIndex][parentIndex];
	}

	public void setWeightAt(int parentIndex, Double weight, int functionIndex)
	{
		weights[functionIndex][parentIndex] = weight;
	}
}
