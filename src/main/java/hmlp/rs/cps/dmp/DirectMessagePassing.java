package hmlp.rs.cps.dmp;

import hmlp.rs.cps.DiscreteNodesCombination;
import hmlp.rs.cps.TempMathFunctions;
import hmlp.rs.cps.Jama.Matrix;
import hmlp.rs.cps.datastructure.EDB;
import hmlp.rs.cps.datastructure.EDBUnit;
import hmlp.rs.engine.Engine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Direct message passing: Pearl's pi and lambda messages, sent on sequential sweeps over the
 * nodes in topological order. Discrete messages are vectors, continuous ones Gaussian mixtures;
 * equations are pushed through the unscented transform (mysut_wgn), and messages to a continuous
 * parent through the inverse equation.
 */
public class DirectMessagePassing extends Engine
{
	static Logger logger = Logger.getLogger(DirectMessagePassing.class);

	// the sweeps stop once no unobserved belief moved by this much
	static final double TOLERANCE = 1e-3;

	int maxGMR = 0;
	Map<String,MessageNode> nodes = new LinkedHashMap<String,MessageNode>();
	// the visit order, generated bridges included
	ArrayList<MessageNode> order = new ArrayList<MessageNode>();

	/*************************************************************************************************/
	public DirectMessagePassing(EDB e)
	{
		super(e, "DMP");
	}

	/*************************************************************************************************/
	// Sweeps until no belief moves, or maxIter sweeps, or maxTime ms; a mixture of more
	// than maxGMR components (0: no limit) is reduced. The last sweep's beliefs are written.
	public void run(int maxIter, int maxGMR, long maxTime)
	{
		long start = System.currentTimeMillis();
		this.maxGMR = maxGMR;
		EDBUnit units = edb.get("ROOT.ENGINES.DMP.NODES");
		build(units);

		int sweep = 0;
		boolean moved = true;
		do
		{
			sweep++;
			for(MessageNode n : order)
			{
				n.lastBelief = n.belief;
				if(n.discrete)
					visitDiscrete(n);
				else
					visitContinuous(n);
			}
			// a NaN change stops the sweeps as well
			moved = sweep < 2 || change() >= TOLERANCE;
		}
		while(moved && sweep < maxIter && System.currentTimeMillis() - start < maxTime);
		logger.debug("DMP: " + sweep + " sweeps");

		for(MessageNode n : nodes.values())
		{
			EDBUnit bel = units.get(n.name).create("BEL", null);
			if(n.discrete)
				for(int i = 0; i < n.states.size(); i++)
					bel.addNext(n.states.get(i), Double.toString(n.belief[i]));
			else
			{
				bel.create("MU", Double.toString(n.belief[0]));
				bel.create("SIGMA", Double.toString(n.belief[1]));
			}
		}
		showResults();
	}

	/*************************************************************************************************/
	// The largest move of an unobserved belief since the previous sweep.
	double change()
	{
		double max = 0.0;
		for(MessageNode n : order)
		{
			if(n.observed())
				continue;
			double d = 0.0;
			for(int i = 0; i < n.belief.length; i++)
				d = n.discrete ? d + Math.abs(n.belief[i] - n.lastBelief[i]) : Math.max(d, Math.abs(n.belief[i] - n.lastBelief[i]));
			max = Math.max(max, d);
		}
		return max;
	}

