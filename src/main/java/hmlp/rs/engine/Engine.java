/*
 * Base for inference engines that read their nodes from an EDB under ROOT.ENGINES.<name>.NODES,
 * with the name given to the constructor. showResults logs each node's evidence or belief.
 * substitution evaluates an equation tree on one vector of variable values, and mysut_wgn calls it
 * once per sigma point to push a Gaussian through a nonlinear equation, returning the mean and
 * variance.
 */
package hmlp.rs.engine;

import hmlp.rs.cps.EquationOperator;
import hmlp.rs.cps.Jama.Matrix;
import hmlp.rs.cps.datastructure.EDB;
import hmlp.rs.cps.datastructure.EDBUnit;

import java.util.Map;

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
		
		// For each node the EVIDENCE unit is printed when present, otherwise BEL; a node with
		// neither prints only its name.
		EDBUnit nodes = edb.get("ROOT.ENGINES"+"."+getEngineName()+"."+"NODES");
		EDBUnit ISA = nodes.getRel("ISA");
		
		for(String nodeName : ISA.getMap().keySet())
		{
			EDBUnit node = ISA.map.get(nodeName);
			EDBUnit evidence = node.get("EVIDENCE");
			EDBUnit bel = node.get("BEL");
			
			logger.debug(" "+nodeName+":");
			
			if(evidence!=null)
				evidence.print("         ");
			else if(bel!=null)
				bel.print("         ");

		}
		
		
		
	}
	/********************************************************************************/
	public Double substitution(int curIndex,EDBUnit eq,Matrix source,Map<String,Integer> mapName)
	{
		// Evaluates the tree bottom-up: the first ISA child's value goes to dParameter1 and every
		// later child's to dParameter2, so with more than two children only the last one counts.
		// Names found in mapName read source at their mapped index.
		Double ret = Double.NaN;
		Double dParameter1 = Double.NaN;
		Double dParameter2 = Double.NaN;
		int i=0;
		EDBUnit ISA = eq.getRel("ISA");
		if(ISA!=null)
		{
			for(String childName : ISA.getMap().keySet())
			{
				EDBUnit child = ISA.map.get(childName);
				if(i==0)
					dParameter1 = substitution(i,child,source,mapName);
				else
					dParameter2 = substitution(i,child,source,mapName);
				i++;
			}
		}
		
		String strParent = "";
		String strCurrent = eq.getData();
		
		if(eq.getParent()!=null)//TODO Warning the level should be adjusted
			strParent = eq.getParent().getParent().getData();
		
		
		// Operands whose unit two levels up is NormalDist yield null; the NormalDist node itself
		// reads the "NormalDist" slot of source, or 0.0 when mapName has no such slot.
		if(strParent.equalsIgnoreCase("NormalDist"))
			return null;
		if(strCurrent.equalsIgnoreCase("NormalDist"))
		{
			Integer value = mapName.get(strCurrent);
			if(value!=null)
				ret=source.get(value.intValue());
			else
				ret=0.0;
		}
		else if(isOperater(strCurrent))
		{
			ret = calculate(strCurrent,dParameter1,dParameter2);
		}
		else
		{
			Integer indexName = mapName.get(strCurrent);
			if(indexName!=null)
				ret=source.get(indexName.intValue());
			else
			{
				// For names not in mapName, "null" passes its first operand through, "e" gives
				// 0.0, and anything else must parse as a number.
				if(strCurrent.equalsIgnoreCase("null"))
					return dParameter1;
				else if(strCurrent.equalsIgnoreCase("e"))
					return 0.0;
				ret=Double.valueOf(strCurrent);	
			}
			
		}
		return ret;
	}
	
	/********************************************************************************/
	public Matrix mysut_wgn(EDBUnit equation,Matrix augMu,Matrix augSigma,double Q,Map<String,Integer> mapName)
	{
		Matrix ret = new Matrix(2);
		Matrix DP = augSigma.diag();
		// Rows that find_index(0.0) picks on the diagonal of augSigma are held fixed: their means
		// go to obs_mu and are copied into every sigma point, while only the rows from find() are
		// spread.
		Matrix oi = DP.find_index(0.0);
		Matrix hi = DP.find();
		
		Matrix obs_mu = null;
		if(!oi.isempty())
		{
			obs_mu = augMu.getMatrix(oi, 0);
			augSigma = augSigma.getMatrix(hi,hi);
			augMu = augMu.getMatrix(hi, 0);
		}
		
		Double alpha = 1.0;
		Double beta = 2.0;
		Double kappa = 0.0;
		Double lambda = 0.0;
		Double gamma = 0.0;
		
		int L = augMu.getRowDimension();
		// With alpha 1 and kappa 0, lambda is 0 and gamma is sqrt(L); for L = 2 this gives 5 sigma
		// points, mean weights [0, .25, .25, .25, .25] and a first covariance weight of 0 + 1 - 1
		// + 2 = 2.
		lambda = (alpha * alpha)*(L + kappa) - L;
		gamma = Math.sqrt(L + lambda);
		
		Matrix S = augSigma.sqr().times(gamma.doubleValue());
		int nsp = 2 * L + 1;               //# of sigma points
		
		Matrix sp = new Matrix(hi,augMu); //sigma point array
		
		for(int i = 1; i < L+1; i++)
		{
			sp.addToColumn(hi, i, augMu.plus(S.getMatrixByRow(i-1)));
			sp.addToColumn(hi, i + L, augMu.minus(S.getMatrixByRow(i-1)));
		}
		
		if(!oi.isempty())
			sp.addToRow(oi, new Matrix(sp.getColumnDimension(),obs_mu));
		
		double tf = lambda / (L + lambda);
		double th = 0.5/(L + lambda);
		
		Matrix wm = new Matrix(1,nsp,th);
		wm.set(0, 0, tf);
		Matrix wc = new Matrix(wm);
		wc.set(0, 0,tf  + (1 - alpha * alpha + beta));
		
		Matrix post_sp = new Matrix(1,nsp);
		for(int k = 0; k < nsp; k++)
			post_sp.set(0, k, substitution(0, equation, sp.getMatrixByRow(k),mapName));
		
		
		Matrix post_mu = wm.times(post_sp.transpose());
		Matrix diff = post_sp.minus(post_mu);
		Matrix diff2 = diff.arrayTimes(diff);
		Matrix P = diff2.times(wc.transpose());
		
		// Row 0 holds the weighted mean of the transformed points, and row 1 holds their weighted
		// squared spread plus the added noise Q.
		ret.set(0, 0, post_mu.get());
		ret.set(1, 0, P.get()+Q);
		return ret;
	}
}
