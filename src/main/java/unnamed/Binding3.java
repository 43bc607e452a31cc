package unnamed;

/** A part of a settings panel: how its controls are loaded from the settings and how they are saved back. */
public class Binding3 {
	private final Runnable loader;
	private final Runnable saver;

	public Binding3(Runnable loader, Runnable saver) {
		this.loader = loader;
		this.saver = saver;
	}

	/** Shows the settings in the controls. */
	public void load() {
		loader.run();
	}

	/** Puts what the controls show into the settings. */
	public void save() {
		saver.run();
	}
}
