package unnamed;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import Sandbox.Matrix4;
import Sandbox.Point3;
import Sandbox.Transform;
import net.miginfocom.swing.MigLayout;

public class ObjectEditPanel extends TaskManagerFrame {
    private HashMap<String, Group3> recordsByName = new HashMap<String, Group3>();
    private FormFields slotField1 = null;
    private FormFields slotField2 = null;
    private FormFields slotField3 = null;
    private FormFields slotField4 = null;
    private FormFields slotField5 = null;
    private FormFields slotField6 = null;
    private RowControls selector;
    SceneObject object;
    ConfigStore properties;
    private EditState state;
    private TransformPanel2 primaryInputs2;
    private TransformPanel2 secondaryInputs2;
    private Matrix4 transform;
    private ArrayList<EditState> stateList;

    public HashMap<String, Group3> getRecordsByName() { return this.recordsByName; }

    public ObjectEditPanel(MainFrame2 mainFrame, EditState state) {
        super(STRINGS[10], mainFrame, null);
        this.transform = null;
        this.object = null;
        this.properties = null;
        this.state = null;
        this.slotField1 = null;
        this.slotField2 = null;
        this.slotField3 = null;
        this.slotField4 = null;
        this.slotField5 = null;
        this.slotField6 = null;
        this.state = state;
        if (this.state == null) {
            return;
        }
        this.taskPanel.setBorder(new TitledBorder(new EtchedBorder(1, Color.DARK_GRAY, null), STRINGS[30], 2, 2, null, null));
        this.optionsPanel.setBorder(new TitledBorder(new EtchedBorder(1, Color.DARK_GRAY, null), STRINGS[37], 2, 2, null, null));
        this.listPanel.setBorder(new TitledBorder(new EtchedBorder(1, Color.DARK_GRAY, null), STRINGS[45], 2, 2, null, null));
        this.object = state.getObject() instanceof SceneObject ? (SceneObject) state.getObject() : null;
        if (this.object == null) {
            return;
        }
        this.stateList = this.project.getEditStates();
        this.properties = this.object.getCoordinateSystem();
        this.build();
        Matrix4 base = state.getBaseTransform();
        state.clearBaseTransform();
        Project2 campaign = Environment2.getCampaign();
        if (base != null) {
            Log.Logger2.error(STRINGS[1]);
            Transform baseFrame = Project2.toTransform(campaign, true);
            this.transform = new Matrix4(baseFrame);
            this.transform.mul(base);
        }
        this.primaryInputs2.xField.setText((base != null) ? ("" + FormHelper.truncateToThousandths(this.transform.m03)) : "");
        this.primaryInputs2.yField.setText((base != null) ? ("" + FormHelper.truncateToThousandths(this.transform.m13)) : "");
        this.primaryInputs2.zField.setText((base != null) ? ("" + FormHelper.truncateToThousandths(this.transform.m23)) : "");
        Point3 p2 = state.getOffset(); // a move: the same in the project's coordinates, which are only moved from the world's
        this.secondaryInputs2.xField.setText("" + FormHelper.truncateToThousandths(this.transform.m03 + p2.x));
        this.secondaryInputs2.yField.setText("" + FormHelper.truncateToThousandths(this.transform.m13 + p2.y));
        this.secondaryInputs2.zField.setText("" + FormHelper.truncateToThousandths(this.transform.m23 + p2.z));
        this.secondaryInputs2.xLabel.setText(STRINGS[36] + ((p2.x >= 0.0) ? STRINGS[21] : "") + FormHelper.truncateToThousandths(p2.x) + "");
        this.secondaryInputs2.yLabel.setText(STRINGS[46] + ((p2.y >= 0.0) ? STRINGS[24] : "") + FormHelper.truncateToThousandths(p2.y) + "");
        this.secondaryInputs2.zLabel.setText(STRINGS[13] + ((p2.z >= 0.0) ? STRINGS[24] : "") + FormHelper.truncateToThousandths(p2.z) + "");
        RowValues slotValues1 = state.getRowValues().slot1;
        RowValues slotValues2 = state.getRowValues().slot2;
        RowValues slotValues3 = state.getRowValues().slot3;
        RowValues slotValues4 = state.getRowValues().slot4;
        RowValues slotValues5 = state.getRowValues().slot5;
        RowValues slotValues6 = state.getRowValues().slot6;
        FormHelper.loadFormValues(slotValues1, this.slotField1);
        FormHelper.loadFormValues(slotValues2, this.slotField2);
        FormHelper.loadFormValues(slotValues3, this.slotField3);
        FormHelper.loadFormValues(slotValues4, this.slotField4);
        FormHelper.loadFormValues(slotValues5, this.slotField5);
        FormHelper.loadFormValues(slotValues6, this.slotField6);
        if (state.getGroup() != null) {
            this.selector.checkBox.setSelected(true);
            this.selector.detail = state.getGroup();
            this.selector.comboBox.setSelectedItem(state.getGroup().getName());
            this.selector.checkBox.setEnabled(true);
            this.selector.comboBox.setEnabled(true);
            this.selector.button.setEnabled(true);
        }
    }

