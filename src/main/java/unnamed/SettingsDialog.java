package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import net.miginfocom.swing.MigLayout;

/**
 * A modal dialog allowing aspects of program execution to be customized.
 */
public class SettingsDialog extends JDialog {

    public AppSettings getSettings() {
        return settings;
    }

    private static final long serialVersionUID = 1L;
    ActionListener closeListener = event -> hideDialog();
    private final JPanel contentPanel = new JPanel();
    private AppSettings settings;
    private JCheckBox writeFilesCheck;
    private JCheckBox keepFilesCheck;
    private JCheckBox overwriteFilesCheck;
    private JPanel optionsPanel;
    private JPanel secondaryPanel;
    private JSpinner bufferSizeSpinner;
    private JCheckBox bufferCheck;
    private JCheckBox loggingCheck;
    private JCheckBox validateCheck;
    private JCheckBox verboseCheck;
    private JCheckBox cacheCheck;
    private JSpinner cacheSizeSpinner;
    private JCheckBox maxSizeCheck;
    private JSpinner maxSizeSpinner;
    private JCheckBox compressCheck;
    private JCheckBox disableAllCheck;
    private JCheckBox enableExtraCheck;
    private JCheckBox previewCheck;
    private JCheckBox reportCheck;
    private JCheckBox statisticsCheck;
    private JCheckBox pathCheck;
    private JTextField pathField;
    private JLabel pathLabel;
    private JCheckBox extraOptionCheck;
    private JCheckBox autoStartCheck;
    private JPanel rotationPanel;
    private JRadioButton rotateNegativeRadio;
    private JRadioButton rotateNoneRadio;
    private JLabel rotationLabel;
    private JRadioButton rotatePositiveRadio;
    private JRadioButton rotateFlipRadio;
    private final ButtonGroup rotationGroup = new ButtonGroup();
    private JCheckBox qualityCheck;
    private JSpinner qualitySpinner;
    private JCheckBox heightCheck;
    private JSpinner heightSpinner;
    private JLabel qualityLabel;
    private JSpinner alphaSpinner;
    private JCheckBox noticeCheck;
    private JLabel sizeLabel;
    private JSpinner sizeSpinner;
    private JCheckBox safeModeCheck;
    private JCheckBox sharedCacheCheck;
    private JSpinner thresholdSpinner;

    private static final String[] strings;

