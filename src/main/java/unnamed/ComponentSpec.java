package unnamed;

import java.util.ArrayList;
import java.util.List;

class ComponentSpec {
	protected List<Class<? extends Entry>> types;
	protected Messages settings;
	protected String name;

	ComponentSpec(List<Class<? extends Entry>> types, Messages settings, String name) {
		configure(types, settings, name);
	}

	ComponentSpec(Class<? extends Entry> type, Messages settings, String name) {
		List<Class<? extends Entry>> types = new ArrayList<Class<? extends Entry>>();
		types.add(type);
		configure(types, settings, name);
	}

	ComponentSpec(List<Class<? extends Entry>> types, Messages settings) {
		configure(types, settings, null);
	}

	public void configure(List<Class<? extends Entry>> types, Messages settings, String name) {
		this.types = types;
		this.settings = settings;
		this.name = name;
	}

	public List<Class<? extends Entry>> getTypes() {
		return types;
	}

	public void setTypes(List<Class<? extends Entry>> types) {
		this.types = types;
	}

	public Messages getSettings() {
		return settings;
	}

	public void setSettings(Messages settings) {
		this.settings = settings;
	}
}
