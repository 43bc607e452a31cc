package unnamed;

import annotations.Nullable2;

import java.io.File;
import java.util.List;

/** A plug-in that {@link PluginLoader} loads by class name from a jar's manifest: it sets itself up in the host and adds its menu entries. */
public interface Plugin {
	/** Sets the plug-in up in the host; false when it cannot work (its libraries or licence are missing). */
	boolean setUp(@Nullable2 MainWindow4 host, @Nullable2 PluginLoader loader);

	boolean isAvailable();

	boolean canRead(File file);

	/** The plug-in interface version it was made for. */
	Version getInputVersion();

	/** The plug-in's own version. */
	Version getOutputVersion();

	/** Adds the plug-in's menu entries for the focused panel. */
	void configure(Object focusedPanel, List<MenuEntry2> entries);

	void setClassLoader(ClassLoader loader);

	/** The plug-in's id: its class name, which the loader finds it by. */
	default String id() {
		return getClass().getName();
	}

	/** Whether the plug-in names its id and versions. */
	default boolean isWellFormed() {
		return id() != null && getInputVersion() != null && getOutputVersion() != null;
	}
}
