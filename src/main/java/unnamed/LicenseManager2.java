package unnamed;

import com.license4j.License;
import com.license4j.LicenseText;
import com.license4j.LicenseValidator;
import com.license4j.ValidationStatus;

import java.awt.Component;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Path;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.apache.commons.io.FileUtils;

public class LicenseManager2 {

	public void setLicense(License license) {
		this.license = license;
	}

	public License getLicense() {
		return license;
	}

	public void setLicenseFile(File licenseFile) {
		this.licenseFile = licenseFile;
	}

	public File getLicenseFile() {
		return licenseFile;
	}
	

	public ProductType getProduct() {
		return product;
	}

	public ActivationState getLicenseStatus() {
		return licenseStatus;
	}

	public void setLicenseStatus(ActivationState licenseStatus) {
		this.licenseStatus = licenseStatus;
		Product.setEdition(this.licenseStatus);
		
	}

	public boolean isPathsReady() {
		return pathsReady;
	}

	public File getDataFile() {
		return dataFile;
	}

	public File getKeyFile() {
		return keyFile;
	}

	public String getLicenseFilePath() {
		return licenseeName;
	}


	public String getLicenseSourcePath() {
		return licenseSourcePath;
	}

	public ActivationState getCurrentType() {
		return currentType;
	}

	public ActivationState getActiveType() {
		return activeType;
	}

	public void setActiveType(ActivationState currentState) {
		this.activeType = currentState;

	}

	public boolean isLicenseDated() {
		return licenseDated;
	}

	public String getStoredLicenseText() {
		return storedLicenseText;
	}

	public static final String productCode;
	public static final String licenseFolder;
	public static final String licensePrefix;
	public static final String licenseSuffix;

	private Component parentComponent = null;
	public boolean activationEnabled = true;
	private License license;
	private File licenseFile = null;

	private ProductType product;

	ActivationState licenseStatus = ActivationState.UNDEFINED;

	private boolean pathsReady = false;
	private File dataFile = null;
	private File keyFile = null;

	private String licenseFilePath = null;
	private String licenseeName = "";
	private String licenseSourcePath = "";
	
	private ActivationState parsedType = null;
	private ActivationState currentType = null;
	private ActivationState activeType = null;

	private boolean licenseDated = false;
	private boolean generationNewer = false;
	private String storedLicenseText; // Contains the text of the currently
										// active license
	
	private boolean licenseApplied;

	private static String licenseFileSuffix;
	private static String dateFormatPattern;

	private static Icon dialogIcon;

	private static final String[] stringTable;

