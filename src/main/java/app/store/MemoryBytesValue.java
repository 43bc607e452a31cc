package app.store;

import java.io.IOException;

import unnamed.Log;

/**
 * A value stored in memory.
 */
class MemoryBytesValue extends BaseValue {

    private static final String[] strings;

    public MemoryBytesValue(final MeshVisitor init, final Registry register) {
        super(register);
        if (init.hasValue())
            if (init.value instanceof String) {
                setContent((String) init.value);
                return;
            }
        throw new IllegalArgumentException(strings[3]);
    }

    @Override
    protected String readContent() throws IOException {
        throw new UnsupportedOperationException(strings[1]);
    }

    @Override
    public synchronized void setReadOnly(final boolean readOnly) {
        if (readOnly) Log.Logger2.warn(strings[5]);
    }

    @Override
    public Annotation getStorageType() {
        return Annotation.RAM;
    }

    @Override
    protected <R> boolean equalsValue(final ValueHolder<R> other) {
        if (!(other instanceof MemoryBytesValue))
            return false;
        return java.util.Objects.equals(getContent(), ((MemoryBytesValue) other).getContent());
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
        return new StringBuilder(strings[2])
                .append(super.toString()).append(getContent() != null ? new StringBuilder(strings[4]).append(getContent()).toString() : strings[0]).toString();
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
        String data = "Q/ gUs$\u001ex?rQ&/+0x?rQ&/Q1'3P6'\u001e*03T j\u001f7=3O6+\u0015x/aR>j\u0010x:|H!)\u0014\r<=$|O*j\u00079%fXs%0x?rQ&/Q1'3P6'\u001e*03T j\u001c9-v\u001d58\u001e5ir\u001d'/\u0009,";
        int dataLength = "Q/ gUs$\u001ex?rQ&/+0x?rQ&/Q1'3P6'\u001e*03T j\u001f7=3O6+\u0015x/aR>j\u0010x:|H!)\u0014\r<=$|O*j\u00079%fXs%0x?rQ&/Q1'3P6'\u001e*03T j\u001c9-v\u001d58\u001e5ir\u001d'/\u0009,".length();
        char segmentLength = '\u000e';
        int offset = -1;
        int key = 58;
        boolean secondBlock = false;
        while (true) {
            offset++;
            char[] chars = data.substring(offset, offset + segmentLength).toCharArray();
            int iterations = 0;
            do {
                int i;
                switch (iterations % 7) {
                    case 0:
                        i = 75;
                        break;
                    case 1:
                        i = 98;
                        break;
                    case 2:
                        i = 115;
                        break;
                    case 3:
                        i = 41;
                        break;
                    case 4:
                        i = 7;
                        break;
                    case 5:
                        i = 105;
                        break;
                    default:
                        i = 112;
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
            data = "m\u0013\u001c[iO\u0000,\u0008\u0000J!*\u000cD\u0003Nm\u001a\u0013m\r\u001b\u000fl\n\u001b\"\u0016\u000c\u000fb\u000e\u0018#\u000b\u0001\u000fc\nV \u0005\u0011J!\u001d\u0013,\u0000X@o\u0003\u000f";
            dataLength = "m\u0013\u001c[iO\u0000,\u0008\u0000J!*\u000cD\u0003Nm\u001a\u0013m\r\u001b\u000fl\n\u001b\"\u0016\u000c\u000fb\u000e\u0018#\u000b\u0001\u000fc\nV \u0005\u0011J!\u001d\u0013,\u0000X@o\u0003\u000f".length();
            segmentLength = '\f';
            offset = -1;
            key = 6;
            secondBlock = true;
        }
        strings = temp;
    }

}