	/*************************************************************************************************/
	void build(EDBUnit units)
	{
		Map<String,EDBUnit> map = units.getRel("ISA").getMap();
		for(EDBUnit u : map.values())
		{
			MessageNode n = new MessageNode(u.getName(), "Discrete".equalsIgnoreCase(u.get("INFO.TYPE").getData()));
			for(EDBUnit s = u.get("STATES").getNext(); s != null; s = s.getNext())
				n.states.add(s.getName());
			EDBUnit evidence = u.get("EVIDENCE");
			if(evidence != null && n.discrete)
				n.evidence = n.states.indexOf(evidence.getData());
			else if(evidence != null)
				n.value = evidence.getDataByDouble();
			nodes.put(n.name, n);
		}
		for(EDBUnit u : map.values())
		{
			MessageNode n = nodes.get(u.getName());
			for(EDBUnit p = u.get("PARENTS").getNext(); p != null; p = p.getNext())
			{
				MessageNode parent = nodes.get(p.getName());
				if(parent == null)
					continue;
				n.parents.add(parent);
				(parent.discrete ? n.discreteParents : n.continuousParents).add(parent);
			}
			if(n.discrete)
				n.cpt = getTable(units, u);
			else
				readEquations(n, u);
		}
		bridges();

		// depth first over the declaration order, parents first
		HashSet<MessageNode> seen = new HashSet<MessageNode>();
		for(MessageNode n : nodes.values())
			addToOrder(n, seen);
		// discrete messages start uniform, lambda messages to a continuous node flat
		for(MessageNode n : order)
			for(MessageNode p : n.parents)
			{
				p.children.add(n);
				if(p.discrete)
					n.pi.put(p, uniform(p.states.size()));
				p.lambda.put(n, p.discrete ? uniform(p.states.size()) : GaussianMixture.flat());
			}
	}

	/*************************************************************************************************/
	void addToOrder(MessageNode n, HashSet<MessageNode> seen)
	{
		if(!seen.add(n))
			return;
		for(MessageNode p : n.parents)
			addToOrder(p, seen);
		order.add(n);
	}

	/*************************************************************************************************/
	// The equation and the noise of each configuration of the discrete parents.
	void readEquations(MessageNode n, EDBUnit unit)
	{
		ArrayList<DiscreteNodesCombination> list = new ArrayList<DiscreteNodesCombination>();
		get_DiscreteNode_combination(unit.get("CPT"), list, unit.get("EQUATION"));
		n.equations = new EDBUnit[MessageNode.configurations(n.discreteParents)];
		if(list.isEmpty())
			Arrays.fill(n.equations, unit.get("EQUATION"));
		for(DiscreteNodesCombination dc : list)
		{
			int config = 0;
			for(MessageNode p : n.discreteParents)
				config = config * p.states.size() + p.states.indexOf(dc.getStates().get(p.name));
			n.equations[config] = dc.getEquation();
		}
		n.noise = new double[n.equations.length][];
		for(int d = 0; d < n.equations.length; d++)
		{
			n.noise[d] = noise(n.equations[d]);
			if(n.noise[d] == null)
				n.noise[d] = new double[]{0.0, 0.0};
		}
	}

	/*************************************************************************************************/
	// The (mean, variance) of the equation's NormalDist term.
	double[] noise(EDBUnit u)
	{
		EDBUnit normal = find(u, "NormalDist");
		return (normal == null) ? null : new double[]{normal.get("1").getDataByDouble(), normal.get("2").getDataByDouble()};
	}

	/*************************************************************************************************/
	// A continuous node with two or more discrete parents, whose set of
	// discrete parents another continuous node has too, reads them through its own discrete
	// bridge. The bridge's states are their configurations and its table is one-hot.
	void bridges()
	{
		ArrayList<MessageNode> bridged = new ArrayList<MessageNode>();
		for(MessageNode x : nodes.values())
			for(MessageNode y : nodes.values())
				if(x != y && !x.discrete && !y.discrete && x.discreteParents.size() > 1 && !bridged.contains(x)
					&& new HashSet<MessageNode>(x.discreteParents).equals(new HashSet<MessageNode>(y.discreteParents)))
					bridged.add(x);
		for(MessageNode x : bridged)
		{
			MessageNode b = new MessageNode("BRIDGE_" + x.name, true);
			int n = MessageNode.configurations(x.discreteParents);
			for(int i = 0; i < n; i++)
				b.states.add(Integer.toString(i));
			b.parents.addAll(x.discreteParents);
			b.cpt = new double[n * n];
			for(int i = 0; i < n; i++)
				b.cpt[i * n + i] = 1.0;
			x.parents.removeAll(x.discreteParents);
			x.parents.add(0, b);
			x.discreteParents.clear();
			x.discreteParents.add(b);
		}
	}

