package unnamed;

import annotations.Nullable2;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.Path;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.apache.logging.log4j.Logger;

public class ResourceLocator {
	// ----------------------------------------------------------------------------------
	// Strings decoded when the class is loaded.
	private static final String defaultResourceName;
	private static final String entry0;
	private static final String entry1;
	private static final String entry2;
	private static final String entry35;
	private static final String entry33;
	private static final String entry16;
	private static final String entry10;
	private static final String entry27;
	private static Config[] roots;

	static {
		String[] table = new String[36];
		int size = 0;
		String decoded = "\u0003I&Y[494\u000c9YA-/!\u000c3WG*?5\u0016u\u0010\u0003I&Y[494\u000c3Y[(>k\u000c\u0014\u0003I&Y[494\u000c7W]#z!M!^\u0014f\u000b<E&EG(=\u007f\\;Q\u000c8O:Xq'6%\u0002%XI\u00047E9S\u001f\u0003I&Y[494\u000c;WC#z5E3PK4)qE;\u0016M')4\u0016u\u0002k\u000c\u00047E9S\nqE&\u0016@'74Hu\u0011\u0003I&Y[494\u000c3YB\"?#\u0016u\u001b\u0017E9S\u000e(;<IuRG <4^&\u0016G(z2M&S\u0014f\nqE&\u0016@'74Hu\u0014\u0003I&Y[494\u000c;YZf<>Y;R\u0014f\u000f=C2Yq)4\u000eM9B\u0000646\u0018\u001fCuDK55$^6S\u000e(;<I1\u0016[(>4^u\u000b\u001de\u0016s`\u0015\u001f\u007fX-B\u0004XM!\u0016\u0001\r\u00088O:X\u0000646\u000eq\u000c6WB*?5\u000c3DA+z\u0016\u0012M;XA2z2D0UEf(4_:C\\%?q\u00078A4QK5u\u0002k\u000c\u000b<E&EG(=\u007f\\;Q\u00090N:CZh*?K\u00088O:X\u0000646";
		int length = decoded.length();
		setRoots((Config[]) null);

		int offsetA = '\030';
		int u = -1;
		int xorKey = 39;
		boolean lastBlock = false;

		// Two blocks of length-prefixed chunks, each chunk XOR-masked with a rotating key.
		while (true) {
			u++;
			char chunk[] = decoded.substring(u, u + offsetA).toCharArray();
			int index = 0;

			do {
				int mask = xorKey;

				switch (index % 7) {
					case 0:
						mask ^= ('v');
						break;
					case 1:
						mask ^= (11);
						break;
					case 2:
						mask ^= ('r');
						break;
					case 3:
						mask ^= (17);
						break;
					case 4:
						mask ^= (9);
						break;
					case 5:
						mask ^= ('a');
						break;
					default:
						mask ^= ('}');
						break;
				}

				chunk[index] ^= mask;
				index++;
			} while (index < chunk.length);

			table[size++] = new String(chunk).intern();

			u = u + offsetA;
			if (u < length) {
				offsetA = decoded.charAt(u);
				continue;
			}

			if (lastBlock) {
				break;
			}

			decoded = "(b\rrp\u001f\u0012\u001f'\u000cxd\u0009Q\u001cu\u0011p%\u000e\u001d\u001bt\r=u\u000c\u0005\u0012 (b\rrp\u001f\u0012\u001f'\u000e|q\u0005Q\rn\nu%\u000cQ\u0018f\u001dvv\u0001\u0010\u0009oD=\u000c\u0016h\u0019rZ\u000c\u001d\u000e)\u000esb\u0010<n\u0012x%\u0003\u001e\u000e'\u0018rp\u0003\u0015@'\u00129f\u0010sj\u0019Q\u0019o\u001b~nM\u0017\u0013k\u001b=\u0008\u0016h\u0019r+\u001d\u001f\u001d\u0019(b\rrp\u001f\u0012\u001f'\u000cxd\u0009Q\u001cu\u0011p%\u000b\u0018\u0016bD=\u000b\u0016h\u0019rZ\u0002\u001fTw\u0010z\u0017>b\u0018|p\u0001\u0005Zu\u001bnj\u0018\u0003\u0019b^hv\u0008\u0015@'";
			length = decoded.length();
			offsetA = '\035';
			u = -1;
			xorKey = 12;
			lastBlock = true;
		}

		strings = table;
		entry0 = table[0];
		entry1 = table[1];
		entry2 = table[2];
		defaultResourceName = table[3];
		entry10 = table[10];
		entry16 = table[16];
		entry27 = table[27];
		entry33 = table[33];
		entry35 = table[35];
		basePath = table[22];
	}
	// ----------------------------------------------------------------------------------
	// Prefix put in front of resource paths.
	private static String basePath;

