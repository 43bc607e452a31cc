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
}
