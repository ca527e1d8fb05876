package hmlp.rs.cps.dmp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * A weighted sum of Gaussian components (w, m, v), v being a variance. As a pi it is a density;
 * as a lambda it is a likelihood in which v = +inf is a constant term and v = 0 a delta.
 */
class GaussianMixture
{
	ArrayList<double[]> components = new ArrayList<double[]>();

	/*************************************************************************************************/
	static GaussianMixture flat()
	{
		GaussianMixture g = new GaussianMixture();
		g.add(1.0, 0.0, Double.POSITIVE_INFINITY);
		return g;
	}

	/*************************************************************************************************/
	static GaussianMixture delta(double value)
	{
		GaussianMixture g = new GaussianMixture();
		g.add(1.0, value, 0.0);
		return g;
	}

	/*************************************************************************************************/
	void add(double w, double m, double v)
	{
		components.add(new double[]{w, m, v});
	}

	/*************************************************************************************************/
	boolean isFlat()
	{
		for(double[] c : components)
			if(c[2] != Double.POSITIVE_INFINITY)
				return false;
		return true;
	}

	/*************************************************************************************************/
	// Every pair of components. With overlap (pi x lambda) a pair is weighed by N(m1; m2, v1+v2);
	// without it (lambda x lambda) by w1 w2 alone. A component of infinite variance is the identity.
	// The weights are built as logarithms and the largest is scaled to 1, so that far apart
	// factors do not underflow: a product is only normalised or read through its moments.
	GaussianMixture times(GaussianMixture other, boolean overlap)
	{
		GaussianMixture g = new GaussianMixture();
		double max = Double.NEGATIVE_INFINITY;
		for(double[] a : components)
			for(double[] b : other.components)
			{
				double w = Math.log(a[0] * b[0]);
				if(b[2] == Double.POSITIVE_INFINITY)
					g.add(w, a[1], a[2]);
				else if(a[2] == Double.POSITIVE_INFINITY)
					g.add(w, b[1], b[2]);
				else
				{
					double v = a[2] + b[2];
					if(overlap)
						w += -(a[1] - b[1]) * (a[1] - b[1]) / (2 * v) - 0.5 * Math.log(2 * Math.PI * v);
					g.add(w, (a[1] * b[2] + b[1] * a[2]) / v, a[2] * b[2] / v);
				}
				max = Math.max(max, w);
			}
		for(double[] c : g.components)
			c[0] = Math.exp(c[0] - max);
		return g;
	}

	/*************************************************************************************************/
	GaussianMixture normalise()
	{
		double sum = 0.0;
		for(double[] c : components)
			sum += c[0];
		for(double[] c : components)
			c[0] /= sum;
		return this;
	}

	/*************************************************************************************************/
	// The mean and the variance of the mixture.
	double[] moments()
	{
		double sum = 0.0, mean = 0.0, var = 0.0;
		for(double[] c : components)
		{
			sum += c[0];
			mean += c[0] * c[1];
		}
		mean /= sum;
		for(double[] c : components)
			var += c[0] * (c[2] + (c[1] - mean) * (c[1] - mean));
		return new double[]{mean, var / sum};
	}

	/*************************************************************************************************/
	// Above max components (max > 0), all but the max-1 heaviest are merged into one component of
	// the same weight, mean and variance.
	GaussianMixture reduce(int max)
	{
		if(max <= 0 || components.size() <= max)
			return this;
		Collections.sort(components, new Comparator<double[]>()
		{
			public int compare(double[] a, double[] b)
			{
				return Double.compare(b[0], a[0]);
			}
		});
		GaussianMixture rest = new GaussianMixture();
		rest.components.addAll(components.subList(max - 1, components.size()));
		double[] m = rest.moments();
		double w = 0.0;
		for(double[] c : rest.components)
			w += c[0];
		GaussianMixture g = new GaussianMixture();
		g.components.addAll(components.subList(0, max - 1));
		g.add(w, m[0], m[1]);
		return g;
	}

	/*************************************************************************************************/
	static double density(double x, double m, double v)
	{
		return Math.exp(-(x - m) * (x - m) / (2 * v)) / Math.sqrt(2 * Math.PI * v);
	}
}
