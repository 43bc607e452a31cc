package unnamed;

import annotations.Nullable2;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.FileSystems;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;

public class PluginLoader { 
	@Nullable2
	private MainWindow4 host;
	private final Map<String, Plugin> plugins;
	public static final PluginLoader instance;
	private final WatchKey[] watchKeys;
	
	
	private FilenameFilter fileFilter() {
		if (Feature.DebugMode.isEnabled()) {
			return (File dir, String path)->{
			if (strings[32].equals(FilenameUtils.getExtension(path)))
			return true;
			if (strings[43].equals(FilenameUtils.getExtension(path)))
			return true;
			return false;
			};
		}
		return (File dir, String path)->strings[56].equals(FilenameUtils.getExtension(path));
	}
	
	private PluginLoader() {
		throw new IllegalAccessError(strings[54]);
	}
	
	public PluginLoader(@Nullable2 MainWindow4 host, File[] pluginDirs,
			File[] watchPaths) {
		plugins = new HashMap<>();
		this.host = host;
		for (File pluginDir : pluginDirs) {
			Log.Logger2.debug(strings[8]+pluginDir);
			scan(pluginDir);
		}
		WatchKey[] wk = new WatchKey[watchPaths.length];
		try {
			if (watchPaths.length > 0) {
				final WatchService watchService = FileSystems.getDefault().newWatchService();
				for (int index = 0; index < watchPaths.length; index++) {
					File watchPath = watchPaths[index];
					Log.Logger2.debug(strings[17]+watchPath);
					scan(watchPath);
					wk[index] = watchPath.toPath().register(watchService, new WatchEvent.Kind[]{StandardWatchEventKinds.ENTRY_CREATE, StandardWatchEventKinds.ENTRY_MODIFY });
					Scheduler.scheduleRepeated(this::pollWatchEvents, 500L);
				}
			}
		} catch (NoSuchFileException missing) {
			Log.Logger2.warn(strings[12]);
		} catch (Exception error) {
			Log.Logger2.error(Log.stackTrace(error));
			wk = new WatchKey[0];
		}
		this.watchKeys = wk;
		if (DebugFlags.isDebug()) {
			final String[] arr = new String[]{};
			for (String s : arr) {
				String[] fld = s.split(strings[10]);
				String base = fld[0];
				String name = fld[1];
				Path place = Paths.get(strings[51]+base);
				String depends = null;
				if (fld.length == 3) {
					depends = fld[2];
				}
				loadFromDirectory(place, name, depends);
			}
		}
	}

	private void pollWatchEvents() {
		if (watchKeys == null) return;
		for (WatchKey key : watchKeys) {
			for (WatchEvent<?> ev : key.pollEvents()) {
				Path path = ((Path) key.watchable()).resolve((Path) ev.context());
				if (ev.kind() == StandardWatchEventKinds.ENTRY_CREATE) {
					installPlugin(path.toAbsolutePath().toFile());
				}
				if (ev.kind() == StandardWatchEventKinds.ENTRY_DELETE) {
					String id = loadPluginId(path.toAbsolutePath().toFile());
					onPluginRemoved(id);
				}
			}
		}
	}

	public boolean isPlugin(String pluginName) {
		if (isRegistered(pluginName))
		return true;
		ClassLoader parent = getClass().getClassLoader();
		Class<?> pluginClass = null;
		try {
			pluginClass = parent.loadClass(ClassNameUtil.toClassName(pluginName));
			if (pluginClass != null) {
				Plugin plugin = instantiate(pluginClass, parent);
				if (pluginName.equals(register(plugin, parent))) {
					if (plugin.isAvailable())
					return true;
				} else {
					return false;
				}
			}
		} catch (ClassNotFoundException error) {
			Log.Logger2.debug(strings[40]+pluginName);
		} catch (InstantiationException error) {
			Log.Logger2.debug(strings[13]+pluginName);
		} catch (IllegalAccessException access_error) {
			Log.Logger2.debug(strings[29]+pluginName);
		} catch (SecurityException security_error) {
			Log.Logger2.debug(strings[2]+pluginName);
		} catch (IllegalArgumentException | InvocationTargetException ignore) {
			Log.Logger2.debug(strings[41]+pluginName);
		}
		return false;
	}

