package unnamed;

import annotations.NonNull;
import annotations.Nullable2;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/** A campaign whose settings are kept in a .myp profile file inside its directory. */
public class Project extends Campaign {
	/** decoded string table of this class */
	private static final String[] strings;

	static {
		final String[] decoded = new String[34];
		// the strings are stored in two encoded blocks of length-prefixed chunks
		final int count = decodeBlock("A\u001eH6>'YA_I)9?CE\u0006[\u001e^848\u0008F\u0003U7=(BE\u0004R\u0010N8\u0001v%b\u0019_}(9Y\\\u0014Y)x#WEQT2x%W[\u0014\u0016}1?\u0016_\u0002\u001a39&SRQ\nO\u0008C$u\u0006{\u001b\u0015^\u0005E\u0005[)=\u0010b\u0019_}<*BWQ\\24/SDQ\u001fb\u0019_}:$Y]\u001c[/3k^W\u0002\u001a37kES\u0001[/9?YDK\u001a\u0006[\u001e^848\u0007E\u0014I.1$XKb\u0019_}(9YP\u0018V8x-_Z\u0014\u001a97.E\u0016\u001fU)x-YZ\u001dU*x?^SQT<5\"XQQY26=SX\u0005S26g\u0016_\u0005\u001a4+kEW\u0007_9x*QW\u0018Tgx\u001db\u0019_}:$Y]\u001c[/3kUW\u001fT2,kTSQH89/\u000c\u0016", (char) 15, 72, decoded, 0);
		decodeBlock("&Z\u0011ypk\u0017SG\njkk\n\u0005\u0007]\u000btx(=Q\u0016luk\u0001S@\u0017}=j\u0012\u0007U_~rb\u0017\u0016F_vr|S\u0007\\\u001a8m|\u001c\u0015]\u0013}=1SQ\u0007qnz\u0000SV\nl=z\u001b\u0016\u0014\u000fjrd\u0016\u0010@_p|}S\u001d[_kh|\u0005\u0016M_qsh\u001c\u0001Y\u001elta\u001d\n=Q\u00088so\u001e\u0016\u000e_\u0004\u0007U\u0018k#'\\\u001a8yo\u0007\u0012\u0014\u0019wqj\u0016\u0001\u0014\u001cys`\u001c\u0007\u0014\u001d}=y\u0001\u001a@\u000b}s4S\u0007\u0000Q\u000ckta\u001d$ Q\u000ckta\u001dSP\u001el|.\u0007\u0012_\u001av=a\u0005\u0016F_zd.\u0007\u001bQ_urj\u0016\u001f\n\u0011A\u0016tyk\u00018Q\u0006\u00190\\\u001a{vg\u001d\u0014\u0014\u000bpx.\u0017\u0012@\u001e8{a\u001f\u0017Q\r8\u000e&Z\u0011ypk\u0017SG\njkk\n\n\u0001Q\u000clog\u0010\u0007Q\u001b&>[\u001b}q.\u0000\u0007U\u000bmn.\u0007\u0012_\u001av=a\u0005\u0016F_~oa\u001eS@\u0017}=g\u001d\u0017Q\u0007\u0007\u0007U\u000csOa\u0004\u0009\u0000Q\u000ckta\u001d:P\u000e Q\u000ckta\u001dSX\u0010yyk\u0017\r\u0000[\nj~k \u0016G\u000cqr`\u0008\u0018Q\u0006or|\u0017\u0000\u0007SQ\u0007qnz\u0000", (char) 14, 13, decoded, count);
		strings = decoded;
	}

