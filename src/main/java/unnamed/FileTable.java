package unnamed;

import annotations.Nullable2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.ref.WeakReference;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

import javax.swing.RowFilter;
import javax.swing.table.TableRowSorter;

import org.jdesktop.swingx.JXTable;

public class FileTable {
	public static final int SCOPE_ALL = 1;
	public static final int SCOPE_VISIBLE = 2;
	public static final int SCOPE_SELECTED = 3;
	static ResourceLocator helper;
	private static FileTable instance;
	List<FileEntry> items = new CopyOnWriteArrayList<>();
	private DetailsPanel detailsPanel;
	private final ItemTableModel model = new ItemTableModel(items);
	public JXTable table = new JXTable(model);
	public FileStatus statusFilter;
	public TableRowSorter<ItemTableModel> sorter = new TableRowSorter<>(model);
	public static final String title;
	private final Map<FileEntry, List<WeakReference<ActionPanel2>>> listenerRefs = new HashMap<>();
	Checker checker;
	private AppContext2 context;
	private AppEnvironment workspace;
	/** the notice of the new or changed files posted last */
	private ActionMessagePanel notice;
	final RowFilter<ItemTableModel, Object> excludeFilter = new ExcludeFilter(this);
	private static final String[] strings;

	private FileTable() {
		table.addMouseListener(new FileTableMouseListener(this));
		table.setRowSorter(sorter);
		StateRenderer stateRenderer = new StateRenderer();
		table.getColumnModel().getColumn(Column.stateColumn.getIndex()).setCellRenderer(stateRenderer);
		NameRenderer nameRenderer = new NameRenderer();
		table.getColumnModel().getColumn(Column.fileNameColumn.getIndex()).setCellRenderer(nameRenderer);
		context = AppContext2.getInstance();
	}

	public void runAction(FileEntry entry) {
		new ValidationDialog(context.getFrame(), AppEnvironment.getInstance(), context, entry, true)
				.showDialog();
	}

	public void deleteFile(FileEntry entry) {
		try {
			Files.delete(Paths.get(entry.getPathString()));
		} catch (IOException e1) {
			if (Log.Logger2 != null)
				Log.Logger2.error(strings[9] + entry.getPathString() + "\n" + e1.toString());
		}
	}

	public void restoreItem(FileEntry entry) {
		ImportOptions options = Environment2.getRootFolder() == null ? null : Environment2.getRootFolder().getImportOptions();
		ImportOptions entryOptions = entry.getImportOptions();
		if (entryOptions == null)
			return;
		Folder folder = entryOptions.getFolder();
		if (folder == null)
			return;
		if (folder.getDatabase() == null || folder.getSyncer() == null)
			return;
		folder.setLocked(true);
		TaskState state = entry.getTaskState();
		Database db = folder.getDatabase();
		Folder target = Folder.open(db.getFolder(state == null ? Category2.Subscriptions : Category2.ValidationProcess), entry.getPathString());
		entry.setSynced(false);
		try {
			Files.delete(entry.getFilePath());
		} catch (IOException e1) {
			if (Log.Logger2 != null)
				Log.Logger2.error(strings[32] + entry.getPathString() + "\n" + e1.toString());
		}
		target.setLocked(true);
		if (target.hasContent())
			folder.getSyncer().sync(target.getRoot(), options, true);
	}

	public FileEntry getItemAt(int index) {
		int convertRowIndexToModel = this.sorter.convertRowIndexToModel(index);
		return items.get(convertRowIndexToModel);
	}

	public void setItems(final List<FileEntry> entries, AppEnvironment env) {
		this.workspace = env;
		Storage storage = AppContext2.getStorage();
		this.checker = storage.getChecker();
		items.clear();
		clearRows(); // the table and its sorter told the rows are gone
		if (!StringUtils.isEmpty(entries)) {
			for (FileEntry entry : entries) {
				addItem(entry);
			}
		}
		detailsPanel = new DetailsPanel(context, AppEnvironment.getInstance());
	}

