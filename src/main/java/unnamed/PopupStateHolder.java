package unnamed;

/** The mode (colour when true, grey when false) the view settings' display page had when it was last left; null before. */
class PopupStateHolder {
	final SettingsDialog3 owner;
	Boolean active;

	PopupStateHolder(SettingsDialog3 owner) {
		this.owner = owner;
	}
}
