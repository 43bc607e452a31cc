package unnamed;

import cadex.Base_UTF16String;
import cadex.ModelData_PropertyTable;

class PropertyVisitor extends ModelData_PropertyTable.VoidVisitor {

    private final Ruler counter;

    public PropertyVisitor() {
        this.counter = new Ruler(0);
        this.counter.reset();
        System.out.println(strings[1]);
        ++this.counter.width;
    }

    public PropertyVisitor(int npos) {
        this.counter = new Ruler(npos);
        ++this.counter.width;
    }

    public void Apply(Base_UTF16String key, int value) {
        print(key, value);
    }

    public void Apply(Base_UTF16String key, double value) {
        print(key, value);
    }

    public void Apply(Base_UTF16String key, Base_UTF16String value) {
        print(key, value.toString());
    }

    protected <T> void print(Base_UTF16String key, T value) {
        this.counter.reset();
        System.out.println(key.toString() + strings[0] + value);
    }

    private static final String[] strings;

    static {
        // раскодирование строковых констант
        String[] decoded = new String[2];
        int n = 0;
        String source = "kY\n\u0001\u000b?&\u0015OF8\u001c#";
        int sourceLength = source.length();
        int chunk = 2;
        int key = 10;

        int segmentStart = -1;

        for (;;) {
            segmentStart++;
            char[] chars = source.substring(segmentStart, segmentStart + chunk).toCharArray();

            int index = 0;
            do {
                chars[index] = (char) (chars[index] ^ (key ^ xorMask(index % 7)));
                index++;
            } while (index < chars.length);

            decoded[n++] = new String(chars).intern();

            segmentStart += chunk;
            if (segmentStart >= sourceLength)
                break;

            chunk = source.charAt(segmentStart);
        }

        strings = decoded;
    }

    private static int xorMask(int chunkIndex) {

        switch (chunkIndex) {

            case 0: return 91;
            case 1: return 115;
            case 2: return 90;
            case 3: return 92;
            case 4: return 122;
            case 5: return 55;
            default: return 56;
        }
    }

}