	public void refreshStatuses() {
		refresh(false);
		int count = 0;
		List<FileEntry> ready = new ArrayList<>();
		for (FileEntry fileEntry : items) {
			if (fileEntry.isRemote() && fileEntry.getStatus() != FileStatus.OUTDATED)
				continue;
			Checker checker = this.checker;

			if (fileEntry.getTaskState() != null) {
				if (fileEntry.getTaskState() == TaskState.PENDING) {
					if (checker != null && checker.accepts(fileEntry)) {
						if (checker.isReady()) {
							ready.add(fileEntry);
						}
					}
				}
				continue;
			}
			if (fileEntry.getStatus() == FileStatus.NEW || fileEntry.getStatus() == FileStatus.OUTDATED)
				++count; // a record of this run that is up to date is neither new nor changed
		}
		Storage storage = AppContext2.getStorage();

		context.getNotifier().remove(notice); // the notice of an earlier count
		if (count > 0) {
			Notifier dialog = context.getNotifier();
			ActionMessagePanel msg = notice = new ActionMessagePanel(dialog);
			msg.setTitle(strings[30]);
			msg.setBodyText(MessageFormat.format(strings[1], count));
			msg.setActionText(strings[25]);
			msg.addActionListener(e -> revealDetails());
			dialog.post(msg);
		}
		if (ready.size() > 0) {
			Notifier dialog = context.getNotifier();
			ActionMessagePanel msg = new ActionMessagePanel(dialog);
			msg.setTitle(strings[36]);
			msg.setBodyText(MessageFormat.format(strings[37], ready.size()));
			msg.setActionText(strings[19]);
			msg.addActionListener(e -> {
				for (FileEntry item : ready) {
					if (item.getTaskState() == TaskState.PENDING)
						storage.enqueue(item);
					dialog.remove(msg);
				}
			});
			dialog.post(msg);
		}
	}

	public void refresh(boolean reload) {
		for (FileEntry entry : items) {
			ImportOptions importOptions = entry.getImportOptions();
			if (importOptions != null && FileService.findFor(importOptions) == null) {
				Folder f = importOptions.getFolder();
				if (f != null) {
					f.getProperties().put(strings[14], (Object) entry.getFilePath().toString());
				}
			}
		}
		if (reload)
			processAll();
		syncWithDisk();
		DetailsPanel detailsPanel1 = getDetailsPanel();
		if (detailsPanel1 != null && detailsPanel1.isVisible()) {
			detailsPanel1.commitImport();
		}
		countByStatus(false);
	}

	public CompletableFuture<Boolean> processAll() {
		List<CompletableFuture<Void>> futures = new LinkedList<>();
		AtomicBoolean success = new AtomicBoolean(true);
		for (int i = getItemCount() - 1; i >= 0; --i) {
			FileEntry entry = getItemAtRow(i);
			if (this.sorter.convertRowIndexToView(i) > -1) {
				Log.Logger2.debug(strings[20]);
				FileStatus status = entry.getStatus();
				futures.add(applyStatus(entry, status).thenAccept(ok -> {
					if (!ok)
						success.set(false);
				}));
			}
		}
		clearRows();
		return CompletableFuture.allOf(futures.toArray(new CompletableFuture[0]))
				.thenApply(v -> success.get());
	}

	public void writeReport() {
		for (int i = getItemCount() - 1; i >= 0; --i) {
			FileEntry entry = getItemAtRow(i);
			if (entry.getStatus() == FileStatus.DELETED)
				removeItemAt(i);
		}
		Project2 project = AppContext3.getInstance().getProject();
		Path cachePath = workspace.locate(project, false);
		Path path = cachePath.resolve(strings[27]);
		String rootPath;
		boolean visibleSelected = false;
		boolean visibleFiltered = false;
		rootPath = "";
		if (detailsPanel != null) {
			visibleSelected = detailsPanel.isShowIgnored();
			visibleFiltered = detailsPanel.isShowFiltered();
			rootPath = detailsPanel.getFilePath();
		}
		writeReportFile(path, rootPath, visibleSelected, visibleFiltered);
	}

