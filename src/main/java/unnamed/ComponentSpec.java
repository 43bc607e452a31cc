/*
 * Holds a list of Body subclasses, a Messages settings object and an optional name; each
 * constructor passes its values to configure.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

class ComponentSpec {
	protected List<Class<? extends Body>> types;
	protected Messages settings;
	protected String name;

	ComponentSpec(List<Class<? extends Body>> types, Messages settings, String name) {
		configure(types, settings, name);
	}

	/**
	 * Wraps the one type in a new one-element list so it is stored the same way as the list
	 * constructors' input.
	 */
	ComponentSpec(Class<? extends Body> type, Messages settings, String name) {
		List<Class<? extends Body>> types = new ArrayList<Class<? extends Body>>();
		types.add(type);
		configure(types, settings, name);
	}

	/**
	 * Name stays null here.
	 */
	ComponentSpec(List<Class<? extends Body>> types, Messages settings) {
		configure(types, settings, null);
	}

	/**
	 * The list is stored by reference, not copied.
	 */
	public void configure(List<Class<? extends Body>> types, Messages settings, String name) {
		this.types = types;
		this.settings = settings;
		this.name = name;
	}

	public List<Class<? extends Body>> getTypes() {
		return types;
	}

	public void setTypes(List<Class<? extends Body>> types) {
		this.types = types;
	}

	public Messages getSettings() {
		return settings;
	}

	public void setSettings(Messages settings) {
		this.settings = settings;
	}
}
