package unnamed;

import com.license4j.HardwareID;
import com.license4j.License;
import com.license4j.ValidationStatus;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Properties;

import org.apache.commons.io.FileUtils;

/**
 * The product licence of a run, on license4j: the licence kept by the product's licence store, and the keys and
 * licence files the user gives. license4j validates them with the product's public key; what it refuses is not
 * kept.
 */
public class Environment4 {
	/** The licence settings the program ships: the addresses of the vendor's activation pages. */
	private static final String SETTINGS = "licence.properties";
	private static final String REFUSED = "licence.status.refused";

	private final AppEnvironment env;
	private final LicenseManager2 manager;
	private boolean trial;
	private String loadError = "";

	/** The licence of the product as its licence store keeps it. */
	public Environment4(AppEnvironment env, ProductType product) {
		this.env = env;
		manager = new LicenseManager2(product);
		manager.loadLicense(null, env);
		manager.readLicense(null);
	}

	/** The licence of the application, with a licence text kept in the workspace. */
	public Environment4(AppEnvironment env, String licenseText) {
		this(env, ProductType.MYSURVEYAPPLICATION);
		accept(licenseText);
	}

	/** The licence of the product, with a licence key given at the start. */
	public Environment4(AppEnvironment env, ProductType product, String key) {
		this(env, product);
		applyLicenseKey(key);
	}

	/** Holder that steers flow only: null in the plain program. */
	public static Config[] getConfigs() {
		return null;
	}

	/** Guard: the plain program bars no profile. */
	public static boolean isAllowed(String profileId) {
		return true;
	}

	public LicenseManager2 getLicenseManager() {
		return manager;
	}

	public LicenseVendor getVendor() {
		return manager.getProduct().getVendor();
	}

	/** Whether a licence that awaits its activation may be used for the days its activation period leaves. */
	public void setTrial(boolean trial) {
		this.trial = trial;
	}

	/** Whether a licence that license4j could read is kept. */
	public boolean isLicensed() {
		return manager.getLicense() != null;
	}

	/** Whether the licence may be used now: it validates, and it is activated or may still be used without. */
	public boolean isValid() {
		License license = manager.getLicense();
		return license != null && license.getValidationStatus() == ValidationStatus.LICENSE_VALID
				&& (!license.isActivationRequired() || license.isActivationCompleted()
						|| trial && license.getLicenseActivationDaysRemaining(null) > 0);
	}

	/** Whether nothing is wrong with the licence: there is none yet, or it validates. */
	public boolean isLicenseValid() {
		License license = manager.getLicense();
		return license == null || license.getValidationStatus() == ValidationStatus.LICENSE_VALID;
	}

	public boolean isActivated() {
		License license = manager.getLicense();
		return license != null && license.isActivationCompleted();
	}

	public boolean isValidWithoutActivation() {
		License license = manager.getLicense();
		return license != null && !license.isActivationRequired();
	}

	/** Whether the licence still awaits its activation. */
	public boolean needsStatusNote() {
		License license = manager.getLicense();
		return license != null && license.isActivationRequired() && !license.isActivationCompleted();
	}

	public boolean isExpired() {
		License license = manager.getLicense();
		return license != null && license.getValidationStatus() == ValidationStatus.LICENSE_EXPIRED;
	}

	/** Whether the licence store has its folder. */
	public boolean isReady() {
		return manager.isPathsReady();
	}

	/** Whether this machine's hardware ID can be read: activation needs it. */
	public boolean isAvailable() {
		return HardwareID.getHardwareIDFromHostName() != null;
	}

	/** Whether a licence request can be made offline: it carries this machine's hardware ID. */
	public boolean isManualActivationEnabled() {
		return isAvailable();
	}

	/** Whether an activated licence can be released offline. */
	public boolean isManualDeactivationEnabled() {
		return isActivated();
	}

	/** Whether licence files can be loaded: the licence store has its folder. */
	public boolean isFileImportEnabled() {
		return isReady();
	}

	/** The vendor's own texts stand on the activation buttons. */
	public boolean hasCustomButtonText() {
		return getVendor() == LicenseVendor.CRYPTLEX;
	}

	/** Whether the edition is chosen instead of a key typed: a site licence lies in the program's folder. */
	public boolean requiresModeSelection() {
		return ActivationState.isKnown(manager.getCurrentType());
	}

	public ActivationState getActivationState() {
		return manager.getLicenseStatus();
	}