    @Override
    protected void buildTaskPanel() {
        JLabel label1 = new JLabel(STRINGS[32]);
        this.taskPanel.add(label1, STRINGS[14]);
        JLabel label2 = new JLabel(this.object.getLabel());
        this.taskPanel.add(label2, STRINGS[31]);
        JButton btnResetTransform = new JButton(STRINGS[3]);
        btnResetTransform.addActionListener(e -> {
            Transform t = new Transform();
            t.setIdentity();
            String[] oldArgList = TaskManagerFrame.getLaunchArgs();
            this.object.applyTransform(t, this.properties, true, true, true, true);
            if (this.object instanceof Body) {
                this.project.getEditor().removeConstraint((Constraint) this.object);
                if (this.project.getEditor().getSelection() == null) {
                    return;
                }
                this.project.getEditor().attachBody((Body) this.object, this.project.getEditor().getSelection(), null);
                if (oldArgList == null) {
                    return;
                }
            }
            if (this.object instanceof Folder && this.project.getEditor().getSelection() != null) {
                this.project.getEditor().attachFolder((Folder) this.object, this.project.getEditor().getSelection());
            }
        });
        this.taskPanel.add(btnResetTransform, STRINGS[25]);
        Matrix4 transformIn = this.object.getMatrix();
        Campaign campaign = Environment2.getCampaign();
        AtomicInteger rowCounter = new AtomicInteger(1);
        if (transformIn != null) {
            Log.Logger2.error(STRINGS[22]);
            Transform baseFrame = Project2.toTransform(campaign, true);
            this.transform = new Matrix4(baseFrame);
            this.transform.mul(transformIn);
        }
        this.primaryInputs2 = FormHelper.addPointRow(this.taskPanel, STRINGS[12], "", this.transform, rowCounter, false);
        this.primaryInputs2.bindListeners();
        this.primaryInputs2.setControlsVisible(true);
        this.primaryInputs2.setControlsEnabled(true);
        JButton btnSetTransform = new JButton(STRINGS[33]);
        btnSetTransform.addActionListener(e -> {
            float newX = Float.parseFloat(this.primaryInputs2.xField.getText());
            float newY = Float.parseFloat(this.primaryInputs2.yField.getText());
            float newZ = Float.parseFloat(this.primaryInputs2.zField.getText());
            String[] oldArgList = TaskManagerFrame.getLaunchArgs();
            Point3 p = Project2.fromCoordinates(newX, newY, newZ, campaign);
            Matrix4 transformOut = new Matrix4();
            transformOut.setIdentity();
            transformOut.m03 = (float) p.x;
            transformOut.m13 = (float) p.y;
            transformOut.m23 = (float) p.z;
            this.object.setPosition(p);
            ConfigStore properties = new ConfigStore();
            if (this.object instanceof Body) {
                this.project.getEditor().removeConstraint((Constraint) this.object);
                if (this.project.getEditor().getSelection() == null) {
                    return;
                }
                this.project.getEditor().attachBody((Body) this.object, this.project.getEditor().getSelection(), null);
                if (oldArgList == null) {
                    return;
                }
            }
            if (this.object instanceof Folder) {
                properties.put(STRINGS[28], this.object);
                if (this.project.getEditor().getSelection() != null) {
                    this.project.getEditor().attachFolder((Folder) this.object, this.project.getEditor().getSelection());
                }
            }
        });
        this.taskPanel.add(btnSetTransform, STRINGS[19]);
        if (transformIn != null) {
            Log.Logger2.error(STRINGS[22]);
            Transform secondFrame = Project2.toTransform(campaign, true);
            this.transform = new Matrix4(secondFrame);
            this.transform.mul(transformIn);
        }
        this.secondaryInputs2 = FormHelper.addPointRow(this.taskPanel, STRINGS[15], STRINGS[26], this.transform, rowCounter, true);
        this.secondaryInputs2.bindListeners();
        this.secondaryInputs2.setControlsVisible(true);
        this.secondaryInputs2.setControlsEnabled(true);
        this.primaryInputs2.setParent(this.secondaryInputs2);
    }

