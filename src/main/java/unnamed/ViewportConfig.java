package unnamed;

import annotations.NonNull;
import annotations.Nullable2;
import Sandbox.Point3;
import java.util.Objects;

import annotations.NotNull2;

public record ViewportConfig(@NotNull2 @NonNull Item locator, @NotNull2 @NonNull Point3 config,
		@NotNull2 @NonNull Candidate2 aType, @NotNull2 @NonNull Double fov, @NotNull2 @NonNull PovPanel parent) {
	private static int counter;

	public void setConfig(Point3 p) {
		config.set(p);
	}

	public ViewportConfig(@NonNull PovPanel parent, @NonNull Item locator, @NonNull Double fov,
			@NonNull Candidate2 aType) {
		this(Objects.requireNonNull(locator, strings[2]), new Point3(), aType, fov, parent);
		
		// logs which method created this configuration
		Log.Logger2.debug(strings[3]+this+strings[1]+new Throwable().getStackTrace()[1].getMethodName());
	}

	@Override

	public String toString() {

		return strings[0]+parent.describe()+strings[4]+locator.getName();
	}

	@Nullable2
	public String locatorName() {
		if (locator != null) {
			return locator.getName();
		}
		return null;
	}

	@Override
	public int hashCode() {
		return locator.hashCode() ^ aType.hashCode() ^ fov.hashCode() ^ config.hashCode();
	}

	@Override
	public boolean equals(Object o) {
		return (o instanceof ViewportConfig vc ? sameLocator(vc) : false);
	}

	public boolean sameLocator(ViewportConfig x) {
		if (x == null) {
			return false;
		}
		if (locator == null) {
			return (x.locator == null);
		}
		return locator.matches(x.locator);
	}

	public static void setCounter(int aCounter) {
		counter = aCounter;
	}

	static public int getCounter() {
		return counter;
	}
    static public int zeroCode() {
    	if(getCounter()==0) return 71;
    	return 0;
    }

	
	private static final String[] strings;
	static {
		setCounter(24);

		String[] decoded = new String[5];
		int count = 0;
		// each part holds length-prefixed chunks; the length of its first chunk is given separately
		String[] parts = { "%\u001cQ\u0002\"\u001b>\u0007UW\u001a<\u0012%\u0014O\u0014\u0006S\u0013F\u001a?T\u0007\u001f\u001aW\u0014&\u001b>\u0004=\u0010CU", "%/'{Mc\u000c)" };
		int[] firstLengths = { 17, 8 };
		int[] seeds = { 96, 26 };
		for (int part = 0; part < parts.length; part++) {
			String v = parts[part];
			int length = firstLengths[part];
			int pos = 0;
			while (true) {
				char[] array = v.substring(pos, pos + length).toCharArray();
				for (int i = 0; i < array.length; i++) {
					array[i] ^= seeds[part] ^ switch (i % 7) {
					case 0 -> 19;
					case 1 -> 21;
					case 2 -> 84;
					case 3 -> 21;
					case 4 -> 50;
					case 5 -> 20;
					default -> 44;
					};
				}
				decoded[count++] = new String(array).intern();
				pos += length;
				if (pos >= v.length()) {
					break;
				}
				length = v.charAt(pos);
				pos++;
			}
		}
		strings = decoded;
	}

}