	/** Chooses the edition of the site licence, and keeps the choice in the key file. */
	public void setMode(ActivationState mode) {
		manager.setActiveType(mode);
		manager.setLicenseStatus(mode);
		manager.writeLicenseFile(manager.getKeyFile(), mode.getCode(), "");
	}

	/** Gives the licence up at the end of a run: the product has no edition any more. */
	public void release() {
		manager.setLicense(null);
		manager.setLicenseStatus(ActivationState.UNDEFINED);
	}

	/** @return whether license4j accepts the key; the licence it makes is then the product's */
	public boolean applyLicenseKey(String key) {
		return accept(key);
	}

	/** Takes the licence of a file when license4j accepts it; {@link #getLoadError()} tells why not. */
	public void loadLicenseFile(File file) {
		try {
			accept(FileUtils.readFileToString(file, StandardCharsets.UTF_8));
		} catch (IOException e) {
			loadError = e.getMessage();
			Log.Logger2.warn(loadError);
		}
	}

	private boolean accept(String text) {
		License license = manager.parseLicenseString(text);
		if (license.getValidationStatus() != ValidationStatus.LICENSE_VALID) {
			loadError = Messages.get(REFUSED, license.getValidationStatus());
			Log.Logger2.warn(loadError);
			return false;
		}
		loadError = "";
		manager.storeLicense(license, LicenseReader.getEdition(license));
		LicenseReader.save(license, manager.activationEnabled);
		return true;
	}

	/** Why the last key or licence file was refused; empty when it was not. */
	public String getLoadError() {
		return loadError;
	}

	/** Why the last key or file was refused, or else what is wrong with the licence. */
	public String getErrorMessage() {
		License license = manager.getLicense();
		if (!loadError.isEmpty() || license == null) {
			return loadError;
		}
		return Messages.get(REFUSED, license.getValidationStatus());
	}

	/** The key file (or with {@code data} the data file) of the licence store. */
	public File getLicenseFile(boolean data) {
		return data ? manager.getDataFile() : manager.getKeyFile();
	}

	public String getProductName() {
		return env.getProductName();
	}

	public String getVersion() {
		return env.getVersionString();
	}

	/** The machine the licence is for. */
	public String getName() {
		return env.getEnvironmentName();
	}

	public String getStatusText() {
		License license = manager.getLicense();
		return license == null ? Messages.get("licence.status.none") : String.valueOf(license.getValidationStatus());
	}

	public String getLicenseKey() {
		License license = manager.getLicense();
		return license == null ? "" : license.getLicenseString();
	}

	/** The number of the licence. */
	public String getSerial() {
		License license = manager.getLicense();
		return license == null || license.getLicenseText() == null ? ""
				: String.valueOf(license.getLicenseText().getLicenseID());
	}

	public String getUserData(UserDataField field) {
		return manager.getUserField(field);
	}

	public String getExpiryText() {
		License license = manager.getLicense();
		return getDateText(license == null || license.getLicenseText() == null ? null
				: license.getLicenseText().getLicenseExpireDate());
	}

	/** The date as the program writes it; "none" for no date. */
	public String getDateText(Date date) {
		return date == null ? Messages.get("licence.date.none") : DateFormatter.getFormat().format(date);
	}

	/** The vendor's page for an activation request, or for a deactivation request. */
	public URL getReportUrl(boolean activation) {
		String url = readSettings().getProperty(activation ? "activation.url" : "deactivation.url");
		try {
			return new URL(url);
		} catch (MalformedURLException e) {
			throw new IllegalStateException(SETTINGS + ": " + url, e);
		}
	}

	/** The request to send: license4j's for a kept licence, otherwise this program and machine with its hardware ID. */
	public String getReportText(boolean activation) {
		License license = manager.getLicense();
		if (license != null) {
			return activation ? license.getManualActivationRequestString() : license.getManualDeactivationRequestString();
		}
		return Messages.get("licence.request.text", env.Quad(), HardwareID.getHardwareIDFromHostName());
	}

	public String getSystemInfo() {
		return System.getProperty("os.name") + " " + System.getProperty("os.version") + " "
				+ System.getProperty("os.arch");
	}

	public String getRuntimeInfo() {
		return "Java " + System.getProperty("java.version") + " " + System.getProperty("java.vendor");
	}

	private static Properties readSettings() {
		Properties settings = new Properties();
		try (InputStream in = Environment4.class.getClassLoader().getResourceAsStream(SETTINGS)) {
			settings.load(in);
		} catch (IOException e) {
			Log.Logger2.error(Log.stackTrace(e));
		}
		return settings;
	}
}
