package unnamed;

import annotations.NonNull;
import annotations.Nullable2;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

/**
 * Panel of radio buttons for choosing the editing mode.
 */
public class TransformModePanel extends OptionPanelBase {

    private static final long serialVersionUID = 1L;

    /**
     * whether only a reduced set of options is shown
     */
    protected boolean readOnly = false;

    /**
     * groups the radio buttons created by addButtonWithCommand
     */
    @Nullable2
    private ButtonGroup buttonGroup = null;

    /**
     * button that is selected by default
     */
    private JRadioButton defaultButton;

    /**
     * Creates the panel and its buttons.
     *
     * @param appCon controller that receives the chosen mode
     * @param mode   mode passed on to the base panel
     */
    TransformModePanel(AppController appCon, int mode) {
        super(appCon, mode);

        readOnly = getController().isReadOnlyMode();
        initialize();
        //set the layout manager
        setLayout(new RowLayout(0));
    }//end Constructor

    @Deprecated
    private List<JRadioButton> buttons = new ArrayList<>();
    @Deprecated
    private List<String> labels = new ArrayList<>();
    @Deprecated
    private List<Integer> codes = new ArrayList<>();
    @Deprecated
    private List<String> extras = new ArrayList<>();
    public String selectedCommand = strings[8];

    /**
     * configure gui with buttons, either the fixed set or the ones listed in the settings
     *
     * @return always true
     */
    @Override
    public final boolean initialize() {
        if (readOnly) {
            buttonGroup = new ButtonGroup();
        }

        getController().fireAction(ActionType.SET_ITEM_CREATE_MODE_CLASS, null);

        // Add buttons to this panel, with listener:
        try {
            if (isReadOnly()) {
                Log.Logger2.info(strings[35]);
                createButtons();
            } else {
                loadButtons();
            }
        } catch (Exception e) {
            Log.Logger2.error(strings[12]);
            Log.Logger2.error(e.getLocalizedMessage());
        }

        return true;
    }


    public boolean isReadOnly() {
        return readOnly;
    }

    /**
     * Creates buttons from the settings, adds their functionality, and adds them to this panel
     */
    @Deprecated
    private void loadButtons() {
        // Button definitions from the settings:
        List<String> options = (List<String>) handler.getSettings().get(strings[0]);
        for (String button : options) {
            String[] parts = button.split(";");
            if (parts == null || (parts.length < 4)) {
                continue;
            }

            String label = parts[0].trim();
            String command = parts[1].trim();
            String imgName = parts[2].trim();
            Messages tip = new Messages(null, parts[3].trim());
            int optCode = -1;
            String extra = "";

            if (parts.length >= 5) {
                try {

                    optCode = Integer.parseInt(parts[4].trim());
                } catch (Exception e) {
                    continue;
                }
            }//end if (parts.length >= 5)


            if (parts.length >= 6) {
                extra = parts[5].trim();
            }// Get any extra parts

            List<String> imgNames = ButtonFactory.createList(new String[]{

                    imgName,
                    imgName + strings[6],
                    imgName + strings[39]
            });

            JRadioButton r = ButtonFactory.createRadioButton(Messages.DEFAULT,
                    imgNames, getButtonSize(), command, null, tip, getButtonStyle());   // Styled button

            // add action listener to RadioButton
            r.addActionListener(handler);

            //set selected by default
            r.setSelected(command.equals(strings[8]));

            // Remember the button and its settings
            buttons.add(r);
            labels.add(label);
            codes.add(Integer.valueOf(optCode));
            extras.add(extra);

            // the tag button is only shown when the RFTAG feature is enabled
            if (optCode == 3425 && !Feature.RFTAG.isEnabled()) {
                continue;
            }
            add(r);
        }//end for (String button : options)
    }//end loadButtons


    @Override
    public void removeAll() {
        buttonGroup = new ButtonGroup();

        super.removeAll();
    }//end removeAll

    private void createButtons() {


        addDefaultButton();
        selectDefault();


        addOption3202();

        addOption3204();

        addOption3203();

        addOption3201();

        addOption3105A();

        addOption3105B();

        addOption3105C();

        addOption3105D();

        addOption3306();

        addOption3430A();

        addOption3430B();

        addOption3430C();

        addOption3408A();

        addOption3424();

        addOption3425();

        addOption1005();

        addOption3408B();

        addOption1002();


    }

