package unnamed;

import Sandbox.Frame2;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import org.jogamp.java3d.BranchGroup;
import org.jogamp.java3d.TransformGroup;
import org.jogamp.java3d.View;

import Sandbox.Point2;
import Sandbox.Point3;
import Sandbox.Point32;
import Sandbox.Transform;
import Sandbox.Vector3;

public class Viewer3D extends BaseView implements ActionListener, StateListener, BindingListener, Viewer, MouseWheelListener {

    public static final String TITLE;

    public static final int DEFAULT_SIZE = 5;

    public static final int MODE_PRIMARY = 1;
    public static final int MODE_SECONDARY = 2;

    public static final int TYPE_PRIMARY = 1;
    public static final int STYLE_SECONDARY = 2;

    public static final String LABEL;
    public static final double SCREEN_SCALE = 0.25;

    private static final double ANIMATION_DISTANCE = 10.0;

    private int[] bounds = new int[2];
    private int width = 500;
    private int height = 500;

    private TransformGroup modelTransform;
    private BranchGroup modelBranch;
    private ContourLayer overlay;
    InfoPanel selectionListener;
    private ViewToolbar2 toolbarController;
    private MainWindow commands;
    private Viewer3DListener viewListener;
    /** The canvas of the view (BaseView's). */
    private final Constraint2 canvas = getCanvas();
    private AbstractShape selected = null;
    private int mode = MODE_PRIMARY;
    private int type = TYPE_PRIMARY;
    private int style = STYLE_SECONDARY;
    private boolean gridVisible = true;
    private boolean axesVisible = true;
    private boolean labelsVisible = false;
    private boolean wireframe = false;
    private boolean active = false;

    private static final String[] strings;

    static {
        String[] decoded = new String[18];
        int count = decodeBlock("ujA\u0010\u001d\u0017oe\u0017\u0004tdL\u000f\u0003^L{\u0009ujA\u0010\u001d\u0017oe\u0014\u000fEMn474TSR!)=&XZ\u0017EMn474TSR!'=,[_Wbj&+IZ@\u000fEMn474TSR!3;&I^\u0006u@a070\neMn47bK_@x\u0010EMn474TSR!,7+Z^Q\u0005xJ}0:\u0011EMn474TSR!'=,[_Wb\u0005pw@\n\u0006\u000fEMn474TSR!0;6QS\u000fEMn474TSR!0;6QS\u0012EMn474TSR!4=1TBL`*", '\u0009', 63, decoded, 0);
        decodeBlock("n[z+,+\u0005]Q}1=", '\u0006', 36, decoded, count);
        strings = decoded;
        TITLE = strings[8];
        LABEL = strings[13];
    }

    // Splits a block of length-prefixed chunks and deciphers each chunk into out
    private static int decodeBlock(String block, int firstLength, int key, String[] out, int count) {
        int length = firstLength;
        int start = 0;
        while (true) {
            out[count++] = decipher(block.substring(start, start + length), key);
            start += length;
            if (start >= block.length()) {
                return count;
            }
            length = block.charAt(start);
            start++;
        }
    }

