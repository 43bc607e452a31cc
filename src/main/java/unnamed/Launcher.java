package unnamed;

import annotations.NonNull;
import annotations.Nullable2;
import bench.ClContext;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.rmi.RemoteException;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.function.Supplier;
import java.util.jar.JarFile;

import org.apache.commons.io.FilenameUtils;
import org.apache.logging.log4j.Level;

public class Launcher extends LauncherBase {

	private static final String[] stringTable;

	// The string table is packed into length-prefixed, XOR-masked blocks.
	static {
		String[] table = new String[152];
		int count = 0;
		String data = "";
		int dataLength = ""
				.length();
		int chunkLength = '\f';
		int key = 63;
		boolean lastBlock = false;
		int pos = -1;
		while (true) {
			pos++;
			table[count++] = decodeString(data.substring(pos, pos + chunkLength), key);
			if ((pos += chunkLength) < dataLength) {
				chunkLength = data.charAt(pos);
				continue;
			}
			if (lastBlock)
				break;
			lastBlock = true;
			data = "";
			dataLength = ""
					.length();
			chunkLength = 'l';
			key = 13;
			pos = -1;
		}
		stringTable = table;
	}

	private static String decodeString(String chunk, int key) {
		char[] chars = chunk.toCharArray();
		int index = 0;
		do {
			int mask;
			switch (index % 7) {
			case 0:
				mask = 63;
				break;
			case 1:
				mask = 99;
				break;
			case 2:
				mask = 38;
				break;
			case 3:
				mask = 69;
				break;
			case 4:
				mask = 118;
				break;
			case 5:
				mask = 34;
				break;
			default:
				mask = 16;
				break;
			}
			chars[index] ^= (key ^ mask);
			index++;
		} while (index < chars.length);
		return new String(chars).intern();
	}

	public static final String inputPathKey = stringTable[149];
	public static final String sourceKey = stringTable[102];
	public static final String projectKey = stringTable[77];
	public static final String cacheKey = stringTable[17];
	public static final String configKey = stringTable[57];
	public static final String versionKey = stringTable[69];
	public static final String vendorKey = stringTable[80];
	public static final String userKey = stringTable[3];
	public static final String localeKey = stringTable[53];
	public static final String themeKey = stringTable[147];
	public static final String modeKey = stringTable[40];
	public static final String nameKey = stringTable[0];
	public static final String pathKey = stringTable[108];

	private static String licenseFileName = ResourceLocator.getLicenseFileName();
	private static boolean quietMode = false;

	protected static RemoteClient remoteClient;
	protected static RemoteClient getRemoteClient() {
		if (remoteClient == null)
			remoteClient = new RemoteClient();
		return remoteClient;
	}

	private static Launcher instance = null;
	protected Launcher() {
		instance = this;
	}

	public static void main(String[] args) {
		launch(new Launcher(), args);
	}

	@Override
	protected void handleStatus(ExitCode status) {
		if (status != ExitCode.SUCCESS) {
			if (status == ExitCode.USER_ABORT
					|| status == ExitCode.LICENCE_REJECTED
					|| status == ExitCode.NOTALLOAWED_BYADMIN)
				releaseLock();
			System.exit(status.ordinal());
		}
	}

	@Override
	protected AppContext2 createController(final String[] args) {
		if (ArgumentChecker.hasArgument(args)) return new ArgumentChecker();
		final Supplier<AppContext2> init = AppContext2::new;
		final Supplier<?> handler = ConsoleHandler.fromArgs(args);
		return handler != null ? (AppContext2) handler.get() : init.get();
	}
	
