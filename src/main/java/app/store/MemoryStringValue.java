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
        return java.util.Objects.equals(getContent(), ((MemoryStringValue) other).getContent());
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
        String data = "\u0009d^\u000e\u0001z+>%F\u001e\u001c.b&dG\u000e\u0014ay1dC\u0018Ycj,!\n\r\u000bafh0O\u0013\r.d&(S0\u0009d^\u000e\u0001z+>%F\u001e\u001c.b&dG\u000e\u0014ay1dC\u0018Y`d<dX\u000e\u0018j+.6E\u0006Yo+;+_\u0019\u001ak\u000ch3C\u001f\u0011.})(_\u000eY\u000eh3C\u001f\u0011.e'd\\\n\u0015{n";
        int dataLength = "\u0009d^\u000e\u0001z+>%F\u001e\u001c.b&dG\u000e\u0014ay1dC\u0018Ycj,!\n\r\u000bafh0O\u0013\r.d&(S0\u0009d^\u000e\u0001z+>%F\u001e\u001c.b&dG\u000e\u0014ay1dC\u0018Y`d<dX\u000e\u0018j+.6E\u0006Yo+;+_\u0019\u001ak\u000ch3C\u001f\u0011.})(_\u000eY\u000eh3C\u001f\u0011.e'd\\\n\u0015{n".length();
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
            data = "xE6{=\u001c\u000e@U+|=\u0003\u0001\u000cM+br\u0018\u0016\u000cC/as\u0005\u001b\u000cB+/p\u000b\u000bI\u0000<j|\u000eBCN\"v'J\u0004IP:\u000bxE6{=\u001c\u000e@U+/";
            dataLength = "xE6{=\u001c\u000e@U+|=\u0003\u0001\u000cM+br\u0018\u0016\u000cC/as\u0005\u001b\u000cB+/p\u000b\u000bI\u0000<j|\u000eBCN\"v'J\u0004IP:\u000bxE6{=\u001c\u000e@U+/".length();
            segmentLength = '4';
            offset = -1;
            key = 123;
            secondBlock = true;
        }
        strings = temp;
    }
}
