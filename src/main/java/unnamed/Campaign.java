package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/** A survey campaign kept in a folder: its descriptive fields, its models and how its data is read. */
public class Campaign extends Project2 implements ShapeGroup {
	/** How the campaign may be used. */
	public enum Access {
		ENABLED, READ_ONLY
	}

	/** Whether the campaign has changes that are not saved yet. */
	public static class ChangeState {
		private boolean changed;

		public boolean isChanged() {
			return changed;
		}

		public void setChanged(boolean changed) {
			this.changed = changed;
		}
	}

	/** folder that holds the profile */
	protected Path profileDir;
	/** the folder entry of the campaign */
	protected ProjectEntry workspace;
	/** false when the campaign is switched off */
	protected boolean enabled = true;
	/** the models of the campaign */
	protected List<ModelInfo> items = null;
	private final ChangeState changeState = new ChangeState();
	private final ModelGroup modelGroup = new ModelGroup();
	private Access accessMode = Access.ENABLED;
	private String bookmark = "";
	private String scheme = "";
	private String location = "";
	private String revision = "";
	private String description = "";
	private String operator = "";
	private String camera = "";
	private String cameraSettings = "";
	private String client = "";
	private String area = "";
	private String user = "";
	private String projectType = "";
	private String coordinateSystem = "";
	private String heightSystem = "";
	private String units = "";
	private String notes = "";
	private String comment = "";
	private String instrument = "";
	private String lensType = "";
	private String options = "";
	private String reference = "";
	private String surveyType = "";
	private String tags = "";
	private String state = "";
	private Date creationDate = new Date();
	private boolean synced = false;
	/** the file in the campaign's folder that keeps its shapes, and the version its shapes are written in */
	public static final String SHAPES_FILE = "project.shapes", SHAPES_VERSION = "1";
	/** the shapes made in the campaign */
	private final List<AbstractShape> shapes = new ArrayList<>();

	@Override
	public List<AbstractShape> getShapes() {
		return shapes;
	}

	/** The store of the campaign's items. */
	public Database getDatabase() {
		return new Database(this);
	}

	/** The campaign's tags: the bodies of its tag folder (none without one). */
	public List<Body> loadTags() {
		return Folder.flatten(getFolders().findFolder(Category2.TagElements));
	}

	/** The campaign's groups of tags: the folders in its tag folder. */
	public List<Folder> loadGroups() {
		List<Folder> groups = new java.util.ArrayList<>();
		Folder tags = getFolders().findFolder(Category2.TagElements);
		if (tags != null)
			for (Constraint item : tags.getItems())
				if (item instanceof Folder)
					groups.add((Folder) item);
		return groups;
	}

	/** What makes the campaign's groups of import options (its store, see Database.getOrCreate). */
	public Database getOptionsManager() {
		return getDatabase();
	}

	/** What tells the campaign's groups of their changes. */
	public GroupStore getGroupStore() {
		return new GroupStore(this);
	}

	/** Writes the shapes into the shapes file of the folder, each as ElementLoader reads it back. */
	public boolean saveShapes(Path folder) {
		try (DataOutputStream out = new DataOutputStream(Files.newOutputStream(folder.resolve(SHAPES_FILE)))) {
			out.writeInt(shapes.size());
			for (AbstractShape shape : shapes)
				shape.write(new DataSink().stream(out).version(SHAPES_VERSION));
			writeItems(getFolders(), out); // then the folders and bodies imported or fitted in the point cloud
			return true;
		} catch (IOException e) {
			Log.Logger2.error(Log.stackTrace(e));
			return false;
		}
	}

	/** Reads the shapes back from the shapes file of the folder, when it has one. */
	public void loadShapes(Path folder) {
		shapes.clear();
		if (!Files.isRegularFile(folder.resolve(SHAPES_FILE)))
			return;
		try (DataInputStream in = new DataInputStream(Files.newInputStream(folder.resolve(SHAPES_FILE)))) {
			AbstractShape shape;
			for (int n = in.readInt(); n > 0 && (shape = ElementLoader.read(in, this, SHAPES_VERSION, null, true)) != null; n--)
				shapes.add(shape);
			if (in.available() > 0)
				readItems(getDatabase().getRootGroup().getImportOptions(), new StreamReader(in));
		} catch (IOException e) {
			Log.Logger2.error(Log.stackTrace(e));
		}
	}

