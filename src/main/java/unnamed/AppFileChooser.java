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
}
