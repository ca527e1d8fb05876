/*
 * Stand-in for the outside junction-tree library, which no registry we reach serves. It holds only
 * what hmlp.rs.cps.ujt.UJunctionTree and the converters in hmlp.rs.cps.converter call.
 */
package unbbayes.prs.bn;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Exact discrete inference on a junction tree. run() moralises the network, triangulates it by
 * greedy min-fill elimination, joins the maximal cliques by a maximum spanning tree over separator
 * sizes, gives each node's table to a clique holding its family and leaves the network's prior
 * marginals. propagate() multiplies tables and findings into the cliques, collects to clique 0,
 * distributes back (Hugin) and reads each node's marginal from a clique holding it.
 * Tables are flat arrays over a list of variables, the last variable varying fastest.
 */
public class JunctionTreeAlgorithm
{
	ProbabilisticNetwork net = null;
	int[] card;
	List<int[]> cliques = new ArrayList<int[]>();
	// per clique: the families given to it and their index maps
	List<List<int[]>> assignedMaps = new ArrayList<List<int[]>>();
	List<List<Integer>> assignedNodes = new ArrayList<List<Integer>>();
	// per node: the clique it is read from, and the map of that clique onto the node
	int[] home;
	int[][] homeMap;
	// tree in breadth-first order from clique 0: parent, separator size, maps of both ends onto the separator
	int[] order;
	int[] treeParent;
	int[] sepSize;
	int[][] sepMapChild;
	int[][] sepMapParent;

	/*************************************************************************************************/
	public void setNetwork(ProbabilisticNetwork net)
	{
		this.net = net;
		net.algorithm = this;
	}

	/*************************************************************************************************/
	public void run()
	{
		int n = net.names.size();
		card = new int[n];
		int[][] family = new int[n][];
		boolean[][] adj = new boolean[n][n];
		for(int i = 0; i < n; i++)
		{
			card[i] = net.states.get(i).length;
			String[] parentNames = net.parents.get(i);
			family[i] = new int[parentNames.length + 1];
			for(int p = 0; p < parentNames.length; p++)
				family[i][p] = net.index.get(parentNames[p]);
			family[i][parentNames.length] = i;
			for(int a : family[i])
				for(int b : family[i])
					if(a != b)
						adj[a][b] = true;
		}

		// Elimination: each step removes the node needing the fewest fill-in edges (ties: smallest table).
		boolean[] eliminated = new boolean[n];
		for(int step = 0; step < n; step++)
		{
			int best = -1;
			int bestFill = Integer.MAX_VALUE;
			double bestWeight = Double.MAX_VALUE;
			for(int v = 0; v < n; v++)
			{
				if(eliminated[v])
					continue;
				List<Integer> nb = neighbours(v, adj, eliminated);
				int fill = 0;
				double weight = card[v];
				for(int a = 0; a < nb.size(); a++)
				{
					weight *= card[nb.get(a)];
					for(int b = a + 1; b < nb.size(); b++)
						if(!adj[nb.get(a)][nb.get(b)])
							fill++;
				}
				if(fill < bestFill || fill == bestFill && weight < bestWeight)
				{
					best = v;
					bestFill = fill;
					bestWeight = weight;
				}
			}
			List<Integer> nb = neighbours(best, adj, eliminated);
			for(int a : nb)
				for(int b : nb)
					if(a != b)
						adj[a][b] = true;
			eliminated[best] = true;
			nb.add(0, best);
			int[] clique = nb.stream().mapToInt(Integer::intValue).sorted().toArray();
			boolean contained = false;
			for(int[] c : cliques)
				if(subset(clique, c))
					contained = true;
			if(!contained)
				cliques.add(clique);
		}

		// Maximum spanning tree (Prim) over separator sizes; empty separators join separate parts.
		int m = cliques.size();
		order = new int[m];
		treeParent = new int[m];
		sepSize = new int[m];
		sepMapChild = new int[m][];
		sepMapParent = new int[m][];
		boolean[] inTree = new boolean[m];
		int[] bestLink = new int[m];
		int[] bestSize = new int[m];
		Arrays.fill(bestSize, -1);
		int next = 0;
		for(int k = 0; k < m; k++)
		{
			inTree[next] = true;
			order[k] = next;
			int added = next;
			next = -1;
			for(int c = 0; c < m; c++)
			{
				if(inTree[c])
					continue;
				int s = intersect(cliques.get(c), cliques.get(added)).length;
				if(s > bestSize[c])
				{
					bestSize[c] = s;
					bestLink[c] = added;
				}
				if(next < 0 || bestSize[c] > bestSize[next])
					next = c;
			}
		}
		for(int k = 1; k < m; k++)
		{
			int c = order[k];
			int p = bestLink[c];
			int[] sep = intersect(cliques.get(c), cliques.get(p));
			treeParent[c] = p;
			sepSize[c] = size(sep);
			sepMapChild[c] = map(cliques.get(c), sep);
			sepMapParent[c] = map(cliques.get(p), sep);
		}

		// Each family goes to the first clique that holds it; each node is read from the first clique holding it.
		for(int c = 0; c < m; c++)
		{
			assignedMaps.add(new ArrayList<int[]>());
			assignedNodes.add(new ArrayList<Integer>());
		}
		home = new int[n];
		homeMap = new int[n][];
		for(int i = 0; i < n; i++)
		{
			int[] sortedFamily = family[i].clone();
			Arrays.sort(sortedFamily);
			for(int c = 0; c < m; c++)
			{
				if(subset(sortedFamily, cliques.get(c)))
				{
					assignedMaps.get(c).add(map(cliques.get(c), family[i]));
					assignedNodes.get(c).add(i);
					break;
				}
			}
			for(int c = 0; c < m; c++)
			{
				if(Arrays.binarySearch(cliques.get(c), i) >= 0)
				{
					home[i] = c;
					homeMap[i] = map(cliques.get(c), new int[] { i });
					break;
				}
			}
		}
		net.marginals = propagate();
	}

