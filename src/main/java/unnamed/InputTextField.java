/*
 * A text field that passes itself to its focus handler and answers handleKey with one flag shared
 * by every instance.
 */
package unnamed;

import java.awt.Color;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

public class InputTextField extends JTextField implements KeyHandler {

    static Color highlightColor = null;

    static boolean consumeKeys = false;

    public InputTextField() {

        addFocusListener(new FieldFocusHandler(this, this));
    }

    @Override
    public boolean handleKey(KeyEvent e) {

        return consumeKeys;
    }

}
