/*
 * Holds a version as integer parts ordered part by part, with missing trailing parts read as zero,
 * so 1.2 and 1.2.0 compare and hash alike.
 */
package unnamed;

import java.util.Arrays;
import java.util.stream.Collectors;

/** A version number of dotted parts, compared part by part. */
public final class Version implements Comparable<Version> {
	private final int[] parts;

	public Version(int... parts) {
		// Cloned so later changes to the caller's array leave this version unchanged.
		this.parts = parts.clone();
	}

	@Override
	public int compareTo(Version other) {
		for (int i = 0; i < Math.max(parts.length, other.parts.length); i++) {
			int a = i < parts.length ? parts[i] : 0;
			int b = i < other.parts.length ? other.parts[i] : 0;
			if (a != b) {
				return Integer.compare(a, b);
			}
		}
		return 0;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof Version && compareTo((Version) other) == 0;
	}

	@Override
	public int hashCode() {
		int end = parts.length;
		// Trailing zeros are trimmed so that versions equal under compareTo, such as 1.2 and
		// 1.2.0, get the same hash.
		while (end > 0 && parts[end - 1] == 0) {
			end--;
		}
		return Arrays.hashCode(Arrays.copyOf(parts, end));
	}

	@Override
	public String toString() {
		return Arrays.stream(parts).mapToObj(String::valueOf).collect(Collectors.joining("."));
	}
}
