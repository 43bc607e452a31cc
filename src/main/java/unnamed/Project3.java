package unnamed;

import java.util.ArrayList;

/** The project that MainFrame2 and the waypoint editors work on: its program context and its sheets of waypoints. */
public class Project3 {
	private final AppContext2 context;
	private final ArrayList<Group3> sheets = new ArrayList<>();

	public Project3(AppContext2 context) {
		this.context = context;
	}

	public AppContext2 getContext() {
		return context;
	}

	public ArrayList<Group3> getSheets() {
		return sheets;
	}

	public void addSheet(Group3 sheet) {
		sheets.add(sheet);
		visit(ModelVisitor::groupAdded, new EventData()); // the trees and the entry panels list it
		refresh();
	}

	/** Puts the sheet in place of the project's sheet of the same number, or adds it. */
	public void updateSheet(Group3 sheet) {
		for (int i = 0; i < sheets.size(); i++) {
			if (sheets.get(i) == sheet || sheets.get(i).getNumber() == sheet.getNumber()) {
				sheets.set(i, sheet);
				refresh();
				return;
			}
		}
		addSheet(sheet);
	}

	/** Shows the project's state again in the main window. */
	public void refresh() {
		MainWindow4.refresh();
	}

	/** how the project is aligned */
	private ProjectType alignment = ProjectType.AS_IS;

	public ProjectType getAlignment() {
		return alignment;
	}

	public void setAlignment(ProjectType alignment) {
		this.alignment = alignment;
	}

	/** The alignment the setting takes in this project: its own when the project has it, else NONE. */
	public ProjectType resolve(EnumSetting setting) {
		return setting.getAlignment() == alignment ? alignment : ProjectType.NONE;
	}

	public WindowTracker getWindowTracker() {
		return WindowTracker.getInstance();
	}

	/** The program's main window (the host of the 3D views). */
	public MainWindow4 getMainWindow() {
		return MainWindow4.getInstance();
	}

	/** Guard holder read by the timeline's summary: null, the plain program. */
	public static String[] getStrings() {
		return null;
	}

	/** The objects put in the project's scene (copied bodies, folders, views), in order. */
	private final ArrayList<SceneObject> items = new ArrayList<>();

	public ArrayList<SceneObject> getItems() {
		return items;
	}

	/** Puts the object in the project's scene (once) and shows the project again: the scene's tree lists it. */
	public void addObject(SceneObject object) {
		if (!items.contains(object))
			items.add(object);
		EventData data = new EventData();
		data.put("sceneObject", object);
		data.put("diagram", this);
		visit(ModelVisitor::onItemAdded, data);
		refresh();
	}

	/** The survey project the scene's objects are placed in (its id and origin): the current one. */
	public Project2 getSpace() {
		return Project2.getCurrent();
	}

	/** Moves and turns the campaign's shapes by the matrix (a view's transform) taken with the scale. */
	public static void applyMatrix(Sandbox.Matrix4 matrix, float scale, Campaign campaign) {
		if (campaign == null)
			return;
		Sandbox.Transform transform = new Sandbox.Transform();
		transform.set(matrix);
		transform.setScale(scale);
		for (AbstractShape shape : campaign.getShapes())
			shape.transform(transform);
		MainWindow4.refresh();
	}

	/** The project's tag groups (ColorGroup: a tag body and the schedule nodes linked to it) and the one selected. */
	private final ArrayList<KeyedNode> colorGroups = new ArrayList<>();
	private KeyedNode selectedColorGroup;

	public ArrayList<KeyedNode> getColorGroups() {
		return colorGroups;
	}

	/** Adds the tag group to the project unless it has it already. */
	public void addColorGroup(KeyedNode group) {
		if (group != null && !colorGroups.contains(group)) {
			colorGroups.add(group);
			refresh();
		}
	}

	/** Makes the tag group the selected one. */
	public void selectColorGroup(KeyedNode group) {
		selectedColorGroup = group;
		refresh();
	}

	public KeyedNode getSelectedColorGroup() {
		return selectedColorGroup;
	}

	/** Readies the body for the schedule nodes to be marked on it: its surface is made again to show the marks. */
	public void prepareElement(Body element) {
		if (element != null)
			element.invalidate();
	}

	/** The schedule nodes whose marks changed: the project is shown again. */
	public void updateItems(java.util.List<?> items) {
		if (items != null && !items.isEmpty())
			refresh();
	}

