package unnamed;

import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/** The title line at the top of a context menu: bold text, no action. */
public class TitleEntry extends AbstractMenuAction
{
    public TitleEntry(Messages title)
    {
        withLabel(title);
        selected = false;
    }

    @Override
    public Runnable getAction()
    {
        return StringUtils.NO_OP;
    }

    @Override
    public JComponent asComponent()
    {
        JLabel title = new JLabel(getText(), SwingConstants.CENTER);
        title.setFont(title.getFont().deriveFont(Font.BOLD));
        return title;
    }
}
