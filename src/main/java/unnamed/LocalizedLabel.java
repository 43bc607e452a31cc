package unnamed;

/** The label of a property sheet row, looked up by its key in the program's texts. */
public class LocalizedLabel extends Messages {
	public LocalizedLabel(String key) {
		super(key);
	}
}
