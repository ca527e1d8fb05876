/*
 * Signals that addEdge refused a continuous parent for a tabled child.
 */
package hmlp.rs.jt.prs.exception;

public class InvalidParentException extends Exception
{
	private static final long serialVersionUID = 1L;
	public InvalidParentException(String message) { super(message); }
}
