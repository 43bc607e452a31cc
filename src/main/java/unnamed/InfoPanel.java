package unnamed;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

import net.miginfocom.swing.MigLayout;

/**
 * Panel showing details of the selected object.
 */
public class InfoPanel extends JPanel implements ModelListener2 {

  private static final String resourceKey;

  /** Decoded string table. */
  private static final String[] strings;

  static {
    String[] table = new String[171];
    int count = 0;
    String blob = "\u0009\u0003\u0017\\la-\u0009\u0002\n\u0002jm7\u0006\u0004\u0016Alf\u0005\u0017\u0004\u0000Xa\n0\u0002\u0017E}k6\u000eM<\u000c\u0007\u001f\u000b[%\"*\u0010\u000c\n\u000c;\u0008\u0017\u0004\u0000XaE8\u0010\u0009%!(eYQ\u0016))\u0008/\u000b\u0002_lvy9\u0003@\u00dcD\u0009\u0009\u0003\u0002C'r8\u0009\u001f\u0007\u0017\u000c\u0016B`l>\u0006\r\u000c\u0016K`l\u0004\u0007\u001f\u000b[\u0003\u0006\u0004\u0010\u0006(\u0008\rKav\n(\u0008\rKavy\u0007\u000c\u0014\n0\u0002\u0017E}k6\u000eM>\n0\u0002\u0017E}k6\u000eM=\u0008\r\u0004\u0016^fp\u0016\u0006\u0013\u0009\u0003\u0002C'a6\u000c\u0018\u0009B'l6\r\u0004\nMe\u0009\u0012\u0008\u0012Ihn\u001e\u0001\u001d\u0006\u0013\u0002\u0011^jg\n0\u000c\nIeQ1\u0001\u001d\u0001\u0014\u0009\u0003\u0002C'k-\u0005\u0000J_xw8\u0012\u0008\nIzq\u0014\u0009\u0003\u0002C'a6\u000c\u0018\u0009B'p<\u0011\u0018\r^lf\u0008/\u000b\u0002_lvy9\u0012\u0009\u0003\u0002C'k-\u0005\u0000JJec-\u000e\u0008\u0017_\u0011\u0009\u0003\u0002C'k-\u0005\u0000J_yc:\u0009\u0003\u0003\u0005\u0017\u0004\u0000Xa\u000f\u0009\u0003\u0002C't0\u0013\u0004\u0006Eek-\u0019\u0006\u0008\u0008\rKav\u0004\u0007\u001f\u000b[\u000c\u0009\u0003\u0002C'a1\u0005\u000e\u000fIm\u000b6\u0008\u0016X`a8\u000c\u0004\u0010U\u0009\u0009\u0003\u0002C'q0\u0004\u0008\u000f\u0009\u0003\u0002C't0\u0013\u0004\u0006Eek-\u0019\u0009\u0004\u0004\u0005Kfl8\u000c_\u0013\u0012\u0008\u0012Ihn\u0015\u0005\u000b\u0010hlt0\u0001\u0019\rCg\u000b6\u0008\u0016X`a8\u000c\u0004\u0010U\u0006\u0013\u0002\u0011^jg\u0010\u0009\u0003\u0002C'a6\u000c\u0018\u0009B'k-\u0005\u0000\u0004\u0009\u0003\u0002C\u0005\u0013\u0001\u000b\\l\u000f\u0008\u0008\rKav\u001d\u0005\u001b\rM}k6\u000e\u0010\u0009\u0003\u0002C'a6\u000c\u0018\u0009B'k-\u0005\u0000\u000b1\u0018\u0005HZw+\u0006\u000c\u0007I\u000e\u0004\u0008\u0014XaF<\u0016\u0004\u0005X`m7\u0008\u0009\u0003\u0002C'd0\u0014\u000c\u0007\u001f\u000b[%\"*\u0010\u000c\n\u000c;\u0010\u0009\u0003\u0002C'w7\u000b\u0003\u000b[gV \u0010\u0008\u0008/\u000b\u0002_lvy8\u0005\u0007\u001f\u000b[q\u0013\u0009\u0003\u0002C'k-\u0005\u0000JMek>\u000e\u0000\u0001B}\u00057\u0004\u0000Xa\u0003\u0006\u0004\u0010\u000f#\u0001\r\\yk7\u0007M\u0017\\ag+\u0005\u0004\u0007\u001f\u000b[\u00044\u0014\u0014I\u0003@\u00dcD\u0002\u000f\u0006\u0004\u0007\u001f\u000b[\u0007\u0003\u0002\u0009All-\u0009\u0004\u0004\u0005Kfl8\u000c\\\n\u0009\u0003\u0002C'd+\u0001\u0000\u0001\u0005$\u0008\u0014Xa\u0003\u0006\u0004\u0010\u0005,\u0008\u0012Ie\u000b\u0009\u0003\u0002C'q6\u0015\u001f\u0007I\u0014\u0009\u0003\u0002C'a6\u000c\u0018\u0009B'p<\u0011\u0018\r^lf\u000b1\u0018\u0005HZw+\u0006\u000c\u0007I\n0\u000c\nIeQ1\u0001\u001d\u0001\u0011\u0009\u0003\u0002C'a6\u000c\u0018\u0009B'q-\u0001\u0019\u0001\u0007\u0013\u001d\u0005O`l>\u0015\u0004\u0004\u0005Kfl8\u000c)\rJoF<\u0016\u0004\u0005X`m7\u000e\u0009\u0003\u0002C'v6\u000c\u0008\u0016Mga<\n0\u0002\u0017E}k6\u000eM<\u000c\u0004\u0004\u0005Kfl8\u000c)\rJo\u0007\u000f\u000b\u0002_lv\u0000\u000b\u0009\u0003\u0007@`l8\u0014\u0004\u000bB\u0006\r\u000c\u0016K`l\u000c\u0004\u0004\u0005Kfl8\u000c)\rJo\u0007\u0003\u0002\u0009All-\u0008\u0009\u0003\u0002C'd0\u0014\u0012\u0007\u001f\u000b[%\"*\u0010\u000c\n\u000c=.y\u0017\u001f\u0005\\\u0004.\u000c\u0009I\n0\u0002\u0017E}k6\u000eM=\u0005\u0004\u0008\u0014Xa\u001e#\u000c\nBfvy\u000c\u0002\u0005H)v1\u0005M\u0017Xhv,\u0013M\rOfl*ZM";
    int blobLength = blob.length();
    int chunkLength = 20;
    int offset = -1;
    int seed = 29;
    boolean lastBlob = false;
    while (true) {
      offset++;
      char[] chars = blob.substring(offset, offset + chunkLength).toCharArray();
      // each character is masked with the blob seed and a key repeating every 7 positions
      for (int pos = 0; pos < chars.length; pos++) {
        int mask;
        switch (pos % 7) {
          case 0:
            mask = 125;
            break;
          case 1:
            mask = 112;
            break;
          case 2:
            mask = 121;
            break;
          case 3:
            mask = 49;
            break;
          case 4:
            mask = 20;
            break;
          case 5:
            mask = 31;
            break;
          default:
            mask = 68;
            break;
        }
        chars[pos] = (char) (chars[pos] ^ (seed ^ mask));
      }
      table[count++] = new String(chars).intern();
      offset += chunkLength;
      if (offset < blobLength) {
        chunkLength = blob.charAt(offset);
        continue;
      }
      if (lastBlob) {
        break;
      }
      lastBlob = true;
      blob = "kx|$\u001d:@jxy$\u001c\u0011K\u0003zxl\nu\u007f~?[\u0018W}|}\n01\u007f1\u0005\u0012@ze8\u0004u\u007f~?\n01\u007f1\u0005\nJl1.\u0003<>8\u000bntn5\u0014\u0012wuvp$\u0008z}y$\u001b\u001bVo\u000cu\u007f~?[\u001dJq|}>\u0001\u0008Sw~#\u0010\n\u0005E\u0007oay3\u001c\u0010B\u000cu\u007f~?[\u001dMyrs5\u0011\u0008qxj\"\u001a\u000cjz\u0013u\u007f~?[\u0017Qy|6$\u001d\u0017Fw\u007f}#\u0006\u000bu\u007f{<\u001c\u0010Dhxw>\u0009ntn5\u0014\u0012b}a\u0013u\u007f~?[\u001dJpdu>[\u0010Jqxv1\u0019\u000fu\u007fk5\u0001\r\u0005,=86\u001c\u0012Id\u0003]C[\u0008Sw~#\u0010\n\u0005D\u0008z}y$\u001b\u001bVo\u0004^p{;\u0005Zcw>\u0001\u0005xth$\u001d\u0005O}w \u0010\u0009xxy7\u001a\u0010Dp#\u0009}}q7\u001b\u0013@re\no`m1\u0007\u001bKybk\u0014u\u007f~?[\u001dJpdu>[\u0013@}bm\"\u0010\u001a\u0009hyq3\u001e\u0010@ob\nu\u007f~?[\u0012Detj\n{cw'Y^Rnph\u0004Rpu5\n{cw'Y^Rnph\no`m1\u0007\u001bKybk\u0002GL\u0007sa}>\u001c\u0010B\u000eu\u007f~?[\nJptj1\u001b\u001d@\u0008kx|$\u001d9Dl\u0014u\u007f~?[\u001dJpdu>[\u0013@}bm\"\u0010\u001a\u0006\u007fpv3\u0010\u0012\u0005ycj?\u0007\u0012xxy7\u001a\u0010Dp \\5\u0003\u0017Dhxw>\u0008u\u007f~?[\u0018Lh\u000bu\u007f~?[\rQ}em#\u0006ttq7\u001d\n\u0012}}q7\u001b\u0013@re\\5\u0003\u0017Dhxw>\u0010u\u007f~?[\u0017Qy|6=\u0014\u000cBu\u007f\u0015u\u007f~?[\u0017Qy|69\u001b\u001dIu\u007fy$\u001c\u0011K\u0011u\u007f~?[\u001dJpdu>[\rQ}e}\u0004Hhh5\u0016u\u007fk5\u0001\r\u0005(=87\u0014\u000e\u0005,=86\u001c\u0012Id\nntn5\u0014\u0012iywl\u000bntn5\u0014\u0012wuvp$\n01\u007f1\u0005\nJl1.\ru\u007f~?[\u0013Lncw\":\u0018\u0005o}w \u0010\u0006Oap5\u0007\u001b\u0009ttq7\u001d\nb}a\nu\u007f~?[\u0012Detj\u0009hyq3\u001e\u0010@ob\u0009}}q7\u001b\u0013@re\ru\u007f~?[\u0013Lncw\":\u0018\n01\u007f1\u0005\u0012@ze87Gvj?\u0002RCu}t\r.\u0019Wsf46\u001c\u0012IAJ\u007f\"\u001a\u0009\u0009zxt<(%Bn~o|\u0013\u0017IpLC7\u0007\u0011R0wq<\u0019#\nL~k9\u0001\u0017Jr1B\u0012xxy7\u001a\u0010Dp#\\5\u0003\u0017Dhxw>\u0014ntn5\u0014\u0012wuvp$1\u001bSupl9\u001a\u0010\u0009Kx|$\u001d^B}a\u0009ttq7\u001d\nb}a\u0005urw>\u0006\u0012{cw'Y^VlpvpAR\u0005kcy \u0009xxy7\u001a\u0010Dp \u0007sw~#\u0010\n}\u0005Ptn5\u0019\u0008Sw~#\u0010\n\u0005D\u0007sw~#\u0010\n}\nntn5\u0014\u0012iywl\u0004ttt \nNtn5\u0014\u0012\u0005{ph\u0005xth$\u001d\u0007sw~#\u0010\n|\u0005xth$\u001d";
      blobLength = blob.length();
      chunkLength = 14;
      offset = -1;
      seed = 97;
    }
    strings = table;
    resourceKey = strings[91];
  }