	/** root directory for the data */
	public static final Path ROOT_DIR = Paths.get(strings[2]);
	/** the profile (.myp) of the project, loaded on demand */
	private FileUtils2 profile;
	/** the last-modified date of the project */
	private Date modifiedDate = null;
	/** Title of the project */
	private String title = "";
	/** Project reference label */
	private String label = "";
	/** Project owner */
	private String owner = "";
	/** Project myp version */
	private String version = null;
	/** survey information, if any */
	private LicenseManager2 surveyInfo = null;
	/** only set for synced projects */
	private SyncInfo syncInfo = null;
	/** Reference to the local description file */
	private File localFile = null;
	/** reference to a backup file */
	private File backupFile = null;
	/** True if profile stuff read and processed */
	protected boolean loaded = false;
	/** True if the project has been archived. */
	protected boolean archived = false;
	/** subtitle of the project, appended to the region in the full key */
	protected String subtitle = null;
	/** name under which the project is grouped */
	protected String groupName = null;
	/** id of the group of the project */
	protected String groupId = null;
	/** region of the project */
	protected String region = null;
	/** list of models stored for the project documents */
	protected List<ModelInfo> documents = null;
	public static final String DEFAULT_NAME = strings[25];
	/** cached result of the writable check */
	private Boolean writable = null;

	/** Sets the loaded flag.
	  * @param flag true if the profile data has been read */
	public void setLoaded(final boolean flag) {
		loaded = flag;
	}

	/** Sets the archived flag.
	  * @param isArchived true if the project has been archived */
	private void setArchived(final boolean isArchived) {
		archived = isArchived;
	}

	/** Sets the group name.
	  * @param name name under which the project is grouped */
	private void setGroupName(final String name) {
		groupName = name;
	}

	/** Sets the group id.
	  * @param id id of the group of the project */
	private void setGroupId(final String id) {
		groupId = id;
	}

	/** Sets the region.
	  * @param newRegion region of the project */
	public void setRegion(final String newRegion) {
		region = newRegion;
	}

	/** Sets the subtitle.
	  * @param newSub the new subtitle */
	public void setSubtitle(final String newSub)
	{ subtitle = newSub;}

	/** @return true if the project is loaded or writable */
	public boolean isAvailable() {
		return loaded || isWritable();
	}

	/** @return a flag indicating if the project has been archived */
	public boolean isArchived()
	{ return archived;}

	/** @return the name under which the project is grouped */
	public String getGroupName()
	{ return groupName;}

	/** @return the id of the group of the project */
	public String getGroupId()
	{ return groupId;}

	/** @return the region of the project */
	public String getRegion()
	{ return region;}

	/** @return the subtitle of the project */
	public String getSubtitle()
	{ return subtitle;}

	/** Gets the modified date.
	  * @return the modified date */
	public Date getModifiedDate() {
		return modifiedDate;
	}

	/** Sets the modified date.
	  * @param newModifiedDate the new modified date */
	public void setModifiedDate(final Date newModifiedDate) {
		modifiedDate = newModifiedDate;
	}

	/** Gets the project reference label.
	  * @return the label */
	public String getLabel() {
		return label;
	}

	/** Sets the project reference label.
	  * @param newLabel the new label */
	public void setLabel(final String newLabel) {
		label = newLabel;
	}

	/** Gets the owner.
	  * @return the project owner */
	public String getOwner() {
		return owner;
	}

	/** Sets the owner.
	  * @param newOwner the new owner */
	public void setOwner(final String newOwner) {
		owner = newOwner;
	}

	/** Gets the version.
	  * @return the version */
	public String getVersion()
	{ return version;}

	/** Sets the version.
	  * @param newVersion the new version */
	public void setVersion(final String newVersion) {
		version = newVersion;
	}

	/** Gets the local file.
	  * @return the localFile */
	public File getLocalFile() {
		return localFile;
	}

	/** Sets the local file.
	  * @param newLocalFile the new local file */
	public void setLocalFile(final File newLocalFile) {
		localFile = newLocalFile;
	}

	/** Gets the backup file.
	  * @return the backupFile */
	public File getBackupFile()
	{ return backupFile;}

	/** Sets the backup file.
	  * @param zip the backup file */
	public void setBackupFile(final File zip)
	{ backupFile = zip;}

	/** MAIN constructor
	  *   @param name the name of the campaign
	  *   @param multilog the campaign path */
	public Project(final String name, final Path multilog) {
		super(name, multilog, false);
	}

	/** MAIN constructor
	  *   @param name the name of the campaign
	  *   @param multilog the campaign path
	  *   @param biDirect passed on to the campaign */
	public Project(final String name, final Path multilog, final boolean biDirect) {
		super(name, multilog, biDirect);
	}

