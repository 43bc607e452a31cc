package unnamed;

import java.util.List;

import Jama.Matrix;

/**
 * A surface fitted to points by least squares (Gauss-Newton with Levenberg-Marquardt damping): the subclass
 * gives the distance of a point to the surface and its partial derivatives by the coefficients; the fit keeps
 * the coefficients and the RMS of the residuals.
 */
public abstract class ClippedSolid {
	private static final int MAX_ITERATIONS = 100;
	private static final double STOP_CHANGE = 1e-10;

	/** the coefficients of the surface */
	protected double[] coefficients;
	/** fixed values of the surface the fit does not change (none by default) */
	protected double[] settings = new double[0];
	/** the RMS of the residuals of the last fit */
	protected double residual = Double.NaN;

	/** Makes room for the coefficients. */
	protected void allocate(int count) {
		coefficients = new double[count];
	}

	public abstract int getMaxPoints();

	public abstract int getParameterCount();

	/** The signed distance of the point to the surface, given its distance to the centre. */
	public abstract double residualWithRadius(double x, double y, double z, double[] d, double[] s, double radius);

	/** The distance of the point to the centre of the surface. */
	public abstract double distanceToCenter(double x, double y, double z, double[] d, double[] s);

	/** The partial derivative of the residual by the coefficient. */
	public abstract double partialDerivative(int index, double x, double y, double z, double[] d, double[] s,
			double radius);

	public double[] getCoefficients() {
		return coefficients;
	}

	public void setCoefficients(double[] values) {
		coefficients = values.clone();
	}

	/** The RMS of the residuals of the last fit (NaN before a fit). */
	public double getResidual() {
		return residual;
	}

	/** How well the surface fits: the RMS of the residuals, lower is better. */
	public double getScore() {
		return residual;
	}

	private double residualOf(Candidate p, double[] d) {
		double r = distanceToCenter(p.x, p.y, p.z, d, settings);
		return residualWithRadius(p.x, p.y, p.z, d, settings, r);
	}

	private double sumOfSquares(List<Candidate> points, short[] weights, double[] d) {
		double sum = 0;
		for (int i = 0; i < points.size(); i++) {
			double w = weights == null ? 1 : weights[i];
			double r = residualOf(points.get(i), d);
			sum += w * r * r;
		}
		return sum;
	}

	/** Fits the surface to the points from the current coefficients. */
	public boolean fitSamples(List<Candidate> points, short[] weights) {
		return fitWeighted(points, weights, null);
	}

	/**
	 * Fits the surface to the points from the current coefficients, each point weighted (null: all 1, 0 leaves
	 * a point out), and gives each point's residual.
	 *
	 * @return whether the fit converged to finite coefficients
	 */
	public boolean fitWeighted(List<Candidate> points, short[] weights, double[] residuals) {
		int n = getParameterCount();
		if (points == null || coefficients == null || points.size() < n) {
			return false;
		}
		double[] d = coefficients.clone();
		double lambda = 1e-3;
		double cost = sumOfSquares(points, weights, d);
		for (int iteration = 0; iteration < MAX_ITERATIONS && cost > 0; iteration++) {
			Matrix jtj = new Matrix(n, n);
			Matrix jtr = new Matrix(n, 1);
			for (int i = 0; i < points.size(); i++) {
				double w = weights == null ? 1 : weights[i];
				if (w == 0) {
					continue;
				}
				Candidate p = points.get(i);
				double radius = distanceToCenter(p.x, p.y, p.z, d, settings);
				double r = residualWithRadius(p.x, p.y, p.z, d, settings, radius);
				double[] row = new double[n];
				for (int k = 0; k < n; k++) {
					row[k] = partialDerivative(k, p.x, p.y, p.z, d, settings, radius);
				}
				for (int a = 0; a < n; a++) {
					jtr.set(a, 0, jtr.get(a, 0) + w * row[a] * r);
					for (int b = 0; b < n; b++) {
						jtj.set(a, b, jtj.get(a, b) + w * row[a] * row[b]);
					}
				}
			}
			boolean improved = false;
			while (!improved && lambda < 1e12) {
				Matrix damped = jtj.copy();
				for (int k = 0; k < n; k++) {
					damped.set(k, k, damped.get(k, k) * (1 + lambda) + 1e-12);
				}
				double[] next = d.clone();
				try {
					Matrix step = damped.solve(jtr);
					for (int k = 0; k < n; k++) {
						next[k] -= step.get(k, 0);
					}
				} catch (RuntimeException singular) {
					lambda *= 10;
					continue;
				}
				double nextCost = sumOfSquares(points, weights, next);
				if (nextCost <= cost) {
					double change = cost - nextCost;
					d = next;
					cost = nextCost;
					lambda = Math.max(lambda / 10, 1e-12);
					improved = true;
					if (change <= STOP_CHANGE * (1 + cost)) {
						iteration = MAX_ITERATIONS;
					}
				} else {
					lambda *= 10;
				}
			}
			if (!improved) {
				break;
			}
		}
		for (double value : d) {
			if (!Double.isFinite(value)) {
				return false;
			}
		}
		coefficients = d;
		double total = 0;
		int used = 0;
		for (int i = 0; i < points.size(); i++) {
			double r = residualOf(points.get(i), d);
			if (residuals != null && i < residuals.length) {
				residuals[i] = r;
			}
			if (weights == null || weights[i] != 0) {
				total += r * r;
				used++;
			}
		}
		residual = used == 0 ? Double.NaN : Math.sqrt(total / used);
		return true;
	}

