package hmlp.rs.jt.prs.bn;

import hmlp.rs.jt.prs.Node;

import java.util.ArrayList;
import java.util.List;

/**
 * A table of float values over discrete variables. The first variable added varies fastest: the
 * cell of coordinates c is sum c[k] * (product of the state counts of the variables before k).
 */
public class PotentialTable implements Cloneable
{
	public static final int PRODUCT_OPERATOR = 0;

	List<Node> variables = new ArrayList<Node>();
	List<Float> values = new ArrayList<Float>();

	/********************************************************************************/
	public void addVariable(Node node)
	{
		variables.add(node);
	}

	public int indexOfVariable(String name)
	{
		for(int i = 0; i < variables.size(); i++)
			if(variables.get(i).getName().equals(name))
				return i;
		return -1;
	}

	public Node getVariableAt(int index)
	{
		return variables.get(index);
	}

	/********************************************************************************/
	public void addValueAt(int index, float value)
	{
		values.add(index, value);
	}

	// Cuts the table to size cells, or pads it with zeros.
	public void setTableSize(int size)
	{
		while(values.size() > size)
			values.remove(values.size() - 1);
		while(values.size() < size)
			values.add(0.0f);
	}

	public void setValue(int[] coord, float value)
	{
		values.set(getLinearCoord(coord), value);
	}

	public float getValue(int[] coord)
	{
		return values.get(getLinearCoord(coord));
	}

	int getLinearCoord(int[] coord)
	{
		int index = 0;
		int stride = 1;
		for(int k = 0; k < variables.size(); k++)
		{
			index += coord[k] * stride;
			stride *= variables.get(k).getStatesSize();
		}
		return index;
	}

	/********************************************************************************/
	// Combines tab into this table cell by cell: the product for PRODUCT_OPERATOR, else the sum.
	// Both tables must have the same variables in the same order.
	public void directOpTab(PotentialTable tab, int operator)
	{
		for(int i = 0; i < values.size(); i++)
		{
			float a = values.get(i);
			float b = tab.values.get(i);
			values.set(i, (operator == PRODUCT_OPERATOR) ? a * b : a + b);
		}
	}

	// A copy with its own cells; the variables are shared.
	public Object clone()
	{
		PotentialTable copy = new PotentialTable();
		copy.variables.addAll(variables);
		copy.values.addAll(values);
		return copy;
	}
}
