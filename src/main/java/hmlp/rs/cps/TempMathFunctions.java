/*
 * Tests whether a string parses as a double, using Double.parseDouble.
 */
package hmlp.rs.cps;

public class TempMathFunctions
{
	public static boolean isNum(String str)
	{
		try
		{
			Double.parseDouble(str);
			return true;
		}
		catch(NumberFormatException e)
		{
			return false;
		}
	}
}
