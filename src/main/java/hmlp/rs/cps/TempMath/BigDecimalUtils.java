package hmlp.rs.cps.TempMath;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class BigDecimalUtils
{
	// Each value divided by the sum of all, rounded half up to scale decimal places.
	public List<BigDecimal> normalize(int scale, List<Double> values)
	{
		BigDecimal sum = BigDecimal.ZERO;
		for(Double v : values)
			sum = sum.add(BigDecimal.valueOf(v));
		List<BigDecimal> ret = new ArrayList<BigDecimal>();
		for(Double v : values)
			ret.add(BigDecimal.valueOf(v).divide(sum, scale, RoundingMode.HALF_UP));
		return ret;
	}
}
