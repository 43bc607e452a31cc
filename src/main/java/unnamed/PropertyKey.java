package unnamed;

/** The key of a property of a model object, as property panels read and write it (each kind of object has an enum of them). */
public interface PropertyKey {

	/** The image (plan) a level node is drawn with. */
	PropertyKey IMAGE_PATH = LevelProperty.IMAGE_PATH;

	/** The properties every item of the property sheet has (EditorPanel). */
	PropertyKey NAME = new ItemProperty("NAME");
	PropertyKey CREATOR = new ItemProperty("CREATOR");
	PropertyKey DATE_CREATED = new ItemProperty("DATE_CREATED");
	PropertyKey EXPORT = new ItemProperty("EXPORT");

	/** This key as a key of the given kind, or null when it is of another kind. */
	default <T extends PropertyKey> T asType(Class<T> type) {
		return type.isInstance(this) ? type.cast(this) : null;
	}

	/** The name of the key, as tables head its column. */
	default String getName() {
		return toString();
	}
}
