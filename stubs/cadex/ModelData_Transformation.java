// Stand-in for the CAD Exchanger SDK (commercial, not served): only the members the program calls.
package cadex;

/** An affine transformation: a 3x4 matrix (rotation/scale columns 0-2, translation column 3). */
public class ModelData_Transformation {
	private final double[][] m = new double[3][4];

	/** The identity. */
	public ModelData_Transformation() {
		m[0][0] = m[1][1] = m[2][2] = 1.0;
	}

	/** A translation. */
	public ModelData_Transformation(ModelData_Vector translation) {
		this();
		m[0][3] = translation.X();
		m[1][3] = translation.Y();
		m[2][3] = translation.Z();
	}

	/** The matrix given row by row. */
	public ModelData_Transformation(double v11, double v12, double v13, double v14,
			double v21, double v22, double v23, double v24,
			double v31, double v32, double v33, double v34) {
		double[] v = {v11, v12, v13, v14, v21, v22, v23, v24, v31, v32, v33, v34};
		for (int i = 0; i < 12; i++) m[i / 4][i % 4] = v[i];
	}

	/** The element at row (0-2) and column (0-3). */
	public double Data(int row, int col) { return m[row][col]; }

	/** The product this * other (other applied first). */
	public ModelData_Transformation Multiplied(ModelData_Transformation other) {
		ModelData_Transformation r = new ModelData_Transformation();
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 4; j++) {
				double s = j == 3 ? m[i][3] : 0.0;
				for (int k = 0; k < 3; k++) s += m[i][k] * other.m[k][j];
				r.m[i][j] = s;
			}
		}
		return r;
	}

	/** Transforms the point held in x[0], y[0], z[0] in place. */
	public void Transform(double[] x, double[] y, double[] z) {
		double px = x[0], py = y[0], pz = z[0];
		x[0] = m[0][0] * px + m[0][1] * py + m[0][2] * pz + m[0][3];
		y[0] = m[1][0] * px + m[1][1] * py + m[1][2] * pz + m[1][3];
		z[0] = m[2][0] * px + m[2][1] * py + m[2][2] * pz + m[2][3];
	}
}
