/*
 * Turns one text line into a trimmed name and an optional value, plus a position index that alone
 * decides sort order; indexedParser hands out rising indexes from a shared counter.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

public class LabeledItem
implements Comparable<LabeledItem> {
    public final String name;
    public final String value;
    public final int index;
    final boolean hasSeparator;
    private static final String separator;

    /**
     * Compares by index only, so sorted items come back in parse order whatever their names or
     * values.
     */
    @Override
    public int compareTo(LabeledItem other) {
        return Integer.compare(this.index, other.index);
    }

    /**
     * The line is split with separator as a regular expression and parts after the second are
     * dropped; value stays empty unless a second part exists and Utils2.valueFlag() is nonzero.
     */
    LabeledItem(String line, int index) {
        int flag = Utils2.valueFlag();
        String[] parts = line.split(separator);
        this.name = parts[0].trim();
        this.hasSeparator = parts.length > 1;
        this.value = this.hasSeparator && flag != 0 ? parts[1].trim() : "";
        this.index = index;
    }

    /**
     * The counter is incremented before use, so from zero the first line gets index 1 and the next
     * 2; parsers sharing one counter never repeat an index.
     */
    static Function<String, LabeledItem> indexedParser(AtomicInteger counter) {
        return line -> new LabeledItem(line, counter.incrementAndGet());
    }

    // Decodes the obfuscated separator string.
    static {
        char[] chars = "".toCharArray();
        int key = 76;
        int index = 0;
        do {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 5;
                    break;
                case 1:
                    mask = 61;
                    break;
                case 2:
                    mask = 78;
                    break;
                case 3:
                    mask = 19;
                    break;
                case 4:
                    mask = 12;
                    break;
                case 5:
                    mask = 45;
                    break;
                default:
                    mask = 123;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
            index++;
        } while (index < chars.length);
        separator = new String(chars).intern();
    }
}