    @Override
    protected void buildOptionsPanel() {
        JLabel label1 = new JLabel(STRINGS[7]);
        this.optionsPanel.add(label1, STRINGS[42]);
        JLabel label2 = new JLabel(STRINGS[23]);
        this.optionsPanel.add(label2, STRINGS[47]);
        JLabel label4 = new JLabel(STRINGS[5]);
        this.optionsPanel.add(label4, STRINGS[34]);
        this.slotField1 = FormHelper.addCheckBoxRow(this.optionsPanel, STRINGS[8], 1, "", "", "", false, true);
        this.slotField2 = FormHelper.addCheckBoxRow(this.optionsPanel, STRINGS[9], 2, "", "", "", false, true);
        this.slotField3 = FormHelper.addCheckBoxRow(this.optionsPanel, STRINGS[11], 3, "", "", "", false, true);
        this.slotField4 = FormHelper.addCheckBoxRow(this.optionsPanel, STRINGS[35], 4, "", "", "", false, true);
        this.slotField5 = FormHelper.addCheckBoxRow(this.optionsPanel, STRINGS[38], 5, "", "", "", false, true);
        this.slotField6 = FormHelper.addCheckBoxRow(this.optionsPanel, STRINGS[2], 6, "", "", "", false, true);
    }

    @Override
    protected void buildTable() {
        this.selector = this.buildSelector();
    }

