package unnamed;

import annotations.NotNull2;
import annotations.Nullable2;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EtchedBorder;

import net.miginfocom.swing.MigLayout;

public class TaskRow implements ProgressReporter {
    private List<String> labels;
    @Nullable2
    private ComponentInfo detail;
    private JPanel panel;
    private JLabel titleLabel;
    @NotNull2
    private final ProgressBar progressBar;
    private JTextArea textArea;
    private static final ControlKind kind;
    private JButton button;
    @Nullable2
    private JButton detailButton;
    @NotNull2
    private Notifier parent;
    public static final int MAX_TITLE_LENGTH = 65;
    private int index;
    protected long lastUpdate;

    public Notifier getParent() {
        return this.parent;
    }

    @Override
    @Nullable2
    public ComponentInfo getDetail() {
        return this.detail;
    }

    public TaskRow(Notifier $parent) {
        this.panel = new JPanel();
        this.index = -1;
        this.titleLabel = new JLabel(strings[11]);
        this.parent = $parent;
        this.labels = new ArrayList<>();
        this.labels.add(strings[2]);
        Box box = Box.createHorizontalBox();
        EtchedBorder border = new EtchedBorder(1, null, null);
        box.setBorder(border);
        box.add(this.titleLabel);
        this.panel.setBorder(BorderFactory.createBevelBorder(0));
        this.textArea = new JTextArea();
        this.textArea.setLineWrap(true);
        this.textArea.setMinimumSize(new Dimension(300, 0));
        this.textArea.setWrapStyleWord(true);
        this.textArea.setText(strings[0]);
        this.textArea.setOpaque(false);
        this.progressBar = new ProgressBar();
        String rowConstraints = strings[5];
        String columnConstraints = strings[3];
        this.panel.setLayout(new MigLayout("", columnConstraints, rowConstraints));
        String cons = strings[10];
        this.panel.add(box, cons);
        this.button = new JButton();
        cons = strings[13];
        this.panel.add(this.button, cons);
        this.button.addActionListener($parent.createListener(this));
        cons = strings[12];
        this.panel.add(this.textArea, cons);
        cons = strings[6];
        this.panel.add(this.progressBar, cons);
        this.touch();
    }

    @Override
    public void setIndex(int $index) {
        this.index = $index;
    }

    @Override
    public int getIndex() {
        return this.index < 0 ? -1 : this.index;
    }

    @Override
    public String getTitle() {
        return this.titleLabel.getText();
    }

    @Override
    public HandlerFactory getKind() {
        return kind;
    }

    @Override
    public void setDescription(@Nullable2 String $description) {
        if ($description == null) $description = "";
        this.textArea.setText($description);
        this.refresh();
    }

    @Override
    public void setTitle(String $aTitle) {
        if ($aTitle.length() > MAX_TITLE_LENGTH) {
            $aTitle = $aTitle.substring(0, MAX_TITLE_LENGTH - 1);
        }

        this.titleLabel.setText($aTitle);
        this.refresh();
    }

    @Override
    public boolean setProgress(@Nullable2 Float $progress) {
        String s = ComboListPanel.getCurrentValue();
        if ($progress == null) {
            return false;
        } else {
            boolean b = true;
            if ($progress < 0.0F && s == null) {
                this.progressBar.setVisible(false);
                this.progressBar.setValue($progress);
                this.refresh();
                return true;
            } else {
                if ($progress >= 100.0F) {
                    $progress = 100.0F;
                    b = s != null;
                }

                this.progressBar.setVisible(b);
                this.progressBar.setValue($progress);
                this.refresh();
                return true;
            }
        }
    }

    @Override
    public float getProgress() {
        return this.progressBar.getValue();
    }

    @Override
    public void reset() {
        ProgressReporter.super.reset();
        this.progressBar.setVisible(false);
        if (this.detailButton != null && this.getDetail() != null) {
            boolean vis = !this.getDetail().isEmpty();
            this.detailButton.setVisible(vis);
        }

    }

    @Override
    public JPanel render(PanelState state) {
        String s = ComboListPanel.getCurrentValue();
        switch (state) {
            case HOVER:
                this.getButton().setText("");
                this.getButton().setIcon(null);
                if (s == null) {
                    break;
                }
                // with a current value set, hover falls through to the list icon
            case LIST:
                this.getButton().setText("");
                AbstractButton btn = this.getButton();
                byte size = 16;
                Icon img = IconLoader.loadIconFromName(strings[9], strings[1], size);
                btn.setIcon(img);
        }

        Border compBorder = new CompoundBorder(BorderFactory.createBevelBorder(0),
                BorderFactory.createEmptyBorder(1, 5, 0, 5));
        this.panel.setBorder(compBorder);
        Dimension size = this.panel.getPreferredSize();
        size = new Dimension(state.getWidth() - 2, (int) this.panel.getPreferredSize().getHeight());
        this.panel.setMaximumSize(size);
        this.panel.setAlignmentX(0.0F);
        return this.panel;
    }

    @Override
    public void refresh() {
        this.parent.update();
    }

    @Override
    public AbstractButton getButton() {
        return this.button;
    }

    @Override
    public List<String> getLabels() {
        return this.labels;
    }

    @Override
    public void addLabel(String label) {
        this.labels.add(label);
    }

    @Override
    public void addLabels(String[] labels) {
        Collections.addAll(this.labels, labels);
    }

    @Override
    public void removeLabel(String label) {
        this.labels.remove(label);
    }

