package unnamed;

/**
 * Holder that steers flow only: {@code transform.getState()} is false and {@code transform.getAltState()} is
 * true in the plain program.
 */
public final class Context {
	public static final Transform transform = new Transform();

	private Context() {
	}

	public static final class Transform {
		private boolean state = false;

		public boolean getState() {
			return state;
		}

		public void setState(boolean state) {
			this.state = state;
		}

		public boolean getAltState() {
			return true;
		}
	}

	/** Puts the three floats of the tuple into the buffer. */
	public static void putTuple(java.nio.ByteBuffer buffer, org.jogamp.vecmath.Tuple3f tuple) {
		buffer.putFloat(tuple.x).putFloat(tuple.y).putFloat(tuple.z);
	}
}
