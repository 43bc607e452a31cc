package unnamed;

import javax.swing.JLabel;

/**
 * Copy menu for labels.
 *
 * @deprecated Use {@link CopyMenu}.
 */
@Deprecated
public class LegacyCopyMenu extends CopyMenu {


    /**
     * Constructor for a copy button.
     *
     * @param input Label to copy from
     * @param itemText Text of the menu item
     * @param excelTitle Title to search for in the copied text
     * @param copyTooltip Whether to copy the tooltip instead of the label text
     */
    public LegacyCopyMenu(JLabel input, String itemText, String excelTitle, boolean copyTooltip) {
        super(input, itemText, excelTitle, copyTooltip);
    }

}
