package unnamed;

/** The profiles a campaign folder may hold, with the name of their file. */
public enum FileType {
	MYP("project.myp"), SITE_MYP("site.myp");

	private final String fileName;

	FileType(String fileName) {
		this.fileName = fileName;
	}

	public String getFileName() {
		return fileName;
	}
}