    @Override
    protected void buildActionButtons() {
        JButton btnOk = new JButton(STRINGS[27]);
        btnOk.addActionListener(e -> {
            this.state.setLabel(this.object.getLabel());
            this.state.setObject(this.object);
            float x = Float.parseFloat(this.primaryInputs2.xField.getText());
            float y = Float.parseFloat(this.primaryInputs2.yField.getText());
            float z = Float.parseFloat(this.primaryInputs2.zField.getText());
            float px = Float.parseFloat(this.secondaryInputs2.xField.getText());
            float py = Float.parseFloat(this.secondaryInputs2.yField.getText());
            float pz = Float.parseFloat(this.secondaryInputs2.zField.getText());
            Project2 campaign = Environment2.getCampaign();
            Log.Logger2.error(STRINGS[0]);
            Point3 world = Project2.fromCoordinates(x, y, z, campaign);
            Matrix4 transformOut = new Matrix4();
            transformOut.setIdentity();
            transformOut.m03 = (float) world.x;
            transformOut.m13 = (float) world.y;
            transformOut.m23 = (float) world.z;
            this.state.setTransform(transformOut);
            Point3 offsetOut = new Point3(px - x, py - y, pz - z);
            this.state.setOffset(offsetOut);
            if(this.selector.checkBox.isSelected()) {
                this.state.setGroup(this.selector.detail);
            }
            RowValues slotValues1 = this.state.getRowValues().slot1;
            RowValues slotValues2 = this.state.getRowValues().slot2;
            RowValues slotValues3 = this.state.getRowValues().slot3;
            RowValues slotValues4 = this.state.getRowValues().slot4;
            RowValues slotValues5 = this.state.getRowValues().slot5;
            RowValues slotValues6 = this.state.getRowValues().slot6;
            FormHelper.saveFormValues(this.slotField1, slotValues1);
            FormHelper.saveFormValues(this.slotField2, slotValues2);
            FormHelper.saveFormValues(this.slotField3, slotValues3);
            FormHelper.saveFormValues(this.slotField4, slotValues4);
            FormHelper.saveFormValues(this.slotField5, slotValues5);
            FormHelper.saveFormValues(this.slotField6, slotValues6);
            if (this.project.findStateOf(this.object) == null) {
                this.stateList.add(this.state);
            }
            this.setVisible(false);
        });
        this.buttonPanel.setLayout(new MigLayout("", STRINGS[16], STRINGS[40]));
        this.buttonPanel.add(btnOk, STRINGS[44]);
        JButton btnCancel = new JButton(STRINGS[20]);
        btnCancel.addActionListener(e -> {
            if (JOptionPane.showConfirmDialog(this, STRINGS[43], STRINGS[39], 0) == 0) {
                this.setVisible(false);
            }
        });
        this.buttonPanel.add(btnCancel, STRINGS[29]);
    }

    private RowControls buildSelector() {
        String[] oldArgList = TaskManagerFrame.getLaunchArgs();
        RowControls controls = new RowControls();
        ArrayList<Group3> groups = null;
        if (this.project != null) {
            groups = this.project.getSheets();
        }
        String[] groupNames = null;
        if (groups != null) {
            groupNames = new String[groups.size()];
            int i = 0;
            // The bound is checked before the first element only when oldArgList is null.
            boolean b = oldArgList == null;
            while (!b || i < groups.size()) {
                b = false;
                Group3 m = groups.get(i);
                groupNames[i] = m.getName();
                this.recordsByName.put(m.getName(), m);
                ++i;
                b = true;
            }
        }
        Label_0217:
        {
            if (groupNames != null && groupNames.length > 0) {
                controls.comboBox = new JComboBox(groupNames);
                if (oldArgList == null) {
                    break Label_0217;
                }
            }
            controls.comboBox = new JComboBox();
        }
        controls.comboBox.setEnabled(false);
        controls.comboBox.addActionListener(e -> {
            String selected = (String) controls.comboBox.getSelectedItem();
            controls.detail = recordsByName.get(selected);
        });
        controls.button = new JButton(STRINGS[6]);
        controls.button.setEnabled(false);
        controls.checkBox = new JCheckBox(STRINGS[41], false);
        controls.checkBox.addActionListener(e -> {
            JCheckBox check = (JCheckBox) e.getSource();
            controls.comboBox.setEnabled(check.isSelected());
            controls.button.setEnabled(check.isSelected());
            String selected = (String) controls.comboBox.getSelectedItem();
            controls.detail = recordsByName.get(selected);
        });
        this.listPanel.add(controls.checkBox, STRINGS[18]);
        this.listPanel.add(controls.comboBox, STRINGS[4]);
        controls.button.addActionListener(e -> {
            String selected = (String) controls.comboBox.getSelectedItem();
            Group3 group = recordsByName.get(selected);
            if (group == null) {
                return;
            }
            new SampleTableFrame(this.project, group).setVisible(true);
        });
        this.listPanel.add(controls.button, STRINGS[17]);
        return controls;
    }

    private static final String[] STRINGS;

