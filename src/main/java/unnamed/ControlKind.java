package unnamed;

/** The kinds of panel the notification host lists; each panel tells its kind. */
public enum ControlKind implements HandlerFactory {
	PROGRESSBAR, MESSAGEWITHACTION, SUBSCRIPTIONNOTIFICATION;

	/** The panels of a kind are made by their own classes, not by the kind. */
	@Override
	public ActionPanel2 create(Notifier notifyObj, Object... args) {
		return null;
	}

	@Override
	public boolean isAvailable(Object... conditions) {
		return false;
	}
}
