package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.io.FilenameUtils;

/**
 * The base of the model import processors (ImportResolver): the entry imported and its options, the palette the
 * bodies are coloured from, the messages of the import, the making of the project's folders from the tree read, and
 * what the import gave (the root node read and the model's meta data).
 */
public abstract class ProcessorBase {
	protected final EntryPath options;
	/** The palette the bodies are coloured from (null: the default colour). */
	protected ColorPalette listener;
	/** Whether the nodes get their full paths as properties before the folders are made. */
	protected boolean flatten;
	protected Node2 resultRoot;
	protected ConfigStore resultMeta;
	private final List<String> messages = new ArrayList<>();
	private boolean done;

	protected ProcessorBase(EntryPath options) {
		this.options = options;
	}

	/** Reads the entry into the project's folders; null when nothing was read. */
	public abstract Folder build();

	public void setListener(ColorPalette listener) {
		this.listener = listener;
	}

	public EntryPath getOptions() {
		return options;
	}

	/** The folder the companion files of the model are looked for in: the model's own. */
	public File getSearchPath() {
		File file = options.getSourceFile();
		return file == null ? null : file.getAbsoluteFile().getParentFile();
	}

	/** The name the imported model takes: its file's name without the extension. */
	public String getRequestedName() {
		return FilenameUtils.getBaseName(options.getSourceFile().getName());
	}

	/** The model file read. */
	public File getSource() {
		return options.getSourceFile();
	}

	/** The name the read model got in the project. */
	public String getTarget() {
		return getRequestedName();
	}

	/** Logs the message under the level's code ("INFO", "ERROR" ...) and keeps it for {@link #getMessages()}. */
	public void logMessage(String level, String message) {
		LogLevel2 severity;
		try {
			severity = LogLevel2.valueOf(level);
		} catch (RuntimeException e) {
			severity = LogLevel2.INFO;
		}
		if (severity == LogLevel2.ERROR)
			Log.Logger2.error(message);
		else if (severity == LogLevel2.WARNING)
			Log.Logger2.warn(message);
		else
			Log.Logger2.info(message);
		synchronized (messages) {
			messages.add(severity.getCode() + ": " + message);
		}
	}

	/** The messages of the import, each after its level's code. */
	public List<String> getMessages() {
		synchronized (messages) {
			return new ArrayList<>(messages);
		}
	}

	/** Checks the entry's options before a read: the file must be there. */
	protected void initOptions(EntryPath options) {
		File file = options.getSourceFile();
		if (file == null || !file.isFile())
			throw new IllegalArgumentException("No model file: " + file);
	}

	/** Tells that the read is done and what it gave is kept. */
	protected void notifyDone() {
		done = true;
	}

	public boolean isDone() {
		return done;
	}

	public Node2 getResultRoot() {
		return resultRoot;
	}

	public ConfigStore getResultMeta() {
		return resultMeta;
	}

	/**
	 * The project's folders of the tree read: a folder a node (named as the node, in upper case in the locale when one
	 * is given), in it the bodies of the node's primitives and the folders of its children.
	 * @param source the model file, kept as the root's "source" property
	 * @param root the tree read
	 * @param importOptions the import options the folders take
	 * @param locale the locale the names are put in upper case in; null keeps them
	 * @param strict leaves out the groups that hold no body at any depth
	 * @param exterior puts the attributes of each node onto its folder's properties
	 * @param searchPath the folder of the companion files, kept as the root's "searchPath" property
	 * @param importRoots whether the tree's root becomes a folder (else the folder of its only child is the result)
	 * @param primaries whether the primitives become bodies
	 * @param count the imports of the entry so far: an unnamed root is named after the next one
	 */
	protected Folder createFolder(File source, Node2 root, ImportOptions importOptions, Locale locale, boolean strict,
			boolean exterior, File searchPath, boolean importRoots, boolean primaries, int count) {
		if (!importRoots && root.hasSingleChild())
			root = root.getChildren().get(0);
		Folder folder = toFolder(root, importOptions, locale, strict, exterior, primaries);
		if (folder == null)
			folder = new Folder();
		if (StringUtils.isEmpty(folder.getTitle()))
			folder.setName("RVM " + (count + 1));
		if (source != null)
			folder.setProperty("source", source.getPath(), false);
		if (searchPath != null)
			folder.setProperty("searchPath", searchPath.getPath(), false);
		return folder;
	}

	private Folder toFolder(Node2 node, ImportOptions importOptions, Locale locale, boolean strict, boolean exterior,
			boolean primaries) {
		String name = node.getName();
		Folder folder = new Folder(locale != null && name != null ? name.toUpperCase(locale) : name);
		folder.setImportOptions(importOptions);
		if (exterior && node.getAttrs() != null)
			for (Map.Entry<Object, Object> attr : node.getAttrs().entrySet())
				folder.setProperty(String.valueOf(attr.getKey()), attr.getValue(), false);
		List<Body> lines = node.getProps().getList(ImportJob.LINES, Body.class);
		if (primaries && lines != null)
			for (Body body : lines)
				folder.add(body);
		for (Node2 child : node.getChildren()) {
			Folder sub = toFolder(child, importOptions, locale, strict, exterior, primaries);
			if (sub != null)
				folder.add(sub);
		}
		return strict && Folder.flatten(folder).isEmpty() ? null : folder;
	}
}
