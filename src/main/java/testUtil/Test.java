package testUtil;

/**
 * Base of the test programs: check compares a belief with its expected figure.
 */
public class Test
{
	// value is the String from getData() or a Double.
	public void check(Object value, double expected)
	{
		double v = Double.parseDouble(String.valueOf(value));
		if(!(Math.abs(v - expected) <= 1e-4 * Math.abs(expected) + 1e-6))
			throw new AssertionError("got " + v + ", expected " + expected);
	}

	public void test_final()
	{
	}

	public void test_All()
	{
	}
}
