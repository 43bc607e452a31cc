package unnamed;

import annotations.NonNull;

import toolbar.ClDataType;
import toolbar.ToolBar;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Paint;
import java.awt.geom.RoundRectangle2D;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

public class NavigationBar extends ToolBar {
    private static final int ICON_SIZE = 30;

    private static final String[] strings;

    // The string table is kept encoded and decoded once when the class is loaded
    static {
        String[] decoded = new String[63];
        int count = decode("\u001ai\n\u0011\u00157\u0001\u0011|\u0010\u0011z\u000e\u0017\u0000x\u0005\u0016t\u0016P\nv\u0007\u001a52,l\u0011\n\u0004qQ\u001d~\u000c\u0009\u0002|\u001f_k\u001d\u000c\u0014i\u0014\u001co\u0011\u0008\u00029\u0010\u0011\u007fX\u000e\u0006k\u0010\u0013w\u001d\u0012Gi\u0003\u0010q\u001d\u001d\u0013p\u001e\u0011\n\u001cz\u0016\u001d\u0002u_\u000fu\u001f\u0008\u0016u\u001e\u0011Ii\u001f\u0018\u0007\u0011~\u000fP\u0017w\u0016\n\u0019t\u0014\u001a\u0002k_\u000fu\u001f\u0006\u0010pV\u000e\u0009~\u0007\u0011~\u000fP\u0017w\u0016\u0008\u0017~\u0014\u000eIi\u001f\u0018\u0008\u0010k\u001d\u0010Ii\u001f\u0018\u000b\u000fi\u0017\u0014\u0002z\u0005Qk\u0016\u0019\u000b\u0008z\n\u0010\u000ew\u0016Qk\u0016\u0019\u0008\u0016u\u001e\u0011Ii\u001f\u0018\u0006\u0010pV\u000e\u0009~\u0008\u0010k\u001d\u0010Ii\u001f\u0018\u001d,z\u000e\u001bGxQ\u000cx\n\u001b\u0002w\u0002\u0017t\u000c^\u0008\u007fQ\u000bs\u001d^\u0011p\u0014\u0008\u0008\u0010k\u001d\u0010Ii\u001f\u0018\u000b\u000fi\u0017\u0014\u0002z\u0005Qk\u0016\u0019\u0006\u0010pV\u000e\u0009~\u001b3t\u0017\u0015G\u007f\u0003\u0010vX\u001fG\u007f\u0018\u0007~\u001c^\u0003p\u0003\u001ax\u000c\u0017\u0008w\u0010\u0011z\u000e\u0017\u0000x\u0005\u0016t\u0016P\u0011p\u0014\u00085\u0008\u0016u\u001e\u0011Ii\u001f\u0018\n\u001cz\u0016\u001d\u0002u_\u000fu\u001f\n\u0019t\u0014\u001a\u0002k_\u000fu\u001f\u001b/n\u000c^\u0013q\u0014_~\u0001\u001bGx\u0005_s\r\u0013\u0006wQ\u0017~\u0011\u0019\u000fm#7n\u0015\u001f\u00099\u0019\u001ar\u001f\u0016\u00139\u001f\u001a~\u001c\rGxQL_X\u001d\u0006t\u0014\rzX\u0008\u000e|\u0006\u0006\u0010pV\u000e\u0009~\n\u001cz\u0016\u001d\u0002u_\u000fu\u001f\u0008\u0017~\u0014\u000eIi\u001f\u0018#,s\u0017\u0009Gm\u0019\u001a;\u000b\n\u0006m\u0018\u0010u\u000b^\u0008\u007fQ\u0010o\u0010\u001b\u00159\u0001\rt\u0012\u001b\u0004m\u0002\n\u001di\u0017\u0009\u0014|_\u000fu\u001f\n\u001di\u0017\u0009\u0014|_\u000fu\u001f\u0006\u0010pV\u000e\u0009~!,l\u0011\n\u0004qQ\u001d~\u000c\u0009\u0002|\u001f_}\u0014\u0007\u000ew\u0016_z\u0016\u001aGn\u0010\u0013p\u0011\u0010\u0000\u0006\u0010pV\u000e\u0009~\u000b\u000fi\u0017\u0014\u0002z\u0005Qk\u0016\u0019+,s\u0017\u0009Gv\u0003_s\u0011\u001a\u00029\u0005\u0017~X\u0018\u000eu\u0014\u000c;\u0014\u0011\u0006}\u0014\u001b;\u0019\u000b\u0013v\u001c\u001eo\u0011\u001d\u0006u\u001d\u0006\n\u001di\u0017\u0009\u0014|_\u000fu\u001f\n\u001di\u0017\u0009\u0014|_\u000fu\u001f\u000b\u000fi\u0017\u0014\u0002z\u0005Qk\u0016\u0019", 9, 24, decoded, 0);
        decode("*oC\u0008\u001dk\u0004Dw\n\u000b\u0018m\u001dDt\u000cE\u001da\u001eDo\r\u0006\u000bkM\u0015\u0012e\u001a\"i\u000f\u0000\u000f\"\u0006\u000ba\u0007\u0000\u0018\"\u000b\u0011t\u000c\u0008\u001dv\u0003\u0007a\u000f\u0009\u0005\u000f)o\u0015\u0000\\v\u0002\u0001 \u0000\u0004\u0011g\u0018\u0005\"\"l\u001aE\u001dl\u000eDw\u0002\u0009\u0017\"\u0004\u0001e\u0007E\u001d\"Y  \u0000\u0004\u0011g\u0018\u0005 \u0015\u000c\u0019u\u000c*e\u001b\u0011\\q\u001e\u0005t\n\n\u0012\u0005\rc\u000c\u000b\u000f\u001c7h\u000c\u0012\\m\u0018Dh\n\u0001\u0019\"\u001e\u000ceC\u0015\u0013k\u0004\u0010 \u0000\u0009\u0013w\u000e\n\u0006r\u000c\u0012\u000fgD\u0014n\u0004\u0007\ne\u0014K\u000cl\r\u0008\u000bp\u0006\u000bRr\u0004\u0003\u0006\rm\u0002\u0002\u0019q\u0006\u000bkM\u0015\u0012e\u00104r\u0006\u0013\u0015m\u001f\u0017 \u0010\u0011\u001dv\u0003\u000bn\n\u0002o\u000f\u0001\u0019pD\u0014n\u0004\u0008\u000bp\u0006\u000bRr\u0004\u0003\u0008\u000bp\u0006\u000bRr\u0004\u0003\u0008\rn\u0005\nRr\u0004\u0003\u0007\ne\u0014K\u000cl\r\u00197h\u000c\u0012\\m\u0018Dh\n\u0001\u0019\"\u001e\u000ceC\u0016\u0008c\u001e\ro\r\u0016$7h\u000c\u0012\\v\u0002\u0001 \u0010\u0000\u0010g\u0009\u0010e\u0007E\u000fv\u000b\u0010i\u000c\u000b\\m\u0004Dt\u000b\u0000\\o\u000b\u0014\u000e6e\u0010\u0000\u0008\"\u001e\u000ceC\u0013\u0015g\u001d", 24, 3, decoded, count);
        strings = decoded;
    }