	static {
		String[] table = new String[64];
		int stringCount = 0;
		// Two encoded segments; every chunk after the first is preceded by its length
		String encodedData = "]\u001e\u0012\u001bB%-]\u001c\u0019B\u0016+!\u0011\u0012P\u001bB%-]\u001b\u0015XS#+\u0018W\u0012TAm+\u001c\u0005\u000eRS>h\u0014\u0011\u001e\u001f^X.-S\u0000\u000eRB(f\u001b\u0016\u0015WS) >\u0016\u0012UY9h\u000f\u0012\u001d_\u00169 \u0018W\u000e^P(:\u0018\u0019\u001f^\u0016))\u0009\u0012F\u001b\u0004\"\u0012\u0018]\u00146\u0012\u0005\u001bP$$\u0018W\u0013]\u0016(,\u0014\u0003\u0015TXm\u0007\u0011\u001e\u001f^X.-'1\u001e\u001f^X.-]\u0012\u0018RB$'\u0013W\u001fSW#/\u0018\u0013\\TXm)\u001e\u0003\u0015MW9!\u0012\u0019F\u001b\u001b1\u001e\u001f^X.-]\u0014\u0013NZ)h\u0013\u0018\u0008\u001bT(h\u000f\u0012\u001d_\u000cm\u000b]\u0005\u0019ZRm.\u000f\u0018\u0011\u001b\u0014\u0011\u001e\u001f^X.-S\u0011\u0013WR(:S\u0003\u0015OZ('1\u001e\u001f^X.-]\u0019\u0013O\u0016;)\u0011\u001e\u0018\u0001\u0016,;\u0016\u001e\u0012\\\u0016+'\u000fW\u001d\u001bX(?]\u0018\u0012^\nOGN\n\u001b}yPGM$>\u0016\u0012UY9h\n\u0005\u0015OSm<\u0015\u0012\\W_.-\u0013\u0014\u0019\u001bY+h\u0018\u0013\u0015O_\"&]\u001a\u0011\u001e\u001f^X.-S\u0012\u0018RB$'\u0013Y\u0017^F9f\u0009\u001e\u0008WS\u0004S\u001c\u0019B\u0011U\u0019\u0013\u001bZ$+\u0018\u0019\u001f^\u00169-\u0005\u0003U\u000c]\u0000\u000eRB9-\u0013W\u0008T\u0016\u0015\u0011\u001e\u001f^X.-S\u001e\u0012MW!!\u0019Y\u0008RB!-\u000f\u0011\u001e\u001f^X.-S\u0012\u0004K_?-\u0019\u00151\u001e\u001f^X.-]\u0010\u0019US?)\u0009\u0012\u0018\u001bY#h\u00091\u001e\u001f^X.-GW\u00131\u001e\u001f^X.-]\u0018\u001a\u001bS)!\u0009\u001e\u0013U\u0016\u0001S)3\u0018\\MW!!\u0019W\u0010RU(&\u001e\u0012F\u001bB%-]\u001b\u0015XS#+\u0018W\u001fSS.#]\u0011\u001dRZ>\u00181\u001e\u001f^X.-]\u0019\u0019^R>h\u001c\u0014\u0008R@,<\u0014\u0018\u0012\u0003^T_\u0015\u0011\u001e\u001f^X.-S\u0011\u0013WR(:S\u0011\u001dRZ(,\u001c)\u001f\u0019\u001bZ$+\u0018\u0019\u001f^\u0016#)\u0010\u0012\u000f\u001bX\"h\u0018\u0013\u0015O_\"&\u0006\u0019\u001e\u001dWY*!1\u001e\u001f^X.-]\u0001\u001dW_))\u0009\u001e\u0013U\u0016><\u001c\u0003\u0009H\u00168&\u0016\u0019\u0013LX\u0004]T_\u0018\u00116\u0012\u0005\u001bP$$\u0018W\u0019__9!\u0012\u0019\\\u0004^T_\u001b\u0004^T_\u001b\u0004^T_\u001b\u0004]\u0003\u0013\u001b\u0004S\u0013\u001dO\u00131\u001e\u001f^X.-]\u0012\u0004K_?-\u0019W\u0013U\u0016\r\u0011\u001e\u001f^X.-S\u0005\u0019US:\u00171\u001e\u001f^X.-]\u0012\u0018RB$'\u0013W\u000f^Bm<\u0012W\u0015\u0011\u001e\u001f^X.-S\u0012\u0004K_?-\u0019Y\u0008RB!-\u0015\u0011\u001e\u001f^X.-S\u0002\u0012PX\"?\u0013Y\u0008RB!-\u0015\u0011\u001e\u001f^X.-S\u0002\u000c\\D,,\u0018Y\u0008RB!-\u000f\u0011\u001e\u001f^X.-S\u001e\u0012MW!!\u0019\u0008\u000e\u001e\u0008^\u0018!!\u001e\u00080./nd\u001b\r$\u001a.\u0003\u0013IS)h\u0011\u001e\u001f^X.-]\u0018\u001a\u001bS)!\u0009\u001e\u0013U\u0016\u0014\u0011\u001e\u001f^X.-S\u0012\u0018RB$'\u0013Y\u0017^F9\n\u0004\u000e\u0005B\u001b\u0000\u0005P\u0013\u0018\u000f\u0011\u001e\u001f^X.-S\u0002\u000c\\D,,\u0018\u0018.\u001e\u0008^\u0016!!\u001e\u0012\u0012XSm'\u001bW\u0019__9!\u0012\u0019\\\u0009\u0010\u000e\u000fND;-\u0004Z\u00091\u001e\u001f^X>-\u0018M\u0007\u0011\u001e\u001f^X.-\u001a\u0011\u001e\u001f^X.-S\u0000\u000eRB(f\u001b\u0016\u0015WS)f\u0009\u001e\u0008WS\"]\u0013\u0015]P(:\u000eW\u001aIY h\u0009\u001f\u0019\u001bZ$+\u0018\u0019\u001f^\u0016(,\u0014\u0003\u0015TXm";
		int dataLength = encodedData.length();
		int chunkLength = 42;
		int idx = -1;
		int stringKey = 93;
		boolean lastSegment = false;
		while (true) {
			idx++;
			char[] prefixedChar = encodedData.substring(idx, idx + chunkLength).toCharArray();
			int ndx = 0;
			do {
				int stringFlag;
				switch (ndx % 7)
				{
				case 0:
					stringFlag = 32;
					break;
				case 1:
					stringFlag = 42;
					break;
				case 2:
					stringFlag = 33;
					break;
				case 3:
					stringFlag = 102;
					break;
				case 4:
					stringFlag = 107;
					break;
				case 5:
					stringFlag = 16;
					break;
				default:
					stringFlag = 21;
				}
				prefixedChar[ndx] = (char) (prefixedChar[ndx] ^ (stringKey ^ stringFlag));
				ndx++;
			} while (ndx < prefixedChar.length);
			table[stringCount++] = new String(prefixedChar).intern();
			idx += chunkLength;
			if (idx < dataLength) {
				chunkLength = encodedData.charAt(idx);
				continue;
			}
			if (lastSegment) {
				break;
			}
			lastSegment = true;
			encodedData = "mbc\"$RQ/jc3#GUubo)dCQp~i5/U\u001bDoi3#^Z!p0:jDDfya#/U\u0014ud <{L\u0017@HT\u000e\u001cp`HDN\u0018\u0004~`^YE\u0016\u001fxfDO\u0018mbc\"$RQ/jc3#GUubo)dE]uge\u0004!(#d\n!mo2$U\u0014`\u007f \u000fmbc\"$RQ/~n,$^Co\u0004/gi$";
			dataLength = encodedData.length();
			chunkLength = 27;
			idx = -1;
			stringKey = 33;
		}

		stringTable = table;
		licensePrefix = stringTable[51];
		productCode = stringTable[45];
		licenseSuffix = stringTable[63];
		licenseFolder = stringTable[5];		
		licenseFileSuffix = stringTable[44];
		dateFormatPattern = stringTable[11];

		String fileName = stringTable[28];
		String pathName = stringTable[53];
		dialogIcon = IconLoader.loadIconFromName(fileName, pathName, 24);
	}

