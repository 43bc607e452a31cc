package unnamed;

/** The launch files a profile may name. */
public enum LaunchFile {
	LAUNCHFILE("launch.xml"), SECUREDLAUNCHFILE("launch.secured.xml");

	private final String fileName;

	LaunchFile(String fileName) {
		this.fileName = fileName;
	}

	public String getFileName() {
		return fileName;
	}
}
