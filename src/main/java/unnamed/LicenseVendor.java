package unnamed;

/** Who sells and activates the licence of a product. */
public enum LicenseVendor {
	LICENSE4J, CRYPTLEX
}