	/*************************************************************************************************/
	// pi from the table and the parents' messages; lambda from the evidence and the children.
	void visitDiscrete(MessageNode x)
	{
		int k = x.states.size();
		double[] pi = new double[k];
		for(int u = 0; u < x.cpt.length / k; u++)
		{
			double w = x.weight(x.parents, u, null);
			for(int i = 0; i < k; i++)
				pi[i] += w * x.cpt[u * k + i];
		}
		double[] lambda = lambdaProduct(x, null);
		x.belief = normalise(times(pi, lambda));
		for(MessageNode c : x.children)
			c.pi.put(x, normalise(times(pi, lambdaProduct(x, c))));
		for(MessageNode p : x.parents)
		{
			double[] m = new double[p.states.size()];
			for(int u = 0; u < x.cpt.length / k; u++)
			{
				double sum = 0.0;
				for(int i = 0; i < k; i++)
					sum += x.cpt[u * k + i] * lambda[i];
				m[MessageNode.stateOf(x.parents, u, p)] += x.weight(x.parents, u, p) * sum;
			}
			p.lambda.put(x, normalise(m));
		}
	}

	/*************************************************************************************************/
	// The evidence indicator times the children's lambda messages, one child skipped.
	double[] lambdaProduct(MessageNode x, MessageNode skip)
	{
		double[] r = new double[x.states.size()];
		for(int i = 0; i < r.length; i++)
			r[i] = (x.evidence < 0 || x.evidence == i) ? 1.0 : 0.0;
		for(MessageNode c : x.children)
			if(c != skip)
				r = times(r, (double[]) x.lambda.get(c));
		return r;
	}

	/*************************************************************************************************/
	static double[] times(double[] a, double[] b)
	{
		double[] r = new double[a.length];
		for(int i = 0; i < a.length; i++)
			r[i] = a[i] * b[i];
		return r;
	}

	/*************************************************************************************************/
	static double[] normalise(double[] a)
	{
		double sum = 0.0;
		for(double v : a)
			sum += v;
		for(int i = 0; i < a.length; i++)
			a[i] /= sum;
		return a;
	}

	/*************************************************************************************************/
	static double[] uniform(int k)
	{
		double[] r = new double[k];
		Arrays.fill(r, 1.0 / k);
		return r;
	}

	/*************************************************************************************************/
	// pi(X) mixes the equations of the discrete configurations over the continuous parents'
	// components; lambda(X) is the evidence or the children's product.
	void visitContinuous(MessageNode x)
	{
		GaussianMixture[] branches = branches(x);
		GaussianMixture pi = new GaussianMixture();
		for(int d = 0; d < branches.length; d++)
		{
			double w = x.weight(x.discreteParents, d, null);
			if(branches[d] != null && w != 0.0)
				for(double[] c : branches[d].components)
					pi.add(w * c[0], c[1], c[2]);
		}
		pi = pi.normalise().reduce(maxGMR);
		GaussianMixture lambda = x.observed() ? GaussianMixture.delta(x.value) : lambdaMixture(x, null);

		// an observed node keeps its value and sends it to its children
		x.belief = x.observed() ? new double[]{x.value, 0.0} : pi.times(lambda, true).moments();
		for(MessageNode c : x.children)
			c.pi.put(x, x.observed() ? GaussianMixture.delta(x.value)
				: pi.times(lambdaMixture(x, c), true).normalise().reduce(maxGMR));
		for(MessageNode p : x.discreteParents)
			p.lambda.put(x, lambda.isFlat() ? uniform(p.states.size()) : lambdaToDiscrete(x, p, branches, lambda));
		for(MessageNode p : x.continuousParents)
			p.lambda.put(x, lambda.isFlat() ? GaussianMixture.flat() : lambdaToContinuous(x, p, lambda));
	}

	/*************************************************************************************************/
	// The product of the children's lambda messages, without the overlap factor.
	GaussianMixture lambdaMixture(MessageNode x, MessageNode skip)
	{
		GaussianMixture r = GaussianMixture.flat();
		for(MessageNode c : x.children)
			if(c != skip)
				r = r.times((GaussianMixture) x.lambda.get(c), false);
		return r.reduce(maxGMR);
	}