  /** Status icons loaded from resources. */
  private ImageIcon grayIcon, greenIcon, yellowIcon, redIcon, lightIcon, neutralIcon;

  /** Icon that is never set, used as "no icon". */
  private ImageIcon blankIcon;

  /** panel showing details of the selected object. **/
  private JPanel contentPanel;

  /** The selected shape */
  private AbstractShape selection;

  /** Editor kit using HTML text. **/
  private HTMLEditorKit htmlKit;

  /** The model containing the selected object **/
  private Viewer3D model;

  /** icon for the state of the selection in the current mode **/
  private ImageIcon zoneIcon;

  /** icon for the visibility state of the selection **/
  private ImageIcon visibilityIcon;

  /** icon for the status of the selection **/
  private ImageIcon statusIcon;

  /** icon for the lock state of the selection in the current mode */
  private ImageIcon lockIcon;

  /** icon for the flag state of the selection **/
  private ImageIcon flagIcon;

  /** mode dependent text shown in the link rows **/
  private String title;

  /**
   * Constructor.
   *
   * @param title not used.
   * @param frame not used.
   * @param viewer3D viewer.
   */
  public InfoPanel(String title, MainWindow frame, Viewer3D viewer3D) {
    this.blankIcon = null;
    this.contentPanel = new JPanel();
    this.selection = null;
    this.htmlKit = new HTMLEditorKit();
    this.model = null;
    this.zoneIcon = redIcon;
    this.visibilityIcon = redIcon;
    this.statusIcon = grayIcon;
    this.lockIcon = grayIcon;
    this.flagIcon = grayIcon;
    this.model = viewer3D;

    MainWindow4.getInstance().register(this);
    if (model != null) {
      model.addModelListener(this);
    }

    String pIres;
    try {
      pIres = strings[158];

      lightIcon = IconLoader.loadIconFromName(pIres, strings[40], 16);
      grayIcon = IconLoader.loadIconFromName(pIres, strings[128], 16);
      greenIcon = IconLoader.loadIconFromName(pIres, strings[58], 16);
      yellowIcon = IconLoader.loadIconFromName(pIres, strings[9], 16);
      redIcon = IconLoader.loadIconFromName(pIres, strings[129], 16);
      neutralIcon = IconLoader.loadIconFromName(pIres, strings[166], 16);

    } catch (Exception e) {
      Log.Logger2.error(strings[86] + e.getMessage());
    }

    setLayout(new MigLayout(strings[105]));
    add(contentPanel, strings[50]);
    selection = null;
    addComponentListener(new ResizeListener(this));

    try {
      rebuild();
    } catch (Exception e) {
      Log.Logger2.error(Log.stackTrace(e));
    }
  }

