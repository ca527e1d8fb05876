package hmlp.rs.cps.datastructure;

import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * One unit of the EDB tree. Children hang under the relation "ISA"; items of a header unit
 * (STATES, PARENTS, CHILDREN, a discrete BEL, a CPT leaf level) form its next chain.
 */
public class EDBUnit
{
	static Logger logger = Logger.getLogger(EDBUnit.class);

	String name;
	String data;
	EDBUnit parent = null;
	EDBUnit next = null;
	Map<String,EDBUnit> rels = new LinkedHashMap<String,EDBUnit>();
	public Map<String,EDBUnit> map = new LinkedHashMap<String,EDBUnit>();

	/*************************************************************************************************/
	public EDBUnit(String name)
	{
		this(name, null);
	}

	public EDBUnit(String name, String data)
	{
		this.name = name;
		this.data = data;
	}

	/*************************************************************************************************/
	public String getName()
	{
		return name;
	}

	// A unit given no data reads as "null".
	public String getData()
	{
		return String.valueOf(data);
	}

	public void setData(String data)
	{
		this.data = data;
	}

	public Double getDataByDouble()
	{
		return Double.valueOf(data);
	}

	// MU and SIGMA units hold one number.
	public Double getMatrixData()
	{
		return Double.valueOf(data);
	}

	public EDBUnit getParent()
	{
		return parent;
	}

	public Map<String,EDBUnit> getMap()
	{
		return map;
	}

	/*************************************************************************************************/
	public EDBUnit getRel(String relName)
	{
		return rels.get(relName);
	}

	// Adds (or replaces) the ISA child of this name.
	public EDBUnit create(String childName, String childData)
	{
		EDBUnit ISA = rels.get("ISA");
		if(ISA == null)
		{
			ISA = new EDBUnit("ISA");
			ISA.parent = this;
			rels.put("ISA", ISA);
		}
		EDBUnit child = new EDBUnit(childName, childData);
		child.parent = ISA;
		ISA.map.put(childName, child);
		return child;
	}

	// Adds (or replaces) an ISA child by an existing unit, e.g. a copy of another subtree.
	public EDBUnit add(EDBUnit child)
	{
		create(child.name, null);
		child.parent = getRel("ISA");
		child.parent.map.put(child.name, child);
		return child;
	}

	/*************************************************************************************************/
	public EDBUnit getNext()
	{
		return next;
	}

	public EDBUnit getNext(String itemName)
	{
		for(EDBUnit u = next; u != null; u = u.next)
			if(u.name.equals(itemName))
				return u;
		return null;
	}

	public int getNextSize()
	{
		int size = 0;
		for(EDBUnit u = next; u != null; u = u.next)
			size++;
		return size;
	}

	// Appends an item at the end of this header's chain, or sets the data of the item already there.
	public EDBUnit addNext(String itemName, String itemData)
	{
		EDBUnit last = this;
		for(EDBUnit u = next; u != null; u = u.next)
		{
			if(u.name.equals(itemName))
			{
				u.data = itemData;
				return u;
			}
			last = u;
		}
		last.next = new EDBUnit(itemName, itemData);
		last.next.parent = this;
		return last.next;
	}

	/*************************************************************************************************/
	// Each step looks among the ISA children first, then along the next chain.
	public EDBUnit get(String path)
	{
		EDBUnit cur = this;
		for(String step : path.split("\\."))
		{
			EDBUnit ISA = cur.rels.get("ISA");
			EDBUnit found = (ISA == null) ? null : ISA.map.get(step);
			if(found == null)
				found = cur.getNext(step);
			if(found == null)
				return null;
			cur = found;
		}
		return cur;
	}

	public EDBUnit getCopied(String path)
	{
		EDBUnit u = get(path);
		return (u == null) ? null : u.copy();
	}

	public EDBUnit copy()
	{
		EDBUnit c = new EDBUnit(name, data);
		for(Map.Entry<String,EDBUnit> e : rels.entrySet())
		{
			EDBUnit rel = new EDBUnit(e.getKey(), e.getValue().data);
			rel.parent = c;
			for(EDBUnit child : e.getValue().map.values())
			{
				EDBUnit cc = child.copy();
				cc.parent = rel;
				rel.map.put(cc.name, cc);
			}
			c.rels.put(e.getKey(), rel);
		}
		for(EDBUnit u = next; u != null; u = u.next)
			c.addNext(u.name, u.data);
		return c;
	}

	/*************************************************************************************************/
	public void print(String indent)
	{
		StringBuilder line = new StringBuilder(indent + name + " : " + getData());
		for(EDBUnit u = next; u != null; u = u.next)
			line.append("  [" + u.name + " : " + u.getData() + "]");
		logger.debug(line.toString());
		EDBUnit ISA = rels.get("ISA");
		if(ISA != null)
			for(EDBUnit child : ISA.map.values())
				child.print(indent + "    ");
	}
}
