/*
 * Holds one directed link between two nodes; ProbabilisticNetwork.addEdge reads both ends, adding
 * the origin to the destination's parents and, for a tabled destination, to its table.
 */
package hmlp.rs.jt.prs;

/**
 * A link from a parent (origin) to its child (destination).
 */
public class Edge
{
	Node origin;
	Node destination;

	/********************************************************************************/
	public Edge(Node origin, Node destination)
	{
		this.origin = origin;
		this.destination = destination;
	}

	/********************************************************************************/
	public Node getOriginNode()
	{
		return origin;
	}

	/********************************************************************************/
	public Node getDestinationNode()
	{
		return destination;
	}
}
