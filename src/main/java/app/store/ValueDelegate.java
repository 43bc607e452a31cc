/*
 * Stands for a stored value kept in a file. It hands out a Stream2 that opens the file anew on
 * each openStream call, and it reports the file's size and modification time in milliseconds,
 * giving 0 when the path is not a regular file or cannot be read. When changed() is called, it
 * passes every registered listener a supplier of that stream.
 */
package app.store;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The data a {@link DelegatingValue} forwards to: a file, with its size and version (its time of change).
 */
public class ValueDelegate {

    private final Path file;
    /**
     * Copy-on-write, so a listener may add or remove listeners during changed() without disturbing
     * the loop over them.
     */
    private final List<DropListener<? super Stream2>> listeners = new CopyOnWriteArrayList<>();

    public ValueDelegate(Path file) {
        this.file = file;
    }

    public ValueDelegate addListener(DropListener<?> listener) {
        @SuppressWarnings("unchecked")
        DropListener<? super Stream2> l = (DropListener<? super Stream2>) listener;
        listeners.add(l);
        return this;
    }

    public void removeListener(DropListener<?> listener) {
        listeners.remove(listener);
    }

    /** Tells the listeners that the file has changed; true when one of them took the change. */
    public boolean changed() {
        boolean taken = false;
        // Uses |= rather than || so every listener is told, even after one has already taken the
        // change.
        for (DropListener<? super Stream2> l : listeners)
            taken |= l.refresh(this::getStream);
        return taken;
    }

    public Annotation getStorageType() {
        return Annotation.FILE;
    }

    public Stream2 getStream() {
        return () -> Files.newInputStream(file);
    }

    public boolean equalsValue(ValueDelegate other) {
        return other != null && file.equals(other.file);
    }

    /**
     * includeInternalSize has no effect here; a missing file or a failed read gives 0.
     */
    public long getSize(boolean includeInternalSize) {
        try {
            return Files.isRegularFile(file) ? Files.size(file) : 0;
        } catch (IOException e) {
            return 0;
        }
    }

    public long getVersion() {
        try {
            return Files.isRegularFile(file) ? Files.getLastModifiedTime(file).toMillis() : 0;
        } catch (IOException e) {
            return 0;
        }
    }

    public boolean isPresent() {
        return Files.isRegularFile(file);
    }

    public MeshVisitor copy() {
        return MeshVisitor.ofFile(file);
    }

    @Override
    public String toString() {
        return file.toString();
    }
}
