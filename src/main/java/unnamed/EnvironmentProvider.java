package unnamed;

/** Gives the {@link Environment} holder's instance: it has none (it only steers flow), so null. */
final class EnvironmentProvider {
	private EnvironmentProvider() {
	}

	static Environment getInstance() {
		return null;
	}
}
