package unnamed;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.EtchedBorder;

import net.miginfocom.swing.MigLayout;

public class ConfigDialog extends JDialog {
   private static final long serialVersionUID = 1L;
   private static final String defaultKey;
   private JPanel inputPanel;
   private BannerPanel contentPanel;
   private JPanel modePanel;
   private JComboBox<InputMode> modeBox;
   private JPanel enterKeyPanel;
   JTextField keyField;
   private JPanel queryServerPanel;
   private JTextField serverField;
   private JTextField portField;
   JButton okButton;
   private JPanel buttonPanel;
   private InputMode selectedMode;
   private int result;
   private String enteredKey;
   ActionListener cancelAction = this::onCancelAction;
   private static final String[] strings;

   public int getResult() {
      return result;
   }

   public String getEnteredKey() {
      return enteredKey;
   }

   public ConfigDialog(Window window) {
      super(window, Dialog.ModalityType.APPLICATION_MODAL);
      selectedMode = null;
      result = 2;
      enteredKey = "";
      this.configureWindow(window);
      this.initInputPanel();
      this.refreshVisibility();
   }

   private void configureWindow(Window window) {
      this.setResizable(false);
      KeyStroke keyStroke = KeyStroke.getKeyStroke(27, 0);
      this.rootPane.registerKeyboardAction(this.cancelAction, keyStroke, 2);
      BufferedImage image = IconLoader.loadImage(strings[8]);
      if (image != null) {
         this.setIconImage(image);
      }

      this.addWindowListener(new DialogWindowListener(this));
      this.setTitle(Messages.get(strings[54], new Object[0]));
      this.setSize(509, 339);
      this.getContentPane().setLayout(new MigLayout("", strings[40], strings[24]));
      this.contentPanel = new BannerPanel();
      this.getContentPane().add(this.contentPanel, strings[6]);
      this.setLocationRelativeTo(window);
      this.pack();
   }

   private void initInputPanel() {
      this.inputPanel = new JPanel();
      this.inputPanel.setBorder(new EtchedBorder(1, null, null));
      this.getContentPane().add(this.inputPanel, strings[18]);
      this.inputPanel.setLayout(new MigLayout("", strings[45], strings[5]));
      this.initModePanel();
      this.initButtonPanel();
      this.getContentPane().add(this.buttonPanel, strings[23]);
      this.getRootPane().setDefaultButton(this.okButton);
   }

   private void initModePanel() {
      this.modePanel = new JPanel();
      this.inputPanel.add(this.modePanel, strings[41]);
      this.modePanel.setLayout(new MigLayout(strings[26], strings[39], strings[25]));
      JLabel label = new JLabel(Messages.get(strings[11], new Object[0]));
      this.modePanel.add(label, strings[10]);
      this.modeBox = new JComboBox<>();
      this.modeBox.addActionListener((event) -> {
         this.selectedMode = (InputMode)this.modeBox.getSelectedItem();
         this.refreshVisibility();
      });
      this.modeBox.setModel(new DefaultComboBoxModel<>(InputMode.values()));
      this.modePanel.add(this.modeBox, strings[29]);
      this.initKeyPanel();
      this.inputPanel.add(this.enterKeyPanel, strings[51]);
      this.initServerPanel();
      this.inputPanel.add(this.queryServerPanel, strings[58]);
   }

   private void initKeyPanel() {
      this.enterKeyPanel = new JPanel();
      this.enterKeyPanel.setLayout(new MigLayout("", strings[57], strings[15]));
      JLabel label = new JLabel(Messages.get(strings[55], new Object[0]));
      this.enterKeyPanel.add(label, strings[17]);
      this.keyField = new JTextField();
      this.keyField.addFocusListener(new KeyFieldFocusListener(this));
      this.keyField.getDocument().addDocumentListener(new KeyFieldDocumentListener(this));
      this.keyField.setHorizontalAlignment(0);
      this.keyField.setText(strings[12]);
      this.keyField.setFont(new Font(strings[7], 0, 11));
      this.enterKeyPanel.add(this.keyField, strings[31]);
      this.keyField.setColumns(10);
   }

