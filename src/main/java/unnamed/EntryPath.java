package unnamed;

import java.io.File;

/**
 * A model file to import and how to import it. Its format is told by the file's extension.
 */
public class EntryPath {
	private final Workspace workspace;
	private File file;
	private final File sourceFile;

	private boolean readColours = true;
	private boolean readMaterials = true;
	private boolean mirrorX;
	private boolean mirrorY;
	private boolean mirrorZ;
	private boolean createGroups = true;
	private boolean centre;
	private boolean mergeMeshes;
	private boolean readHidden = true;
	private boolean convertUnits = true;
	private boolean readAttributes = true;
	private boolean showDialog = true;
	private boolean showProgress = true;
	private boolean upperCaseNames;
	private ImportOptions options;
	private boolean local = true;
	private int depth = Integer.MAX_VALUE;
	private int limit = Integer.MAX_VALUE;
	private String filter;

	public EntryPath(Workspace workspace, File file) {
		this.workspace = workspace;
		this.file = file;
		this.sourceFile = file;
	}

	/** The model file the entry was made for (its file may be set to a companion file for a while). */
	public File getSourceFile() {
		return sourceFile;
	}

	/** Reads the entry from another file (an import reads a model's companion file so). */
	public void setFile(File file) {
		this.file = file;
	}

	private boolean strict;
	private boolean full = true;
	private boolean deep = true;
	private final java.util.List<String[]> records = new java.util.ArrayList<>();

	/** Whether the import leaves out the groups that hold no body (RVM import). */
	public boolean isStrict() {
		return strict;
	}

	public void setStrict(boolean strict) {
		this.strict = strict;
	}

	/** Whether the folders take all the attributes of their elements as properties (RVM import). */
	public boolean isFull() {
		return full;
	}

	public void setFull(boolean full) {
		this.full = full;
	}

	/** Whether the primitives of the model become bodies, not only its groups folders (RVM import). */
	public boolean isDeep() {
		return deep;
	}

	public void setDeep(boolean deep) {
		this.deep = deep;
	}

	/** The locale the names of the model's objects are put in upper case in; null keeps them as they are. */
	public java.util.Locale getLocale() {
		return upperCaseNames ? java.util.Locale.ROOT : null;
	}

	/** Notes that the file was read from the source into the target (the name it got in the project). */
	public void record(File source, String target) {
		records.add(new String[] { source == null ? null : source.getPath(), target });
	}

	/** How many reads of the entry were recorded. */
	public int getCount() {
		return records.size();
	}

	/** The reads recorded, each its source's path and its target. */
	public java.util.List<String[]> getRecords() {
		return new java.util.ArrayList<>(records);
	}

	/** Whether the model keeps the placement it was written with (else its placement is ignored). */
	public boolean isLocal() {
		return local;
	}

	public void setLocal(boolean local) {
		this.local = local;
	}

	/** How many folder levels the model keeps below its root: the bodies of deeper folders go into their ancestor. */
	public int getDepth() {
		return depth;
	}

	public void setDepth(int depth) {
		this.depth = depth;
	}

