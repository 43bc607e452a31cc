package unnamed;

/** Makes the objects of the project model. */
public final class Database {
	private Database() {
	}

	private Project2 project;

	/** The store of the project's items: its folders. */
	public Database(Project2 project) {
		this.project = project;
	}

	/** The project's number (its id when numeric, else 0): the key of its row in a record table. */
	public int getId() {
		try {
			return Integer.parseInt(String.valueOf(project.getId()).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public String getName() {
		return project.getName();
	}

	private Folder selected;

	/** The selected folder; without one, the root folder when orRoot is set, else null. */
	public Folder getSelected(boolean orRoot) {
		return selected == null && orRoot ? getRootGroup() : selected;
	}

	public void setSelected(Folder folder, boolean notify) {
		this.selected = folder;
	}

	/** Whether the folder belongs to a project's store: to the campaign open now. */
	public static boolean contains(Folder folder) {
		return folder != null && folder.getCampaign() != null;
	}

	/** The project's program folder of that kind (subscriptions, validation process ...), or null. */
	public Folder getFolder(Category2 kind) {
		Folder root = getRootGroup();
		return root == null ? null : root.findFolder(kind);
	}

	/** The root folder of the project's items (set up with import options when prepare is set). */
	public Folder getFolder(boolean prepare) {
		return prepare ? getRootGroup() : project.getFolders();
	}

	/** The root folder of the project's items, given import options of the project when it has none. */
	public Folder getRootGroup() {
		Folder root = project.getFolders();
		if (root.getImportOptions() == null) {
			ImportOptions options = new ImportOptions(null);
			options.setFolder(root);
			options.setCampaign(project instanceof Campaign ? (Campaign) project : null);
			root.setImportOptions(options);
		}
		return root;
	}

	/** The folder of the project's files (its debug output goes there), or null. */
	public String getRoot() {
		return project.getPath() != null ? project.getPath().toString() : null;
	}

	/**
	 * Adds the item to the folder of the options (the root folder without one) with the flags.
	 *
	 * @param undoable whether the addition may be undone (kept for the caller: there is no undo here)
	 * @param index    where the item goes in the folder (-1: at the end)
	 */
	public void addItem(Body item, ImportOptions options, ItemFlags flags, boolean undoable, int index, Object extra) {
		Folder folder = options != null && options.getFolder() != null ? options.getFolder() : getRootGroup();
		if (flags != null)
			item.setFlags(flags);
		folder.add(item);
	}

	/**
	 * Opens the file of a user's file type in the desktop's editor; the import options' owner then hears
	 * that the settings changed.
	 */
	public static void editItem(EditableItem item, ImportOptions options, java.io.File file) {
		if (file == null || !file.isFile()) {
			Log.Logger2.warn("No file to edit for the file type " + item);
			return;
		}
		try {
			if (!java.awt.Desktop.isDesktopSupported())
				throw new UnsupportedOperationException("no desktop to edit " + file);
			java.awt.Desktop desktop = java.awt.Desktop.getDesktop();
			if (desktop.isSupported(java.awt.Desktop.Action.EDIT))
				desktop.edit(file);
			else
				desktop.open(file);
		} catch (java.io.IOException | RuntimeException e) {
			Log.Logger2.error(Log.stackTrace(e));
			return;
		}
		if (options != null)
			options.getOwner().notifyChange(ChangeType.GROUP_MODIFIED, options, false);
	}

	/**
	 * Puts the folder into the folder of the options (the root folder without one) and gives it import options
	 * under those.
	 *
	 * @param undoable whether the addition may be undone (kept for the caller: there is no undo here)
	 * @return the folder's import options
	 */
	public ImportOptions importFolder(Folder folder, ImportOptions parent, boolean undoable) {
		Folder target = parent != null && parent.getFolder() != null ? parent.getFolder() : getRootGroup();
		target.add(folder);
		ImportOptions options = new ImportOptions(parent != null ? parent : target.getImportOptions());
		options.setFolder(folder);
		options.setCampaign(project instanceof Campaign ? (Campaign) project : null);
		folder.setImportOptions(options);
		return options;
	}

	/**
	 * The import options of the group of that name in the folder of the parent options (the root folder without
	 * one), the group made there first with its options under the parent's when there is none yet.
	 */
	public ImportOptions getOrCreate(String name, ImportOptions parent) {
		Folder container = parent != null && parent.getFolder() != null ? parent.getFolder() : getRootGroup();
		Folder folder = null;
		for (Constraint item : container.getItems())
			if (item instanceof Folder && name.equals(item.getTitle()))
				folder = (Folder) item;
		if (folder == null) {
			folder = createFolder(name);
			container.add(folder);
		}
		if (folder.getImportOptions() == null) {
			ImportOptions options = new ImportOptions(parent != null ? parent : container.getImportOptions());
			options.setFolder(folder);
			options.setCampaign(project instanceof Campaign ? (Campaign) project : null);
			folder.setImportOptions(options);
		}
		return folder.getImportOptions();
	}

	/** A new empty folder of that name. */
	public static Folder createFolder(String name) {
		return new Folder(name);
	}

	/** The tree of the project's tags, for the tag import window. */
	public TreeNodeModel getNodeModel() {
		return new TreeNodeModel(this);
	}

	/**
	 * The folder of the category under the key (a Category2 name), made in the root folder with the label when
	 * there is none yet, with its import options (under the root's) for what is imported into it.
	 *
	 * @param id         the folder's number in the project's records (0: none yet; not kept here)
	 * @param properties the folder's properties (Props.buildProperties; not kept here)
	 */
	public Folder createElement(String key, String label, long id, PropertyMap properties) {
		Folder root = getRootGroup();
		Category2 category = Category2.valueOf(key);
		Folder folder = root.findFolder(category);
		if (folder == null) {
			folder = new Folder(label);
			folder.setCategory(category);
			root.add(folder);
		}
		if (folder.getImportOptions() == null) {
			ImportOptions options = new ImportOptions(root.getImportOptions());
			options.setFolder(folder);
			options.setCampaign(project instanceof Campaign ? (Campaign) project : null);
			folder.setImportOptions(options);
		}
		return folder;
	}

	/**
	 * A copy of the element put into the container (not put anywhere without one): a body is copied through its
	 * binary form (its kind and geometry), then takes the element's name, place, colour, flags and properties.
	 *
	 * @param options the import options of the copy (kept for the caller: the copy goes into the container)
	 * @return the copy, null without an element
	 */
	public static Body cloneElement(Body element, Folder container, ImportOptions options) {
		if (element == null)
			return null;
		Body copy = null;
		try {
			java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
			element.write(new DataSink().stream(new java.io.DataOutputStream(bytes)));
			copy = ElementLoader.load(new StreamReader(new java.io.ByteArrayInputStream(bytes.toByteArray())),
					element.getCampaign(), null, null, true);
		} catch (java.io.IOException e) {
			Log.Logger2.error(Log.stackTrace(e));
		}
		if (copy == null)
			copy = new Body();
		element.copyInto(copy);
		if (container != null)
			container.add(copy);
		return copy;
	}
}
