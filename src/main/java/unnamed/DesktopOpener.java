package unnamed;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;

/** Opens files and folders with the desktop's own programs. */
public final class DesktopOpener {
	private DesktopOpener() {
	}

	private String link;
	private Class<?> kind;

	/** Opens the file or folder with the desktop's program for it; false when it could not. */
	public static boolean open(java.nio.file.Path path) {
		return open(path.toFile());
	}

	/** A link to open later: a file's path when the kind is Path or File, otherwise a web address. */
	public DesktopOpener(String link, Class<?> kind) {
		this.link = link;
		this.kind = kind;
	}

	public String getLink() {
		return link;
	}

	/** Opens the link with the desktop's program for it; false when it could not. */
	public boolean open() {
		return link != null && open(resolve(link, kind != java.nio.file.Path.class && kind != File.class));
	}

	@Override
	public String toString() {
		return link == null ? "" : link;
	}

	/** The link as an address to open: a web address as it is, otherwise (or when web is false) a file's. */
	public static java.net.URI resolve(String link, boolean web) {
		if (web && link.matches("(?i)(https?|mailto):.*"))
			return java.net.URI.create(link.trim());
		return new File(link).toURI();
	}

	/** Opens the address with the desktop's browser (a web page) or its own program (a file); true when it did. */
	public static boolean open(java.net.URI address) {
		if ("file".equals(address.getScheme()))
			return open(new File(address));
		if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
			return false;
		try {
			Desktop.getDesktop().browse(address);
			return true;
		} catch (IOException e) {
			Log.Logger2.error(Log.stackTrace(e));
			return false;
		}
	}

	/** @return true when the desktop opened the file */
	public static boolean open(File file) {
		if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.OPEN))
			return false;
		try {
			Desktop.getDesktop().open(file);
			return true;
		} catch (IOException e) {
			Log.Logger2.error(Log.stackTrace(e));
			return false;
		}
	}
}
