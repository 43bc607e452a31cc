package unnamed;

/** The properties of a group of campaigns. */
public enum GroupProperty implements PropertyKey {
	/** The number of campaigns in the group. */
	NUM_CAMPAIGNS,
	/** The campaigns of the group. */
	CAMPAIGN_LIST
}