    public void addDefaultButton() {
        defaultButton = addButton(strings[3], strings[8], 0);
    }

    public void addOption3202() {
        if (!readOnly) {
            addButton(strings[13], strings[5], 3202);
        }
    }

    public void addOption3204() {
        if (!readOnly) {
            addButton(strings[59], strings[31], 3204);
        }
    }

    public void addOption3203() {
        if (!readOnly) {
            addButton(strings[32], strings[52], 3203);
        }
    }

    public void addOption3201() {
        addButton(strings[2], strings[1], 3201);
    }

    public void addOption3105A() {
        addButtonWithCommand(strings[11], strings[24], 3105, strings[28]);
    }

    public void addOption3105B() {
        if (!readOnly) {
            addButton(strings[54], strings[4], 3105);
        }
    }

    public void addOption3105C() {
        if (!readOnly) {
            addButtonWithCommand(strings[9], strings[33], 3105, strings[60]);
        }
    }

    public void addOption3105D() {
        if (!readOnly) {
            addButtonWithCommand(strings[56], strings[42], 3105, strings[51]);
        }
    }

    public void addOption3306() {
        if (!readOnly) {
            addButton(strings[49], strings[58], 3306);
        }
    }

    public void addOption3430A() {
        if (!readOnly && Feature.VolumeObjectCreation.isEnabled()) {
            addButtonWithCommand(strings[47], strings[27], 3430, strings[30]);
        }
    }

    public void addOption3430B() {
        if (!readOnly) {
            addButtonWithCommand(strings[15], strings[18], 3430, strings[25]);
        }
    }

    public void addOption3430C() {
        if (!readOnly) {
            addButtonWithCommand(strings[29], strings[53], 3430, strings[48]);
        }
    }

    public void addOption3408A() {
        if (!readOnly && Feature.VolumeObjectCreation.isEnabled()) {
            addButton(strings[21], strings[38], 3408);
        }
    }

    public void addOption3424() {
        if (!readOnly) {
            addButtonWithCommand(strings[37], strings[46], 3424, strings[61]);
        }
    }

    public void addOption3425() {
        if (!readOnly && Feature.RFTAG.isEnabled()) {
            addButtonWithCommand(strings[40], strings[43], 3425, strings[23]);
        }
    }

    public void addOption1005() {
        addButton(strings[22], strings[10], 1005);
    }

    public void addOption3408B() {
        if (!readOnly && getController().isAdvancedMode()) {
            addButtonWithCommand(strings[19], strings[7], 3408, strings[26]);
        }
    }

    public void addOption1002() {
        if (getController().isAdvancedMode()) {
            addButton(strings[57], strings[17], 1002);
        }
    }

    public void selectDefault() {
        defaultButton.setSelected(true);
    }

    /**
     * create and add a radio button with three images and assign it a command
     *
     * @param name base name of the button images
     * @param icon action command of the button
     * @param code code to pass into action listener
     * @return reference to newly created button
     */
    @NonNull
    public JRadioButton addButton(@NonNull String name, @NonNull String icon, int code) {
        return addButtonWithCommand(name, icon, code, null);
    }

    /**
     * create and add a radio button with three images and assign it a command
     *
     * @param name    base name of the button images
     * @param icon    action command of the button
     * @param code    code to pass into action listener
     * @param command extra string to pass into action listener
     * @return reference to newly created button
     */
    @NonNull
    public JRadioButton addButtonWithCommand(@NonNull String name, @NonNull String icon, int code, @Nullable2 String command) {

        Messages tip = new Messages(strings[41] + icon);
        List<String> imgNames = ButtonFactory.createList(
                name, name + strings[44], name + strings[55]);   // Image options:
        JRadioButton btn = ButtonFactory.createRadioButton(Messages.DEFAULT,
                imgNames, getButtonSize(), icon, null, tip, getButtonStyle());    // Styled button:

        // add action listener to RadioButton
        btn.addActionListener(e -> {
            Body p = getController().getSelectedBody();
            int c = (p != null) ? p.getId() : -1;
            applyChoice(c, code, command);
        });

        // add button to the group, and to this panel
        buttonGroup.add(btn);
        add(btn);

        return btn;
    }