	private void writeReportFile(Path path, String root, boolean ignored, boolean filtered) {
		try (FileWriter file = new FileWriter(path.toFile())) {
			PrintWriter out = new PrintWriter(file);
			String delim = strings[21];
			out.println(strings[26]);
			out.println(strings[39] + delim + workspace.getVersion());
			Calendar currentTime = Calendar.getInstance();
			out.println(strings[5] + delim + currentTime.getTimeInMillis());
			out.println(strings[40] + delim + root);
			out.println(strings[6] + delim + ignored);
			out.println(strings[29] + delim + filtered);
			out.println(strings[34]);
			out.println(strings[33]);
			for (int i = 0, rowCount = getItemCount(); i < rowCount; ++i) {
				FileEntry entry = getItemAtRow(i);
				if (entry.getStatus() == FileStatus.DELETED)
					continue;
				out.println(entry.toReportLine(delim));
			}
			out.println(strings[22]);
		} catch (IOException e1) {
			Log.Logger2.error(strings[38] + Log.stackTrace(e1));
		}
	}

	public static FileTable getInstance() {
		if (instance == null) {
			synchronized (MainFrame3.class) {
				if (instance == null)
					instance = new FileTable();
			}
		}
		return instance;
	}

	public void hideColumn(int index) {
		if (model == null)
			return;
		this.table.getColumnModel().getColumn(index)
				.setPreferredWidth(0);
		this.table.getColumnModel().getColumn(index)
				.setMinWidth(0);
		this.table.getColumnModel().getColumn(index)
				.setMaxWidth(0);
	}

	public void clearRows() {
		if (model == null)
			return;
		model.fireRefresh();
	}

	public void addItem(FileEntry entry) {
		int start = items.size();
		int end = start;
		boolean update = false;
		if (items.contains(entry)) {
			end = items.indexOf(findItem(entry.getFilePath()));
			items.remove(findItem(entry.getFilePath()));
			update = true;
		}
		Log.Logger2.info(strings[2] + entry.getPathString());
		if (entry.isAddable() && !items.contains(entry)) {
			items.add(entry);
		} else {
			return;
		}
		if (model == null)
			return;
		if (update)
			model.fireTableRowsUpdated(end, end);
		else
			model.fireTableRowsInserted(start, start);
	}

	@Nullable2
	public FileEntry findItem(Path path) {
		for (FileEntry entry : items) {
			if (entry.getFilePath().equals(path))
				return entry;
		}
		return null;
	}

	@Deprecated
	public FileEntry findItemByFile(String fileEntry) {
		return findItem(Paths.get(fileEntry).toAbsolutePath());
	}

	public FileEntry getItemAtRow(int row) {
		return items.get(row);
	}

	public int getItemCount() {
		return items.size();
	}

	public void clearItems() {
		int rows = items.size();
		items.clear();
		model.fireTableRowsDeleted(0, rows);
	}

	public void applyFilter(String originFilter, String nameFilter, boolean exact) {
		List<RowFilter<ItemTableModel, Object>> filters = new ArrayList<>(3);
		RowFilter<ItemTableModel, Object> originRowFilter = null;
		RowFilter<ItemTableModel, Object> nameRowFilter = null;
		String regex = "";
		if (!originFilter.equals(regex))
			originRowFilter = RowFilter
					.regexFilter(Pattern.compile(strings[10] +
							originFilter + strings[0] + originFilter +
							strings[15], Pattern.CASE_INSENSITIVE).toString(), Column.originColumn.getIndex());
		if (!nameFilter.equals(regex))
			nameRowFilter = RowFilter
					.regexFilter((!exact ? strings[4] +
									nameFilter + strings[35] :
									nameFilter),
							Column.nameColumn.getIndex());
		if (originRowFilter != null)
			filters.add(originRowFilter);
		if (nameRowFilter != null)
			filters.add(nameRowFilter);
		filters.add(excludeFilter);
		RowFilter<ItemTableModel, Object> combinedFilter
				= RowFilter.andFilter(filters);
		this.sorter.setRowFilter(combinedFilter);
	}

	public void updateVisibility() {
		for (int x = 0; x < items.size(); x++) {
			int row = this.sorter.convertRowIndexToView(x);
			items.get(x).setHidden((row == -1));
		}
	}

	public void removeItemAt(int targetRow) {
		if (targetRow >= items.size())
			return;
		items.remove(targetRow);
		model.fireTableRowsDeleted(targetRow, targetRow);
	}

	public void removeItem(FileEntry entry) {
		if (items.contains(entry))
			removeItemAt(items.indexOf(entry));
	}

	public DetailsPanel getDetailsPanel() {
		return detailsPanel;
	}

