package hmlp.rs.cps.lw;

import hmlp.rs.cps.datastructure.EDB;
import hmlp.rs.engine.Engine;

public class LikelihoodWeighting extends Engine
{
	public LikelihoodWeighting(EDB e)
	{
		super(e, "LW");
	}

	public void run(int samples, long maxTime)
	{
		throw new UnsupportedOperationException("Step 6 (LW)");
	}
}
