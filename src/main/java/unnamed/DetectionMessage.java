package unnamed;

/** The message the Notifier posts for a detection report. */
public class DetectionMessage {
	private final DetectionInfo info;

	public DetectionMessage(DetectionInfo info) {
		this.info = info;
	}

	public DetectionInfo getInfo() {
		return info;
	}
}
