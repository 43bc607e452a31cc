package unnamed;

import java.io.File;

public final class DefaultEntry implements Entry2 {
    protected static final ExtensionFilter[] supportedTypes;
    private static final String[] STRINGS;
    /** The none importer has no settings. */
    private static final Messages settings = null;

    // strings are stored encoded and decoded once at class load
    static {
        String[] packed = {"VH*S,\u0006#FB\u000bmIn_'\u001f\"QR+D$mIn_'\u001f\"QR+Dj\u001d(BB=\u0016>\u0007$P\u0006:O:\nmL@nP#\u0003(\r", "*\u000b~\u0019x[\u0004\r\u0009`\u0013"};
        int[] firstLengths = {9, 6};
        int[] keys = {85, 21};
        int[] mask = {118, 115, 27, 99, 31, 58, 24};
        String[] decoded = new String[5];
        int count = 0;
        for (int part = 0; part < packed.length; part++) {
            String data = packed[part];
            int pos = 0;
            int length = firstLengths[part];
            while (true) {
                char[] chars = data.substring(pos, pos + length).toCharArray();
                for (int n = 0; n < chars.length; n++) {
                    chars[n] = (char) (chars[n] ^ (keys[part] ^ mask[n % 7]));
                }
                decoded[count++] = new String(chars).intern();
                pos += length;
                if (pos >= data.length()) break;
                length = data.charAt(pos++);
            }
        }
        STRINGS = decoded;
        supportedTypes = new ExtensionFilter[]{
                new ExtensionFilter(STRINGS[0])
        };
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public Messages getSettings() {
        return settings;
    }

    @Override
    public ExtensionFilter[] getTypes() {
        return supportedTypes;
    }

    @Override
    public String getName() {
        return STRINGS[4];
    }

    @Override
    public FileGroup getLocation() {
        return FileGroup.NONE;
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public boolean isArchive() {
        return false;
    }

    @Override
    public String toString(){
        return STRINGS[1];
    }

    @Override
    public boolean canHandle(FileFilter2 target) {
        return false;
    }

    @Override
    public boolean supportsType(FileFilter2 source) {
        return false;
    }

    @Override
    public Folder findEntry(EntryPath path) {
        return null;
    }

    @Override
    public boolean importFile(File f, Constraint sourcePath, ComponentInfo diag, Sandbox.Transform piscLaunch) {
        diag.showMessage(STRINGS[3], STRINGS[2]);
        return false;
    }
}
