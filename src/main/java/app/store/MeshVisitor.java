package app.store;

import java.nio.file.Path;
import java.util.Objects;

/**
 * The spec a stored value is made from: either the value itself, or the file that holds it.
 */
public class MeshVisitor {

    public final Object value;
    public final Path path;

    /** A spec holding the value itself. */
    public MeshVisitor(Object value) {
        this(value, null);
    }

    private MeshVisitor(Object value, Path path) {
        this.value = value;
        this.path = path;
    }

    /** A spec naming the file that holds the value. */
    public static MeshVisitor ofFile(Path path) {
        return new MeshVisitor(null, Objects.requireNonNull(path));
    }

    /** A spec equal to the given one. */
    public static MeshVisitor copyOf(MeshVisitor spec) {
        return new MeshVisitor(spec.value, spec.path);
    }

    public boolean hasValue() {
        return value != null;
    }

    @Override
    public String toString() {
        return hasValue() ? "value " + value : "file " + path;
    }
}