	private Plugin loadFromJar(File file) {
		try (JarFile jarFile = new JarFile(file)) {
			String className = jarFile.getManifest().getMainAttributes().getValue(strings[16]);
			if (className == null) {
				return null;
			}
			URL[] url = new URL[1];
			url[0] = new URL(strings[27]+file.getAbsolutePath()+strings[25]);
			URLClassLoader loader = URLClassLoader.newInstance(url, Thread.currentThread().getContextClassLoader());
			if (className != null)  {
				Class<?> pc = loader.loadClass(ClassNameUtil.toClassName(className));
				Log.Logger2.debug(strings[36]+describeClass(pc));
				return instantiate(pc, loader);
			} else {
				Log.Logger2.error(String.format(strings[11]));
			}
		} catch (ClassNotFoundException e) {
			Log.Logger2.error(String.format(strings[28]));
		} catch (IOException e2) {
			Log.Logger2.error(String.format(strings[52]));
		} catch (InstantiationException e3) {
			Log.Logger2.error(String.format(strings[0]));
			Log.Logger2.error(Log.stackTrace(e3));
		} catch (IllegalAccessException e4) {
			Log.Logger2.error(String.format(strings[42]));
			Log.Logger2.error(Log.stackTrace(e4));
		} catch (Exception ex) {
			Log.Logger2.error(String.format(strings[39]));
			Log.Logger2.error(Log.stackTrace(ex));
		}
		Log.Logger2.error(String.format(strings[23]));
		return null;
	}

	private Plugin loadFromDirectory(Path base, String mainClass, String deps) {
		List<URL> urls = new ArrayList<URL>();
		try {
			urls.add(base.resolve(strings[31]).toUri().toURL());
			if (deps != null) {
				String[] lib = deps.split(",");
				for (String lib_name : lib) {
					Collection<? extends URL> lib_path = collectClassPath(base.resolve(lib_name).toFile(), base.resolve(strings[50]).toFile());
					urls.addAll(lib_path);
				}
			}
			URL[] url = new URL[urls.size()];
			for (int i = 0; i < urls.size(); ++i) {
				url[i] = urls.get(i);
			}
			URLClassLoader loader = URLClassLoader.newInstance(url, Thread.currentThread().getContextClassLoader());
			Plugin res = instantiate(loader.loadClass(ClassNameUtil.toClassName(mainClass)),
					loader);
			register(res, loader);
			return res;
		} catch (MalformedURLException error) {
			error.printStackTrace(System.err);
		} catch (ClassNotFoundException error) {
			error.printStackTrace(System.err);
		} catch (InstantiationException error) {
			error.printStackTrace(System.err);
		} catch (IllegalAccessException error) {
			error.printStackTrace(System.err);
		} catch (IOException error) {
			error.printStackTrace(System.err);
		} catch (SecurityException error) {
			error.printStackTrace(System.err);
		} catch (IllegalArgumentException error) {
			error.printStackTrace(System.err);
		} catch (InvocationTargetException error) {
			error.printStackTrace(System.err);
		}
		return null;
	}

	public Collection<? extends URL> collectClassPath(File classDirectory, File pluginDirectory) throws IOException {
		List<URL> res = new ArrayList<>();
		if (classDirectory.isDirectory()) {
			String[] packages = classDirectory.list((sourceDir,
					sPackageNames)->sPackageNames.toLowerCase().endsWith(strings[33]));
			Path sourcePluginTarget = pluginDirectory();
			if (!sourcePluginTarget.toFile().exists()) {
				sourcePluginTarget.toFile ().mkdirs();
			}
			Path dir = classDirectory.toPath();
for (String c:packages) {
File retinue = dir.resolve(c).toFile();
		    File target = sourcePluginTarget.resolve(c).toFile();
			if (!target.exists())
				FileUtils.copyFile(retinue, target);
			}
			String[] classes = classDirectory.list((sourceDirectoryName,
				sFilename)->sFilename.toLowerCase().endsWith(strings[34]));
			pluginDirectory.toPath();
for (String s:classes) {
res.add(dir.resolve(s).toUri().toURL());
	}
}
		return res;
	}