	/** Construct a Project for the given path
	  *   @param path to target */
	public Project(final Path path) {
		this("", path);
	}

	/** Construct a Project from a bookmark string.
	  *   @param bookmark to target */
	public Project(final String bookmark) {
		this((Path)null);
		try {
			profile = null;
			setBookmark(bookmark);
			final String previous = getBookmark();
			if (!previous.contains("|")) {
				Log.Logger2.error(strings[9] + previous + "");
				return;
			}
			if (!previous.equals("")) {
				setId(previous);
				final String[] tokens = previous.split(Pattern.quote("|"));
				if (tokens.length > 0) {
					setScheme(tokens[0]);
					if (!getScheme().equals("")) {
						return;
					}
					setId(tokens[1]);
					setLocation(tokens[2]);
					String suffix = tokens[3];
					String tag = suffix;

					String uom = suffix.length() > 3 ? tag.substring(0, 4) : tag;
					String version = suffix.length() > 9 ? tag.substring(4, 10) : "";
					String labelx = suffix.length() > 10 ? tag.substring(10, tag.length()) : "";
					setRevision(version);
					setDescription(labelx);
					return;
				}
				Log.Logger2.error(strings[13] + previous + "");
			}
		}
		catch (final Exception any) {
			Log.Logger2.error(strings[13] + getBookmark() + "");
		}
	}

	/** Checks once if the project folder may be written and caches the result
	  *   @return if folder may be overwritten by application */
	@Override public boolean isWritable() {
		if (writable == null) writable =
			checkWritable();
		return writable;
	}

	/** @return true if the data folder exists */
	@NonNull
	private Boolean checkWritable() {
		final File folder = Formatter.getDataFolder(this);
		final File myFile = Formatter.getMypFile(this, false);
		if (folder.exists()) {
			if (surveyInfo == null) {
				Log.Logger2.warn(strings[8] + folder.toString() + strings[17]);
			}
			return true;
		}
		if (myFile.exists()) {
			return false;
		}
		Log.Logger2.warn(strings[16] + myFile.toString() + strings[33]);
		return false;
	}

	/** Returns an input stream, wrapped with the full key if the project is writable. */
	@Override public InputStream wrapInput(final InputStream inputStream)
	throws StreamException {
		if (isWritable()) {
			final String key = getFullKey();
			return CipherStreams.wrap(key, inputStream);
		}
		return inputStream;
	}

	/** @return the hash code of this Campaign synchronized with equals method */
	@Override public int hashCode() {
		int result = (String.valueOf(getClass().getCanonicalName()) +
			strings[4] +
			getPath()).
			hashCode();
		return result;
	}

	/** Two projects are equal if they have the same name and path
	  * @param instance compared item
	  * @return if both have the same name and path */
	@Override public boolean equals(final Object instance) {
		if (instance instanceof Project) {
			final String current = name;
			final Project other = (Project)instance;
			return (! StringUtils.isBlank(current)) &&
			current.equals (other.getName(false)) &&
			getPath().equals(other.getPath());
		}
		return false;
	}

	/** @return the profile, possibly not loaded yet */
	FileUtils2 getProfile() {
		return profile;
	}

	/** Loads the profile if it has not been loaded yet
	  * @return the profile */
	public FileUtils2 ensureProfile() {
		if (profile == null)
			openPath(profileDir);
		getChangeState().setChanged(false);
		return profile;
	}

	/** Makes sure the profile is loaded before the campaign is loaded */
	@Override public void load(
	final boolean asay, final boolean menu, final boolean view, @Nullable2
	final BaseTask host,
	final int su) {
		ensureProfile();
		super.load(asay, menu, view, host, su);
	}

	/** Opens the profile in the given folder and reads it; saves it again if its file does not follow the convention
	  *   @param path profile folder
	  *   @return false if the path is empty */
	public boolean openPath(final Path path) {
		if (StringUtils.isEmpty(path)) return false;
		profile = new FileUtils2(path.toFile(), true, isSite());
		if (hasProfileFile()) {
			loadFromProfile(false);
			loadShapes(path);
			final File myFile = getProfileFile();
			if (!ProfileFiles.CONVENTION.matches(myFile)) {
				Log.Logger2.info(strings[12] + myFile);
				if (isSite()) {
					saveTo(profileDir, FileType.SITE_MYP);
					return true;
				}
				saveTo(profileDir, FileType.MYP);
			}
		}
		return true;
	}

