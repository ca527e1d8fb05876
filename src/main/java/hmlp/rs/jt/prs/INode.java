package hmlp.rs.jt.prs;

/**
 * A variable of the network as its neighbours see it: its number of states.
 */
public interface INode
{
	int getStatesSize();
}