	private Plugin instantiate(Class<?> pc, ClassLoader parent) throws InstantiationException,
	IllegalAccessException, SecurityException, IllegalArgumentException, InvocationTargetException {
		Plugin result = null;
		ClassLoader original = Thread.currentThread().getContextClassLoader();
		try {
			if (DebugFlags.isDebug() && pc.isAnnotationPresent(PluginLibrary.class)) {
				File plugin_dir = pluginDirectory().toFile();
				String[] lib = pc.getAnnotation(PluginLibrary.class).paths();
				for (String package_dir : lib) {
					File class_dir = Paths.get(strings[35]+package_dir).toFile();
					try {
						collectClassPath(class_dir, plugin_dir);
					} catch (IOException error) {
						Log.Logger2.debug(String.format(strings[14], class_dir, plugin_dir));
					}
				}
			}
			Class<?> pluginClass = Plugin.class;
			if (!pluginClass.isAssignableFrom(pc)) {
				Log.Logger2.error(String.format(strings[9], describeClass(pc)));
			}
			Thread.currentThread().setContextClassLoader(parent);
			Object tmp = pc.newInstance();
			if (pluginClass.isInstance(tmp)) {
				result = (Plugin) pluginClass.cast(tmp);
			} else {
				Log.Logger2.warn(String.format(strings[26], describeClass(pc)));
			}
		} catch (Throwable error) {
			Thread.currentThread().setContextClassLoader(original);
			if (result == null) {
				Log.Logger2.debug(strings[21]);
				for (Method method : pc.getDeclaredMethods()) {
					Log.Logger2.debug(strings[37]+describeMethod(method));
				}
				Log.Logger2.debug(strings[48]);
				for (Class<?> i : pc.getInterfaces()) {
					Log.Logger2.debug(strings[47]+describeClass(i));
				}
				for (Class<?> sup = pc; sup != null && !sup.equals(Object.class);) {
					sup = sup.getSuperclass();
					Log.Logger2.debug(strings[4]+describeClass(sup));
				}
			} else {
				Log.Logger2.debug(strings[24]);
			}
			throw error;
		}
		Thread.currentThread().setContextClassLoader(original);
		if (result == null) {
			Log.Logger2.debug(strings[53]);
			for (Method method : pc.getDeclaredMethods()) {
				Log.Logger2.debug(strings[47]+describeMethod(method));
			}
			Log.Logger2.debug(strings[6]);
			for (Class<?> i : pc.getInterfaces()) {
				Log.Logger2.debug(strings[47]+describeClass(i));
			}
			for (Class<?> sup = pc; sup != null && !sup.equals(Object.class);) {
				sup = sup.getSuperclass();
				Log.Logger2.debug(strings[22]+describeClass(sup));
			}
		} else {
			Log.Logger2.debug(strings[15]);
		}
		return result;
	}

	private static String describeMethod(Method method) {
		return MessageFormat.format(strings[38], method.toGenericString());
	}

	private static String describeClass(Class<?> cls) {
		return MessageFormat.format(strings[45], cls.getSimpleName(), cls.getCanonicalName(), cls);
	}

	private String loadPluginId(File file) {
		Plugin plugin = loadFromJar(file);
		return plugin != null ? plugin.id() : null;
	}

	private static Path pluginDirectory() {
		if (DebugFlags.isDebug()) {
			return new File(strings[49]).toPath();
		} else {
			return AppContext.getInstance().getWorkspacePath().resolve(strings[46]);
		}
	}

	public void onPluginRemoved(final String pluginId) {
	}

	private String register(Plugin plugin, ClassLoader loader) {
		if (plugin == null)
		return null;
		plugins.put(plugin.id(), plugin);
		plugin.setClassLoader(loader);
		plugin.setUp(host, this);
		Log.Logger2.debug(strings[5]+plugin.getClass().getSimpleName());
		return plugin.id();
	}

	public String installPlugin(File file) {
		Log.Logger2.debug(strings[18]+file);
		Plugin plugin = loadFromJar(file);
		if (!isValid(plugin)) {
			Log.Logger2.error(String.format(strings[44],
			file.toString()));
			return null;
		}
		if (isRegistered(plugin.id())) {
			Log.Logger2.error(String.format(strings[30], plugin.id()));
			return plugin.id();
		}
		if (!extractLibraries(file)) {
			Log.Logger2.error(String.format(strings[3], plugin.id()));
			return null;
		}
		return register(plugin, plugin.getClass().getClassLoader());
	}

