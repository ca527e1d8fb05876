package hmlp.rs.jt.prs.bn;

import hmlp.rs.cps.datastructure.EDB;
import hmlp.rs.cps.datastructure.EDBUnit;
import hmlp.rs.jt.prs.Edge;
import hmlp.rs.jt.prs.Node;
import hmlp.rs.jt.prs.exception.InvalidParentException;
import hmlp.rs.jt.prs.hybridbn.CNNormalDistribution;
import hmlp.rs.jt.prs.hybridbn.ContinuousNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import Jama.CholeskyDecomposition;
import Jama.Matrix;

/**
 * A hybrid network of discrete (tabled) and conditional linear Gaussian nodes. compile() computes
 * the exact posterior by enumerating the joint configurations of the discrete nodes, and writes
 * each node's BEL under ROOT.ENGINES.JT.NODES.
 */
public class ProbabilisticNetwork
{
	String name;
	EDB edb;
	Map<String,Node> nodes = new LinkedHashMap<String,Node>();

	/********************************************************************************/
	public ProbabilisticNetwork(String name, EDB edb)
	{
		this.name = name;
		this.edb = edb;
	}

	/********************************************************************************/
	public void addNode(Node node)
	{
		nodes.put(node.getName(), node);
	}

	public Node getNode(String name)
	{
		return nodes.get(name);
	}

	// The parent also joins a tabled child's table, after the child and the parents before it.
	public void addEdge(Edge edge) throws InvalidParentException
	{
		Node parent = edge.getOriginNode();
		Node child = edge.getDestinationNode();
		if(child instanceof ITabledVariable && parent instanceof ContinuousNode)
			throw new InvalidParentException("the discrete node " + child.getName() + " cannot have the continuous parent " + parent.getName());
		child.getParentNodes().add(parent);
		if(child instanceof ITabledVariable)
			((ITabledVariable) child).getPotentialTable().addVariable(parent);
	}

	/********************************************************************************/
	public void setDescreteEvidence(ProbabilisticNode node, int state)
	{
		node.evidence = state;
	}

	public void setContinuousEvidence(ContinuousNode node, Double value)
	{
		node.setEvidence(value);
	}

	/********************************************************************************/
	// For each joint configuration c of the discrete nodes (observed ones fixed), the continuous
	// nodes form one Gaussian, conditioned on the continuous evidence; c weighs P(c) times the
	// evidence likelihood. Discrete beliefs are the normalised sums of these weights; a continuous
	// belief is the mixture of its conditional moments weighted by the product of the discrete
	// beliefs of c's states.
	public void compile() throws Exception
	{
		List<ProbabilisticNode> discretes = new ArrayList<ProbabilisticNode>();
		List<ContinuousNode> continuous = new ArrayList<ContinuousNode>();
		for(Node node : nodes.values())
		{
			if(node instanceof ProbabilisticNode)
				discretes.add((ProbabilisticNode) node);
			else
				addParentsFirst((ContinuousNode) node, continuous);
		}
		Map<Node,Integer> position = new HashMap<Node,Integer>();
		for(int i = 0; i < discretes.size(); i++)
			position.put(discretes.get(i), i);
		for(int i = 0; i < continuous.size(); i++)
			position.put(continuous.get(i), i);

		List<int[]> configs = new ArrayList<int[]>();
		List<double[][]> moments = new ArrayList<double[][]>();
		List<Double> logWeights = new ArrayList<Double>();
		int[] config = new int[discretes.size()];
		for(int d = 0; d < config.length; d++)
			config[d] = Math.max(discretes.get(d).evidence, 0);
		do
		{
			configs.add(config.clone());
			double[] logLikelihood = new double[1];
			moments.add(conditionalMoments(config, continuous, position, logLikelihood));
			logWeights.add(logProbability(config, discretes, position) + logLikelihood[0]);
		}
		while(nextConfig(config, discretes));

		double maxLog = Double.NEGATIVE_INFINITY;
		for(double l : logWeights)
			maxLog = Math.max(maxLog, l);
		for(ProbabilisticNode d : discretes)
			d.belief = new double[d.getStatesSize()];
		for(int c = 0; c < configs.size(); c++)
		{
			double w = Math.exp(logWeights.get(c) - maxLog);
			for(int d = 0; d < discretes.size(); d++)
				discretes.get(d).belief[configs.get(c)[d]] += w;
		}
		for(ProbabilisticNode d : discretes)
			d.marginal();

		double[] mixture = new double[configs.size()];
		for(int c = 0; c < configs.size(); c++)
		{
			mixture[c] = 1.0;
			for(int d = 0; d < discretes.size(); d++)
				mixture[c] *= discretes.get(d).belief[configs.get(c)[d]];
		}

		EDBUnit engineNodes = edb.get("ROOT.ENGINES.JT.NODES");
		for(ProbabilisticNode d : discretes)
		{
			EDBUnit bel = engineNodes.get(d.getName()).create("BEL", null);
			for(int s = 0; s < d.getStatesSize(); s++)
				bel.addNext((String) d.getStateAt(s), Double.toString(d.belief[s]));
		}
		for(int i = 0; i < continuous.size(); i++)
		{
			double mean = 0.0;
			for(int c = 0; c < configs.size(); c++)
				mean += mixture[c] * moments.get(c)[0][i];
			double variance = 0.0;
			for(int c = 0; c < configs.size(); c++)
			{
				double dev = moments.get(c)[0][i] - mean;
				variance += mixture[c] * (moments.get(c)[1][i] + dev * dev);
			}
			EDBUnit bel = engineNodes.get(continuous.get(i).getName()).create("BEL", null);
			bel.create("MU", Double.toString(mean));
			bel.create("SIGMA", Double.toString(variance));
		}
	}

