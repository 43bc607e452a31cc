package app.store;

import java.io.IOException;

import unnamed.Log;

/**
 * A value stored in memory.
 */
class MemoryStringValue extends BaseValue {

    private static final String[] strings;

    public MemoryStringValue(MeshVisitor init, Registry register) {
        super(register);
        if (init.hasValue())

            if (init.value instanceof String) {
                setContent((String) init.value);
                return;
            }
        throw new IllegalArgumentException(strings[0]);
    }

    @Override
    protected String readContent() throws IOException {
        throw new UnsupportedOperationException(strings[1]);
    }

    @Override
    public synchronized void setReadOnly(final boolean readOnly) {
        if (readOnly) {
            Log.Logger2.warn(strings[4]);
        }
    }

    @Override
    public Annotation getStorageType() {
        return Annotation.RAM;
    }

    @Override
    protected <R> boolean equalsValue(final ValueHolder<R> other) {
        if (!(other instanceof MemoryStringValue))
            return false;
        return getContent() == ((MemoryStringValue) other).getContent();
    }

    @Override
    public long getSize(final boolean includeInternalSize) {
        if (getContent() != null) {
            return getContent().getBytes().length;
        } else {
            return 0;
        }
    }

    @Override
    public String toString() {
        return new StringBuilder(strings[5])
                .append(super.toString()).append(getContent() != null ? new StringBuilder(strings[2]).append(getContent()).toString() : strings[3]).toString();
    }

    @Override
    public int getLength() {
        return getContent().length();
    }

    @Override
    void release() {

    }

    @Override
    public boolean isPresent() {
        return getContent() != null;
    }

    @Override
    public MeshVisitor copy() {
        return new MeshVisitor(getContent());
    }

    // Decodes the string table: two length-prefixed blocks, each with its own key.
    static {

        String[] temp = new String[6];
        int tempIndex = 0;
        String data = "";
        int dataLength = "".length();
        char segmentLength = '-';
        int offset = -1;
        int key = 31;
        boolean secondBlock = false;
        while (true) {
            offset++;
            char[] chars = data.substring(offset, offset + segmentLength).toCharArray();
            int iterations = 0;
            do {
                int i;
                switch (iterations % 7) {
                    case 0:
                        i = 87;
                        break;
                    case 1:
                        i = 91;
                        break;
                    case 2:
                        i = 53;
                        break;
                    case 3:
                        i = 116;
                        break;
                    case 4:
                        i = 102;
                        break;
                    case 5:
                        i = 17;
                        break;
                    default:
                        i = 20;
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
            data = "";
            dataLength = "".length();
            segmentLength = '4';
            offset = -1;
            key = 123;
            secondBlock = true;
        }
        strings = temp;
    }
}