	public void setDetailsPanel(DetailsPanel panel) {
		this.detailsPanel = panel;
	}

	public int[] countByStatus(boolean override) {
		int[] res = new int[FileStatus.values().length];
		for (FileEntry next : items) {
			if (next.isExcluded())
				continue;
			FileStatus status = next.getStatus();
			++res[status.getIndex()];
			if (override) {
				switch (status) {
					case UNDEFINED:
						next.setSynced(false);
						continue;
					case OUTDATED:
						next.setSynced(true);
						continue;
					case UP_TO_DATE:
					case ERROR:
						next.setSynced(false);
						continue;
					case NEW:
						next.setSynced(true);
						continue;
					case DELETED:
					case IGNORED:
						next.setSynced(false);
						continue;
				}
			}
		}
		return res;
	}

	public static List<FileEntry> loadItems(String filePath) {
		List<FileEntry> items = new ArrayList<>();
		if (!new File(filePath).exists())
			return null;
		String separator = strings[24];
		try (BufferedReader reader = new BufferedReader(new FileReader(filePath))) {
			String line = "";
			boolean last = false;
			while (!last) {
				if (line == null) {
					last = true;
					continue;
				}
				String tag = line.split(separator)[0];
				if (tag.equals(strings[31])) {
					// every following line is parsed as an entry; the tag checked is the section's own
					while ((line = reader.readLine()) != null) {
						if (tag.equals(strings[3]))
							break;
						FileEntry parsed = FileEntry.parse(line);
						if (parsed != null)
							items.add(parsed);
					}
					continue;
				}
				if (tag.equals(strings[12])) {
					// skips lines until the one after the closing tag
					while ((line = reader.readLine()) != null) {
						if (tag.equals(strings[28]))
							break;
						tag = line.split(separator)[0];
					}
					continue;
				}
				line = reader.readLine();
			}
		} catch (Exception e) {
			Log.Logger2.error(strings[7] + Log.stackTrace(e));
		}
		return items;
	}

	public List<WeakReference<ActionPanel2>> getListeners(
			FileEntry entry) {
		return listenerRefs.get(entry);
	}

	public void addListener(FileEntry entry, ActionPanel2 panel) {
		List<WeakReference<ActionPanel2>> listeners = listenerRefs.get(entry);
		if (listeners == null) {
			listeners = new ArrayList<>();
			listenerRefs.put(entry, listeners);
		}
		listeners.add(new WeakReference<>(panel));
	}

	public void notifyListeners(FileEntry entry) {
		if (getListeners(entry) == null)
			return;
		for (WeakReference<ActionPanel2> ref : getListeners(entry)) {
			ActionPanel2 component = ref.get();
			if (component == null)
				continue;
			AppContext2.getInstance().getNotifier().close(component, true);
		}
	}

	public void logItems() {
		System.out.println(strings[18]);
		for (FileEntry entry : items) {
			Log.Logger2.debug(entry.getFilePath() + strings[11] +
					entry.getTaskState() + strings[16] + entry.getStatus() + strings[16]
					+ entry.getDescription());
		}
	}