	public LicenseManager2(ProductType product, License license, File licenseFile) {
		this.product = product;
		this.license = license;
		this.licenseFile = licenseFile;
	}

	public LicenseManager2(ProductType product) {
		this.product = product;
	}

	/**
	 * Load and read the license for this product. If the license is invalid
	 * then show the ActivationPrompt for this product to allow a new activation
	 * to be created, or a new license to be loaded in.
	 * 
	 * @param environment
	 *            the AppEnvironment to use when opening the ActivationPrompt
	 */
	public boolean checkLicense(AppEnvironment environment, boolean activate) {
		boolean bRet = true;
		boolean showPrompt = activate;
		JFrame jFrame = new JFrame();
		this.parentComponent = jFrame;
		loadLicense(jFrame, environment);
		this.license = readLicense(jFrame);
		if (this.license != null) {
			String desc = this.license.getLicenseString();
			// Mask the license contents
			if (desc == null) {
				desc = stringTable[15];
			} else if (desc.indexOf("\n") > -1) {
				desc = desc.substring(0, desc.indexOf("\n") + 1);
			}
			Log.Logger2.info(stringTable[20] + desc);
			boolean allowed = Environment4.isAllowed(environment.getProfileId());
			if (!allowed) {
				return false;
			}
			if (this.license.getValidationStatus() == ValidationStatus.LICENSE_VALID) {
				if (this.license.isActivationRequired()
						|| (this.license
								.getLicenseActivationDaysRemaining(null) == 0)) {
					showPrompt = true;
					Log.Logger2.info(stringTable[24]);
					JOptionPane.showMessageDialog(jFrame, 
													Messages.get(stringTable[56]), 
													Messages.get(stringTable[59]),
												  	JOptionPane.WARNING_MESSAGE);
				}
			} else if (this.license.getValidationStatus() == null) {
				Log.Logger2.info(stringTable[29]);
				JOptionPane.showMessageDialog(jFrame, 
												Messages.get(stringTable[62]), 
												Messages.get(stringTable[41]),
												JOptionPane.ERROR_MESSAGE);
				showPrompt = true;
			} else {
				// Maintenance Expiry start
				ValidationStatus ndxRes = this.license.getValidationStatus();
				String errorMessage = "";
				String errorTitle = "";
				if ((ndxRes == ValidationStatus.LICENSE_EXPIRED)
						|| (ndxRes == ValidationStatus.LICENSE_MAINTENANCE_EXPIRED)) {
					String expiryDate = new SimpleDateFormat(stringTable[48])
							.format(this.license.getLicenseText().getLicenseExpireDate());
					errorMessage = Messages.get(stringTable[18]) + " "
							+ expiryDate + stringTable[22];
					errorTitle = Messages.get(stringTable[40]);
					Log.Logger2.info(stringTable[37]
							+ expiryDate);
				} else {
					errorMessage = Messages.get(stringTable[43]) + this.license.getValidationStatus() + "";
					errorTitle = Messages.get(stringTable[17]);
					Log.Logger2.info(errorMessage);
				}
				// Maintenance Expiry end
				Log.Logger2.info(stringTable[10]);
				JOptionPane.showMessageDialog(
						jFrame,
						errorMessage
								+ Messages
										.get(stringTable[38]),
						errorTitle, JOptionPane.WARNING_MESSAGE);
				showPrompt = true;
			}
		} else {
			if (environment.isForced()) {
				showPrompt = true;
			}
		}
		if (showPrompt) {
			// open the prompt
			ActivationPrompt.prompt(jFrame, environment);
		}
		boolean licenseValid = environment.getWorkspace().isValid();
		if ((getLicenseStatus() == null)
				|| (getLicenseStatus() == ActivationState.UNDEFINED)
				|| (!licenseValid)) {
			bRet = false;
			Log.Logger2.info(stringTable[23]);
		}
		return bRet;
	}

