package unnamed;

import bench.ClContext;
import com.jogamp.opencl.CLDevice;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import net.miginfocom.swing.MigLayout;

public class DevicePanel extends JPanel {
  private static final long serialVersionUID = 1L;
  ClContext deviceManager;
  FileManager settings;
  Simulation controller;
  private transient List<CLDevice> devices;
  private static final String[] strings;

  public DevicePanel() {
    setLayout(new MigLayout(strings[47], strings[8], strings[11]));
    settings = FileManager.getInstance();
    deviceManager = ClContext.getInstance();
    controller = Simulation.getInstance();
    populateDeviceList();
    buildToolsPanel();
    buildCollisionPanel();
  }

  private void populateDeviceList() {
    devices = deviceManager.isAvailable() ? deviceManager.getDevices() : new ArrayList<CLDevice>();
    Vector<String> deviceNames = new Vector<String>();
    int selection = -1;
    for (int i = 0; i < devices.size(); i++) {
      deviceNames.add(devices.get(i).getName());
      if (devices.get(i) == deviceManager.getActiveDevice()) {
        selection = i;
      }
    }
    JPanel panel = new JPanel();
    panel.setBorder(new TitledBorder(null, strings[27], TitledBorder.LEADING, TitledBorder.TOP, null,
        null));
    panel.setLayout(new MigLayout("", strings[10], strings[33]));
    add(panel, strings[43]);
    JLabel lblDevices = new JLabel(Messages.get(strings[37]) + "");
    panel.add(lblDevices, strings[43]);
    final JComboBox box = new JComboBox(deviceNames);
    panel.add(box, strings[0]);
    box.setSelectedIndex(selection);
    box.addActionListener((event) -> {
      if (!deviceManager.isAvailable()) {
        return;
      }
      int selection1 = box.getSelectedIndex();
      if (selection1 >= 0 && selection1 < devices.size()) {
        AppContext2 applicationContext = AppContext2.getInstance();
        if (deviceManager.setDevice(devices.get(selection1))) {
          deviceManager.reset();
        }
        else {
          JFrame appFrame = applicationContext.getFrame();
          JOptionPane.showMessageDialog(appFrame, strings[32], strings[2],
              JOptionPane.WARNING_MESSAGE);
        }
      }
    });
    if (devices.isEmpty()) {
      ChangeBinder.setPanelEnabled(panel, false);
    }
  }

  private void buildToolsPanel() {
    JPanel panel = new JPanel();
    panel.setBorder(new TitledBorder(null, Messages.get(strings[4]),
        TitledBorder.LEADING, TitledBorder.TOP, null, null));
    add(panel, strings[14]);
    panel.setLayout(new MigLayout("", strings[3], strings[11]));
    final JLabel demoLabel = new JLabel(Messages.get(strings[22]) + "");
    panel.add(demoLabel, strings[7]);
    final JButton btnLoadDemoModel = new JButton(new StringBuilder(Messages.get(strings[44]))
        .append(strings[17]).toString());
    panel.add(btnLoadDemoModel, strings[42]);
    btnLoadDemoModel.addActionListener((event) -> {
      java.awt.Window windowAncestor = SwingUtilities.getWindowAncestor(this);
      PatchModeDialog.showModeDialog(windowAncestor, PatchMode.DEMO_PATCH, true);
    });
    final JButton hqButton = new JButton(new StringBuilder(Messages.get(strings[25])).append(
        strings[45]).toString());
    panel.add(hqButton, strings[38]);
    hqButton.addActionListener((event) -> {
      java.awt.Window windowAncestor = SwingUtilities.getWindowAncestor(this);
      PatchModeDialog.showModeDialog(windowAncestor, PatchMode.DEMO_HQ_FLATTEN, true);
    });
    final boolean allowEdit = Feature.DEMOL_EDIT.isEnabled();
    btnLoadDemoModel.setEnabled(allowEdit);
    hqButton.setEnabled(allowEdit);
    final JLabel virtualLabel = new JLabel(Messages.get(strings[12]) + "");
    panel.add(virtualLabel, strings[34]);
    final JButton loadModelButton = new JButton(Messages.get(strings[30]) + strings[45]);
    loadModelButton.setEnabled(allowEdit);
    panel.add(loadModelButton, strings[28]);
    loadModelButton.addActionListener((event) -> {
      java.awt.Window windowAncestor = SwingUtilities.getWindowAncestor(this);
      PatchModeDialog.showModeDialog(windowAncestor, PatchMode.VIRTUAL, false);
    });
    final JLabel augmentLabel = new JLabel(Messages.get(strings[1]) + "");
    panel.add(augmentLabel, strings[36]);
    JButton btnNewButton = new JButton(Messages.get(strings[6]) + strings[45]);
    panel.add(btnNewButton, strings[21]);
    btnNewButton.addActionListener((event) -> {
      java.awt.Window windowAncestor = SwingUtilities.getWindowAncestor(this);
      PatchModeDialog.showModeDialog(windowAncestor, PatchMode.AUGMENT, false);
    });
    augmentLabel.setEnabled(false);
    btnNewButton.setEnabled(false);
    if (devices.isEmpty()) {
      ChangeBinder.setPanelEnabled(panel, false);
    }
  }