    private static final Path iconDir = Paths.get(strings[52], strings[47]);

    private float progress = 0f;

    private static final Paint darkFill = new Color(160, 160, 160, 250);
    private static final Paint lightFill = new Color(160, 160, 160,150);
    private static final Paint brightFill = new Color(180,180,180,250);

    NavigationBar(BaseView view) {
        super(view);
        normalFill = darkFill;
        activeFill = brightFill;
        hoverFill = lightFill;
    }

    NavigationBar(NavigationBar toolBar) {
        super(toolBar.view);
        normalFill = toolBar.normalFill;
        hoverFill = toolBar.hoverFill;
        activeFill = toolBar.activeFill;
        index = toolBar.index;
    }

    @Override
    protected boolean isDraggable() {
        return false;
    }

    @Override
    protected int eventMask() {
        return EventType.EVT_TYPE_MOUSE_PRESSED.mask(EventType.EVT_TYPE_MOUSE_RELEASED);
    }

    @Override
    public int getItemHeight() {
        return super.getItemHeight();
    }

    private Integer currentIndex() {
        return StringUtils.sumOf(items,
                toolbar.ToolItem::getItemWidth, 0);
    }

    @Override
    public RoundRectangle2D getShape(Dimension surface) {
        int h = getItemHeight();
        int w = getItemWidth();
        int x = currentIndex() + 1;
        int y = (int) ((surface.height - h) * progress / 2f);

        return new RoundRectangle2D.Double(x, y, w, h, 10, 10);
    }

