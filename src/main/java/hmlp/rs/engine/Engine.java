package hmlp.rs.engine;

import hmlp.rs.cps.EquationOperator;
import hmlp.rs.cps.datastructure.EDB;
import hmlp.rs.cps.datastructure.EDBUnit;

import org.apache.log4j.Logger;

public class Engine extends EquationOperator 
{
	
	static Logger logger = Logger.getLogger(Engine.class);

	
	String nameEngine=null;   
	
	public EDB edb=null;
	/*************************************************************************************************/
	public Engine(EDB e,String name)
	{
		this.edb=e;
		this.nameEngine=name;
	}
	
	public String getEngineName()
	{
		return this.nameEngine;
	}
	
	/*************************************************************************************************/
	public void showResults()
	{
		
		// Looks up nodes under the engine's own name. It therefore only finds data stored under
		// the same name the subclass passed to the constructor ("UJT", "JT").
		EDBUnit nodes = edb.get("ROOT.ENGINES"+"."+getEngineName()+"."+"NODES");
		EDBUnit ISA = nodes.getRel("ISA");
		
		for(String nodeName : ISA.getMap().keySet())
		{
			EDBUnit node = ISA.map.get(nodeName);
			node.get("INFO.TYPE");
			node.get("INFO.DESCRIPTION");
			EDBUnit evidence = node.get("EVIDENCE");
			node.get("PARENTS");
			node.get("CHILDREN");
			node.getCopied("CPT");
			EDBUnit bel = node.get("BEL");
			
			logger.debug(" "+nodeName+":");
			
			// Observed nodes show their evidence. Only unobserved nodes show BEL.
			if(evidence!=null)
				evidence.print("         ");
			else if(bel!=null)
				bel.print("         ");

		}
		
		
		
	}
}
