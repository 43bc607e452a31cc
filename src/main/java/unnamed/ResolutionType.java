package unnamed;

/** How an anomaly found in a synchronised file is resolved (shown, not yet chosen, in the file synchronisation dialog). */
public enum ResolutionType {
	/**
	 * Reordering the constants changes their ordinal() and compareTo order.
	 */
	NONE, AUTOMATIC, MANUAL, IGNORE
}
