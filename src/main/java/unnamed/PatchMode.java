package unnamed;

/** The ways the patch tools work on a model: virtual patches, demolition patches, flattened high-quality patches. */
public enum PatchMode {
	/** no patching */
	DISABLED,
	/** patches drawn over the model, the model itself kept */
	VIRTUAL,
	/** demolition patches cut into the model */
	DEMO_PATCH,
	/** demolition patches cut in high quality, then flattened */
	DEMO_HQ_FLATTEN,
	/** the model augmented with the patches */
	AUGMENT;

	/** @return the mode's name for the user */
	public String getLabel() {
		return Messages.get("patchMode." + name());
	}
}