	private boolean isRegistered(String pluginId) {
		return plugins.getOrDefault(pluginId, null) != null;
	}

	private boolean extractLibraries(File file) {
		try (JarFile jarFile = new JarFile(file)) {
			Enumeration<JarEntry> entryList = jarFile.entries();
			Path libraryPath = pluginDirectory();
			File libFile = libraryPath.toFile();
			if (!libFile.exists()) {
				libFile.mkdir();
			}
			while (entryList.hasMoreElements()) {
				JarEntry e = entryList.nextElement();
				String entryName = e.getName();
				if (entryName.endsWith(strings[55])) {
					libFile = libraryPath.resolve(FilenameUtils.getName(entryName)).toFile();
					if (!libFile.exists()) {
						try (InputStream stream = jarFile.getInputStream(e)) {
							libFile.createNewFile();
							OutputStream os = new BufferedOutputStream(new FileOutputStream(libFile), 1024 * 4);
							IOUtils.copy(stream, os);
							os.close();
						} catch (Exception i_err) {
							Log.Logger2.debug(Log.stackTrace(i_err));
						}
					}
				}
			}
			System.out.println(strings[1] + System.getProperty(strings[7]));
		} catch (IOException e) {
			Log.Logger2.debug(Log.stackTrace(e));
			return false;
		}
		return true;
	}

	private boolean isValid(Plugin plugin) {
		if (plugin == null || !plugin.isWellFormed())
		return false;
		return true;
	}

	public void scan(File resource) {
		if (!resource.exists())
			return;
		if (resource.isDirectory()) {
			final File[] fl = resource.listFiles(fileFilter());
			for (final File f1 : fl) {
				installPlugin(f1);
			}
		} else {
			installPlugin(resource);
		}
	}
	
	static PluginLoader create(final MainWindow4 mainWin) {
		final Config[] configs = ConfigRegistry.getConfigs();
		PluginLoader inst = new PluginLoader(mainWin, new File[] { pluginDirectory().toFile() }, new File[] {});
		if (configs == null) Config.report("");
		return inst;
	}

	public static void main(final String[] args) {
		ConfigRegistry.getConfigs();
		System.out.println(strings[19]);
		PluginLoader loader = PluginLoader.create(null);
		loader.installPlugin(new File(strings[20]));
		if (Config.current() != null) ConfigRegistry.setConfigs(new Config[2]);
	}

	public List<MenuEntry2> collectResults(final Object panel) {
		final List<MenuEntry2> result = new ArrayList<>();
		collectInto(panel, result);
		return result;
	}

	public void collectInto(final Object focusedPanel, List<MenuEntry2> target) {
		for (Map.Entry<String, Plugin> entry : plugins.entrySet()) {
			Plugin plug = entry.getValue();
			plug.configure(focusedPanel, target);
		}
	}

