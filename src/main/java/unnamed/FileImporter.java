package unnamed;

import java.io.File;
import java.util.List;

import javafx.stage.FileChooser;

public interface FileImporter {

    /**
     * Import file.
     *
     * @return true, if successful
     */
    boolean importFile(File f, Constraint dest,
                       ComponentInfo diag, Sandbox.Transform exportProcess);

    /**
     * Checks if is available.
     *
     * @return true, if is available
     */
    boolean isAvailable();

    /**
     * Returns true if this importer supports the specified file type.
     *
     * @param exp filter to check
     * @return true, if successful
     */
    boolean supportsType(FileFilter2 exp);

    /**
     * Returns true if this importer supports the specified name.
     *
     * @param exp the name to check
     * @return true, if successful
     */
    default boolean supportsExtension(String exp){
        return supportsType(new ExtensionFilter(exp));
    }

    /**
     * Returns true if this importer supports the file specified.
     *
     * @param f file with extension
     * @return true, if successful
     */
    default boolean supportsFile(File f){
        return supportsExtension(f.getName());
    }

    default boolean acceptsSource(FileExporter s){
        return false;
    }

    /**
     * Builds new selection option.
     *
     * @return new selection option
     */
    Selection2 buildSelection(List<Selection2> ids, List<FileFilter2> descriptions);

    /**
     * Builds new FileChooser ExtensionFilter.
     *
     * @return Extension filter
     */
    FileChooser.ExtensionFilter buildExtensionFilter(List<FileChooser.ExtensionFilter> dups, List<String> fps);

}
