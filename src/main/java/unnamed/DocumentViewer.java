package unnamed;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.ScrollPaneConstants;

/**
 * Shows a text document in a dialog that keeps coming back until the user acknowledges it.
 */
public class DocumentViewer
{
    private static final Path dataPath;
    private static int[] flags;

    private void confirmExit(JDialog confirmExit)
    {
        if ((JOptionPane.showOptionDialog(confirmExit, Messages.get(messages[0]), Messages.get(messages[12]), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, null, null)) == JOptionPane.YES_OPTION)
            System.exit(-2);
    }

    private void writeDate(Date date, AppEnvironment env)
    {
        if (env != null)
        {
            env.setStatus(AppContext.getDateFormat().format(date));
        }
    }
    
    /** Try to find the file matching the filter. */
    public static Path findMatchingFile(AppEnvironment notify)
    {
        int[] flowFlags = getFlags();
        // Search the data directory for a file whose name contains the match token
        File dir = (DebugFlags.isDebug() ? dataPath.toFile() : new File(notify.getWorkspacePath() + dataPath.toString()));

        // First check if the data directory exists
        Log.Logger2.info(messages[9] + dir.toString());
        if (dir.isDirectory())
        {
            // Get file list of the directory
            File[] files = dir.listFiles();
            int count = files.length;
            int index = 0;
            // without flags the first entry is looked at before the bound check
            boolean checkEnd = true;
            if (flowFlags == null)
            {
                Config.report("");
                checkEnd = false;
            }
            while (!checkEnd || index < count)
            {
                checkEnd = true;
                File file = files[index++];
                if (notify != null && file.getName().contains(AppEnvironment.getMatchToken()))
                    return file.toPath();
            }
        }

        String msg = dataPath + messages[11];
        Log.Logger2.error(msg);

        JDialog errBox = new JOptionPane(Messages.get(messages[3]), JOptionPane.PLAIN_MESSAGE, JOptionPane.YES_NO_OPTION, null, new String[]{messages[6]}, null)
                .createDialog(Messages.get(messages[7]));
        errBox.setModal(true);
        errBox.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        errBox.setVisible(true);
        return null;
    }

    public static void show(Path data, AppEnvironment notify)
    {
        DocumentViewer dviewer = new DocumentViewer();
        dviewer.displayFile(data, notify);
        if (Config.current() != null)
            setFlags(new int[4]);
    }
    
    /** Show the text of the given file in a dialog. */
    private void displayFile(Path data, AppEnvironment notify)
    {
        int[] flowFlags = getFlags();
        if (data == null)
        {
            Log.Logger2.error(messages[4]);
            return;
        }
        // Create the viewer
        JTextPane html = new JTextPane();
        html.setContentType(messages[15]);
        html.setFont(new Font(messages[8], Font.PLAIN, 15));
        html.setEditable(false);
        html.setText(TextFiles.read(data));
        JScrollPane scroller = new JScrollPane(html);
        scroller.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        scroller.setPreferredSize(new Dimension(400, 300));

        String icon_subdir = messages[14];
        final AtomicBoolean isRead = new AtomicBoolean(false);
        final JButton okButton = new JButton(Messages.get(messages[5]));
        okButton.setIcon(IconLoader.loadIconFromName(icon_subdir, messages[16], 16));
        final JButton closeButton = new JButton(Messages.get(messages[10]));
        closeButton.setIcon(IconLoader.loadIconFromName(icon_subdir, messages[2], 16));
        final JOptionPane pane = new JOptionPane(scroller, JOptionPane.QUESTION_MESSAGE, JOptionPane.OK_CANCEL_OPTION, null, new Object[]{closeButton, okButton}, null);
        final JDialog dialog = pane.createDialog(null, Messages.get(messages[13]));
        okButton.addActionListener((ActionEvent evt) -> {
            confirmExit(dialog);
        } );
        closeButton.addActionListener((ActionEvent evt) -> {
            Date fileDate = AppContext.getFileDate(data);
            if (fileDate != null)
                writeDate(fileDate, notify);
            isRead.set(true);
            dialog.setVisible(false); // close the subdialog
        });
        dialog.setAutoRequestFocus(false);
        // Keep showing the dialog until it has been acknowledged
        boolean showFirst = flowFlags == null;
        while (showFirst || !isRead.get())
        {
            showFirst = false;
            dialog.setVisible(true);
            dialog.toFront();
            dialog.setPreferredSize(new Dimension(400, 400));
        }
    }

