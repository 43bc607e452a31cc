package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

/** Builds the Swing panel of property sheet elements, and keeps the item providers registered under their display names. */
public final class ComponentBuilder {
	/** One provider's registration: its display names and its registries. */
	public static final class Registration {
		public final String[] names;
		public final ValueRegistry registry;
		public final ValueRegistry secondaryRegistry;

		Registration(String[] names, ValueRegistry registry, ValueRegistry secondaryRegistry) {
			this.names = names;
			this.registry = registry;
			this.secondaryRegistry = secondaryRegistry;
		}
	}

	private static final List<Registration> registrations = new ArrayList<>();

	private ComponentBuilder() {
	}

	/** The panel of the elements, one under the other (null elements are left out). */
	public static JComponent build(DrawingItem[] items) {
		JPanel panel = new JPanel(new MigLayout("insets 4,wrap 1", "[grow,fill]", ""));
		for (DrawingItem item : items)
			if (item != null)
				panel.add(item.createComponent(), "growx");
		return panel;
	}

	/** Registers a provider under its display names, which are also added to its list of values. */
	public static synchronized void register(String[] names, ValueRegistry registry, ValueRegistry secondaryRegistry,
			List<String> values) {
		registrations.add(new Registration(names, registry, secondaryRegistry));
		Collections.addAll(values, names);
	}

	public static synchronized List<Registration> getRegistrations() {
		return new ArrayList<>(registrations);
	}
}