	/** The workspace of the program's main window (whose root folder takes new tags). */
	public Workspace getWorkspace() {
		AppController controller = context != null ? context.getController() : null;
		return controller != null && controller.getWorkspace() != null ? controller.getWorkspace() : Workspace.instance();
	}

	// ---- the timeline dashboard's side (MainFrame2): the handlers of its events, the trees and tables that
	// show it, the edit states of its schedule and whether its panels follow the data

	private final ArrayList<ModelEventHandler> handlers = new ArrayList<>();
	private final ArrayList<ModelVisitor> trees = new ArrayList<>();
	private final ArrayList<ModelTreeTable> tables = new ArrayList<>();
	private final ArrayList<EditState> editStates = new ArrayList<>();
	private Attribute attribute;
	private EditState currentState;
	private Selection selection;
	private boolean refreshing;

	public void addHandler(ModelEventHandler handler) {
		if (handler != null && !handlers.contains(handler))
			handlers.add(handler);
	}

	public void removeHandler(ModelEventHandler handler) {
		handlers.remove(handler);
	}

	/** Sends the event to the handlers (a copy of the list: a handler may remove itself). */
	public void fire(java.util.function.BiConsumer<ModelEventHandler, EventData> event, EventData data) {
		for (ModelEventHandler handler : new ArrayList<>(handlers))
			event.accept(handler, data);
	}

	/** Takes a tree that follows the model's events. */
	public void registerTree(ModelVisitor tree) {
		if (tree != null && !trees.contains(tree))
			trees.add(tree);
	}

	public ArrayList<ModelVisitor> getTrees() {
		return trees;
	}

	/** Sends a model event to the registered trees, e.g. visit(ModelVisitor::visitAdded, data). */
	public void visit(java.util.function.BiConsumer<ModelVisitor, EventData> event, EventData data) {
		for (ModelVisitor tree : new ArrayList<>(trees))
			event.accept(tree, data);
	}

	/** Takes a table whose rows are loaded again from its tree at each refresh. */
	public void registerTable(ModelTreeTable table) {
		if (table != null && !tables.contains(table))
			tables.add(table);
	}

	public ArrayList<ModelTreeTable> getTables() {
		return tables;
	}

	/** Whether the panels are drawn again from the data at each refresh. */
	public boolean isRefreshing() {
		return refreshing;
	}

	public void setRefreshing(boolean refreshing) {
		this.refreshing = refreshing;
	}

	public Selection getSelection() {
		return selection;
	}

	/** Selects (null: nothing) and tells the handlers. */
	public void select(Selection selection) {
		this.selection = selection;
		EventData data = new EventData();
		data.put("selection", selection);
		fire(ModelEventHandler::onSelectionChanged, data);
	}

	private final ArrayList<Attribute> sequences = new ArrayList<>();

	/** The sequences of the schedule (the dashboard's project keeps those of its instances tab). */
	public ArrayList<Attribute> getSequences() {
		return sequences;
	}

	/** The items of the schedule, in the order they were made. */
	public ArrayList<EditState> getEditStates() {
		return editStates;
	}

	/** The schedule node the new items go to (made at first use). */
	public Attribute getAttribute() {
		if (attribute == null)
			attribute = new Attribute(this);
		return attribute;
	}

	public EditState getCurrentState() {
		return currentState;
	}

	/** The item of the schedule that stands for the object, or null. */
	public EditState findStateOf(Object object) {
		for (EditState state : editStates)
			if (state.getObject() == object)
				return state;
		return null;
	}

	/** The editor that moves the scene's objects between folders (ObjectEditPanel's reset and set). */
	private final SceneEditor editor = new SceneEditor();

	public SceneEditor getEditor() {
		return editor;
	}

	/** Makes the item the current one and tells the handlers. */
	public void setCurrentState(EditState state) {
		this.currentState = state;
		EventData data = new EventData();
		data.put("state", state);
		fire(ModelEventHandler::onEntityChanged, data);
	}

	// ---- the schedule's side (TreeActions): the warnings whose nodes sequences are attached to, the store of the
	// items' links, and the making, selecting and removing of schedule nodes and items

	private final ArrayList<WarningNode> warningNodes = new ArrayList<>();
	private final LinkStore store = new LinkStore();

	public ArrayList<WarningNode> getWarningNodes() {
		return warningNodes;
	}

	public LinkStore getStore() {
		return store;
	}

	/** The warnings' nodes the schedule node is attached to. */
	public ArrayList<Node> getUsages(Attribute node) {
		ArrayList<Node> usages = new ArrayList<>();
		for (WarningNode warning : warningNodes)
			for (Node child : warning.getChildren())
				if (child.getAttributes().contains(node))
					usages.add(child);
		return usages;
	}

