package unnamed;

import annotations.Nullable2;

import java.util.List;

import javax.swing.JRadioButton;

public class DisplayOptionsPanel extends OptionPanelBase {
      private static final long serialVersionUID = 1L;
      private JRadioButton firstModeButton;
      private JRadioButton secondModeButton;
      private JRadioButton thirdModeButton;
      private JRadioButton fourthModeButton;
      /**
       * @return the secondOptionButton
       */
      @Nullable2
      public JRadioButton getSecondOptionButton() {
            return secondOptionButton;
      }

      @Nullable2
      private JRadioButton firstOptionButton;
      @Nullable2
      private JRadioButton secondOptionButton;
      @Nullable2
      private JRadioButton thirdOptionButton;
      @Nullable2
      private ToggleBar firstOptionPanel;
      @Nullable2
      private ToggleBar secondOptionPanel;

      /** Decoded string table, filled by the static initializer */
      private static final String[] strings;

      static {
            String[] decoded = new String[32];
            int count = 0;
            String source = "";
            int sourceLength = source.length();
            char chunkLength = '&';
            int position = -1;
            int key = 117;
            boolean lastPart = false;
            while (true) {
                  position++;
                  char[] chars = source.substring(position, position + chunkLength).toCharArray();
                  int index = 0;
                  do {
                        int mask;
                        switch (index % 7) {
                        case 0:
                              mask = 16;
                              break;
                        case 1:
                              mask = 38;
                              break;
                        case 2:
                              mask = 40;
                              break;
                        case 3:
                              mask = 10;
                              break;
                        case 4:
                              mask = 2;
                              break;
                        case 5:
                              mask = 93;
                              break;
                        default:
                              mask = 93;
                              break;
                        }
                        chars[index] = (char) (chars[index] ^ (key ^ mask));
                        index++;
                  } while (index < chars.length);
                  decoded[count++] = new String(chars).intern();
                  if ((position += chunkLength) < sourceLength) {
                        chunkLength = source.charAt(position);
                        continue;
                  }
                  if (lastPart) {
                        break;
                  }
                  //Continue with the second encoded block
                  source = "";
                  sourceLength = source.length();
                  chunkLength = '\u0017';
                  position = -1;
                  key = 103;
                  lastPart = true;
            }
            strings = decoded;
      }
      
      DisplayOptionsPanel(AppController c, int mode) {
            super(c, mode);
            

            initialize();
            
      }
      
      /**
       * Initializes the component and the layout
       * @return true after the initialization completes
       */
      @Override
      public final boolean initialize() {
            
            //Create all buttons
            createFirstModeButtons();
            createSecondModeButtons();
            createThirdModeButtons();
            createFourthModeButtons();
            
            createFirstOptionButtons();
            createSecondOptionButtons();
            createThirdOptionButtons();
            
            return true;
      }
      
      public void createFirstModeButtons() {
            if (Feature.TOUCH_SCREEN.isEnabled()) {
                  firstModeButton = null;
                  return;
            }

            List<String> options = ButtonFactory.listOf(strings[24], strings[27], strings[20]);
            firstModeButton = ButtonFactory.createRadioButton(
                        Messages.DEFAULT, options, this.getButtonGroup(), null, null,
                        new Messages(strings[0]), this.getButtonStyle());
            
            firstModeButton.addActionListener(e -> ActionDispatcher.toggleFirstMode());
            
            //Add the buttons
            this.add(firstModeButton);
      }

      public void createSecondModeButtons() {
            if (Feature.TOUCH_SCREEN.isEnabled()) {
                  secondModeButton = null;
                  return;
            }
            
            List<String> options = ButtonFactory.listOf(strings[13], strings[18], strings[14]);
            secondModeButton = ButtonFactory.createRadioButton(Messages.DEFAULT, options,
                        this.getButtonGroup(), null, null,
                        new Messages(strings[3]), getButtonStyle());
            
            secondModeButton.addActionListener(e -> ActionDispatcher.toggleSecondMode());
            
            this.add(secondModeButton);
      }