    private static NavigationBar createSubBar(NavigationBar toolBar, ToolMode2 mode) {
        NavigationBar children = new NavigationBar(toolBar);
        children.setExpanded(false);

        for (ClDataType button : createButtons(toolBar.getView(), mode)) children.add(button);

        return children;
    }

    private static List<ClDataType> createButtons(BaseView view, ToolMode2 mode) {
        List<ClDataType> items = new ArrayList<>();

        switch (mode) {
            case MOVE_AROUND:
                items.add(createViewButton(view, ViewDirection.FRONT, strings[36]));
                items.add(createViewButton(view, ViewDirection.RIGHT, strings[0]));
                items.add(createViewButton(view, ViewDirection.BACK, strings[55]));
                items.add(createViewButton(view, ViewDirection.LEFT, strings[57]));
                items.add(createViewButton(view, ViewDirection.UP, strings[58]));
                items.add(createViewButton(view, ViewDirection.DOWN, strings[59]));
                items.add(createViewButton(view, ViewDirection.LEFT_45, strings[49]));
                items.add(createViewButton(view, ViewDirection.RIGHT_45, strings[9]));
                break;
            case MOVE_LEGACY:
                items.add(createMoveButton(view, MoveAction.MOVE_RIGHT, strings[17]));
                items.add(createMoveButton(view, MoveAction.MOVE_LEFT, strings[32]));
                items.add(createMoveButton(view, MoveAction.MOVE_UP, strings[8]));
                items.add(createMoveButton(view, MoveAction.MOVE_DOWN, strings[24]));
            case ZOOM:
                items.add(createMoveButton(view, MoveAction.MOVE_FORWARD, strings[19]));
                items.add(createMoveButton(view, MoveAction.MOVE_BACKWARD, strings[28]));
                break;
        }

        return items;
    }

    private static ClDataType createViewButton(BaseView view, ViewDirection dir, String iconName) {
        toolbar.Icon icon = toolbar.Icons.load(iconDir.resolve(iconName), ICON_SIZE, view);

        ClDataType button = new ClDataType(icon, icon, Color.DARK_GRAY.brighter(),
                new Messages(strings[21] + dir.name()),
                EventType.EVT_TYPE_MOUSE_PRESSED,
                EventType.EVT_TYPE_MOUSE_RELEASED);
        button.setAction(e -> view.setViewDirection(dir));

        return button;
    }

    private static ClDataType createMoveButton(BaseView view, MoveAction action, String iconName) {
        toolbar.Icon icon = toolbar.Icons.load(iconDir.resolve(iconName), ICON_SIZE, view);

        ClDataType button = new ClDataType(icon, icon, Color.DARK_GRAY.brighter(),
                new Messages(strings[1] + action.name()),
                EventType.EVT_TYPE_MOUSE_PRESSED,
                EventType.EVT_TYPE_MOUSE_RELEASED);
        button.setAction(e -> action.perform(view));

        return button;
    }