   private void initServerPanel() {
      this.queryServerPanel = new JPanel();
      this.queryServerPanel.setLayout(new MigLayout("", strings[47], strings[20]));
      JLabel label = new JLabel(Messages.get(strings[56], new Object[0]));
      this.queryServerPanel.add(label, strings[35]);
      this.serverField = new JTextField();
      this.queryServerPanel.add(this.serverField, strings[38]);
      this.serverField.setColumns(10);
      JLabel fieldLabel = new JLabel(strings[22]);
      this.queryServerPanel.add(fieldLabel, strings[52]);
      this.portField = new JTextField();
      this.portField.setHorizontalAlignment(0);
      this.portField.setText(strings[34]);
      this.portField.setColumns(10);
      this.queryServerPanel.add(this.portField, strings[28]);
      fieldLabel = new JLabel(Messages.get(strings[19], new Object[0]));
      this.queryServerPanel.add(fieldLabel, strings[43]);
      fieldLabel = new JLabel(Messages.get(strings[3], new Object[0]));
      this.queryServerPanel.add(fieldLabel, strings[13]);
      JComboBox comboBox = new JComboBox<>();
      this.queryServerPanel.add(comboBox, strings[14]);
      fieldLabel = new JLabel(Messages.get(strings[36], new Object[0]));
      this.queryServerPanel.add(fieldLabel, strings[4]);
      comboBox = new JComboBox<>();
      this.queryServerPanel.add(comboBox, strings[27]);
   }

   private void initButtonPanel() {
      this.buttonPanel = new JPanel();
      this.buttonPanel.setBorder(null);
      this.buttonPanel.setLayout(new MigLayout(strings[53], strings[37], strings[49]));
      JPanel buttonRow = new JPanel();
      this.buttonPanel.add(buttonRow, strings[46]);
      buttonRow.setLayout(new MigLayout(strings[26], strings[21], strings[9]));
      String iconDir = strings[16];
      JButton cancelButton = new JButton(Messages.get(strings[42], new Object[0]));
      cancelButton.setActionCommand(strings[50]);
      cancelButton.setIcon(IconLoader.loadIcon(iconDir, strings[32], 16));
      cancelButton.addActionListener((event) -> {
         this.cancel();
      });
      buttonRow.add(cancelButton, strings[0]);
      this.okButton = new JButton(Messages.get(strings[1], new Object[0]));
      this.okButton.setFont(new Font(strings[30], 1, 11));
      this.okButton.setActionCommand(strings[44]);
      this.okButton.setIcon(IconLoader.loadIcon(iconDir, strings[33], 16));
      this.okButton.addActionListener((event) -> {
         this.confirm();
      });
      buttonRow.add(this.okButton, strings[48]);
   }

   private void refreshVisibility() {
      Environment4.getConfigs();

      this.enterKeyPanel.setVisible(false);
      this.queryServerPanel.setVisible(false);
      this.modePanel.setVisible(true);
      if (this.selectedMode == null) {
         this.selectedMode = (InputMode)this.modeBox.getSelectedItem();
      }

      this.okButton.setEnabled(false);
      this.enterKeyPanel.setVisible(this.selectedMode == InputMode.ENTER_KEY);
      this.queryServerPanel.setVisible(this.selectedMode == InputMode.QUERY_SERVER);
      if (this.selectedMode == InputMode.QUERY_SERVER) {
         Component[] components = this.queryServerPanel.getComponents();

         for (int index = 0; index < components.length; ++index) {
            Component component = components[index];
            component.setEnabled(false);
         }
      }

      this.pack();
   }

   private void confirm() {
      result = 0;
      this.setVisible(false);
      if (this.selectedMode == InputMode.ENTER_KEY) {
         enteredKey = this.keyField.getText();
      }

   }

   final void cancel() {
      result = 2;
      this.setVisible(false);
   }

   private void onCancelAction(ActionEvent event) {
      this.cancel();
   }

   // XORs each char with the key and a 7-entry rotating table; runs at least once.
   private static String decode(String chunk, int key) {
      char[] chars = chunk.toCharArray();
      int index = 0;
      do {
         int mask;
         switch (index % 7) {
         case 0:
            mask = 104;
            break;
         case 1:
            mask = 66;
            break;
         case 2:
            mask = 51;
            break;
         case 3:
            mask = 126;
            break;
         case 4:
            mask = 100;
            break;
         case 5:
            mask = 54;
            break;
         default:
            mask = 89;
            break;
         }

         chars[index] = (char)(chars[index] ^ (key ^ mask));
         ++index;
      } while (index < chars.length);

      return new String(chars).intern();
   }

