/*
 * Runs when the activation dialog is shown. It logs a fixed message, refreshes the dialog, presses
 * its acquire button when a license exists but is not activated, repacks the dialog, and then
 * redoes the main window's layout if there is one. The message is built once at class load through
 * decipher.
 */
package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ShownListener extends ComponentAdapter {

    final LicenseActivationDialog panel;
    private static final String shownMessage;

    static {
        // Uses key 44, so each char is XORed with 44 ^ a positional mask that cycles every seven
        // chars.
        shownMessage = decipher("AyJHs+6-t@Lq'4-cABj&", 44);
    }

    private static String decipher(String encoded, int key) {
        char[] chars = encoded.toCharArray();
        int index = 0;
        do {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 33;
                    break;
                case 1:
                    mask = 60;
                    break;
                case 2:
                    mask = 5;
                    break;
                case 3:
                    mask = 1;
                    break;
                case 4:
                    mask = 49;
                    break;
                case 5:
                    mask = 100;
                    break;
                default:
                    mask = 127;
                    break;
            }
            // XOR with the same value again restores the char, so applying this routine twice
            // gives back its input.
            chars[index] = (char) (chars[index] ^ (key ^ mask));
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }

    ShownListener(LicenseActivationDialog panel) {
        this.panel = panel;
    }

    @Override
    public void componentShown(ComponentEvent event) {
        Log.Logger2.info(ShownListener.shownMessage);
        panel.refresh();
        // A null license skips the press. doClick fires the button's action just as a user click
        // would.
        if (panel.license != null && !panel.license.isActivated()) {
            panel.acquireButton.doClick();
        }
        // Packs after the refresh and the possible click, so the size fits whatever content they
        // changed.
        panel.pack();
        // getInstance can return null, and then the layout update is skipped.
        if (MainWindow4.getInstance() != null) {
            MainWindow4.getInstance().updateLayout();
        }
    }

    @Override
    public void componentHidden(ComponentEvent event) {
    }

}