    public static NavigationBar create(@NonNull BaseView view, List<ToolMode2> items) {
        NavigationBar toolBar = new NavigationBar(view);
        toolBar.progress = 1f;

        populate(toolBar, items);

        return toolBar;
    }

    private static void populate(NavigationBar toolBar, List<ToolMode2> items) {
        if (toolBar == null || items == null) return;

        for (ToolMode2 item : items) {
            switch (item) {
                case MOVE_LEGACY -> addMoveLegacyButton(toolBar);
                case MOVE_AROUND -> addMoveAroundButton(toolBar);
                case FLY_WALK -> addFlyWalkButton(toolBar);
                case ZOOM -> addZoomButtons(toolBar);
                case RESET_VIEW -> addResetViewButton(toolBar);
                case SCREENSHOT -> addScreenshotButton(toolBar);
                case DISPLAY_POINT_CLOUD -> addPointCloudButton(toolBar);
                case DISPLAY_STATIONS -> addStationsButton(toolBar);
                case DISPLAY_AUTOLOAD -> addAutoloadButton(toolBar);
                case SEPARATOR -> addSeparator(toolBar);
                case PROJECTION_CAMERA -> addProjectionButton(toolBar);
                case HUMAN_HEIGHT -> addHumanHeightButton(toolBar);
                case LOCALIZE_ON_2D -> addLocalizeButton(toolBar);
                case SWITCH_STATIONS -> addStationSwitchButtons(toolBar);
                case FOREIGN_STATIONS -> {
                    if (Application.isForeignStationsAvailable())
                        addForeignStationsButton(toolBar);
                }
            }
        }
    }

    private static void addZoomButtons(NavigationBar toolBar) {
        for (ClDataType button : createButtons(toolBar.getView(), ToolMode2.ZOOM)) toolBar.add(button);
    }

    private static void addStationSwitchButtons(@NonNull NavigationBar toolBar) {
        addButton(toolBar, strings[54], strings[38], strings[39], event -> {
            BaseView view = toolBar.getView();
            if (view != null) view.previousStation();
        });

        addButton(toolBar, strings[46], strings[10], strings[51], event -> {
            BaseView view = toolBar.getView();
            if (view != null) view.nextStation();
        });
    }


    private static void addScreenshotButton(NavigationBar toolBar) {
        addButton(toolBar, strings[16], strings[11], strings[18], event -> {
            MainWindow4.getInstance().takeScreenshot(toolBar.getView());
        });
    }

    private static void addLocalizeButton(NavigationBar toolBar) {
        addButton(toolBar, strings[61], strings[4], strings[22], event -> {
            BaseView view = toolBar.getView();

            Item item = view != null ? view.getSelectedItem() : null;
            if (item != null) {
                MainWindow4.getInstance().localizeOnMap(item, true, true);
            }
        });
    }

    public static NavigationBar withButton(NavigationBar toolBar, BaseView view, String tooltip, String onIcon, String offIcon, Consumer<MouseEvent2> callback) {
        if (toolBar == null) {
            toolBar = NavigationBar.create(view, null);
        }

        NavigationBar.addButton(toolBar, tooltip, onIcon, offIcon, callback);

        return toolBar;
    }

    private static void addResetViewButton(NavigationBar toolBar) {
        Path iconPath = iconDir.resolve(strings[50]);
        Path pressedIconPath = iconDir.resolve(strings[5]);

        toolbar.Icon icon = toolbar.Icons.load(iconPath, ICON_SIZE, toolBar);
        toolbar.Icon pressedIcon = toolbar.Icons.load(pressedIconPath, ICON_SIZE, toolBar);
        ClDataType button = new ClDataType(icon, pressedIcon, Color.DARK_GRAY,
                new Messages(strings[62]),
                EventType.EVT_TYPE_MOUSE_PRESSED,
                EventType.EVT_TYPE_MOUSE_RELEASED);
        button.setAction(e -> toolBar.getView().resetView());

        toolBar.add(button);
    }

