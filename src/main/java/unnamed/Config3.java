package unnamed;

/** A holder that steers flow only: its sink is normally null, under which the code reads as the plain program. */
public class Config3 {
	private static Object sink;

	public static Object getSink() {
		return sink;
	}
}
