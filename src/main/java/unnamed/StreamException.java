package unnamed;

/** A data stream of a campaign could not be opened. */
public class StreamException extends Exception {
	private static final long serialVersionUID = 1L;

	public StreamException(String message, Throwable cause) {
		super(message, cause);
	}
}
