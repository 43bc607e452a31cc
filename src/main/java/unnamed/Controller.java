package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.stream.Stream;

/**
 * The tag import of MainFrame4: reads the tag entries files (Entry4) of a folder into bodies, one folder per
 * kind (Category), and keeps the report of the lines it could not take (ReportFrame).
 */
public class Controller {
	private final AppContext2 owner;
	private final Campaign campaign;
	private Path file;
	private IssueReport report = new IssueReport();
	private Result result;
	private final List<Body> tags = new ArrayList<>();
	private final List<Folder> groups = new ArrayList<>();
	private final List<Constraint> elements = new ArrayList<>();
	private final Set<String> names = new HashSet<>();

	public Controller(AppContext2 owner, Campaign campaign) {
		this.owner = owner;
		this.campaign = campaign;
	}

	public AppContext2 getOwner() {
		return owner;
	}

	/** The name of the folder or file imported last ("" before any). */
	public String getName() {
		return file == null || file.getFileName() == null ? "" : file.getFileName().toString();
	}

	public Path getFile() {
		return file;
	}

	public IssueReport getReport() {
		return report;
	}

	/** The outcome of the last folder import, null before any. */
	public Result getResult() {
		return result;
	}

	public List<Body> getTags() {
		return tags;
	}

	public List<Folder> getGroups() {
		return groups;
	}

	public List<Constraint> getElements() {
		return elements;
	}

	/**
	 * Reads the entries files of the folder (of its subfolders too when asked) and makes their tags, telling
	 * the progress in percent. The lines it can't take go to the report.
	 */
	public void importDirectory(File directory, ImportOptions options, boolean subfolders, Consumer<Float> progress) {
		// The previous import's state is dropped first, so lists and the report hold only this
		// folder. The report is a new object, so a report taken from an earlier import stays as it
		// was.
		file = directory.toPath();
		report = new IssueReport();
		tags.clear();
		groups.clear();
		elements.clear();
		names.clear();
		List<Path> files;
		// Files.walk also goes into nested folders, while Files.list reads only this folder. The
		// try closes the directory stream. Sorting fixes the file order, so when a name is
		// repeated the entry from the first path in that order keeps it.
		try (Stream<Path> stream = subfolders ? Files.walk(file) : Files.list(file)) {
			files = stream.filter(Files::isRegularFile).filter(Entry4::isEntriesFile).sorted().toList();
		} catch (IOException | UncheckedIOException e) {
			report.add(new ImportIssue(IssueGroup.ERROR, "folder", 0, e.getMessage()));
			result = new Result(options);
			return;
		}
		if (files.isEmpty())
			report.add(new ImportIssue(IssueGroup.INFO, "no entries file", 0, file.toString()));
		// The EnumMap and the loop over Category.values() make the folders in the order Category
		// declares its kinds, whatever the file order.
		Map<Category, List<Entry4>> partitioned = new EnumMap<>(Category.class);
		for (int i = 0; i < files.size(); i++) {
			readFile(files.get(i), partitioned);
			if (progress != null)
				progress.accept(100f * (i + 1) / files.size());
		}
		for (Category category : Category.values())
			importCategory(category, options, partitioned.get(category));
		result = new Result(options);
	}

	private void readFile(Path path, Map<Category, List<Entry4>> partitioned) {
		List<String> lines;
		try {
			lines = Files.readAllLines(path, StandardCharsets.UTF_8);
		} catch (IOException e) {
			report.add(new ImportIssue(IssueGroup.ERROR, "unreadable file", 0, path.toString()));
			return;
		}
		for (int i = 0; i < lines.size(); i++) {
			if (Entry4.isBlank(lines.get(i)))
				continue;
			try {
				Entry4 entry = Entry4.parse(lines.get(i), i + 1);
				// The name set spans every file of the import, so a name already taken in an
				// earlier file is refused too.
				if (!addEntry(entry, campaign, partitioned))
					report.add(new ImportIssue(IssueGroup.WARNING, "duplicate name", i + 1, entry.getName()));
			} catch (IllegalArgumentException e) {
				report.add(new ImportIssue(IssueGroup.ERROR, "bad " + e.getMessage(), i + 1, path.getFileName().toString()));
			}
		}
	}

	/** Puts the entry into the list of its kind; false for an entry without name or kind, or a name taken already. */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public boolean addEntry(Entry4 entry, Campaign campaign, Map partitioned) {
		if (entry == null || entry.getCategory() == null || entry.getName() == null || entry.getName().isEmpty())
			return false;
		if (!names.add(entry.getName()))
			return false;
		((List<Entry4>) partitioned.computeIfAbsent(entry.getCategory(), c -> new ArrayList<Entry4>())).add(entry);
		return true;
	}

	/** Makes the tags of one kind, in a folder of that kind put into the import options' folder. */
	public void importCategory(Category category, ImportOptions options, List<Entry4> entries) {
		// A kind with no entries has no list in the map and gets no folder.
		if (entries == null || entries.isEmpty())
			return;
		Folder group = new Folder(category.getLabel());
		for (Entry4 entry : entries) {
			Body tag = new Body();
			tag.setName(entry.getName());
			tag.setKind(category.name());
			tag.setSubtitle(entry.getText());
			tag.getOrigin().set(entry.getX(), entry.getY(), entry.getZ());
			group.add(tag);
			tags.add(tag);
			elements.add(tag);
		}
		groups.add(group);
		elements.add(group);
		Folder target = options != null ? options.getFolder() : null;
		if (target != null)
			target.add(group);
	}

	/** The outcome of a folder import: applying it puts its folders into the project, once. */
	public class Result {
		private final ImportOptions options;
		private boolean applied;

		Result(ImportOptions options) {
			this.options = options;
		}

		public boolean isApplied() {
			return applied;
		}

		/** Puts the folders not put yet into the import options' folder (the project's root folder without one). */
		public void apply(List<Body> tags, List<Folder> groups, List<Constraint> elements) {
			if (applied)
				return;
			// This is set before the target is looked for, so a second call does nothing even when
			// the first found no target.
			applied = true;
			Folder target = options != null && options.getFolder() != null ? options.getFolder()
					: campaign != null ? campaign.getFolders() : null;
			if (target == null)
				return;
			// A group already placed by importCategory has a parent and is skipped here, so it is
			// not added twice.
			for (Folder group : groups)
				if (group.getParent() == null)
					target.add(group);
			if (TagSettings.extra != null) // the tag window's tree shows the tag folder: built again with the import
				javax.swing.SwingUtilities.invokeLater(() -> {
					TagSettings.extra.values().stream().filter(TreeNodeModel.class::isInstance)
							.forEach(part -> ((TreeNodeModel) part).reload());
					TagSettings.extra.values().stream().filter(ModelTreeTable.class::isInstance)
							.map(part -> ((ModelTreeTable) part).getTreeTableModel()).filter(TreeModel.class::isInstance)
							.forEach(model -> ((TreeModel) model).reload());
				});
		}
	}
}
