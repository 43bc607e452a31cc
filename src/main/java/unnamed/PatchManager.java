package unnamed;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the patch settings in force for each patch mode: applies the settings chosen in the patch mode
 * dialog (and keeps them for the next runs), and takes the last applications back on request.
 */
public final class PatchManager {
	/** Whether the x offset of the patches is fixed (the offset slider is then off). */
	public static boolean readOnly = false;

	private static PatchManager instance;

	private final Map<PatchMode, PatchSettings> applied = new EnumMap<>(PatchMode.class);
	private Map<PatchMode, PatchSettings> backup;
	private boolean applying;

	private PatchManager() {
	}

	public static synchronized PatchManager getInstance() {
		if (instance == null)
			instance = new PatchManager();
		return instance;
	}

	/** Whether settings take effect while they are being chosen; they are applied when the dialog closes. */
	public boolean isImmediate() {
		return false;
	}

	/** Whether an application is under way (prepared and not finished). */
	public boolean isApplied() {
		return applying;
	}

	/** The resolution level of the image patches the views load, as the quality setting sets it. */
	public PatchStatus getStatus() {
		return Settings.getQuality().getStatus();
	}

	/** The status told to the user, or null without a status. */
	public static String describe(PatchStatus status) {
		return status == null ? null : Messages.get("patchStatus." + status.name());
	}

	/**
	 * The patch settings in force (of the given mode, or of every mode when the filter is no patch mode)
	 * that patch something and whose patches are at least the given size.
	 */
	public synchronized List<PatchSettings> findPatches(Object filter, float minSize) {
		List<PatchSettings> found = new ArrayList<>();
		for (PatchSettings s : applied.values()) {
			if ((!(filter instanceof PatchMode) || s.getPatchMode() == filter) && s.getMode() != 0
					&& (s.getSize() & 0xFF) >= minSize)
				found.add(s);
		}
		return found;
	}

	/** Notes the settings in force, so that {@link #revert()} can bring them back. */
	public synchronized void prepare() {
		backup = new EnumMap<>(applied);
		applying = true;
	}

	/** Puts the settings in force for their mode and keeps them for the next runs; refreshes the views at once if asked. */
	public synchronized void apply(PatchSettings settings, boolean immediately) {
		try {
			applied.put(settings.getPatchMode(), new PatchSettings(settings));
			if (AppContext.getInstance() != null)
				AppContext.getInstance().setSettings(settings);
			if (immediately)
				MainWindow4.refresh();
		} finally {
			applying = false;
		}
	}

	/** Brings back the settings in force before the last {@link #prepare()}. */
	public synchronized void revert() {
		if (backup != null) {
			applied.clear();
			applied.putAll(backup);
			backup = null;
		}
		applying = false;
	}
}
