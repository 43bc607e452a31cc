package unnamed;

import java.io.File;

/**
 * A model file to import and how to import it. Its format is told by the file's extension.
 */
public class EntryPath {
	private final Workspace workspace;
	private final File file;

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
	 * Reads the model. The readers of the model formats (the CAD and RVM import) are not in the program yet, so
	 * every format is refused.
	 */
	public Folder load() throws ImportException {
		throw new ImportException("No reader for the format of " + file);
	}
}
