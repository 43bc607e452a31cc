package unnamed;

/** The actions of the property sheet's button rows, as keys of those rows. */
public enum ActionKind implements PropertyKey {
	/** Whether the name is shown in the views. */
	SHOWNAME,
	/** Locate the object. */
	LOCALIZE,
	/** Remove the object. */
	REMOVE
}
