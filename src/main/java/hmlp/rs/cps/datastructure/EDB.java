package hmlp.rs.cps.datastructure;

/**
 * The compiler's data store: a tree of EDBUnits under ROOT.
 */
public class EDB
{
	EDBUnit root = new EDBUnit("ROOT");

	// The path starts with ROOT, e.g. "ROOT.NODES.A.BEL".
	public EDBUnit get(String path)
	{
		int dot = path.indexOf('.');
		String first = (dot < 0) ? path : path.substring(0, dot);
		if(!first.equals(root.getName()))
			return null;
		return (dot < 0) ? root : root.get(path.substring(dot + 1));
	}

	public void print(String path)
	{
		EDBUnit u = get(path);
		if(u != null)
			u.print("");
	}
}