	/**
	 * Loads and store the local path names and verifies that the license
	 * folder exists, creating it if required
	 */
	public boolean loadLicense(Component parent, AppEnvironment cell) {
		this.parentComponent = parent;
		this.currentType = ActivationState.UNDEFINED;
		Path lockPath = DebugFlags2.path;
		String base = "";
		String suffix = "";
		switch (getProduct()) {
		case MYSURVEYADMIN: {
			base = ProductType.MYSURVEYADMIN.getFileName();
			lockPath = cell.getLockFilePath();
			break;
		}
		default: {
			base = cell.getBasePath();
			lockPath = cell.getLockFilePath();
			if (hasLicenseFile(cell)) {
				suffix = stringTable[3];
			}
		}
		}
		File profile = lockPath.toFile();

		this.pathsReady = true;
		// Ensure that all of the required resources exist
		if (!profile.exists()) {
			Boolean okFlag = profile.mkdirs();
			if (!okFlag) {
				// Unable to create the license folder
				JOptionPane.showMessageDialog(
						parent,
						Messages.get(stringTable[26])
								+ lockPath,
						Messages.get(stringTable[9]),
						JOptionPane.ERROR_MESSAGE);
				this.pathsReady = false;
			}
		}
		this.dataFile = lockPath.resolve(base + suffix + stringTable[36]).toFile();
		this.keyFile  = lockPath.resolve(base + suffix + stringTable[14]).toFile();
		return isPathsReady();
	}

	/**
	 * Checks to see whether the app's root folder contains a license file.
	 * If so, store its details for retrieval.
	 * 
	 * @return true if a license file was discovered.
	 */
	public boolean hasLicenseFile(AppEnvironment cell) {
		String rootPath = cell.getDataRoot();
		this.licenseFilePath = rootPath + licenseFileSuffix;
		File f = new File(this.licenseFilePath);
		if (f.exists()) {
			this.currentType = ActivationState.EDFSTANDARD;
			return true;
		} 
		return false;
	}

