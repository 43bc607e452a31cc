package unnamed;

import java.awt.Color;

/** A folder that ModelWriteVisitor has opened in the stream, with the colour its parts inherit. */
public class NodeFrame {
	private final Folder folder;

	public NodeFrame(Folder folder) {
		this.folder = folder;
	}

	public Object getKey() {
		return folder;
	}

	public Folder getFolder() {
		return folder;
	}

	public Color getColor() {
		return folder == null ? null : folder.getColor();
	}
}
