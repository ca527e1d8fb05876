package hmlp.rs.cps.TempMath;

/**
 * Kullback-Leibler divergence terms.
 */
public class KL_Divergence
{
	// The term p ln(p/q) of two discrete distributions; 0 where p is 0.
	public double get(double p, double q)
	{
		if(p == 0.0)
			return 0.0;
		return p * Math.log(p / q);
	}

	// KL( a N(mu1, sigma1) || b N(mu2, sigma2) ) for two Gaussians given by their variances,
	// a and b being their total masses (the generalised divergence of unnormalised densities:
	// a KL(N1||N2) + a ln(a/b) - a + b, which is the usual KL for a = b = 1).
	public double get(double sigma1, double sigma2, double mu1, double mu2, double a, double b)
	{
		double kl = 0.5 * (Math.log(sigma2 / sigma1) + (sigma1 + (mu1 - mu2) * (mu1 - mu2)) / sigma2 - 1.0);
		return a * kl + a * Math.log(a / b) - a + b;
	}
}