	/** Checks a data folder
	  * @param folder the folder to check
	  * @return if it can be used */
	private boolean checkFile(final File folder) {
		if (StringUtils.isEmpty(folder)) return false;
		if (ProfileFiles.CONVENTION.matches(folder)) return true;
		Log.Logger2.info(strings[24] + folder);

		if (folder.exists() && !FeatureFlags2.isUsable(folder)) {
			Log.Logger2.warn(strings[20] + folder);
			return false;
		}
		return true;
	}

	/** @return the campaign profile */
	public File getProfileFile() {
		return profile == null ? null : profile.getFile();
	}

	/** @return a flag indicating if the campaign has profile */
	public boolean hasProfileFile() {
		return getProfileFile() != null;
	}

	/** Substitutes the profile variables <I>before</I> the parent rules are applied.
	  * @param input literal expression to string search
	  * @return revised string */
	@Override public String expandPlaceholders(final String input) {
		if (profile == null) return input;
		String result = input;
		for (final Object item : profile.getVariables().entries()) {
			final Map.Entry<?, ?> entry = (Map.Entry<?, ?>) item;
			final Object key = entry.getKey();
			final Object value = entry.getValue();
			if (key instanceof String && value instanceof String){
				result = result.replace("${" + (String)key + "}", (String)value);
			}
		}

		for (final Object item : profile.getSettings().entries()) {
			final Map.Entry<?, ?> variable = (Map.Entry<?, ?>) item;
			final Object key = variable.getKey();
			final Object value = variable.getValue();
			if ((key instanceof String) && (value instanceof String))
				result = result.replace("${" + (String)key + "}", (String)value);
		}
		return super.expandPlaceholders(result);
	}

	/** Resolves the properties handled by the project
	  * @param label which we will resolve here if matches
	  * @return replaced string */
	@Override public String resolveProperty(final String label) {
		if (label.equals(strings[15])) {
			return getDisplayName();
		}
		if (label.equals(strings[3])) {
			return DateFormats.format(getCreationDate(), strings[6]);
		}
		return super.resolveProperty(label);
	}

	/** Sets the properties handled by the project
	  *   @param preferenceKey to be set
	  *   @param propertyValue is the value */
	@Override public void setProperty(final String preferenceKey, final String propertyValue) {
		if (preferenceKey.equals(strings[19]) || preferenceKey.equals(strings[32])) {
			setTags(propertyValue);
		}
		else if (preferenceKey.equals(strings[7]) || preferenceKey.equals(strings[0])) {
			setState(propertyValue);
		}
		else {
			super.setProperty(preferenceKey, propertyValue);
		}
	}

	/** @return a flag indicating if the project is managed */
	public boolean isManaged() {
		return BugReporter.isValid(this);
	}

	/** @return a flag indicating if the project path exists */
	public boolean existsOnDisk() {
		final Path projectPath = getPath();
		return ! ( StringUtils.isEmpty(projectPath) ||
			!projectPath.toFile().exists() );
	}

	/** Reads the project settings from the profile file
	  * @param hasReload flag to reload the profile first */
	private void loadFromProfile(final boolean hasReload) {
		if (profile == null) return;
		if (profile.getFile() == null || !profile.getFile().exists())
			return;
		if (hasReload) {
			profile.reload();
			profile.apply();
		}
		final String last = profile.getName();
		setId(profile.getId());
		setLocation(profile.getLocation());
		setOperator(profile.getOperator());
		setCamera(profile.getCamera());
		setCameraSettings(profile.getCameraSettings());
		setClient(profile.getClient());
		setArea(profile.getArea());
		setVersion(profile.getVersion());
		setLabel(profile.getLabel());
		setRevision(profile.getRevision());
		if (!isSite()) setUser(profile.getUser());
		setProjectType(profile.getProjectType());
		setDescription(profile.getDescription());
		setCoordinateSystem(profile.getCoordinateSystem());
		setHeightSystem(profile.getHeightSystem());
		setUnits(profile.getUnits());
		setNotes(profile.getNotes());
		setComment(profile.getComment());
		setInstrument(profile.getInstrument());
		setLensType(profile.getLensType());
		setOptions(profile.getOptions());
		setReference(profile.getReference());
		setSurveyType(profile.getSurveyType());
		setCreationDate(DateFormats.toDate(profile.getCreationDate()));
		setTags(profile.getTags());
		setLoaded(profile.isLoaded());
		setSynced(profile.isSynced());
		setName(last);
	}

