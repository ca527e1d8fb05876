package hmlp.rs.jt.prs.bn;

/**
 * A variable whose distribution is a table over itself and its parents.
 */
public interface ITabledVariable
{
	PotentialTable getPotentialTable();
}