	/** Writes the folder's bodies and sub-folders as a model stream's frame holds them (a sub-folder with its category), up to its end. */
	private static void writeItems(Folder folder, DataOutputStream out) throws IOException {
		for (Constraint item : folder.getItems())
			if (item instanceof Folder sub) {
				out.writeUTF(Folder.FRAME_START);
				sub.write(new DataSink().stream(out));
				out.writeUTF(sub.getCategory() != null ? sub.getCategory().name() : "");
				writeItems(sub, out);
			} else if (item instanceof Body body) {
				out.writeUTF(Folder.BODY_START);
				body.write(new DataSink().stream(out).version(SHAPES_VERSION));
			}
		out.writeUTF(Folder.FRAME_END);
	}

	/** Reads what writeItems wrote into the folder of the options, each sub-folder with import options under those. */
	private void readItems(ImportOptions options, StreamReader in) throws IOException {
		for (String marker = in.readUTF(); !Folder.FRAME_END.equals(marker); marker = in.readUTF())
			if (Folder.FRAME_START.equals(marker)) {
				Folder folder = new Folder(in.readUTF());
				in.readUTF(); // its path and dates
				in.readLong();
				in.readLong();
				String category = in.readUTF();
				folder.setCategory(category.isEmpty() ? null : Category2.valueOf(category));
				readItems(getDatabase().importFolder(folder, options, false), in);
			} else {
				Body body = ElementLoader.load(in, this, null, null, true);
				if (body != null)
					options.getFolder().add(body);
			}
	}

	/**
	 * @param name name of the campaign
	 * @param path folder of the campaign, null when it is not known yet
	 * @param editable whether the campaign may be edited
	 */
	public Campaign(String name, Path path, boolean editable) {
		super(name, path);
		this.profileDir = path;
		setEditable(editable || path == null || path.toFile().canWrite());
		if (path != null)
			workspace = new ProjectEntry(path);
	}

	/** Guard holder that steers flow only (CampaignGroup's loops): non-null (empty) in the plain program. */
	public static String marker() {
		return "";
	}

	/** Guard holder that steers flow only (ValidationResult): null in the plain program (every check is made). */
	public static String getStatus() {
		return null;
	}

	/** Opens the campaign of a folder or of a profile file as the given class, with its profile read. */
	public static Campaign load(Path file, Class<? extends Campaign> type, Path root) {
		Path folder = file.toFile().isDirectory() ? file : file.getParent();
		if (folder == null)
			folder = root;
		try {
			Constructor<? extends Campaign> make = type.getConstructor(Path.class);
			Campaign campaign = make.newInstance(root.resolve(folder));
			campaign.ensureProfile();
			return campaign.hasProfileFile() ? campaign : null;
		} catch (ReflectiveOperationException e) {
			Log.Logger2.error(Log.stackTrace(e));
			return null;
		}
	}

	/** Reads the campaign's models, and its scans as its stations. */
	public void load(boolean asay, boolean menu, boolean view, BaseTask host, int su) {
		loadItems(host, su);
		for (Path file : ScanImporter.create(getCampaignPath(), null, ScanType.PANO, null, false).getScanPaths()) {
			ScanRecord scan = ScanRecord.load(file);
			if (scan != null)
				getCriteria().getLocators().add(scan.toStation(file, this));
		}
	}

	/** Reads every model of the campaign through the hooks of the subclass. */
	void loadItems(BaseTask host, int length) {
		if (items == null)
			return;
		int done = 0;
		for (ModelInfo info : items) {
			Document2 document = new Document2();
			beforeModelLoad(info, document);
			document = info.load(this, document);
			afterModelLoad(info, document);
			done++;
			if (host != null && length > 0)
				host.getProgressBar().setValue(100f * done / length);
		}
	}