	/** @return the read or write access mode */
	@Override public Access getAccessMode() {
		return ((Boolean) Project2.getOrDefault(
			Project2::isEditable, false)) ?
				Access.ENABLED :
				Access.READ_ONLY;
	}

	/** Saves the profile into the given folder
	  * @param path folder to save to
	  * @param format file format
	  * @return if the profile has been saved */
	public boolean saveTo(final Path path, final FileType format) {
		final Path trgFile =
			path.resolve(format.getFileName());
		final File target =
			trgFile.toFile();
		final FileUtils2 trgUtils =
			new FileUtils2(target, false, isSite());
		if (!hasName()) {
			final String NAME = generateName(SurveyKind.MY_SURVEY);
			Log.Logger2.info(strings[5] + NAME);
			setName(NAME);
		}
		if (!trgUtils.save(this, target, format))
			return false;
		if (!saveShapes(path))
			return false;
		prepareFolder(path);
		return true;
	}

	/** Checks the data folder below the given folder
	  * @param folder root of the campaign */
	private void prepareFolder(final Path folder) {
		if (isSite()) {
			AppEnvironment.getSecondaryDataFolder();
			return;
		}
		checkFile(folder.resolve(AppEnvironment.getPrimaryDataFolder()).toFile());
	}

	/** Gives the project a new unique name and saves it read-only
	  * @param task task receiving the new name
	  * @return success */
	@Override public boolean assignNewName(@NonNull final BaseTask task) {
		if (!super.assignNewName(task)) return false;

		final String unique = getName(true);
		task.getProgressBar().setMessage(strings[18] + unique);

		setName(unique);
		setAccessMode(Access.READ_ONLY);
		saveMyp();
		return true;
	}

	/** Store the myp in the profile folder
	  * @return if the myp has been saved */
	@Override public boolean saveMyp() {
		return saveTo(profileDir, FileType.MYP);
	}

	/** @return the key used for the input stream of the project */
	public String getFullKey() {
		if (FeatureFlags.isRestricted() && getRegion() == null) {
			return strings[26];
		}
		return getRegion() +
			(getSubtitle() != null ? getSubtitle() : "");
	}

	/** @return the sync info */
	public SyncInfo getSyncInfo() {
		return syncInfo;
	}

	/** Sets the sync information.
	  * @param newSyncInfo the new sync info */
	public void setSyncInfo(final SyncInfo newSyncInfo) {
		syncInfo = newSyncInfo;
		setLoaded(true);
		setBackupFile(newSyncInfo.getBackupFile());
		surveyInfo = null;
		setArchived(newSyncInfo.isArchived());
		setGroupName(newSyncInfo.getGroupName());
		setGroupId(newSyncInfo.getGroupId());
		setRegion(newSyncInfo.getRegion());
		setSynced(true);
	}

	/** Checks the licence for an application context and takes over its file */
	@Override public boolean loadSource(final AppContext context)
	throws LicenseException {
		if (context instanceof AppEnvironment) {
			final LicenseChecker licenceChecker = new LicenseChecker(null, context, this);
			if (! licenceChecker.isActivated()) throw new LicenseException(this);
			setLocalFile(licenceChecker.getLicenseData() == null ? null : licenceChecker.getLicenseData().getLicenseFile());
			return true;
		}
		return false;
	}

	/** @return the survey info */
	public LicenseManager2 getSurveyInfo()
	{ return surveyInfo;}