  private void buildCollisionPanel() {
    if (!Feature.COLLISION.isEnabled()) {
      return;
    }
    JPanel panel = new JPanel();
    panel.setBorder(new TitledBorder(null, Messages.get(strings[16]),
        TitledBorder.LEADING, TitledBorder.TOP, null, null));
    add(panel, strings[39]);
    panel.setLayout(new MigLayout("", strings[35], strings[46]));
    final JCheckBox collisionCheckBox = new JCheckBox(Messages.get(strings[31]));
    collisionCheckBox.setSelected(true);
    collisionCheckBox.setEnabled(false);
    panel.add(collisionCheckBox, strings[24]);
    final JButton pauseButton = new JButton(Messages.get(strings[26]) + strings[40]);
    panel.add(pauseButton, strings[18]);
    final IntegerSpinner distanceSpinner = new IntegerSpinner(Messages.get(strings[5]) + strings[23],
        0, 150, 30);
    panel.add(distanceSpinner, strings[19]);
    final IntegerSpinner depthSpinner = new IntegerSpinner(Messages.get(strings[15]) + strings[9], 0,
        150, 30);
    panel.add(depthSpinner, strings[29]);
    final JButton resetButton = new JButton(Messages.get(strings[13]));
    panel.add(resetButton, strings[20]);
    final JButton applyButton = new JButton(Messages.get(strings[41]));
    panel.add(applyButton, strings[20]);
    applyButton.setEnabled(false);
    if (devices.isEmpty()) {
      ChangeBinder.setPanelEnabled(panel, false);
    }
    if (controller == null) {
      return;
    }
    applyButton.addActionListener((event) -> {
      int rawValue = distanceSpinner.getValue();
      float distance = new Measurement<>(LengthUnit.CENTIMETER, rawValue)
          .convertTo(LengthUnit.METRE).floatValue();
      controller.setDistance(distance, false);
      rawValue = depthSpinner.getValue();
      distance = new Measurement<>(LengthUnit.MILLIMETER, rawValue)
          .convertTo(LengthUnit.METRE).floatValue();
      controller.setDepth(distance, null, true);
      applyButton.setEnabled(false);
    });
    resetButton.addActionListener((event) -> {
      controller.reset();
    });
    pauseButton.addActionListener((event) -> {
      controller.setRunning(true);
    });
    distanceSpinner.addChangeListener((event) -> {
      applyButton.setEnabled(true);
    });
    depthSpinner.addChangeListener((event) -> {
      applyButton.setEnabled(true);
    });
  }

