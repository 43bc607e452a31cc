package unnamed;

import java.io.File;

import javax.swing.JFileChooser;

/** The program's file chooser: it opens in the folder last set as the default. */
public class AppFileChooser extends JFileChooser {
	private static File defaultDirectory;

	public AppFileChooser() {
		super(defaultDirectory);
	}

	public AppFileChooser(File directory) {
		super(directory);
	}

	public static void setDefaultDirectory(File directory) {
		defaultDirectory = directory;
	}

	/**
	 * Asks for a file.
	 *
	 * @param title     the chooser's title
	 * @param directory the folder it opens in, or null for the default one
	 * @param name      the file name it proposes, or null
	 * @param parent    the window it is shown over
	 * @param mode      the selection mode ({@link JFileChooser#FILES_ONLY} ...)
	 * @param filters   the file filters offered, the first one selected
	 * @param save      whether a file to write is asked for: the extension of the chosen filter is added when missing
	 * @return the chosen file, or null when the user cancelled
	 */
	public static java.nio.file.Path chooseFileWithFilters(String title, java.nio.file.Path directory, String name,
			java.awt.Component parent, int mode, java.util.List<javax.swing.filechooser.FileFilter> filters,
			boolean save) {
		AppFileChooser chooser = directory != null ? new AppFileChooser(directory.toFile()) : new AppFileChooser();
		chooser.setDialogTitle(title);
		chooser.setFileSelectionMode(mode);
		for (javax.swing.filechooser.FileFilter filter : filters)
			chooser.addChoosableFileFilter(filter);
		if (!filters.isEmpty())
			chooser.setFileFilter(filters.get(0));
		if (name != null)
			chooser.setSelectedFile(new File(chooser.getCurrentDirectory(), name));
		int answer = save ? chooser.showSaveDialog(parent) : chooser.showOpenDialog(parent);
		if (answer != APPROVE_OPTION || chooser.getSelectedFile() == null)
			return null;
		File file = chooser.getSelectedFile();
		if (save && chooser.getFileFilter() instanceof javax.swing.filechooser.FileNameExtensionFilter
				&& !chooser.getFileFilter().accept(file)) {
			String extension = ((javax.swing.filechooser.FileNameExtensionFilter) chooser.getFileFilter()).getExtensions()[0];
			file = new File(file.getPath() + "." + extension);
		}
		return file.toPath();
	}

	/** Asks for a folder to write into, opening in the directory; the folder, or null when the user cancelled. */
	public static java.nio.file.Path chooseOutputPath(String title, java.nio.file.Path directory, java.awt.Component parent) {
		return chooseFileWithFilters(title, directory, null, parent, JFileChooser.DIRECTORIES_ONLY,
				java.util.List.of(), true);
	}
}
