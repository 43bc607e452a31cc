/*
 * Supplies defaults for group entries: visible, placed in FileGroup.GROUP, expandable, sortable
 * and selectable, and handling no files unless an implementation overrides handlesFile.
 */
package unnamed;

import java.io.File;

public interface GroupSource extends Entry2 {
    @Override
    default boolean isHidden() {
        return false;
    }
    @Override
    default FileGroup getLocation() {
        return FileGroup.GROUP;
    }

    default boolean isExpandable() {
        return true;
    }

    /**
     * Follows isExpandable, so overriding only that method also turns recursion off.
     */
    default boolean isRecursive() {
        return isExpandable();
    }

    default boolean handlesFile(File file) {
        return false;
    }
    default boolean isSortable() {
        return true;
    }

    default boolean isSelectable() {
        return true;
    }

}
