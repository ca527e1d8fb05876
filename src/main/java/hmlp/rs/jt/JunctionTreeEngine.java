/*
 * Builds a hybrid Bayesian network of discrete and continuous nodes from the EDB units under
 * ROOT.ENGINES.JT.NODES and compiles it. run makes four passes in a fixed order. It first creates
 * every node with its states, then adds an edge from each listed parent. Next it fills discrete
 * tables from CPT trees and continuous Gaussians from equations while entering evidence. Last, it
 * recomputes with an unscented transform the moments of each continuous node whose equation isn't
 * linear. Edges must exist before tables are sized and parent lists refreshed, and evidence must
 * be set before the nonlinear pass reads it.
 */
package hmlp.rs.jt;

import hmlp.rs.cps.DiscreteNodesCombination;
import hmlp.rs.cps.Jama.Matrix;
import hmlp.rs.cps.TempMathFunctions;
import hmlp.rs.cps.datastructure.EDB;
import hmlp.rs.cps.datastructure.EDBUnit;
import hmlp.rs.engine.Engine;
import hmlp.rs.jt.prs.Edge;
import hmlp.rs.jt.prs.INode;
import hmlp.rs.jt.prs.Node;
import hmlp.rs.jt.prs.bn.ITabledVariable;
import hmlp.rs.jt.prs.bn.PotentialTable;
import hmlp.rs.jt.prs.bn.ProbabilisticNetwork;
import hmlp.rs.jt.prs.bn.ProbabilisticNode;
import hmlp.rs.jt.prs.exception.InvalidParentException;
import hmlp.rs.jt.prs.hybridbn.CNNormalDistribution;
import hmlp.rs.jt.prs.hybridbn.ContinuousNode;
import hmlp.rs.jt.util.ArrayMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class JunctionTreeEngine extends Engine
{
	
	/********************************************************************************/
	public JunctionTreeEngine(EDB e)
	{
		super(e,"JT");
	}
	
	
	/********************************************************************************/
	public int getStateIndexFromBN(Node node,String stateName)
	{
		// Linear search by state name; returns -1 when the node has no such state.
		for(int i=0;i<node.getStatesSize();i++)
		{
			String stateAt=(String) node.getStateAt(i);
			if(stateName.equals(stateAt))
			{
				return i;
			}
			
		}
		return -1;
	}
	/********************************************************************************/
	public void AddNewStatesToBNNode(Node cNode,ArrayMap<Object,Integer> stateIndexMap, int stateIndex,EDBUnit nextNode)
	{
		// Walks the STATES list through getNext, appending each state and mapping its name to
		// consecutive indexes; for a list A, B, C after the header, A gets 0 in createUDBfromSDB
		// and B and C get 1 and 2 here.
		if(nextNode==null)return;
		cNode.appendState(nextNode.getName());
		
		stateIndexMap.put(nextNode.getName(),stateIndex++);
		
		AddNewStatesToBNNode(cNode,stateIndexMap,stateIndex,nextNode.getNext());
			
	}
	/********************************************************************************/
	public void AddNewStatesValueToBNNode(EDBUnit lastCPT,int[] coord,ArrayMap<Object,Integer> stateIndexMap, PotentialTable auxTab)
	{
		// Descends the CPT tree, where each ISA child names a parent variable in its data and that
		// parent's state in its name, and fixes that parent's coordinate. A unit with no ISA
		// children is a leaf whose getNext list holds this node's own probabilities.
		EDBUnit lastCPTISA = lastCPT.getRel("ISA");
		if(lastCPTISA==null||lastCPTISA.map.size()==0)
		{
			AddNewStateValueToSNode(lastCPT.getNext(),coord,stateIndexMap,auxTab);
			return;
		}
		
		for(String variableName : lastCPTISA.map.keySet())
		{
			EDBUnit variableUnit = lastCPTISA.map.get(variableName);
			int variableIndex = auxTab.indexOfVariable(variableUnit.getData());
			
			
			Node n = auxTab.getVariableAt(variableIndex);
			
			
			coord[variableIndex] = getStateIndexFromBN(n,variableUnit.getName());
			
			
			
			AddNewStatesValueToBNNode(variableUnit,coord,stateIndexMap,auxTab);
		}
	}
	
	/********************************************************************************/
	public void AddNewStateValueToSNode(EDBUnit state,int[] coord,ArrayMap<Object,Integer> stateIndexMap, PotentialTable auxTab)
	{
		if(state==null)return ;
		// coord[0] is this node's own state, because createUDBfromSDB adds the node as the first
		// variable of its table; with a parent at table position 1 in its state of index 1, a list
		// x1 0.3, x2 0.7 writes 0.3 at [0,1] and 0.7 at [1,1], as floats.
		coord[0] = stateIndexMap.get(state.getName());
		
		Double value = Double.valueOf(state.getData());
		auxTab.setValue(coord,value.floatValue());
		
		AddNewStateValueToSNode(state.getNext(),coord,stateIndexMap,auxTab);
	}
	
	
	
	/********************************************************************************/
	public void createUDBfromSDB(ProbabilisticNetwork rede,EDBUnit sNode)
	{
		
		EDBUnit states= sNode.get("STATES");
		String type = sNode.get("INFO.TYPE").getData();
		
		
		//create udb node
		Node uNode = null;
		
		//if discrete
		if(type.equalsIgnoreCase("Discrete"))
		{
			uNode = new ProbabilisticNode();
			uNode.setName(sNode.getName());
			uNode.setDescription(sNode.getName());
			
			((ProbabilisticNode)uNode).removeAllStates();
			
			ArrayMap<Object,Integer> stateIndexMap = new ArrayMap<Object, Integer>();
			
			//add states
			int c=0;
			// The STATES unit is a header whose next unit is the first state, so at least one
			// state must be listed.
			EDBUnit stateFirst = states.getNext();
			uNode.appendState(stateFirst.getName());
			
			stateIndexMap.put(stateFirst.getName(), c++);
			
			AddNewStatesToBNNode(uNode,stateIndexMap,c,stateFirst.getNext());
			
		}
		else if(type.equalsIgnoreCase("Continuous"))//continuous
		{
			uNode = new ContinuousNode();
			uNode.setName(sNode.getName());
			uNode.setDescription(sNode.getName());
			
		}
		
		
		if( uNode instanceof ITabledVariable )
		{
			PotentialTable potTable= ((ITabledVariable)uNode).getPotentialTable();
			potTable.addVariable(uNode);
		}
		
		rede.addNode(uNode);
	}
	
	/********************************************************************************/
	public void getProbFromEquation(EDBUnit cpt, EDBUnit eqList,CNNormalDistribution normalDistribution)
	{
		//loop trough discrete nodes
		ArrayList <DiscreteNodesCombination> listDiscreteNodeCombination = new ArrayList <DiscreteNodesCombination>();
		// Each combination returned gets its own equation stored at successive function indexes 0,
		// 1, 2 and so on; with no combinations the whole equation fills index 0.
		get_DiscreteNode_combination(cpt,listDiscreteNodeCombination,eqList);
		
		int functionIndex=0;
		if(listDiscreteNodeCombination.size()>0)
		{
			
			for(DiscreteNodesCombination dc : listDiscreteNodeCombination)
			{
				getMeanAndSTD(0, dc.getEquation(), normalDistribution, functionIndex);
				functionIndex++;
			}
			
			return;
		}
		
		
		getMeanAndSTD(0,eqList,normalDistribution,functionIndex);
	}
	/********************************************************************************/
	public void udpateEvStateFromEquation(EDBUnit cpt, EDBUnit eq,CNNormalDistribution normalDistribution)
	{
		// Builds a diagonal Gaussian over the continuous parents plus one last slot for the noise
		// term. A parent with evidence is fixed at that value with variance 0; otherwise it
		// contributes its function-0 mean and variance. Off-diagonal entries stay 0, so the
		// parents are treated as uncorrelated.
		int con_paprentSize = normalDistribution.getContinuousParentList().size();
		Matrix Sigma = new Matrix(con_paprentSize+1,con_paprentSize+1);
		Matrix Mu = new Matrix(con_paprentSize+1);
		
		int i=0;
		Map<String,Integer> mapName = new HashMap<String,Integer>();
		for(Node node : normalDistribution.getContinuousParentList())
		{

			ContinuousNode parNode = (ContinuousNode) node;
			CNNormalDistribution parentDistribution = parNode.getCnNormalDistribution();
			mapName.put(node.getName(), i);
			Double pMean = parentDistribution.getMean(0);
			Double pVariance = parentDistribution.getVariance(0);
			
			Double evidence = parNode.getEvidence();
			if(evidence!=null)
			{
				pMean = evidence;
				pVariance = 0.0;
			}
			
			Mu.set(i, 0, pMean);
			Sigma.set(i, i, pVariance);
			i++;
		}
		mapName.put("NormalDist", i);
		// The last entry is the NormalDist noise term as the equation gives it.
		Mu.set(i, 0, normalDistribution.getMean(0));
		Sigma.set(i, i, normalDistribution.getVariance(0));
		
		
		// The noise term's variance already enters through the last slot of Sigma, and Q is passed
		// as 0.0.
		Matrix mat = mysut_wgn(eq,Mu,Sigma,0.0,mapName);
		normalDistribution.setMean(mat.get(0), 0);
		normalDistribution.setVariance(mat.get(1), 0);
		// These are the node's own moments now, so its parents no longer add to its mean.
		for(int k=0;k<con_paprentSize;k++)
			normalDistribution.setWeightAt(k, 0.0, 0);
	}
	
	/********************************************************************************/
	// Linear: sums of terms, each a parent, a number or a number times a parent. Other equations
	// (Log, Root, Exp, Power, /, a product of parents) are linearised by udpateEvStateFromEquation.
	public boolean isLinear(EDBUnit eq)
	{
		String s = eq.getData();
		EDBUnit ISA = eq.getRel("ISA");
		// For example, 3*X and X+Y-2 are linear, while X*Y is not because the first operand of *
		// isn't a number, and X/2 is not.
		if(isOperater(s) && !s.equals("+") && !s.equals("-") && !(s.equals("*") && TempMathFunctions.isNum(ISA.map.get("1").getData())))
			return false;
		if(ISA!=null)
			for(EDBUnit child : ISA.map.values())
				if(!isLinear(child))
					return false;
		return true;
	}
	

	
	/********************************************************************************/
	public Double getMeanAndSTD(int curIndex, EDBUnit eq,CNNormalDistribution normalDistribution,int functionIndex)
	{
		// Visits the tree post-order, so a product has already set its weight by the time an
		// enclosing minus negates it: for 5 - 2*X the * sets X's weight to 2 and the - turns it
		// into -2. Numbers return their value and every other node returns NaN, so a coefficient
		// must be a literal operand of its *.
		Double ret = Double.NaN;
		Double dParameter1 = Double.NaN;
		Double dParameter2 = Double.NaN;
		int i=0;
		EDBUnit ISA = eq.getRel("ISA");
		
		if(ISA!=null){
			for(String childName : ISA.getMap().keySet())
			{
				
				EDBUnit child = ISA.map.get(childName);
				
				if(i==0 ){
					dParameter1 = getMeanAndSTD(i,child,normalDistribution, functionIndex);
				}
				else{
					dParameter2 = getMeanAndSTD(i,child,normalDistribution, functionIndex);
				}
				i++;
			}
		}
		
		String strCurrent = eq.getData();
		
		if(strCurrent.equalsIgnoreCase("*")){
			// multiplying the coeficients: 
			
					//dParameter1 should be the coefficient
					
					if (dParameter1.isNaN()) dParameter1=1.0; // in case of the coeficient is 1: e.g. X0*X1
					// A product without a numeric coefficient, such as X0*X1, gets weight 1. The weight
					// belongs to the parent named by the second operand.
					int k = getContinuousParentIndex(normalDistribution, ISA.map.get("2").getData());
					if(k>=0)
						normalDistribution.setWeightAt(k, dParameter1, functionIndex);
		}
		else if (strCurrent.equals("-")){
			// The term after a minus (the only one of a unary minus) enters with its weight negated.
			EDBUnit term = ISA.map.get(ISA.map.containsKey("2") ? "2" : "1");
			int k = getContinuousParentIndex(normalDistribution, term.getData().equals("*") ? term.get("2").getData() : term.getData());
			if(k>=0)
				normalDistribution.setWeightAt(k, -normalDistribution.getWeightAt(k, functionIndex), functionIndex);
		}
	
		else if (strCurrent.equalsIgnoreCase("NormalDist")){
			
			// NormalDist takes its first operand as the mean and its second as the variance for
			// this function index, so NormalDist(0, 1) gives mean 0 and variance 1; operands that
			// aren't numeric literals arrive as NaN.
			normalDistribution.setMean(dParameter1,functionIndex);
			normalDistribution.setVariance(dParameter2,functionIndex);		
		}
		else if (TempMathFunctions.isNum(strCurrent)){
				ret = Double.valueOf(strCurrent);
			}
		return ret;
	}
	
	/********************************************************************************/
	// The position of the continuous parent of this name, -1 if there is none.
	public int getContinuousParentIndex(CNNormalDistribution normalDistribution,String name)
	{
		for(int k=0;k<normalDistribution.getContinuousParentList().size();k++)
			if(normalDistribution.getContinuousParentList().get(k).getName().equals(name))
				return k;
		return -1;
	}
	
	/********************************************************************************/
	public void setStatesOfUDB(ProbabilisticNetwork rede,EDBUnit sNode)
	{
		EDBUnit cpt= sNode.get("CPT");
		EDBUnit eq= sNode.get("EQUATION");
		String type = sNode.get("INFO.TYPE").getData();
		
		Node uNode=rede.getNode(sNode.getName());
		
		uNode.eq=eq;// put equation on continuous node, FUTURE WORK
		
		//if discrete
		if(type.equalsIgnoreCase("Discrete"))
		{
			
			
			ArrayMap<Object,Integer> stateIndexMap = new ArrayMap<Object, Integer>();
			//add discrete values of states....
			
			for (int i=0;i<uNode.getStatesSize();i++)
			{
				stateIndexMap.put((String)uNode.getStateAt(i),i);
				
				
			}
			PotentialTable auxTab=null;
			if( uNode instanceof ITabledVariable )
			{
				auxTab = ((ITabledVariable)uNode).getPotentialTable();
			}
			// The table size is the node's state count times that of each parent; 3 states with
			// parents of 2 and 4 states give 24 entries, all zeroed before the CPT values are
			// written.
			int curStateSize = uNode.getStatesSize();
			for(INode parent : uNode.getParentNodes())
				curStateSize*=parent.getStatesSize();
			
			
			for (int i = 0; i < curStateSize; i++)
			{
				auxTab.addValueAt(i, 0.0f);
			}
			auxTab.setTableSize(curStateSize);
			
			// One coordinate per table variable: the node's own state at position 0 and one
			// position for each parent.
			int[] coord = new int[uNode.getParentNodes().size()+1];
			
			AddNewStatesValueToBNNode(cpt,coord,stateIndexMap,auxTab);

		}
		else if(type.equalsIgnoreCase("Continuous"))//continuous
		{
			CNNormalDistribution normalDistribution = ((ContinuousNode) uNode).getCnNormalDistribution();
			// The parent list is refreshed after run's second pass has created every edge, and
			// only then does the equation set weights by parent position.
			normalDistribution.refreshParents();
			getProbFromEquation(cpt,eq,normalDistribution);
			
		}
		
		
	}
	
	/**
	 * Only continuous nodes that isLinear rejects are changed; linear ones keep the weights set by
	 * getProbFromEquation, and discrete nodes are left as they are. Nodes are visited in ISA key
	 * order, so a parent's moments read here are already updated only if that parent came earlier.
	 */
	public void updateEvStates(ProbabilisticNetwork rede,EDBUnit sNode)
	{
		EDBUnit cpt= sNode.get("CPT");
		EDBUnit eq= sNode.get("EQUATION");
		String type = sNode.get("INFO.TYPE").getData();
		
		Node uNode=rede.getNode(sNode.getName());
		
		uNode.eq=eq;// put equation on continuous node, FUTURE WORK
		
		//if discrete
		if(type.equalsIgnoreCase("Discrete"))
		{

		}
		else if(type.equalsIgnoreCase("Continuous") && !isLinear(eq))//continuous, nonlinear
		{
			CNNormalDistribution normalDistribution = ((ContinuousNode) uNode).getCnNormalDistribution();
			udpateEvStateFromEquation(cpt,eq,normalDistribution);
		}
		
		
	}
	
	/********************************************************************************/
	public void createEdge(ProbabilisticNetwork rede,Node uNodeSrs,Node uNodeDes)
	{
		Edge edge = new Edge(uNodeSrs,uNodeDes);
		try {
			// An InvalidParentException is printed and building continues with the next parent.
			rede.addEdge(edge);
		} catch (InvalidParentException e) {
			e.printStackTrace();
		}
	}
	
	public void createEdgeOfUDB(ProbabilisticNetwork rede,EDBUnit node,EDBUnit nextParent)
	{
		// Walks the PARENTS list through getNext, adding an edge from each named parent to this
		// node; rede.getNode resolves both by name, so every parent must have been created in
		// run's first pass.
		if(nextParent==null)return ;
		
		Node uNodeDes = rede.getNode(node.getName());
		
		
		Node uNodeSrs = rede.getNode(nextParent.getName());
		createEdge(rede,uNodeSrs,uNodeDes);
		
		createEdgeOfUDB(rede,node,nextParent.getNext());
		
	}
	
	/********************************************************************************/
	public void run(String strArg)
	{

		ProbabilisticNetwork rede=new ProbabilisticNetwork("Network Name",edb);
		EDBUnit nodes=edb.get("ROOT.ENGINES"+"."+"JT"+"."+"NODES");
		EDBUnit ISA = nodes.getRel("ISA");
		
		for(String nodeName : ISA.getMap().keySet())
		{
			EDBUnit node = ISA.map.get(nodeName);
			createUDBfromSDB(rede,node);
		}
		
		for(String nodeName : ISA.getMap().keySet())
		{
			EDBUnit node = ISA.map.get(nodeName);
			EDBUnit parents= node.get("PARENTS");
			createEdgeOfUDB(rede,node,parents.getNext());
		}
		
		
		// Evidence is entered right after each node's table or distribution is set. Discrete
		// evidence goes by the state that getState finds for the EVIDENCE data, and continuous
		// evidence is passed as a double.
		for(String nodeName : ISA.getMap().keySet())
		{
			EDBUnit node = ISA.map.get(nodeName);
			EDBUnit type = node.get("INFO.TYPE");
			EDBUnit evidence = node.get("EVIDENCE");
			
			//get the node by name
			Node uNode=rede.getNode(nodeName);
			//add the SDB states to the uNode
			setStatesOfUDB(rede,node);
			
			//add the SDB states EVIDENCE to the uNode
			if(evidence!=null)
			{
				//put evidence
				
				
				if(type.getData().equalsIgnoreCase("Discrete"))
				{
					rede.setDescreteEvidence((ProbabilisticNode)uNode, uNode.getState(evidence.getData()));
				}
				else if(type.getData().equalsIgnoreCase("Continuous"))
				{
					rede.setContinuousEvidence((ContinuousNode)uNode, evidence.getDataByDouble());
				}
			}
		}
		for(String nodeName : ISA.getMap().keySet())
		{
			EDBUnit node = ISA.map.get(nodeName);
			updateEvStates(rede,node);
		}
		
		// Results are shown only when compile succeeds; otherwise the exception is printed.
		try {
			rede.compile();
			this.showResults();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

}
