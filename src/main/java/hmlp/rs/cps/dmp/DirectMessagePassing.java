package hmlp.rs.cps.dmp;

import hmlp.rs.cps.datastructure.EDB;
import hmlp.rs.engine.Engine;

public class DirectMessagePassing extends Engine
{
	public DirectMessagePassing(EDB e)
	{
		super(e, "DMP");
	}

	public void run(int maxIter, int maxGMR, long maxTime)
	{
		throw new UnsupportedOperationException("Step 5 (DMP)");
	}
}
