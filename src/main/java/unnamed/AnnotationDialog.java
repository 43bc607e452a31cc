package unnamed;

import Sandbox.Point2;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Stack;
import java.util.concurrent.Future;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JSpinner;
import javax.swing.SpinnerListModel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

import net.miginfocom.swing.MigLayout;

/**
 * Dialog for annotating an image with arrows, rectangles, circles and texts.
 */
public class AnnotationDialog extends JDialog implements KeyHandler {

    private static final Color overlayColor;
    private static final long serialVersionUID = 1L;
    public static final Path outputDir;
    private final ButtonGroup toolGroup = new ButtonGroup();
    private static Settings3 settings;
    private static Path lastPath;
    Stack<Tool> tools = new Stack<>();
    transient Tool currentTool = null;
    boolean toolPending = false;

    // Settings UI support
    private JSpinner thicknessSpinner;
    private JSpinner fontSizeSpinner;
    private JLabel thicknessLabel;
    private ColorButton strokeColorButton;
    private JLabel fontSizeLabel;
    private ColorButton fillColorButton;
    private JLabel fontLabel;
    private JMenuBar menuBar;
    private JButton saveButton; // the 'Save' button
    private JProgressBar progressBar;
    private BufferedImage image;
    private Future<?> saveTask;
    private BaseView view;
    transient ImagePanel canvas;
    private JPanel optionsPanel; // options of the selected tool
    private static int[] selectionState;

    public BufferedImage getImage() {
        return image;
    }

    private AppContext2 listener;

    private JPanel contentPanel;

    AffineTransform transform;
    private boolean saveEnabled = true;
    private double progress;
    private boolean showProgress;
    private Path outputFile;

    /**
     * Creates the dialog for the image of a view.
     *
     * @param view The view whose image is annotated.
     * @param ctx  The context that is told when the dialog is shown or hidden.
     */
    public AnnotationDialog(Window parent, BaseView view, AppContext2 ctx) {
        this(parent, view, ctx, 1);
    }

    public AnnotationDialog(Window parent, BaseView view, AppContext2 ctx, int scale) {
        this(parent, view.captureImage(), ctx, scale);
        this.view = view;
    }

    /**
     * Creates the dialog for an image.
     *
     * @param parent parent window
     * @param image  image to annotate
     * @param ctx    caller context
     * @param scale  scale factor 1 - no scaling
     */
    public AnnotationDialog(Window parent, BufferedImage image, AppContext2 ctx, int scale) {
        super(parent, ModalityType.APPLICATION_MODAL);
        this.listener = ctx;

        // scale image if needed for better resolution
        if (scale > 1) {
            image = ImageUtils.scale(image, scale * image.getWidth(), scale * image.getHeight());
        }

        buildLayout(image);
    }

