/*
 * Window-focus listener bound to a ValidationDialog; both callbacks are empty, so gaining or
 * losing window focus triggers nothing.
 */
package unnamed;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

class FocusIgnoringListener implements WindowFocusListener
{
    final ValidationDialog owner;
    
    FocusIgnoringListener(final ValidationDialog owner) {
        this.owner = owner;
    }
    
    @Override
    public void windowGainedFocus(final WindowEvent windowEvent) {
    }
    
    @Override
    public void windowLostFocus(final WindowEvent windowEvent) {
    }
}
