package unnamed;

import java.util.HashMap;
import java.util.Map;

/** The open project of the run and the services that go with it. */
public class AppContext3 {
	private static AppContext3 instance;

	private final Map<Class<?>, Object> components = new HashMap<>();

	public static AppContext3 getInstance() {
		if (instance == null)
			instance = new AppContext3();
		return instance;
	}

	/** Registers a listener of the program's state events (the environment tells them). */
	public void register(Object listener) {
		Environment2.current().register(listener);
	}

	/**
	 * The 3D view's flags: with {@code active}, whether the 3D views are switched on for the whole program;
	 * without, whether the 3D view may be used at all (the licence's feature).
	 */
	public boolean getFlag(boolean active) {
		return active ? CameraView3D.isEnabledGlobally() : Feature.view3D.isEnabled();
	}

	/** @return the open project, or null */
	public Project2 getProject() {
		return Project2.getCurrent();
	}

	/** Records the timeline dashboard's project among the run's components (getComponent(Project3.class)). */
	public void setProject(Project3 project) {
		if (project == null)
			components.remove(Project3.class);
		else
			components.put(Project3.class, project);
	}

	/** @return the program's controller (its workspace and pages), or null before the program runs */
	public AppController getController() {
		AppContext2 program = AppContext2.getInstance();
		return program == null ? null : program.getController();
	}

	/** @return the open projects (the one in use, when there is one) */
	public java.util.List<Project2> getProjects() {
		Project2 project = Project2.getCurrent();
		return project != null ? java.util.List.of(project) : java.util.List.of();
	}

	/** The points of the point cloud of the project open now (empty without one). */
	public static java.util.List<Candidate> getCandidates() {
		Project2 project = Project2.getCurrent();
		java.util.List<Candidate> points = new java.util.ArrayList<>();
		if (project != null && project.getUtils().getRoot() != null)
			project.getUtils().getRoot().collect(points, true);
		return points;
	}

	/** The point given in the coordinates of the context project, in those of the target project. */
	public static Sandbox.Point3 resolve(Sandbox.Point3 point, Project2 context, Project2 target) {
		return point == null ? null : Project2.toLocal(Project2.toGlobal(point, context), target);
	}

	/** The direction given in the coordinates of the context project, in those of the target project. */
	public static Sandbox.Vector3 resolve(Sandbox.Vector3 direction, Project2 context, Project2 target) {
		return direction == null ? null : Project2.toLocal(Project2.transformVector(direction, context), target);
	}

	/** The site a setting made in site works in for project: the project asked for, else the setting's own. */
	public static Project2 resolveSite(Project2 site, Project2 project) {
		return project != null ? project : site;
	}

	/** @return whether the program runs in the advanced mode (more options shown) */
	public boolean isAdvancedMode() {
		return MainWindow4.getInstance() != null && MainWindow4.getInstance().isAdvancedMode();
	}

	/** @return the service or the project of that class, or null */
	public <T> T getComponent(Class<T> type) {
		return type.cast(components.get(type));
	}

	/** @return the hub that shows the rows of running tasks */
	public ComponentHub getComponentHub() {
		ComponentHub hub = getComponent(ComponentHub.class);
		if (hub == null) {
			hub = new ComponentHub();
			components.put(ComponentHub.class, hub);
		}
		return hub;
	}

	/**
	 * Opens the campaign for the run: checks it for the environment, makes it the project in use, under its
	 * class and each of its super classes, and records it in the project catalogue read from the environment's
	 * folder when it has no record there yet.
	 * @return the opened campaign, or null when the check refused it
	 */
	public static Object open(Campaign campaign, AppEnvironment env, RecordSource profile) {
		try {
			campaign.loadSource(env);
		} catch (Exception e) {
			Log.Logger2.error(Log.stackTrace(e));
			return null;
		}
		Project2.setCurrent(campaign);
		for (Class<?> type = campaign.getClass(); type != Object.class; type = type.getSuperclass())
			getInstance().components.put(type, campaign);
		profile.loadFrom(env);
		FileEntry2 record = new FileEntry2(env.getName(), campaign);
		for (Object known : profile.getSortedRecords())
			if (((FileEntry2) known).getKey().equalsIgnoreCase(record.getKey()))
				return campaign;
		record.setFolder(campaign.getPath().toAbsolutePath().toString());
		record.setDescription(campaign.getDescription());
		record.setAuthor(env.getUserName());
		profile.putRecord(record);
		return campaign;
	}

	// ---- the locator items and the site tree of the open project, as the point-of-view and page views use them