  // Decodes the packed UI strings: chunks are XOR-masked, the first block with key 123,
  // the second block with key 52.
  static {
    String[] array = new String[48];
    int n = 0;
    String s = "\u0015h#H>1\u0001F!(VqwY\u0013\u0012h9M}eq\u0017c*H0aT\u0011`*Jj\u00069}*J]L\u000e-P\u0014CloV+V(Vqw|\u0011\u0012h9M}eq\u0017c*H0tN\u0019a<\u0014\u0012h9M}eq\u0017c*H0dH\u0005y.J}e\u0018\u0012h9M}eq\u0017c*H0aT\u0011`*JjMN\u0012h#\u0008\u0015h#H>0\u0001F\u0006-j=Ki]\u0005V%\"I7\r-P\u0014CloVZk&Hr]\u0006-P\u0014yE]\u0013\u0012h9M}eq\u0017c*H0vH\u0004y:Er\u0011\u0012h9M}eq\u0017c*H0rD\u0005h;\u000e\u0015h#H>0\u0001G!(VqwY\u0011\u0012h9M}eq\u0017c*H0dD\u0006y'\u0015\u0012h9M}eq\u0017c*H0cN\u001aa&WwoO\u0001\u2050\u000c\u0015h#H>0\u0001G-}\u0004/\u0012\u0015h#H>0\u0001D-}\u0004/,F\u0004b8\\\u0015\u0015h#H>1\u0001B!.HwgO\u000e-=MyhU\u000e\u0015h#H>1\u0001D!(VqwY\u0016\u0012h9M}eq\u0017c*H0dD\u001bb#MjiN\u0018\u0005V%,I7\u000c\u0015h#H>0\u0001F-}\u0004/\u0013\u0012h9M}eq\u0017c*H0p@\u0002n'lo\u0011\u0012h9M}eq\u0017c*H0sU\u0017\u007f;\r9}*J]L\u0001\u0012h9M}e\u000e\u0015h#H>1\u0001G!(VqwY\u0012\u0015h#H>0\u0001E-}\u0004/,F\u0004b8\\\u0018\u0012h9M}eq\u0017c*H0vH\u0004y:ErMN\u0012h#\u001e\u0012h9M}eq\u0017c*H0cN\u001aa&WwoO2h;A}tH\u0019cD\"e*\u0004zeW\u001fn*\u0004}oT\u001aioJqt\u0001\u0014hoGvoR\u0013cu\u0004po\u00019}*J]L\u0001\u0015b!P{xUVn.J>bDV`.@{ N\u0018-&P0\u0002-P\u0008\u0015h#H>0\u0001G\u0008-P\u0014CloV+\u0008\u0015h#H>0\u0001D\u0012\u0012h9M}eq\u0017c*H0dD\u0000d,A\u000e\u0015h#H>2\u0001F!(VqwY\u000e\u0015h#H>0\u0001D!(VqwY\u0002V\u25bb\u0011\u0012h9M}eq\u0017c*H0aQ\u0006a6\r\u0015h#H>1\u0001F!(Vqw\u000e\u0015h#H>0\u0001F!(VqwY\u0011\u0012h9M}eq\u0017c*H0p@\u0002n'\u0003X#a\n-P\u0014yE]z+V\u0012";
    int length_ = "\u0015h#H>1\u0001F!(VqwY\u0013\u0012h9M}eq\u0017c*H0aT\u0011`*Jj\u00069}*J]L\u000e-P\u0014CloV+V(Vqw|\u0011\u0012h9M}eq\u0017c*H0tN\u0019a<\u0014\u0012h9M}eq\u0017c*H0dH\u0005y.J}e\u0018\u0012h9M}eq\u0017c*H0aT\u0011`*JjMN\u0012h#\u0008\u0015h#H>0\u0001F\u0006-j=Ki]\u0005V%\"I7\r-P\u0014CloVZk&Hr]\u0006-P\u0014yE]\u0013\u0012h9M}eq\u0017c*H0vH\u0004y:Er\u0011\u0012h9M}eq\u0017c*H0rD\u0005h;\u000e\u0015h#H>0\u0001G!(VqwY\u0011\u0012h9M}eq\u0017c*H0dD\u0006y'\u0015\u0012h9M}eq\u0017c*H0cN\u001aa&WwoO\u0001\u2050\u000c\u0015h#H>0\u0001G-}\u0004/\u0012\u0015h#H>0\u0001D-}\u0004/,F\u0004b8\\\u0015\u0015h#H>1\u0001B!.HwgO\u000e-=MyhU\u000e\u0015h#H>1\u0001D!(VqwY\u0016\u0012h9M}eq\u0017c*H0dD\u001bb#MjiN\u0018\u0005V%,I7\u000c\u0015h#H>0\u0001F-}\u0004/\u0013\u0012h9M}eq\u0017c*H0p@\u0002n'lo\u0011\u0012h9M}eq\u0017c*H0sU\u0017\u007f;\r9}*J]L\u0001\u0012h9M}e\u000e\u0015h#H>1\u0001G!(VqwY\u0012\u0015h#H>0\u0001E-}\u0004/,F\u0004b8\\\u0018\u0012h9M}eq\u0017c*H0vH\u0004y:ErMN\u0012h#\u001e\u0012h9M}eq\u0017c*H0cN\u001aa&WwoO2h;A}tH\u0019cD\"e*\u0004zeW\u001fn*\u0004}oT\u001aioJqt\u0001\u0014hoGvoR\u0013cu\u0004po\u00019}*J]L\u0001\u0015b!P{xUVn.J>bDV`.@{ N\u0018-&P0\u0002-P\u0008\u0015h#H>0\u0001G\u0008-P\u0014CloV+\u0008\u0015h#H>0\u0001D\u0012\u0012h9M}eq\u0017c*H0dD\u0000d,A\u000e\u0015h#H>2\u0001F!(VqwY\u000e\u0015h#H>0\u0001D!(VqwY\u0002V\u25bb\u0011\u0012h9M}eq\u0017c*H0aQ\u0006a6\r\u0015h#H>1\u0001F!(Vqw\u000e\u0015h#H>0\u0001F!(VqwY\u0011\u0012h9M}eq\u0017c*H0p@\u0002n'\u0003X#a\n-P\u0014yE]z+V\u0012".length();
    char char_ = '\u000e';
    int int_ = -1;
    int xorKey = 123;
    boolean lastBlock = false;

    while (true) {
      int_++;
      char[] chars = s.substring(int_, int_ + char_).toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0:
            mask = 13;
            break;
          case 1:
            mask = 118;
            break;
          case 2:
            mask = 52;
            break;
          case 3:
            mask = 95;
            break;
          case 4:
            mask = 101;
            break;
          case 5:
            mask = 123;
            break;
          default:
            mask = 90;
            break;
        }
        chars[index] = (char) (chars[index] ^ (xorKey ^ mask));
        index++;
      } while (index < chars.length);
      array[n++] = new String(chars).intern();
      int_ += char_;
      if (int_ < length_) {
        char_ = s.charAt(int_);
        continue;
      }
      if (lastBlock) {
        break;
      }
      s = "_+l\u0007";
      length_ = "_+l\u0007".length();
      char_ = '\u0004';
      int_ = -1;
      xorKey = 52;
      lastBlock = true;
    }
    strings = array;
  }
}
