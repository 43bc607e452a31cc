package unnamed;

import java.awt.KeyboardFocusManager;
import java.io.File;
import java.nio.file.FileSystems;
import java.nio.file.PathMatcher;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

import javafx.stage.FileChooser;

/**
 * Opens the program's file chooser over the active window, in a folder, with the file types given as
 * extension filters ("*.myp"), and gives what the user chose.
 */
public final class ChooserFactory {
	private ChooserFactory() {
	}

	/** @return the file or folder chosen, or null when the user cancelled */
	public static File chooseFile(ChooserMode mode, File start, Messages title) {
		ChooserResult result = showDialog(mode, start, "", new ArrayList<>(), null, title);
		return result.isApproved() ? result.getFile() : null;
	}

	/**
	 * @param start the folder to open in, or a file in it
	 * @param fileName the name proposed, or empty
	 * @param selected the filter chosen first, or null for the first one
	 */
	/** Asks for files of the types (the first one offered first), opening at the start. */
	public static ChooserResult open(ChooserMode mode, File start, List<FileChooser.ExtensionFilter> filters) {
		return showDialog(mode, start, null, filters, filters.isEmpty() ? null : filters.get(0), null);
	}

	public static ChooserResult showDialog(ChooserMode mode, File start, String fileName,
			List<FileChooser.ExtensionFilter> filters, FileChooser.ExtensionFilter selected, Messages title) {
		File folder = start == null || start.isDirectory() ? start : start.getParentFile();
		AppFileChooser chooser = folder == null ? new AppFileChooser() : new AppFileChooser(folder);
		if (title != null) {
			chooser.setDialogTitle(title.toString());
		}
		chooser.setMultiSelectionEnabled(mode == ChooserMode.OPEN_MULTIPLE);
		if (mode != ChooserMode.SAVE_ONE) {
			chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
		}
		if (!StringUtils.isEmpty(fileName)) {
			chooser.setSelectedFile(new File(chooser.getCurrentDirectory(), fileName));
		}
		java.util.Map<FileFilter, FileChooser.ExtensionFilter> types = new java.util.HashMap<>();
		for (FileChooser.ExtensionFilter filter : filters) {
			FileFilter swingFilter = toFileFilter(filter);
			types.put(swingFilter, filter);
			chooser.addChoosableFileFilter(swingFilter);
			if (filter == selected || (selected == null && filter == filters.get(0))) {
				chooser.setFileFilter(swingFilter);
			}
		}
		java.awt.Window owner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
		int answer = mode == ChooserMode.SAVE_ONE ? chooser.showSaveDialog(owner) : chooser.showOpenDialog(owner);
		if (answer != JFileChooser.APPROVE_OPTION) {
			return new ChooserResult(false, List.of());
		}
		if (mode == ChooserMode.OPEN_MULTIPLE) {
			return new ChooserResult(true, Arrays.asList(chooser.getSelectedFiles())).setExtensionFilter(types.get(chooser.getFileFilter()));
		}
		return new ChooserResult(true, List.of(chooser.getSelectedFile())).setExtensionFilter(types.get(chooser.getFileFilter()));
	}

	/** The filter as the Swing chooser takes it: folders, and the files whose name matches one of its patterns. */
	private static FileFilter toFileFilter(FileChooser.ExtensionFilter filter) {
		List<PathMatcher> matchers = new ArrayList<>();
		for (String pattern : filter.getExtensions()) {
			matchers.add(FileSystems.getDefault().getPathMatcher("glob:" + pattern.toLowerCase(Locale.ROOT)));
		}
		return new FileFilter() {
			@Override
			public boolean accept(File file) {
				if (file.isDirectory()) {
					return true;
				}
				String name = file.getName().toLowerCase(Locale.ROOT);
				return matchers.stream().anyMatch(matcher -> matcher.matches(Paths.get(name)));
			}

			@Override
			public String getDescription() {
				return filter.getDescription();
			}
		};
	}
}