	/** @return the locator items (scan stations, panoramas) of the open project */
	public static ItemRegistry getRegistry() {
		return Environment2.getCriteria().getLocators();
	}

	/** @return whether titles name the project of what they show: when more than one project is open */
	public static boolean isTracing() {
		return getInstance().components.values().stream().filter(Project2.class::isInstance).distinct().count() > 1;
	}

	/** @return whether the project takes an import into the group: when it has none, or may be written */
	public static boolean isAllowed(ImportOptions options, Campaign campaign) {
		return campaign == null || campaign.isWritable();
	}

	/** @return the project that the object (a node, an item) belongs to: the open one */
	public static Project2 projectOf(Object object) {
		return Project2.getCurrent();
	}

	/** @return whether the node stands in the project's site tree */
	public static boolean matchesLevel(Project2 project, Level2 node) {
		Level2 target = project == null ? null : project.getCriteria().getTarget();
		return node != null && target != null && node.getRoot() == target.getRoot();
	}

	/** Writes which node of the site tree the state is of (nothing for null). */
	public void saveNode(org.w3c.dom.Element state, Level2 node) {
		if (node != null)
			state.setAttribute("node", node.getFingerprint());
	}

	/** @return the node of the open project's site tree that the state names, or null */
	public Level2 findNode(org.w3c.dom.Element state) {
		Project2 project = getProject();
		Level2 target = project == null ? null : project.getCriteria().getTarget();
		String fingerprint = state.getAttribute("node");
		java.util.Deque<Level2> todo = new java.util.ArrayDeque<>();
		if (target != null)
			todo.add(target.getRoot());
		while (!todo.isEmpty()) {
			Level2 node = todo.poll();
			if (node.getFingerprint().equals(fingerprint))
				return node;
			todo.addAll(node.getChildren());
		}
		return null;
	}

	// ---- the stations as the point-of-view pages (PovPanel) find, name and place them

	/** @return the station or panorama of the open project with that id, or null */
	public Item findLocator(String id) {
		return getRegistry().findById(id);
	}

	/** @return the id the station is saved under */
	public String getLocatorId(Item item) {
		return item.getId();
	}

	/** @return whether the station stands on the level or on a level below it */
	public boolean containsLocator(Level2 level, Item item) {
		for (Level2 node = item.getLevel(); node != null; node = node.getParent())
			if (node == level)
				return true;
		return false;
	}

	/** @return the project of that class that the object (a station) belongs to, or null */
	public static <T> T findOwner(Object object, Class<T> type) {
		Object owner = object instanceof Item item ? item.getCampaign() : null;
		if (owner == null)
			owner = projectOf(object);
		return type.isInstance(owner) ? type.cast(owner) : null;
	}

	/** @return the key a removal tells the object by: a station's id, else the object itself */
	public static Object keyOf(Object object) {
		return object instanceof Item item ? item.getId() : object;
	}
	/** The textures the open project maps onto exported meshes (names or images), in the order they were added. */
	private static final java.util.List<Object> textures = new java.util.ArrayList<>();

	public static java.util.List<Object> getTextures() {
		return textures;
	}

	/** The project the shapes are measured in (the current one), or null. */
	public static Project2 getWorld() {
		return getInstance().getProject();
	}

	/** The point, given in the coordinates of its project, in world coordinates put through the transform (when given). */
	public static Sandbox.Point3 toWorldPoint(Sandbox.Point3 point, Project2 project, Sandbox.Transform transform) {
		Sandbox.Point3 world = Project2.toGlobal(point, project);
		if (transform != null)
			transform.transform(world);
		return world;
	}

	/** The context of the run: this one. */
	public static AppContext3 getContext() {
		return getInstance();
	}

	/** The open project when it is of the type, else the component of the type, or null. */
	public <T> T get(Class<T> type) {
		Object project = getProject();
		return type.isInstance(project) ? type.cast(project) : getComponent(type);
	}

	/** The project the user works on. */
	public Project2 getWorkProject() {
		return getProject();
	}

	/** @return the open project when it is a campaign, or null */
	public Campaign getCurrentCampaign() {
		Project2 project = Project2.getCurrent();
		return project instanceof Campaign ? (Campaign) project : null;
	}

	/** The transform from one project's frame to another's: the projects of the program share the world frame. */
	public Sandbox.Transform getTransform(Transformer2 from, Transformer2 to) {
		Sandbox.Transform transform = new Sandbox.Transform();
		transform.setIdentity();
		return transform;
	}
}
