/*
 * Copies a window's focus state into the owner's focused flag: gaining focus sets it true and
 * losing focus sets it false.
 */
package unnamed;

import java.awt.event.WindowEvent;

class FocusTracker implements java.awt.event.WindowFocusListener
{
    final CommandWindow owner;

    FocusTracker( final CommandWindow wh )
    {
        owner = wh;
    }

    @Override
    public void windowGainedFocus( final WindowEvent paramWindowEvent )
    {
        owner.focused = true;
    }

    @Override
    public void windowLostFocus( final WindowEvent paramWindowEvent )
    {
        owner.focused = false;
    }
}