	/*************************************************************************************************/
	// Per discrete configuration: the unscented transform of its equation at every combination of
	// the continuous parents' pi components, weighted by their product (null: no equation).
	GaussianMixture[] branches(MessageNode x)
	{
		GaussianMixture[] r = new GaussianMixture[x.equations.length];
		int n = x.continuousParents.size();
		String[] names = new String[n + 1];
		for(int j = 0; j < n; j++)
			names[j] = x.continuousParents.get(j).name;
		names[n] = "NormalDist";
		for(int d = 0; d < r.length; d++)
		{
			if(x.equations[d].get("0") == null)
				continue;
			r[d] = new GaussianMixture();
			int[] idx = new int[n];
			do
			{
				double w = 1.0;
				double[] mu = new double[n + 1], var = new double[n + 1];
				for(int j = 0; j < n; j++)
				{
					double[] c = component(x, x.continuousParents.get(j), idx[j]);
					w *= c[0];
					mu[j] = c[1];
					var[j] = c[2];
				}
				mu[n] = x.noise[d][0];
				var[n] = x.noise[d][1];
				double[] t = transform(x.equations[d], names, mu, var);
				r[d].add(w, t[0], t[1]);
			}
			while(next(x, x.continuousParents, idx));
		}
		return r;
	}

	/*************************************************************************************************/
	double[] component(MessageNode x, MessageNode parent, int i)
	{
		return ((GaussianMixture) x.pi.get(parent)).components.get(i);
	}

	/*************************************************************************************************/
	// Steps to the next combination of the listed parents' pi components.
	boolean next(MessageNode x, List<MessageNode> list, int[] idx)
	{
		for(int j = idx.length - 1; j >= 0; j--)
		{
			if(++idx[j] < ((GaussianMixture) x.pi.get(list.get(j))).components.size())
				return true;
			idx[j] = 0;
		}
		return false;
	}

	/*************************************************************************************************/
	// The likelihood of each state of D, N(m_l; m, v_l + v) over the configurations with
	// that state and the components of lambda(X) and of the branches.
	double[] lambdaToDiscrete(MessageNode x, MessageNode p, GaussianMixture[] branches, GaussianMixture lambda)
	{
		double[] r = new double[p.states.size()];
		for(int d = 0; d < branches.length; d++)
		{
			double w = x.weight(x.discreteParents, d, p);
			if(branches[d] == null || w == 0.0)
				continue;
			int s = MessageNode.stateOf(x.discreteParents, d, p);
			for(double[] c : branches[d].components)
				for(double[] l : lambda.components)
					r[s] += w * c[0] * (l[2] == Double.POSITIVE_INFINITY ? l[0] : l[0] * GaussianMixture.density(l[1], c[1], l[2] + c[2]));
		}
		return normalise(r);
	}

	/*************************************************************************************************/
	// Each component of lambda(X) pushed through the inverse equation for U, with the other
	// continuous parents at their pi components; weighted 1/|a| when the equation is affine, else
	// by the square root of the pushed variance.
	GaussianMixture lambdaToContinuous(MessageNode x, MessageNode u, GaussianMixture lambda)
	{
		ArrayList<MessageNode> others = new ArrayList<MessageNode>(x.continuousParents);
		others.remove(u);
		int n = others.size();
		String[] names = new String[n + 2];
		names[0] = x.name;
		for(int j = 0; j < n; j++)
			names[j + 1] = others.get(j).name;
		names[n + 1] = "NormalDist";

		GaussianMixture r = new GaussianMixture();
		for(int d = 0; d < x.equations.length; d++)
		{
			double w = x.weight(x.discreteParents, d, null);
			if(x.equations[d].get("0") == null || w == 0.0)
				continue;
			EDBUnit inverse = inverse(x, d, u);
			Double slope = x.slopes.get(d + ":" + u.name);
			int[] idx = new int[n];
			do
			{
				double wc = w;
				double[] mu = new double[n + 2], var = new double[n + 2];
				for(int j = 0; j < n; j++)
				{
					double[] c = component(x, others.get(j), idx[j]);
					wc *= c[0];
					mu[j + 1] = c[1];
					var[j + 1] = c[2];
				}
				mu[n + 1] = x.noise[d][0];
				var[n + 1] = x.noise[d][1];
				for(double[] l : lambda.components)
				{
					if(l[2] == Double.POSITIVE_INFINITY || inverse == null)
					{
						r.add(wc * l[0], 0.0, Double.POSITIVE_INFINITY);
						continue;
					}
					mu[0] = l[1];
					var[0] = l[2];
					double[] t = transform(inverse, names, mu, var);
					r.add(wc * l[0] * (slope != null ? slope : Math.sqrt(t[1])), t[0], t[1]);
				}
			}
			while(next(x, others, idx));
		}
		return r.normalise().reduce(maxGMR);
	}