	/** How many bodies the model keeps at most. */
	public int getLimit() {
		return limit;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	/** The pattern (a regular expression) the names of the bodies kept match; null keeps every body. */
	public String getFilter() {
		return filter;
	}

	public void setFilter(String filter) {
		this.filter = filter;
	}

	public Workspace getWorkspace() {
		return workspace;
	}

	public File getFile() {
		return file;
	}

	/** The registered source that reads the file's type ({@link Entry2#DEFAULT} when none does). */
	private BaseTask runner;
	private int percent;

	/** Ties the entry to the task that imports it. */
	public void attach(BaseTask runner) {
		this.runner = runner;
	}

	public BaseTask getRunner() {
		return runner;
	}

	/** How far the import of the entry is, in percent. */
	public void setPercent(int percent) {
		this.percent = percent;
	}

	public int getPercent() {
		return percent;
	}

	/** The name of the file, as the import shows it. */
	public String getTitle() {
		return file.getName();
	}

	public String getPath() {
		return file.getPath();
	}

	public Entry2 getSource() {
		return FileGroup.GROUP.findSource(file);
	}

	public void setReadColours(boolean readColours) {
		this.readColours = readColours;
	}

	public void setReadMaterials(boolean readMaterials) {
		this.readMaterials = readMaterials;
	}

	/** Mirrors the model along the axes that are set. */
	public void setMirror(boolean x, boolean y, boolean z) {
		this.mirrorX = x;
		this.mirrorY = y;
		this.mirrorZ = z;
	}

	/** With groups each object or group of the file gets a folder of its own. */
	public void setCreateGroups(boolean createGroups) {
		this.createGroups = createGroups;
	}

	/** Moves the model so that the centre of its box is at the origin. */
	public void setCentre(boolean centre) {
		this.centre = centre;
	}

	/** Reads the whole file into one mesh. */
	public void setMergeMeshes(boolean mergeMeshes) {
		this.mergeMeshes = mergeMeshes;
	}

	public void setReadHidden(boolean readHidden) {
		this.readHidden = readHidden;
	}

	public void setConvertUnits(boolean convertUnits) {
		this.convertUnits = convertUnits;
	}

	public void setReadAttributes(boolean readAttributes) {
		this.readAttributes = readAttributes;
	}

	public void setOptions(ImportOptions options) {
		this.options = options;
	}

	public ImportOptions getOptions() {
		return options;
	}

	/** Hears how far the reading of the model has come, in percent (the CAD import's MeshConverter). */
	public interface ProgressListener {
		void setProgress(float percent);
	}

	private ProgressListener progressListener;
	private MainWindow4 context;
	private Sandbox.Transform transform;
	private boolean emitNormals = true;
	private boolean emitSmooth;
	private boolean emitUVs = true;
	private boolean emitFaces;

	public ProgressListener getProgressListener() {
		return progressListener;
	}

	public void setProgressListener(ProgressListener progressListener) {
		this.progressListener = progressListener;
	}

	/** The program the model is read for: the one set, else the running one. */
	public MainWindow4 getContext() {
		return context != null ? context : MainWindow4.getInstance();
	}

	public void setContext(MainWindow4 context) {
		this.context = context;
	}

	/** The transform the model's points are put through after mm become m (null: none). */
	public Sandbox.Transform getTransform() {
		return transform;
	}

	public void setTransform(Sandbox.Transform transform) {
		this.transform = transform;
	}

	/** Whether the converted meshes keep their normals, are drawn smooth, keep texture coordinates and faces. */
	public boolean isEmitNormals() {
		return emitNormals;
	}

	public boolean isEmitSmooth() {
		return emitSmooth;
	}

	public boolean isEmitUVs() {
		return emitUVs;
	}

	public boolean isEmitFaces() {
		return emitFaces;
	}

	public void setEmit(boolean normals, boolean smooth, boolean uvs, boolean faces) {
		this.emitNormals = normals;
		this.emitSmooth = smooth;
		this.emitUVs = uvs;
		this.emitFaces = faces;
	}

	public void setShowDialog(boolean showDialog) {
		this.showDialog = showDialog;
	}

	public void setShowProgress(boolean showProgress) {
		this.showProgress = showProgress;
	}

	/** Gives the objects of the model upper-case names. */
	public void setUpperCaseNames(boolean upperCaseNames) {
		this.upperCaseNames = upperCaseNames;
	}

	/** The format of the file, or null when it is none the program knows. */
	public Source detectFormat() {
		return Dialect.of(file);
	}

	/**
	 * Reads the model through the importer its type names ({@link #getSource()}): the program's own model files
	 * (Dialect), the CAD formats once CAD Exchanger is set up; a file no importer reads is refused. The read folder
	 * is put under the folder of the import options; what went wrong goes to the log.
	 */
	public Folder load() throws ImportException {
		Entry2 source = getSource();
		Folder folder = source.findEntry(this);
		if (folder == null) {
			String message = "No reader for the format of " + file;
			if (source != Entry2.DEFAULT)
				message = source.getName() + ": the file could not be read: " + file;
			log.add(LogLevel2.ERROR.getCode(), message);
			throw new ImportException(message);
		}
		for (Body body : Folder.flatten(folder)) {
			polygonCount++;
			if (body instanceof MeshBody)
				triangleCount += ((MeshBody) body).getTriangleCount();
		}
		log.add(LogLevel2.INFO.getCode(), source.getName() + ": " + polygonCount + " objects, " + triangleCount + " triangles");
		if (getOptions() != null) // the owner of the options hears of the objects added, as with the other imports
			getOptions().getOwner().notifyChange(ChangeType.STRUCTURE_MODIFIED, getOptions(), false);
		return folder;
	}

	private final ComponentInfo log = new ComponentInfo();
	private int polygonCount;
	private int triangleCount;

	/** What the import of the entry reported: a heading (the code of a LogLevel2) with each message. */
	public ComponentInfo getLog() {
		return log;
	}

	/** The objects read (each body of the model). */
	public int getPolygonCount() {
		return polygonCount;
	}

	/** The triangles of the meshes read. */
	public int getTriangleCount() {
		return triangleCount;
	}

	// how the import dialog asks the entry to be imported (ImportFilesDialog.createImportItem)
	private boolean useOtherFolder;
	private boolean overwrite;
	private boolean createFolders = true;
	private boolean reuseExisting;
	private boolean logEnabled = true;
	private boolean selectAfterImport;
	private boolean zoomAfterImport;
	private boolean validate;
	private Boolean forceValidation;
	private boolean caseChanged;

	/** Whether the model goes into the project's root folder rather than the folder of imported files. */
	public void setUseOtherFolder(boolean useOtherFolder) {
		this.useOtherFolder = useOtherFolder;
	}

	public boolean isUseOtherFolder() {
		return useOtherFolder;
	}

	/** Whether a model already imported from the file is replaced. */
	public void setOverwrite(boolean overwrite) {
		this.overwrite = overwrite;
	}

	/** Whether missing target folders are made. */
	public void setCreateFolders(boolean createFolders) {
		this.createFolders = createFolders;
	}

	/** Whether the folder of a model imported before from the file is used again. */
	public void setReuseExisting(boolean reuseExisting) {
		this.reuseExisting = reuseExisting;
	}

	public void setLogEnabled(boolean logEnabled) {
		this.logEnabled = logEnabled;
	}

	/** Whether the model is selected, and the view zoomed on it, once imported. */
	public void setSelectAfterImport(boolean selectAfterImport) {
		this.selectAfterImport = selectAfterImport;
	}

	public void setZoomAfterImport(boolean zoomAfterImport) {
		this.zoomAfterImport = zoomAfterImport;
	}

	/** Whether the model is validated once imported; TRUE forces it, null leaves it to the project. */
	public void setValidate(boolean validate) {
		this.validate = validate;
	}

	public boolean isValidate() {
		return validate || Boolean.TRUE.equals(forceValidation);
	}

	public void setForceValidation(Boolean forceValidation) {
		this.forceValidation = forceValidation;
	}

	/** Whether the file's name differs in case from the name the project knows it by. */
	public void setCaseChanged(boolean caseChanged) {
		this.caseChanged = caseChanged;
	}

	public boolean isCaseChanged() {
		return caseChanged;
	}
}