    public static void addButton(NavigationBar toolBar, String tooltip, String onIcon, String offIcon, Consumer<MouseEvent2> callback) {

        Path iconPath = iconDir.resolve(onIcon);
        Path pressedIconPath = iconDir.resolve(offIcon);

        toolbar.Icon icon = toolbar.Icons.load(iconPath, ICON_SIZE, toolBar);
        toolbar.Icon pressedIcon = toolbar.Icons.load(pressedIconPath, ICON_SIZE, toolBar);
        ClDataType button = new ClDataType(icon, pressedIcon, Color.DARK_GRAY,
                new Messages(tooltip),
                EventType.EVT_TYPE_MOUSE_PRESSED,
                EventType.EVT_TYPE_MOUSE_RELEASED);

        button.setAction(callback);
        toolBar.add(button);
    }

    private static void addSeparator(ToolBar toolBar) {
        toolbar.Fill fill = new toolbar.Fill();
        toolbar.Icons.applyColor(fill, Color.BLACK);
        toolBar.add(fill);
    }

    private static void addProjectionButton(NavigationBar toolBar) {
        ClDataType button = new ClDataType(ICON_SIZE,
                new Messages(strings[2]));

        Path iconPath = iconDir.resolve(strings[29]);
        Path pressedIconPath = iconDir.resolve(strings[33]);
        toolbar.Icon icon = toolbar.Icons.load(iconPath, ICON_SIZE, toolBar);
        toolbar.Icon pressedIcon = toolbar.Icons.load(pressedIconPath, ICON_SIZE, toolBar);

        setToggleIcons(button, icon, pressedIcon,
                () -> toolBar.getView().getProjectionType() == ProjectionType.PERSPECTIVE);

        button.setAction(event -> {
            BaseView view = toolBar.getView();
            if (view.getProjectionType() == ProjectionType.PERSPECTIVE) {
                view.setProjection(ProjectionType.ORTHOGRAPHIC);
            } else view.setProjection(ProjectionType.PERSPECTIVE);
        });

        toolBar.add(button);
    }

    private static void addAutoloadButton(NavigationBar toolBar) {
        if (!Feature.ImportAutoload.isEnabled()) return;

        Path iconPath = iconDir.resolve(strings[6]);

        toolbar.Icon icon = toolbar.Icons.load(iconPath, ICON_SIZE, toolBar);
        ClDataType button = new ClDataType(icon, icon, Color.DARK_GRAY,
                new Messages(strings[43]),
                EventType.EVT_TYPE_MOUSE_PRESSED,
                EventType.EVT_TYPE_MOUSE_RELEASED);

        Project2 prj = Application.getInstance().getProject();
        if (prj != null) {
            Folder dir = prj.getFolders().findFolder(Category2.AutoloadFiles);
            BaseView view = toolBar.getView();

            if (dir != null && dir.hasContent()) {

                button.setTooltip(new Messages(strings[37]));
                Path cameraIconPath = iconDir.resolve(strings[56]);
                toolbar.Icon cameraIcon = toolbar.Icons.load(cameraIconPath, ICON_SIZE, toolBar);

                if (view instanceof CameraView3D) {
                    setToggleIcons(button, cameraIcon, icon, dir::isDrawnIn3D);
                    button.setAction(event -> dir.setFlag(DrawMode.DRAWN_IN_3D, !dir.isDrawnIn(view), true));
                } else if (view instanceof MapViewer) {
                    setToggleIcons(button, cameraIcon, icon, dir::isDrawnInMap);
                    button.setAction(event -> dir.setFlag(DrawMode.DRAWN_IN_MAP, !dir.isDrawnIn(view), true));
                }
            }
        }

        toolBar.add(button);
    }

