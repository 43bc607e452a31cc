package app.store;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Makes stored values from their specs and keeps them: a value given in the spec is held in memory,
 * a value in a file is read through a {@link ValueDelegate}.
 */
public class Registry {

    /** Finds the data a spec without a value names. */
    public interface Resolver {
        ValueDelegate resolve(MeshVisitor spec);
    }

    public static Resolver resolver = spec -> spec.path == null ? null : new ValueDelegate(spec.path);

    private final List<BaseValue> values = new ArrayList<>();

    /** A value made from the spec: held in memory when the spec holds text, else read from where it names. */
    public BaseValue create(MeshVisitor spec) {
        return spec.hasValue() ? new MemoryStringValue(spec, this) : new DelegatingValue(spec, this);
    }

    /** A copy in memory of what a value holds now. */
    public BaseValue snapshot(BaseValue value) {
        return new MemoryBytesValue(new MeshVisitor(value.getContent()), this);
    }

    synchronized void register(BaseValue value) {
        values.add(value);
    }

    public synchronized List<BaseValue> values() {
        return Collections.unmodifiableList(new ArrayList<>(values));
    }
}