    // Decodes the obfuscated string table; after each chunk a char gives the next chunk's length.
    static {
        String[] decoded = new String[48];
        int count = 0;
        String encoded = "\u007fiAkDB\u0007C\u007fJzB\u000c\u0007DcN.WYTY\u007fBaI\u0016SI{Nj\u0007_T\u0010bE.S^B\u0010{YaMSDD,X.DYHBoB`FBBC0\u000bzOS\u0007C\u007fJzB\u0016LUn[}\u0007_S\u0010jX.NBT\u0010|D|KR\u0007@gJmB[B^\u007f\u0005;dcN.TBFDn\u000c}\u0007FKQhNcBXS\u0010bX.T^HGe\u000bgI\u0016SXn\u000b~UYMUh_)T\u0016D_dYjNXFDnX\u0005`b_mO\u0005bnXkS\u000eSnGb\u0007\u0007\u0007\u0000'L|HA_\u0010}bE.\u0008\u0016jQs\u000b!\u0007eSU{\u0006`dB`SE\u0009`jYoJSSUy\u0001h\u0001i\u000c\u007fiAkDB\u0007C\u007fJzB\u0001j\u0008`dXgS_H^\n\u007fmM}BB\u0007j1\u000b\u0018SnGb\u0007\u0006\u0007\u0000'JbNQIH+_|F_KYeL\u0006djYiBB\nklYaPk|mPv\u0008SnGb\u0007\u0004\u0007\u0000\u0008SnGb\u0007\u0006\u0007\u0000\u000eSnGb\u0007\u0002\u0007\u0001'L|HA_\u0006sjEmBZ\u0001\u001b<dcN.HTMUh_)T\u0016W\\jHkJSID+B}\u0007EO_|E.NX\u0007DcN.WDHZnHz\u0000E\u0007SdD|C_IQ\u007fN}\u0006|bFgSE\u0001\u001b\u000eSnGb\u0007\u0002\u0007\u0000'L|HA_\u0007\u007fmM}BB\u0007\u0002\u007f@\u0006VdGjBD\u0008SnGb\u0007\u0004\u0007\u0000";
        int length = encoded.length();
        int chunkLength = 'l';
        int index = -1;
        int key = 13;
        boolean lastPart = false;
        while (true) {
            index++;
            char[] chars = encoded.substring(index, index + chunkLength).toCharArray();
            int pos = 0;
            do {
                int mask;
                switch (pos % 7) {
                    case 0:
                        mask = 61;
                        break;
                    case 1:
                        mask = 6;
                        break;
                    case 2:
                        mask = 38;
                        break;
                    case 3:
                        mask = 3;
                        break;
                    case 4:
                        mask = 42;
                        break;
                    case 5:
                        mask = 59;
                        break;
                    default:
                        mask = 42;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ (key ^ mask));
                pos++;
            } while (pos < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((index += chunkLength) < length) {
                chunkLength = encoded.charAt(index);
                continue;
            }
            if (lastPart) {
                break;
            }
            lastPart = true;
            encoded = "\u0016\u0011<\u001b4-4(\u0009\u0012%\u00181\u0014qqqv]nX`l64\u0012*\u0000\u0007\u0009\u001f7\u001d24k\u0003\u0015\u0018)\u000c%\u00181\u0014qsqv]nX`\u0003\u001f\u001c*\n\u0009\u001b;\u000b44q\u001eG}\u0006\u000b\u0012)\u0011>.\u0005\u0015\u001e<\u00144\u0006\u0005\u001c3\u001b4,\u0002\u001d \u000b\u0013\u000e8X0`64\u0012(\u0008\u0008%\u00181\u0014qpqv\u0014\u0002\u0014.\u001b025f\u00095\u001dq#9'\u0013:\u001d\"\u007f\u0008%\u00181\u0014qqqv\u0005\u0001\u000f2\r!\n\u0009\u001b;\u000b44q\u001fG}\u0008%\u00181\u0014qqqv";
            length = encoded.length();
            chunkLength = '\t';
            index = -1;
            key = 123;
        }
        STRINGS = decoded;
    }
}
