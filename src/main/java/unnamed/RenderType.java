package unnamed;

/** The layers a patch export renders and stores, and the channels they are saved in. */
public enum RenderType {
	RESULT, PRE_OVERLAY, PRE_SELECTION, OVERLAY, SOURCE, SOURCE_PRIMARY, SOURCE_FALLBACK, OVERLAY_PRIMARY,
	OVERLAY_FALLBACK, OVERLAY_REMOVED, SELECTION_REMOVED;

	/** The layer saved at the resolution of the status. */
	public Channel forStatus(PatchStatus status) {
		return new Channel(this, status);
	}

	/** A layer at a resolution, as it is saved to a file. */
	public static final class Channel {
		public final RenderType type;
		public final PatchStatus status;

		Channel(RenderType type, PatchStatus status) {
			this.type = type;
			this.status = status;
		}

		/** The file name without extension: the layer and the status, lower case. */
		public String fileName() {
			return (type.name() + "_" + status.name()).toLowerCase(java.util.Locale.ROOT);
		}
	}
}
