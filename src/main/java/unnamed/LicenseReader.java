package unnamed;

import com.license4j.License;
import com.license4j.LicenseValidator;
import com.license4j.ValidationStatus;

/**
 * Reads the text of a licence, a licence file or a licence key, with license4j: the vendor's signature is checked
 * with the product's public key.
 */
public class LicenseReader {
	/**
	 * The product's public key. It was stripped from the build: this placeholder is no key, so license4j refuses
	 * every licence and every key.
	 */
	public static final String secret = "NO-PUBLIC-KEY: the vendor's public key is not part of this build";

	/** How license4j reads this machine's hardware ID for a licence key: from the volume serial number. */
	private static final int VOLUME_SERIAL = 3;

	private final String text;
	private final int hardwareIdMethod;
	private final String publicKey;
	private final ProductType product;

	public LicenseReader(String text, ProductType product) {
		this(text, VOLUME_SERIAL, secret, product);
	}

	public LicenseReader(String text, int hardwareIdMethod, String publicKey, ProductType product) {
		this.text = text;
		this.hardwareIdMethod = hardwareIdMethod;
		this.publicKey = publicKey;
		this.product = product;
	}

	/** Validates the text: a licence file has several lines, a licence key one. */
	public License read() {
		if (text.trim().indexOf('\n') < 0) {
			return LicenseValidator.validate(text.trim(), publicKey, LicenseManager2.productCode, null, null,
					hardwareIdMethod);
		}
		return LicenseValidator.validate(text, publicKey, LicenseManager2.productCode, null, null, null, null);
	}

	/** The licence that license4j could read (even expired or not activated), or null when it refuses the text. */
	public License parse() {
		return parse(false);
	}

	/**
	 * @param strict whether only a licence that validates now is returned
	 * @return the licence read, or null when license4j refuses the text
	 */
	public License parse(boolean strict) {
		License license = read();
		if (license.getLicenseText() == null && license.getLicenseKey() == null
				|| strict && license.getValidationStatus() != ValidationStatus.LICENSE_VALID) {
			Log.Logger2.warn("Licence of " + product + " refused: " + license.getValidationStatus());
			return null;
		}
		return license;
	}

	/** The edition the licence is issued for, or null when it names none the program knows. */
	public static ActivationState getEdition(License license) {
		if (license == null || license.getLicenseText() == null) {
			return null;
		}
		String edition = license.getLicenseText().getLicenseValidProductEdition();
		for (ActivationState state : ActivationState.values()) {
			if (state.getCode().equalsIgnoreCase(edition)) {
				return state;
			}
		}
		return null;
	}

	/** The value of one of the licence's custom fields, or null. */
	public static String readField(License license, String name) {
		if (license == null || license.getLicenseText() == null) {
			return null;
		}
		return license.getLicenseText().getCustomSignedFeature(name);
	}

	/**
	 * Keeps a licence for the run: when it validates and, where activation is enabled, is activated or needs no
	 * activation, the features it grants (custom fields named after them, set to "true") are turned on.
	 */
	public static void save(License license, boolean activationEnabled) {
		if (license == null || license.getValidationStatus() != ValidationStatus.LICENSE_VALID
				|| activationEnabled && license.isActivationRequired() && !license.isActivationCompleted()) {
			return;
		}
		for (Feature feature : Feature.values()) {
			if (Boolean.parseBoolean(readField(license, feature.name()))) {
				feature.setEnabled(true);
			}
		}
	}
}