      public void createThirdModeButtons() {
            //Not created on a touch screen
            if (!isExtendedModeAvailable() || Feature.TOUCH_SCREEN.isEnabled()) {
                  thirdModeButton = null;
                  return;
            }

            List<String> options = ButtonFactory.listOf(strings[8], strings[5], strings[23], strings[31]);
            thirdModeButton = ButtonFactory.createRadioButton(Messages.DEFAULT, options,
                        this.getButtonGroup(), null, null,
                        new Messages(strings[12]), getButtonStyle());
            
            thirdModeButton.addActionListener(e -> ActionDispatcher.toggleThirdMode());
            
            this.add(thirdModeButton);
      }

      public void createFourthModeButtons() {
            //Not created on a touch screen
            if (!MainWindow4.fourthModeSupported || Feature.TOUCH_SCREEN.isEnabled()) {
                  fourthModeButton = null;
                  return;
            }

            List<String> options = ButtonFactory.listOf(strings[19], 
                        strings[29], strings[10], strings[15]);
            fourthModeButton = ButtonFactory.createRadioButton(Messages.DEFAULT, options,
                        this.getButtonGroup(), null, null,
                        new Messages(strings[21]), getButtonStyle());
            
            fourthModeButton.addActionListener(e -> ActionDispatcher.toggleFourthMode());
            
            fourthModeButton.setVisible(AppContext3.getInstance().isAdvancedMode());
            
            this.add(fourthModeButton);
      }

      public void createFirstOptionButtons() {
            //Not created on a touch screen
            if (getController().isRestricted() || Feature.TOUCH_SCREEN.isEnabled()) {
                  firstOptionButton = null;
                  return;
            }
            
            List<String> options = ButtonFactory.listOf(strings[25], strings[16], strings[22]);
            firstOptionButton = ButtonFactory.createRadioButton(Messages.DEFAULT, options,
                        this.getButtonGroup(), null, null,
                        new Messages(strings[1]), getButtonStyle());
            
            firstOptionButton.addActionListener(e -> ActionDispatcher.toggleFirstOption());
            
            SceneOverlay scene = SceneOverlay.getInstance();
            
            firstOptionButton.setSelected(scene.getLabelsEnabled());
            
            this.add(firstOptionButton);            
      }

      public void createSecondOptionButtons() {
            //Not created on a touch screen
            if (getController().isRestricted() || Feature.TOUCH_SCREEN.isEnabled()) {
                  secondOptionButton = null;
                  firstOptionPanel = null;
                  return;
            }
            
            List<String> options = ButtonFactory.listOf(strings[7], strings[4], strings[17]);
            secondOptionButton = ButtonFactory.createRadioButton(Messages.DEFAULT, options,
                        this.getButtonGroup(), null, null,
                        new Messages(strings[2]), getButtonStyle());
            
            secondOptionButton.addActionListener(e -> ActionDispatcher.toggleSecondOption());
            
            
            firstOptionPanel = new ToggleBar(getController(),strings[28]);
            firstOptionPanel.setVisible(false);

            this.add(secondOptionButton);            
      }

      public void createThirdOptionButtons() {
            //Not created on a touch screen
            if (getController().isRestricted() || Feature.TOUCH_SCREEN.isEnabled()) {
                  thirdOptionButton = null;
                  secondOptionPanel = null;
                  return;
            }

            List<String> options = ButtonFactory.listOf(strings[6], strings[26], strings[11]);
            thirdOptionButton = ButtonFactory.createRadioButton(Messages.DEFAULT, options,
                        this.getButtonGroup(), null, null,
                        new Messages(strings[30]), getButtonStyle());
            
            thirdOptionButton.addActionListener(e -> ActionDispatcher.toggleThirdOption());
                
            secondOptionPanel = new ToggleBar(getController(),strings[9]);
            secondOptionPanel.setVisible(false);
            
            this.add(thirdOptionButton);            
      }
      
      private boolean isExtendedModeAvailable() {
            return MainWindow4.extendedModeSupported && !Feature.TOUCH_SCREEN.isEnabled();
      }
      

      
      /**
       * Sets the canvas state while the second mode button is enabled and refreshes the buttons
       * @param displayState The new state
       */
      public void setCanvasEnabled(boolean displayState) {
            //Only while the button is enabled
            if (!this.secondModeButton.isEnabled()) {
                  return;
            }
            //Set the display state
            getController().setCanvasEnabled(displayState);
            
            //Update the states
            this.refreshSelections(null);
            
            return;
      }
      
