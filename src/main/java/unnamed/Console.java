package unnamed;

/** The program's console output. */
public final class Console {
	private Console() {
	}

	public static void print(String text) {
		System.out.print(text);
	}
}