  //-------------------------------------------------------------------------

  /**
   * Refresh the panel from the model **/

  public void refresh(){
    rebuild();
  }

/**
   * Indicate the selected shape
   * @param picedShape a selected shape
   */
  public void setSelection(AbstractShape picedShape) {

    selection = picedShape;
    rebuild();
  }

  /**
   * Adds the core rows.
   */
  private void addCoreRows() {

    try {
      addTextRow(strings[120], selection.getName());
      addTextRow(strings[138], selection.getKind());
      if (selection.getProperty(strings[53]) != null) {
        addTextRow(Messages.get(strings[81]), selection.getProperty(strings[12]).toString());
      }

      if (selection.getProperty(strings[100]) != null) {
        addRow(Messages.get(strings[150]), selection.getProperty(strings[17]).toString(), 2, true);
      }

      addPlainIconRow(Messages.get(strings[118]), zoneIcon);
      addPlainIconRow(Messages.get(strings[34]), visibilityIcon);
      addPlainIconRow(Messages.get(strings[132]), statusIcon);
      addIconRow(Messages.get(strings[89]), lockIcon, 2, true);
    } catch(Exception e) {
      Log.Logger2.error(Log.stackTrace(e));
    }
  }

  /**
   * Adds the summary rows.
   */
  private void addSummaryRows() {
    addTextRow(strings[120], selection.getName());
    addTextRow(strings[138], selection.getKind());
    if (selection.getProperty(strings[12]) != null) {
      addTextRow(Messages.get(strings[131]), selection.getProperty(strings[12]).toString());
    }

    if (selection.getProperty(strings[17]) != null) {
      addRow(Messages.get(strings[143]), selection.getProperty(strings[17]).toString(), 2, true);
    }

    addPlainIconRow(Messages.get(strings[118]), zoneIcon);
    addFlaggedIconRow(Messages.get(strings[89]), lockIcon, true);
  }

  /**
   * Adds the detail rows.
   */
  private void addDetailRows() {
    addTextRow(strings[120], selection.getName());
    addTextRow(strings[138], selection.getKind());
    if (selection.getProperty(strings[12]) != null) {
      addTextRow(Messages.get(strings[131]), selection.getProperty(strings[12]).toString());
    }
    if (selection.getProperty(strings[17]) != null) {
      addRow(Messages.get(strings[143]), selection.getProperty(strings[17]).toString(), 2, true);
    }
    addPlainIconRow(Messages.get(strings[118]), zoneIcon);
    addFlaggedIconRow(Messages.get(strings[89]), lockIcon, true);
    addFlaggedIconRow(Messages.get(strings[99]), flagIcon, true);

  }

  /**
   * Adds the extended rows.
   */
  private void addExtendedRows() {
    addTextRow(strings[120], selection.getName());
    addTextRow(strings[138], selection.getKind());
    if (selection.getProperty(strings[12]) != null) {
      addTextRow(Messages.get(strings[131]), selection.getProperty(strings[12]).toString());
    }

    if (selection.getProperty(strings[17]) != null) {
      addRow(Messages.get(strings[143]), selection.getProperty(strings[17]).toString(), 2, true);
    }
    addPlainIconRow(Messages.get(strings[118]), zoneIcon);
    addFlaggedIconRow(Messages.get(strings[89]), lockIcon, true);
    addFlaggedIconRow(Messages.get(strings[31]), flagIcon, true);
  }

  /**
   * Adds the link rows.
   */

  private void addLinkRows() {

    addTextRow(strings[83], selection.getName());
    addTextRow(strings[56], selection.getKind());

    if (selection.getProperty(strings[64]) != null) {
      addTextRow(Messages.get(strings[46]), (String) selection.getProperty(strings[88]));
    }

    if (selection.getProperty(strings[38]) != null) {
      addTextRow(Messages.get(strings[66]), (String) selection.getProperty(strings[20]));
    }

    if (selection.getProperty(strings[80]) != null) {
      addFlaggedRow(Messages.get(strings[96]), (String) selection.getProperty(strings[60]), true);
    }
    addTextRow(Messages.get(strings[33]), title);
    addPlainIconRow(Messages.get(strings[147]), zoneIcon);
    addIndentedIconRow(Messages.get(strings[28]), visibilityIcon, 2);
    addIconRow(Messages.get(strings[62]), lockIcon, 2, true);
  }