    private static void addForeignStationsButton(NavigationBar toolBar) {
        Path iconPath = iconDir.resolve(strings[12]);
        Path pressedIconPath = iconDir.resolve(strings[53]);

        toolbar.Icon icon = toolbar.Icons.load(iconPath, ICON_SIZE, toolBar);
        toolbar.Icon pressedIcon = toolbar.Icons.load(pressedIconPath, ICON_SIZE, toolBar);
        ClDataType button = new ClDataType(icon, pressedIcon, Color.DARK_GRAY,
                new Messages(strings[30]),
                EventType.EVT_TYPE_MOUSE_PRESSED,
                EventType.EVT_TYPE_MOUSE_RELEASED);

        button.setAction(event -> MainWindow4.getInstance()
                .setForeignStationsVisible(!MainWindow4.getInstance().areForeignStationsVisible(), true));

        setToggleIcons(button, icon, pressedIcon, () -> MainWindow4.getInstance().areForeignStationsVisible());

        toolBar.add(button);
    }

    private static void addStationsButton(NavigationBar toolBar) {
        Path iconPath = iconDir.resolve(strings[13]);

        toolbar.Icon icon = toolbar.Icons.load(iconPath, ICON_SIZE, toolBar);
        ClDataType button = new ClDataType(icon, icon, Color.DARK_GRAY.brighter(),
                new Messages(strings[60]),
                EventType.EVT_TYPE_MOUSE_PRESSED,
                EventType.EVT_TYPE_MOUSE_RELEASED);

        button.setAction(event -> {
            BaseView view = toolBar.getView();

            view.setStationsVisible(!view.areStationsVisible(), true);
        });

        Path pressedIconPath = iconDir.resolve(strings[14]);
        toolbar.Icon pressedIcon = toolbar.Icons.load(pressedIconPath, ICON_SIZE, toolBar);

        setToggleIcons(button, icon, pressedIcon, toolBar.getView()::areStationsVisible);

        toolBar.add(button);
    }

    private static void addPointCloudButton(NavigationBar toolBar) {
        MainWindow4 win = MainWindow4.getInstance();
        if (win == null) {
            Log.Logger2.error(strings[41]);
            return;
        }

        ClDataType button = new ClDataType(ICON_SIZE,
                new Messages(strings[48]));
        button.setAction(event -> {
            win.setPointCloudVisible(!toolBar.getView().isPointCloudVisible(), ListKind.VIEW3D);
        });

        Path onIconPath = iconDir.resolve(strings[35]);
        Path offIconPath = iconDir.resolve(strings[3]);

        toolbar.Icon onIcon = toolbar.Icons.load(onIconPath, ICON_SIZE, toolBar);
        toolbar.Icon offIcon = toolbar.Icons.load(offIconPath, ICON_SIZE, toolBar);

        setToggleIcons(button, offIcon, onIcon, toolBar.getView()::isPointCloudVisible);

        toolBar.add(button);
    }

    private static void addFlyWalkButton(NavigationBar toolBar) {
        if (!(toolBar.getView() instanceof CameraView3D)) {
            Log.Logger2.error(strings[45]);
            return;
        }
        CameraView3D cameraView = (CameraView3D) toolBar.getView();

        ClDataType toggle = new ClDataType(ICON_SIZE,
                new Messages(strings[34]));

        Path onIconPath = iconDir.resolve(strings[27]);
        Path offIconPath = iconDir.resolve(strings[23]);

        toolbar.Icon onIcon = toolbar.Icons.load(onIconPath, ICON_SIZE, toolBar);
        toolbar.Icon offIcon = toolbar.Icons.load(offIconPath, ICON_SIZE, toolBar);

        setToggleIcons(toggle, offIcon, onIcon, cameraView::isWalking);

        toggle.setAction(event -> {
            cameraView.toggleFlyWalk();
        });
        toolBar.add(toggle);
    }

