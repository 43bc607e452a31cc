package app.store;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Optional;

import unnamed.Log;

/**
 * A stored value: the data of a source, kept by a store.
 */
public class BaseValue implements ValueHolder<String> {

    private final ImageSource source;
    private final ResourceStore store;
    private String content;
    private long version;
    private boolean readOnly;

    BaseValue(ImageSource source, ResourceStore store) {
        this.source = source;
        this.store = store;
    }

    /** A value kept by a registry instead of a store. */
    BaseValue(Registry register) {
        // No source and no store: the value reads as null and has no texture until setContent
        // gives it text.
        this(null, null);
        register.register(this);
    }

    public ImageSource getSource() {
        return source;
    }

    public ResourceStore getStore() {
        return store;
    }

    /**
     * @return a new Java3D texture of the image of the source (an image held in memory, or read from the store),
     *         or null when there is none
     */
    public org.jogamp.java3d.Texture getTexture() {
        // Once load() has made a texture it is given back; otherwise every call makes a new one.
        if (texture != null)
            return texture;
        if (source == null)
            return null;
        // An inline source holds its image in memory; any other source is read through the store.
        java.awt.image.BufferedImage image = source.isInline() ? source.getImage()
                : new ImageData(source, store).read(ReadOptions.defaults()).asBufferedImage();
        return image == null ? null : new org.jogamp.java3d.utils.image.TextureLoader(image,
                org.jogamp.java3d.utils.image.TextureLoader.ALLOW_NON_POWER_OF_TWO).getTexture();
    }

    /**
     * @return the value as text, read from the store on first use; null when it cannot be read
     */
    public String getContent() {
        // A value that cannot be read stays null, so each call tries to read it again.
        if (content == null) {
            try {
                content = readContent();
            } catch (IOException e) {
                Log.Logger2.error(Log.stackTrace(e));
            }
        }
        return content;
    }

    @Override
    public String get() {
        return getContent();
    }

    /** Reads the value from where it is kept; null when it is not there. */
    protected String readContent() throws IOException {
        Optional<Stream2> stream = store == null ? Optional.empty() : store.find(source);
        return stream.isPresent() ? readStream(stream.get()) : null;
    }

    /** The stream's data as text; null when it cannot be read. */
    String readStream(Stream2 stream) {
        try (InputStream in = stream.openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Log.Logger2.error(Log.stackTrace(e));
            return null;
        }
    }

    /**
     * Every set counts as a change, even when the text is the same.
     */
    public synchronized void setContent(String content) {
        if (readOnly)
            throw new IllegalStateException("read-only value: " + this);
        this.content = content;
        version++;
    }

    /** Reads the value again; true when it has changed. */
    public boolean update() {
        String old = content;
        // Clearing first makes getContent read from the store again. A value that can no longer be
        // read becomes null and counts as changed when it had text.
        content = null;
        boolean changed = !java.util.Objects.equals(old, getContent());
        if (changed)
            version++;
        return changed;
    }

    // the texture made by load(), kept while an owner holds the value (FileNode's images)
    private org.jogamp.java3d.Texture texture;
    /**
     * Owners are told apart by identity, not equals. Acquiring twice with the same owner keeps one
     * entry, so one release lets it go.
     */
    private final java.util.Set<ResourceOwner<?>> owners = java.util.Collections
            .newSetFromMap(new java.util.IdentityHashMap<>());

    /** The owner holds this value: its texture stays made until every owner has released it. */
    public synchronized BaseValue acquire(ResourceOwner<?> owner) {
        owner.hold(this);
        owners.add(owner);
        return this;
    }

    /** The owner lets go of this value; the texture is dropped once no owner holds it. */
    public synchronized void release(ResourceOwner<?> owner) {
        owner.drop(this);
        owners.remove(owner);
        // Only the last owner's release drops the texture. Releasing an owner that never acquired
        // also drops it when the set is empty.
        if (owners.isEmpty())
            texture = null;
    }

    /** Whether the texture is made. */
    public synchronized boolean isLoaded() {
        return texture != null;
    }

    /** Makes the texture of the source's image (getTexture gives it from now on). */
    public synchronized BaseValue load() {
        if (texture == null)
            texture = getTexture();
        return this;
    }

    /** Drops the texture made, so that the next load makes it again from the source. */
    public synchronized void refresh() {
        texture = null;
    }

    /** Forgets the value read, so that it is read again when next asked for. */
    void release() {
        content = null;
    }

    public synchronized void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public Annotation getStorageType() {
        return Annotation.STORE;
    }

    /** Whether this value holds the same as the other. */
    protected <R> boolean equalsValue(ValueHolder<R> other) {
        return other != null && java.util.Objects.equals(getContent(), other.get());
    }

    /** The size of the value in bytes. */
    public long getSize(boolean includeInternalSize) {
        // Counts bytes of the UTF-8 encoding, not characters: "é" has length 1 but size 2.
        return getContent() == null ? 0 : getContent().getBytes(StandardCharsets.UTF_8).length;
    }

    /** Counts the changes of the value. */
    public long getVersion() {
        return version;
    }

    public int getLength() {
        return getContent() == null ? 0 : getContent().length();
    }

    public boolean isPresent() {
        // Asks the store without reading the data, so a value not yet read can still be present.
        return content != null || (store != null && store.find(source).isPresent());
    }

    /** A spec from which an equal value is made. */
    public MeshVisitor copy() {
        return new MeshVisitor(getContent());
    }

    @Override
    public String toString() {
        // Shows the source when there is one, else the storage type and version, e.g. "[STORE
        // v3]".
        return source != null ? "[" + source + "]" : "[" + getStorageType() + " v" + getVersion() + "]";
    }
}
