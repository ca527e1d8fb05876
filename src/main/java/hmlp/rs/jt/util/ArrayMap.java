package hmlp.rs.jt.util;

import java.util.LinkedHashMap;

/**
 * A map that keeps its keys in insertion order.
 */
public class ArrayMap<K,V> extends LinkedHashMap<K,V>
{
	private static final long serialVersionUID = 1L;
}