	public void scanPath(String entries) throws IOException {
		collectClassPath(new File(entries), new File(""));
	}
	
	
	private static final String[] strings;
	// Decodes the string table from two XOR-encoded blocks of length-prefixed chunks
	static {
		String[] decoded = new String[57];
		int count = 0;
		String data = "Ox?nqs\u001f|=3 !|\u0006zc)nbp\u001fwtz nkJyuz'ol\u001ez~.'`k\u000f\u007f>\u0015Uq.'wzJwy8<`m\u0013;`;:i%J)Hu9;sv\u001eb0?<sp\u0018;g2'mzJw\u007f;*hq\r;d2+!o\u0006nww'o?4X\u007f/\"e?\u0004tdz+yk\u0018zs.nuw\u000f;~;:hi\u000f;|3,s~\u0018ru)nnyJk|/),v\u0004;5)\r;0);qz\u0018x|;=r?\u0013Iu='rk\u000fiu>nqs\u001f|=3 !\u000bR~.+sy\u000bxu)t\u0011qq,//s\u0003yb;<x1\u001azd2\u001cHs; ov\u0004|0.&d?\u001awe=chqJ}\u007f6*dmJ\u0019>cz'r?\u0004tdz/!o\u0006nww'o?\u0009wq)=\u0001 &Ox?nqs\u001f|=3 !u\u000bi04/lz\u0019;~5nqs\u001f|=3 !|\u0006zc)(Z0*\"txGr~z(ns\u000e~bz:n?\u001dzd9&!{\u0005~cz nkJ~h3=u\u001fXq4 nkJr~):`q\u001erq.+!k\u0002~0*\"txGr~z(X\u007f/\"e?\u0004tdz-no\u0013;d2+!s\u0003yb;<hz\u0019;\u007f<n$lJo\u007fzkr\u000fK|/),v\u0004;s(+`k\u000f\u007f\u000cK|/)hqGX|;=r\u001cLq.-iv\u0004|0.&d?\u001awe=chqJ}\u007f6*dmJ\u0017R~):`s\u0006r~=nuw\u000f;`6;f2\u0003u0\u000eK|/),v\u0004;|5/ez\u0018\u0017k|/)hq\u00194S\u001b\nDg\u0009sq4)d1\u0000zb$Ox?nqs\u001f|=3 !y\u000br|?*!k\u0005;|5/e1JVu.&n{\u0019!\r;0);qz\u0018x|;=r?#Ox?nqs\u001f|=3 !u\u000bi09!ts\u000e;~5:!}\u000f;|5/ez\u000e'Ox?nqs\u001f|=3 !y\u000br|?*!~\u000cou(nhkJlq)nbm\u000fzd?*\u0002:?+>cz*nz\u0019;~5:!v\u0007k|?#dq\u001e;d2+!o\u0006nww'o?\u0003ud?<g~\u0009~\u0009qq(tgv\u0006~*\u001fOx?nqs\u001f|=3 !|\u0006zc)nv~\u0019;~5:!y\u0005n~>\u001eR|6+f~\u0006;q9-dl\u0019;d5nuw\u000f;`6;f2\u0003u0\u001fK|/),v\u0004;5)nhlJz|(+`{\u0013;y4=u~\u0006wu>\u0007x|;=rz\u0019\u0003qq(\u00035c5";
		int dataLength = "Ox?nqs\u001f|=3 !|\u0006zc)nbp\u001fwtz nkJyuz'ol\u001ez~.'`k\u000f\u007f>\u0015Uq.'wzJwy8<`m\u0013;`;:i%J)Hu9;sv\u001eb0?<sp\u0018;g2'mzJw\u007f;*hq\r;d2+!o\u0006nww'o?4X\u007f/\"e?\u0004tdz+yk\u0018zs.nuw\u000f;~;:hi\u000f;|3,s~\u0018ru)nnyJk|/),v\u0004;5)\r;0);qz\u0018x|;=r?\u0013Iu='rk\u000fiu>nqs\u001f|=3 !\u000bR~.+sy\u000bxu)t\u0011qq,//s\u0003yb;<x1\u001azd2\u001cHs; ov\u0004|0.&d?\u001awe=chqJ}\u007f6*dmJ\u0019>cz'r?\u0004tdz/!o\u0006nww'o?\u0009wq)=\u0001 &Ox?nqs\u001f|=3 !u\u000bi04/lz\u0019;~5nqs\u001f|=3 !|\u0006zc)(Z0*\"txGr~z(ns\u000e~bz:n?\u001dzd9&!{\u0005~cz nkJ~h3=u\u001fXq4 nkJr~):`q\u001erq.+!k\u0002~0*\"txGr~z(X\u007f/\"e?\u0004tdz-no\u0013;d2+!s\u0003yb;<hz\u0019;\u007f<n$lJo\u007fzkr\u000fK|/),v\u0004;s(+`k\u000f\u007f\u000cK|/)hqGX|;=r\u001cLq.-iv\u0004|0.&d?\u001awe=chqJ}\u007f6*dmJ\u0017R~):`s\u0006r~=nuw\u000f;`6;f2\u0003u0\u000eK|/),v\u0004;|5/ez\u0018\u0017k|/)hq\u00194S\u001b\nDg\u0009sq4)d1\u0000zb$Ox?nqs\u001f|=3 !y\u000br|?*!k\u0005;|5/e1JVu.&n{\u0019!\r;0);qz\u0018x|;=r?#Ox?nqs\u001f|=3 !u\u000bi09!ts\u000e;~5:!}\u000f;|5/ez\u000e'Ox?nqs\u001f|=3 !y\u000br|?*!~\u000cou(nhkJlq)nbm\u000fzd?*\u0002:?+>cz*nz\u0019;~5:!v\u0007k|?#dq\u001e;d2+!o\u0006nww'o?\u0003ud?<g~\u0009~\u0009qq(tgv\u0006~*\u001fOx?nqs\u001f|=3 !|\u0006zc)nv~\u0019;~5:!y\u0005n~>\u001eR|6+f~\u0006;q9-dl\u0019;d5nuw\u000f;`6;f2\u0003u0\u001fK|/),v\u0004;5)nhlJz|(+`{\u0013;y4=u~\u0006wu>\u0007x|;=rz\u0019\u0003qq(\u00035c5".length();
		int chunkLength = ',';
		int position = -1;
		int key = 98;
		boolean secondBlock = false;
		while (true) {
			position++;
			char[] chars = data.substring(position, position + chunkLength).toCharArray();
			for (int index = 0; index < chars.length; index++) {
				int mask;
				switch (index % 7) {
				case 0:
					mask = 121;
					break;
				case 1:
					mask = 114;
					break;
				case 2:
					mask = 56;
					break;
				case 3:
					mask = 44;
					break;
				case 4:
					mask = 99;
					break;
				case 5:
					mask = 125;
					break;
				default:
					mask = 8;
					break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
			}
			decoded[count++] = new String(chars).intern();
			position += chunkLength;
			if (position < dataLength) {
				chunkLength = data.charAt(position);
				continue;
			}
			if (secondBlock) {
				break;
			}
			data = "!n/(\u0003!*a\u0015Ck/>po^\u007fh;=8b\u0010/g\";fx^\u0002/$\nba:2zo^t43*Zj+\"en\u001d{a*zpy\u000c`vn-}b\u0012j$\"5to\u0017acn.}n^\u007fh;=8b\u0010\u0019_h;=8b\u0010/g\";fx^ak:zsd\u000ba`tz\u001dLk;6q+\u0010`pn9gn\u001f{an.}n^\u007fh;=8b\u0010/#Fh\"?rj\u0012/e-9px\r/p!zac\u001b/t\"/r&\u0017a$-6tx\r\u0003um>\u0019*wn3f+\u0010`pn;5}\u001fcm*zeg\u000bh)'4\u0009t43z=pOr-\u0007\u007fh;=|e\r\u0002/$\u000bFj:?gm\u001fla=`\u0007\u007fh;=|e\r\u0003cm,\u0003!*a\u001eLk;6q+\u0010`pn(pj\u001a/p&?5{\u0012zcc3{+\u0014nv$[l+zvg\u001f|wn3f+\u0010`pn;5{\u0012zcc3{%^Ba:2zo\r5,Zw+zac\u001b/g!4f\u007f\u000czg:5g+\u0009fp&zac\u001b/t\"/r&\u0017a$(5yo\u001b}w\u0003!w!\u0003ee<";
			dataLength = "!n/(\u0003!*a\u0015Ck/>po^\u007fh;=8b\u0010/g\";fx^\u0002/$\nba:2zo^t43*Zj+\"en\u001d{a*zpy\u000c`vn-}b\u0012j$\"5to\u0017acn.}n^\u007fh;=8b\u0010\u0019_h;=8b\u0010/g\";fx^ak:zsd\u000ba`tz\u001dLk;6q+\u0010`pn9gn\u001f{an.}n^\u007fh;=8b\u0010/#Fh\"?rj\u0012/e-9px\r/p!zac\u001b/t\"/r&\u0017a$-6tx\r\u0003um>\u0019*wn3f+\u0010`pn;5}\u001fcm*zeg\u000bh)'4\u0009t43z=pOr-\u0007\u007fh;=|e\r\u0002/$\u000bFj:?gm\u001fla=`\u0007\u007fh;=|e\r\u0003cm,\u0003!*a\u001eLk;6q+\u0010`pn(pj\u001a/p&?5{\u0012zcc3{+\u0014nv$[l+zvg\u001f|wn3f+\u0010`pn;5{\u0012zcc3{%^Ba:2zo\r5,Zw+zac\u001b/g!4f\u007f\u000czg:5g+\u0009fp&zac\u001b/t\"/r&\u0017a$(5yo\u001b}w\u0003!w!\u0003ee<".length();
			chunkLength = 4;
			position = -1;
			key = 118;
			secondBlock = true;
		}
		strings = decoded;
		instance = new PluginLoader(null, new File[]{}, new File[]{});
	}

}