	protected void beforeModelLoad(ModelInfo output, Document2 input) {
	}

	protected void afterModelLoad(ModelInfo input, Document2 output) {
	}

	/** Forgets the models, to read them again. */
	public void refreshItems() {
		if (items != null)
			for (ModelInfo info : items)
				info.reset();
	}

	public void afterRefresh() {
		changeState.setChanged(true);
	}

	public List<ModelInfo> getItems() {
		return items;
	}

	public ModelGroup getModelGroup() {
		return modelGroup;
	}

	public ChangeState getChangeState() {
		return changeState;
	}

	/** Takes the bodies a model read brings into the campaign in place of their folder (TreeLoader). */
	public interface ImportHandler {
		void handle(Body body, ImportOptions options, EntityFlags flags, boolean flag, int index, java.io.File file);
	}

	/** @return the campaign's import handler: none, so read bodies go to their folder */
	public ImportHandler getHandler() {
		return null;
	}

	/** @return true when the folder of the campaign may be written */
	public boolean isWritable() {
		return path != null && path.toFile().canWrite();
	}

	/** The input stream of a data file of the campaign, as it is read. */
	public InputStream wrapInput(InputStream inputStream) throws StreamException {
		return inputStream;
	}

	/** Checks the campaign for the given context; a plain campaign needs no check, a checked one may be refused. */
	public boolean loadSource(AppContext context) throws Exception {
		return true;
	}

	/** Reads the profile of the campaign; a plain campaign has none. */
	public FileUtils2 ensureProfile() {
		return null;
	}

	FileUtils2 getProfile() {
		return null;
	}

	public boolean hasProfileFile() {
		return false;
	}

	/** @return the version of the profile; a plain campaign has none */
	public String getVersion() {
		return null;
	}

	/** @return the reference label; a plain campaign has none */
	public String getLabel() {
		return null;
	}

	/** @return true when the folder holds the profile of a site rather than of a project */
	public boolean isSite() {
		return path != null && !path.resolve(FileType.MYP.getFileName()).toFile().exists()
				&& path.resolve(FileType.SITE_MYP.getFileName()).toFile().exists();
	}

	/** Replaces the names of the campaign's properties, written ${name}, by their values. */
	public String expandPlaceholders(String input) {
		String result = input;
		for (String key : new String[] { "name", "id", "location", "operator", "client", "area" })
			result = result.replace("${" + key + "}", String.valueOf(resolveProperty(key)));
		return result;
	}

	/** @return the value of a property of the campaign, or null when it has none of that name */
	public String resolveProperty(String label) {
		switch (label) {
		case "name":
			return getDisplayName();
		case "id":
			return id;
		case "location":
			return location;
		case "operator":
			return operator;
		case "client":
			return client;
		case "area":
			return area;
		default:
			return null;
		}
	}

	/** Sets a property of the campaign by its name; unknown names are logged. */
	public void setProperty(String key, String value) {
		switch (key) {
		case "name":
			setName(value);
			break;
		case "location":
			setLocation(value);
			break;
		case "operator":
			setOperator(value);
			break;
		case "client":
			setClient(value);
			break;
		case "area":
			setArea(value);
			break;
		default:
			Log.Logger2.warn("Unknown campaign property: " + key);
		}
	}

	/** Makes a name from the kind of survey and the time. */
	public String generateName(SurveyKind kind) {
		return kind.getPrefix() + new SimpleDateFormat("yyyyMMdd-HHmmss").format(new Date());
	}

	/** @return true when the campaign may take a new name */
	public boolean assignNewName(BaseTask task) {
		return isWritable();
	}

	/** Writes the profile; a plain campaign has none. */
	public boolean saveMyp() {
		return false;
	}

	public boolean saveDefault() {
		return saveMyp();
	}

	public String getName() {
		return name;
	}

	/** @return the name, followed by the id when a unique name is asked */
	public String getName(boolean unique) {
		if (unique && !StringUtils.isBlank(id))
			return name + "-" + id;
		return name;
	}

