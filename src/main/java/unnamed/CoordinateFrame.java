package unnamed;

/** A coordinate frame points are given in: its placement in the project's frame. */
public class CoordinateFrame {
	private final Sandbox.Transform placement;

	public CoordinateFrame(Sandbox.Transform placement) {
		this.placement = placement;
	}

	/** @return the frame's placement in the project's frame */
	public Sandbox.Transform getPlacement() {
		return placement;
	}
}