  /**
   * Insert a text row in the table.
   *
   * @param label a name for the row.
   * @param text the content of the row, null shows as empty.
   * @param indentLevel value appended to the cell constraint when positive.
   * @param topBorder true to append an extra cell constraint.
   */

  private void addRow(String label, String text, int indentLevel, boolean topBorder) {
    String border;

    try {
      JLabel rightPanel, leftPanel;

      leftPanel = new JLabel("");
      rightPanel = new JLabel("");
      border = "";

      if (text == null) {
        text = "";
      }

      leftPanel.setText(label);
      leftPanel.setOpaque(true);
      leftPanel.setBackground(new Color(240, 240, 240));
      leftPanel.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 0, Color.gray));

      leftPanel.setHorizontalAlignment(SwingConstants.RIGHT);
      boldLabel(leftPanel);
      contentPanel.add(leftPanel, strings[59]);

      rightPanel.setText(" " + text);
      rightPanel.setBorder(BorderFactory.createMatteBorder(1, 0, 1, 1, Color.gray));
      rightPanel.setOpaque(true);
      rightPanel.setBackground(new Color(240, 240, 240));

      if (topBorder) {
        border += strings[142];
      }

      if (indentLevel > 0) {
        border += strings[151] + indentLevel;
      }

      contentPanel.add(rightPanel, strings[82] + border);

    } catch (Exception e) {
      Log.Logger2.error(Log.stackTrace(e));
    }
  }

  /**
   * Insert a simple row in the table.
   *
   * @param label a name for the row.
   * @param text the content of the row, null shows as empty.
   */
  private void addTextRow(String label, String text) {
    try {
      addRow(label, text, 0, false);

    } catch(Exception e) {
      Log.Logger2.error(Log.stackTrace(e));
    }
  }

  /**
   * Insert a row with flag in the table.
   *
   * @param label a name for the row.
   * @param text the content of the row, null shows as empty.
   * @param topBorder true to append an extra cell constraint.
   */
  private void addFlaggedRow(String label, String text, boolean topBorder) {
    addRow(label, text, 0, topBorder);
  }

  /**
   * Insert a row with icons in the table
   *
   * @param label
   * @param icon
   * @param indentLevel
   * @param topBorder
   */
  private void addIconRow(String label, ImageIcon icon, int indentLevel, boolean topBorder) {
    JLabel rightPanel, leftPanel;
    String border;
    leftPanel = new JLabel();
    rightPanel = new JLabel();
    border = "";
    leftPanel.setText(label);
    leftPanel.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 0, Color.gray));
    leftPanel.setHorizontalAlignment(SwingConstants.RIGHT);
    leftPanel.setOpaque(true);
    Color color = new Color(240, 240, 240);
    boldLabel(leftPanel);
    contentPanel.add(leftPanel, strings[30]);
    rightPanel.setIcon(icon);
    rightPanel.setOpaque(true);

    if (icon == redIcon) {
      color = new Color(255, 220, 220);
    }
    if (icon == greenIcon) {
      color = new Color(230, 255, 230);
    }

    if (icon == yellowIcon) {
      color = new Color(255, 255, 230);
    }

    leftPanel.setBackground(color);
    rightPanel.setBackground(color);
    rightPanel.setBorder(BorderFactory.createMatteBorder(1, 0, 1, 1, Color.gray));

    if (indentLevel > 0) {
      border += strings[90] + indentLevel;
    }

    if (topBorder) {
      border += strings[92];
    }

    contentPanel.add(rightPanel, strings[159] + border);
  }

  /**
   * Insert a row with icons in the table plain
   *
   * @param label
   * @param icon
   */
  private void addPlainIconRow(String label, ImageIcon icon) {
    addIconRow(label, icon, 0, false);
  }

  /**
   * Insert a row with icons in the table flagged
   *
   * @param label
   * @param icon
   */
  private void addFlaggedIconRow(String label, ImageIcon icon, boolean topBorder) {
    addIconRow(label, icon, 0, topBorder);
  }

  /**
   * Insert a row with icons in the table plain with indent
   *
   * @param label
   * @param icon
   * @param indentLevel
   */
  private void addIndentedIconRow(String label, ImageIcon icon, int indentLevel) {
    addIconRow(label, icon, indentLevel, false);
  }

  /**
   * Adds the given rules to the HTML style sheet.
   *
   * @param rule.
   */
  public void applyStyles(String[] rule) {
    StyleSheet styleSheet;

    styleSheet = htmlKit.getStyleSheet();

    for (int i = 0, max = rule.length; i < max; i++) {
      styleSheet.addRule(rule[i]);
    }
  }

  /**
   * Adds the header row and the item rows of the selection.
   *
   * @param rightPanel
   * @param col
   * @return a panel
   */
  private JPanel buildTypePanel(int rightPanel, int col) {

    JLabel leftPanel = new JLabel(), d1 = new JLabel(), g2 = new JLabel(), d2 = new JLabel(), f2 = new JLabel();

    Font a4 = leftPanel.getFont();
    styleHeader(leftPanel, a4, strings[43]);
    styleHeader(d1, a4, strings[23]);
    styleHeader(g2, a4, strings[104]);
    styleHeader(d2, a4, strings[127]);
    styleHeader(f2, a4, strings[70]);
    // put the first line

    contentPanel.add(leftPanel, strings[11]);
    contentPanel.add(d1, strings[11]);
    contentPanel.add(g2, strings[11]);
    contentPanel.add(d2, strings[11]);
    contentPanel.add(f2, strings[121]);

    // put the content
    if (selection == null) {
      return contentPanel;
    }

    String type = selection.getType();

    if (SceneSettings.isAllowedFor(strings[1], selection)) {
      contentPanel = addItemRow(strings[1], rightPanel, col, contentPanel);
    }
    if (SceneSettings.isAllowedFor(strings[29], selection)) {
      contentPanel = addItemRow(strings[29], rightPanel, col, contentPanel);
    }
    if (SceneSettings.isAllowedFor(strings[102], selection)) {
      contentPanel = addItemRow(strings[102], rightPanel, col, contentPanel);
    }
    if (SceneSettings.isAllowedFor(strings[108], selection)) {
      contentPanel = addItemRow(strings[108], rightPanel, col, contentPanel);
    }
    if (SceneSettings.isAllowedFor(strings[122], selection)) {
      contentPanel = addItemRow(strings[122], rightPanel, col, contentPanel);
    }
    if (SceneSettings.isAllowedFor(strings[144], selection)) {
      contentPanel = addItemRow(strings[144], rightPanel, col, contentPanel);
    }
    if (SceneSettings.isAllowedFor(strings[148], selection)) {
      contentPanel = addItemRow(strings[148], rightPanel, col, contentPanel);
    }

    if (SceneSettings.isAllowedFor(strings[74], selection)) {
      contentPanel = addItemRow(strings[74], rightPanel, col, contentPanel);
    }

    if (SceneSettings.isAllowedFor(strings[84], selection)) {
      contentPanel = addItemRow(strings[84], rightPanel, col, contentPanel);
    }
    if (SceneSettings.isAllowedFor(strings[71], selection)) {
      contentPanel = addItemRow(strings[71], rightPanel, col, contentPanel);
    }
    if (SceneSettings.isAllowedFor(strings[162], selection)) {
      contentPanel = addItemRow(strings[162], rightPanel, col, contentPanel);
    }
    if (SceneSettings.isAllowedFor(strings[32], selection)) {
      contentPanel = addItemRow(strings[32], rightPanel, col, contentPanel);
    }
    if (SceneSettings.isAllowedFor(strings[107], selection)) {
      contentPanel = addItemRow(strings[107], rightPanel, col, contentPanel);
    }
    if (SceneSettings.isAllowedFor(strings[97], selection)) {
      contentPanel = addItemRow(strings[97], rightPanel, col, contentPanel);
    }

    if (SceneSettings.isAllowedFor(strings[153], selection)) {
      contentPanel = addItemRow(strings[153], rightPanel, col, contentPanel);
    }

    if (SceneSettings.isAllowedFor(strings[10], selection)) {
      contentPanel = addItemRow(strings[10], rightPanel, col, contentPanel);
    }

    if (SceneSettings.isAllowedFor(strings[149], selection)) {
      contentPanel = addItemRow(strings[149], rightPanel, col, contentPanel);
    }

    if (type.equalsIgnoreCase(strings[44]) || (type.equalsIgnoreCase(strings[69]))) {
      contentPanel = addItemRow(strings[160], rightPanel, col, contentPanel);
      contentPanel = addItemRow(strings[35], rightPanel, col, contentPanel);
    }

    if (SceneSettings.isAllowedFor(strings[170], selection)) {
      contentPanel = addItemRow(strings[170], rightPanel, col, contentPanel);
    }

    if (SceneSettings.isAllowedFor(strings[165], selection)) {
      contentPanel = addItemRow(strings[165], rightPanel, col, contentPanel);
    }

    if (SceneSettings.isAllowedFor(strings[141], selection)) {
      contentPanel = addItemRow(strings[141], rightPanel, col, contentPanel);
    }

    if (SceneSettings.isAllowedFor(strings[75], selection)) {
      contentPanel = addItemRow(strings[75], rightPanel, col, contentPanel);
    }

    return contentPanel;
  }

  /**
   * style a header with center justification
   *
   * @param label
   * @param a4
   * @param styleNmn
   */
  private void styleHeader(JLabel label, Font a4, String styleNmn) {
    label.setText(Messages.get(styleNmn));
    label.setHorizontalAlignment(SwingConstants.CENTER);
    label.setBorder(BorderFactory.createLineBorder(Color.gray));
    label.setOpaque(true);
    label.setBackground(Color.white);
    label.setFont(a4.deriveFont(a4.getStyle() ^ Font.BOLD));
  }

  /**
   * action panel
   */

  private JPanel buildActionPanel(JPanel dummy) {
    JLabel j1 = new JLabel(), j2 = new JLabel(), b1 = new JLabel(), b2 = new JLabel(), b3 = new JLabel();

    // styling

    Font font = j1.getFont();
    styleHeader(j1, font, strings[39]);
    styleHeader(j2, font, strings[67]);
    styleHeader(b1, font, strings[18]);
    styleHeader(b2, font, strings[116]);
    styleHeader(b3, font, strings[137]);

    // put the first line

    contentPanel.add(j1, strings[11]);
    contentPanel.add(j2, strings[47]);
    contentPanel.add(b2, strings[11]);
    contentPanel.add(b3, strings[121]);

    // put the content

    if (selection == null) {
      return dummy;
    }
    selection.getKind();

    if (SceneSettings.isAllowedFor(strings[164], selection)) {
      dummy = addActionRow(dummy, strings[164]);
    }

    if (SceneSettings.isAllowedFor(strings[169], selection)) {
      dummy = addActionRow(dummy, strings[169]);
    }

    if (SceneSettings.isAllowedFor(strings[111], selection)) {
      dummy = addActionRow(dummy, strings[111]);
    }

    if (SceneSettings.isAllowedFor(strings[4], selection)) {
      dummy = addActionRow(dummy, strings[4]);
    }

    if (SceneSettings.isAllowedFor(strings[157], selection)) {
      dummy = addActionRow(dummy, strings[157]);
    }

    if (SceneSettings.isAllowedFor(strings[19], selection)) {
      dummy = addActionRow(dummy, strings[19]);
    }

    return dummy;

  }

  /**
   * @param leftPanel
   * @param label
   * @return
   */
  private JPanel addActionRow(JPanel leftPanel, String label) {

    if (selection == null) {
      return leftPanel;
    }

    String valueA = null;
    String valueB = null;
    String key = null;
    int heading = -1;
    int typeA = 1;
    int state = 0;
    String nameTag = Messages.get(strings[73]);

    if (label.equals(strings[161])) {
      key = strings[49];
      valueA = SceneSettings.formatPanStep();
      valueA = ("".equals(valueA) || valueA == null) ? "" : nameTag + valueA + "";
      valueB = selection.getFormattedValue(NameInfo.buildKey(label, -1, -1, false, false, false, false, true));
      state = selection.getValueState(NameInfo.buildSuffixKey(label, typeA, heading));

    } else if (label.equals(strings[76])) {
      key = strings[6];
      valueA = SceneSettings.formatZoomStep();
      valueA = ("".equals(valueA) || valueA == null) ? "" : nameTag + valueA + "";
      valueB = selection.getFormattedValue(NameInfo.buildKey(label, -1, -1, false, false, false, false, true));
      state = selection.getValueState(NameInfo.buildSuffixKey(label, typeA, heading));

    } else if (label.equals(strings[85])) {
      key = strings[63];
      valueA = SceneSettings.formatRollLimit();
      valueA = ("".equals(valueA) || valueA == null) ? "" : nameTag + valueA + "";
      valueB = selection.getFormattedValue(NameInfo.buildKey(label, -1, -1, false, false, false, false, false));
      state = selection.getValueState(NameInfo.buildSuffixKey(label, typeA, heading));

    } else if (label.equals(strings[126])) {
      key = strings[156];
      valueA = SceneSettings.formatPanStep();
      valueA = ("".equals(valueA) || valueA == null) ? "" : nameTag + valueA + "";
      valueB = selection.getFormattedValue(NameInfo.buildKey(label, -1, -1, false, false, false, false, true));
      state = selection.getValueState(NameInfo.buildSuffixKey(label, typeA, heading));

    } else if (label.equals(strings[146])) {
      key = strings[14];
      valueA = SceneSettings.formatOrbitStep();
      valueA = ("".equals(valueA) || valueA == null) ? "" : nameTag + valueA + "";
      valueB = selection.getFormattedValue(NameInfo.buildKey(label, -1, -1, false, false, false, false, true));
      state = selection.getValueState(NameInfo.buildSuffixKey(label, typeA, heading));

    } else if (label.equals(strings[103])) {
      key = strings[167];
      valueA = SceneSettings.formatPanStep();
      valueA = ("".equals(valueA) || valueA == null) ? "" : nameTag + valueA + "";
      valueB = selection.getFormattedValue(NameInfo.buildKey(label, -1, -1, false, false, false, false, true));
      state = selection.getValueState(NameInfo.buildSuffixKey(label, typeA, heading));

    } else {
      return leftPanel;
    }

    ImageIcon i1 = (state == 1) ? greenIcon : ((state == 0) ? redIcon : blankIcon);

    JLabel label1 = createCell(key, true), label2 = createCell(valueA, false), label3 = createCell(valueB, false);
    JLabel label4 = createCell("", false);

    if (i1 != blankIcon) {
      label4.setIcon(i1);
    }

    leftPanel.add(label1, strings[55]);
    leftPanel.add(label2, strings[3]);
    leftPanel.add(label3, strings[11]);
    leftPanel.add(label4, strings[119]);
    return leftPanel;

  }

  /**
   * add an item row
   *
   * @param itemName
   * @param col
   * @param row
   * @param leftPanel
   * @return
   */
  public JPanel addItemRow(String itemName, int col, int row, JPanel leftPanel) {
    String valueA = null, valueB = null, valueC = null;
    int state = -1;
    String key = null;
    String nameTag = Messages.get(strings[125]);

    if (itemName.equals(strings[27])) {
      key = strings[52];
      valueA = selection.getFormattedValue(NameInfo.buildKey(itemName, col, row, true, false, false, false, true));
      valueA += strings[57] + SceneSettings.formatLabelStep() + "";
      valueB = selection.getFormattedValue(NameInfo.buildKey(itemName, col, row, false, false, false, false, true));
      valueC = selection.getFormattedValue(NameInfo.buildKey(strings[87], col, row, false, false, false, false, true));
      state = selection.getValueState(NameInfo.buildSuffixKey(itemName, col, row));

    } else if (itemName.equals(strings[133])) {
      key = strings[13];
      valueA = selection.getFormattedValue(NameInfo.buildKey(itemName, col, row, true, false, false, false, true));
      valueA += strings[57] + SceneSettings.formatLabelStep() + "";
      valueB = selection.getFormattedValue(NameInfo.buildKey(itemName, col, row, false, false, false, false, true));
      valueC = selection.getFormattedValue(NameInfo.buildKey(strings[42], col, row, false, false, false, false, true));
      state = selection.getValueState(NameInfo.buildSuffixKey(itemName, col, row));

    } else if (itemName.equals(strings[77])) {
      key = Messages.get(strings[136]);
      valueA = SceneSettings.formatPitchLimit();
      valueA = ("".equals(valueA) || valueA == null) ? "" : nameTag + valueA + "";
      valueB = " ";
      valueC = selection.getFormattedValue(NameInfo.buildKey(itemName, col, row, false, false, false, false, false));
      state = selection.getValueState(NameInfo.buildSuffixKey(itemName, col, row));

    } else if (itemName.equals(strings[95])) {
      key = Messages.get(strings[25]);
      valueA = SceneSettings.formatLimit();
      valueA = ("".equals(valueA) || valueA == null) ? "" : nameTag + valueA + "";
      valueB = " ";
      valueC = selection.getFormattedValue(NameInfo.buildKey(itemName, col, row, false, false, false, false, false));
      state = selection.getValueState(NameInfo.buildSuffixKey(itemName, col, row));

    } else if (itemName.equals(strings[65])) {
      key = strings[162];
      valueA = SceneSettings.formatNamedRange(selection.getNamedRange());
      valueA = ("".equals(valueA) || valueA == null) ? "" : nameTag + valueA + "";
      valueB = " ";
      valueC = selection.getFormattedValue(NameInfo.buildKey(itemName, col, row, false, false, false, false, true));
      state = selection.getValueState(NameInfo.buildSuffixKey(itemName, col, row));

    } else if (itemName.equals(strings[2])) {
      key = strings[74];
      valueA = SceneSettings.formatSymmetricRange(selection.getRange());
      valueA = ("".equals(valueA) || valueA == null) ? "" : nameTag + valueA + "";
      valueB = " ";
      valueC = selection.getFormattedValue(NameInfo.buildKey(itemName, col, row, false, false, false, false, true));
      state = selection.getValueState(NameInfo.buildSuffixKey(itemName, col, row));

    } else if (itemName.equals(strings[16])) {
      key = strings[84];
      valueA = SceneSettings.formatSymmetricRange(selection.getRange());
      valueA = ("".equals(valueA) || valueA == null) ? "" : nameTag + valueA + "";
      valueB = " ";
      valueC = selection.getFormattedValue(NameInfo.buildKey(itemName, col, row, false, false, false, false, true));
      state = selection.getValueState(NameInfo.buildSuffixKey(itemName, col, row));

    } else if (itemName.equals(strings[15])) {
      key = strings[153];
      valueA = SceneSettings.formatNamedRange(selection.getNamedRange());
      valueA = ("".equals(valueA) || valueA == null) ? "" : nameTag + valueA + "";
      valueB = " ";
      valueC = selection.getFormattedValue(NameInfo.buildKey(itemName, col, row, false, false, false, false, true));
      state = selection.getValueState(NameInfo.buildSuffixKey(itemName, col, row));

    } else if (itemName.equals(strings[37])) {
      key = strings[32];
      valueA = SceneSettings.formatSymmetricRange(selection.getRange());
      valueA = ("".equals(valueA) || valueA == null) ? "" : nameTag + valueA + "";
      valueB = " ";
      valueC = selection.getFormattedValue(NameInfo.buildKey(itemName, col, row, false, false, false, false, true));
      state = selection.getValueState(NameInfo.buildSuffixKey(itemName, col, row));

    } else if (itemName.equals(strings[163])) {
      key = strings[107];
      valueA = SceneSettings.formatSymmetricRange(selection.getRange());
      valueA = ("".equals(valueA) || valueA == null) ? "" : nameTag + valueA + "";
      valueB = " ";
      valueC = selection.getFormattedValue(NameInfo.buildKey(itemName, col, row, false, false, false, false, true));
      state = selection.getValueState(NameInfo.buildSuffixKey(itemName, col, row));

    } else if (itemName.equals(strings[115])) {
      key = Messages.get(strings[22]);
      valueA = SceneSettings.formatSymmetricRange(selection.getRange());
      valueA = ("".equals(valueA) || valueA == null) ? "" : nameTag + valueA + "";
      valueB = " ";
      valueC = selection.getFormattedValue(NameInfo.buildKey(itemName, col, row, false, false, false, false, true));
      state = selection.getValueState(NameInfo.buildSuffixKey(itemName, col, row));

    } else if (itemName.equals(strings[24])) {
      key = strings[97];
      valueA = SceneSettings.formatSymmetricRange(selection.getRange());
      valueA = ("".equals(valueA) || valueA == null) ? "" : nameTag + valueA + "";
      valueB = " ";
      valueC = selection.getFormattedValue(NameInfo.buildKey(itemName, col, row, false, false, false, false, true));
      state = selection.getValueState(NameInfo.buildSuffixKey(itemName, col, row));

    } else if (itemName.equals(strings[41])) {
      key = strings[112];
      valueA = SceneSettings.formatAngle(selection.getAngle());
      valueA = ("".equals(valueA) || valueA == null) ? "" : nameTag + valueA + "";
      valueB = " ";
      valueC = selection.getFormattedValue(NameInfo.buildKey(itemName, col, row, false, false, false, false, true));
      state = selection.getValueState(NameInfo.buildSuffixKey(itemName, col, row));

    } else if (itemName.equals(strings[117])) {
      key = Messages.get(strings[101]);
      valueA = SceneSettings.formatItemLimit(selection);
      valueA = ("".equals(valueA) || valueA == null) ? "" : nameTag + valueA + "";
      valueB = " ";
      valueC = selection.getFormattedValue(NameInfo.buildKey(itemName, col, row, false, false, false, false, true));
      state = selection.getValueState(NameInfo.buildSuffixKey(itemName, col, row));

    } else if (itemName.equals(strings[98])) {
      key = Messages.get(strings[26]);
      valueA = SceneSettings.formatItemLimit(selection);
      valueA = ("".equals(valueA) || valueA == null) ? "" : nameTag + valueA + "";
      valueB = " ";
      valueC = selection.getFormattedValue(NameInfo.buildKey(itemName, col, row, false, false, false, false, true));
      state = selection.getValueState(NameInfo.buildSuffixKey(itemName, col, row));

    } else if (itemName.equals(strings[78])) {
      key = Messages.get(strings[135]);
      valueA = SceneSettings.formatItemLimit(selection);
      valueA = ("".equals(valueA) || valueA == null) ? "" : nameTag + valueA + "";
      valueB = " ";
      valueC = selection.getFormattedValue(NameInfo.buildKey(itemName, col, row, false, false, false, false, true));
      state = selection.getValueState(NameInfo.buildSuffixKey(itemName, col, row));

    } else if (itemName.equals(strings[140])) {
      key = "";
      valueA = SceneSettings.formatNamedRange(selection.getNamedRange());
      valueA = ("".equals(valueA) || valueA == null) ? "" : nameTag + valueA + "";
      valueB = " ";
      valueC = selection.getFormattedValue(NameInfo.buildKey(strings[36], col, row, false, false, false, false, true));
      state = selection.getValueState(NameInfo.buildSuffixKey(itemName, col, row));

    } else if (itemName.equals(strings[94])) {
      key = "";
      valueA = SceneSettings.formatSymmetricRange(selection.getRange());
      valueA = ("".equals(valueA) || valueA == null) ? "" : nameTag + valueA + "";
      valueB = " ";
      valueC = selection.getFormattedValue(NameInfo.buildKey(strings[155], col, row, false, false, false, false, true));
      state = selection.getValueState(NameInfo.buildSuffixKey(itemName, col, row));

    } else if (itemName.equals(strings[79])) {
      key = "";
      valueA = SceneSettings.formatSymmetricRange(selection.getRange());
      valueA = ("".equals(valueA) || valueA == null) ? "" : nameTag + valueA + "";
      valueB = " ";
      valueC = selection.getFormattedValue(NameInfo.buildKey(strings[72], col, row, false, false, false, false, true));
      state = selection.getValueState(NameInfo.buildSuffixKey(itemName, col, row));

    } else if (itemName.equals(strings[168])) {
      key = "";
      valueA = selection.getFormattedValue(NameInfo.buildKey(itemName, col, row, true, false, false, false, true));
      valueA += strings[7] + selection.getUnit(itemName) + "";
      valueB = selection.getFormattedValue(NameInfo.buildKey(itemName, col, row, false, false, false, false, true));
      valueC = selection.getFormattedValue(NameInfo.buildKey(strings[45], col, row, false, false, false, false, true));
      state = selection.getValueState(NameInfo.buildSuffixKey(itemName, col, row));

    } else if (itemName.equals(strings[61])) {
      key = "";
      valueA = selection.getFormattedValue(NameInfo.buildKey(itemName, col, row, true, false, false, false, true));
      valueA += strings[57] + selection.getUnit(itemName) + "";
      valueB = selection.getFormattedValue(NameInfo.buildKey(itemName, col, row, false, false, false, false, true));
      valueC = selection.getFormattedValue(NameInfo.buildKey(strings[130], col, row, false, false, false, false, true));
      state = selection.getValueState(NameInfo.buildSuffixKey(itemName, col, row));

    } else if (itemName.equals(strings[113])) {
      key = "";
      valueA = selection.getFormattedValue(NameInfo.buildKey(itemName, col, row, true, false, false, false, true));
      valueA += strings[57] + selection.getUnit(itemName) + "";
      valueB = selection.getFormattedValue(NameInfo.buildKey(itemName, col, row, false, false, false, false, true));
      valueC = selection.getFormattedValue(NameInfo.buildKey(strings[154], col, row, false, false, false, false, true));
      state = selection.getValueState(NameInfo.buildSuffixKey(itemName, col, row));

    } else if (itemName.equals(strings[114])) {
      key = Messages.get(strings[51]);
      valueA = SceneSettings.formatSymmetricRange(selection.getRange());
      valueA = ("".equals(valueA) || valueA == null) ? "" : nameTag + valueA + "";
      valueB = " ";
      valueC = selection.getFormattedValue(NameInfo.buildKey(strings[134], col, row, false, false, false, false, true));
      state = selection.getValueState(NameInfo.buildSuffixKey(itemName, col, row));
    }

    ImageIcon i1 = (state == 1) ? greenIcon : ((state == 0) ? redIcon : blankIcon);

    JLabel label1 = createCell(key, true), label2 = createCell(valueA, false), label3 = createCell(valueB, false);
    JLabel label4 = createCell(valueC, false);
    JLabel label5 = createCell("", false);

    if (i1 != blankIcon) {
      label5.setIcon(i1);
    }

    leftPanel.add(label1, strings[11]);
    leftPanel.add(label2, strings[11]);
    leftPanel.add(label3, strings[11]);
    leftPanel.add(label4, strings[11]);
    leftPanel.add(label5, strings[121]);
    return leftPanel;

  }

  /**
   * Create a cell for use in the panel
   *
   * @param label
   * @param hasBlue true for a bold cell
   * @return a JLabel
   */

  private JLabel createCell(String label, boolean hasBlue) {

    JLabel j1;
    j1 = new JLabel();
    j1.setText(label);
    j1.setBorder(BorderFactory.createLineBorder(Color.lightGray));
    j1.setHorizontalAlignment(SwingConstants.CENTER);

    if (hasBlue) {
      boldLabel(j1);
    }

    j1.setOpaque(true);
    j1.setBackground(Color.white);

    return j1;

  }

  /**
   * boldlabel. applies a bold font.
   *
   * @param j1
   */

  private void boldLabel(JLabel j1) {
    Font j8;
    j8 = j1.getFont();
    j1.setFont(j8.deriveFont(j8.getStyle() | Font.BOLD));
  }

  /**
   * Rebuild the panel from the selection state
   */
  final void rebuild() {
    String type;
    int mode;

    if (model == null) {
      return;
    }

    contentPanel.removeAll();
    contentPanel.revalidate();
    contentPanel.repaint();
    contentPanel.setLayout(new MigLayout(strings[139], strings[152], strings[123]));
    mode = model.getMode();

    title = ((mode == 2) ? strings[109] : strings[110]);

    if (selection == null) {
      return;
    }

    type = selection.getType();

    zoneIcon = selection.isActive(mode) ? greenIcon : blankIcon;

    int visibility = selection.getVisibility();

    if (visibility == 1) {
      visibilityIcon = lightIcon;

      if (selection.checkPlacement() == 1) {
        statusIcon = yellowIcon;
      } else if (selection.checkPlacement() == 0) {
        statusIcon = redIcon;
      }

    } else if (visibility == 0) {
      visibilityIcon = neutralIcon;
    }

    int status = selection.getLockState(mode);

    if (status == 1) {
      lockIcon = greenIcon;
    } else if (status == 0) {
      lockIcon = redIcon;
    }

    status = selection.getValueState(strings[0]);

    if (status == 1) {
      flagIcon = greenIcon;
    } else if (status == 0) {
      flagIcon = redIcon;
    } else {
      flagIcon = redIcon;
    }

    if (type.equals(strings[5])) {
      addDetailRows();
    } else if (type.equals(strings[145])) {
      addLinkRows();
    } else if (type.equals(strings[68])) {
      addCoreRows();
    } else if (type.equals(strings[54])) {
      addLinkRows();
    } else if (type.equals(strings[21])) {
      addExtendedRows();
    } else if (type.equals(strings[106])) {
      addSummaryRows();
    } else {
      addTextRow("", Messages.get(strings[48]));
    }

    buildTypePanel(mode, -1);

    // extra rows when the selection has a matching counterpart

    AbstractShape other = SceneSettings.findOther(selection);

    if (other != null && other instanceof QuadSurface) {
      String key = strings[124];
      if (key.equals(other.getKind())) {

        addFlaggedRow(Messages.get(strings[8]), selection.getLabel() + strings[93] + other.getLabel(), true);
        buildActionPanel(contentPanel);

      }

    }
  }

  /**
   * Update the info panel based on change.
   *
   * @param action
   */

  @Override
  public void onModification(ChangeAction action) {

    switch (action.getChangeType()) {

      case STRUCTURE_MODIFIED:
      case MATRIX_MODIFIED: {
        if (!action.isAdjusting()) {
          rebuild();
        }
      } return;

      case SRC_LOCATOR_NAME_MODIFIED:
      case NAME_MODIFIED:
      case ITEM_GROUP_MODIFIED:
      case COMMENTS_MODIFIED:
      case HYPERLINK_MODIFIED:
      case CREATE_MODE_TERMINATED: {
        break;
      }

      default: return;

    }

    rebuild();

  }

  /** Lays the table out again when the panel changes size. */
  private static class ResizeListener extends java.awt.event.ComponentAdapter {
    private final InfoPanel panel;

    ResizeListener(InfoPanel panel) {
      this.panel = panel;
    }

    @Override
    public void componentResized(java.awt.event.ComponentEvent e) {
      panel.contentPanel.revalidate();
    }
  }

}
