package unnamed;

/** The program's running session. */
public final class AppContext6 {
	private AppContext6() {
	}

	/** The running windowed or console program, or null before it is made. */
	public static AppContext2 getSession() {
		return AppContext2.getInstance();
	}

	/** The open project when it is a campaign, else null. */
	public static Campaign getActiveCampaign() {
		Project2 project = Project2.getCurrent();
		return project instanceof Campaign ? (Campaign) project : null;
	}

	/**
	 * @param required whether a missing campaign is an error
	 * @return the open campaign; null when there is none and it is not required
	 */
	public static Campaign getProject(boolean required) {
		Campaign campaign = getActiveCampaign();
		if (campaign == null && required)
			throw new IllegalStateException("No campaign is open");
		return campaign;
	}
}