	/**
	 * Gathers the points of the nodes (with recurse, of the nodes below them too) that every include entry
	 * accepts and no exclude entry accepts, at most limit of them (0: getMaxPoints()), and fits the surface to
	 * them from the current coefficients. An entry is a Predicate of Candidate or a shape (Output, its inside).
	 * @return whether the fit succeeded
	 */
	public boolean build(List<? extends Node3> nodes, List<?> include, List<?> exclude, boolean recurse, int mode,
			Project2 project, java.util.Map<?, ?> aside, int limit) {
		List<Candidate> all = new java.util.ArrayList<>();
		if (nodes != null)
			for (Node3 node : nodes)
				node.collect(all, recurse);
		int most = limit > 0 ? Math.min(limit, getMaxPoints()) : getMaxPoints();
		List<Candidate> kept = new java.util.ArrayList<>();
		for (Candidate p : all) {
			if (kept.size() >= most)
				break;
			boolean in = true;
			if (include != null)
				for (Object entry : include)
					in &= accepts(entry, p);
			if (in && exclude != null)
				for (Object entry : exclude)
					in &= entry instanceof AbstractTool ? accepts(entry, p) : !accepts(entry, p);
			if (in)
				kept.add(p);
		}
		return fitWeighted(kept, null, null);
	}

	@SuppressWarnings("unchecked")
	private static boolean accepts(Object entry, Candidate p) {
		if (entry instanceof java.util.function.Predicate)
			return ((java.util.function.Predicate<Candidate>) entry).test(p);
		if (entry instanceof AbstractTool) {
			// a setting says itself what it takes: an excluding one takes what lies outside its shape
			java.util.function.Predicate<Candidate> test = ((AbstractTool) entry).getPredicate();
			return test == null || test.test(p);
		}
		if (entry instanceof Output)
			return ((Output) entry).isInside(p.x, p.y, p.z);
		return true;
	}

	// the same members under the names the cylinder fit (ShapeFitter) calls them by

	public double[] getParams() {
		return getCoefficients();
	}

	public void setParams(double[] values) {
		setCoefficients(values);
	}

	public double getError() {
		return getResidual();
	}

	public boolean fit(List<Candidate> points, short[] weights) {
		return fitSamples(points, weights);
	}

	public boolean fitWithResiduals(List<Candidate> points, short[] weights, double[] residuals) {
		return fitWeighted(points, weights, residuals);
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder();
		if (coefficients != null) {
			for (double value : coefficients) {
				text.append(value).append(' ');
			}
		}
		return text.append(residual).toString();
	}
}
