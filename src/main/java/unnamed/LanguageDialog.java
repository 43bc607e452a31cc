package unnamed;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

public class LanguageDialog extends JDialog {
   private static final long serialVersionUID = 2689925427179519182L;

   
   ActionListener cancelListener = event -> {
         cancel();
   };
   JFrame ownerFrame;
   AppController parent;
   private AppEnvironment preferences;
   private CategoryComboBox languageComboBox;
   private boolean initialized = false;
   private JDialog self;
   private JButton okButton;
   boolean changed = false;
   private JCheckBox defaultCheckBox;
   private String initialLocale = "";
   public String selectedLocale = "";
   public boolean saved = false;

   public LanguageDialog(AppController parent0, Frame ownerFrame0, String defaultLocale) {
      super(ownerFrame0, Dialog.ModalityType.APPLICATION_MODAL);
      this.setType(Window.Type.UTILITY);
      this.setResizable(false);
      this.self = this;
      setSize(278, 175);
      parent = parent0;
      if (parent != null) {
         ownerFrame = parent.getFrame();
      }

      if (ownerFrame0 != null) {
         ownerFrame = (JFrame)ownerFrame0;
      }

      this.initialLocale = defaultLocale;
      selectedLocale = initialLocale;
      addWindowListener(new WindowCloseListener2(this));
      this.addComponentListener(new ComponentResizeListener(this));
      this.addWindowFocusListener(new WindowFocusHandler2(this));
      KeyStroke escapeStroke = KeyStroke.getKeyStroke(27, 0);
      this.rootPane.registerKeyboardAction(cancelListener, escapeStroke, 2);

      String[] strings = LanguageDialog.strings;
      if (parent != null) {
         preferences = parent.getEnvironment();
      }
      setTitle(Messages.get(strings[14]));
      this.getContentPane().setLayout(new MigLayout("", strings[6], strings[2]));
      languageComboBox = new CategoryComboBox();
      
      languageComboBox.addActionListener(e -> {
         if (initialized) {
            selectedLocale = ((String[])languageComboBox.getSelectedItem())[2];
            Locale locale = new Locale(selectedLocale);
            Messages.setLocale(locale);
            Messages.setLocale(locale);
            refreshTexts();
         }
      });
      
      getContentPane().add(languageComboBox, strings[0]);
      defaultCheckBox = new JCheckBox(Messages.get(strings[9]));
      getContentPane().add(defaultCheckBox, strings[11]);
      defaultCheckBox.setSelected(true);
      okButton = new JButton(Messages.get(strings[13]));
      getContentPane().add(okButton, strings[7]);
      
      okButton.addActionListener(e -> applyAndClose());
      okButton.setIcon(IconLoader.loadIconFromName(strings[8], strings[10], 12));
      okButton.setActionCommand(strings[3]);

      Border border = okButton.getBorder();
      Border margin = new EmptyBorder(2, 20, 2, 20);
      okButton.setBorder(margin);
      okButton.setBorder(new CompoundBorder(border, margin));
      this.getRootPane().setDefaultButton(okButton);
      initialized = true;
   }

   private void refreshTexts() {
      String[] strings = LanguageDialog.strings;
      String text = Messages.get(strings[15]);
      self.setTitle(text);
      text = Messages.get(strings[4]);
      defaultCheckBox.setText(text);
      okButton.setText(Messages.get(strings[1]));
   }

   private void applyAndClose() {
      this.beforeApply();
      if (preferences != null) {
         AppEnvironment.setLanguage(this.selectedLocale);
         preferences.save();
      }

      this.changed = false;
      this.saved = true;
      this.setVisible(false);
      if (parent != null) {
         parent.getMainWindow().refresh();
      }

   }

   final void cancel() {
      int confirm = 0;
      Config[] flags = ConfigRegistry.getConfigs();
      if (this.changed) {
         String[] strings = LanguageDialog.strings;
         String text = Messages.get(strings[12]);
         confirm = JOptionPane.showConfirmDialog(self, text, Messages.get(strings[16]), 2);
      }

      if (confirm == 2) {
         this.setDefaultCloseOperation(0);
         if (flags == null) {
            return;
         }
      }

      if (confirm == 0) {
         this.setDefaultCloseOperation(2);
         changed = false;
         selectedLocale = initialLocale;
         Locale locale = new Locale(initialLocale);
         Messages.setLocale(locale);
         Messages.setLocale(locale);
         saved = false;
         setVisible(false);
         if (parent != null) {
            parent.getMainWindow().refresh();
         }
      }

   }
   private void beforeApply() {
   }


   final void selectInitialLocale() {
      if (initialLocale.equals("")) {
         initialLocale = strings[5];
      }

      languageComboBox.selectByKey(initialLocale);
   }

   private static final String[] strings;

   // decodes the string table
   static {
      String[] decoded = new String[17];
      int count = 0;
      String packed = "SQDD\u0011Jq\u0000\u0018OZ^\r\u000b\\UFOD\u001b6U\u001aGC\nkisuA\u000f\"Xou\u0002\u007f\u007f\u0010\\UFOD\u001b6U\u001aLMW\u001b$\\@\u0002UZ\u0006kSZGF'";
      int packedLength = packed.length();
      int segmentLength = 13;
      int offset = -1;
      int key = 14;
      boolean lastPart = false;
      while (true) {
         offset++;
         char[] chars = packed.substring(offset, offset + segmentLength).toCharArray();
         int pos = 0;
         do {
            int mask;
            switch (pos % 7) {
            case 0:
               mask = 62;
               break;
            case 1:
               mask = 58;
               break;
            case 2:
               mask = 38;
               break;
            case 3:
               mask = 38;
               break;
            case 4:
               mask = 63;
               break;
            case 5:
               mask = 116;
               break;
            default:
               mask = 95;
               break;
            }
            chars[pos] = (char) (chars[pos] ^ (key ^ mask));
            pos++;
         } while (pos < chars.length);
         decoded[count++] = new String(chars).intern();
         offset += segmentLength;
         if (offset < packedLength) {
            segmentLength = packed.charAt(offset);
            continue;
         }
         if (lastPart) {
            break;
         }
         packed = "`bww\"yB1+zwk.\u000c{'ire!\u0016/`zk{iS3+lvk'B:7\u0005jdtuq\u0010ofu|w(\u0005f)\u007f~d(\u0017os\u0002ll\u0008`bww\"yB2\u0010ofu|w(\u0005f)\u007frq*\u0003qc\u000bofu|w(\u0005f)tp\u000eofu|w(\u0005f)orv%\u0007\u000eofu|w(\u0005f)orv%\u0007\u000eofu|w(\u0005f)orv%\u0007";
         packedLength = packed.length();
         segmentLength = 37;
         offset = -1;
         key = 61;
         lastPart = true;
      }
      strings = decoded;
   }
}