	@Override
	protected ExitCode run(final MainWindow4 prog, final String[] args) {
		prog.prepare();
		Path argPath = null;
		if (DebugFlags.isDebug()) {
			try {
				Properties properties = new Properties();
				properties.load(getClass().getClassLoader().getResourceAsStream(stringTable[75]));
				Properties prop1 = new Properties();
				prop1.load(MainWindow4.class.getClassLoader().getResourceAsStream(stringTable[1]));
				Properties prop2 = new Properties();
				prop2.load(getClass().getClassLoader().getResourceAsStream(stringTable[45]));
				BuildInfo.load(prop1, properties, prop2);
			} catch (IOException ex) {
				Log.Logger2.debug(Log.stackTrace(ex));
			}
		} else {
			try {
				URI location = Launcher.class.getProtectionDomain().getCodeSource().getLocation().toURI();
				System.out.println(stringTable[135] + location);
				File jarFile = Paths.get(location).toFile();
				System.out.println(stringTable[95] + jarFile + "");
				try (JarFile jar = new JarFile(jarFile)) {
					BuildInfo.load(jar.getManifest());
				} catch (IOException ex) {
					Log.Logger2.debug(Log.stackTrace(ex));
				}
			} catch (URISyntaxException ex) {
				Log.Logger2.debug(Log.stackTrace(ex));
			}
		}
		System.out.println(stringTable[116] + String.join(stringTable[132], args));
		if (args != null
				&& args.length > 0)
		{
			for (int i = 0; i < args.length; i++) {
				String arg = args[i].toLowerCase();
				if (arg.equals(stringTable[93])) {
					System.out.println(stringTable[130]);
					i++;
					argPath = Paths.get(args[i]).toAbsolutePath();
				} else if (arg.equals(stringTable[73])) {
					System.out.println(stringTable[111] + BuildInfo.getVersion()
							+ stringTable[88] + BuildInfo.getBuildDate());
					return ExitCode.SUCCESS;
				}
			}
		}
		System.out.println(stringTable[99]);
		Log.startTime = Log.now();
		try {
			return runProject(prog, args, argPath);
		} catch (Exception e) {
			if (Log.Logger2 != null)
			{
				Log.Logger2.error(Log.stackTrace(e));
			} else
				System.err.println(Log.stackTrace(e));
			prog.showMessage(new Messages(stringTable[124], Log.stackTrace(e)),
					new Messages(stringTable[148]), LogLevel.ERROR, null);
			return ExitCode.FAILED;
		}
	}