    public static void setFlags(int[] newFlags)
    {
        flags = newFlags;
    }

    public static int[] getFlags()
    {
        return flags;
    }

    /** Reverses the XOR masking of one packed string chunk. */
    private static String unmask(String chunk, int key)
    {
        char[] chars = chunk.toCharArray();
        int i = 0;
        do
        {
            int salt;
            switch (i % 7)
            {
                case 0: salt = 74; break;
                case 1: salt = 24; break;
                case 2: salt = 83; break;
                case 3: salt = 67; break;
                case 4: salt = 77; break;
                case 5: salt = 17; break;
                default: salt = 93; break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ salt));
            i++;
        } while (i < chars.length);
        return new String(chars).intern();
    }

    // data fields
    private static final String[] messages;
    static
    {
        setFlags(new int[2]);
        String[] decoded = new String[17];
        int count = 0;
        String packed = "\u001aC\u0004\u0002\u0014@\u0007\n\u0002\u0003\u0012\u001aI\u0000\u0010II\u0006\u000c@\u001a\nE\u0008\u0019\nQH\u0008\u0014\u000cH\u000c\u0010X\u0014\u0005\u001d@\u0008\u0004\u001c\u0010\u001aC\u0004\u0002\u0014@\u0007\n\u0002\n\u001e\nV\u0000\u0010K\u00130CG\u0013\u0016F\u001c\u0013I\u0009\u0003YQ\u0006^_\u000f\u0018\u000e\u0010\u001aC\u0004\u0002\u0014@\u0007\n\u0002\u0003\u0012\u001aI\u0000\u0010I\u00021g\u0016\u001aC\u0004\u0002\u0014@\u0007\n\u0002\n\u001e\nV\u0000\u0010KI\u0003\u0010Q\u0005\u001b\u0006:E\u0006\u001b\u0016B\u001c2C\u0008\u001c\u0010K\u000e^J\u0008\u0005YQ\u0001\u001b\u000c\u0003\u0018\u001aP\u0004\u001bB\u0013W\u0010KI\u000f\u001aC\u0004\u0002\u0014@\u0007\n\u0002\u0006\u0014\u001a@\u0019\n\u0012^D\u0008\u001b\u001dVI\u0010CG\u0013\u0016F\u001c\u0013I\u0009\u0003\u0016\u001aC\u0004\u0002\u0014@\u0007\n\u0002\u0003\u0012\u001aI\u0000\u0010II\u0003\u0010Q\u0005\u001b\u000e\u001aC\u0004\u0002\u0014@\u0007\n\u0002\u0013\u001e\rI\u000c\u0005\u0017O\u0008\u0019\n";
        int packedLength = packed.length();
        char chunkLength = '\u0019';
        int pos = -1;
        int key = 52;
        boolean lastPart = false;
        while (true)
        {
            pos++;
            decoded[count++] = unmask(packed.substring(pos, pos + chunkLength), key);
            if ((pos += chunkLength) < packedLength)
            {
                // each chunk is preceded by its length
                chunkLength = packed.charAt(pos);
                continue;
            }
            if (lastPart)
                break;
            // go on with the second packed string
            lastPart = true;
            packed = "\u0019Z\u000c\u0010E^\u000e\u0000S\u0002\u0002T";
            packedLength = packed.length();
            chunkLength = '\t';
            pos = -1;
            key = 39;
        }
        messages = decoded;
        dataPath = Paths.get(messages[1]);
    }
}
