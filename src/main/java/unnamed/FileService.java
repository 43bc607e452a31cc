package unnamed;

/** Makes the builders of sessions' models. */
public final class FileService {
	private FileService() {
	}

	/** @return the builder of the session's model, keyed by the session's id */
	public static ElementBuilder createBuilder(Session7 session) {
		return new ElementBuilder(session.getId().toString());
	}
}