	/********************************************************************************/
	// Continuous nodes in an order where each comes after its continuous parents.
	void addParentsFirst(ContinuousNode node, List<ContinuousNode> order)
	{
		if(order.contains(node))
			return;
		for(Node parent : node.getCnNormalDistribution().getContinuousParentList())
			addParentsFirst((ContinuousNode) parent, order);
		order.add(node);
	}

	// Steps config to the next joint configuration of the unobserved discrete nodes; false after
	// the last.
	boolean nextConfig(int[] config, List<ProbabilisticNode> discretes)
	{
		for(int d = 0; d < config.length; d++)
		{
			if(discretes.get(d).evidence >= 0)
				continue;
			if(++config[d] < discretes.get(d).getStatesSize())
				return true;
			config[d] = 0;
		}
		return false;
	}

	// log P(config): the sum of the logs of each discrete node's table cell (a float).
	double logProbability(int[] config, List<ProbabilisticNode> discretes, Map<Node,Integer> position)
	{
		double logP = 0.0;
		for(ProbabilisticNode d : discretes)
		{
			PotentialTable table = d.getPotentialTable();
			int[] coord = new int[d.getParentNodes().size() + 1];
			for(int k = 0; k < coord.length; k++)
				coord[k] = config[position.get(table.getVariableAt(k))];
			logP += Math.log(table.getValue(coord));
		}
		return logP;
	}

	// The joint Gaussian of the continuous nodes under config, conditioned on the continuous
	// evidence: returns {means, variances} in the order of continuous, and puts the log-likelihood
	// of the evidence into logLikelihood[0].
	double[][] conditionalMoments(int[] config, List<ContinuousNode> continuous, Map<Node,Integer> position, double[] logLikelihood)
	{
		int n = continuous.size();
		double[] mu = new double[n];
		double[][] sigma = new double[n][n];
		List<Integer> observed = new ArrayList<Integer>();
		for(int i = 0; i < n; i++)
		{
			CNNormalDistribution dist = continuous.get(i).getCnNormalDistribution();
			int f = 0;
			for(Node d : dist.getDiscreteParentList())
				f = f * d.getStatesSize() + config[position.get(d)];
			List<Node> cParents = dist.getContinuousParentList();
			mu[i] = dist.getMean(f);
			sigma[i][i] = dist.getVariance(f);
			for(int k = 0; k < cParents.size(); k++)
			{
				int p = position.get(cParents.get(k));
				double w = dist.getWeightAt(k, f);
				mu[i] += w * mu[p];
				for(int j = 0; j < i; j++)
					sigma[i][j] += w * sigma[p][j];
			}
			for(int j = 0; j < i; j++)
				sigma[j][i] = sigma[i][j];
			for(int k = 0; k < cParents.size(); k++)
				sigma[i][i] += dist.getWeightAt(k, f) * sigma[i][position.get(cParents.get(k))];
			if(continuous.get(i).getEvidence() != null)
				observed.add(i);
		}

		double[] variance = new double[n];
		for(int i = 0; i < n; i++)
			variance[i] = sigma[i][i];
		logLikelihood[0] = 0.0;
		int m = observed.size();
		if(m == 0)
			return new double[][] {mu, variance};

		Matrix sigmaEE = new Matrix(m, m);
		Matrix sigmaEA = new Matrix(m, n);
		Matrix residual = new Matrix(m, 1);
		for(int a = 0; a < m; a++)
		{
			int e = observed.get(a);
			residual.set(a, 0, continuous.get(e).getEvidence() - mu[e]);
			for(int b = 0; b < m; b++)
				sigmaEE.set(a, b, sigma[e][observed.get(b)]);
			for(int j = 0; j < n; j++)
				sigmaEA.set(a, j, sigma[e][j]);
		}
		CholeskyDecomposition chol = sigmaEE.chol();
		Matrix alpha = chol.solve(residual);
		Matrix gain = chol.solve(sigmaEA);
		Matrix lower = chol.getL();
		double logDet = 0.0;
		for(int a = 0; a < m; a++)
			logDet += 2.0 * Math.log(lower.get(a, a));
		logLikelihood[0] = -0.5 * (residual.transpose().times(alpha).get(0, 0) + logDet + m * Math.log(2.0 * Math.PI));

		double[] mean = new double[n];
		for(int i = 0; i < n; i++)
		{
			mean[i] = mu[i];
			for(int a = 0; a < m; a++)
			{
				mean[i] += sigmaEA.get(a, i) * alpha.get(a, 0);
				variance[i] -= sigmaEA.get(a, i) * gain.get(a, i);
			}
		}
		for(int e : observed)
		{
			mean[e] = continuous.get(e).getEvidence();
			variance[e] = 0.0;
		}
		return new double[][] {mean, variance};
	}
}
