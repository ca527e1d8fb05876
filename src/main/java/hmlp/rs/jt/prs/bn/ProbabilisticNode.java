package hmlp.rs.jt.prs.bn;

/**
 * A discrete chance variable: a conditional table over itself (index 0) and its parents, and its
 * posterior marginal once the network is compiled.
 */
public class ProbabilisticNode extends TreeVariable implements ITabledVariable
{
	PotentialTable potentialTable = new PotentialTable();
	// The state given as evidence, -1 if none.
	int evidence = -1;
	// Posterior weights of the states: accumulated by the network, normalised by marginal().
	double[] belief;

	/********************************************************************************/
	public void removeAllStates()
	{
		states.clear();
	}

	public PotentialTable getPotentialTable()
	{
		return potentialTable;
	}

	public int getType()
	{
		return 0;
	}

	/********************************************************************************/
	public void marginal()
	{
		double total = 0.0;
		for(double b : belief)
			total += b;
		for(int i = 0; i < belief.length; i++)
			belief[i] /= total;
	}
}
