package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Supplier;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

import net.miginfocom.swing.MigLayout;

import org.apache.logging.log4j.util.Strings;

public class ReportFrame implements Supplier<JFrame> {

    private JPanel contentPanel;
    private JLabel messageLabel;
    final JFrame frame;

    private JLabel pathLabel;

    private static final String[] strings;
    static {
        String[] decoded = new String[19];
        int count = 0;
        int[] key = {71, 103, 89, 98, 12, 40, 12};
        // the encoded table is stored as two blocks of length-prefixed chunks, each block with its own mask
        String[] blocks = {"pVaZxLx!\u001fjD7\u000b\u000fZ^}Y*\u0008xaV}Y*\u0008x;\u0001:\u0008pVaZxLx#", "\u001a<\u000b0\u0012&\u0012Hu\u0000.]a\u0006\">\u00153EK\u0007Ev\u000f(_z\u000c\u0008\u001a<\u000b0\u0012&\u0012H\u00100*\u0014)We\u0012\u001f6\u00122V6[\u0017y\u0006\">\u00153EK\u0005\"\u0004R\u0007o\u0004Ev\u0012b\n\"\u0004<;@yE$\u0002:\u0015+<\u00068[xUY-\u000f9\u0012dW\u00096\u0015(\u001c8\u001c\u000c\u000b<\u00173@b\u001c\u001a5\u0008/W\u001776G5AeG\u001cy\u00159By@\ry\u00133\u0012eZ\u0016.\u000c0*\u0014)We\u0012\u001f6\u00122V\r\u001a<\u000b0\u0012&\u0012Iu\u0000.]a\u000fE1\u00131^(t\u00105\u0002f\u0012*GG"};
        int[] masks = {84, 62};
        for (int block = 0; block < blocks.length; block++) {
            String data = blocks[block];
            int dataLength = data.length();
            char chunkLength = '\r';
            int position = -1;
            while (true) {
                position++;
                char[] chars = data.substring(position, position + chunkLength).toCharArray();
                int index = 0;
                do {
                    chars[index] = (char) (chars[index] ^ (masks[block] ^ key[index % 7]));
                    index++;
                } while (index < chars.length);
                decoded[count++] = new String(chars).intern();
                position += chunkLength;
                if (position >= dataLength) {
                    break;
                }
                chunkLength = data.charAt(position);
            }
        }
        strings = decoded;
    }

    public ReportFrame(Component parent, Controller controller) {
        String[] strings = ReportFrame.strings;

        frame = new JFrame(strings[1] + controller.getName() + strings[2]);
        contentPanel =  new JPanel();
        frame.setContentPane(contentPanel);
        contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
        contentPanel.setLayout(new MigLayout("", strings[5], strings[12]));

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

        JPanel messagePanel = new JPanel();
        messagePanel.setLayout(new MigLayout("", strings[9], strings[10]));
        contentPanel.add(messagePanel, strings[17]);

        messageLabel = new JLabel(strings[13]);
        messagePanel.add(messageLabel, strings[3]);

        Path fileName = controller.getFile().getFileName();
        pathLabel = new JLabel(strings[18] + fileName + strings[11] + strings[6]);
        pathLabel.setToolTipText(controller.getFile().toString());
        messagePanel.add(pathLabel, strings[7]);
        pathLabel.addMouseListener(new PathLabelMouseListener(this, controller));

        int mode = MainFrame4.getMode();
        JPanel issuesPanel = new JPanel();
        JScrollPane issueScroller = new JScrollPane(issuesPanel);
        issueScroller.setViewportBorder(new LineBorder(new Color(0, 0, 0)));
        issueScroller.setHorizontalScrollBarPolicy(30);
        JScrollBar scrollBar = issueScroller.getVerticalScrollBar();
        scrollBar.setUnitIncrement(10 * scrollBar.getUnitIncrement());

        issuesPanel.setLayout(new BoxLayout(issuesPanel, 1));
        addLine(strings[8] + controller.getName());
        populate(controller.getReport(), issuesPanel);

        issuesPanel.add(Box.createVerticalGlue());
        contentPanel.add(issueScroller, strings[4]);

        JLabel label = new JLabel(strings[16]);
        label.setHorizontalAlignment(0);
        issueScroller.setColumnHeaderView(label);

        JPanel buttonPanel = new JPanel();
        contentPanel.add(buttonPanel, strings[0]);
        buttonPanel.setLayout(new BoxLayout(buttonPanel, 0));
        buttonPanel.add(Box.createHorizontalGlue());

        JButton closeButton = new JButton(Messages.get(strings[14], new Object[0]));
        closeButton.addActionListener(e -> frame.setVisible(false));
        buttonPanel.add(closeButton);
        frame.pack();
        frame.setLocationRelativeTo(parent);
        frame.setSize(new Dimension(screenSize.width / 3, 2 * screenSize.height / 3));
        if (Config.current() != null) {
            mode += 1;
            MainFrame4.setMode(mode);
        }
    }