    private void buildLayout(BufferedImage image) {

        this.image = image;
        if (this.image == null) {
            Log.Logger2.error(strings[21]);
            return;
        }
        setDefaultCloseOperation(HIDE_ON_CLOSE);
        canvas = new ImageCanvas(this, this.image, strings[5], "");
        contentPanel = new JPanel();
        contentPanel.setBorder(null);
        canvas.setBorder(new EmptyBorder(5, 5, 5, 5));
        setContentPane(contentPanel);
        contentPanel.setLayout(new MigLayout("", strings[16], strings[29]));
        JPanel toolPanel = new JPanel();
        toolPanel.setBorder(new LineBorder(Color.GRAY));
        contentPanel.add(toolPanel, strings[31]);
        toolPanel.setLayout(new MigLayout("", strings[30], strings[32]));

        ToggleOptionButton arrowToggle = new ToggleOptionButton(strings[28], this,
                toolGroup, ToolType.ARROWS);
        toolGroup.add(arrowToggle);

        toolPanel.add(arrowToggle, strings[17]);
        ToggleOptionButton rectToggle = new ToggleOptionButton(strings[6],
                this, toolGroup, ToolType.RECTANGLES);
        toolGroup.add(rectToggle);

        toolPanel.add(rectToggle, strings[0]);

        ToggleOptionButton ellipseToggle = new ToggleOptionButton(strings[25],
                this, toolGroup, ToolType.CIRCLES);
        toolGroup.add(ellipseToggle);
        toolPanel.add(ellipseToggle, strings[22]);

        ToggleOptionButton textToggle = new ToggleOptionButton(strings[1],
                this, toolGroup, ToolType.TEXTS);
        toolGroup.add(textToggle);

        toolPanel.add(textToggle, strings[27]);

        saveButton = new JButton(strings[19]);
        saveButton.setIcon(new ImageIcon(AnnotationDialog.class.getResource(
                strings[14])));

        saveButton.addActionListener(event -> {
            save();
        });

        optionsPanel = new JPanel();
        optionsPanel.setBorder(new LineBorder(new Color(0, 0, 0)));
        toolPanel.add(optionsPanel, strings[23]);
        optionsPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));

        thicknessSpinner = new JSpinner();
        SpinnerListModel thicknessModel = new SpinnerListModel(IntStream.range(1,
                61).boxed().collect(Collectors.toList()));
        thicknessSpinner.setModel(thicknessModel);
        thicknessSpinner.setValue(settings.thickness);
        thicknessSpinner.setFocusable(false);
        optionsPanel.add(thicknessSpinner);
        thicknessSpinner.addChangeListener(event -> settings.thickness = (Integer)
                thicknessModel.getValue());

        fontSizeSpinner = new JSpinner();
        SpinnerListModel fontSizeModel = new SpinnerListModel(IntStream.range(8,
                80).boxed().collect(Collectors.toList()));
        fontSizeSpinner.setModel(fontSizeModel);
        fontSizeSpinner.setValue(settings.fontSize);
        fontSizeSpinner.setFocusable(false);
        optionsPanel.add(fontSizeSpinner);
        fontSizeSpinner.addChangeListener(event -> settings.fontSize = (Integer)
                fontSizeModel.getValue());

        thicknessLabel = new JLabel(strings[11]);
        optionsPanel.add(thicknessLabel);

        strokeColorButton = new ColorButton();
        optionsPanel.add(strokeColorButton);
        strokeColorButton.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 0));
        strokeColorButton.setColor(settings.strokeColor);
        strokeColorButton.addActionListener((ActionListener) event -> settings.strokeColor = strokeColorButton
                .getColor());
        fontSizeLabel = new JLabel(strings[12]);

        optionsPanel.add(fontSizeLabel);

        fillColorButton = new ColorButton();
        optionsPanel.add(fillColorButton);
        fillColorButton.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 0));
        fillColorButton.setColor(settings.fillColor);
        fillColorButton.addActionListener((ActionListener) event -> settings.fillColor = fillColorButton
                .getColor());
        fontLabel = new JLabel(strings[7]);
        optionsPanel.add(fontLabel);

        menuBar = new JMenuBar();
        optionsPanel.add(menuBar);
        toolPanel.add(saveButton, strings[10]);
        JButton exportButton = new JButton(Messages.get("annotation.export")); // the image saved in a folder, in a format
        exportButton.addActionListener(event -> new ImageExportDialog(this, renderImage(), listener).setVisible(true));
        toolPanel.add(exportButton, "cell 6 0,growy");
        contentPanel.add(canvas, strings[15]);
        setBounds(100, 100, 1073, 767);

        progressBar = new JProgressBar(0, 100);
        contentPanel.add(progressBar, strings[2]);

        refreshControls();
    }

    private boolean save() {
        Path file = outputFile;
        if (file == null) file = askOutputPath();
        if (file == null) return false;
        file.getParent().toFile().mkdirs();
        final BufferedImage result = renderImage();
        ImageUtils.write(result, file.toFile(), ImageFormat.fromFile(file.toFile()));
        return true;
    }

    private Path askOutputPath() {
        Path file = null;
        try {
            Path dir = defaultOutputPath();
            String suggestedName = buildSuggestedName();
            final String msg = Messages.get(strings[26]);
            saveEnabled = false;
            file = AppFileChooser.chooseFileWithFilters(msg, dir, suggestedName, this,
                    0, Arrays.asList(ImageFormat.JPG.getFilter(),
                            ImageFormat.PNG.getFilter()), true);
        } catch (Exception x) {
            Log.Logger2.error(Log.stackTrace(x));
        }
        saveEnabled = true;
        return file;
    }

    /**
     * Draws the image with all tools on top of it.
     *
     * @return the rendered copy of the image
     */
    private BufferedImage renderImage() {
        BufferedImage result = new BufferedImage(image.getWidth(), image.getHeight(),
                image.getType());
        Graphics g = result.createGraphics();
        g.drawImage(image, 0, 0, null);
        AffineTransform noTransform = new AffineTransform();
        for (Tool t : tools) {
            t.draw(g, noTransform, false);
        }
        g.dispose();
        return result;
    }

    protected Path defaultOutputPath() {
        try {
            Project2 proj = AppContext3.getInstance()
                    .getProject();
            return proj.getPath().resolve(outputDir);
        } catch (Exception x) {
            Log.Logger2.error(Log.stackTrace(x));
            return DebugFlags2.path;
        }
    }

    private String buildSuggestedName() {
        String mapName = strings[3];
        if (view instanceof MapViewer) {
            try {
                AppContext3.getInstance()
                        .getProject().getName();
                String guide = ((MapViewer) view).getViewName();
                mapName = guide + " ";
            } catch (Exception x) {
                Log.Logger2.error(Log.stackTrace(x));
            }
        }
        return mapName + new java.text.SimpleDateFormat(strings[8]).format(new java.util.Date());
    }

    /**
     * Set the current progress.
     *
     * @param active   if progress bar is even visible.
     * @param progress progress in [0.0, 1.0]
     */
    public void setProgress(boolean active, double progress) {
        this.showProgress = active;
        this.progress = progress;
        refreshControls();
    }

    public Path getLastPath() {
        return lastPath;
    }

    public void setLastPath(Path lastPath) {
        this.lastPath = lastPath;
    }

    /**
     * Start a task on the image.
     *
     * @param text       The text to draw on the image.
     * @param outputFile The output file to write the generated image.
     * @param saveFuture The running task, cancelled when the dialog is hidden.
     */
    public void beginTask(String text, Path outputFile, Future<?> saveFuture) {
        setTitle(StringUtils.format(strings[18], text));
        this.outputFile = outputFile;
        TextTool textTool = new TextTool(this);
        textTool.setText(text, new Point2D.Double(5, 5), Color.BLACK, overlayColor);
        textTool.setFontSize(100);
        tools.push(textTool);
        activateTool(ToolType.CIRCLES);
        refreshControls();
        if (saveTask != null && ! saveTask.isDone()) saveTask.cancel(true);
        saveTask = saveFuture;
        if (Config.current() != null) {
            AnnotationDialog.setSelectionState(new int[4]);
        }
    }

    public Tool activateTool(ToolType contextType) {
        boolean creation = tools.isEmpty() || tools.peek().isComplete();

        switch (contextType) {
            case NOTHING:
                break;
            case ARROWS:
                if (creation) tools.push(new ArrowTool(this));
                currentTool = (ArrowTool) tools.peek();
                break;
            case RECTANGLES:
                if (creation) tools.push(new RectangleTool(this));
                currentTool = (RectangleTool) tools.peek();
                break;
            case CIRCLES:
                if (creation) tools.push(new CircleTool(this));
                currentTool = (CircleTool) tools.peek();
                break;
            case TEXTS:
                if (creation) tools.push(new TextTool(this));
                currentTool = (TextTool) tools.peek();
                break;
            default:
                break;
        }
        toolPending = false;

        refreshControls();
        int cursorType = Cursor.DEFAULT_CURSOR;
        if (currentTool != null) cursorType = currentTool.getCursorType();
        setCursor(new Cursor(cursorType));
        return currentTool;
    }

    /**
     * Removes every tool whose d() is false and resets the current tool.
     */
    public void removeFinishedTools() {
        if (tools.isEmpty()) return;
        Iterator<Tool> it = tools.iterator();
        while (it.hasNext()) {
            Tool t = it.next();
            if (! t.isComplete()) {
                it.remove();
            }
        }
        revalidate();
        repaint();
        toolPending = false;
        currentTool = null;
        refreshControls();
    }

    public void dismiss() {
        setVisible(false);
        if (listener != null) listener.unregister(this);
    }

    void refreshControls() {
        // the controls are not built when no image was given
        if (progressBar == null) return;

        ToolType t = getToolType();
        thicknessSpinner.setVisible(t.usesThickness());
        fontSizeSpinner.setVisible(t.usesFontSize());
        thicknessLabel.setVisible(t.usesThickness() || t.usesFontSize());

        strokeColorButton.setVisible(t.usesStrokeColor());
        fontSizeLabel.setVisible(t.usesStrokeColor());

        fillColorButton.setVisible(t.usesFillColor());
        fontLabel.setVisible(t.usesFillColor());
        menuBar.setVisible(t.usesFont());

        if (outputFile != null) {
            if (showProgress && progress < 0.05) {
                saveButton.setText(strings[24]);
                saveButton.setEnabled(false);
            } else {
                saveButton.setText(strings[20] + outputFile.getFileName());
                saveButton.setEnabled(true);
            }
        } else {
            saveButton.setText(strings[4]);
        }
        optionsPanel.revalidate();
        optionsPanel.repaint();

        progressBar.setVisible(showProgress);
        progressBar.setValue((int) (100 * progress));

        canvas.repaint();
    }

    public static Point2 toPoint(Point2D p) {
        return new Point2(p.getX(), p.getY());
    }

    public void setStrokeColor(Color c) {
        strokeColorButton.setColor(c);
        settings.strokeColor = c;
    }

    public Color getStrokeColor() {
        return settings.strokeColor;
    }

    public void setFillColor(Color c) {
        fillColorButton.setColor(c);
        settings.fillColor = c;
    }

    public Color getFillColor() {
        return settings.fillColor;
    }

    public void setThickness(int thickness) {
        thicknessSpinner.setValue(thickness);
        settings.thickness = thickness;
    }

    public int getThickness() {
        return settings.thickness;
    }

    public void setFontSize(int fontSize) {
        fontSizeSpinner.setValue(fontSize);
        settings.fontSize = fontSize;
    }

    public int getFontSize() {
        return settings.fontSize;
    }

    public int readFontSize() {
        return (Integer) fontSizeSpinner.getValue();
    }

    @Override
    public boolean handleKey(KeyEvent ev) {
        boolean handled = isActive();
        if (ev.getID() == KeyEvent.KEY_PRESSED) {
            if (saveEnabled) { // ignore events while the save dialog is open
                if (currentTool instanceof TextTool) {
                    TextTool tt = (TextTool) currentTool;
                    handled = tt.handleKey(ev);
                }
                if (ev.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    if (currentTool == null) {
                        toolGroup.clearSelection();
                    } else {
                        ToolType tt = currentTool.getType();
                        removeFinishedTools();
                        if (toolPending) activateTool(tt);
                    }
                    refreshControls();
                    handled = true;
                }
                if (ev.getKeyCode() == KeyEvent.VK_Z && ev.isControlDown()) {
                    Log.Logger2.debug(strings[13]);
                    handled = true;
                }
                if (ev.getKeyCode() == KeyEvent.VK_DELETE) {
                    if ((currentTool != null) && toolPending) {
                        removeTool(currentTool);
                    }
                    handled = true;
                }
                revalidate();
                repaint();
            }
        }
        if (handled) ev.consume();
        return handled;
    }

    public Rectangle2D getCursorRect() {
        float width = 20;
        float height = width;
        Point2D mousePosition = canvas.getMousePosition();
        if (mousePosition != null) {
            return new Rectangle2D.Double(mousePosition.getX() - width / 2,
                    mousePosition.getY() - height / 2, width / 2, height / 2);
        } else {
            return null;
        }
    }

    private void removeTool(Tool tool) {
        tools.remove(tool);
    }

    @Override
    public void setVisible(boolean b) {
        if (b) {
            listener.register(this);
        } else {
            listener.unregister(this);
            if (saveTask != null &&  ! saveTask.isDone()) saveTask.cancel(true);
        }

        super.setVisible(b);
    }

    public ToolType getToolType() {
        if (currentTool == null) return ToolType.NOTHING;
        return currentTool.getType();
    }

    public static void setSelectionState(int[] modeState) {
        AnnotationDialog.selectionState = modeState;
    }

    public static int[] getSelectionState() {
        return selectionState;
    }

    private static final String[] strings;

    static {
        String[] decoded = new String[33];
        int count = 0;
        String data = "L\u001e1l\u0003kW\u001fW:rL-\u000e\u0004{\u001e%t\u000eL\u001e1l\u0003jW\u001dW:rL-\u000f\u0009|\u0015<pP2\u0018[[\n|\u001a+e\u0003;\u0004\u0001Us(k\u0009<w\u00035\u0019\u000f\u000f5e\u00033\u001aN\u001c8 T3\u0003G[)hFz\u0004J\u00178cW?\u0013\u000f\u000f2oO\u0009}\u001e>tB4\u0010C\u001e\u0004i\u00121l\u0013V\u0002$y\u000e\u0017:\u0002\u001f9_k\u0012ZB\u0016psP\u000b\\\u0018/eF4\u0004G\u0014)s\u000eL\u001e1l\u0003oW\u001fW:rL-\u000e\u0004|\u0012'e\u0004c\u00123e";
        int dataLength = data.length();
        int chunkLength = 14;
        int[] initialState = new int[5];
        int offset = -1;
        setSelectionState(initialState);
        int key = 108;
        boolean lastPart = false;
        while (true) {
            offset++;
            char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
            int index = 0;
            // each character is xor-ed with the part key and a mask cycling over seven values
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 67;
                        break;
                    case 1:
                        mask = 23;
                        break;
                    case 2:
                        mask = 49;
                        break;
                    case 3:
                        mask = 108;
                        break;
                    case 4:
                        mask = 79;
                        break;
                    case 5:
                        mask = 54;
                        break;
                    default:
                        mask = 27;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((offset += chunkLength) < dataLength) {
                chunkLength = data.charAt(offset);
                continue;
            }
            if (lastPart) {
                break;
            }
            data = "$Kg1]`@\u0002Da2\u0018`\u0018^Ln?\u001aaZ^L`1\u0013w\u0006\u0017Jo:\u0018v\u0007\u0001Kd\r\u0012@o2]4\u0009@\u0009d,\u0012s\u0006*Bq1\nY\u000e\u0012@o2]4\u0009A\u0009d,\u0012sP\u000c0Km1\u0009e]\u0014\u001f#{\u000e\u0004\"Du;\u0008\"Du;]pFQ\u0014?J#7\u0010eN\u0014\u0005w1]eG\u001fJw?\u0009a\u000e\u0012@o2]6\u0009A\u0009d,\u0012sP\r\u0012@o2]0\u0009A\u0009d,\u0012s\u000c!Wf.\u001cv@\u001fB-pS\u00074Io7\rwL\u0015\u0010Km1\u0009e]\u0018Jmp\u000ee_\u0014\u000bw7\u0009hL\u000e\u0012@o2]7\u0009A\u0009d,\u0012sP\u00050Wq1\n\n*xX9\u000fk^,~^\u0010*xX\u0003&Yr,~d,\u0012st*x\u000e\u0012@o2]4\u0009A\u0009d,\u0012sQ\u0002*x";
            dataLength = data.length();
            chunkLength = 13;
            offset = -1;
            key = 50;
            lastPart = true;
        }
        strings = decoded;
        outputDir = Paths.get(strings[9]);

        overlayColor = new Color(1, 1, 1, 0.5f);
        settings = new Settings3();
    }
}