    /**
     * show or hide the loaded buttons depending on the enabled features
     *
     * @return always true
     */
    @Override
    public boolean updateVisibility() {
        if (readOnly) {
            refresh();
            return true;
        }

        for (JRadioButton btn : buttons) {
            String cmd = btn.getActionCommand();
            boolean optionVisibility = true;


            if(cmd.startsWith(strings[45])){
                optionVisibility = Feature.CloudSegmentation.isEnabled();
            }


            if(cmd.startsWith(strings[16])){
                optionVisibility = Feature.VolumeObjectCreation.isEnabled();
            }

            if(cmd.startsWith(strings[34])){
                optionVisibility = Feature.VolumeObjectCreation.isEnabled();
            }

            if(cmd.startsWith(strings[20])){
                optionVisibility =  Feature.VolumeObjectCreation.isEnabled();
            }

            if(cmd.startsWith(strings[50])){
                optionVisibility = getController().isAdvancedMode();
            }

            if (cmd.startsWith(strings[36])) {
                optionVisibility = getController().isAdvancedMode();
            }

            btn.setVisible(optionVisibility);
            btn.setEnabled(optionVisibility);
        }
        return true;
    }//end updateVisibility

    /**
     * select the button whose action command equals the given command and apply its choice; if the
     * choice is rejected, the default command is used instead
     *
     * @param command action command of the button to select
     */
    @Deprecated
    public void setSelectedCommand(String command) {


        Body p = getController().getSelectedBody();
        int c = (p != null) ? p.getId() : -1;

        for (int i = 0; i < buttons.size(); i++) {
            JRadioButton r = buttons.get(i);
            if (command.equals(r.getActionCommand())) {
                if (!selectAndApply(c, i, r)) {
                    command = strings[8];
                }
            }
        }

        updateSelection(command);

        if (command != null && !command.equals(strings[8])) {
            selectedCommand = command;
        }
    }

    /**
     * select a button and apply the command
     *
     * @param oldID id of the current selection
     * @param i     index of the button in the loaded buttons
     * @param r     the button to select
     * @return true if successful
     */
    @Deprecated
    public boolean selectAndApply(int oldID, int i, JRadioButton r) {
        r.setSelected(true);  // Select this option

        return applyChoice(oldID, codes.get(i), extras.get(i));
    }

    /**
     * implements the business aspects of setting the selected option, using the current id and parts
     * from a radio button call the controller's method to actually bring about the change
     *
     * @param oldID       id of current selection
     * @param choiceCode  id of desired choice
     * @param choiceExtra extra string used with creating an item
     * @return false if the choice equals the current selection, else the controller's result
     */
    public boolean applyChoice(int oldID, int choiceCode, String choiceExtra) {
        if (choiceCode > 0 && choiceCode == oldID) {
            return false;
        }
        return getController().setMode(choiceCode, choiceExtra);
    }//end applyChoice


    /**
     * select the button that corresponds to the given action command, and deselect the others;
     * other buttons are disabled unless the default command is chosen
     *
     * @param command the action command of the button to select
     */
    public void updateSelection(String command) {


        if (readOnly) {
            if (strings[14].equals(command)) {
                selectDefault();
            }
            return;
        }

        SceneOverlay h = SceneOverlay.getInstance();
        boolean hasCurrent = Environment2.getCurrent() != null;
        boolean translating = false;
        boolean rotating = false;


        if (h != null) {
            switch (h.mode) {
                case TRANSLATE: {
                    translating = hasCurrent;
                    break;
                }
                case ROTATE: {
                    rotating = hasCurrent;
                    break;
                }
                default:
                    break;
            }
        }


        if (command == null)
            return;

        boolean enableAll = !getController().isLocked() && !rotating && !translating && command.equals(strings[8]);

        for (JRadioButton btn : buttons) {
            // Select the correct button
            btn.setSelected(btn.getActionCommand().equals(command));

            // do not disable transform button
            if (btn.getActionCommand().equals(strings[8])) {
                btn.setEnabled(true);
                continue;
            }

            btn.setEnabled(enableAll || btn.getActionCommand().equals(command));
        }
    }//end updateSelection

