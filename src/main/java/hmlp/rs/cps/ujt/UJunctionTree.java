/*
 * Runs junction-tree inference with the unbbayes library for the nodes stored under
 * ROOT.ENGINES.UJT.NODES. The nodes are converted to a network and the tree is compiled. Evidence
 * from the same nodes is then applied and propagated, and the resulting marginals are written back
 * into the node units before the timing and results are logged.
 */
package hmlp.rs.cps.ujt;

import hmlp.rs.cps.converter.SDB2UDB;
import hmlp.rs.cps.converter.UDB2SDB;
import hmlp.rs.cps.datastructure.EDB;
import hmlp.rs.cps.datastructure.EDBUnit;
import hmlp.rs.engine.Engine;

import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

import unbbayes.prs.bn.JunctionTreeAlgorithm;
import unbbayes.prs.bn.ProbabilisticNetwork;

public class UJunctionTree extends Engine
{
	static Logger logger = Logger.getLogger(UJunctionTree.class);
	
	Long startingtime=0L;
	Long curtime=0L;
	Long maxtime=Long.MAX_VALUE;
	
/********************************************************************************/
	public UJunctionTree(EDB e)
	{
		super(e,"UJT");
	}
	
	public ProbabilisticNetwork run()
	{
		
		startingtime=System.nanoTime();
		long time = System.nanoTime();
		EDBUnit nodes = edb.get("ROOT.ENGINES"+"."+"UJT"+"."+"NODES");
		SDB2UDB udbConverter=new SDB2UDB(); 
		
		ProbabilisticNetwork net=udbConverter.convert(nodes);//the probabilistic network
		JunctionTreeAlgorithm alg=new JunctionTreeAlgorithm();
		alg.setNetwork(net);
		alg.run();
		// Evidence is entered only after alg.run has compiled the tree, and updateEvidences then
		// propagates it; a failure there is printed and the marginals are still copied back.
		udbConverter.setEvidence(net, nodes);
		try {
			net.updateEvidences();
		} catch (Exception e) {
			e.printStackTrace();
		}
		UDB2SDB uToS = new UDB2SDB();
		uToS.convertMarginalEvidence(nodes, net);
		Long t = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - time);
		logger.debug("**********************************************************************");
		logger.debug("Time(MilliSeconds): "+t);
		logger.debug("**********************************************************************");
		this.showResults();
		return net;
	}
	
}
