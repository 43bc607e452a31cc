package unnamed;

/** The edition of the product that the licence of this run activates. */
public final class Product {
	private static ActivationState edition = ActivationState.UNDEFINED;

	private Product() {
	}

	public static void setEdition(ActivationState state) {
		edition = state;
	}

	/** The same as {@link #setEdition}: the feature matrix sets each edition in turn. */
	public static void setActivationState(ActivationState state) {
		setEdition(state);
	}

	public static ActivationState getActivationState() {
		return edition;
	}

	/** Whether a licence activates an edition of the product. */
	public static boolean isActivated() {
		return ActivationState.isKnown(edition);
	}
}
