package unnamed;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

/** A separator line between the entries of a context menu. */
public class SeparatorEntry extends AbstractMenuAction
{
    @Override
    public Runnable getAction()
    {
        return StringUtils.NO_OP;
    }

    @Override
    public boolean isSeparator()
    {
        return true;
    }

    @Override
    public JComponent asComponent()
    {
        return new JPopupMenu.Separator();
    }
}