    private static String decipher(String chunk, int key) {
        char[] chars = chunk.toCharArray();
        int index = 0;
        do {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 9;
                    break;
                case 1:
                    mask = 26;
                    break;
                case 2:
                    mask = 48;
                    break;
                case 3:
                    mask = 123;
                    break;
                case 4:
                    mask = 109;
                    break;
                case 5:
                    mask = 125;
                    break;
                default:
                    mask = 2;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }

    public boolean getActive() {
        return active;
    }

    public void setActive(boolean active) {
        if (this.active == active) {
            return;
        }
        this.active = active;
        updateOverlay();
        centerOnSelection();
    }

    public AbstractShape getSelected() {
        return selected;
    }

    public boolean isAllowFallback() {
        return SceneSettings.allowFallback;
    }

    public boolean getGridVisible() {
        return gridVisible;
    }

    public boolean getAxesVisible() {
        return axesVisible;
    }

    public boolean getLabelsVisible() {
        return labelsVisible;
    }

    public boolean getWireframe() {
        return wireframe;
    }

    public int getMode() {
        return mode;
    }

    public int getType() {
        return type;
    }

    public int getStyle() {
        return style;
    }

    public void setGridVisible(boolean gridVisible) {
        this.gridVisible = gridVisible;
    }

    public void setAxesVisible(boolean axesVisible) {
        this.axesVisible = axesVisible;
    }

    public void setLabelsVisible(boolean labelsVisible) {
        this.labelsVisible = labelsVisible;
    }

    public void setWireframe(boolean wireframe) {
        this.wireframe = wireframe;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    /** The toolbar's three commands on the selected shape (First/Second/ThirdCommandAction). */
    public void executeFirstCommand() {
        addSelectedToList();
    }

    public void executeSecondCommand() {
        addSelectedObject();
    }

    public void executeThirdCommand() {
        removeSelected();
    }

    /** The toolbar's three view options (Toggle*OptionAction): grid, textured layer, placed outlines (refreshes itself). */
    public boolean isFirstOption() {
        return getGridVisible();
    }

    public void setFirstOption(boolean on) {
        setGridVisible(on);
    }

    public boolean isSecondOption() {
        return getAxesVisible();
    }

    public void setSecondOption(boolean on) {
        setAxesVisible(on);
    }

    public boolean isThirdOption() {
        return isAllowFallback();
    }

    public void setThirdOption(boolean on) {
        setAllowFallback(on);
    }

    /** Draws the view again with the options of the overlay as they are now. */
    @Override
    public void refresh() {
        if (overlay != null) {
            updateOverlay();
        }
        super.refresh();
    }

    public void setSelectionListener(InfoPanel selectionListener) {
        this.selectionListener = selectionListener;
    }

    /** The panels told of the model's changes (InfoPanel). */
    private final java.util.List<ModelListener2> modelListeners = new java.util.concurrent.CopyOnWriteArrayList<>();

    public void addModelListener(ModelListener2 listener) {
        modelListeners.add(listener);
    }

    public void setAllowFallback(boolean allowFallback) {
        SceneSettings.allowFallback = allowFallback;
        if (selected != null) {
            selected.invalidate();
        }
        commands.lookAt(selected);
    }

    public boolean hasOverlay() {
        if (overlay != null && overlay.isLoaded()) {
            return true;
        } else {
            return false;
        }
    }

    public ContourLayer getOverlay() {
        return overlay;
    }

    public Viewer3D(MainWindow commands, MainWindow4 mainWindow, boolean visible) {

        super(mainWindow, false, true, ListKind.VIEW3D);
        setShowHeader(false);
        setShowMenuBar(false);
        setShowStatusBar(false);
        setDetached(false);
        operationMode = OperationMode.MANUAL;
        setTitle(Messages.get(Viewer3D.strings[14]), false);

        this.commands = commands;
        ConfigStore config = getDocument().getSettings();
        this.bounds = config.getTypedOr(Viewer3D.strings[15], int[].class, this.bounds);
        this.width = config.getInt(Viewer3D.strings[6], 500);
        this.height = config.getInt(Viewer3D.strings[9], 500);
        // the wheel zooms by the screen scale (mouseWheelMoved), dragging pans, nothing turns or is selected
        canvas.setMouseZoom(false);
        canvas.setMouseRotation(false);
        canvas.getNavigationBehavior().setTranslateEnable(getDefaultDragAction() == DragAction.TRANSLATE);
        canvas.setInteractive(false);
        viewListener = new Viewer3DListener(this);
        Environment2.getInstance().register(viewListener);
        initScene(visible);
        setBounds(bounds[0], bounds[1], this.width,
                this.height);
        applyNavigationMode(NavigationMode.BIRDS_EYE);
    }

    private void initScene(boolean withToolbar) {
        BranchGroup group = canvas.getSceneRoot();
        modelTransform = SceneNodes.createTransformGroup(Viewer3D.strings[4], true);
        modelTransform.setCapability(18);
        group.addChild(modelTransform);
        modelBranch = new BranchGroup();
        modelBranch.setPickable(true);
        modelBranch.setCapability(17);
        modelBranch.setCapability(13);
        modelBranch.setCapability(14);
        modelTransform.addChild(modelBranch);
        overlay = new ContourLayer();
        modelBranch.addChild(overlay);
        canvas.setNearClip(0.01);
        canvas.setZFar(1000.0f);
        int toolbarCode = ViewToolbar2.computeCode();
        canvas.setProjection(ProjectionType.ORTHOGRAPHIC);
        canvas.getView().setScreenScalePolicy(View.SCALE_EXPLICIT);
        canvas.getView().setScreenScale(SCREEN_SCALE);
        canvas.initCanvas();

        toolbarController = new ViewToolbar2(this);
        int flag = toolbarCode;
        // with a zero flag the plain layout is applied after the toolbar layout as well
        layout: {
            if (withToolbar) {
                setLayout(new BorderLayout());
                JToolBar bar = toolbarController.getToolBar();
                add(Viewer3D.strings[10], bar);
                add(Viewer3D.strings[7], getViewPanel());
                toolbarController.updateState();
                if (flag != 0) {
                    break layout;
                }
            }
            setLayout(new BorderLayout());
            add(Viewer3D.strings[16], getViewPanel());
        }
        if (getTitleBar() != null) {
            getTitleBar().setVisible(false);
        }
        toolbarController.updateState();
        canvas.addMouseWheelListener(this);
        Bounds box = new Bounds();
        box.setAxes(new Vector3(
                1.0d,
                0.0d,
                0.0d), new Vector3(
                0.0d,
                0.0d,
                -1.0d), false, false);
        canvas.setViewTransform(box.toTransform(), null, false);
        Point3 start = new Point3();
        Vector3 upVector = new Vector3();
        Vector3 direction = new Vector3();
        canvas.getCameraFrame(direction, start, upVector, null);
        Point3 lookAt = new Point3(start);
        lookAt.add(direction);
        upVector.z = 1.0d;
        canvas.lookAt(start, null, lookAt, null, upVector,
                null, true, true);
    }

    /** What dragging in the view does: it moves the view (the canvas's navigation translates). */
    public DragAction getDefaultDragAction() {
        return DragAction.TRANSLATE;
    }

    protected DragAction getDragAction(MouseEvent2 e) {
        if (e == null) {
            return null;
        }
        return DragAction.TRANSLATE;
    }

    /** The wheel zooms by changing the screen scale of the parallel projection. */
    @Override
    public void mouseWheelMoved(MouseWheelEvent e) {
        View view = canvas.getView();
        view.setScreenScale(view.getScreenScale() * Math.pow(1.1, -e.getPreciseWheelRotation()));
    }

    /** Clicks make no shapes in the preview: selecting in it is off. */
    @Override
    public Output createShapeAt(int x, int y) {
        return null;
    }

    /** The panel the view draws in: its canvas. */
    private Constraint2 getViewPanel() {
        return canvas;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
    }

    public void addSelectedToList() {
        if (selected == null) {
            return;
        }
        if (commands == null) {
            return;
        }
        if (!selected.hasStatus((byte) 2)) {
            return;
        }
        ArrayList list = new ArrayList<>();
        list.add(selected);
        commands.beginRender(list);
    }

    public void addSelectedObject() {
        if (selected == null) {
            return;
        }
        if (commands == null) {
            return;
        }
        if (!selected.hasStatus((byte) 2)) {
            return;
        }
        commands.refreshIfVisible(selected);
    }

    public void removeSelected() {
        if (selected == null) {
            return;
        }
        if (commands == null) {
            return;
        }
        if (!selected.hasStatus((byte) 2)) {
            return;
        }
        commands.refreshIfDirty(selected);
    }

    public void commitSelected() {
        if (selected == null) {
            return;
        }
        if (selected.isModified()) {
            selected.refreshState();
        }
    }

    public void confirmAndApply() {
        if (selected == null) {
            return;
        }
        Messages message = new Messages(Viewer3D.strings[11]);
        Messages title = new Messages(Viewer3D.strings[5]);
        int result = JOptionPane.showConfirmDialog(this,
                message.toString(), title.toString(),
                JOptionPane.OK_CANCEL_OPTION);
        if (result == JOptionPane.OK_OPTION) {
            selected.setLocked(true);
        }
    }

    public void resetView() {
        canvas.setProjection(ProjectionType.ORTHOGRAPHIC);
        updateOverlay();
        centerOnSelection();
        if (selectionListener != null) {
            selectionListener.setSelection(selected);
        }
    }

    public void refreshView() {
        updateOverlay();
        centerOnSelection();
    }

    /** Shows the shape among the bodies (the first one; none when there is none), refreshed when forced. */
    public void applyOperation(java.util.Set<Body> bodies, Campaign campaign, boolean force) {
        AbstractShape shown = null;
        for (Body body : bodies) {
            if (body instanceof AbstractShape) {
                shown = (AbstractShape) body;
                break;
            }
        }
        if (shown != selected || force) {
            selected = shown;
            refreshView();
        }
    }

    public void updateOverlay() {
        overlay.updateLayer(selected, getModeKey(), getAxesVisible(), getWireframe(), getLabelsVisible(), getActive());
    }

    public void commitOverlay() {
        overlay.setLayer(selected, getModeKey(), getAxesVisible(), getWireframe(), getLabelsVisible(), getActive());
        toolbarController.updateState();
        if (selectionListener != null) {
            selectionListener.setSelection(selected);
        }
        if (selected != null) {
            Environment2.getInstance().shapeChanged(selected);
        }
    }

    public String getModeKey() {
        String[] s = Viewer3D.strings;
        if (type == TYPE_PRIMARY) {
            if (mode == MODE_PRIMARY) {
                return s[12];
            }
            return s[1];
        }
        if (style == STYLE_SECONDARY) {
            return s[3];
        }
        return s[0];
    }

    private void animateTo(Point3 from, Point3 to) {
        if (selected == null) {
            return;
        }
        Bounds box = RenderFlags.findBounds(selected, getModeKey(), getActive());
        if (box == null) {
            return;
        }
        Frame2 frame = box.getYAxis();
        Transform transform = canvas.computeLookAt(from, null, to, null, new Vector3(frame), selected.getCampaign());
        if (transform == null) {
            return;
        }
        canvas.setViewTransform(transform, null, false);
    }

    public void centerOnSelection() {
        if (selected == null) {
            return;
        }
        Bounds box = RenderFlags.findBounds(selected, getModeKey(), getActive());
        if (box == null) {
            return;
        }
        Point32 corner = box.getCenter();
        Frame2 frame = box.getNormal();
        Point3 origin = new Point3(corner);
        Point3 target = Project2.toGlobal(new Point3(corner), selected.getCampaign());
        Point3 offset = Project2.toGlobal(origin, selected.getCampaign());
        Vector3 axis = Project2.transformVector(new Vector3(frame), selected.getCampaign());
        offset.x += Viewer3D.ANIMATION_DISTANCE * axis.x;
        offset.y += Viewer3D.ANIMATION_DISTANCE * axis.y;
        offset.z += Viewer3D.ANIMATION_DISTANCE * axis.z;
        animateTo(offset, new Point3(target));
    }

    /** Tells the model listeners (InfoPanel) of the change. */
    public void onChange(ChangeAction change) {
        for (ModelListener2 listener : modelListeners)
            listener.onModification(change);
    }

    @Override
    public PickHit pick(int x, int y, PickFilter scanType, boolean addToSelection, boolean toggleSelection, int pickRadius, boolean fromBackground) {

        if (!new RenderFlags(canvas).isAvailable()) {
            return null;
        }
        Object item = null;
        new Point2(x, y);
        if (overlay != null && selected != null) {
            ConfigStore info = overlay.pickInfo(getViewPanel(), x, y);
            boolean hit = info != null ? info.getBoolean(Viewer3D.strings[2], false) : false;
            if (!hit) {
                return null;
            }
            Point3 point = (Point3) info.get(Viewer3D.strings[17]);
            Project2.toGlobal(point, selected.getCampaign());
            return new PickHit(new PickTarget(point));
        }
        return null;
    }

    @Override
    protected void afterInit() {
        super.afterInit();
        SwingUtilities.invokeLater(new Viewer3DInitTask(this));
    }

    public void stateChanged(StateEvent event) {

        Body item = null;
        ViewEventType eventType = event.getEventType();
        switch (eventType) {
            case SELECTION_CHANGED:
                item = StringUtils.toBody(event.getPayload());
                selected = item instanceof AbstractShape ? (AbstractShape) item : null;
                updateOverlay();
                centerOnSelection();
                toolbarController.updateState();
                if (selectionListener != null) {
                    selectionListener.setSelection(selected);
                }
                commands.refreshViews();
                break;
            default:
                break;
        }
    }

    @Override
    public void bindingChanged(Binding2 binding) {
        AbstractShape source = binding.getSource();
        if (selected != source) {
            return;
        }
        switch (binding.getHandler()) {
            case DETECTION_FINISHED:
                overlay.setLayer(selected, getModeKey(), getAxesVisible(), getWireframe(), getLabelsVisible(), getActive());
                centerOnSelection();
                break;
            default:
                break;
        }
    }

    /** How dragging in the view moves it. */
    enum DragAction {
        TRANSLATE
    }

    /** Takes the program's state events (Environment2) for the view. */
    static final class Viewer3DListener implements ImageSetListener {
        private final Viewer3D viewer;

        Viewer3DListener(Viewer3D viewer) {
            this.viewer = viewer;
        }

        @Override
        public void onStateEvent(StateEvent event) {
            viewer.stateChanged(event);
        }
    }

    /** Once the view is in a window: shows the selection as the toolbar's options say. */
    static final class Viewer3DInitTask implements Runnable {
        private final Viewer3D viewer;

        Viewer3DInitTask(Viewer3D viewer) {
            this.viewer = viewer;
        }

        @Override
        public void run() {
            viewer.resetView();
        }
    }
}
