package unnamed;

import java.nio.file.Path;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

/** The scan files a ScanImportDialog offers to choose from, by their names (as narrow as the dialog). */
public class FileListModel extends DefaultComboBoxModel<Path> {
	private static final long serialVersionUID = 1L;
	private final ScanImportDialog dialog;

	public FileListModel(ScanImportDialog dialog, List<Path> files) {
		super(files.stream().map(Path::getFileName).toArray(Path[]::new));
		this.dialog = dialog;
	}

	/** Chooses the file and checks the dialog's input again. */
	@Override
	public void setSelectedItem(Object item) {
		super.setSelectedItem(item);
		if (dialog.isDisplayable()) // not while the dialog builds its panels (its buttons come last)
			dialog.validateInput();
	}
}