    /**
     * All the tool buttons are deselected and enabled, except the default button, which is selected
     */
    @Deprecated
    public void clearSelection() {
        for (JRadioButton btn : buttons) {
            if (btn.getActionCommand().equals(strings[8])) {
                btn.setSelected(true);
                continue;
            }
            btn.setSelected(false);
            btn.setEnabled(true);
        }
    }//end clearSelection

    private static final String[] strings;

    // Decodes the string table
    static {
        String[] decoded = new String[62];
        int count = 0;
        String packed = "\u001dxw\u000c*~M\u0004x}\u001a\u0007\u001drr\u001a\u001dy\\\n\u0019t|\u0007\u001b$P\u001eq|\u0008\u0019t|\u0007\u001b$V\u001b\u000b\u0013ev\u0008\u001cnj\u0018vc\u000c\u000b\u0013ev\u0008\u001cni\u001f~}\u001d\u0004^g}\u000e\u000b\u0011se\u0008\u0006h\\\u0014Tf\u001d\u0009\u0004er\u0007\u001bmV\u0002z\u000b\u0014~r\u0005\u0007l\u0016\u0003\u007f|\u001e\u0003\u0000v}\r\u0019t|\u0007\u001b$I\u0002xy\u000c\u000b\u007f\"$\u007fvI\u0005d]\u00157q\u001c\u001c\u007fV\u001ed3\n\u0007~U\u00147}\u0006\u001c+[\u00157~\u0008\u000cn\u0009\u0019t|\u0007\u001b$W\u0015`\u0009\u0004er\u0007\u001bmV\u0002z\u0009\u0014~r\u0005\u0007l\u0016\u001f|\u0006\u0006x\u007f\u001c\u0005n\u000c\u0011se\u0008\u0006h\\\u0014Rw\u0000\u001c\u000e\u0006x\u007f\u001c\u0005nz\u0009{z\u0007\u000cnK\u000b\u0019t|\u0007\u001b$\\\u0002e|\u001b\u0004\u0016~\u007f\u0005\u000b\u0014~r\u0005\u0007l\u0016\u0015oz\u001d\u000c\u0019t|\u0007\u001b$Z\u0011yp\u000c\u0004\u0005\u0002qg\u0008\u000f\u000e\u0013ev\u0008\u001cnj\u0018vc\u000c*dA\u0008\u0013n\u007f\u0000\u0006o\\\u0002\u0007\u0003rp\u001d\u0001dW\u0009\u0006x\u007f\u001c\u0005n{\u001fo\u0003\u0012xk\u000c\u0014~r\u0005\u0007l\u0016\u0013{|\u001a\r\u0003\u0012xk\n\u0013ev\u0008\u001cnu\u0019yv\n\u0019t|\u0007\u001b$V\u0000r}\u0013\u0013ev\u0008\u001cnj\u0018vc\u000c+rU\u0019yw\u000c\u001a\u0003\u0013bg-\"rr\rEdW\u001cn3\u0004\u0007o\\J7g\u0001\r+_\u0019ov\rHx\\\u00047|\u000fHfV\u0014r3\u000b\u001d\u007fM\u001fy`\u0005\u0014rq\u001c\u000f\r\u0019t|\u0007\u001b$N\u0011e}\u0000\u0006l\u0009\u0006x\u007f\u001c\u0005nz\u0005c\u0004^g}\u000e\u000e\u0014~r\u0005\u0007l\u0016\u001c~p\u000c\u0006h\\";
        int packedLength = "\u001dxw\u000c*~M\u0004x}\u001a\u0007\u001drr\u001a\u001dy\\\n\u0019t|\u0007\u001b$P\u001eq|\u0008\u0019t|\u0007\u001b$V\u001b\u000b\u0013ev\u0008\u001cnj\u0018vc\u000c\u000b\u0013ev\u0008\u001cni\u001f~}\u001d\u0004^g}\u000e\u000b\u0011se\u0008\u0006h\\\u0014Tf\u001d\u0009\u0004er\u0007\u001bmV\u0002z\u000b\u0014~r\u0005\u0007l\u0016\u0003\u007f|\u001e\u0003\u0000v}\r\u0019t|\u0007\u001b$I\u0002xy\u000c\u000b\u007f\"$\u007fvI\u0005d]\u00157q\u001c\u001c\u007fV\u001ed3\n\u0007~U\u00147}\u0006\u001c+[\u00157~\u0008\u000cn\u0009\u0019t|\u0007\u001b$W\u0015`\u0009\u0004er\u0007\u001bmV\u0002z\u0009\u0014~r\u0005\u0007l\u0016\u001f|\u0006\u0006x\u007f\u001c\u0005n\u000c\u0011se\u0008\u0006h\\\u0014Rw\u0000\u001c\u000e\u0006x\u007f\u001c\u0005nz\u0009{z\u0007\u000cnK\u000b\u0019t|\u0007\u001b$\\\u0002e|\u001b\u0004\u0016~\u007f\u0005\u000b\u0014~r\u0005\u0007l\u0016\u0015oz\u001d\u000c\u0019t|\u0007\u001b$Z\u0011yp\u000c\u0004\u0005\u0002qg\u0008\u000f\u000e\u0013ev\u0008\u001cnj\u0018vc\u000c*dA\u0008\u0013n\u007f\u0000\u0006o\\\u0002\u0007\u0003rp\u001d\u0001dW\u0009\u0006x\u007f\u001c\u0005n{\u001fo\u0003\u0012xk\u000c\u0014~r\u0005\u0007l\u0016\u0013{|\u001a\r\u0003\u0012xk\n\u0013ev\u0008\u001cnu\u0019yv\n\u0019t|\u0007\u001b$V\u0000r}\u0013\u0013ev\u0008\u001cnj\u0018vc\u000c+rU\u0019yw\u000c\u001a\u0003\u0013bg-\"rr\rEdW\u001cn3\u0004\u0007o\\J7g\u0001\r+_\u0019ov\rHx\\\u00047|\u000fHfV\u0014r3\u000b\u001d\u007fM\u001fy`\u0005\u0014rq\u001c\u000f\r\u0019t|\u0007\u001b$N\u0011e}\u0000\u0006l\u0009\u0006x\u007f\u001c\u0005nz\u0005c\u0004^g}\u000e\u000e\u0014~r\u0005\u0007l\u0016\u001c~p\u000c\u0006h\\".length();
        char partLength = '\u000b';
        int position = -1;
        int key = 107;
        boolean lastPart = false;
        while (true) {
            position++;
            char[] chars = packed.substring(position, position + partLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 27;
                        break;
                    case 1:
                        mask = 124;
                        break;
                    case 2:
                        mask = 120;
                        break;
                    case 3:
                        mask = 2;
                        break;
                    case 4:
                        mask = 3;
                        break;
                    case 5:
                        mask = 96;
                        break;
                    default:
                        mask = 82;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((position += partLength) < packedLength) {
                partLength = packed.charAt(position);
                continue;
            }
            if (lastPart) {
                break;
            }
            packed = "2WX#iPy0TH/7\n\u0011<JY'3AE7YL#\u0014T~:JY\u000b<JY'3AD9l]!\u0004qHR!\u0007,][+\"Jb\u0009<JY'3AB>_\n;Q]*(C94]E\u0006,HT#5A\n6[S(4\u000b~:TL\u0008>\\J')Gs;\u0006,HT#5A\u000e<JY'3AF0TE*.Js\u000c)WP3*AE/PY4\"\u000c6[S(4\u000bp0TX#5\u0004qHR!\u000c;Q]*(C9,PS1)\u00043W[)\n<JY'3AA>TP\u000c6[S(4\u000bt-WK5\"\u0008<AP/)@s-\u0003+Y[";
            packedLength = "2WX#iPy0TH/7\n\u0011<JY'3AE7YL#\u0014T~:JY\u000b<JY'3AD9l]!\u0004qHR!\u0007,][+\"Jb\u0009<JY'3AB>_\n;Q]*(C94]E\u0006,HT#5A\n6[S(4\u000b~:TL\u0008>\\J')Gs;\u0006,HT#5A\u000e<JY'3AF0TE*.Js\u000c)WP3*AE/PY4\"\u000c6[S(4\u000bp0TX#5\u0004qHR!\u000c;Q]*(C9,PS1)\u00043W[)\n<JY'3AA>TP\u000c6[S(4\u000bt-WK5\"\u0008<AP/)@s-\u0003+Y[".length();
            partLength = '\r';
            position = -1;
            key = 68;
            lastPart = true;
        }
        strings = decoded;
    }
}//end class
