package hmlp.rs.cps.lw;

import hmlp.rs.cps.DiscreteNodesCombination;
import hmlp.rs.cps.Jama.Matrix;
import hmlp.rs.cps.datastructure.EDB;
import hmlp.rs.cps.datastructure.EDBUnit;
import hmlp.rs.engine.Engine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Likelihood weighting: each sample draws the nodes parents first, discrete nodes from their CPT
 * row, continuous nodes through their equation; an observed node takes its evidence and weights
 * the sample by its table entry or its Normal density there. BEL holds the weighted frequencies
 * (discrete) or the weighted mean and variance (continuous).
 */
public class LikelihoodWeighting extends Engine
{
	static Logger logger = Logger.getLogger(LikelihoodWeighting.class);

	Random random = new Random();
	// the nodes in sampling order; the continuous nodes' slots (and "NormalDist") in the sample vector
	List<Sampled> order = new ArrayList<Sampled>();
	Map<String,Integer> mapName = new HashMap<String,Integer>();
	// discrete node -> its state in the current sample
	Map<String,String> states = new HashMap<String,String>();
	Matrix source;

	/*************************************************************************************************/
	public LikelihoodWeighting(EDB e)
	{
		super(e, "LW");
	}

	/*************************************************************************************************/
	// Draws samples until there are the given number or maxTime ms have passed. Weights are kept
	// as logarithms, relative to the largest so far, so that far evidence does not underflow them.
	public void run(int samples, long maxTime)
	{
		EDBUnit nodes = edb.get("ROOT.ENGINES.LW.NODES");
		Set<String> placed = new HashSet<String>();
		for(EDBUnit node : nodes.getRel("ISA").getMap().values())
			place(nodes, node, placed);
		mapName.put("NormalDist", mapName.size());
		source = new Matrix(mapName.size());

		double total = 0.0, maxLog = Double.NEGATIVE_INFINITY;
		long start = System.currentTimeMillis();
		int n = 0;
		for(; n < samples && System.currentTimeMillis() - start <= maxTime; n++)
		{
			double logWeight = 0.0;
			for(Sampled s : order)
				logWeight += s.draw();
			// a sample of weight 0 (or NaN) adds nothing
			if(!(logWeight > Double.NEGATIVE_INFINITY))
				continue;
			if(logWeight > maxLog)
			{
				double f = Math.exp(maxLog - logWeight);
				total *= f;
				for(Sampled s : order)
					for(int i = 0; i < s.sum.length; i++)
						s.sum[i] *= f;
				maxLog = logWeight;
			}
			double w = Math.exp(logWeight - maxLog);
			total += w;
			for(Sampled s : order)
				s.add(w);
		}
		logger.debug("LW: " + n + " samples in " + (System.currentTimeMillis() - start) + " ms");

		for(Sampled s : order)
		{
			EDBUnit bel = s.node.create("BEL", null);
			if(s.discrete)
				for(int i = 0; i < s.stateNames.size(); i++)
					bel.addNext(s.stateNames.get(i), Double.toString(s.sum[i] / total));
			else
			{
				double mean = s.sum[0] / total;
				bel.create("MU", Double.toString(mean));
				bel.create("SIGMA", Double.toString(s.sum[1] / total - mean * mean));
			}
		}
		showResults();
	}

	/*************************************************************************************************/
	// Puts the node's parents in the sampling order before the node.
	void place(EDBUnit nodes, EDBUnit node, Set<String> placed)
	{
		if(!placed.add(node.getName()))
			return;
		for(EDBUnit p = node.get("PARENTS").getNext(); p != null; p = p.getNext())
			if(nodes.get(p.getName()) != null)
				place(nodes, nodes.get(p.getName()), placed);
		Sampled s = new Sampled(node);
		if(!s.discrete)
			mapName.put(node.getName(), mapName.size());
		order.add(s);
	}

	/*************************************************************************************************/
	// A copy of the operand under a head of data "null", which substitution evaluates to the
	// operand's value (the operands of NormalDist are not evaluated in place).
	static EDBUnit head(EDBUnit operand)
	{
		EDBUnit h = new EDBUnit("EQUATION");
		h.add(operand.copy());
		return h;
	}