	public String getNameValue() {
		return getName();
	}

	public void setName(String name) {
		this.name = name;
	}

	/** @return the name, or the folder's name when the campaign has none */
	public String getDisplayName() {
		if (StringUtils.isBlank(name) && path != null && path.getFileName() != null)
			return path.getFileName().toString();
		return name;
	}

	public String getTitle() {
		return getDisplayName();
	}

	/** @return where the campaign is */
	public String getDetail() {
		return path == null ? location : path.toString();
	}

	public String getFolder() {
		return path == null ? "" : path.toString();
	}

	public Path getSourcePath() {
		return path;
	}

	public Access getAccessMode() {
		return accessMode;
	}

	public void setAccessMode(Access accessMode) {
		this.accessMode = accessMode;
	}

	/** @return true when the campaign is only to be read */
	public boolean isProtected() {
		return getAccessMode() == Access.READ_ONLY;
	}

	/** @return who may open the campaign: the users of its profile, or null when it has no profile yet */
	public SecurityInfo getSecurity() {
		if (StringUtils.isBlank(id))
			return null;
		List<String> users = new ArrayList<>();
		for (String one : user.split(","))
			if (!one.isBlank())
				users.add(one.trim());
		return new SecurityInfo(users);
	}

	public String getBookmark() {
		return bookmark;
	}

	public void setBookmark(String bookmark) {
		this.bookmark = bookmark == null ? "" : bookmark;
	}

	public String getScheme() {
		return scheme;
	}

