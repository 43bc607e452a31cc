package unnamed;

import java.nio.file.Path;
import java.util.function.Function;

/** A project as the program's tools see it: its name, id and folder. The project in use is kept here. */
public class Project2 {
	private static Project2 current;

	/** name of the project */
	protected String name;
	/** id of the project */
	protected String id;
	/** folder of the project */
	protected Path path;
	/** true when the project may be edited */
	private boolean editable = true;

	protected Project2(String name, Path path) {
		this.name = name;
		this.path = path;
	}

	/** @return the project in use, or null */
	public static Project2 getCurrent() {
		return current;
	}

	public static void setCurrent(Project2 project) {
		current = project;
	}

	/** Applies the getter to the project in use, or gives the fallback when there is none. */
	public static <T> T getOrDefault(Function<Project2, T> getter, T fallback) {
		return current == null ? fallback : getter.apply(current);
	}

	/** @return the program's context, where the services of the open project are found */
	public static AppContext3 getTaskService() {
		return AppContext3.getInstance();
	}

	public boolean isEditable() {
		return editable;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Path getPath() {
		return path;
	}

	/** @return true when the project has its name and its id */
	public boolean isComplete() {
		return !StringUtils.isBlank(name) && !StringUtils.isBlank(id);
	}

	/** The text that tells the project's files apart: its name, and its id when asked. */
	public String getSuffix(boolean withId) {
		String suffix = AppEnvironment.normalize(name);
		if (withId && !StringUtils.isBlank(id))
			suffix += "-" + id;
		return suffix;
	}
}
