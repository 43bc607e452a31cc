/*
 * When fired, builds a DateTimeDialog with argument 2, copies its selected date into the window's
 * main and detail panels, and repaints the window only after both are set.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RefreshViewAction extends AbstractAction {
   final MainFrame2 window;

   RefreshViewAction(final MainFrame2 window, final String text) {
      super(text);
      this.window = window;
   }

   @Override
   public void actionPerformed(final ActionEvent e) {
      final DateTimeDialog dateTimeDialog = new DateTimeDialog(2);
      this.window.mainPanel.setDate(dateTimeDialog.getSelectedDate());
      this.window.detailPanel.setDate(dateTimeDialog.getSelectedDate());
      this.window.repaint();
   }
}
