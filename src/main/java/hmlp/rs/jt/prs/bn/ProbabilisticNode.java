package hmlp.rs.jt.prs.bn;

public class ProbabilisticNode extends TreeVariable implements ITabledVariable
{
	public void removeAllStates() { throw new UnsupportedOperationException("Step 4 (JT)"); }
	public PotentialTable getPotentialTable() { throw new UnsupportedOperationException("Step 4 (JT)"); }
	public int getType() { return 0; }
	public void marginal() { throw new UnsupportedOperationException("Step 4 (JT)"); }
}
