package unnamed;

/**
 * An entry on an external server
 */
public interface CloudStorage extends Entry2 {
    @Override
    default boolean isHidden() {
        return false;
    }
    @Override
    default FileGroup getLocation() {
        return FileGroup.CLOUD;
    }
}