	// ----------------------------------------------------------------------------------
	public static String getBasePath() {
		return basePath;
	}

	public static void setBasePath(String path) {
		basePath = path;
	}

	// ----------------------------------------------------------------------------------
	// Icons.
	public static URL getIconUrl() {
		MainWindow4 window = MainWindow4.getInstance();

		if (window == null) {
			return getBasedUrl(strings[26]);
		} else {
			return window.isAlternateStyle() ? getBasedUrl(strings[4]) : getBasedUrl(strings[19]);
		}
	}

	public static Icon getIcon() {
		return new ImageIcon(getIconUrl());
	}

	// ----------------------------------------------------------------------------------
	// Icons chosen by a flag.
	public static URL getVariantUrl(boolean selected) {
		MainWindow4 window = MainWindow4.getInstance();

		if ((window == null) || (!window.isAlternateStyle())) {
			return selected ? getBasedUrl(strings[34]) : getBasedUrl(strings[32]);
		} else {
			return selected ? getBasedUrl(strings[14]) : getBasedUrl(strings[29]);
		}
	}

	public static Icon getVariantIcon(boolean selected) {
		return new ImageIcon(getVariantUrl(selected));
	}

	// ----------------------------------------------------------------------------------
	// Other icons.
	public static URL getSecondaryIconUrl() {
		return getBasedUrl(strings[25]);
	}

	public static Icon getSecondaryIcon() {
		return new ImageIcon(getSecondaryIconUrl());
	}

	public static Icon getAboutIcon() {
		return getSecondaryIcon();
	}

	// ----------------------------------------------------------------------------------
	public static final String getDefaultResourceName() {
		return strings[3];
	}

	public static String getLicenseFileName() {
		return entry16;
	}

	public static Class<ResourceLocator> getOwnerClass() {
		return ResourceLocator.class;
	}

	// ----------------------------------------------------------------------------------
	// Lookup on the class path.
	public static URL resolveUrl(String folder, String name) {
		String path = folder + name;
		return getBasedUrl(path);
	}

	@Nullable2
	public static URL findClasspathUrl(String resource) {
		if (resource == null) {
			return null;
		}

		if (DebugFlags.isDebug()) {
			if (resource.contains(strings[18])) {
				Logger logger = Log.Logger2;
				logger.error(strings[28] + resource);
			}
		}

		if (resource.startsWith("/")) {
			resource = resource.substring(1);
		}

		ClassLoader loader = getOwnerClass().getClassLoader();
		URL url = loader.getResource(resource);

		return url;
	}

	@Nullable2
	public static URL getBasedUrl(String path) {
		if (path == null) {
			return null;
		}

		String full = basePath + path;
		return findClasspathUrl(full);
	}

	@Nullable2
	public static URL getPathUrl(Path path) {
		String text = DebugFlags2.toResourcePath(path);
		return getBasedUrl(text);
	}

	@Nullable2
	public static URL findPathUrl(Path path) {
		String text = DebugFlags2.toResourcePath(path);
		return findClasspathUrl(text);
	}

	// ----------------------------------------------------------------------------------
	// Lookup by location, falling back to the file system.
	@Deprecated
	public static URL getUrl(String location) {
		return locateUrl(location, true);
	}

