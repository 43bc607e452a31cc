package unnamed;

/**
 * The features of the product that its licence can turn on. Each is off until the licence code (or a
 * start option) enables it.
 */
public enum Feature {
	AutoDetection,
	COLLISION,
	CloudSegmentation,
	DEMOL_EDIT,
	DEMOL_VIEW,
	DebugMode,
	EVAL,
	ExportFormat_STEP,
	ImportAutoload,
	MSCREATOR,
	MY4D_EXTENDED,
	ObjectConstruction,
	POCFeatures,
	ProtectedProjectReading,
	RFTAG,
	SMART_ONLY,
	SVGIconDisplay,
	SafeMode,
	TOUCH_SCREEN,
	VolumeObjectCreation,
	view3D;

	private boolean enabled;

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/** True when one of the features is enabled. */
	public static boolean anyEnabled(Feature... features) {
		for (Feature feature : features) {
			if (feature.isEnabled()) {
				return true;
			}
		}
		return false;
	}

	/** The name shown for the feature. */
	public String getLabel() {
		return name();
	}

	/** What the feature does, from the program's texts (key feature.NAME), else its name. */
	public String getDescription() {
		String key = "feature." + name();
		return Messages.isValid(key) ? Messages.get(key) : name();
	}
}
