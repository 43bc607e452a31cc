package unnamed;

/** The products that carry a licence of their own, with the base name of their licence files and their vendor. */
public enum ProductType {
	MYSURVEYAPPLICATION("mysurvey", LicenseVendor.CRYPTLEX),
	MYSURVEYPROJECT("mysurveyproject", LicenseVendor.LICENSE4J),
	MYSURVEYADMIN("mysurveyadmin", LicenseVendor.LICENSE4J);

	private final String fileName;
	private final LicenseVendor vendor;

	ProductType(String fileName, LicenseVendor vendor) {
		this.fileName = fileName;
		this.vendor = vendor;
	}

	public String getFileName() {
		return fileName;
	}

	public LicenseVendor getVendor() {
		return vendor;
	}
}