	public void setScheme(String scheme) {
		this.scheme = scheme;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getRevision() {
		return revision;
	}

	public void setRevision(String revision) {
		this.revision = revision;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public String getCamera() {
		return camera;
	}

	public void setCamera(String camera) {
		this.camera = camera;
	}

	public String getCameraSettings() {
		return cameraSettings;
	}

	public void setCameraSettings(String cameraSettings) {
		this.cameraSettings = cameraSettings;
	}

	public String getClient() {
		return client;
	}

	public void setClient(String client) {
		this.client = client;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getProjectType() {
		return projectType;
	}

	public void setProjectType(String projectType) {
		this.projectType = projectType;
	}

	public String getCoordinateSystem() {
		return coordinateSystem;
	}

	public void setCoordinateSystem(String coordinateSystem) {
		this.coordinateSystem = coordinateSystem;
	}

	public String getHeightSystem() {
		return heightSystem;
	}

	public void setHeightSystem(String heightSystem) {
		this.heightSystem = heightSystem;
	}

	public String getUnits() {
		return units;
	}

	public void setUnits(String units) {
		this.units = units;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getInstrument() {
		return instrument;
	}

	public void setInstrument(String instrument) {
		this.instrument = instrument;
	}

	public String getLensType() {
		return lensType;
	}

	public void setLensType(String lensType) {
		this.lensType = lensType;
	}

	public String getOptions() {
		return options;
	}

	public void setOptions(String options) {
		this.options = options;
	}

	public String getReference() {
		return reference;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}

	public String getSurveyType() {
		return surveyType;
	}

	public void setSurveyType(String surveyType) {
		this.surveyType = surveyType;
	}

	public String getTags() {
		return tags;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public Date getCreationDate() {
		return creationDate;
	}

	public void setCreationDate(Date creationDate) {
		this.creationDate = creationDate;
	}

	public boolean isSynced() {
		return synced;
	}

	public void setSynced(boolean synced) {
		this.synced = synced;
	}

	/** @return the address that problems of the campaign are reported to */
	public String getSupportEmail() {
		return "support@" + getHostName();
	}

	public String getHostName() {
		return AppEnvironment.getInstance().getEnvironmentName();
	}

	public String getHostAddress() {
		try {
			return java.net.InetAddress.getLocalHost().getHostAddress();
		} catch (java.io.IOException e) {
			return "127.0.0.1";
		}
	}

	public String getUserName() {
		return AppEnvironment.getInstance().getUserName();
	}

	/** @return the data folder of the campaign, or the campaign's folder */
	public Path getDataPath(boolean data) {
		return data && path != null ? path.resolve(AppEnvironment.getPrimaryDataFolder()) : path;
	}

	public String getJavaVersion() {
		return System.getProperty("java.version");
	}

	public String getJavaHome() {
		return System.getProperty("java.home");
	}

	/** @return the name of the Java runtime that runs the campaign */
	public String getRuntimeName() {
		return System.getProperty("java.runtime.name") + " " + getJavaVersion();
	}

	public Path getRuntimePath() {
		return new File(getJavaHome()).toPath();
	}

	public Locale getLocale() {
		return Locale.getDefault();
	}

	public TimeZone getTimeZone() {
		return TimeZone.getDefault();
	}

	// ---- what the point-of-view pages (PovPanel) use of a campaign: fixes, import options, image sets

	/** Adds image sets to a campaign. */
	public class Importer {
		/**
		 * Adds the set to the campaign's image sets, at the index (-1: at the end), with the options and flags.
		 * @param undoable whether the import can be undone (the campaign is marked changed)
		 * @param listener told of the new set when it is a Consumer, or null
		 */
		@SuppressWarnings("unchecked")
		public void importSet(ImageSet set, ImportOptions options, EntityFlags flags, boolean undoable, int index,
				Object listener) {
			if (index < 0 || index > imageSets.size())
				imageSets.add(set);
			else
				imageSets.add(index, set);
			if (undoable)
				getChangeState().setChanged(true);
			if (listener instanceof java.util.function.Consumer)
				((java.util.function.Consumer<ImageSet>) listener).accept(set);
		}
	}

	private final java.util.List<ImageSet> imageSets = new java.util.ArrayList<>();
	private final Importer importer = new Importer();
	private Utils fixManager;

	public java.util.List<ImageSet> getImageSets() {
		return java.util.Collections.unmodifiableList(imageSets);
	}

	public Importer getImporter() {
		return importer;
	}

	/** The root of the campaign's import options: its root folder's, which put what is added there. */
	public ImportOptions getImportOptions() {
		return getDatabase().getRootGroup().getImportOptions();
	}

	/** The fix manager of the campaign: fixes can be applied while the campaign is writable. */
	public synchronized Utils getFixManager() {
		if (fixManager == null)
			fixManager = new Utils(isWritable());
		return fixManager;
	}

	/** the measured geometry (point cloud) of the campaign, null while none is loaded */
	private Geometry3 geometry;

	public Geometry3 getGeometry() {
		return geometry;
	}

	public void setGeometry(Geometry3 geometry) {
		this.geometry = geometry;
	}

	/** The campaign's folder. */
	public java.nio.file.Path getPathValue() {
		return getPath();
	}

	/** @return the folder of the campaign's file */
	public Path getCampaignPath() {
		return java.nio.file.Paths.get(getDirectory());
	}

	/** @return the campaign's file */
	public Path getPakPath() {
		return getPath();
	}

	/** The campaign's database: Derby's embedded one, in the folder "database" of the campaign's folder; opened on first use. */
	private ConnectionManager connectionManager;

	/** Opens the campaign's database (made with its folder table and size table when it does not exist yet); null when it cannot. */
	public ConnectionManager openDatabase() {
		if (connectionManager == null) {
			Path folder = getPath().resolve("database").toAbsolutePath();
			boolean exists = Files.isDirectory(folder);
			ConnectionManager opened = new ConnectionManager(this, folder.toString(), "jdbc:derby:");
			if (opened.open(opened.getDbName(), opened.getDbName(), null, true) == null)
				return null;
			if (!exists) {
				DbQueries.createTable(opened, opened.getDbName());
				RecordTable.createTable(opened, opened.getDbName());
			}
			opened.registerPreparedStatement(opened.getDbName(), StatementMode.UPDATE_DE, // RecordTable.updateRecord's statement
					"UPDATE APP.PROJECTSIZES SET ID = ?, NAME = ?, SIZE = ? WHERE ID = ?");
			connectionManager = opened;
		}
		return connectionManager;
	}
}
