package unnamed;

import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * Panel that adjusts the owner's label minimum width to the panel width on layout
 */
class ResizablePanel extends JPanel {
      private static final long serialVersionUID = -5480653629449387824L;
      final IntegerListDialog owner;
      
      ResizablePanel(IntegerListDialog owner) {
            super();
            this.owner = owner;
      }

      @Override
      public void doLayout() {       
            // Fix the label
            this.owner.label.setMinimumSize(new Dimension(
                        this.owner.panel.getWidth() - 25,25));
            super.doLayout();
      }
}