    static {
        // Decodes the length-prefixed, XOR-masked string table
        String[] decoded = new String[138];
        int count = 0;
        String encoded = "\u0009l\u0019@~\u001d\u0004S\r\u0009l\u0019@~\u001d\u0004[0U\u001e~\u001c\u000c9a\u0014^;I\u0004\u0009h\u0016D;\u0007<l\u0007N1^A\u000c\u0009l\u0019@~\u001d\u0004\\)G\u000co\r\u0009l\u0019@~\u001d\u0004[9U\u001e~\u001c\u0008\u0009l\u0019@~\u001c\u0004['8|\u001b_~YL\u000f)\u001fC<\rS\u0003}\u001d\u000c*EAJy\u0019M7CA\u0019}U_;YP\u0003g\u0012_\u0008\u0009l\u0019@~\u001d\u0004Z\u0006)l\u001bX;_\u0007:{\u0010Z7HS\u0002Z\u00b9\u0002%B\u0004V&\u0017\u0012\u0006%|\u0001\\+Y\u00099h\u0013I~@K\u000el->|\u0007B-\rK\u000coU[,DP\u0003g\u0012\u0000~AK\rn\u001cB9\u0001\u0004\u0009a\u0010O5^\u0004\u000bg\u0011\u000c;UP\u0018h\u0006\u0018={\u001cX;\rP\u0002lUX7AA\u0019)\u0001C~KM\u0006l\u0006\u000c\u0009l\u0019@~\u001d\u0004Z)G\u000co\r\u0009l\u0019@~\u001d\u0004[%\u0012^1Z\u0008\u0009l\u0019@~\u001d\u0004X\u0009\u0009l\u0019@~\u001c\u0004[<\u0013>`\u0019I~^M\u0010lUE0\rT\u0003q\u0010@-\u0009\u0009l\u0019@~\u001c\u0004[:\u00081n\u0007C)p\u007f7\u000b.`\u0006M<AAJh\u0019@\u00081T.K,BS7\u00059f\u0000X6\r\u0009l\u0019@~\u001d\u0004[;U\u001e~\u001c\u0008'h\r\u000c-D^\u000f\u0007Jz\u0001M*XW\u000bJ}\u0010@2^\u0004\u001da\u0010B\u000e\u0009l\u0019@~\u001c\u0004Z%\u0012^1Z\\\u0006$f\u0001E8T\u0019>|\u0007B-\rK\u0004)\u0001D;\rA\u0012}\u0007M~BT\u001e`\u001aB\u0007Jg\u001aX7NA\u0003J`\u0006";
        int length = "\u0009l\u0019@~\u001d\u0004S\r\u0009l\u0019@~\u001d\u0004[0U\u001e~\u001c\u000c9a\u0014^;I\u0004\u0009h\u0016D;\u0007<l\u0007N1^A\u000c\u0009l\u0019@~\u001d\u0004\\)G\u000co\r\u0009l\u0019@~\u001d\u0004[9U\u001e~\u001c\u0008\u0009l\u0019@~\u001c\u0004['8|\u001b_~YL\u000f)\u001fC<\rS\u0003}\u001d\u000c*EAJy\u0019M7CA\u0019}U_;YP\u0003g\u0012_\u0008\u0009l\u0019@~\u001d\u0004Z\u0006)l\u001bX;_\u0007:{\u0010Z7HS\u0002Z\u00b9\u0002%B\u0004V&\u0017\u0012\u0006%|\u0001\\+Y\u00099h\u0013I~@K\u000el->|\u0007B-\rK\u000coU[,DP\u0003g\u0012\u0000~AK\rn\u001cB9\u0001\u0004\u0009a\u0010O5^\u0004\u000bg\u0011\u000c;UP\u0018h\u0006\u0018={\u001cX;\rP\u0002lUX7AA\u0019)\u0001C~KM\u0006l\u0006\u000c\u0009l\u0019@~\u001d\u0004Z)G\u000co\r\u0009l\u0019@~\u001d\u0004[%\u0012^1Z\u0008\u0009l\u0019@~\u001d\u0004X\u0009\u0009l\u0019@~\u001c\u0004[<\u0013>`\u0019I~^M\u0010lUE0\rT\u0003q\u0010@-\u0009\u0009l\u0019@~\u001c\u0004[:\u00081n\u0007C)p\u007f7\u000b.`\u0006M<AAJh\u0019@\u00081T.K,BS7\u00059f\u0000X6\r\u0009l\u0019@~\u001d\u0004[;U\u001e~\u001c\u0008'h\r\u000c-D^\u000f\u0007Jz\u0001M*XW\u000bJ}\u0010@2^\u0004\u001da\u0010B\u000e\u0009l\u0019@~\u001c\u0004Z%\u0012^1Z\\\u0006$f\u0001E8T\u0019>|\u0007B-\rK\u0004)\u0001D;\rA\u0012}\u0007M~BT\u001e`\u001aB\u0007Jg\u001aX7NA\u0003J`\u0006"
                .length();
        char chunkLength = '\b';
        int position = -1;
        int key = 121;
        boolean lastPart = false;
        int[] mask = {19, 112, 12, 85, 39, 84, 93};
        while (true) {
            position++;
            char[] chars = encoded.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                chars[index] = (char) (chars[index] ^ (key ^ mask[index % 7]));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((position += chunkLength) < length) {
                chunkLength = encoded.charAt(position);
                continue;
            }
            if (lastPart) {
                break;
            }
            lastPart = true;
            encoded = "=p\u000c@bEP\u00135\u000fY.TK\u0003V|\u0007\u0005Vy\u0000^'\u0003J|W\r\u0015p\u0005\\b\u0001\u0018G$I\u0002b\u0000\u0003JwW\r\u0015p\u0005\\b\u0001\u0018F9\u000eB-F\u0004Va\u0001U\u00063m\u001dB#B\r\u0015p\u0005\\b\u0001\u0018G-I\u0002b\u0000\u00105t\nX'\u0011K\u001fo\u000c\u0010+_\u0018;W\u00079e\u001dY-_K\u000c\u0015p\u0005\\b\u0001\u0018N5[\u0010s\u0006J}\u001d].\u000f\u000b!g\u0000D'\u0011YVy\u0006W\u0017\"}\u000c\u00104PT\u0003pI_$\u0011L\u001epI_2EQ\u0019{\u0009\u0015p\u0005\\b\u0001\u0018D$\u0004Jw\u001b\u000e\u000c\u0015p\u0005\\b\u0001\u0018G5[\u0010s\u000c\u0015p\u0005\\b\u0001\u0018D5[\u0010s\u0006P{\u000bC2\n\u000c\u0015p\u0005\\b\u0001\u0018E5[\u0010s\u0008\u0015p\u0005\\b\u0000\u0018G\u000c3m\u001dB#\u0011W\u0006a\u0000_,\u0009\u0015p\u0005\\b\u0000\u0018D$\u00085z\u0004@0TK\u0005\u0004V\u007f\u0006R\u0008-H2W0^O+\u0008\u001f{\u001aU6B\u0018F\u00029^\u0002Vt\u0008\u0015p\u0005\\b\u0000\u0018G\u0009VtI^-EQ\u0015p\u0008$z\u001dQ6XW\u0018(!g\u0000D'B\u0018\u0013t\nXbEQ\u001apIY,EWV|\u001dCb^O\u00185\u0000]#V]Vs\u0000\\'\u0008\u0015p\u0005\\b\u0000\u0018G\u0008-r\u001b_5lc+\u0004Jw\u001b\u000e\u00065t\u0007S']\u0004J:\u0000\u000e\u000f9c\u000cB5CQ\u0002pIV+]]\u0005\u0008 t\u0005Y&PL\u0013&=p\u000c@1\u0011L\u001epID+]]\u00055\u0000^b\\]\u001bz\u001bIbS]\u0002b\u000cU,\u0011R\u0019w\u001a\u000c\u0015p\u0005\\b\u0001\u0018F5[\u0010s\u0008-H2m\u0019lc+\u0013\"|\u001d\\'Uz\u0019g\rU0\u001fZ\u0019g\rU0\u0004Jw\u001b\u000e\u001c!g\u0000D'B\u0018\u00175\u001a]#]TVe\u001bU4X]\u00015\u0000]#V]\u000c\u0015p\u0005\\b\u0001\u0018C5[\u0010s\u0008\u0015p\u0005\\b\u0001\u0018G\u0006$p\u0019_0E\r9`\u001d@7E\u0018\u0010z\u0005T'C\u0006-r\u001b_5l\u0009\u0015p\u0005\\b\u0001\u0018D%#5}\u000cS)B\u0018\u0013t\nXbXU\u0017r\u000c\u0010 T^\u0019g\u000c\u0010+E\u0018\u001ffIE1T\\\u000c>p\u0000W*E\u0018\u001a|\u0004Y6\u0006;p\u0004_0H\u0008\u0015p\u0005\\b\u0001\u0018E\u0004\u0001}\u000c^\u00055t\nX'\u00065t\u0007S']\u0005%}\u0006G1\u0004],Y\u0080\u0008\u0015p\u0005\\b\u0000\u0018E\u00057y\u0019X#\u0004Jw\u001b\u000e\u0009\u0015p\u0005\\b\u0001\u0018G \u0004Va\u0001U\u0005\u0002|\u0005U1\u0007'`\u0008\\+EA\r\u0015p\u0005\\b\u0001\u0018G!I\u0002b\u0000\u0004G-Y\u0080\u001f:|\u0004Y6B\u0018\u0002}\u000c\u0010*TQ\u0011}\u001d\u0010-W\u0018\u0002}\u000c\u0010+\\Y\u0011p\u001a\u0007J:\u0001D/]\u0006\u00085}\u000cS)T\\L\u0008\u0015p\u0005\\b\u0001\u0018G\u0009\u0015p\u0005\\b\u0000\u0018D'\u0012\u0015p\u0005\\b\u0001\u0018A5[\u0010s\u001d_\u0004z\u001eH\n%a\u0008D+BL\u001fv\u001a\u0018!g\u0000D'B\u0018\u001bz\u001bUbXV\u0002zID*T\u0018\u001az\u000e\u0005Vq\u0006^'\u00064`\u000fV'C\u00144`\u000fV'C\u0018\u0005|\u0013UbXVVw\u0010D'B\rVa\u0001Ub[W\u00145\u000c^&B\u0015\u0015p\u0005\\b\u0001\u0018G\"I\u0002b\u0000\u0014\u0011t\u0019Hb\u0003\u0008\r%a\u0008B6\u0011Y\u00025\u0006^!T\u0001L\r\u0015p\u0005\\b\u0001\u0018G#I\u0002b\u0000\u0002-H+%a\u0008B6B\u0018\u0002}\u000c\u0010(^ZVt\u001a\u00101^W\u00185\u0008CbEP\u00135\rY#]W\u00115\n\\-B]\u0005\u0008\u0015p\u0005\\b\u0000\u0018G\u0009\"|\u0005UbBQ\u000cp\u0013\"|\u001d\\'Uz\u0019g\rU0\u001fZ\u0019g\rU0\u0004-H2m\u0004[,Y\u008015z\u0004@0TK\u0005p\u001a\u00106Y]V_9u\u0005\u0011Q\u001bt\u000eU1\u0011O\u001fa\u0001\u00106Y]Vd\u001cQ.XL\u000f5\u000eY4TV\u0009\u0015p\u0005\\b\u0000\u0018D%\u00108z\u001dY$H\u0018\u0001}\u000c^bUW\u0018p\u0009\u0015p\u0005\\b\u0001\u0018G&\u0008\u0015p\u0005\\b\u0000\u0018D\u000c\u0015p\u0005\\b\u0001\u0018B5[\u0010s";
            length = "=p\u000c@bEP\u00135\u000fY.TK\u0003V|\u0007\u0005Vy\u0000^'\u0003J|W\r\u0015p\u0005\\b\u0001\u0018G$I\u0002b\u0000\u0003JwW\r\u0015p\u0005\\b\u0001\u0018F9\u000eB-F\u0004Va\u0001U\u00063m\u001dB#B\r\u0015p\u0005\\b\u0001\u0018G-I\u0002b\u0000\u00105t\nX'\u0011K\u001fo\u000c\u0010+_\u0018;W\u00079e\u001dY-_K\u000c\u0015p\u0005\\b\u0001\u0018N5[\u0010s\u0006J}\u001d].\u000f\u000b!g\u0000D'\u0011YVy\u0006W\u0017\"}\u000c\u00104PT\u0003pI_$\u0011L\u001epI_2EQ\u0019{\u0009\u0015p\u0005\\b\u0001\u0018D$\u0004Jw\u001b\u000e\u000c\u0015p\u0005\\b\u0001\u0018G5[\u0010s\u000c\u0015p\u0005\\b\u0001\u0018D5[\u0010s\u0006P{\u000bC2\n\u000c\u0015p\u0005\\b\u0001\u0018E5[\u0010s\u0008\u0015p\u0005\\b\u0000\u0018G\u000c3m\u001dB#\u0011W\u0006a\u0000_,\u0009\u0015p\u0005\\b\u0000\u0018D$\u00085z\u0004@0TK\u0005\u0004V\u007f\u0006R\u0008-H2W0^O+\u0008\u001f{\u001aU6B\u0018F\u00029^\u0002Vt\u0008\u0015p\u0005\\b\u0000\u0018G\u0009VtI^-EQ\u0015p\u0008$z\u001dQ6XW\u0018(!g\u0000D'B\u0018\u0013t\nXbEQ\u001apIY,EWV|\u001dCb^O\u00185\u0000]#V]Vs\u0000\\'\u0008\u0015p\u0005\\b\u0000\u0018G\u0008-r\u001b_5lc+\u0004Jw\u001b\u000e\u00065t\u0007S']\u0004J:\u0000\u000e\u000f9c\u000cB5CQ\u0002pIV+]]\u0005\u0008 t\u0005Y&PL\u0013&=p\u000c@1\u0011L\u001epID+]]\u00055\u0000^b\\]\u001bz\u001bIbS]\u0002b\u000cU,\u0011R\u0019w\u001a\u000c\u0015p\u0005\\b\u0001\u0018F5[\u0010s\u0008-H2m\u0019lc+\u0013\"|\u001d\\'Uz\u0019g\rU0\u001fZ\u0019g\rU0\u0004Jw\u001b\u000e\u001c!g\u0000D'B\u0018\u00175\u001a]#]TVe\u001bU4X]\u00015\u0000]#V]\u000c\u0015p\u0005\\b\u0001\u0018C5[\u0010s\u0008\u0015p\u0005\\b\u0001\u0018G\u0006$p\u0019_0E\r9`\u001d@7E\u0018\u0010z\u0005T'C\u0006-r\u001b_5l\u0009\u0015p\u0005\\b\u0001\u0018D%#5}\u000cS)B\u0018\u0013t\nXbXU\u0017r\u000c\u0010 T^\u0019g\u000c\u0010+E\u0018\u001ffIE1T\\\u000c>p\u0000W*E\u0018\u001a|\u0004Y6\u0006;p\u0004_0H\u0008\u0015p\u0005\\b\u0001\u0018E\u0004\u0001}\u000c^\u00055t\nX'\u00065t\u0007S']\u0005%}\u0006G1\u0004],Y\u0080\u0008\u0015p\u0005\\b\u0000\u0018E\u00057y\u0019X#\u0004Jw\u001b\u000e\u0009\u0015p\u0005\\b\u0001\u0018G \u0004Va\u0001U\u0005\u0002|\u0005U1\u0007'`\u0008\\+EA\r\u0015p\u0005\\b\u0001\u0018G!I\u0002b\u0000\u0004G-Y\u0080\u001f:|\u0004Y6B\u0018\u0002}\u000c\u0010*TQ\u0011}\u001d\u0010-W\u0018\u0002}\u000c\u0010+\\Y\u0011p\u001a\u0007J:\u0001D/]\u0006\u00085}\u000cS)T\\L\u0008\u0015p\u0005\\b\u0001\u0018G\u0009\u0015p\u0005\\b\u0000\u0018D'\u0012\u0015p\u0005\\b\u0001\u0018A5[\u0010s\u001d_\u0004z\u001eH\n%a\u0008D+BL\u001fv\u001a\u0018!g\u0000D'B\u0018\u001bz\u001bUbXV\u0002zID*T\u0018\u001az\u000e\u0005Vq\u0006^'\u00064`\u000fV'C\u00144`\u000fV'C\u0018\u0005|\u0013UbXVVw\u0010D'B\rVa\u0001Ub[W\u00145\u000c^&B\u0015\u0015p\u0005\\b\u0001\u0018G\"I\u0002b\u0000\u0014\u0011t\u0019Hb\u0003\u0008\r%a\u0008B6\u0011Y\u00025\u0006^!T\u0001L\r\u0015p\u0005\\b\u0001\u0018G#I\u0002b\u0000\u0002-H+%a\u0008B6B\u0018\u0002}\u000c\u0010(^ZVt\u001a\u00101^W\u00185\u0008CbEP\u00135\rY#]W\u00115\n\\-B]\u0005\u0008\u0015p\u0005\\b\u0000\u0018G\u0009\"|\u0005UbBQ\u000cp\u0013\"|\u001d\\'Uz\u0019g\rU0\u001fZ\u0019g\rU0\u0004-H2m\u0004[,Y\u008015z\u0004@0TK\u0005p\u001a\u00106Y]V_9u\u0005\u0011Q\u001bt\u000eU1\u0011O\u001fa\u0001\u00106Y]Vd\u001cQ.XL\u000f5\u000eY4TV\u0009\u0015p\u0005\\b\u0000\u0018D%\u00108z\u001dY$H\u0018\u0001}\u000c^bUW\u0018p\u0009\u0015p\u0005\\b\u0001\u0018G&\u0008\u0015p\u0005\\b\u0000\u0018D\u000c\u0015p\u0005\\b\u0001\u0018B5[\u0010s"
                    .length();
            chunkLength = '\u000e';
            position = -1;
            key = 101;
        }
        strings = decoded;
    }