	/*************************************************************************************************/
	// The equation of configuration d solved for u (null when u does not occur in it).
	EDBUnit inverse(MessageNode x, int d, MessageNode u)
	{
		String key = d + ":" + u.name;
		if(!x.inverses.containsKey(key))
		{
			x.inverses.put(key, convert(x.equations[d], u.name, x.name));
			x.slopes.put(key, slope(x, d, u));
		}
		return x.inverses.get(key);
	}

	/*************************************************************************************************/
	// 1/|a| when the equation is affine in all its variables, a being u's coefficient; else null.
	Double slope(MessageNode x, int d, MessageNode u)
	{
		if(!affine(x.equations[d].get("0")))
			return null;
		int n = x.continuousParents.size();
		Map<String,Integer> mapName = new HashMap<String,Integer>();
		for(int j = 0; j < n; j++)
			mapName.put(x.continuousParents.get(j).name, j);
		mapName.put("NormalDist", n);
		Matrix source = new Matrix(n + 1);
		double at0 = substitution(0, x.equations[d], source, mapName);
		source.set(mapName.get(u.name), 0, 1.0);
		return 1.0 / Math.abs(substitution(0, x.equations[d], source, mapName) - at0);
	}

	/*************************************************************************************************/
	// Sums, differences, products by a constant and quotients by a constant.
	boolean affine(EDBUnit u)
	{
		String op = u.getData();
		EDBUnit a = u.get("1"), b = u.get("2");
		if(op.equals("+") || op.equals("-"))
			return affine(a) && (b == null || affine(b));
		if(op.equals("*"))
			return affine(a) && affine(b) && (constant(a) || constant(b));
		if(op.equals("/"))
			return affine(a) && constant(b);
		return !isOperater(op) || constant(u);
	}

	/*************************************************************************************************/
	boolean constant(EDBUnit u)
	{
		EDBUnit ISA = u.getRel("ISA");
		if(u.getData().equalsIgnoreCase("NormalDist"))
			return false;
		if(ISA == null || ISA.getMap().isEmpty())
			return TempMathFunctions.isNum(u.getData()) || u.getData().equalsIgnoreCase("e");
		for(EDBUnit child : ISA.getMap().values())
			if(!constant(child))
				return false;
		return true;
	}

	/*************************************************************************************************/
	// The unscented transform of eq over independent Gaussian variables, the last one the
	// noise; with no variance at all, eq is just evaluated.
	double[] transform(EDBUnit eq, String[] names, double[] mu, double[] var)
	{
		Map<String,Integer> mapName = new HashMap<String,Integer>();
		Matrix augMu = new Matrix(names.length);
		Matrix augSigma = new Matrix(names.length, names.length);
		boolean random = false;
		for(int i = 0; i < names.length; i++)
		{
			mapName.put(names[i], i);
			augMu.set(i, 0, mu[i]);
			augSigma.set(i, i, var[i]);
			random |= var[i] != 0.0;
		}
		if(!random)
			return new double[]{substitution(0, eq, augMu, mapName), 0.0};
		Matrix r = mysut_wgn(eq, augMu, augSigma, 0.0, mapName);
		return new double[]{r.get(0), r.get(1)};
	}
}
