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

	/** the root folder of the project's objects */
	private final Folder folders = new Folder();

	/** the project's point-cloud helper, which holds its point-cloud root */
	private final Utils utils = new Utils(false);

	public Utils getUtils() {
		return utils;
	}

	/** @return the root folder of the project's objects */
	public Folder getFolders() {
		return folders;
	}

	/** the 3D scene of the project while it loads, or null when it has none */
	private Scene2 scene;

	public Scene2 getScene() {
		return scene;
	}

	public void setScene(Scene2 scene) {
		this.scene = scene;
	}

	/** the pages (level views) opened on the project */
	private final java.util.List<Object> pages = new java.util.ArrayList<>();

	/** @return the pages (level views) opened on the project */
	public java.util.List<Object> getPages() {
		return pages;
	}

	/** where the project's own coordinates start, in world coordinates */
	private Sandbox.Point3 origin = new Sandbox.Point3();

	public Sandbox.Point3 getOrigin() {
		return new Sandbox.Point3(origin);
	}

	public void setOrigin(Sandbox.Point3 origin) {
		this.origin = new Sandbox.Point3(origin);
	}

	/** @return the world point in the project's own coordinates; the same point without a project */
	public static Sandbox.Point3 toLocal(Sandbox.Point3 world, Project2 project) {
		return project == null ? new Sandbox.Point3(world) : VectorMath.subtract(world, project.origin);
	}

	/** The world point as the project shows it: in its own coordinates when local, else as it is. */
	public Sandbox.Point3 toDisplay(Sandbox.Point3 world, boolean local) {
		return local ? toLocal(world, this) : new Sandbox.Point3(world);
	}

	/** The world direction as the project shows it (its coordinates are only moved from the world's). */
	public Sandbox.Vector3 toDisplay(org.jogamp.vecmath.Tuple3f direction, boolean local) {
		return new Sandbox.Vector3(direction);
	}

	/** @return the direction in the project's own coordinates, which are only moved from the world's */
	public static Sandbox.Vector3 toLocal(Sandbox.Vector3 direction, Project2 project) {
		return new Sandbox.Vector3(direction);
	}

	/**
	 * @return the world point in the project's coordinates (the open project's when none is given), then in the
	 *         frame when one is given
	 */
	public static Sandbox.Point3 transform(Sandbox.Point3 world, Project2 project, CoordinateFrame frame) {
		Project2 target = project != null ? project : getCurrent();
		Sandbox.Point3 local = new Sandbox.Point3(world);
		if (target != null)
			local.sub(target.origin);
		if (frame != null && frame.getPlacement() != null) {
			Sandbox.Transform inverse = new Sandbox.Transform(frame.getPlacement());
			inverse.invert();
			inverse.transform(local);
		}
		return local;
	}

	/** @return the point given in the frame (when one is given) of the project (the open one when none is given) in world coordinates: the inverse of transform */
	public static Sandbox.Point3 inverseTransform(Sandbox.Point3 local, CoordinateFrame frame, Project2 project) {
		Project2 target = project != null ? project : getCurrent();
		Sandbox.Point3 world = new Sandbox.Point3(local);
		if (frame != null && frame.getPlacement() != null)
			frame.getPlacement().transform(world);
		if (target != null)
			world.add(target.origin);
		return world;
	}

	/**
	 * @return the placement of the project's coordinates in the world (toWorld) or of the world in the project's,
	 *         within the frame when one is given
	 */
	public static Sandbox.Transform create(CoordinateFrame frame, Project2 project, boolean toWorld) {
		Sandbox.Transform result = new Sandbox.Transform();
		result.setIdentity();
		if (project != null)
			result.setTranslation(new Sandbox.Vector3(project.origin));
		if (frame != null && frame.getPlacement() != null)
			result.mul(frame.getPlacement());
		if (!toWorld)
			result.invert();
		return result;
	}

	/** @return the point of the project's own coordinates in world coordinates */
	public static Sandbox.Point3 toGlobal(Sandbox.Point3 local, Project2 project) {
		return project == null ? new Sandbox.Point3(local) : VectorMath.offset(local, new Sandbox.Vector3(project.origin), 1.0);
	}

	/** @return the point given by its coordinates in the project (world coordinates without one) in world coordinates */
	public static Sandbox.Point3 fromCoordinates(double x, double y, double z, Project2 project) {
		return toGlobal(new Sandbox.Point3(x, y, z), project);
	}

	/** @return the direction of the project's coordinates in world coordinates, which are only moved from the project's */
	public static Sandbox.Vector3 transformVector(Sandbox.Vector3 direction, Project2 project) {
		return new Sandbox.Vector3(direction);
	}

	public String getName() {
		return name;
	}

	/** @return the rules of the project, whose target is the root of its site tree */
	public Criteria getCriteria() {
		return Criteria.lookup(this, true);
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

	/** The store of the project's items. */
	public Database getDatabase() {
		return new Database(this);
	}

	/** The models registered in the project. */
	private final ModelRegistry modelRegistry = new ModelRegistry();

	public ModelRegistry getModelRegistry() {
		return modelRegistry;
	}

	public Path getPath() {
		return path;
	}

	/** The folder of the project's file (the working folder while the project has no file), as a text. */
	public String getDirectory() {
		Path folder = path == null ? null : java.nio.file.Files.isDirectory(path) ? path.toAbsolutePath() : path.toAbsolutePath().getParent();
		return (folder != null ? folder : FeatureFlags2.DEFAULT_PATH).toString();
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

	/** The transform from world coordinates to the ones the project shows: a move by minus its origin when local, else none. */
	public Sandbox.Transform getTransform(boolean local) {
		Sandbox.Transform transform = new Sandbox.Transform();
		transform.setIdentity();
		if (local)
			transform.setTranslation(new org.jogamp.vecmath.Vector3d(-origin.x, -origin.y, -origin.z));
		return transform;
	}

	/** The transform from world coordinates to the ones the project shows (none without a project). */
	public static Sandbox.Transform toTransform(Project2 project, boolean local) {
		Sandbox.Transform transform = new Sandbox.Transform();
		transform.setIdentity();
		return project == null ? transform : project.getTransform(local);
	}

	/** @return whether the project is the current one */
	public boolean isActive() {
		return this == getCurrent();
	}

	/** The project's folder as a text, or an empty text without one. */
	public String getBasePath() {
		return getPath() != null ? getPath().toString() : "";
	}
}
