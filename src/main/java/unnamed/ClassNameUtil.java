package unnamed;

/** Turns a class named in a manifest or a path ("a/b/C.class") into a binary class name ("a.b.C"). */
public final class ClassNameUtil {
	private ClassNameUtil() {
	}

	public static String toClassName(String name) {
		String result = name.trim();
		if (result.endsWith(".class")) {
			result = result.substring(0, result.length() - ".class".length());
		}
		return result.replace('/', '.').replace('\\', '.');
	}
}