    @Override
    public void removeLabels(String[] arr) {
        String s = ComboListPanel.getCurrentValue();
        // with a current value set, the first label is taken before the length check
        boolean unchecked = s != null;
        for (int i = 0; unchecked || i < arr.length; i++) {
            unchecked = false;
            this.labels.remove(arr[i]);
        }

    }

    public ProgressBar getProgressBar() {
        return this.progressBar;
    }

    @Override
    public void requestRemoval() {
        this.parent.remove(this);
    }

    @Override
    public void addDetail(String heading, String detail) {
        if (this.detail == null) {
            this.detail = new ComponentInfo();
            this.ensureDetailButton();
        }

        this.detail.add(heading, detail);
        this.ensureDetailButton();
    }

    protected boolean ensureDetailButton() {
        if (this.detailButton != null) {
            return false;
        } else {
            this.detailButton = new JButton(strings[8]);
            this.panel.add(this.detailButton, strings[4]);
            this.detailButton.addActionListener((evt) -> {
                TextReportDialog dlg = new TextReportDialog(
                        AppContext2.getInstance().getFrame(),
                        strings[7],
                        this.titleLabel.getText(),
                        this.detail.getText()
                );
                dlg.setVisible(true);
            });
            return true;
        }
    }

    @Override
    public void clearDetail() {
        this.detail = null;
        if (this.detailButton != null) {
            this.detailButton.setVisible(false);
        }

    }

    /** The task starts: its bar shows from zero. */
    public void start() {
        this.touch();
        this.setProgress(Float.valueOf(0.0F));
    }

    @Override
    public final void touch() {
        this.lastUpdate = System.currentTimeMillis();
    }

    @Override
    public long getTimestamp() {
        return this.lastUpdate;
    }

    @Override
    public long getElapsed() {
        return System.currentTimeMillis() - this.lastUpdate;
    }

    // the reporter's members, kept by the row's own ones

    @Override
    public void logMessage(String message) {
        this.setDescription(message);
    }

    @Override
    public void logLabeled(String title, String message) {
        this.addDetail(title, message);
    }

    @Override
    public void logError(String message) {
        this.addDetail(LogLevel.ERROR.name(), message);
    }

    @Override
    public void logWarning(String message) {
        this.addDetail(LogLevel.WARNING.name(), message);
    }

    @Override
    public void logNotice(String message) {
        this.setDescription(message);
    }

    @Override
    public void logDebug(String message) {
        Log.Logger2.debug(message);
    }

    @Override
    public void setLevel(int level) {
    }

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public HandlerFactory getFactory() {
        return kind;
    }

    @Override
    public String getLabel() {
        return this.getTitle();
    }

    @Override
    public void printLine(String message) {
        this.setDescription(message);
    }

    @Override
    public List<String> getLines() {
        return this.labels;
    }

    @Override
    public void setPrefix(String name) {
        this.setTitle(name);
    }

    @Override
    public void setTags(String[] tags) {
        this.addLabels(tags);
    }

    @Override
    public void setSuffix(String name) {
    }

    @Override
    public void setOptions(String[] options) {
    }

    @Override
    public Component createView(PanelState expansionType) {
        return this.render(expansionType);
    }

    @Override
    public AbstractButton createButton() {
        return this.button;
    }

    @Override
    public void printSummary() {
        this.refresh();
    }

    @Override
    public ComponentInfo getTracker() {
        return this.detail;
    }

    @Override
    public void finish() {
        this.setProgress(100.0F);
    }

    @Override
    public void resetTimer() {
        this.touch();
    }

    @Override
    public long getStartTime() {
        return this.lastUpdate;
    }

    private static final String[] strings;

    // Decodes the string table, which is stored in two parts
    static {
        String[] decoded = new String[14];
        int count = 0;
        String data = "&=S\u0006|3%Q(URf)#\u0003(\u0014\u0004\u001d5I\u0006\u0004\u0005=I\u0019\u0008*;H\u001db\u0000\u0019,\u0008\u00129V\u001e5lb@\u0006*\u0001a/N\u0000\u0012\u00129V\u001e5mbC|\u0008R$q%\u00033M\n";
        int length = data.length();
        char ch = '\u0011';
        int index = -1;
        int xorKey = 84;
        boolean lastPart = false;
        while (true) {
            index++;
            char[] key = data.substring(index, index + ch).toCharArray();
            int i = 0;
            do {
                int caseVal = switch (i % 7) {
                    case 0 -> 37;
                    case 1 -> 8;
                    case 2 -> 110;
                    case 3 -> 38;
                    case 4 -> 65;
                    case 5 -> 9;
                    default -> 22;
                };

                key[i] = (char) (key[i] ^ (xorKey ^ caseVal));
                i++;
            } while (i < key.length);

            decoded[count++] = new String(key).intern();
            if ((index += ch) < length) {
                ch = data.charAt(index);
                continue;
            }
            if (lastPart) {
                break;
            }
            data = "\u0009\u0013`7M\u0003H4\u00100,^\u0004\u0003\u0007\u001f\u0013d9V\u001b\u001b\u00052\u0015\u007f6L\u000e8\u0013|4\u001fGHkZw*P\u0000\u0010\u0004\u000f\u0017c3\r8\u0013|4\u001fGHjZw*P\u0000\u00088\u0013|4\u001fFHk";
            length = data.length();
            ch = '\u000e';
            index = -1;
            xorKey = 126;
            lastPart = true;
        }
        strings = decoded;

        kind = ControlKind.PROGRESSBAR;
    }
}