	/**
	 * Reads the license file and puts the information contained within to when
	 * this profile is checked.
	 * 
	 * @param parent
	 *            - the frame to use when opening message dialogs
	 * @return the license that was read, or null if none could be read
	 */
	public License readLicense(Component parent) {
		try {
			boolean fileExists = false;
			boolean licenseFileFound = false;
			String encodedString = "";
			this.licenseSourcePath = "";
			File f = null;
			// Scan for a license file
			if (ActivationState.isKnown(this.currentType)) {
				licenseFileFound = true;
				fileExists = true;
				this.licenseSourcePath = this.licenseFilePath;
				f = new File(this.licenseFilePath);
				encodedString = FileUtils.readFileToString(f);

				this.activeType = this.currentType;

				f = this.keyFile;
				if (f.exists()) {
					String previouState = encodedString;
					encodedString = FileUtils.readFileToString(f);

					this.parsedType = ActivationState.EDFSTANDARD;
					// determine edition from the key file header (if possible),
					// keeping the license file contents in that case
					if (encodedString.startsWith(stringTable[25])) {
						this.parsedType = ActivationState.parse(encodedString);
						if (!ActivationState.isKnown(this.parsedType)) {
							this.parsedType = ActivationState.EDFSTANDARD;
						}
						encodedString = previouState;
					}
					this.activeType = this.parsedType;

					Log.Logger2.info(stringTable[50]
							+ activeType.getCode()
							+ stringTable[61]
							+ this.licenseSourcePath);
				}
			} else {
				this.parsedType = ActivationState.UNDEFINED;
				f = this.keyFile;
				this.licenseSourcePath = f.getAbsolutePath();
				if (f.exists()) {
					fileExists = true;
					encodedString = FileUtils.readFileToString(f);
					if (encodedString.startsWith(stringTable[25])) {
						this.parsedType = ActivationState.parse(encodedString);
						int xPos = encodedString.lastIndexOf(stringTable[25]);
						if (encodedString.length() > (xPos + 4)) {
							encodedString = encodedString.substring(xPos + 4);
						} else {
							encodedString = "";
						}
					}

					this.activeType = this.parsedType;

					Log.Logger2.info(stringTable[4]
							+ activeType.getCode()
							+ stringTable[8] 
							+ this.licenseSourcePath);
				}
			}
			if (fileExists) {
				if (encodedString.startsWith("#")) {

					String[] parts = encodedString.split(" ");
					if (parts.length > 4) {
						if (parts[1].equals(stringTable[52])) {
							licenseeName = parts[2] + " " + parts[3];
						}
					}
				}
				if (encodedString.equals("")) {
					license = null;
				} else {
					license = new LicenseReader(encodedString, this.product).parse(false);
					if (!licenseFileFound) {
						ActivationState registeredType = LicenseReader.getEdition(license);
						if (registeredType != this.activeType) {
							if (registeredType != null) {
								Log.Logger2.error(stringTable[31]
										+ this.activeType.getCode()
										+ stringTable[55]
										+ registeredType.getCode()
										+ "");
							} else {
								Log.Logger2.error(stringTable[27]);
							}
							if ((license == null) || (null == license.getLicenseText())) {
								Log.Logger2.error(stringTable[7]
												+ encodedString);
							} else {
								// Check the generation date
								Long alpha = license.getLicenseText()
										.getLicenseGenerationDateTime();
								if (alpha != null) {
									Date licenseGenerationDate = new Date(alpha);
									Log.Logger2.error(stringTable[19]
													+ licenseGenerationDate);
									Date currentDate = new Date();
									try {
										currentDate = DateFormatter.getFormat()
												.parse(dateFormatPattern);
									} catch (ParseException e) {
										Log.Logger2.error(stringTable[2]
														+ dateFormatPattern);
									}
									licenseDated = true;
									if (licenseGenerationDate.compareTo(currentDate) > 0) {
										generationNewer = true;
									} else {
										generationNewer = false;
									}
								}
								String dialogTitleString  = "";
								String dialogUpgradString = "";
								if (generationNewer) {
									dialogTitleString  = Messages.get(stringTable[42]);
									dialogUpgradString = MessageFormat.format(Messages.get(stringTable[49]), this.activeType, registeredType);
									JOptionPane.showMessageDialog(parent,
											dialogUpgradString,
											dialogTitleString,
											JOptionPane.WARNING_MESSAGE, dialogIcon);
									Log.Logger2.error(MessageFormat.format(stringTable[57], this.activeType, registeredType));

									// Re-set the state to the new registered one
									this.activeType = registeredType;
									writeLicenseFile(this.keyFile, this.activeType.getCode(), license.getLicenseString());
								} else {
									dialogTitleString  = Messages.get(stringTable[13]);
									dialogUpgradString = Messages.get(stringTable[47]);
									JOptionPane.showMessageDialog(parent,
											dialogUpgradString,
											dialogTitleString,
											JOptionPane.INFORMATION_MESSAGE, dialogIcon);
								}

							}
						}
					}
					f = this.dataFile;
					if (f.exists()) {
						encodedString = FileUtils.readFileToString(f);
						this.storedLicenseText = stripLicenseHeader(encodedString);
					}
				}

				if (license == null) {
					this.setLicense(null);
					if (this.currentType != ActivationState.UNDEFINED) {
						this.currentType = ActivationState.UNDEFINED;
						// reset
						this.activeType = ActivationState.UNDEFINED;
					}
					this.setLicenseStatus(activeType);
				} else {
					this.setLicenseStatus(activeType);
					LicenseReader.save(license, activationEnabled);
					// if the license was properly parsed then 
					// have it store locally to the object
					this.setLicense(license);
				}
				return license;
			}
		} catch (IOException e) {
			Log.Logger2.warn(e);
		}
		
		try {
			String currentLicense = "";
			File storedFile = this.dataFile;
			if (storedFile.exists()) {
				String inputString = FileUtils.readFileToString(storedFile);
				parsedType = ActivationState.parse(inputString);
				this.activeType = this.parsedType;
				this.storedLicenseText = stripLicenseHeader(inputString);
				Log.Logger2.info(stringTable[46]
						+ activeType.getCode()
						+ stringTable[8] + storedFile);

				currentLicense = storedLicenseText;
				license = (new LicenseReader(currentLicense, 3, LicenseReader.secret, this.getProduct())).read();
				setLicenseStatus(activeType);
			}
			return license;
		} catch (IOException e1) {
			Log.Logger2.error(e1);
			return null;
		}
	}

