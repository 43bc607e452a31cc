package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * What a render or patch export works on: the bodies, the patch mode, the visibility threshold, the cell size of the
 * triangle grid, the field of view; and whether the run was aborted.
 */
public class TraceSettings {
	private final List<Body> bodies = new ArrayList<>();
	private PatchMode patchMode = PatchMode.DEMO_PATCH;
	private float threshold = 0.01f;
	private float cellSize = 0.1f;
	private double fieldOfView = Math.PI / 2;
	private volatile boolean aborted;

	public List<Body> getBodies() {
		return bodies;
	}

	public PatchMode getPatchMode() {
		return patchMode;
	}

	public void setPatchMode(PatchMode patchMode) {
		this.patchMode = patchMode;
	}

	/** The smallest angle (radians) a body must span, seen from the station, to be rendered. */
	public float getThreshold() {
		return threshold;
	}

	public void setThreshold(float threshold) {
		this.threshold = threshold;
	}

	/** The edge of the cells of the grid the triangles are sorted in (model units). */
	public float getCellSize() {
		return cellSize;
	}

	public void setCellSize(float cellSize) {
		this.cellSize = cellSize;
	}

	/** Whether the volume the rays are traced in can be built: a positive cell size and bodies. */
	public boolean hasVolumeParams() {
		return cellSize > 0 && !bodies.isEmpty();
	}

	/** The angle of view (radians) the traces are sampled for. */
	public double getFieldOfView() {
		return fieldOfView;
	}

	public void setFieldOfView(double fieldOfView) {
		this.fieldOfView = fieldOfView;
	}

	public boolean isAborted() {
		return aborted;
	}

	public void setAborted(boolean aborted) {
		this.aborted = aborted;
	}
}