	/*************************************************************************************************/
	// One node: how to draw it, and its weighted sums (per state, or of x and x^2).
	class Sampled
	{
		EDBUnit node;
		boolean discrete;
		String evidence;
		List<String> stateNames = new ArrayList<String>();
		// continuous: the discrete parents, and per combination of their states (joined by ",")
		// the equation with its NormalDist's mean and variance
		List<String> discreteParents = new ArrayList<String>();
		Map<String,EDBUnit[]> equations = new HashMap<String,EDBUnit[]>();
		double[] sum;

		Sampled(EDBUnit node)
		{
			this.node = node;
			discrete = node.get("INFO.TYPE").getData().equalsIgnoreCase("Discrete");
			EDBUnit ev = node.get("EVIDENCE");
			evidence = (ev == null) ? null : ev.getData();
			for(EDBUnit s = node.get("STATES").getNext(); s != null; s = s.getNext())
				stateNames.add(s.getName());
			sum = new double[discrete ? stateNames.size() : 2];
			if(discrete)
				return;
			ArrayList<DiscreteNodesCombination> list = new ArrayList<DiscreteNodesCombination>();
			get_DiscreteNode_combination(node.get("CPT"), list, node.get("EQUATION"));
			if(list.isEmpty())
				addEquation("", node.get("EQUATION"));
			else
				discreteParents.addAll(list.get(0).getStates().keySet());
			for(DiscreteNodesCombination c : list)
				addEquation(String.join(",", c.getStates().values()), c.getEquation());
		}

		void addEquation(String key, EDBUnit eq)
		{
			EDBUnit normal = find(eq, "NormalDist");
			equations.put(key, new EDBUnit[] { eq, normal == null ? null : head(normal.get("1")), normal == null ? null : head(normal.get("2")) });
		}

		// Sets the node's value in this sample; returns the log of its weight factor (0 unless observed).
		double draw()
		{
			if(discrete)
			{
				EDBUnit row = node.get("CPT");
				for(EDBUnit ISA = row.getRel("ISA"); ISA != null && !ISA.getMap().isEmpty(); ISA = row.getRel("ISA"))
					row = ISA.getMap().get(states.get(ISA.getMap().values().iterator().next().getData()));
				if(evidence != null)
				{
					states.put(node.getName(), evidence);
					return Math.log(row.getNext(evidence).getDataByDouble());
				}
				double total = 0.0;
				for(EDBUnit s = row.getNext(); s != null; s = s.getNext())
					total += s.getDataByDouble();
				double r = random.nextDouble() * total;
				EDBUnit s = row.getNext();
				for(r -= s.getDataByDouble(); r >= 0 && s.getNext() != null; r -= s.getDataByDouble())
					s = s.getNext();
				states.put(node.getName(), s.getName());
				return 0.0;
			}

			StringBuilder key = new StringBuilder();
			for(String p : discreteParents)
				key.append(key.length() == 0 ? "" : ",").append(states.get(p));
			EDBUnit[] eq = equations.get(key.toString());
			double mean = 0.0, variance = 0.0;
			if(eq[1] != null)
			{
				mean = substitution(0, eq[1], source, mapName);
				variance = substitution(0, eq[2], source, mapName);
			}
			int slot = mapName.get(node.getName()), normalSlot = mapName.get("NormalDist");
			if(evidence != null)
			{
				double x = Double.parseDouble(evidence);
				source.set(normalSlot, 0, mean);
				double d = x - substitution(0, eq[0], source, mapName);
				source.set(slot, 0, x);
				return -0.5 * (Math.log(2 * Math.PI * variance) + d * d / variance);
			}
			source.set(normalSlot, 0, mean + Math.sqrt(variance) * random.nextGaussian());
			source.set(slot, 0, substitution(0, eq[0], source, mapName));
			return 0.0;
		}

		// Adds this sample's value with weight w.
		void add(double w)
		{
			if(discrete)
				sum[stateNames.indexOf(states.get(node.getName()))] += w;
			else
			{
				double x = source.get(mapName.get(node.getName()));
				sum[0] += w * x;
				sum[1] += w * x * x;
			}
		}
	}
}