	/** Sets the survey information
	 *  @param newSurveyInfo the new survey info */
	public void setSurveyInfo(final LicenseManager2 newSurveyInfo) {
		surveyInfo = newSurveyInfo;
		if (surveyInfo != null) {
			setLoaded(true);
			setLocalFile(surveyInfo.getLicenseFile());
			setArchived(surveyInfo.isForceValidate());
			setSubtitle(surveyInfo.getActivationKey());
			setGroupName(surveyInfo.getCustomerId());
			setGroupId(surveyInfo.getCompanyName());
			setRegion(surveyInfo.getContactEmail());
		}
	}

	/** Opens a project or a hosted project for the given path
	  * @param test	file or folder to open
	  * @param asSite load the profile right away
	  * @return the opened project */
	public static Project open(final Path test, final boolean asSite) {
		final File location = test.toFile();
		final boolean exists = location.exists();
		Path result = test;
		final boolean isProjDir = !location.isDirectory() && exists;
		if (isProjDir)
			result = test.getParent();
		if (HostedProject.isHosted(result))
			return new HostedProject(result);
		final Project doc = new Project(result);
		if (asSite) {
			// execute project xx.myp file load logic
			doc.ensureProfile();
		}
		return doc;
	}

	/** Setter for enabled property
	  * @param flag True if project enabled */
	public void setEnabled(final boolean flag) {
		enabled = flag;
	}

	/** @return true if the project has a name other than the default one */
	public final boolean hasName() {
		if (StringUtils.isBlank(name))
			return false;
		return strings[14].equals(name) ? false : true;
	}

	/** Collects the items and loads the stored documents
	  *   @param host provides controller instance
	  *   @param length project size */
	@Override void loadItems(@Nullable2 final BaseTask host, final int length) {
		items =	collectItems();
		final String documentSubdir = strings[10];
		final Path itemFolder =
			Paths.get(workspace.getRoot(), documentSubdir);
		final ModelGroup modelGroup = getModelGroup();
		documents = modelGroup.loadModels(itemFolder.toFile());
		super.loadItems(host, length);
	}

	private List<ModelInfo> collectItems()
	{
		final List<Session7> sessions = Resources.getInstance().findItems(this, true, true);
		if (StringUtils.isEmpty(sessions)) return null;
		if (workspace == null) return null;
		final ModelGroup group = getModelGroup();
		final List<ModelInfo> result = new ArrayList<>();
		for (final Session7 session : sessions) {
			final ModelInfo info = group.createModel(session.getId());
			info.type = strings[11];
			final ElementBuilder builder =
				FileService.createBuilder(session);
			final Attributes props = info.attributes;
			props.put(strings[23], builder.getKey());
			props.put(strings[21], session);
			result.add(info);
		}
		return result;
	}

	/** Does nothing for a project
	  * @param output concerned model info
	  * @param input new information */
	@Override protected void beforeModelLoad(final ModelInfo output, final Document2 input) {}

	/** Transfers the session data of a loaded model into its document
	  * @param input concerned model info
	  * @param output loaded document */
	@Override protected void afterModelLoad(final ModelInfo input, final Document2 output) {
		if (output == null) return;
		final Attributes props = output.getAttributes();
		Object ref = props.get(strings[31]);
		if (!(ref instanceof Session7))
			ref = input.getAttribute(strings[21]);
		if (ref instanceof Session7) {
			final Session7 result = (Session7)ref;
			props.put(strings[21], result);
			props.put(strings[29], result.getId().toString());

			/** transfer session data to model data */
			final Date creation = result.getCreated();
			output.setCreated(creation);

			final Date latest = result.getModified();
			output.setModified(latest, false);
			output.setField(DateField.MODIFIED, Long.valueOf(latest.getTime()), false);
			output.setField(DateField.VERSION, result.getVersion(), false);
			output.setField(DateField.SYNCED, Long.valueOf(result.getModified().getTime()), true);

			output.fireChange(ChangeType.GROUP_MODIFIED_LIGHT, false, ChangeScope.globally);
			long time = output.getTimestamp();
			if (output.getChildCount() == 1) time = output.getChild(0).getTimestamp();
			result.setTimestamp(time);
			if (Camera.hasOffset(output))
				result.setOffset(output.getOffset());
			result.setStatus(FileStatus.UP_TO_DATE);

			final ModelInfo info2 = result.getModel();
			if (info2 != null) {
				final Path parent = info2.getPath();
				if (StringUtils.isEmpty(documents) == false) {
					for (final ModelInfo other : documents) {
						if (parent.equals(other.getPath())) {
							info2.setStatus(other.getStatus(), true);
							break;
						}
					}
				}
			}
			Log.Logger2.debug(strings[22]);
			Log.Logger2.debug(strings[27]);

			final TaskRow finder =
				(TaskRow)props.get(strings[28]);
			if (finder != null) {
				finder.setProgress(Float.valueOf(100f));
				final ComponentHub dialogs = (ComponentHub) Project2.getTaskService().getComponentHub();

				final StatusDialog debug = new StatusDialog(dialogs);
				debug.setTitle(strings[30]);
				dialogs.attach(finder, debug);
				dialogs.show(debug);
			}
		}
	}

