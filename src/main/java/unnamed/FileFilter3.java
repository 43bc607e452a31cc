package unnamed;

import java.io.File;
import java.util.List;

import javafx.stage.FileChooser;

public interface FileFilter3 {
    Folder findEntry(EntryPath entryPath);

    boolean isArchive();

    /**
     * Accepts file.
     *
     * @param file the file
     * @return true, if successful
     */
    default boolean acceptsFile(File file) {
        return acceptsName(file.getName());
    }

    /**
     * Accepts entry path.
     *
     * @param entry the entry
     * @return true, if successful
     */
    default boolean acceptsEntry(EntryPath entry) {
        return acceptsFile(entry.getFile());
    }

    /**
     * Checks if this can handle the given filter.
     *
     * @param filter the filter
     * @return true, if successful
     */
    boolean canHandle(FileFilter2 filter);

    /**
     * Accepts name.
     *
     * @param name the name
     * @return true, if successful
     */
    default boolean acceptsName(String name) {
        return canHandle(new ExtensionFilter(name));
    }

    void populate(List<Selection2> descriptions, List<FileFilter2> filters);

    void addFilters(List<FileChooser.ExtensionFilter> descriptions, List<String> filters);
}
