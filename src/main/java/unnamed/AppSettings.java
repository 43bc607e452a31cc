package unnamed;

/** The options of an image job (tiling, scan import), as the image job options dialog (SettingsDialog) edits them. */
public class AppSettings {
	/** Widest image, in pixels, that is imported as a plain panorama; wider ones are ultra-high-definition scans. */
	public static final int LIMIT = 16384;

	public boolean allDisabled = false;
	public boolean writeFiles = false;
	public boolean keepFiles = true;
	public boolean overwriteFiles = true;
	public boolean usePath = true;
	public String path = "";
	public boolean logging = false;
	public boolean validate = true;
	public boolean preview = false;
	public boolean verbose = false;
	public boolean statistics = false;
	public boolean report = false;
	public boolean autoStart = false;
	public boolean notice = false;
	public boolean safeMode = false;
	public boolean useCache = false;
	/** the cache size, in megabytes */
	public int cacheSize = 512;
	/** the tile size, in pixels */
	public int size = 8192;
	public boolean extraEnabled = true;
	public boolean extraOption = false;
	public boolean qualityEnabled = false;
	/** the JPEG quality, in percent */
	public int quality = 74;
	public int alpha = 255;
	public boolean compress = true;
	public boolean buffered = true;
	/** the buffer size, in bytes */
	public int bufferSize = 4096;
	/** the rotation of the images, in radians: 0, plus or minus a quarter turn, or a half turn */
	public double rotation = 0.0;

	/** Widest image, in pixels, imported as a plain panorama. */
	public static int getLimit() {
		return LIMIT;
	}
}