    /**
     * Initializes the dialog.
     */
    public SettingsDialog(Window window) {
        super(window, ModalityType.APPLICATION_MODAL);
        settings = new AppSettings();
        addComponentListener(new ComponentWatcher(this));
        // Register for the child dialog to be closed when the escape key is pressed
        KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        getRootPane().registerKeyboardAction(closeListener, stroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
        setBounds(100, 100, 642, 779);
        getContentPane().setLayout(new BorderLayout());
        contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
        getContentPane().add(contentPanel, strings[9]);
        contentPanel.setLayout(new MigLayout(strings[65], strings[89], strings[73]));

        optionsPanel = new JPanel();
        optionsPanel
                .setBorder(new TitledBorder(UIManager.getBorder(strings[129]), strings[48], TitledBorder.LEADING, TitledBorder.TOP, null, new Color(0, 0, 0)));
        contentPanel.add(optionsPanel, strings[43]);
        optionsPanel.setLayout(new MigLayout("", strings[24], strings[125]));
        disableAllCheck = new JCheckBox(strings[25]);
        disableAllCheck.setToolTipText(strings[16]);
        disableAllCheck.addActionListener(event -> {
            // Disable and clear the dependent options, or take them over from the checkboxes
            String jobName = ImageJob.getJobName();
            settings.allDisabled = disableAllCheck.isSelected();
            writeFilesCheck.setEnabled(!settings.allDisabled);
            keepFilesCheck.setEnabled(!settings.allDisabled);
            overwriteFilesCheck.setEnabled(!settings.allDisabled);
            loggingCheck.setEnabled(!settings.allDisabled);
            validateCheck.setEnabled(!settings.allDisabled);
            verboseCheck.setEnabled(!settings.allDisabled);
            cacheCheck.setEnabled(!settings.allDisabled);
            enableExtraCheck.setEnabled(!settings.allDisabled);
            statisticsCheck.setEnabled(!settings.allDisabled);
            pathCheck.setEnabled(!settings.allDisabled);
            if (settings.allDisabled) {
                settings.writeFiles = false;
                settings.keepFiles = false;
                settings.usePath = false;
                settings.overwriteFiles = false;
                settings.logging = false;
                settings.validate = false;
                settings.preview = false;
                settings.verbose = false;
                settings.extraEnabled = false;
                settings.statistics = false;
                if (jobName == null) {
                    return;
                }
            }
            settings.writeFiles = writeFilesCheck.isSelected();
            settings.keepFiles = keepFilesCheck.isSelected();
            settings.usePath = pathCheck.isSelected();
            settings.overwriteFiles = overwriteFilesCheck.isSelected();
            settings.statistics = statisticsCheck.isSelected();
            settings.logging = loggingCheck.isSelected();
            settings.validate = validateCheck.isSelected();
            settings.preview = previewCheck.isSelected();
            settings.verbose = verboseCheck.isSelected();
            settings.extraEnabled = enableExtraCheck.isSelected();
            settings.report = reportCheck.isSelected();
            settings.autoStart = autoStartCheck.isSelected();
            settings.notice = noticeCheck.isSelected();
            settings.safeMode = safeModeCheck.isSelected();
        });
        optionsPanel.add(disableAllCheck, strings[80]);

        autoStartCheck = new JCheckBox(strings[122]);
        autoStartCheck.setToolTipText(strings[126]);
        optionsPanel.add(autoStartCheck, strings[55]);

        loggingCheck = new JCheckBox(strings[51]);
        optionsPanel.add(loggingCheck, strings[56]);

        writeFilesCheck = new JCheckBox(strings[17]);
        writeFilesCheck.setForeground(new Color(25, 25, 112));
        writeFilesCheck.setToolTipText(strings[71]);
        optionsPanel.add(writeFilesCheck, strings[58]);

        keepFilesCheck = new JCheckBox(strings[37]);
        optionsPanel.add(keepFilesCheck, strings[137]);
        keepFilesCheck.setSelected(true);

        noticeCheck = new JCheckBox(strings[134]);
        String rowString = strings[111];
        String tempString = rowString + strings[69];
        tempString = tempString + strings[31];
        String jobName = ImageJob.getJobName();
        tempString = tempString + strings[120];
        noticeCheck.setToolTipText(buildMessage(tempString));
        noticeCheck.setSelected(false);
        optionsPanel.add(noticeCheck, strings[85]);

        safeModeCheck = new JCheckBox(strings[15]);
        safeModeCheck.setToolTipText(strings[7]);
        safeModeCheck.setSelected(false);
        optionsPanel.add(safeModeCheck, strings[4]);

        rotationPanel = new JPanel();
        rotationPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
        optionsPanel.add(rotationPanel, strings[114]);
        rotationPanel.setLayout(new MigLayout("", strings[26], strings[130]));

        pathCheck = new JCheckBox(strings[88]);
        rotationPanel.add(pathCheck, strings[8]);
        pathCheck.setSelected(true);

        pathField = new JTextField();
        rotationPanel.add(pathField, strings[32]);
        pathField.setHorizontalAlignment(SwingConstants.CENTER);
        pathField.setText(strings[105]);
        pathField.setColumns(10);

        rotationLabel = new JLabel(strings[70]);
        rotationPanel.add(rotationLabel, strings[86]);

        rotateNegativeRadio = new JRadioButton(strings[131]);
        rotationGroup.add(rotateNegativeRadio);
        rotationPanel.add(rotateNegativeRadio, strings[127]);

        rotateNoneRadio = new JRadioButton(strings[11]);
        rotationGroup.add(rotateNoneRadio);
        rotateNoneRadio.setSelected(true);
        rotationPanel.add(rotateNoneRadio, strings[6]);

        rotatePositiveRadio = new JRadioButton(strings[99]);
        rotationGroup.add(rotatePositiveRadio);
        rotationPanel.add(rotatePositiveRadio, strings[68]);

        rotateFlipRadio = new JRadioButton(strings[108]);
        rotationGroup.add(rotateFlipRadio);
        rotationPanel.add(rotateFlipRadio, strings[59]);

        overwriteFilesCheck = new JCheckBox(strings[77]);
        overwriteFilesCheck.setSelected(true);
        optionsPanel.add(overwriteFilesCheck, strings[49]);

        statisticsCheck = new JCheckBox(strings[115]);
        statisticsCheck.setForeground(Color.BLACK);
        optionsPanel.add(statisticsCheck, strings[0]);

        validateCheck = new JCheckBox(strings[78]);
        validateCheck.setToolTipText(strings[91]);
        validateCheck.setSelected(true);
        optionsPanel.add(validateCheck, strings[5]);

        previewCheck = new JCheckBox(strings[10]);
        previewCheck.setForeground(Color.BLACK);
        previewCheck.setToolTipText(strings[84]);
        optionsPanel.add(previewCheck, strings[41]);
        verboseCheck = new JCheckBox(strings[3]);
        verboseCheck.setToolTipText(strings[116]);
        optionsPanel.add(verboseCheck, strings[28]);

        heightCheck = new JCheckBox(strings[92]);
        heightCheck.setEnabled(false);
        heightCheck.setToolTipText(strings[109]);
        optionsPanel.add(heightCheck, strings[135]);

        sharedCacheCheck = new JCheckBox(strings[2]);
        sharedCacheCheck.setToolTipText(strings[79]);
        sharedCacheCheck.setEnabled(false);
        optionsPanel.add(sharedCacheCheck, strings[107]);

        cacheCheck = new JCheckBox(strings[96]);
        cacheCheck.setToolTipText(strings[79]);
        optionsPanel.add(cacheCheck, strings[103]);

        cacheSizeSpinner = new JSpinner();
        cacheSizeSpinner.setModel(new SpinnerNumberModel(512, 512, 4096, 512));
        cacheSizeSpinner.setToolTipText(strings[47]);
        optionsPanel.add(cacheSizeSpinner, strings[21]);
        enableExtraCheck = new JCheckBox(strings[45]);
        enableExtraCheck.setForeground(new Color(25, 25, 112));
        enableExtraCheck.addActionListener(e -> extraOptionCheck.setEnabled(enableExtraCheck.isSelected()));
        enableExtraCheck.setToolTipText(strings[34]);
        enableExtraCheck.setSelected(true);
        optionsPanel.add(enableExtraCheck, strings[124]);
        extraOptionCheck = new JCheckBox(strings[60]);
        extraOptionCheck.setEnabled(false);
        extraOptionCheck.setSelected(false);

        optionsPanel.add(extraOptionCheck, strings[121]);
        reportCheck = new JCheckBox(strings[87]);
        reportCheck.setForeground(new Color(25, 25, 112));
        optionsPanel.add(reportCheck, strings[46]);

        pathLabel = new JLabel(strings[14]);
        pathLabel.setForeground(new Color(25, 25, 112));
        optionsPanel.add(pathLabel, strings[1]);

        qualityCheck = new JCheckBox(strings[106]);
        qualityCheck.setToolTipText(strings[132]);
        optionsPanel.add(qualityCheck, strings[90]);
        qualitySpinner = new JSpinner();
        qualitySpinner.setModel(new SpinnerNumberModel(Integer.valueOf(74), Integer.valueOf(0), null, Integer.valueOf(1)));
        qualitySpinner.setToolTipText(strings[52]);
        optionsPanel.add(qualitySpinner, strings[133]);

        heightSpinner = new JSpinner();
        heightSpinner.setEnabled(false);
        heightSpinner.setModel(new SpinnerNumberModel(Integer.valueOf(8192), Integer.valueOf(2048), null, Integer.valueOf(1024)));
        heightSpinner.setToolTipText(strings[52]);
        optionsPanel.add(heightSpinner, strings[23]);

        qualityLabel = new JLabel(strings[101]);
        optionsPanel.add(qualityLabel, strings[53]);

        alphaSpinner = new JSpinner();
        alphaSpinner.setModel(new SpinnerNumberModel(255, 0, 255, 1));
        alphaSpinner.setToolTipText(strings[52]);
        optionsPanel.add(alphaSpinner, strings[61]);

        thresholdSpinner = new JSpinner();
        thresholdSpinner.setToolTipText(strings[52]);
        optionsPanel.add(thresholdSpinner, strings[113]);

        secondaryPanel = new JPanel();
        secondaryPanel.setBorder(new TitledBorder(UIManager.getBorder(strings[82]), strings[93], TitledBorder.LEADING, TitledBorder.TOP, null, new Color(0, 0, 0)));
        contentPanel.add(secondaryPanel, strings[19]);
        secondaryPanel.setLayout(new MigLayout("", strings[64], strings[81]));
        compressCheck = new JCheckBox(strings[62]);
        compressCheck.setSelected(true);
        secondaryPanel.add(compressCheck, strings[18]);

        bufferCheck = new JCheckBox(strings[118]);
        bufferCheck.setSelected(true);
        secondaryPanel.add(bufferCheck, strings[112]);

        bufferSizeSpinner = new JSpinner();
        bufferSizeSpinner.setToolTipText(strings[119]);
        bufferSizeSpinner.setModel(new SpinnerNumberModel(4096, 1024, 20480, 1024));
        secondaryPanel.add(bufferSizeSpinner, strings[72]);

        maxSizeCheck = new JCheckBox(strings[29]);
        maxSizeCheck.setEnabled(false);
        maxSizeCheck.setSelected(true);
        secondaryPanel.add(maxSizeCheck, strings[20]);

        maxSizeSpinner = new JSpinner();
        maxSizeSpinner.setEnabled(false);
        maxSizeSpinner.setModel(new SpinnerNumberModel(1024, 512, 4096, 512));
        maxSizeSpinner.setToolTipText(strings[52]);
        secondaryPanel.add(maxSizeSpinner, strings[136]);
        sizeLabel = new JLabel(strings[128]);
        secondaryPanel.add(sizeLabel, strings[94]);

        sizeSpinner = new JSpinner();
        sizeSpinner.setModel(new SpinnerNumberModel(8192, 4096, 16384, 512));
        sizeSpinner.setToolTipText(strings[22]);
        secondaryPanel.add(sizeSpinner, strings[100]);
        final JPanel buttonPane = new JPanel();
        buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
        getContentPane().add(buttonPane, strings[27]);
        final JButton okButton = new JButton(strings[12]);
        okButton.addActionListener(e -> saveSettings());
        okButton.setActionCommand(strings[66]);
        buttonPane.add(okButton);
        getRootPane().setDefaultButton(okButton);

        final JButton cancelButton = new JButton(strings[75]);
        cancelButton.addActionListener(e -> hideDialog());
        cancelButton.setActionCommand(strings[97]);
        buttonPane.add(cancelButton);
        loadSettings();
        if (jobName != null) {
            Config.report("");
        }
    }

    /**
     * Copies stored settings into their corresponding dialog components.
     */
    final void loadSettings() {
        writeFilesCheck.setSelected(settings.writeFiles);
        keepFilesCheck.setSelected(settings.keepFiles);
        pathCheck.setSelected(settings.usePath);
        pathField.setText(settings.path);
        overwriteFilesCheck.setSelected(settings.overwriteFiles);
        statisticsCheck.setSelected(settings.statistics);
        loggingCheck.setSelected(settings.logging);
        validateCheck.setSelected(settings.validate);
        previewCheck.setSelected(settings.preview);
        verboseCheck.setSelected(settings.verbose);

        cacheSizeSpinner.setValue(settings.cacheSize);
        sizeSpinner.setValue(settings.size);
        noticeCheck.setSelected(settings.notice);
        safeModeCheck.setSelected(settings.safeMode);
        enableExtraCheck.setSelected(settings.extraEnabled);

        qualityCheck.setSelected(settings.qualityEnabled);

        alphaSpinner.setValue(settings.alpha);
        compressCheck.setSelected(settings.compress);
        bufferCheck.setSelected(settings.buffered);
        bufferSizeSpinner.setValue(settings.bufferSize);
        autoStartCheck.setSelected(settings.autoStart);
    }

    /**
     * Copies data from dialog's components to the settings store and hides the dialog.
     */
    private void saveSettings() {
        settings.writeFiles = writeFilesCheck.isSelected();
        settings.keepFiles = keepFilesCheck.isSelected();
        settings.usePath = pathCheck.isSelected();
        settings.path = pathField.getText();
        settings.overwriteFiles = overwriteFilesCheck.isSelected();
        settings.statistics = statisticsCheck.isSelected();
        settings.logging = loggingCheck.isSelected();
        settings.validate = validateCheck.isSelected();
        settings.preview = previewCheck.isSelected();
        settings.verbose = verboseCheck.isSelected();

        settings.notice = noticeCheck.isSelected();
        settings.safeMode = safeModeCheck.isSelected();
        settings.useCache = cacheCheck.isSelected();
        settings.cacheSize = (int) cacheSizeSpinner.getValue();
        settings.size = (int) sizeSpinner.getValue();
        settings.extraEnabled = enableExtraCheck.isSelected();
        settings.extraOption = extraOptionCheck.isSelected();
        settings.qualityEnabled = qualityCheck.isSelected();
        settings.quality = (int) qualitySpinner.getValue();
        settings.alpha = (int) alphaSpinner.getValue();
        settings.report = reportCheck.isSelected();
        settings.compress = compressCheck.isSelected();
        settings.buffered = bufferCheck.isSelected();
        settings.bufferSize = (int) bufferSizeSpinner.getValue();
        settings.autoStart = autoStartCheck.isSelected();

        settings.rotation = 0.0;
        if (rotateNegativeRadio.isSelected()) {
            settings.rotation = -Math.PI / 2;
        }
        if (rotatePositiveRadio.isSelected()) {
            settings.rotation = Math.PI / 2;
        }
        if (rotateFlipRadio.isSelected()) {
            settings.rotation = Math.PI;
        }
        setVisible(false);
    }

    /**
     * Hides the dialog.
     */
    private void hideDialog() {
        setVisible(false);
    }

    // Builds the tooltip text around the given part.
    private static String buildMessage(String jobName) {
        {
            StringBuilder sb = new StringBuilder("");
            sb.append(strings[50]);
            sb.append(strings[42]);
            sb.append(strings[33]);
            sb.append(strings[13]);
            sb.append(strings[83]);
            sb.append(strings[98]);
            sb.append(strings[67]);
            sb.append(strings[35]);
            sb.append(strings[38]);
            sb.append(strings[44]);
            sb.append(strings[30]);
            sb.append(strings[39]);
            sb.append(strings[54]);
            sb.append(strings[95]);
            sb.append(strings[104]);
            sb.append(strings[63]);
            sb.append(strings[36]);
            sb.append(strings[117]);
            sb.append(strings[123]);
            sb.append(strings[74]);
            sb.append(strings[40]);
            sb.append(strings[57]);
            sb.append(jobName);
            sb.append(strings[76]);
            sb.append(strings[102]);
            sb.append(strings[110]);
            return sb.toString();
        }

    }
}

/** Loads the image job options into the dialog's controls each time the dialog is shown. */
class ComponentWatcher extends java.awt.event.ComponentAdapter {
    private final SettingsDialog dialog;

    ComponentWatcher(SettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void componentShown(java.awt.event.ComponentEvent e) {
        dialog.loadSettings();
    }
}
