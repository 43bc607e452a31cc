/*
 * Builds a popup menu from the two pages with PopupMenuBuilder and shows it where the logo was
 * clicked, but only when a main window was given.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Opens a point-of-view page's context menu when its logo is clicked. */
public class LogoClickListener extends MouseAdapter
{
    private final PovPanel view;
    private final PovPanel target;
    private final MainWindow4 window;


    public LogoClickListener(PovPanel view, PovPanel target, MainWindow4 window)
    {
        this.view = view;
        this.target = target;
        this.window = window;
    }


    @Override
    public void mouseClicked(MouseEvent event)
    {
        // The window is used only for this check: without one, clicks on the logo do nothing.
        if(window == null)
            return;

        new PopupMenuBuilder(view, target).show(event.getComponent(), event.getX(), event.getY());
    }
}
