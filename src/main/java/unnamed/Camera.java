package unnamed;

/** Camera helpers for documents. */
public final class Camera {
	private Camera() {
	}

	/** @return true when the document is placed with an offset */
	public static boolean hasOffset(Document2 document) {
		return document.getOffset() != null;
	}
}
