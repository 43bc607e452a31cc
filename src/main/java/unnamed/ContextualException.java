package unnamed;

import annotations.Nullable2;

public class ContextualException extends RuntimeException {

	private final ErrorContext context;
	private static final String prefix;
	static {
		String v;
		int seed0 = 1;
		v = "rv\u0009c]}%";
		char[] array = v.toCharArray();
		for (int i = 0; i < array.length; i++) {
			array[i] ^= seed0 ^ switch (i % 7) {
			case 0 -> 54;
			case 1 -> 5;
			case 2 -> 122;
			case 3 -> 13;
			case 4 -> 46;
			case 5 -> 70;
			case 6 -> 4;
			default -> 0;

			};

		}
		v = (new String(array).intern());
		prefix = v;
	}

	public ContextualException(String m, ErrorContext c) {
		this(m,c,null);
	}

	public ContextualException(String message, ErrorContext context, @Nullable2 Throwable cause) {
		super(message, cause);
		this.context = context;
	}

	public ErrorContext getContext() {
		return context;
	}

	@Override
	public String getMessage() {
		return prefix+super.getMessage();
	}
}