	static {
		// decodes the string table
		String[] table = new String[41];
		int count = 0;
		String data = "\u0014L\u0018T\u000e\u001c9K\u0000K^1\u001fKXUR^4\u0017DUC\u0016\u001f \u001b\u0008^UA^=\u000c\u0008SXW\u00105\u001bL\u0010QX\u001ar\u0010GD\u0010_\u0013\"\u0011ZDUR^+\u001b\\\u001e\u0014qTR\u0017<\u0019\u0008SQU\u00167\u001a\u0008VYZ\u001bh^\u000bkux:r8a|ue#\u0006\u0018\u000f_W|T\u0004DY[\u001b\u0007YWX\u0011 \u001bL\u001bsQX\u0010=\n\u0008BUW\u001ar\n@U\u0010P\u0017>\u001b\u0008\\YE\nh^\u0005W\\Y\u001ch\u0017sQX\u0010=\n\u0008TUZ\u001b&\u001b\u0008DXS^4\u0017DU\u0010\u0005\u0018\u000f_W\u000c\u0003\u0010\n\u0016\u0008kxs?\u0016;zm\u001e~_\u0016\r=\u000bZSU\u0016\u0018=\u000c\u0008DXS^1\u001fKXUR^4\u0017DU\u0010\nSQU\u00167\u001anY\\S\u0004lR\u0018T\u0003\u0010L\u0016\u001a\u001c\u0010_\nr\u0017[\u0010^Y\nr\u0017E@_D\n7\u001a\u0008QWW\u0017<\rsQU\u00167\u001a\u0008VYZ\u001b!D\u0006cET\u0013;\n\u001b`BY\u001d7\r[Y^Q^&\u0016M\u0010SW\u001d:\u001bL\u0010V_\u00127\r\u00019\u000bkux:r8a|ue#\u000csQU\u00167\u001a\u0008VYZ\u001b!\u00019\u0004cXY\u0009\u0008kxs?\u0016;zm\u0010SQU\u00167SZU@Y\u000c&P\\HD\u000ckux:r6mqts,\u000f\u0008VYZ\n7\u000cMT\u0010~UA^1\u001fKXUR^4\u0017DUC\u0007kv\u007f2\u0017-u\u001esQX\u0010=\n\u0008BU[\u0011$\u001b\u0008DXS^1\u001fKXUR^4\u0017DU\u0010\u0007kv\u007f2\u0017-u\u000ckux:r6mqts,\u000f\u0002\u001e\u001a\u000bvYZ\u001b!^ZUQR\u00073K\u0000K^4\u0017DUC\u0016\u001f \u001b\u0008BUW\u001a+^\\_\u0010T\u001br\r]R]_\n&\u001bL\u0010VY\u000cr\u0008I\\YR\u001f&\u0017G^\u001e\u0019sQX\u0010=\n\u0008GB_\n7^\\XU\u0016\u000c7\u000eGBD\u000c^\u0007FUD\r;\u0011F";
		int dataLength = data.length();
		int chunkLength = 6;
		int pos = -1;
		int key = 3;
		boolean lastPart = false;
		while (true) {
			pos++;
			char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
			int j = 0;
			do {
				int mask;
				switch (j % 7) {
					case 0:
						mask = 51;
						break;
					case 1:
						mask = 51;
						break;
					case 2:
						mask = 53;
						break;
					case 3:
						mask = 125;
						break;
					case 4:
						mask = 81;
						break;
					case 5:
						mask = 125;
						break;
					default:
						mask = 43;
						break;
				}
				chars[j] = (char) (chars[j] ^ (key ^ mask));
				j++;
			} while (j < chars.length);
			table[count++] = new String(chars).intern();
			pos += chunkLength;
			if (pos < dataLength) {
				chunkLength = data.charAt(pos);
				continue;
			}
			if (lastPart)
				break;
			data = "uhn=5(ko";
			dataLength = data.length();
			chunkLength = 8;
			pos = -1;
			key = 52;
			lastPart = true;
		}
		strings = table;
		title = strings[23];
		helper = new ResourceLocator();
	}

	FileEntry updateItem(Path path) {
		FileEntry found = null;
		if (path.toFile().exists()) {
			found = FileService.findByPath(path);
		}
		if (found == null) {
			FileEntry item = findItem(path);
			if (item != null)
				item.setStatus(FileStatus.DELETED);
			return item;
		}
		FileEntry item = findItem(path);
		if (item == null) {
			found.setStatus(FileStatus.NEW);
			found.setSeen(true);
			addItem(found);
			return found;
		}
		item.setSeen(true);
		if (item.isRemote()) {
			Date modified1 = found.getModifiedDate();
			Date modified2 = item.getModifiedDate();
			boolean taskStateChanged = item.getTaskState() != found.getTaskState();
			int result = modified1.compareTo(modified2);
			if (result == 0 && found.getTaskState() != null && !taskStateChanged)
				item.setStatus(FileStatus.UP_TO_DATE);
			else if (result > 0 || (found.getTaskState() != null && taskStateChanged)) {
				item.mergeFrom(found);
				item.setStatus(FileStatus.OUTDATED);
			} else
				item.setStatus(FileStatus.UP_TO_DATE);
		} else {
			item.mergeFrom(found);
			item.setStatus(FileStatus.NEW);
		}
		return item;
	}

