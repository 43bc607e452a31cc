package unnamed;

/**
 * Holder that steers flow only (an obfuscator guard read off a view): in the plain program a view has no special
 * render state, so shapes take their plain drawing and dragging path.
 */
public class RenderFlags {
	/** The special drag mode: 0, the plain one. */
	public int mode;

	/** The handle and line sizes (pixels) of the special state: 0, none, in the plain program. */
	public int handleSize, lineSize;

	public RenderFlags(Constraint2 view) {
	}

	/** False in the plain program. */
	public boolean isEnabled() {
		return false;
	}

	/** The frame the special state drags a shape in: none in the plain program. */
	public Bounds boundsFor(AbstractShape shape) {
		return null;
	}

	/** Whether the 3D viewer may pick in the view: true in the plain program. */
	public boolean isAvailable() {
		return true;
	}

	/** Guards of the 3D viewer's image layers: false in the plain program. */
	public static boolean isSet() {
		return false;
	}

	public static boolean isPending() {
		return false;
	}

	/**
	 * The frame the 3D viewer shows of the shape under the view key (LayerInfo's keys): the frame of that image
	 * layer, or for a shape without it the shape's own frame (the fitted one when asked and fitted).
	 */
	public static Bounds findBounds(AbstractShape shape, String key, boolean fitted) {
		if (shape == null) {
			return null;
		}
		LayerInfo layer = shape.getLayerInfo(LayerInfo.layerOf(key));
		if (layer != null && layer.frame != null) {
			return layer.frame;
		}
		Bounds frame = fitted ? shape.getBounds(1) : null;
		return frame != null ? frame : shape.getBounds(0);
	}
}
