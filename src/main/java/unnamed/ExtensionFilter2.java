/*
 * Accepts file names whose lowercased form ends with a fixed suffix, which the static initializer
 * rebuilds once at class load, before any filter instance exists.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

class ExtensionFilter2 implements FilenameFilter {
    final DirectoryComboBox comboBox;
    private static final String extension;

    static {
        // decodes the extension string
        char[] chars = "\u0019 \nQ".toCharArray();
        int charIndex = 0;
        do {
            int charsConstant;
            switch (charIndex % 7) {
                case 0:
                    charsConstant = 67;
                    break;
                case 1:
                    charsConstant = 57;
                    break;
                case 2:
                    charsConstant = 7;
                    break;
                case 3:
                    charsConstant = 85;
                    break;
                case 4:
                    charsConstant = 28;
                    break;
                case 5:
                    charsConstant = 4;
                    break;
                default:
                    charsConstant = 112;
                    break;
            }
            // Each char is XORed with 116 combined with a constant picked by its position modulo
            // 7, so the pattern of constants repeats every seven chars.
            chars[charIndex] = (char) (chars[charIndex] ^ (116 ^ charsConstant));
            charIndex++;
        } while (charIndex < chars.length);
        extension = new String(chars).intern();
    }

    ExtensionFilter2(DirectoryComboBox directoryComboBox) {
        comboBox = directoryComboBox;
    }

    @Override
    public boolean accept(File dir, String name) {
        // Only the name is lowercased, not the suffix, and the directory is ignored; a null name
        // throws.
        return name.toLowerCase().endsWith(extension);
    }
}
