/*
 * Base class for application-modal dialogs that let the user pick files. Subclasses supply the
 * filters, the start location, the default file and the preselected filter, and they receive the
 * outcome. chooseFiles gathers these values, sorts the filters unless isSortEnabled is overridden,
 * and shows the chooser through ChooserFactory. On approval it stores the files and hands the
 * first one, normalized, plus the chosen filter back to the subclass.
 */
package unnamed;

import annotations.NonNull;
import annotations.Nullable2;

import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javafx.stage.FileChooser.ExtensionFilter;

import javax.swing.JDialog;

public abstract class AbstractFileChooserDialog extends JDialog {

    private static final long serialVersionUID = -5460344758856904363L;

    @NonNull
    protected MainWindow4 context;
    @NonNull
    protected List<File> selectedFiles = new ArrayList<File>();

    @NonNull
    public List<File> getSelectedFiles() {
        return selectedFiles;
    }

    /**
     * The dialog blocks the whole application while open, and a null context makes the constructor
     * throw NullPointerException.
     */
    protected AbstractFileChooserDialog(Window window, MainWindow4 context) {
        super(window, ModalityType.APPLICATION_MODAL);
        this.context = Objects.requireNonNull(context);
    }

    @Nullable2
    public abstract List<ExtensionFilter> getExtensionFilters();

    @NonNull
    public abstract ChooserMode getStartDirectory();

    @Nullable2
    public abstract File getDefaultFile();

    protected abstract boolean acceptFile(@Nullable2 File file);

    @Nullable2
    public abstract ExtensionFilter getSelectedFilter();

    protected abstract boolean acceptFilter(@Nullable2 ExtensionFilter filter);

    /**
     * The default of null passes no options to the chooser; subclasses override it to supply them.
     */
    protected Messages createOptions() {
        return null;
    }

    protected boolean isSortEnabled() {
        return true;
    }

    public boolean chooseFiles() {
        List<ExtensionFilter> filters = getExtensionFilters();
        if (isSortEnabled()) {
            ListSorter.sort(filters);
        }
        ChooserResult result = ChooserFactory.showDialog(getStartDirectory(), getDefaultFile(),
                "", filters, getSelectedFilter(), createOptions());
        // A null or cancelled result leaves selectedFiles untouched and returns false.
        if (result != null && result.isApproved()) {
            selectedFiles = result.getFiles();
            // An approved result must hold at least one file, since only the first is read and
            // passed to acceptFile.
            this.acceptFile(FileNormalizer.normalize(getSelectedFiles().get(0)));
            this.acceptFilter(result.getExtensionFilter());
            return true;
        } else {
            return false;
        }
    }

    /**
     * An empty current file is first replaced by the default path. Any file that then does not
     * exist, including that default, is replaced by the fallback path.
     */
    public static File resolveFile(@Nullable2 File currentFile, @NonNull AppEnvironment modContext, @NonNull Project2 proj) {
        if (StringUtils.isEmpty(currentFile)) {
            currentFile = modContext.getDefaultPath(proj).toFile();
        }
        if (!currentFile.exists()) {
            currentFile = modContext.getFallbackPath(proj, false).toFile();
        }
        return currentFile;
    }
}