	@Deprecated
	public static URL locateUrl(String location, boolean fallback) {
		Config[] roots = getRoots();
		URL located = getBasedUrl(location);

		search: {
			if (located != null) {
				located = verifyCaseUrl(basePath, location, located, fallback);

				if (roots == null) {
					break search;
				}
			}

			try {
				if (location != null) {
					located = (new File(location)).toURI().toURL();
				}
			} catch (MalformedURLException cause) {
				Log.Logger2.debug(Log.stackTrace(cause));
			}

			if (located != null) {
				boolean matchesProtocol = strings[5].equals(located.getProtocol());

				if (!matchesProtocol) {
					break search;
				}

				located = verifyCaseUrl(basePath, location, located, true);

				if (roots == null) {
					break search;
				}
			}

			located = getDefaultResourceUrl();

			if (fallback) {
				if (location != null) {
					Logger logger2 = Log.Logger2;
					logger2.error(strings[13] + basePath + location);
				}

				if ((location == null) || (roots != null)) {
					Logger logger0 = Log.Logger2;
					logger0.error(strings[15] + basePath);
				}
			}

			StackTraceElement[] traces = Thread.currentThread().getStackTrace();

			for (int i = 0; i < traces.length; i++) {
				String message = traces[i].toString();
				int offset = message.indexOf("(");

				if (offset > -1) {
					message = message.substring(message.indexOf("("), message.length());
				}

				Logger logger1 = Log.Logger2;

				if (logger1 != null) {
					logger1.log(Log.traceLevel, strings[20] + message);
				}

				if ((logger1 == null) || (roots != null)) {
					System.err.println(strings[17] + message);
				}
			}
		}

		if (Config.current() != null) {
			setRoots(new Config[4]);
		}

		return located;
	}

	@Deprecated
	private static URL verifyCaseUrl(String basePath, String path, URL match, boolean clean) {
		try {
			File orig = new File(match.getFile());
			File normalized0 = new File(match.getFile());
			File normalized = normalized0.getCanonicalFile();

			if (orig.getName().equals(normalized.getName())) {
				return match;
			}

			if (clean) {
				Log.Logger2.error(strings[6] + basePath + path + strings[12] + normalized.getName());
			}
		} catch (IOException cause) {
			if (clean) {
				Log.Logger2.error(strings[21] + basePath + path + strings[7] + cause.getMessage());
			}
		}

		return getOwnerClass().getClassLoader().getResource(basePath + strings[3]);
	}

	public static URL getDefaultResourceUrl() {
		return getOwnerClass().getClassLoader().getResource(basePath + strings[3]);
	}

	@Deprecated
	public static URL getFileUrl(String location) {
		Config[] roots = getRoots();
		URL located = null;

		try {
			if (location != null) {
				located = new File(location).toURI().toURL();
			}
		} catch (MalformedURLException cause) {
			Log.Logger2.debug(Log.stackTrace(cause));
		}

		if (located != null) {
			boolean matchesProtocol = strings[8].equals(located.getProtocol());

			if (!matchesProtocol) {
				return located;
			}

			try {
				File orig = new File(located.getFile());
				File normalized0 = new File(located.getFile());
				File normalized = normalized0.getCanonicalFile();

				if (!orig.getName().equals(normalized.getName())) {
					Logger logger0 = Log.Logger2;
					logger0.error(strings[11] + location + strings[9] + normalized.getName());
					located = getBasedUrl(basePath + strings[24]);
				}

				return located;
			} catch (IOException cause) {
				Logger logger1 = Log.Logger2;
				logger1.error(strings[31] + location + strings[23] + cause.getMessage());
				located = getBasedUrl(basePath + strings[3]);

				if (roots == null) {
					return located;
				}

				Config.report("");
			}
		}

		located = getBasedUrl(basePath + strings[3]);

		if (location != null) {
			Log.Logger2.error(strings[30] + basePath + location);
		}

		return located;
	}

	// ----------------------------------------------------------------------------------
	public static void setRoots(Config[] roots) {
		ResourceLocator.roots = roots;
	}

	public static Config[] getRoots() {
		return roots;
	}

	// ----------------------------------------------------------------------------------
	private static final String[] strings;
}