	/**
	 * Write the account data to the license file provided
	 * 
	 * @return true if saved successfully
	 */
	public boolean writeLicenseFile(File fileName, String licenseType, String data) {
		// Nothing is written once a license has been stored directly
		if (licenseApplied) {
			return true;
		}
		
		try (FileWriter outFileStream = new FileWriter(fileName, false)) {
			PrintWriter outputAgent = new PrintWriter(outFileStream);
			String licenseString = LicenseManager2.formatLicenseBlock(licenseType);
			
			outputAgent.println(licenseString);
			outputAgent.print(data);
			outputAgent.close();
			Log.Logger2.info(stringTable[21] + licenseType + stringTable[16] + fileName.getAbsolutePath());
		} catch (IOException ioEx) {
			Log.Logger2.error(stringTable[12] + licenseType + stringTable[35] + fileName.getAbsolutePath());
			Log.Logger2.error(ioEx);
			String messageTextL1 = Messages.get(stringTable[1]);
			String messageTextL2 = messageTextL1 + "\n" + fileName.getAbsolutePath();
			JOptionPane.showMessageDialog(parentComponent,
					messageTextL2,
					Messages.get(stringTable[54]),
					JOptionPane.ERROR_MESSAGE);
			return false;
		}

		return true;
	}

	/**
	 * Method to extract the contents of the Activation key and enclose them in
	 * the license format
	 * 
	 * @param activationKey
	 *            the generated key to format
	 * @return the formated license string
	 */
	public static String formatLicenseBlock(String activationKey) {
		return stringTable[33] + activationKey + stringTable[30];
	}

	/**
	 * Method to extract the contents of the Activation key from the license
	 * string
	 * 
	 * @param licenseString
	 *            the formatted license string
	 * @return the extracted key
	 */
	public static String extractLicenseBody(String licenseString) {
		int startPos = stringTable[34].length();
		int endPos = licenseString.indexOf(stringTable[60],
				startPos);
		String extract = licenseString.substring(startPos, endPos);
		return extract;
	}

