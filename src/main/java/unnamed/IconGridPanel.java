package unnamed;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

/**
 * This panel provides a set of dropdown buttons holding image widgets.
 */
public class IconGridPanel extends OptionPanelBase {

    private static final long serialVersionUID = 1L;

    public IconGridPanel(AppController controller, int iconSize) {
        super(controller, iconSize); // Initialize the superclass with the controller and icon size

        initialize(); // Build the initial content for the panel
    }

    /**
     * Builds the content of the panel, including dropdown buttons and additional components.
     *
     * @return always true
     */
    @Override
    public final boolean initialize() {

        // Get the size of the icons and calculate panel dimensions based on that size
        int iconSize = getButtonSize();
        int boxSide = iconSize + 8;
        Dimension boxDims = new Dimension(boxSide + 16, boxSide);

        // Create a list for the image widgets
        List<ButtonFactory> widgets0 = new ArrayList<>();
        int[] flags = OptionPanelBase.getFlags();

        // Add various image widgets to the list. These widgets define the contents of the panel.
        new WidgetEm(iconSize, widgets0);
        new WidgetEn(iconSize, widgets0);
        new WidgetEj(iconSize, widgets0);
        new WidgetEg(iconSize, widgets0);
        new WidgetEh(iconSize, widgets0);
        new WidgetEv(iconSize, widgets0);

        // Add the image widgets to a dropdown button
        add(new DropdownToolbarButton(widgets0, boxDims));

        // Create another list for image widgets and add widgets to this list
        List<ButtonFactory> widgets1 = new ArrayList<>();
        new WidgetEl(iconSize, widgets1);
        new WidgetEi(iconSize, widgets1);
        new WidgetEw(iconSize, widgets1);

        // Add the second set of image widgets to another dropdown button
        add(new DropdownToolbarButton(widgets1, boxDims));

        // Create a third list for image widgets and add widgets to this list
        List<ButtonFactory> widgets2 = new ArrayList<>();
        new WidgetEt(iconSize, widgets2);
        new WidgetEr(iconSize, widgets2);
        new WidgetEe(iconSize, widgets2);

        // Add the third set of image widgets to another dropdown button
        add(new DropdownToolbarButton(widgets2, boxDims));

        // Add another widget (WidgetEu) to the panel
        new WidgetEu(this, iconSize);
        if (flags != null) {
            Diagnostics.record("");
        }

        return true; // Return true to indicate successful completion
    }
}