	/*************************************************************************************************/
	double[][] propagate()
	{
		int m = cliques.size();
		double[][] pot = new double[m][];
		for(int c = 0; c < m; c++)
		{
			pot[c] = new double[size(cliques.get(c))];
			Arrays.fill(pot[c], 1.0);
			for(int a = 0; a < assignedNodes.get(c).size(); a++)
			{
				double[] table = net.tables.get(assignedNodes.get(c).get(a));
				int[] map = assignedMaps.get(c).get(a);
				for(int x = 0; x < pot[c].length; x++)
					pot[c][x] *= table[map[x]];
			}
		}
		for(int i : net.findings.keySet())
		{
			double[] indicator = new double[card[i]];
			indicator[net.findings.get(i)] = 1.0;
			for(int x = 0; x < pot[home[i]].length; x++)
				pot[home[i]][x] *= indicator[homeMap[i][x]];
		}

		// collect: leaves first, each clique sends its separator sum to its tree parent
		double[][] message = new double[m][];
		for(int k = m - 1; k > 0; k--)
		{
			int c = order[k];
			message[c] = sum(pot[c], sepMapChild[c], sepSize[c]);
			for(int x = 0; x < pot[treeParent[c]].length; x++)
				pot[treeParent[c]][x] *= message[c][sepMapParent[c][x]];
		}
		// distribute: each clique takes its parent's separator sum over the message it sent
		for(int k = 1; k < m; k++)
		{
			int c = order[k];
			double[] sepBel = sum(pot[treeParent[c]], sepMapParent[c], sepSize[c]);
			for(int x = 0; x < pot[c].length; x++)
			{
				int s = sepMapChild[c][x];
				pot[c][x] = (message[c][s] == 0.0) ? 0.0 : pot[c][x] * sepBel[s] / message[c][s];
			}
		}

		double[][] marginals = new double[card.length][];
		for(int i = 0; i < card.length; i++)
		{
			marginals[i] = sum(pot[home[i]], homeMap[i], card[i]);
			double total = 0.0;
			for(double v : marginals[i])
				total += v;
			for(int s = 0; s < card[i]; s++)
				marginals[i][s] /= total;
		}
		return marginals;
	}

	/*************************************************************************************************/
	List<Integer> neighbours(int v, boolean[][] adj, boolean[] eliminated)
	{
		List<Integer> nb = new ArrayList<Integer>();
		for(int u = 0; u < adj.length; u++)
			if(adj[v][u] && !eliminated[u])
				nb.add(u);
		return nb;
	}

	/*************************************************************************************************/
	// both arrays sorted
	boolean subset(int[] a, int[] b)
	{
		for(int x : a)
			if(Arrays.binarySearch(b, x) < 0)
				return false;
		return true;
	}

	int[] intersect(int[] a, int[] b)
	{
		return Arrays.stream(a).filter(x -> Arrays.binarySearch(b, x) >= 0).toArray();
	}

	int size(int[] vars)
	{
		int s = 1;
		for(int v : vars)
			s *= card[v];
		return s;
	}

	/*************************************************************************************************/
	// For each cell of a table over vars, the index of the matching cell of a table over sub (sub within vars).
	int[] map(int[] vars, int[] sub)
	{
		int[] stride = new int[vars.length];
		int s = 1;
		for(int j = sub.length - 1; j >= 0; j--)
		{
			for(int p = 0; p < vars.length; p++)
				if(vars[p] == sub[j])
					stride[p] = s;
			s *= card[sub[j]];
		}
		int[] result = new int[size(vars)];
		int[] digit = new int[vars.length];
		int target = 0;
		for(int x = 0; x < result.length; x++)
		{
			result[x] = target;
			for(int p = vars.length - 1; p >= 0; p--)
			{
				digit[p]++;
				target += stride[p];
				if(digit[p] < card[vars[p]])
					break;
				target -= digit[p] * stride[p];
				digit[p] = 0;
			}
		}
		return result;
	}

	double[] sum(double[] table, int[] map, int targetSize)
	{
		double[] result = new double[targetSize];
		for(int x = 0; x < table.length; x++)
			result[map[x]] += table[x];
		return result;
	}
}