	private ExitCode runProject(MainWindow4 prog, String[] args, Path argPath) {
		Map<String, String> options = parseArgs(args);
		AppEnvironment env = AppEnvironment.getInstance();
		Messages.load();

		if (!shouldRunLocally(options))
				{
			Log.Logger2.info(stringTable[58]);
			return ExitCode.SUCCESS;
		}

		acquireLock(env, prog);

		ThemeManager.applyTheme(ThemeManager.getTheme());
		setProjectPath(argPath, env);
		env.registerPath(env.getWorkspacePath(), stringTable[137]);

		if (DebugFlags.isDebug())

			env.registerPath(env.getWorkspacePath(), stringTable[22]);

		if (!checkProjectFolder(prog, env))
			return ExitCode.NOTALLOAWED_BYADMIN;
		if (!checkLicenseFile(prog, env))
			return ExitCode.FAILED;

		env.initialize();

		if (StringUtils.isBlank(AppContext.getLocaleCode())) {
			String locale = Locale.getDefault().getLanguage();
			if (env.isInteractive()) {
				LanguageDialog dialog = new LanguageDialog(null, null, locale);
				dialog.setVisible(true);
				if (dialog.saved)

				{
					AppContext.setLanguage(dialog.selectedLocale);
				}
			} else {
				CategoryComboBox subcombo = new CategoryComboBox();
				subcombo.selectByKey(locale);
				AppContext.setLanguage(subcombo.getSelectedKey());
			}
		}

		Locale locale = new Locale(AppEnvironment.getLocaleCode());
		Locale.setDefault(locale);
		Messages.setLocale(locale);

		Messages.setLocale(locale);
		Messages.setLocale(locale);

		System.out.println(stringTable[123] + locale.getLanguage());

		String productName = env.getProductName();
		System.out.println(stringTable[38] + productName);
		System.out.println(stringTable[142] + env.getVersionString());

		String env1 = env.getEnvironmentName();
		System.out.println(stringTable[32] + env1);
		System.out.println(stringTable[12] + System.getenv(stringTable[115]));
		System.out.println(stringTable[140] + env.getEnvironmentName());

		String userName = env.getUserName();
		RecordCatalog profile = new RecordCatalog(userName, productName);
		bindProject(env, profile);

		Environment4 license = loadProjectLicense(env, options);

		if (license != null
				&& 
				license.isLicensed()) {

			Campaign proj = prog.loadCampaign(options, env, profile);
			if (proj == null) {
				Log.Logger2.warn(stringTable[150]);
				return finish(ExitCode.USER_ABORT, license);
			}

			if (options.containsKey(stringTable[48]))

			{
				quietMode =
						Boolean.valueOf(options.get(stringTable[147]));
			}

			Object context = AppContext3.open(proj, env, profile);
			if (context instanceof Project)

			{
				Project project = (Project) context;
				SecurityInfo security = project.getSecurity();
				if (security == null) {
					prog.showMessage(new Messages(stringTable[119]), new Messages(stringTable[67]),
							LogLevel.ERROR, ResourceLocator.getIcon());
					return finish(ExitCode.PROJECT_SECURITY, license);
				}
				if (!security.verify(env.getUserName())) {
					prog.showMessage(new Messages(stringTable[96]), new Messages(stringTable[39]),
							LogLevel.ERROR, ResourceLocator.getAboutIcon());
					return finish(ExitCode.PROJECT_SECURITY, license);
				}

				env.setAttribute(stringTable[51], security);
				List<?> metaList = security.getItems();
				env.setAttribute(stringTable[79], metaList);
				env.registerPath(project.getSourcePath(), stringTable[110]);

				FileEntry2 local = profile.findRecord(env1, project);
				local.setOwner(project.getId());
				local.finish();
				project.setModifiedDate(local.getModifiedDate());

				Level debugLevel = Level.INFO;
				if (options.getOrDefault(stringTable[46], stringTable[105]).equals(stringTable[91])) {
					MainWindow4.debugEnabled = true;
					debugLevel = Level.DEBUG;
				}
				MainWindow4.setLogLevel(debugLevel);

				Path diagnosticsPath = DiagnosticsReporter.dumpDiagnostics(profile, env, project,
						debugLevel);
				Log.Logger2.info(stringTable[103] + String.join(stringTable[62], args));
				Log.Logger2.info(stringTable[70] + MainWindow4.getSessionInfo().toString());

				applyOptions(options);
				prepareProject(env, profile, project, diagnosticsPath);

				Path datPath = env.getTargetPath();
				profile.exportXml(project, false, env.getEnvironmentName(), datPath);
				AppFileChooser.setDefaultDirectory(env.getExportPath(project, false).toFile());
				exportProject(args, env, profile, project);

				DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.getDefault());
				symbols.setDecimalSeparator('.');
				symbols.setGroupingSeparator(' ');

				if (AppEnvironment.isProcessRunning(env.buildTitle(false))) {
					prog.showMessage(new Messages(stringTable[128]), new Messages(stringTable[42]),
							LogLevel.ERROR, ResourceLocator.getIcon());
					return finish(ExitCode.DUPLICATE_PROJECT, license);
				}

				ExitCode status = checkFeatures(prog, env, license, project);
				if (status != ExitCode.SUCCESS)

				{
					return finish(status, license);
				}

				Log.Logger2.info(stringTable[35]);
				Log.logElapsed(stringTable[81], Log.startTime);
				Log.startTime = Log.now();

				ExitCode res = prog.execute(env, proj, options);
				if (res == ExitCode.SUCCESS
						&& prog instanceof AppContext2)

				{
					getRemoteClient().submit(((AppContext2) prog).getContext());
				}
				return res;
			}
			Log.Logger2.info(stringTable[117]);
			Log.Logger2.error(stringTable[33]);
			prog.showMessage(new Messages(stringTable[23]), new Messages(stringTable[44]),
					LogLevel.ERROR, null);
			return finish(ExitCode.NO_PROJECT, license);
		}