    public void show() {
        this.frame.setVisible(true);
        this.frame.toFront();
        this.frame.repaint();
        this.frame.requestFocus();
    }

    private void populate(IssueReport issues, JPanel panel) {
        int mode = MainFrame4.getMode();
        IssueGroup[] groups;
        int i = mode;
        int length = ((groups =  IssueGroup.values()).length);
        int i1 = 0;
        // a non-zero mode skips the first bounds check of each loop
        boolean skipCheck = i != 0;
        while (skipCheck || i1 < length) {
            skipCheck = false;
            IssueGroup group = groups[i1];
            if (issues == null) {
                Log.Logger2.error(strings[15]);
                if (i == 0) {
                    return;
                }
            }

            List<Issue> groupIssues = issues.getIssues(group);
            List<Issue> filteredIssues = new ArrayList<>();
            int i2 = 0;
            Iterator<Issue> iterator = groupIssues.iterator();
            boolean skipNextCheck = i != 0;
            while (skipNextCheck || iterator.hasNext()) {
                skipNextCheck = false;
                Issue issue = iterator.next();
                if (!issue.isHidden()) {
                    i2 += 1;
                    filteredIssues.add(issue);
                }
            }
            if (i2 == 0) {
                i1 += 1;
            } else {
                addGroup(panel, group, i2, filteredIssues);
                i1 += 1;
            }
        }
    }

    private void addGroup(JPanel panel, IssueGroup group, int i, List<Issue> list) {
        IssueGroupPanel bl = new IssueGroupPanel(group);
        int mode = MainFrame4.getMode();
        StringBuilder text = new StringBuilder();
        Iterator iterator = list.iterator();
        List<Integer> currentSubIssues = new ArrayList<>();
        String currentSubCategory = "";

        text.append(IssueGroupPanel.formatCount(i));
        boolean skipCheck = mode != 0;
        while (skipCheck || iterator.hasNext()) {
            skipCheck = false;
            Issue subIssue = (Issue) iterator.next();
            if (!Strings.isEmpty(currentSubCategory) && !currentSubCategory.equals(subIssue.getCategory())) {
                if (Strings.isNotEmpty(currentSubCategory)) {
                    text.append(IssueGroupPanel.formatCategory(currentSubCategory));
                    text.append(IssueGroupPanel.formatLines(currentSubIssues));
                }
                currentSubIssues.clear();
            }
            currentSubIssues.add(subIssue.getLine());
            currentSubCategory = subIssue.getCategory();
        }
        text.append(IssueGroupPanel.formatCategory(currentSubCategory));
        text.append(IssueGroupPanel.formatLines(currentSubIssues));
        bl.setContent(text.toString());
        panel.add(bl);
    }

    public void addLine(String message) {
        setLines(new String[]{message});
    }

    public String getMessage() {
        return this.messageLabel.getText();
    }

    public void setLines(String[] lines) {
        int mode = MainFrame4.getMode();
        StringBuilder text = new StringBuilder("");
        int i = mode;
        String[] strings = lines;
        int length = (lines.length);
        int i1 = 0;
        boolean skipCheck = i != 0;
        while (skipCheck || i1 < length) {
            skipCheck = false;
            String line = strings[i1];
            text.append(line + "\n");
            i1 += 1;
        }
        this.messageLabel.setText(text.toString());
        this.messageLabel.repaint();
    }

    @Override
    public JFrame get() {
        return this.frame;
    }
}