      private boolean hasBothOptionButtons() {
            return (secondOptionButton != null && thirdOptionButton != null);
      }
      
      /**
       * Refreshes the selected button states for all the option buttons
       */
      public void refreshSelections(String tooltip) {
            if (!getController().isReady()) {
                  return;
            }
            SceneOverlay scene = SceneOverlay.getInstance();
            
            //Refresh the selections
            if (firstModeButton != null) {
                  firstModeButton.setSelected(this.getController().isFirstModeEnabled());   
            }
            if (secondModeButton != null) {
                  secondModeButton.setSelected(this.getController().isCanvasEnabled());
                  secondModeButton.setEnabled(this.getController().getModel().getCount() > 1);
            }
            if (thirdModeButton != null) {
                  thirdModeButton.setSelected(this.getController().isThirdModeEnabled());
            }
            if (fourthModeButton != null) {
                  fourthModeButton.setSelected(this.getController().isFourthModeEnabled());      
            }
            if (firstOptionButton != null) {
                  firstOptionButton.setSelected(scene.getLabelsEnabled());
            }            
            
            this.updateOptionPanels();
            
            //Without a tooltip only the selections are refreshed
            if (tooltip == null) {
                  return;
            }
            //Check if we should disable the secondModeButton
            if (secondModeButton != null) {
                  secondModeButton.setEnabled(!getController().isLocked());
            }
      }
      
      /**
       * Update all the buttons for the sub-options visibility
       **/
      public void updateOptionPanels() {
            int[] set = OptionPanelBase.getFlags();
            
            //Check if we have both buttons
            if (!this.hasBothOptionButtons()) {
                  return;
            }
            
            SceneOverlay scene = SceneOverlay.getInstance();
            
            //Check we have transforms available
            Constraint constraint = Environment2.getConstraint();
            boolean hasTransform = constraint != null;
            
            boolean performTranslate = false;
            boolean performRotate = false;
            
            TransformMode[] availableTransforms = constraint == null ? new TransformMode[0]:constraint.getTransformModes();
            
            //Disable all constraint related options
            if (!hasTransform || StringUtils.isEmpty(availableTransforms)) {   
                  this.secondOptionButton.setSelected(false);
                  this.secondOptionButton.setEnabled(false);
                  this.firstOptionPanel.setVisible(false);
                  this.thirdOptionButton.setSelected(false);
                  this.thirdOptionButton.setEnabled(false);
                  this.secondOptionPanel.setVisible(false);
            }
            
            //Enable only if we have it available; with flags set the first entry is always handled
            for (int i=0,n=availableTransforms.length;(i == 0 && set != null) || i<n;i++) {
                  TransformMode tMode = availableTransforms[i];
                  switch (tMode) {
                  case TRANSLATE:
                        this.secondOptionButton.setEnabled(true);
                        break;
                  case ROTATE:
                        this.thirdOptionButton.setEnabled(true);
                        if (set != null) {
                              this.secondOptionButton.setEnabled(true);
                        }
                        break;
                  default:
                        break;
                  }
            }
            
            //Select the buttons matching the scene's current transform
            if (scene != null) {
                  switch (scene.mode) {
                  case TRANSLATE:
                        performTranslate = hasTransform;
                        break;
                  case ROTATE:
                        performRotate = hasTransform;
                        if (set != null) {
                              performTranslate = hasTransform;
                        }
                        break;
                  default:
                        break;
                  }
            }
            
            //Apply the selections and panel visibility
            this.secondOptionButton.setSelected(performTranslate);
            if (performTranslate) {
                  this.firstOptionPanel.attachTo(secondOptionButton);
            }
            this.firstOptionPanel.setVisible(performTranslate);
            this.thirdOptionButton.setSelected(performRotate);
            if (performRotate) {
                  this.secondOptionPanel.attachTo(thirdOptionButton);
            }
            this.secondOptionPanel.setVisible(performRotate);
      }      
}