	void syncWithDisk() {
		GlobFileFilter fileFilter = AppEnvironment.globFilter;
		for (FileEntry entry : items)
			entry.setSeen(false);
		Path cachePath = AppContext.getInstance().getCachePath();
		if (cachePath != null && cachePath.toFile().exists()) {
			GlobMatchLogger visitor = new GlobMatchLogger(strings[8] + fileFilter.pattern());
			try {
				Files.walkFileTree(cachePath, visitor);
			} catch (IOException e) {
				Log.Logger2.debug(Log.stackTrace(e));
			}
			for (String match : visitor.matchedPaths) {
				updateItem(Paths.get(match));
			}
		}
		for (FileEntry entry : items) {
			if (entry.isExisting()) continue;
			entry.setStatus(FileStatus.DELETED);
		}
		if (getDetailsPanel() != null)
			getDetailsPanel().updateStatus();
	}

	public void revealDetails() {
		DetailsPanel panel = getDetailsPanel();
		if (panel == null || panel.isVisible())
			return;
		panel.showRelativeTo(context.getFrame());
	}

	public List<FileEntry> findItems(Project2 project, boolean quick, boolean remote) {
		List<FileEntry> result = new ArrayList<>();
		for (FileEntry item : items) {
			if (item.isIgnored())
				continue;
			if (item.getProject() != project)
				continue;
			if (remote && !item.isPinned())
				continue;
			if (quick && item.isRemote())
				continue;
			result.add(item);
		}
		return result;
	}

	public boolean applyAction(FileEntry entry,
	                        int action) {
		boolean modified = false;
		switch (action) {
			case 1:
			case 2:
				entry.setSynced(true);
				entry.setIgnored(false);
				FileStatus next =
						entry.getStatus() == FileStatus.IGNORED ?
								FileStatus.NEW : FileStatus.OUTDATED;
				entry.setStatus(next);
				applyStatus(entry, entry.getStatus());
				modified = true;
				break;
			case 3:
				entry.setIgnored(true);
				entry.setStatus(FileStatus.IGNORED);
				entry.setSynced(false);
				applyStatus(entry, entry.getStatus());
				modified = true;
				break;
		}
		return modified;
	}

	public CompletableFuture<Boolean> applyStatus(FileEntry entry, FileStatus status) {
		if (entry.isIgnored()) {
			status = FileStatus.IGNORED;
		}
		boolean remove = false;
		boolean remote = false;
		boolean local = false;
		switch (status) {
			case NEW:
			case OUTDATED:
				remote = true;
				local = true;
				break;
			case IGNORED:
				remote = true;
				break;
			case DELETED:
				remote = remove = true;
				break;
		}
		if (remote)
			FileService.deleteFiles(entry, entry.getPathString(), true);
		if (remove)
			removeItem(entry);
		if (local) {
			entry.refresh();
			if (entry.getSource() == null) {
				Log.Logger2.warn(strings[13] + entry.getPathString() + strings[17]);
				return CompletableFuture.completedFuture(false);
			}

			return FileService.run(FileService.taskFor(entry), entry, context);
		}
		return CompletableFuture.completedFuture(false);
	}

	/** Hides the excluded files, and the ignored and filtered ones unless the details dialog shows them. */
	static class ExcludeFilter extends RowFilter<ItemTableModel, Object> {
		private final FileTable owner;

		ExcludeFilter(FileTable owner) {
			this.owner = owner;
		}

		@Override
		public boolean include(Entry<? extends ItemTableModel, ? extends Object> row) {
			FileEntry entry = row.getModel().getRow((Integer) row.getIdentifier());
			DetailsPanel panel = owner.getDetailsPanel();
			if (entry.isExcluded())
				return false;
			if (entry.isIgnored() && (panel == null || !panel.isShowIgnored()))
				return false;
			return !entry.getFiltered() || (panel != null && panel.isShowFiltered());
		}
	}

	/** A double click on a file of the table opens its validation record. */
	static class FileTableMouseListener extends java.awt.event.MouseAdapter {
		private final FileTable owner;

		FileTableMouseListener(FileTable owner) {
			this.owner = owner;
		}

		@Override
		public void mouseClicked(java.awt.event.MouseEvent e) {
			int row = owner.table.rowAtPoint(e.getPoint());
			if (e.getClickCount() == 2 && row >= 0)
				owner.runAction(owner.getItemAt(row));
		}
	}
}
