package hmlp.rs.jt.prs.bn;

import hmlp.rs.jt.prs.Node;

import java.awt.Color;

public abstract class TreeVariable extends Node
{
	protected float[] marginalList;
	protected Object cliqueAssociado;
	public void setColor(Color color) { }
	public abstract int getType();
	public abstract void marginal();
	public Object clone() { throw new UnsupportedOperationException("Step 4 (JT)"); }
}
