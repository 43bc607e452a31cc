package unnamed;

/** One step of the set-up of a new model item, as its definition lists them. */
public interface ConfigStep {
	void apply(Configurer context);
}
