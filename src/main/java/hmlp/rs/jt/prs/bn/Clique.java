package hmlp.rs.jt.prs.bn;

/**
 * A group of variables with its probability table and its utility table.
 */
public class Clique
{
	PotentialTable potentialTable = new PotentialTable();
	PotentialTable utilityTable = new PotentialTable();

	/********************************************************************************/
	public PotentialTable getPotentialTable()
	{
		return potentialTable;
	}

	public PotentialTable getUtilityTable()
	{
		return utilityTable;
	}
}