    private static void addHumanHeightButton(NavigationBar toolBar) {
        if (!(toolBar.getView() instanceof CameraView3D)) {
            Log.Logger2.error(strings[26]);
            return;
        }
        CameraView3D cameraView = (CameraView3D) toolBar.getView();

        Path iconPath = iconDir.resolve(strings[40]);

        toolbar.Icon icon = toolbar.Icons.load(iconPath, ICON_SIZE, toolBar);
        ClDataType button = new ClDataType(icon, icon, Color.DARK_GRAY.brighter(),
                new Messages(strings[25]),
                EventType.EVT_TYPE_MOUSE_PRESSED,
                EventType.EVT_TYPE_MOUSE_RELEASED);

        button.setAction(event -> cameraView.snapToGround());
        toolBar.add(button);
    }

    private static void setToggleIcons(@NonNull ClDataType button, @NonNull Paint onIcon, @NonNull Paint offIcon,
                          @NonNull BooleanSupplier stateGetter) {
        toolbar.Icons.setIcon(button,
                toolbar.Icons.toggle(onIcon, offIcon, stateGetter));
        toolbar.Icons.setPressedIcon(button,
                toolbar.Icons.toggle(offIcon, onIcon, stateGetter));
    }

    private static void addMoveAroundButton(NavigationBar toolBar) {
        NavigationBar children = NavigationBar.createSubBar(toolBar, ToolMode2.MOVE_AROUND);
        toolBar.add(children);

        Path iconPath = iconDir.resolve(strings[31]);
        Path pressedIconPath = iconDir.resolve(strings[7]);

        toolbar.Icon icon = toolbar.Icons.load(iconPath, ICON_SIZE, toolBar);
        toolbar.Icon pressedIcon = toolbar.Icons.load(pressedIconPath, ICON_SIZE, toolBar);
        toolbar.ToggleItem button = new toolbar.ToggleItem( icon, icon, pressedIcon, Color.DARK_GRAY.brighter(),
                new Messages(strings[20]),
                EventType.EVT_TYPE_MOUSE_PRESSED,
                EventType.EVT_TYPE_MOUSE_RELEASED);

        button.setAction(event -> children.setExpanded(!children.isExpanded()));

        toolBar.add(button);
    }

    private static void addMoveLegacyButton(NavigationBar toolBar) {
        NavigationBar children = NavigationBar.createSubBar(toolBar, ToolMode2.MOVE_LEGACY);
        toolBar.add(children);

        Path iconPath = iconDir.resolve(strings[15]);
        Path pressedIconPath = iconDir.resolve(strings[42]);

        toolbar.Icon icon = toolbar.Icons.load(iconPath, ICON_SIZE, toolBar);
        toolbar.Icon pressedIcon = toolbar.Icons.load(pressedIconPath, ICON_SIZE, toolBar);
        toolbar.ToggleItem button = new toolbar.ToggleItem( icon, icon, pressedIcon, Color.DARK_GRAY.brighter(),
                new Messages(strings[44]),
                EventType.EVT_TYPE_MOUSE_PRESSED,
                EventType.EVT_TYPE_MOUSE_RELEASED);

        button.setAction(event -> children.setExpanded(!children.isExpanded()));

        toolBar.add(button);
    }

    // Each chunk is followed by the length of the next one; every char is xored with the segment key
    private static int decode(String data, int firstLength, int key, String[] out, int count) {
        int length = firstLength;
        int pos = 0;
        while (true) {
            char[] chars = data.substring(pos, pos + length).toCharArray();
            for (int i = 0; i < chars.length; i++) {
                chars[i] = (char) (chars[i] ^ (key ^ keyAt(i)));
            }
            out[count++] = new String(chars).intern();
            pos += length;
            if (pos >= data.length()) {
                return count;
            }
            length = data.charAt(pos);
            pos++;
        }
    }

    private static int keyAt(int index) {
        switch (index % 7) {
            case 0:
                return 103;
            case 1:
                return 3;
            case 2:
                return 96;
            case 3:
                return 102;
            case 4:
                return 127;
            case 5:
                return 1;
            default:
                return 105;
        }
    }

}
