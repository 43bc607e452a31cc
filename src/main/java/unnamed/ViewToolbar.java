package unnamed;

import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JToggleButton;
import javax.swing.plaf.basic.BasicSplitPaneUI;

public class ViewToolbar extends OptionPanelBase {
  private static final long serialVersionUID = 1L;
  JToggleButton modeToggle = null;

  @Deprecated
  JButton leftDividerButton = null;
  
  @Deprecated
  JButton rightDividerButton = null;

  private JButton menuButton = null;

  private JToggleButton dockToggle = null;

  private JToggleButton layoutToggle = null;

  private JToggleButton sceneToggle = null;

  private JButton spareButton = null;

  private static final String[] STRINGS;

  // decodes the string table, read in chunks from two encoded parts
  static {
    String[] decoded = new String[34];
    int count = 0;
    String encoded = "V\u000e9;B\u0007+2\u001444\r\u000b22R\u001ep\u0014\u0001<e\u0004(\u0009{\u00025>\u0011G7w\u0016\u0009{\u00025>\u0011G7w\u0016\n{\u00025>\u0011G0|\u00075\u0009{\u00025>\u0011G7w\u0016\n{\u00025>\u0011G6b\u00044\u0012G\u000f>?\u0001\u0003yf\u0009?pQ,yd\u0008?'\u000bv\u0008;<\r\u000fva\u00095'\u000cv\u0008;<\r\u000fva\u00095'\u000c\u000cv\u0008;<\r\u000fva\u00095'\u000c\u001a^\u0000#p\u0016\u0000<2\u001735\u0015\u001bya\u0008>5B\n 2\u001234\u0007\r{\u00025>\u0011G)`\u000e05\u0001\u001c\u000bv\u0008;<\r\u000fva\u00095'\u0012A\u00095'B\u00077wA,9\u0007\u001fy}\u000f6)\n{\u00025>\u0011G6b\u00044'F\u0009?pQ,yd\u0008?'B\u0001*2\u000e<6B\u0009-2\u001529\u0011H=w\u0015;9\u000eH5w\u0017?<\u000c{\u00025>\u0011G;`\u000e-#\u0007";
    int encodedLength = "V\u000e9;B\u0007+2\u001444\r\u000b22R\u001ep\u0014\u0001<e\u0004(\u0009{\u00025>\u0011G7w\u0016\u0009{\u00025>\u0011G7w\u0016\n{\u00025>\u0011G0|\u00075\u0009{\u00025>\u0011G7w\u0016\n{\u00025>\u0011G6b\u00044\u0012G\u000f>?\u0001\u0003yf\u0009?pQ,yd\u0008?'\u000bv\u0008;<\r\u000fva\u00095'\u000cv\u0008;<\r\u000fva\u00095'\u000c\u000cv\u0008;<\r\u000fva\u00095'\u000c\u001a^\u0000#p\u0016\u0000<2\u001735\u0015\u001bya\u0008>5B\n 2\u001234\u0007\r{\u00025>\u0011G)`\u000e05\u0001\u001c\u000bv\u0008;<\r\u000fva\u00095'\u0012A\u00095'B\u00077wA,9\u0007\u001fy}\u000f6)\n{\u00025>\u0011G6b\u00044'F\u0009?pQ,yd\u0008?'B\u0001*2\u000e<6B\u0009-2\u001529\u0011H=w\u0015;9\u000eH5w\u0017?<\u000c{\u00025>\u0011G;`\u000e-#\u0007".length();
    int chunkLength = 24;
    int position = -1;
    int key = 110;
    boolean lastPart = false;
    while (true) {
      position++;
      char[] chars = encoded.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0:
            mask = 124;
            break;
          case 1:
            mask = 15;
            break;
          case 2:
            mask = 52;
            break;
          case 3:
            mask = 62;
            break;
          case 4:
            mask = 12;
            break;
          case 5:
            mask = 6;
            break;
          default:
            mask = 55;
            break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);
      decoded[count++] = new String(chars).intern();
      if ((position += chunkLength) < encodedLength) {
        chunkLength = encoded.charAt(position);
        continue;
      }
      if (lastPart) {
        break;
      }
      encoded = "`\u00084&,\u0019,z\u000f5\u001c\u0006\u0007-\u0016@\u00084&C\u0006*3\u000825\u0006I,{\u0005{\"\u0000\u000c6v\u000fg\u000f<6\u000f\u000c\u000bc\u000c2%3\u00086v!_\u0001\"q\u0017\u0001=3\u001624\u0014\u001ax|\u000e>q\u0002\u000b7e\u0005{%\u000b\u000cx|\u001434\u0011\u001eP\u0008:?\u0004\u000cxg\u0008>q\u000f\u0008!|\u0015/q\u000c\u000fxg\u0008>q\u0015\u0000=d\u0013\nz\u00034?\u0010F1}\u00064\u0004^\u00055$\rz\u00034?\u0010F(a\u000f14\u0000\u001d\u0005E\u0009>&\u0010\u0018@\u00084&C\u001d0v@=8\u0011\u001a,3\u001624\u0014I7}\u000c\"\u0015\\\u0010>?C\u001d0v@4!\u0017\u00007}\u0013{<\u0006\u0007-\u0010@\u001078\u0017I,{\u0005{&\n\u0007<|\u0017\u000fg\u000f<6\u000f\u000c\u000bc\u000c2%.\u0006<v\u000f@\u00084&C\u000b7g\u0008{'\n\u000c/`\rz\u00034?\u0010F(a\u000f14\u0000\u001d\u000cz\u00034?\u0010F:a\u000f,\"\u0006\u0010W\u000f8:C\u001d0v@h\u0015C\u001f1v\u0017";
      encodedLength = "`\u00084&,\u0019,z\u000f5\u001c\u0006\u0007-\u0016@\u00084&C\u0006*3\u000825\u0006I,{\u0005{\"\u0000\u000c6v\u000fg\u000f<6\u000f\u000c\u000bc\u000c2%3\u00086v!_\u0001\"q\u0017\u0001=3\u001624\u0014\u001ax|\u000e>q\u0002\u000b7e\u0005{%\u000b\u000cx|\u001434\u0011\u001eP\u0008:?\u0004\u000cxg\u0008>q\u000f\u0008!|\u0015/q\u000c\u000fxg\u0008>q\u0015\u0000=d\u0013\nz\u00034?\u0010F1}\u00064\u0004^\u00055$\rz\u00034?\u0010F(a\u000f14\u0000\u001d\u0005E\u0009>&\u0010\u0018@\u00084&C\u001d0v@=8\u0011\u001a,3\u001624\u0014I7}\u000c\"\u0015\\\u0010>?C\u001d0v@4!\u0017\u00007}\u0013{<\u0006\u0007-\u0010@\u001078\u0017I,{\u0005{&\n\u0007<|\u0017\u000fg\u000f<6\u000f\u000c\u000bc\u000c2%.\u0006<v\u000f@\u00084&C\u000b7g\u0008{'\n\u000c/`\rz\u00034?\u0010F(a\u000f14\u0000\u001d\u000cz\u00034?\u0010F:a\u000f,\"\u0006\u0010W\u000f8:C\u001d0v@h\u0015C\u001f1v\u0017".length();
      chunkLength = 14;
      position = -1;
      key = 111;
      lastPart = true;
    }
    STRINGS = decoded;
  }
  
  ViewToolbar(AppController controller, int optionMode) {
    super(controller, optionMode);
    initialize();
  }

  @Override
  public final boolean initialize() {
    getController().fireAction(ActionType.SET_ITEM_CREATE_MODE_CLASS, null);
    try {
      addModeToggle();
      addMenuButton();
      addDockToggle();
      addLayoutToggle();
      addSceneToggle();
      
    } catch (Exception e) {
      Log.Logger2.debug(Log.stackTrace(e));
      Log.Logger2.error(e.getLocalizedMessage());
      return false;
    }

    return true;
  }

  private void addModeToggle() {
    List modeButtons = ButtonFactory.createList(STRINGS[24], STRINGS[14], STRINGS[11], STRINGS[31]);
    Messages modeToggleDescription = Messages.EMPTY;
    Messages modeToggleToolTip = new Messages(STRINGS[28]);
    if (Feature.TOUCH_SCREEN.isEnabled()) {
      modeToggleDescription = new Messages(STRINGS[25]);
      modeToggleToolTip = modeToggleDescription;
    }
    modeToggle = ButtonFactory.createToggleButton(modeToggleDescription, modeButtons, getButtonStyle(), "", null, modeToggleToolTip,
        getButtonOwner());
    if (Feature.TOUCH_SCREEN.isEnabled()) {
      modeToggle.setFont(touchFont);
    }
    ItemListener modeToggleListener = new SplitPaneToggleListener(this, getSplitPane(), STRINGS[29], modeToggle, modeToggleDescription, modeToggleToolTip);
    modeToggle.addItemListener(modeToggleListener);
    add(modeToggle);
    return;
  }

  private void addMenuButton() {
    Messages dsrciptoin = Messages.EMPTY;
    Messages tooltip = new Messages(STRINGS[27]);
    if (Feature.TOUCH_SCREEN.isEnabled()) {
      dsrciptoin = new Messages(STRINGS[23]);
      tooltip = dsrciptoin;
    }
    List items = ButtonFactory.createList(STRINGS[16], STRINGS[5], STRINGS[32]);
    menuButton = ButtonFactory
        .createButton(dsrciptoin, items, this.getButtonStyle(), "", null, tooltip, this.getButtonOwner());
    if (Feature.TOUCH_SCREEN.isEnabled()) {
      menuButton.setFont(touchFont);
    }
    ActionListener optionButtonListener = new OwnerApplyAction(this, controller.getWindow(), STRINGS[17],
        menuButton);
    menuButton.addActionListener(optionButtonListener);
    add(menuButton);
    return;
  }

  private void addDockToggle() {
    if (!Feature.TOUCH_SCREEN.isEnabled() && Feature.view3D.isEnabled()) {
      if (dockToggle == null) {
        createDockToggle();
      }
      add(dockToggle);
      controller.applyDockState(controller.getDockState());
    }
  }

  private void addLayoutToggle() {
    if (Feature.TOUCH_SCREEN.isEnabled()) {
      return;
    }
    List layoutButtons = ButtonFactory.createList(STRINGS[4], STRINGS[1], STRINGS[2]);
    layoutToggle = ButtonFactory.createToggleButton(Messages.EMPTY, layoutButtons, getButtonStyle(), "", null,
        new Messages(STRINGS[21]), getButtonOwner());
    if (isLayoutToggleVisible()) {
      layoutToggle.addActionListener(event -> {
        controller.toggleLayout();
      });
      add(layoutToggle);
    }
  }

  private boolean isSceneAvailable() {
    if (Product.getActivationState().equals(ActivationState.DISTRIB) && !controller.getApplication().isActivated()) {
      return Feature.anyEnabled(Feature.TOUCH_SCREEN,
          Feature.SMART_ONLY);
    }
    return Feature.anyEnabled(Feature.TOUCH_SCREEN, Feature.MSCREATOR,
        Feature.SMART_ONLY);
  }

  private void addSceneToggle() {
    if (isSceneAvailable()) {
      Messages sceneToogleToolTip = new Messages(STRINGS[18]);
      sceneToggle = ButtonFactory.createToggleButton(null, ButtonFactory.createList(STRINGS[3], STRINGS[9],

          STRINGS[22]), getButtonStyle(), "", null, sceneToogleToolTip, getButtonOwner());

      if (Settings.SCENE_ENABLED) {
        sceneToggle.addActionListener(event -> {
          controller.getApplication().toggleScene();
        });
        add(sceneToggle);
      }
    }
  }

  public void updateSceneToggle() {
    if (sceneToggle != null) {
      sceneToggle.setSelected(getController().isSceneVisible());
    }
  }

  @Override
  public void removeAll() {
    super.removeAll();
    modeToggle = null;
    leftDividerButton = null;
    rightDividerButton = null;
    menuButton = null;
    dockToggle = null;
    layoutToggle = null;
    sceneToggle = null;
  }

  private boolean isLayoutToggleVisible() {
    if (Settings.LAYOUT_ENABLED
        && !Feature.TOUCH_SCREEN.isEnabled()) {
      return true;
    }
    return false;
  }

  @Deprecated
  public JToggleButton getLayoutToggle() {
    return layoutToggle;
  }

  public void hookDividerButtons() {
    // access to the title bar buttons of the divider and link them up
    BasicSplitPaneUI ui = (BasicSplitPaneUI) getSplitPane()
        .getUI();
    leftDividerButton = (JButton) ui.getDivider().getComponent(0);
    leftDividerButton.setVisible(true);
    leftDividerButton.setToolTipText(Messages.get(STRINGS[30]));
    leftDividerButton.addActionListener(new OwnerSwitchAction(this, controller.getWindow(), STRINGS[19],
        leftDividerButton));
    leftDividerButton.addMouseListener(new LeftDividerMouseListener(this));

    rightDividerButton = (JButton) ui.getDivider().getComponent(1);
    rightDividerButton.setVisible(false);
    rightDividerButton.setToolTipText(Messages.get(STRINGS[26]));
    rightDividerButton.addActionListener(new RightDividerListener(this, controller.getWindow(), STRINGS[19],
        rightDividerButton));
    rightDividerButton.addMouseListener(new RightDividerMouseListener(this));

    if (Log.getInstance() != null) {
      OptionPanelBase.setStateFlags(new int[1]);
    }
  }

  public void createDockToggle() {
    dockToggle = null;
    if (StringUtils.isEmpty(controller.getViewerName())) {
      return;
    }
    final Viewer3DPanel viewer3D = controller.getViewer(0);
    List dockButtons = ButtonFactory.createList(STRINGS[12], STRINGS[8], STRINGS[7]);
    Messages description = Messages.EMPTY;
    Messages dockToggleToolTip = new Messages(
        getController().getDetailLevel() == DetailLevel.VERY_LOW
            ? STRINGS[15] : STRINGS[0]);
    dockToggle = ButtonFactory.createToggleButton(description, dockButtons, getButtonStyle(), "", null,
        dockToggleToolTip, getButtonOwner());
    if (dockToggle == null) {
      return;
    }
    dockToggle.setSelected(viewer3D.getDockParent() != null);
    dockToggle.addActionListener(l -> {
      int[] flags = OptionPanelBase.getStateFlags();
      if (dockToggle.isSelected()) {
        viewer3D.dock();
        dockToggle.setToolTipText(Messages.get(STRINGS[6]));
        // with state flags set, the unselected tooltip and undock follow too
        if (flags == null) {
          return;
        }
      }
      dockToggle.setToolTipText(Messages.get(STRINGS[33]));
      viewer3D.undock();
    });
  }

  public void setDockSelected(boolean selected) {
    if (dockToggle != null) {
      dockToggle.setSelected(selected);
    }
  }

  public void toggleLayout() {
    int[] flags = OptionPanelBase.getStateFlags();
    if (layoutToggle != null) {
      layoutToggle.setSelected(!layoutToggle.isSelected());
      if (layoutToggle.isSelected()) {
        layoutToggle.setToolTipText(Messages.get(STRINGS[20]));
        // with state flags set, the unselected tooltip follows too
        if (flags == null) {
          return;
        }
      }
      layoutToggle.setToolTipText(Messages.get(STRINGS[10]));
    }
  }

  public void toggleMode() {
    int[] flags = OptionPanelBase.getStateFlags();
    modeToggle.setSelected(!modeToggle.isSelected());
    boolean toggleSelected = modeToggle.isSelected();
    if (toggleSelected) {
      modeToggle.setToolTipText(Messages.get(STRINGS[13]));
      if (flags != null) {
        modeToggle.setToolTipText(Messages.get(STRINGS[30]));
      }
    } else {
      modeToggle.setToolTipText(Messages.get(STRINGS[30]));
    }
    applyModeState(toggleSelected);
  }

  private void applyModeState(boolean selected) {
    controller.setMode(selected);
  }

  @Override
  public boolean refresh() {
    boolean defaultEnabled = getController().getDetailLevel() != DetailLevel.VERY_LOW;
    if (dockToggle != null) {
      updateToggle(dockToggle, getController().isViewerEnabled(), defaultEnabled);
    }
    return true;
  }

}
