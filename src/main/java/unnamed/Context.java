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
}