	/**
	 * Strips the header type line and blank line from the provided license
	 * string and returns the remaining text
	 * 
	 * @param fileContents
	 *            - contents of the license file, including header
	 */
	public String stripLicenseHeader(String fileContents) {
		String newLicenseText = "";
		if (fileContents == null) {
			return newLicenseText;
		}
		if (fileContents.startsWith(stringTable[32])) {
			int xPos = fileContents.lastIndexOf(stringTable[25]);
			if (fileContents.length() > (xPos + 4)) {
				newLicenseText = fileContents.substring(xPos + 4);
			} else {
				return newLicenseText;
			}
		} else {
			newLicenseText = fileContents;
		}
		return newLicenseText;
	}

	public boolean isForceValidate() {
		return forceValidate;
	}

	public void setForceValidate(boolean forceValidate) {
		this.forceValidate = forceValidate;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getContactEmail() {
		return contactEmail;
	}

	public void setContactEmail(String contactEmail) {
		this.contactEmail = contactEmail;
	}

	public String getPurchaseOrder() {
		return purchaseOrder;
	}

	public void setPurchaseOrder(String purchaseOrder) {
		this.purchaseOrder = purchaseOrder;
	}

	public String getActivationKey() {
		return activationKey;
	}

	public void setActivationKey(String activationKey) {
		this.activationKey = activationKey;
	}
	
	private String activationKey = null;
	private String purchaseOrder = null;
	private String customerId = null;
	private String companyName = null;
	private String contactEmail = null;
	private boolean forceValidate = false;

	
	public String getUserField(UserDataField customerReferenceId) {
		String requiredInfo = "";
		if (this.license == null) {
			return requiredInfo;
		}
		LicenseText ndxInfo = this.license.getLicenseText();
		if (ndxInfo == null) {
			return requiredInfo;
		}
		switch (customerReferenceId) {
		case USER_NAME:
			requiredInfo = (ndxInfo.getUserFullName() != null) ? ndxInfo.getUserFullName() : "";
			break;
		case USER_MAIL:
			requiredInfo = (ndxInfo.getUserEMail() != null) ? ndxInfo.getUserEMail() : "";
			break;
		case USER_COMPANY:
			requiredInfo = (ndxInfo.getUserCompany() != null) ? ndxInfo.getUserCompany() : "";
			break;
		}

		return requiredInfo;
	}

	/**
	 *  Parses a full license string to display without storing
	 */
	public License parseLicenseString(String licenseString) {
		License license;
		licenseDated = false;
		// Reset activation types
		this.activeType = ActivationState.UNDEFINED;
		// Validate the license string
		// Trim the license if required
		licenseString = licenseString.trim();
		LicenseReader reader = new LicenseReader(licenseString, 3, LicenseReader.secret, this.getProduct());
		license = reader.read();
		return license;
	}

	public void storeLicense(License parsedLicense, ActivationState detectedState) {
		this.license = parsedLicense;
		this.currentType = detectedState;
		this.activeType  = detectedState;
		this.parsedType  = detectedState;

		setLicenseStatus(detectedState);
		licenseApplied = true;
	}
	
	public void autoActivate() {
		License result = this.getLicense();
		if (result == null) {
			return;
		}
		result = LicenseValidator.autoActivate(result);
		if (!result.isActivationCompleted() && result.isActivationRequired()) {
			// failed
			return;
		}
		setLicense(result);

		ActivationState newType = LicenseReader.getEdition(result);
		if (newType != this.getActiveType()) {
			Log.Logger2.error(stringTable[6]
							+ this.getActiveType().getCode() 
							+ stringTable[0] 
							+ newType.getCode() + "");
			// Update the current edition
			Log.Logger2.error(stringTable[39] + newType.getCode());
			// Set new Active type as that is the file we are writing into
			this.setActiveType(newType);
		}
		this.setLicenseStatus(this.getActiveType());
		String content = stringTable[58];
		if (result.isActivationCompleted()) {
			content = this.license.getLicenseString();
		}
		// Now let's update the license string
		writeLicenseFile(this.getKeyFile(), this.getActiveType().getCode(), content);
		// Now ensure that the stored license is updated
		LicenseReader.save(this.license, this.activationEnabled);
	}
}