   static {
      // Two packed tables of length-prefixed chunks, each decoded with its own key.
      String[] decoded = new String[59];
      int count = 0;
      String packed = "\u0000,T\u0019O\rrSe_\u0007\u0000J\u0009\u0007 Y\u0019\u0000Z|\u000c\"\u001d;\u0011`-7\u0010\n;\u0011`-Be\n;\u0011`X7e\n;\u0011\u0015-7e\n;\u0016\u000f [\u0010\u0001^7M:]\u0007\u0019X M9J\u001a\u000bH1\u0017\u0018\u0000,T\u0019O\rrPeY\u0019\u0006Z<\u001biL\u0007\u000eT>\n'_\u00068\u0014c(4`\u000e\u0000,T\u0019O\rrSe_\u0007\u0000J*";
      int packedLength = packed.length();
      char chunkLength = '\r';
      int pos = -1;

      while (true) {
         ++pos;
         String chunk = packed.substring(pos, pos + chunkLength);
         decoded[count++] = decode(chunk, 11);
         if ((pos += chunkLength) >= packedLength) {
            break;
         }
         chunkLength = packed.charAt(pos);
      }

      packed = "w\u007f\u000fCE\u0014jYu\u0005\u000fS}\u0000KS\u0017$Ss\u000eB\u0018\u0014e]\u0002aM\u0018Yu\r@\u0016T+\n<\u0000@_\u0003eB0\u0015^W\rgS~\u0006\u0012Vy\u0002IX\u0007n\u0014y\u000f\\C\u0010%W\u007f\u0005I\u001dbH9tnISbH9t\u001b<SbH9\u0001n<SbHLtn<Sb\u0018Yu\r@\u0016T+\u0008<\u0000@_\u0003eB0\u0015^W\rgS~\u0006\u0012Yu\r@\u0016U+\u00080R\u000c\u0007HlH\u007f\u0016T\u0002aM\u0006^y\u0000@Y\u0003\u0018Yu\r@\u0016T+\n<\u0000@_\u0003eB0\u0015^W\rgS~\u0006\rYu\r@\u0016T+\u000b<\u0006^Y\u0013\u0013Vy\u0002IX\u0007n\u0014c\u0004^@\u0001y\u0014x\u0008BB\u0008aM:qm9Pg\u0004aM:q\u0001\u0000\u000eYu\r@\u0016T+\u0008<\u0006^Y\u0013s\naM:KD\u000b|gK<\u0002aM\u0008S~\u0012IB\u0017+\n\u0012Yu\r@\u0016U+\u00090R\u000c\u0007HlH\u007f\u0016T\u0008Yu\r@\u0016W+\n\u000eYu\r@\u0016U+\n<\u0006^Y\u0013s\u0006~y\u0000@Y\u0003\u000eYu\r@\u0016U+\n<\u0006^Y\u0013s\u0006Yq\u000fOS\u0008\u0002U{\u0004\u0002 Y\u001c\u0018Yu\r@\u0016T+\n<\u0000@_\u0003eB0\u0015^W\rgS~\u0006\u0016Vy\u0002IX\u0007n\u0014c\u0004^@\u0001y\u0014u\u0005EB\rdT\u0008aw\u0013CA9Pg\u000eYu\r@\u0016U+\n<\u0006^Y\u0013s\u0008aM:KD\u000b|g\u0006aw\u0013CA9\u000eYu\r@\u0016T+\n<\u0006^Y\u0013s\r^y\u0000@Y\u0003%Yq\u000fOS\u0008\u000cYu\r@\u0016T+\u000b0U\u000c\u0007\u0002u[\u0006aw\u0013CA9\u0008Yu\r@\u0016U+\n\u000caM:KD\u000b|gK<wk\u0008Yu\r@\u0016U+\n\u0002aM\u0006yq\u000fOS\u0008\u0019Yu\r@\u0016T+\u000b<\u0006^Y\u0013s\u0016x\u0008HS\u0009d^uA\u001f\u0008Yu\r@\u0016V+\n\u0008S~\u0012IB\u0017+\u000f\u0011Vy\u0002IX\u0007n\u0014{\u0004U\u0018\u0010bN|\u0004\u0011Vy\u0002IX\u0007n\u0014{\u0004U\u0018\u0008jXu\r\u0014Vy\u0002IX\u0007n\u0014c\u0004^@\u0001y\u0014|\u0000NS\u0008\u0008aM:KD\u000b|g\u0019Yu\r@\u0016T+\u0008<\u0006^Y\u0013s\u0016x\u0008HS\u0009d^uA\u001f";
      packedLength = packed.length();
      chunkLength = '\n';
      pos = -1;

      while (true) {
         ++pos;
         String chunk = packed.substring(pos, pos + chunkLength);
         decoded[count++] = decode(chunk, 82);
         if ((pos += chunkLength) >= packedLength) {
            break;
         }
         chunkLength = packed.charAt(pos);
      }

      strings = decoded;
      defaultKey = strings[2];
   }
}
