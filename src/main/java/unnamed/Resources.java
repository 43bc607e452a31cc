package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The working sessions of the run, by campaign. */
public final class Resources {
	private static final Resources instance = new Resources();

	private final List<Session7> sessions = new ArrayList<>();

	private Resources() {
	}

	public static Resources getInstance() {
		return instance;
	}

	public void add(Session7 session) {
		sessions.add(session);
	}

	/**
	 * @param project the campaign
	 * @param withoutModel also the sessions that have no model yet
	 * @param local the sessions of this machine (the only ones kept here)
	 * @return the sessions of the campaign
	 */
	public List<Session7> findItems(Project2 project, boolean withoutModel, boolean local) {
		List<Session7> result = new ArrayList<>();
		for (Session7 session : sessions)
			if (session.getProject() == project && (withoutModel || session.getModel() != null))
				result.add(session);
		return result;
	}
}
