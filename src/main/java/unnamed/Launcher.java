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
		String data = "s(x\u0008=JFt4W\u001f>\u0010b)p\u0016-3_r3i\u001f;iFe/\u0008C3i\u0003 sH \u0006d9o\u0013*x\u0008-=k\u0019!tYe\u0008-qv\u000f=mZt\u0006o)m\n<i\u0004.&p\n\u0004s5c\u001f\u0016N39\u0015=uJr|p\u0014:iNn?|Z;hAs\u0010A.z\u0012 kJ *|\u0008:t@n|\u0002-3\u000bJ=o\u001biu@m9#Z\u0004-3l\u000e\u0006--l\u0013,i\u0004 (vZ\u000bl5z\u001f'nJ.0p\u0019\u0005c=z\u0012,\u0005-/x\u001c,*S=o\u0013'z\u000fi/9\u0015/{\u0015 (q\u001fim]o6|\u0019==Fs|w\u0015==Nr?q\u0013?xK\u000fj=o\u001bg~Ca/jT9|[h\u000fs(x\u0008=3_r3m\u001f*iJd\u0015d9o\u001f%r_m9w\u000eij@r7j\n(~J\u000fs(x\u0008=3Ao\u000ck\u0015#xLt\u0008-/m\u001b;iZp\u000fA.z\u0012 kJ +k\u0013=iJn\u0001:\u0005%/a_:\u0008M%J\u000f;kJy%,|m\u0012,=Nr?q\u0013?x\u000fg3|\u0009ii@ (q\u001fiu@m99\u001c&qKe.\nA.z\u0012 kFn;9\u000bL3z\u0011i{Fl9#Z\rE2o\u0013;rAm9w\u000es= T4|Z&mJn9}Z/tCe|p\u0009is@t|xZ9o@j9z\u000e\u000bs(x\u0008=3[i(u\u001f\u001cP.v\u0010,~[ ?q\u001f*vJdp9\u0009=|]t5w\u001dit[\u0004-7|\u0003#L5z\u001f'~J 7|\u0003ioJa89\u001c;rB (q\u001fij@r7j\n(~J\u0009P.v\u001e<~[:|\u0014s(x\u0008=3\\e?l\u0008 iV.(p\u000e%x\u0006e8p\u000e&o\u001aC=w\u0014&i\u000fw.p\u000e,=[h99\u0016&~D :p\u0016,\u0015s(x\u0008=3Ku,u\u0013*|[erm\u0013=qJ\u001dT4|Z:iNr(9\u0013:=Ao(9\u001b%q@w9}Z!x]e\u0015s(x\u0008=3Ao\u000ck\u0015#xLtrm\u0013=qJ\u0013r9o\u0013:t@nri\u0008&mJr(p\u001f:\u0005d9{\u000f.\u0007-9a\n&o[\u0005q)p\u001f=\u001aC=w\u0014&i\u000fl5j\u000eiiGe|u\u0015*v\u000ff5u\u001f:\u0003b3a\u0008s9z\u000f;t[y\u0007-qp\u00149h[\u0006l3z\u001b%x\u0017C=w\u0014&i\u000fr9t\u0015?x\u000ft4|Z%rLk|\u0010s(x\u0008=3]e/m\u0008 ~[e8#L5z\u001f'~J .|\u001b-=Ir3tZ=uJ +v\u0008\"n_a?|@ifR\u0006c3w\u001c z2A2v\u000e!x] 5w\u0009=|Ac99\u0008<s\\ (q\u001fim]o6|\u0019='\u000ft4p\u0009in[a.mZ,sKs\u0004->v\u0002\u0015s(x\u0008=3_r3m\u001f*iJdrm\u0013=qJ\nR)wZ/tCef9\u0001 \u0018L5z\u001f'~J :p\u0016,=Ao(9\u001c&hAdf9\u0003-5w\u0007-.|\u0017&iJ$C4|\u0019\"tAg|m\u0012,=Ie=m\u000f;x\\ 3\u007fZ=uJ 0p\u0019,sLe\u0014s(x\u0008=3\\e?l\u0008 iV.(p\u000e%x\u0004t.l\u001f\u0007v9k\u0009 rA\u0009S9j\u0009 rA:|\u0015s(x\u0008=3Nv=p\u0016(\u007fCerm\u0013=qJ\u0012R)wZ/tCe|t\u0013:nFn;#Z\u0008-*|\u0008:t@n\u0014s(x\u0008=3\\a:|7&yJ.(p\u000e%x\u0012v9k\u0009 rA.,k\u00159x]t5|\u0009'Q)p\u001f==Bo8|@iiGe|i\u0008&wJc(9\u0013:=Ao(9\u001b;~Gi*|\u001e\u0007p.v\u0010,~[\u000fs(x\u0008=3Nv=p\u0016(\u007fCe\rs9z\u000f;t[y\u0015m\u001f$n\u0006v9w\u001e&o\u000bS(x\u0008==[o3rZ\u0007-(x\u0008.x[\u0011s(x\u0008=3]e0|\u001b:xco?r\u0007-9}\u0013=r]\u0006d9o\u0013*x\u0009p.v\u0010,~[I8\u001cA.z\u0012 kFn;9\u000e!x\u000fp.v\u0010,~[ :x\u0013%xK\n >l\u0013%i\u000fo29\u0006 5w\u000e&=\u0007b=z\u0011<m\u0002\u0004t.l\u001f\u0005-3i\u001f'\u0008-,k\u0015#xLt\u000fs(x\u0008=3\\m=k\u000e\u0006sCy\u000eP.v\u001d;|B :p\u0016,'\u000f\u0013s(x\u0008=3\\e?l\u0008 iV.)j\u001f;\u000es(x\u0008=3\\a:|7&yJ\u0008-0p\u0019,sLe\u0008S(x\u0008=tAg\u0018R9t\u0015?tAg|m\u0012,=\\t=u\u001fiq@c79\u0004-2|\r\u0006s3l\u0008*x\u000bA.~\u000f$xAt/#Z\u0007d9\u007f\u001b<q[\u0005f=u\u0009,\u0013R9u\u001f(nFn;9\u000e!x\u000fl3z\u0011i\u000bl5z\u001f'nJ.7|\u0003\nl5z\u001f'~JK9`0A2v\u000e!x] 5w\u0009=|Ac99\u0008<s\\:|m\u0012,=\\t=k\u000eit\\ 4x\u0014-xK (vZ i\u0007p.v\u0010,~[\u0008V9k\u0009 rA \u0002-5\u0004-,v\u0019\u0002-2\u0009J\u001dO;\u0016U`M\u0019\u000bA.~\u000f$xAt/#Z\rN3mZ(=_r3s\u001f*i0I2m\u001f;oZp(|\u001eijGi0|Z>|Ft5w\u001di{@r|m\u0012,=@t4|\u0008itAs(x\u0014*x\u0016s(x\u0008=3\\e?l\u0008 iV.1p\u0009:tAg\u001eC=w\u0014&i\u000fm=r\u001fiiGe|v\u000f=mZt|\u007f\u0015%yJr|\u0008%/9_:=\ns\u0004l3z\u0011\nL=w\u001d<|Hef9\u000bs(x\u0008=3Jr.v\u0008\u0006-5w\n<i\u0005-qw\u001f>\u0016s(x\u0008=3]e/m\u0008 ~[e87\u000e iCe\u000fs(x\u0008=3Ku,u\u0013*|[e\u0011s(x\u0008=3Ci?|\u0014*xii0|\u000fP.v\u0010,~[ ;p\u000c,s\u0015 \u001cN39\u001c&qKe.9\u001c&o\u000ft4|Z%rLk|\u007f\u0013%x\\\u0001 \u0007-8|\u000c ~J\u0009u/|\u0008gu@m9\u0012P.v\u001d;|B 0v\u0019(iFo2#Z\u0013s(x\u0008=3Ci?|\u0014*x\u0001t5m\u0016,\u0009w3k\u0011:mNc9-S(x\u0016,=Co?r\u0009ijJr99\u0008,p@v9}Z s\u000fa|}\u001f?xCo,t\u001f'i\u000fr)w\u0013B=}Z&h[p)mZ/rCd9k@i\u0009M=z\u0012 sJ:|\u0005-/p\u0000,\u0009V9k\u0009 rA:|\u001aW.p\u000e sH (q\u001fi|]c4p\u000c,=Ia5u\u001f-\rs(x\u0008=3Ci?|\u0014*x\u0005d9{\u000f.\u000b,|z\u0012,~Ds)tZ\u0005q)p\u001f=\u0011s(x\u0008=3Jr.v\u0008giFt0|\u0005i2i\u000f=";
		int dataLength = data.length();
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
			data = "|\u0001\u000b8\u0009@wW\r_h\u000cNn\u0012\u0001[-\u0015Jy\u0008N_ \u001e\u000fm@\u0001A-\u0018[=V\u0007J$\u0014H=E\u000fXh\u0018CrA\u000bOd[@o\u0012\u001aC-[_o]\u0004N+\u000f\u000fz[\u0018N&[@s\u0012\u001aC-[Lr_\u0003J&\u001f\u000fq[\u0000Nh\u0012\\=G\u0000Y-\u001aK|P\u0002N\u0006\u001f\nN*\u000eH";
			dataLength = data.length();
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
		if (argPath != null)
			options.put(projectKey, argPath.toString());
		AppEnvironment env = AppEnvironment.getInstance();
		Messages.load();

		if (!shouldRunLocally(options))
				{
			Log.Logger2.info(stringTable[58]);
			return ExitCode.SUCCESS;
		}

		acquireLock(env, prog);

		if (env.isInteractive()) // a theme is for windows: none in console mode
			ThemeManager.setThemeByName(ThemeManager.getTheme());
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

				if (ProcessUtils.isProcessRunning(env.buildTitle(false))) {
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
				fileName = tempDir + "/" + licenseFileName;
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
			ClContext.getInstance().reset();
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
		profile.loadFrom(env);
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
						double maxWidth = StringUtils.parseDouble(args[i].replace(",", "."));
						i++;
						double maxHeight = StringUtils.parseDouble(args[i].replace(",", "."));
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
						String augmen = args[i].replace(",", ".");
						double maxWidth = StringUtils.parseDouble(augmen);
						i++;
						augmen = args[i].replace(",", ".");
						double maxHeight = StringUtils.parseDouble(augmen);
						i++;
						augmen = args[i].replace(",", ".");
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
