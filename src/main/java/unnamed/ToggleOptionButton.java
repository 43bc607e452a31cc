/*
 * A toggle button that switches the dialog's tool. Pressing it while its own tool is active clears
 * the group's selection. Otherwise it activates its own tool. The dialog's controls are refreshed
 * on either path.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.ButtonGroup;
import javax.swing.JToggleButton;

public class ToggleOptionButton extends JToggleButton {

    private ToolType option;

    public ToggleOptionButton(String text, AnnotationDialog dialog, ButtonGroup group, ToolType option) {

        super(text);
        this.option = option;

        addActionListener((ActionEvent event) -> {

            ToolType current = dialog.getToolType();
            int[] state = AnnotationDialog.getSelectionState();
            dialog.removeFinishedTools();

            // The current tool was read before removeFinishedTools ran. On a repeat press, the
            // tool is activated again only when there is no selection state.
            if (current == this.option) {

                group.clearSelection();

                if (state == null) {
                    dialog.activateTool(this.option);
                }
            } else {
                dialog.activateTool(this.option);
            }

            dialog.refreshControls();
        });
    }
}