	/** Resets the models of the sessions of the project */
	@Override public void refreshItems() {
		super.refreshItems();
		final List<Session7> sessions = Resources.getInstance().findItems(this, false, true);
		if (StringUtils.isEmpty(sessions) == false) {
			for (final Session7 session : sessions) {
				final ModelInfo info = session.getModel();
				if (info != null) info.reset();
			}
		}
	}

	/** Writes the item index after the refresh */
	@Override public void afterRefresh() {
		super.afterRefresh();
		writeItemIndex();
	}

	private void writeItemIndex() {
		final String key = DialogGuard.getUserName();
		final String previous = workspace.getRoot();
		final String target = strings[1];
		final Path itemFolder =
			Paths.get(previous, target);
		final String meta =
			itemFolder.toFile().getAbsolutePath();

		final List<Session7> sessions =
			Resources.getInstance().findItems(this, false, true);
		if (StringUtils.isEmpty(sessions) == false) {
			final List<ModelInfo> result = new ArrayList<>();
			for (final Session7 session : sessions) {
				final ModelInfo info = session.getModel();
				if (info != null && info.getFile() != null)
					result.add(info);
			}
			ModelGroup.writeIndex(result, meta, key);
		}
	}

	/** Save the myp with the secured launch file in the project path
	  * @return if the myp has been saved */
	@Override public boolean saveDefault() {
		return saveSecured(FileType.MYP, getPath());
	}

	/** Stores the myp together with the secured launch file
	  * @param path current working space
	  * @param type file type
	  * @return if the .myp was saved successfully */
	public boolean saveSecured(final FileType type, final Path path) {
		final Path filePath =
			path.resolve(type.getFileName());
		final File target =
			filePath.toFile();
		final FileUtils2 utils =
			new FileUtils2(target, false, isSite());
		utils.setLaunchFile(LaunchFile.SECUREDLAUNCHFILE.getFileName());
		return utils.save(this, target, type);
	}

	/** @return the settings storage */
	@NonNull
	public Map<String, String> getSettingsMap() {
		return getProfile() != null ?
			getProfile().getSettings().asMap() :
			new HashMap<>();
	}

	/** Decodes one block of length-prefixed chunks into the table
	  * @return the next free index of the table */
	private static int decodeBlock(final String data, char chunkLength, final int key, final String[] target, int count) {
		int index = -1;
		while (true) {
			index++;
			target[count++] = decode(data.substring(index, index + chunkLength), key);
			index += chunkLength;
			if (index >= data.length()) {
				return count;
			}
			chunkLength = data.charAt(index);
		}
	}

	private static String decode(final String chunk, final int key) {
		final char[] chars = chunk.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			final int mask;
			switch (i % 7) {
				case 0:
					mask = 126;
					break;
				case 1:
					mask = 57;
					break;
				case 2:
					mask = 114;
					break;
				case 3:
					mask = 21;
					break;
				case 4:
					mask = 16;
					break;
				case 5:
					mask = 3;
					break;
				default:
					mask = 126;
					break;
			}
			chars[i] = (char) (chars[i] ^ (key ^ mask));
		}
		return new String(chars).intern();
	}

}
