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
            String source = "1&/\u0011W\\@\u0000s;\u0016\u0005[\\E74\u000c\u0007DI\u001cs0\u0010\u0013M\u0008\n=}\u001e\u0019L\u0008\n5;";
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
                  source = "$) \u001aEV[\u0015$#\u001eEUTW5'\u0008E[B\u00122\u0018:.9\u0008ENR\u0012a<\u0008\u0009_Y\u0003$+M\nXP\u0012\";\u0010$1#\u0004\u0011\u001aN\u001f$o\u000e\u0004TL\u00162\u000c\u0013(.\u0001\n]\u0015\u0004) \u001a\u000b\u000c\u0013(.\u0001\n]\u0015\u0004) \u001a\u000b\n\u001e\" \u0003\u0016\u0015U\u0007$!\u0009\u001e\" \u0003\u0016\u0015T\u00126\u000b\u0013(.\u0001\n]\u0015\u0004) \u001a\n\u0005.;\u000c\u0011_{\u000f$<\n\u001e\" \u0003\u0016\u0015S\u0019' \n\u001e\" \u0003\u0016\u0015U\u0007$!)#4=\u0003ENR\u0012a*\u0015\u0011_T\u0013$+M\u0001SI\u0007-.\u0014EWU\u0013$o\u0002\u000b\u001a[\u0019%o\u0002\u0003\\\r\u001e\" \u0003\u0016\u0015J\u0005.%\u0008\u0006N\r\u001e\" \u0003\u0016\u0015J\u0005.%\u0008\u0006N\n\u001e\" \u0003\u0016\u0015S\u0019' \n\u001e\" \u0003\u0016\u0015R\u0012-?\u0009\u001e\" \u0003\u0016\u0015T\u00126\n\u001e\" \u0003\u0016\u0015U\u0007$!\n\u001e\" \u0003\u0016\u0015S\u0019' \u000c\u001e\" \u0003\u0016\u0015X\u0005.8\u001e\u0000'#4=\u0003ENR\u0012a)\u0002\u0010HN\u001fa+\u0004\u0016JV\u00168o\u0000\n^_W.!M\u0004T^W.)\u000b\n\u001e\" \u0003\u0016\u0015R\u0012-?\u000b\u0013(.\u0001\n]\u0015\u0004) \u001a\u000c\u001e\" \u0003\u0016\u0015X\u0005.8\u001e\u0000\n\u001e\" \u0003\u0016\u0015R\u0012-?\n\u001e\" \u0003\u0016\u0015U\u0007$!\u000c\u001e\" \u0003\u0016\u0015\\\u0018-+\u0008\u0017\r\u00033.\u0003\u0016V[\u0003$\u000e\u0015\u0000I\u0008\u001e\" \u0003\u0016\u0015U\u001c\u0018#4=\u0003ENR\u0012a<\u0008\u0009_Y\u0003$+M\nXP\u0012\";\u000b\u0013(.\u0001\n]\u0015\u0004) \u001a";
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

            List<String> options = ButtonFactory.createList(strings[24], strings[27], strings[20]);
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
            
            List<String> options = ButtonFactory.createList(strings[13], strings[18], strings[14]);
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

            List<String> options = ButtonFactory.createList(strings[8], strings[5], strings[23], strings[31]);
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

            List<String> options = ButtonFactory.createList(strings[19], 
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
            
            List<String> options = ButtonFactory.createList(strings[25], strings[16], strings[22]);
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
            
            List<String> options = ButtonFactory.createList(strings[7], strings[4], strings[17]);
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

            List<String> options = ButtonFactory.createList(strings[6], strings[26], strings[11]);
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
                  secondModeButton.setEnabled(this.getController().getViewCount() > 1);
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
