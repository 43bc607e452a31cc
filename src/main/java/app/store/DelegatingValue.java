package app.store;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Objects;
import java.util.stream.Collectors;

import annotations.NonNull;

import org.apache.logging.log4j.util.Strings;

import unnamed.Log;

/**
 * A value that <i>delegates</i> to another value.
 */
public class DelegatingValue extends BaseValue implements DropListener<Stream2> {

    @NonNull
    private final ValueDelegate delegate;
    private static final String[] strings;

    protected DelegatingValue(MeshVisitor init, Registry register) {
        super(register);
        if (init.hasValue()) {
            throw new IllegalArgumentException(strings[3]);
        }
        final Integer printFlags = new Integer(1);
        final DropListener<Integer>
                zero = DropListener.of(printFlags);
        delegate = Registry.resolver.resolve(init).addListener(zero);
        Objects.requireNonNull(delegate, new StringBuilder(strings[1]).append(init.toString()).toString());
        delegate.addListener(this);
        delegate.removeListener(zero);
    }

    @Override
    public Annotation getStorageType() {
        return delegate.getStorageType();
    }

    @Override
    protected String readContent() throws IOException {
        return readStream(delegate.getStream());
    }

    @Override
    String readStream(Stream2 stream) {
        try (var rd = new BufferedReader(new InputStreamReader(stream.openStream()))) {
            return rd.lines().collect(Collectors.joining(Strings.LINE_SEPARATOR));
        } catch (IOException e) {
            Log.Logger2.error(Log.stackTrace(e));
            return null;
        }
    }

    @Override
    protected <R> boolean equalsValue(final ValueHolder<R> other) {
        if (other instanceof DelegatingValue)
            return delegate.equalsValue(((DelegatingValue) other).delegate);
        return false;
    }

    @Override
    public long getSize(final boolean includeInternalSize) {
        return delegate.getSize(includeInternalSize);
    }

    @Override
    public long getVersion() {
        return delegate.getVersion();
    }

    @Override
    public String toString() {
        return new StringBuilder(strings[0]).append(super.toString())
                .append(strings[4])
                .append(delegate == null ? strings[2] : delegate.toString())
                .toString();
    }

    @Override
    public boolean isPresent() {
        return delegate.isPresent();
    }

    @Override
    public boolean refresh(ValueHolder<? extends Stream2> continuation) {
        return update();
    }

    @Override
    public int getLength() {
        return getContent() == null ? 0 : getContent().length();
    }

    @Override
    public MeshVisitor copy() {
        return MeshVisitor.copyOf(delegate.copy());
    }

    // Decodes the string table: two length-prefixed blocks, each with its own key.
    static {

        String[] temp = new String[5];
        int tempIndex = 0;
        String data = "y\u001f\r\u001e)!\u0003\u0012{\u0019C\u0011-1B\u0015\u0010\u000c\u0000\"!\u0003S\u0019\u0011U\u0007[\u0019\u0017\u001d%+D";
        int dataLength = "y\u001f\r\u001e)!\u0003\u0012{\u0019C\u0011-1B\u0015\u0010\u000c\u0000\"!\u0003S\u0019\u0011U\u0007[\u0019\u0017\u001d%+D".length();
        char segmentLength = '\u0007';
        int offset = -1;
        int key = 68;
        boolean secondBlock = false;
        while (true) {
            offset++;
            char[] chars = data.substring(offset, offset + segmentLength).toCharArray();
            int iterations = 0;
            do {
                int i;
                switch (iterations % 7) {
                    case 0:
                        i = 113;
                        break;
                    case 1:
                        i = 50;
                        break;
                    case 2:
                        i = 39;
                        break;
                    case 3:
                        i = 49;
                        break;
                    case 4:
                        i = 8;
                        break;
                    case 5:
                        i = 1;
                        break;
                    default:
                        i = 103;
                        break;
                }
                chars[iterations] = (char) (chars[iterations] ^ (key ^ i));
                iterations++;
            } while (iterations < chars.length);
            temp[tempIndex++] = new String(chars).intern();
            if ((offset += segmentLength) < dataLength) {
                segmentLength = data.charAt(offset);
                continue;
            }
            if (secondBlock) {
                break;
            }
            data = "rP\u0001\u0016&&BR\u0004\u000c\u001d-cSR\u001c\u0010\u0016j1@R\u0014\u0016S#7V\u0013\u0014\u0004\u0007+cCA\u001f\u0008S//VV\u0007\r\u00168&\u001f\u0013\u001e\nS<\"IF\u0015K\u0004\u0013][S";
            dataLength = "rP\u0001\u0016&&BR\u0004\u000c\u001d-cSR\u001c\u0010\u0016j1@R\u0014\u0016S#7V\u0013\u0014\u0004\u0007+cCA\u001f\u0008S//VV\u0007\r\u00168&\u001f\u0013\u001e\nS<\"IF\u0015K\u0004\u0013][S".length();
            segmentLength = ';';
            offset = -1;
            key = 66;
            secondBlock = true;
        }
        strings = temp;
    }
}
