package hmlp.rs.jt.prs.bn;

import hmlp.rs.jt.prs.Node;

import java.awt.Color;

/**
 * A discrete variable of the tree: its marginal list and the clique it belongs to.
 */
public abstract class TreeVariable extends Node
{
	protected float[] marginalList;
	protected Object cliqueAssociado;
	protected Color color;

	/********************************************************************************/
	public void setColor(Color color)
	{
		this.color = color;
	}

	// The kind of variable (0 probabilistic, 2 decision).
	public abstract int getType();

	// Fills the marginal of this variable.
	public abstract void marginal();
}