	/** The sequence changed (attached or detached): it is shown again. */
	public void refreshSequence(Attribute sequence) {
		sequence.refresh();
	}

	/** The node's attachments changed: the project is shown again. */
	public void refreshNode(CheckableNode node) {
		refresh();
	}

	/** A new schedule node of this project like the entry: a node's name, kind and type, or an item's name. */
	public Attribute createNode(ChildEntry entry) {
		Attribute node = new Attribute(this);
		if (entry instanceof Attribute) {
			Attribute template = (Attribute) entry;
			node.setName(template.getName());
			node.setKind(template.getKind());
			node.setType(template.getType());
		} else if (entry instanceof EditState) {
			node.setName(((EditState) entry).getEditName());
		}
		return node;
	}

	/** Makes the schedule node the one new items go to and tells the handlers. */
	public void select(Attribute node) {
		attribute = node;
		EventData data = new EventData();
		data.put("node", node);
		fire(ModelEventHandler::onSelectionChanged, data);
	}

	/** Takes the item out of its schedule node. */
	public void remove(EditState item) {
		if (item.getAttribute() != null)
			item.getAttribute().getItems().remove(item);
		refresh();
	}

	/** Deletes the item: out of its schedule node and of the project's items (not current any more). */
	public void delete(EditState item) {
		remove(item);
		editStates.remove(item);
		if (currentState == item)
			setCurrentState(null);
	}

	// ---- the project's publishing details, which PublishDialog edits

	/** The file the publishing details are saved in, in the project folder. */
	public static final String PUBLISH_FILE = "publish.properties";

	private String title = "";
	private String description = "";
	private java.util.Date date = new java.util.Date();
	private ProjectState state = ProjectState.DESIGN;
	private PatchMode patchMode = PatchMode.DISABLED;
	private java.nio.file.Path exportPath;
	private boolean dirty;
	/** the details as they were compiled, or null before the project was compiled */
	private String compiled;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title == null ? "" : title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description == null ? "" : description;
	}

	public java.util.Date getDate() {
		return date;
	}

	public void setDate(java.util.Date date) {
		this.date = date;
	}

	public ProjectState getState() {
		return state;
	}

	public void setState(ProjectState state) {
		this.state = state;
	}

	public PatchMode getPatchMode() {
		return patchMode;
	}

	public void setPatchMode(PatchMode patchMode) {
		this.patchMode = patchMode;
	}

	/** @return the folder the project was last published to, or null */
	public java.nio.file.Path getExportPath() {
		return exportPath;
	}

	public void setExportPath(java.nio.file.Path exportPath) {
		this.exportPath = exportPath;
	}

	/** Notes that the details changed and are to be saved. */
	public void markDirty() {
		dirty = true;
	}

	public boolean isDirty() {
		return dirty;
	}

	/** @return whether the project was compiled and its details changed since */
	public boolean needsRebuild() {
		return state != ProjectState.DESIGN && compiled != null && !compiled.equals(describe());
	}

	/** Notes that the project was compiled with its present details. */
	public void onCompiled() {
		compiled = describe();
		dirty = false;
	}

	/** @return the folders the project is published from: the project folder when it exists */
	public java.util.List<java.nio.file.Path> getPaths() {
		java.nio.file.Path folder = FileManager.getInstance().getProjectFolder();
		return java.nio.file.Files.isDirectory(folder) ? java.util.List.of(folder) : java.util.List.of();
	}

	/** Saves the publishing details in the project folder; false when they could not be written. */
	public boolean save() {
		java.util.Properties details = new java.util.Properties();
		details.setProperty("title", title);
		details.setProperty("description", description);
		details.setProperty("date", date == null ? "" : String.valueOf(date.getTime()));
		details.setProperty("type", alignment.name());
		details.setProperty("patchMode", patchMode.name());
		details.setProperty("state", state.name());
		java.nio.file.Path file = FileManager.getInstance().getProjectFolder().resolve(PUBLISH_FILE);
		try (java.io.OutputStream out = java.nio.file.Files.newOutputStream(file)) {
			details.store(out, null);
		} catch (java.io.IOException e) {
			Log.Logger2.error(Log.stackTrace(e));
			return false;
		}
		dirty = false;
		return true;
	}

	private String describe() {
		return title + '\n' + description + '\n' + date + '\n' + alignment + '\n' + patchMode;
	}
}