		return ExitCode.LICENCE_REJECTED;
	}

	private Environment4 loadProjectLicense(AppEnvironment env, Map<String, String> options) {
		Environment4 license = null;
		String workspace = readLicenseFile(env);
		if (!StringUtils.isBlank(workspace))

		{
			license = new Environment4(env, workspace);
			env.setWorkspace(license);
		}

		String key;
		if (license == null ||
				!license.isLicensed())

		{
			key = loadLicenseText(env, options);

			if (key != null)

			{
				license = createLicenseWithKey(env, key);
			}
			else
				license = createLicense(env);
		}

		return license;
	}

	private String readLicenseFile(AppEnvironment env) {
		if (env != null) {
			Path local = env.getWorkspacePath().resolve(stringTable[16]);
			try {
				String license = DebugFlags2.readText(local);
				Log.Logger2.info(stringTable[56], "********");
				return license;
			} catch (IOException ex) {
				Log.Logger2.debug(ex.getMessage());
			}
		}
		return null;
	}

	private ExitCode finish(ExitCode result, Environment4 license) {
		if (license != null)
			license.release();
		return result;
	}

	private String loadLicenseText(AppEnvironment env, Map<String, String> options) {
		if (options.containsKey(stringTable[108]))
			return options.get(stringTable[108]);
		final Path local = env.getWorkspacePath().resolve(stringTable[107]);
		try {
			String license = DebugFlags2.readText(local);
			Log.Logger2.info(stringTable[37]);
			return license;
		} catch (IOException ex) {
			Log.Logger2.debug(ex.getMessage());
			return null;
		}

	}

	private void setProjectPath(@Nullable2 Path argPath, @NonNull AppEnvironment env) {
		env.setMainClass(Launcher.class);
		if (argPath != null)
			env.setBaseDir(argPath.getParent().toString());
	}

	private boolean checkLicenseFile(MainWindow4 prog, AppEnvironment env) {
		String fileName = env.getHomeDir() + licenseFileName;
		File file = new File(fileName);
		boolean exists = file.exists();
		if (!exists) {
			System.err.println(stringTable[63] + fileName);
			String cls = System.getProperty(stringTable[20]).replace(stringTable[26], " ");
			if (cls.contains(licenseFileName)) {
				String tempDir = cls.substring(0, cls.indexOf(licenseFileName) - 1);
				fileName = tempDir + "" + licenseFileName;
				file = new File(fileName);
				exists = file.exists();
			}
		}
		if (!exists) {
			prog.reportResult(new Messages(stringTable[129], file.getAbsolutePath()),
					new Messages(stringTable[34]), LogLevel.ERROR, null);
			return false;
		}
		return true;
	}

	private void applyOptions(Map<String, String> options) {
		if (!options.getOrDefault(stringTable[3], stringTable[104]).equals(stringTable[104]))
			ClContext.current().reset();
	}

	private void prepareProject(AppEnvironment env,
								RecordCatalog profile, Project project, Path diagnosticsPath) {
		env.setProfile(profile);
		if (!env.isProjectBound())
			env.attachProject((Project2) project);
		env.hasStateFile();
		env.loadState();
		ThemeManager.applyTheme(env.getThemeData());
		env.setRunPath(diagnosticsPath);
		env.setProject((Project2) project);
		env.commit();
	}

	private ExitCode checkFeatures(MainWindow4 prog,
								   AppEnvironment env, Environment4 license, Project project) {
		Log.Logger2.info(stringTable[66]);
		if (Feature.EVAL.isEnabled())

		{
			Feature.EVAL.setEnabled(true);
		}
		if (!isLicenseValid(license, project, env)) {
			prog.reportResult(new Messages(stringTable[144]),
					new Messages(stringTable[136]), LogLevel.ERROR, null);
			return ExitCode.LICENCE_REJECTED;
		}

		if (Feature.SMART_ONLY.isEnabled()) {
			prog.reportResult(new Messages(stringTable[94]),
					new Messages(stringTable[34]), LogLevel.ERROR, null);
			return ExitCode.LICENCE_REJECTED;
		}
		if (!Feature.ProtectedProjectReading.isEnabled() && project.isAvailable()) {
			prog.reportResult(new Messages(stringTable[78]), new Messages(stringTable[71]),
					LogLevel.ERROR, ResourceLocator.getAboutIcon());
			return ExitCode.LICENCE_REJECTED;
		}
		if (!Feature.ProtectedProjectReading.isEnabled() && project.isProtected()) {
			prog.reportResult(new Messages(stringTable[21]), new Messages(stringTable[60]),
					LogLevel.ERROR, ResourceLocator.getAboutIcon());
			return ExitCode.LICENCE_REJECTED;
		}
		if (!Feature.MSCREATOR.isEnabled() && prog.isRestricted()) {
			prog.reportResult(new Messages(stringTable[55]), new Messages(stringTable[127]),
					LogLevel.ERROR, ResourceLocator.getAboutIcon());
			return ExitCode.LICENCE_REJECTED;
		}
		return ExitCode.SUCCESS;
	}

	protected boolean isLicenseValid(Environment4 license, Project project,
									 AppEnvironment env) {
		return license.isValid();
	}

	protected Environment4 createLicense(AppEnvironment env) {
		Environment4 license = new Environment4(env, ProductType.MYSURVEYAPPLICATION);
		env.setWorkspace(license);
		license.setTrial(false);
		if (license.isValid())
			return license;
		if (license.getVendor() == LicenseVendor.CRYPTLEX)

			ActivationPrompt.prompt(null, env);
		if (license.isValid())

			return license;
		return null;
	}

	private Environment4 createLicenseWithKey(AppEnvironment env, String key) {
		Environment4 license = new Environment4(env, ProductType.MYSURVEYAPPLICATION, key);
		env.setWorkspace(license);
		return license;
	}

	protected void bindProject(AppEnvironment env,
							   RecordCatalog profile) {
		profile.setEnvironment(env);
	}

	private boolean checkProjectFolder(MainWindow4 prog,
									   AppEnvironment env) {
		Path runFile = env.getRunFile();
		if (StringUtils.isEmpty(runFile) || runFile.toFile().exists()) {
			if (StringUtils.isEmpty(runFile))
				return true;
			Log.Logger2.info(stringTable[61] + runFile);
			return true;
		}

		Log.Logger2.info(stringTable[72] + runFile);
		prog.reportResult(new Messages(env.getConfigDirName()), new Messages(env.getPrimaryDataFolder()),
				LogLevel.WARNING, null);
		Log.Logger2.info(stringTable[43]);
		return false;
	}



	private void exportProject(String[] args,
							   AppEnvironment env, RecordCatalog profile, Project surProject) {
		if (DebugFlags.isDebug())
			return;
		if (quietMode) {
			Log.Logger2.info(stringTable[76]);
			return;
		}
		if (!env.isSaveEnabled()) {
			Log.Logger2.info(stringTable[19]);
			return;
		}
		String fileName = env.getProjectFileName();
		Path surPath = Paths.get(env.getHomeDir(), fileName);
		try {
			String archiveName = stringTable[90] + surProject.getNameValue() + stringTable[7];
			Path dbPath = Paths.get(System.getProperty(stringTable[134]), stringTable[28]);
			Path dataPath = null;
			boolean exists = false;
			try {
				dataPath = Paths.get(env.getOutputDir(surProject));
			} catch (Exception err) {
				Log.Logger2.error(stringTable[139] + env.getOutputDir(surProject));
			}
			if (!StringUtils.isEmpty(dataPath)) {
				exists = true;
				if (!dataPath.toFile().exists())
					exists = dataPath.toFile().mkdirs();
			}
			if (!exists) {
				Log.Logger2.error(stringTable[120] + dataPath + stringTable[29]);
				dataPath = dbPath;
			}
			for (int i = 0; i < args.length; i++) {
				if (stringTable[4].equals(args[i])) {
					if (i < args.length - 1) {
						i++;
						surPath = Paths.get(args[i]);
					}
				}
			}
			Log.Logger2.info(stringTable[30] + surPath + stringTable[89] + dataPath);
			Path targetPath = dataPath.resolve(archiveName);

			Archive currentArchive = Archive.create(surPath.toFile());
			currentArchive.setRoot(surPath.getParent());
			currentArchive.setAttribute(stringTable[86], surProject.getId().toString());
			currentArchive.save(surPath);

			Archive archive = Archive.open(targetPath);
			Log.Logger2.info(stringTable[2] + surPath + stringTable[15] + targetPath);
			if (archive != null)

			{
				Log.Logger2.info(stringTable[10] + archive.getVersion()
						+ stringTable[146] + archive.getChecksum());
			}

			if (!currentArchive.write(targetPath)) {
				Log.Logger2.error(stringTable[143]);
				return;
			}
			Log.Logger2.info(stringTable[25]);
		} catch (IOException e) {
			Log.Logger2.error(stringTable[87]);
			Log.Logger2.error(Log.stackTrace(e));
		}
	}

	public final static FileFilter2 fileType = new ExtensionFilter(stringTable[122]);
	protected static File lockFile = null;

	public static File lockFileFor(Path dir) {
		return dir.resolve(ProcessUtils.getProcessId() + fileType.getExtension()).toFile();
	}

	public static boolean cleanStaleLocks(Path cwd) {
		if (StringUtils.isEmpty(cwd) || !cwd.toFile().exists()) {
			Log.Logger2.warn(stringTable[131]);
			return false;
		}

		final File[] locks = cwd.toFile().listFiles(
				(dir, name) -> name.toLowerCase().endsWith(fileType.getExtension()));

		if (locks == null) {
			Log.Logger2.warn(stringTable[49]);
			return false;
		}

		boolean cleared = false;
		for (File lock : locks) {
			boolean isRunning = ProcessUtils
					.isProcessRunning(FilenameUtils.getBaseName(lock.getName()));
			if (!isRunning) {
				Log.Logger2.warn(stringTable[100] + lock);
				if (!lock.delete()) {
					Log.Logger2.error(stringTable[54] + lock);
				}
				cleared = true;
			}
		}
		if (DebugFlags.isDebug() && cleared) {
			Log.Logger2.error(stringTable[138]);
			return false;
		}
		return cleared;
	}

	private static boolean acquireLock(AppEnvironment env, MainWindow4 prog) {
		final Path cwd = env.getTargetPath();
		if (cleanStaleLocks(cwd) && !Feature.SafeMode.isEnabled())

		{
			if (prog.askConfirm(new Messages(stringTable[97]),
					new Messages(stringTable[74]),
					LogLevel.QUESTION))

			{
				Feature.SafeMode.setEnabled(true);
			}
		}

		lockFile = lockFileFor(cwd);
		Log.Logger2.debug(stringTable[31] + lockFile);

		if (!DebugFlags2.isLoadable(lockFile)) {
			Log.Logger2.error(stringTable[41]);
			return false;
		}

		MainWindow4.addHook(p -> {
			releaseLock();
		}, new Messages(stringTable[83]));

		return true;
	}

	public static boolean releaseLock() {
		Log.Logger2.info(stringTable[106] + lockFile);
		if (lockFile == null) {
			return false;
		} else if (!lockFile.exists()) {
			return true;
		}
		return lockFile.delete();
	}

	private static boolean remoteCheckEnabled = false;

	protected boolean shouldRunLocally(Map<String, String> options) {
		if (remoteCheckEnabled)

		{
			return tryRemoteRun(options);
		}
		return true;
	}

	private boolean tryRemoteRun(Map<String, String> options) {
		try {
			if (getRemoteClient().isRunning()) {
				System.out.println(stringTable[109]);
				if (getRemoteClient().call(options))

				{
					return false;
				}
				do {
					Thread.sleep(500L);
				} while (getRemoteClient().isRunning());
				return true;
			}
			System.out.println(stringTable[9]);
			return true;
		} catch (RemoteException ex) {
			return true;
		} catch (InterruptedException e1) {
			Thread.currentThread().interrupt();
			Log.Logger2.error(stringTable[118]);
			return false;
		}
	}

	private static Map<String, String> parseArgs(String[] args) {
		Map<String, String> result = new HashMap<>();
		if (!StringUtils.isEmpty(args)) {
			if (args.length == 1 && Paths.get(args[0]).toFile().exists()) {
				result.put(inputPathKey, args[0]);
				return result;
			}
			return parseOptions(args);
		}
		return result;
	}

	private static Map<String, String> parseOptions(String[] args) {
		Map<String, String> result = new HashMap<>();

		for (int i = 0; i < args.length; i++) {
			String arg = args[i].toLowerCase();
			if (arg.equals(stringTable[112]) || arg.equals(stringTable[125]) || arg.equals(stringTable[64])
					|| arg.equals(stringTable[92]) || arg.equals(stringTable[52])) {
				if (i < args.length - 1) {
					i++;
					String input = args[i];
					result.put(inputPathKey, input);
					result.put(themeKey, stringTable[68]);
				}
			} else if (arg.equals(stringTable[14])) {
				result.put(themeKey, stringTable[68]);
			} else if (arg.equals(stringTable[11]) || arg.equals(stringTable[13]) || arg.equals(stringTable[82])
					|| arg.equals(stringTable[47]) || arg.equals(stringTable[5])) {
				if (i < args.length - 1) {
					i++;
					String output = args[i];
					result.put(stringTable[6], output);
				}
			} else if (arg.equals(stringTable[133])) {
				if (i < args.length - 1) {
					i++;
					result.put(stringTable[85],
							args[i]);
				}
			} else if (arg.equals(stringTable[65])) {
				remoteCheckEnabled = true;
			} else if (arg.equals(stringTable[113])) {
				Feature.POCFeatures.setEnabled(true);
			} else if (arg.equals(stringTable[18])) {
				Feature.SafeMode.setEnabled(true);
			} else if (arg.equals(stringTable[24])) {
				StartupFlag.set(true);
			} else if (arg.equals(stringTable[141])) {
				try {
					if (i < args.length - 2) {
						i++;
						double maxWidth = StringUtils.parseDouble(args[i].replace("", ""));
						i++;
						double maxHeight = StringUtils.parseDouble(args[i].replace("", ""));
						result.put(stringTable[8],
								String.format(stringTable[27], StringUtils.formatDouble(maxWidth, 5),
										StringUtils.formatDouble(maxHeight, 5)));
					}
				} catch (Throwable e) {
					System.err.print(Log.stackTrace(e));
					System.err.println();
				}
			} else if (arg.equals(stringTable[151])) {
				result.put(stringTable[145],
						stringTable[68]);
			} else if (arg.equals(stringTable[84])) {
				result.put(modeKey, stringTable[68]);
			} else if (arg.equals(stringTable[59])) {
				try {
					if (i < args.length - 3) {
						i++;
						String augmen = args[i].replace("", "");
						double maxWidth = StringUtils.parseDouble(augmen);
						i++;
						augmen = args[i].replace("", "");
						double maxHeight = StringUtils.parseDouble(augmen);
						i++;
						augmen = args[i].replace("", "");
						double maxDepth = StringUtils.parseDouble(augmen);
						result.put(stringTable[50],
								String.format(stringTable[121],
										StringUtils.formatDouble(maxWidth, 5),
										StringUtils.formatDouble(maxHeight, 5),
										StringUtils.formatDouble(maxDepth, 5)));
					}
				} catch (Throwable e) {
					System.err.print(Log.stackTrace(e));
					System.err.println();
				}
			} else if (arg.equals(stringTable[101]) || arg.equals(stringTable[114])
					|| arg.equals(stringTable[126])) {
				result.put(nameKey, stringTable[68]);
			} else if (arg.equals(stringTable[36]) || arg.equals(stringTable[98])) {
				if (i < args.length - 1) {
					i++;
					String target = args[i];
					result.put(pathKey, target);
				} else
					result.put(pathKey, "");
			}
		}

		return result;
	}

	public static void dispatch(AppContext2 ctx) {
		instance.onDispatch(ctx);
	}
	protected void onDispatch(AppContext2 ctx) {}

	public static void shutdown() {
		(getRemoteClient()).stop();
		if (instance != null)

			instance.onShutdown();
	}

	protected void onShutdown() {}

}
