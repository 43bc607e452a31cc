package unnamed;

import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDropEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jogamp.java3d.BranchGroup;

import Sandbox.Point3;
import Sandbox.Vector3;

/** A view of the open project shown in the main window (3D, map, point of view): a panel around a navigation canvas. */
public abstract class BaseView extends JPanel
{
    /** The views open in the program, in the order they were made. */
    private static final List<BaseView> views = new ArrayList<>();

    private static int nextId = 1;

    private static BaseView activeView;

    protected final MainWindow4 owner;

    private final ListKind kind;

    private final boolean document;

    /** The number of the view, written with its state. */
    protected final int viewId;

    /** The canvas the view shows its scene in, with its camera. */
    protected final Constraint2 navigationCanvas;

    /** The view's own toolbar, or null. */
    protected JComponent controller;

    /** The title bar shown above the canvas, or null. */
    protected JComponent titleBar;

    protected InteractionMode interactionMode = InteractionMode.SELECT;

    protected OperationMode operationMode;

    /** Whether the 3D cursor is drawn in the view. */
    protected boolean showCursor = true;

    private boolean detached;

    private boolean interactive = true;

    private boolean pinned;

    private boolean firstViewpoint;

    private boolean showToolbar;

    private boolean showStatusBar;

    private boolean showMenuBar;

    private boolean showHeader;

    private String title;

    private Point3 viewPoint;

    protected BaseView(MainWindow4 owner, boolean detached, boolean document, ListKind kind)
    {
        this.owner = owner;
        this.detached = detached;
        this.document = document;
        this.kind = kind;
        this.viewId = nextId++;
        this.navigationCanvas = new Constraint2();
        setDropTarget(new DropTarget(this, DnDConstants.ACTION_COPY_OR_MOVE, new DropTargetAdapter()
        {
            @Override
            public void drop(DropTargetDropEvent event)
            {
                event.acceptDrop(DnDConstants.ACTION_COPY);
                event.dropComplete(onDrop(event));
            }
        }));
        synchronized (views)
        {
            views.add(this);
        }
    }

    /** Runs the action on the views of the window; with all, on those not shown too. */
    public static void forEachView(MainWindow4 window, Consumer<BaseView> action, boolean all)
    {
        List<BaseView> copy;
        synchronized (views)
        {
            copy = new ArrayList<>(views);
        }
        for (BaseView view : copy)
        {
            if (view.owner == window && (all || view.isShowing()))
            {
                action.accept(view);
            }
        }
    }

    /** The view the user works in last, or null. */
    public static BaseView getActiveView()
    {
        return activeView;
    }

    public static void setActiveView(BaseView view)
    {
        activeView = view;
    }

    /** Shows the context popup of the entries at the point of the component; null when there are none. */
    public static javax.swing.JPopupMenu buildPopup(ItemGroup2 group, java.awt.Component parent, int x, int y)
    {
        if (!group.hasItems())
            return null;
        ItemPopupMenu popup = new ItemPopupMenu(group);
        popup.show(parent, x, y);
        return popup;
    }

    /** Removes the view from the open views. */
    public void dispose()
    {
        synchronized (views)
        {
            views.remove(this);
        }
        if (activeView == this)
        {
            activeView = null;
        }
    }

    public MainWindow4 getOwner()
    {
        return owner;
    }

    /** The window's document, whose settings the view reads. */
    public MainWindow4 getDocument()
    {
        return owner;
    }

    public boolean isDocumentView()
    {
        return document;
    }

    public ListKind getKind()
    {
        return kind;
    }

    public Constraint2 getCanvas()
    {
        return navigationCanvas;
    }

    /** The camera of the view: its canvas. */
    public Constraint2 getCamera()
    {
        return getCanvas();
    }

    public boolean isActive()
    {
        return activeView == this;
    }

    public String getLabel()
    {
        return title;
    }

    public String getTypeName()
    {
        return kind.name();
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title, boolean notify)
    {
        this.title = title;
        if (notify)
        {
            firePropertyChange("title", null, title);
        }
    }

    public JComponent getTitleBar()
    {
        return titleBar;
    }

    /** Whether the view sits in the main window rather than in a window of its own. */
    public boolean isAttached()
    {
        return !detached;
    }

    public void setDetached(boolean detached)
    {
        this.detached = detached;
    }

    public boolean isInteractive()
    {
        return interactive;
    }

    public void setInteractive(boolean interactive)
    {
        this.interactive = interactive;
        navigationCanvas.getNavigationBehavior().setEnable(interactive);
    }

    public boolean isPinned()
    {
        return pinned;
    }

    public void setPinned(boolean pinned)
    {
        this.pinned = pinned;
    }

    public boolean isFirstViewpoint()
    {
        return firstViewpoint;
    }

    public void setFirstViewpoint(boolean firstViewpoint)
    {
        this.firstViewpoint = firstViewpoint;
    }

    public void setShowToolbar(boolean show)
    {
        this.showToolbar = show;
        if (controller != null)
        {
            controller.setVisible(show);
        }
    }

    public void setShowStatusBar(boolean show)
    {
        this.showStatusBar = show;
    }

    public void setShowMenuBar(boolean show)
    {
        this.showMenuBar = show;
    }

    public void setShowHeader(boolean show)
    {
        this.showHeader = show;
        if (titleBar != null)
        {
            titleBar.setVisible(show);
        }
    }

    public boolean isShowToolbar()
    {
        return showToolbar;
    }

    public boolean isShowStatusBar()
    {
        return showStatusBar;
    }

    public boolean isShowMenuBar()
    {
        return showMenuBar;
    }

    public boolean isShowHeader()
    {
        return showHeader;
    }

    public InteractionMode getInteractionMode()
    {
        return interactionMode;
    }

    public void setInteractionMode(InteractionMode mode)
    {
        this.interactionMode = mode;
    }

    public ProjectionType getProjectionType()
    {
        return navigationCanvas.getProjectionType();
    }

    /** Switches the view between perspective and parallel projection. */
    public void setProjection(ProjectionType projection)
    {
        navigationCanvas.setProjection(projection);
    }

    /** Turns the camera to look the given way at what it looks at now (front, right, top …). */
    public void setViewDirection(ViewDirection direction)
    {
        direction.applyTo(this);
    }

    /** The colour of the border drawn around the view's bars. */
    public java.awt.Color getBorderColor()
    {
        return getBackground() != null ? getBackground().darker() : java.awt.Color.GRAY;
    }

    // ---- the stations (locator items) the view shows and steps through, from its navigation bar

    private final List<Item> stations = new ArrayList<>();

    private Item selectedItem;

    private boolean stationsVisible = true;

    private boolean pointCloudVisible = true;

    /** Sets the stations the view shows and steps through. */
    public void setStations(List<Item> items)
    {
        stations.clear();
        stations.addAll(items);
    }

    /** The station the view looks from (chosen by stepping, or by the program), or null. */
    public Item getSelectedItem()
    {
        return selectedItem;
    }

    public void setSelectedItem(Item item)
    {
        selectedItem = item;
    }

    /** Makes the station the selected one and puts the camera at it, looking along its direction. */
    public void goToStation(Item item)
    {
        selectedItem = item;
        if (item != null && item.getPosition() != null)
        {
            Vector3 direction = item.getDirection() != null ? item.getDirection() : new Vector3(0, 0, -1);
            navigationCanvas.moveTo(item.getPosition(), direction, true);
        }
    }

    public void previousStation()
    {
        stepStation(-1);
    }

    public void nextStation()
    {
        stepStation(1);
    }

    private void stepStation(int step)
    {
        if (stations.isEmpty())
        {
            return;
        }
        int index = stations.indexOf(selectedItem);
        index = index < 0 ? (step > 0 ? 0 : stations.size() - 1)
                : Math.floorMod(index + step, stations.size());
        goToStation(stations.get(index));
    }

    public boolean areStationsVisible()
    {
        return stationsVisible;
    }

    public void setStationsVisible(boolean visible, boolean notify)
    {
        stationsVisible = visible;
        if (notify)
        {
            refresh();
        }
    }

    public boolean isPointCloudVisible()
    {
        return pointCloudVisible;
    }

    public void setPointCloudVisible(boolean visible)
    {
        pointCloudVisible = visible;
        if (cloud != null)
            cloud.detach();
        cloud = null;
        List<Candidate> points = visible ? AppContext3.getCandidates() : List.of();
        if (!points.isEmpty())
        {
            org.jogamp.java3d.PointArray array = new org.jogamp.java3d.PointArray(points.size(), org.jogamp.java3d.GeometryArray.COORDINATES);
            for (int i = 0; i < points.size(); i++)
                array.setCoordinate(i, points.get(i));
            org.jogamp.java3d.Shape3D shape = new org.jogamp.java3d.Shape3D(array, Constraint2.createAppearance(SelectionState.UNSELECTED, null, null, null, java.awt.Color.LIGHT_GRAY, navigationCanvas, false));
            shape.setPickable(false); // pick() finds the point nearest the ray itself
            cloud = new BranchGroup();
            cloud.setCapability(BranchGroup.ALLOW_DETACH);
            cloud.addChild(shape);
            navigationCanvas.getSceneRoot().addChild(cloud);
        }
        refresh();
    }

    /** The branch the open project's point cloud is drawn in while it is visible, or null. */
    private BranchGroup cloud;

    /** Puts the camera back to its start: looking from the front at the origin, from the view distance. */
    public void resetView()
    {
        double distance = navigationCanvas.getViewDistance();
        navigationCanvas.lookAt(new Point3(0, 0, distance), null, new Point3(), null, true, true);
    }

    /** Guard holder that steers flow only: non-null (empty) in the plain program. */
    public static int[] getStateMarkers()
    {
        return STATE_MARKERS;
    }

    private static final int[] STATE_MARKERS = new int[0];

    /** Whether the other view shows what this view adds to scenes (its gizmo): map views do. */
    public boolean acceptsView(BaseView view)
    {
        return view != null && view != this && view instanceof MapViewer;
    }

    /** The branch this view adds to the scene of the other view, or null. */
    public BranchGroup createSceneGraph(BaseView parent, BranchGroup parentRoot)
    {
        return null;
    }

    /** The model shapes put into this view, each an instance of a model item's shape, with the branch it is drawn in. */
    private final java.util.Map<Folder, BranchGroup> instances = new java.util.LinkedHashMap<>();

    /** The folder of the instances, so that Isolate in the view hides the other instances. */
    private final Folder instanceRoot = new Folder();

    public List<Folder> getInstances()
    {
        return List.copyOf(instances.keySet());
    }

    /** The instance each folder of the project is drawn as (showFolders). */
    private final java.util.Map<Folder, Folder> projectFolders = new java.util.HashMap<>();

    /**
     * Draws the folders of the project's root folder that the view doesn't draw yet, each as instantiate does it,
     * and draws again the one that holds the folder changed (an import added to it; null: none).
     */
    public synchronized void showFolders(Folder root, Folder changed)
    {
        root.forEachChild(folder -> {
            Folder drawn = projectFolders.get(folder);
            if (drawn != null && (changed == null || !changed.isWithin(folder)))
                return;
            if (drawn != null)
            {
                instances.remove(drawn).detach();
                hiddenParts.remove(drawn);
                instanceRoot.remove(drawn);
            }
            projectFolders.put(folder, instantiate(folder, false, 1, 1, !folder.isDrawnIn(getDrawMode()), true));
        });
    }

    /** The flag that tells whether an object is drawn in this view: the 3D view's, the top view's, else the point of view's. */
    public DrawMode getDrawMode()
    {
        return kind == ListKind.TOP_VIEW ? DrawMode.DRAWN_IN_MAP : kind == ListKind.VIEW3D ? DrawMode.DRAWN_IN_3D : DrawMode.DRAWN;
    }

    /** The objects of each instance that the view does not draw (their flags hide them in it), as it drew them last. */
    private final java.util.Map<Folder, List<Constraint>> hiddenParts = new java.util.HashMap<>();

    /**
     * Draws again the instances whose hidden objects changed, and puts in or takes out the shapes' branches, each as
     * its flags draw it in this view.
     */
    private synchronized void drawObjects()
    {
        projectFolders.forEach(this::follow); // the copies of the project's folders hide what the project hides
        instances.replaceAll((instance, old) -> {
            List<Constraint> hidden = new ArrayList<>();
            instance.visit(item -> {
                if (!item.isDrawnIn(getDrawMode()))
                    hidden.add(item);
            });
            if (hidden.equals(hiddenParts.put(instance, hidden)) && old != null)
                return old;
            if (old != null)
                old.detach();
            BranchGroup branch = MeshBody.sceneOf(instance, instance, getDrawMode());
            getCanvas().getSceneRoot().addChild(branch);
            return branch;
        });
        shownShapes.forEach((shape, branch) -> {
            boolean drawn = shape.isDrawnIn(getDrawMode()) && projectFolders.entrySet().stream() // nor the drawn copy of its project folder hidden
                    .noneMatch(folder -> shape.isWithin(folder.getKey()) && !folder.getValue().isDrawnIn(getDrawMode()));
            if (drawn && branch.isLive())
                return; // left in the scene, where a pick meanwhile still finds it
            branch.detach();
            if (drawn)
                getCanvas().getSceneRoot().addChild(branch);
        });
    }

    /** Hides in this view each object of the copy (MeshBody.copy) whose own in the folder is hidden in it, as Isolate leaves it. */
    private void follow(Folder folder, Folder copy)
    {
        java.util.Iterator<Constraint> copied = copy.getItems().iterator();
        for (Constraint item : folder.getItems())
            if (item instanceof Folder || item instanceof MeshBody || item instanceof MapEntry)
            {
                Constraint drawn = copied.next();
                drawn.setFlag(getDrawMode(), item.isDrawnIn(getDrawMode()) ? null : Boolean.FALSE, false);
                if (item instanceof Folder)
                    follow((Folder) item, (Folder) drawn);
            }
    }

    /**
     * Puts an instance of the shape into the view: a copy scaled by unit factor times scale (moved by the default
     * transform when disabled), hidden in every view or not, selectable or not. @return the instance, or null
     */
    public Folder instantiate(Folder shape, boolean disabled, double unitFactor, long scale, boolean hidden,
            boolean selectable)
    {
        if (shape == null)
            return null;
        Sandbox.Transform transform = new Sandbox.Transform();
        transform.setIdentity();
        transform.setScale(unitFactor * scale);
        if (disabled)
            transform = Angles.combine(DefaultTransform.BASE, transform);
        Folder instance = MeshBody.copy(shape, transform);
        Boolean shown = hidden ? Boolean.FALSE : null;
        instance.setFlags(shown, shown, shown, null, selectable, false);
        instanceRoot.add(instance);
        instances.put(instance, null);
        refresh();
        return instance;
    }

    /** Puts a shape of the project into the view: its mesh (a solid's, placed) or surface, and its scene nodes. */
    public void show(AbstractShape shape)
    {
        Geometry2 mesh = shape instanceof SolidShape ? ((SolidShape) shape).createBounds(true, false, 0, 0, 0, false, false) : null;
        org.jogamp.java3d.Node node = mesh != null ? mesh.getShape() : shape.createNode(getCanvas(), shape).node;
        if (node instanceof org.jogamp.java3d.Shape3D picked) // picked as the shape: its popup, the tools' points on it
        {
            picked.setUserData(shape);
            picked.setPickable(true);
            org.jogamp.java3d.utils.picking.PickTool.setCapabilities(picked, org.jogamp.java3d.utils.picking.PickTool.INTERSECT_FULL);
        }
        org.jogamp.java3d.Transform3D at = new org.jogamp.java3d.Transform3D();
        if (mesh != null && mesh.getTransform() != null)
            at.set(mesh.getTransform());
        org.jogamp.java3d.TransformGroup placed = new org.jogamp.java3d.TransformGroup(at);
        if (node != null)
            placed.addChild(node);
        BranchGroup branch = new BranchGroup();
        branch.setCapability(BranchGroup.ALLOW_DETACH);
        branch.addChild(placed);
        shape.addToScene(branch, getCanvas(), RenderPass.SCENE);
        if (shape.isDrawnIn(getDrawMode()))
            getCanvas().getSceneRoot().addChild(branch);
        BranchGroup old = shownShapes.put(shape, branch);
        if (old != null)
            old.detach();
        repaint();
    }

    /** The branch each shape (and each body the camera view shows) is drawn in: a shape shown again replaces its old drawing. */
    protected final java.util.Map<Body, BranchGroup> shownShapes = new java.util.HashMap<>();

    /** The shape being made with the option bar's creation mode, until it has all its points. */
    private Output creating;

    /**
     * A left click while a creation mode of the option bar is chosen: places the next point of the shape being
     * made (a new one of the mode's type when none is). A complete shape is added to the open project, which is
     * saved, drawn, made the edited object (StepPanel) and given the transform panel that moves and sizes it.
     *
     * @return the shape once complete, else null
     */
    public Output createShapeAt(int x, int y)
    {
        AppController controller = AppContext2.getInstance() != null ? AppContext2.getInstance().getController() : null;
        if (controller == null || !(Project2.getCurrent() instanceof Campaign campaign))
            return null;
        int type = ElementLoader.typeOf(controller.getCreationMode(), controller.getCreationExtra());
        if (creating != null && creating.getTypeId() != type)
            creating = null; // the mode changed before the shape had all its points: it is dropped
        if (creating == null && ElementLoader.create(type, MainWindow4.getInstance(), campaign) instanceof Output made)
            creating = made;
        Output shape = creating;
        if (shape == null)
            return null;
        shape.handleClick(SceneOverlay.getInstance(), getCanvas(),
                Project2.toGlobal(getCanvas().project(x, y, campaign), campaign), null, null, false);
        if (shape.isDegenerate(SceneOverlay.getInstance(), getCanvas()))
            return null;
        creating = null;
        campaign.getShapes().add(shape);
        shape.afterCreate();
        campaign.saveMyp();
        show(shape);
        Environment2.setConstraint(shape);
        Sandbox.Point32 c = shape.getCenter();
        float r = shape.computeRadius(false);
        BoundingBox box = new BoundingBox();
        box.includeXYZ(c.x - r, c.y - r, c.z - r);
        box.includeXYZ(c.x + r, c.y + r, c.z + r);
        TransformPanel panel = new TransformPanel(navigationCanvas, box, true);
        panel.addListener(edited -> {
            shape.setPosition(edited.getCenter());
            shape.setRadius(Math.max(edited.getSizeX(), Math.max(edited.getSizeY(), edited.getSizeZ())) / 2, true);
            shape.rebuild();
            campaign.saveMyp();
            show(shape);
        });
        controller.setTransformPanel(panel);
        panel.setVisible(true); // over the view, as the panel shows itself
        return shape;
    }

    /** The actions the view offers on its toolbar. */
    protected List<ViewAction> getAvailableActions()
    {
        return Collections.emptyList();
    }

    public Vector3 getUpVector()
    {
        return new Vector3(0.0d, 0.0d, 1.0d);
    }

    /** Whether the user may move the camera of the view. */
    protected boolean canNavigate(UserInput user)
    {
        return interactive && user != null;
    }

    public boolean getBooleanProperty(String key)
    {
        return false;
    }

    /** The entries of the view's popup menu for the value under the mouse, or null for none. */
    public List<MenuEntry2> createPopupActions(Object value)
    {
        return null;
    }

    /** Sets how the mouse moves the camera. */
    protected void applyNavigationMode(NavigationMode mode)
    {
        navigationCanvas.setNavigationMode(mode);
    }

    /** The point the view looks at, or null. */
    public Point3 getViewPoint()
    {
        return viewPoint;
    }

    /** Makes the point the one the view looks at; with force the camera is moved to it. */
    protected void setViewPoint(Point3 target, Constraint restrictedTo, boolean force)
    {
        this.viewPoint = target;
        if (force && target != null)
        {
            navigationCanvas.setRotationCenter(target, null);
        }
    }

    /** Something was dropped on the view: true when the view took it. */
    protected boolean onDrop(DropTargetDropEvent event)
    {
        if (event.isDataFlavorSupported(TransferPayload.FLAVOR))
        {
            return handleDrop(event);
        }
        if (dropPanel != null && event.isDataFlavorSupported(java.awt.datatransfer.DataFlavor.javaFileListFlavor))
        {
            try
            {
                @SuppressWarnings("unchecked")
                List<java.io.File> files = (List<java.io.File>) event.getTransferable()
                        .getTransferData(java.awt.datatransfer.DataFlavor.javaFileListFlavor);
                return handleFileDrop(event, files, dropPanel);
            }
            catch (java.awt.datatransfer.UnsupportedFlavorException | java.io.IOException e)
            {
                Log.Logger2.debug(Log.stackTrace(e));
            }
        }
        return false;
    }

    /** Tells the view that something it shows changed. */
    public void notifyChange(EventType type)
    {
        refresh();
    }

    /** @return the detail level of that name, or the normal level when the name is none */
    public static DetailLevel parseLevel(String name)
    {
        for (DetailLevel level : DetailLevel.values())
            if (level.name().equalsIgnoreCase(name))
                return level;
        return DetailLevel.NORMAL;
    }

    /** Draws the view again, with what it shows drawn or hidden as the objects' flags say. */
    public void refresh()
    {
        drawObjects();
        navigationCanvas.refresh();
        repaint();
    }

    // ---- for point-of-view pages (PovPanel): station and camera option, render state, history, drop hooks

    /** The state of the view's rendering that its effects steer. */
    public static class RenderState
    {
        /** the user set the transparency by hand */
        public boolean manualTransparency;
        /** the transparency follows the effects */
        public boolean autoTransparency = true;
        /** the effects leave the view as it is */
        public boolean suspended;
        public boolean effectsEnabled = true;
        /** the station's image has loaded */
        public boolean imageLoaded;
        private RenderEffects effects;

        /** Takes the effects of a new station: its image is still to load. */
        public void setEffects(RenderEffects effects)
        {
            this.effects = effects;
            this.imageLoaded = false;
        }

        public RenderEffects getEffects()
        {
            return effects;
        }
    }

    /** Whether the view renders a station now and whether it is busy loading. */
    public static class RenderStatus
    {
        public boolean active;
        public boolean busy;
    }

    /** The 3D pointer of a view. */
    public static class Pointer
    {
        public Point3 position = new Point3();
        public boolean visible;
    }

    /** What the view points at and has selected. */
    public static class ViewState
    {
        public final Pointer pointer = new Pointer();
        public Selection selection;
    }

    /** The settings a view keeps of its own. */
    public static class ViewSettings
    {
        public boolean effectsDisabled;
    }

    public static class ViewConfig
    {
        public final ViewSettings settings = new ViewSettings();
    }

    protected final RenderState renderState = new RenderState();

    private final RenderStatus renderStatus = new RenderStatus();

    protected final ViewState viewState = new ViewState();

    private final ViewConfig viewConfig = new ViewConfig();

    /** The image the view shows of its station. */
    protected Candidate2 cameraOption = Candidate2.DEFAULT;

    protected ImageMode imageMode = ImageMode.DEFAULT;

    /** Whether the 3D cursor may be used in the view. */
    protected boolean cursorEnabled = true;

    /** Whether the stations are drawn over the view's image. */
    protected boolean overlayActive;

    /** The mini map over the view, or null. */
    protected ToolPanel toolPanel;

    protected java.awt.Point toolPanelOrigin = new java.awt.Point(10, 10);

    /** The colour the view's gizmo is drawn in, in other views. */
    protected java.awt.Color viewColor = java.awt.Color.ORANGE;

    /** The panel a drop of files reports to; without one, files are not taken. */
    protected ActionPanel2 dropPanel;

    private boolean open;

    private boolean transparencyEnabled;

    private boolean transparencyShown;

    private boolean showOtherStations;

    private boolean showMarkers;

    private boolean showDirectedLocator;

    private String marker;

    private Level2 level;

    private Campaign scannedCampaign;

    private Constraint constraint;

    private List<Project2> stationProjects = new ArrayList<>();

    private final java.util.Set<Quality> qualities = java.util.EnumSet.noneOf(Quality.class);

    private java.util.concurrent.ExecutorService executor;

    private boolean canvasListenersInstalled;

    /** Installs the listeners of the canvas once the view is in a window. */
    @Override
    public void addNotify()
    {
        super.addNotify();
        if (!canvasListenersInstalled)
        {
            canvasListenersInstalled = true;
            navigationCanvas.addMouseListener(new java.awt.event.MouseAdapter()
            {
                @Override
                public void mouseReleased(java.awt.event.MouseEvent event)
                {
                    BaseView.this.mouseReleased(event);
                }

                @Override
                public void mouseEntered(java.awt.event.MouseEvent event)
                {
                    // the mouse moves the camera while the user may navigate the view
                    navigationCanvas.getNavigationBehavior().setEnabled(canNavigate(new UserInput(session.SessionInfo.currentUser())));
                }

                @Override
                public void mouseClicked(java.awt.event.MouseEvent event)
                {
                    if (javax.swing.SwingUtilities.isLeftMouseButton(event))
                        createShapeAt(event.getX(), event.getY());
                }
            });
            addComponentListener(new java.awt.event.ComponentAdapter()
            {
                @Override
                public void componentResized(java.awt.event.ComponentEvent event)
                {
                    BaseView.this.componentResized(event);
                }
            });
            afterInit();
        }
    }

    /** Runs once, when the view is first put into a window; views add what needs their window. */
    protected void afterInit()
    {
    }

    /** The mouse was released in the canvas: the view becomes the active one. */
    public void mouseReleased(java.awt.event.MouseEvent event)
    {
        setActiveView(this);
        if (event.isPopupTrigger() || javax.swing.SwingUtilities.isRightMouseButton(event))
            showPopup(event.getX(), event.getY());
    }

    /** Shows the view's popup for the object under the pixel (the picked node's user data); null when none. */
    public javax.swing.JPopupMenu showPopup(int x, int y)
    {
        PickHit hit = pick(x, y, null, false, true, 0, false);
        Object node = hit == null ? null : hit.getSource();
        List<MenuEntry2> entries = createPopupActions(node instanceof org.jogamp.java3d.Node n ? n.getUserData() : null);
        return entries == null ? null : new PopupMenuBuilder(entries).show(navigationCanvas, x, y);
    }

    /** The view changed its size: its layout follows. */
    public void componentResized(java.awt.event.ComponentEvent event)
    {
        revalidate();
    }

    /** The name that tells the kind of the view in saved layouts. */
    public String getViewTypeId()
    {
        return kind.name();
    }

    /** The caption of the view: its title. */
    public String getCaption()
    {
        return title;
    }

    public boolean isOpen()
    {
        return open;
    }

    /** The view was shown or hidden. */
    public void onOpenChanged(boolean shown)
    {
        this.open = shown;
    }

    /** The view is being closed: it leaves the open views. */
    public void onClosing()
    {
        open = false;
        dispose();
    }

    /** The view's window is disposed of. */
    public void onDisposeView()
    {
        if (executor != null)
        {
            executor.shutdown();
        }
        dispose();
    }

    /** The view's window gained or lost the focus. */
    public void onFocusChanged(boolean active)
    {
        if (active)
        {
            setActiveView(this);
        }
    }

    /** The view steps back: it is not the active view any more. */
    public void moveToBackground()
    {
        if (getActiveView() == this)
        {
            setActiveView(null);
        }
    }

    /** Whether the view is in a window and can draw. */
    public boolean isReady()
    {
        return isDisplayable();
    }

    public boolean isHiddenView()
    {
        return !isShowing();
    }

    /** Tells the view's listeners of the event, as a change of the property "event". */
    public void fireEvent(EventType type)
    {
        firePropertyChange("event", null, type);
    }

    /** Tells the view's listeners that one of its settings changed, as a change of the property of its name. */
    public void fireChange(ChangeKind kind)
    {
        firePropertyChange(kind.name(), null, this);
    }

    /** Draws the view again soon, on the event thread. */
    public void scheduleRefresh()
    {
        javax.swing.SwingUtilities.invokeLater(this::refresh);
    }

    /**
     * Draws the view again.
     *
     * @return whether it was drawn: always with force, else when shown
     */
    protected boolean refreshOnEventThread(boolean force)
    {
        if (!force && !isShowing())
        {
            return false;
        }
        refresh();
        return true;
    }

    /** The thread the view does its background work on. */
    public synchronized java.util.concurrent.ExecutorService getExecutor()
    {
        if (executor == null)
        {
            executor = java.util.concurrent.Executors.newSingleThreadExecutor(task -> {
                Thread thread = new Thread(task, "View " + viewId);
                thread.setDaemon(true);
                return thread;
            });
        }
        return executor;
    }

    /** Runs a stage of the canvas's rendering chain; the plain view has nothing to add to it. */
    protected boolean runRenderStage(RenderStage stage)
    {
        return true;
    }

    /** The scene is ready: the view draws it. */
    public boolean onSceneReady()
    {
        refresh();
        return true;
    }

    public RenderStatus getRenderStatus()
    {
        return renderStatus;
    }

    /** Whether the view is loading what it shows. */
    public boolean isBusy()
    {
        return renderStatus.busy;
    }

    public ViewConfig getViewConfig()
    {
        return viewConfig;
    }

    /** The target the view renders to: its canvas. */
    public Object getRenderTarget()
    {
        return navigationCanvas;
    }

    public Candidate2 getCameraOption()
    {
        return cameraOption;
    }

    /**
     * Sets the image the view shows of its station.
     *
     * @param force set it even when it is the same
     * @param storeOnly only keep it, the view does not change yet
     */
    public void setCameraOption(Candidate2 option, boolean force, boolean storeOnly)
    {
        if (option != null)
        {
            cameraOption = option;
        }
    }

    /** @return the option, or the plain colour image for none */
    protected Candidate2 normalizeOption(Candidate2 option)
    {
        return option != null ? option : Candidate2.DEFAULT;
    }

    /** @return the image mode of that name, else the default one */
    protected ImageMode parseImageMode(String name)
    {
        for (ImageMode mode : ImageMode.values())
        {
            if (mode.name().equalsIgnoreCase(name))
            {
                return mode;
            }
        }
        return ImageMode.DEFAULT;
    }

    /** Whether the view shows the mask of its station's image. */
    public boolean isMaskMode()
    {
        return imageMode == ImageMode.MASK;
    }

    /** The station the view looks from; views without stations have none. */
    public Item getCurrentLocator()
    {
        return null;
    }

    /** Shows the history entry; views without stations have no history. */
    public void switchToEntry(ViewportConfig entry, Candidate2 option, RenderEffects effects, FadeAnimation fade)
    {
    }

    /** Moves in the view's history by the number of steps; views without stations have no history. */
    public void navigateHistory(int delta)
    {
    }

    public String[] getPreviousLabels()
    {
        return new String[0];
    }

    public String[] getNextLabels()
    {
        return new String[0];
    }

    /** Tells the view's listeners that its history changed, once the change is complete. */
    protected void updateHistory(boolean complete)
    {
        if (complete)
        {
            fireEvent(EventType.EVT_TYPE_HISTORY_CHANGE);
        }
    }

    /** Puts the camera on the station, looking at the target, with the field of view (radians) when given. */
    protected void resetOnSwitch(Item item, Point3 target, Double fov)
    {
        Point3 eye = Project2.toGlobal(item.getCenter(), item.getCampaign());
        navigationCanvas.lookAt(eye, null, Project2.toGlobal(target, item.getCampaign()), null, true, false);
        if (fov != null && fov.doubleValue() > 0.0)
        {
            navigationCanvas.setFieldOfView(fov.doubleValue());
        }
    }

    /** Whether the camera moves smoothly between stations. */
    public boolean isSmoothCamera()
    {
        return Settings.smoothCamera;
    }

    /** The direction the camera looks along. */
    public Vector3 getCameraDirection()
    {
        Vector3 direction = new Vector3();
        navigationCanvas.getCameraFrame(direction, null, null, null);
        return direction;
    }

    /** Turns the camera to look at the point; with apply, the constraint of the view is applied after. */
    protected void moveCamera(Point3 target, Constraint constraint, boolean apply)
    {
        navigationCanvas.lookAt(navigationCanvas.getCameraPosition(), null, target, null, true, true);
        if (apply)
        {
            applyConstraint(constraint);
        }
    }

    /** Keeps the camera to the constraint (null frees it). */
    protected void applyConstraint(Constraint constraint)
    {
        this.constraint = constraint;
    }

    public Constraint getConstraint()
    {
        return constraint;
    }

    /** Turns the camera back to look along the y axis. */
    public void resetViewDirection()
    {
        moveCamera(VectorMath.offset(navigationCanvas.getCameraPosition(), new Vector3(0.0, 1.0, 0.0), 1.0), null,
                false);
    }

    /** The icon over the view shows whether it is ready; the plain view has none. */
    public void updateStatusIcon(boolean ready)
    {
    }

    /** The buttons of the view's navigation bar. */
    protected List<ToolMode2> getToolbarItems()
    {
        return Collections.emptyList();
    }

    /** The view's toolbar shows its state again. */
    public void updateToolbar()
    {
        if (controller != null)
        {
            controller.repaint();
        }
    }

    /** The transparency buttons of the toolbar show the state. */
    protected void updateTransparencyButtons(boolean enabled)
    {
        this.transparencyShown = enabled;
        updateToolbar();
    }

    public boolean isTransparencyShown()
    {
        return transparencyShown;
    }

    public boolean isTransparencyEnabled()
    {
        return transparencyEnabled;
    }

    public void setTransparencyEnabled(boolean enabled)
    {
        this.transparencyEnabled = enabled;
        refresh();
    }

    /** The effects of the view changed; the plain view has none. */
    public void onEffectsChanged(RenderEffects effects)
    {
    }

    /** Whether the action of that name may be used in the view. */
    public boolean isActionEnabled(String action)
    {
        return true;
    }

    /** Whether the view's image can be written to a file now: it is shown and has a size. */
    public boolean canWriteScreenshot()
    {
        return isShowing() && getWidth() > 0 && getHeight() > 0;
    }

    /** The image the view shows now: its 3D canvas read back when it is on screen, else the panel painted. */
    public java.awt.image.BufferedImage captureImage()
    {
        Constraint2 canvas = getCanvas();
        if (canvas != null && canvas.isShowing() && canvas.getWidth() > 0 && canvas.getHeight() > 0)
        {
            java.awt.image.BufferedImage buffer = new java.awt.image.BufferedImage(canvas.getWidth(), canvas.getHeight(),
                    java.awt.image.BufferedImage.TYPE_INT_RGB);
            org.jogamp.java3d.ImageComponent2D component = new org.jogamp.java3d.ImageComponent2D(
                    org.jogamp.java3d.ImageComponent.FORMAT_RGB, buffer);
            org.jogamp.java3d.Raster raster = new org.jogamp.java3d.Raster(new org.jogamp.vecmath.Point3f(-1f, -1f, -1f),
                    org.jogamp.java3d.Raster.RASTER_COLOR, 0, 0, buffer.getWidth(), buffer.getHeight(), component, null);
            canvas.getGraphicsContext3D().readRaster(raster);
            return raster.getImage().getImage();
        }
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(Math.max(1, getWidth()),
                Math.max(1, getHeight()), java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        paint(g);
        g.dispose();
        return image;
    }

    /** Whether the other view shows the same place as this one. */
    public boolean isLinkedTo(BaseView view)
    {
        return false;
    }

    /** The level the view shows, or null. */
    public Level2 getLevel()
    {
        return level;
    }

    public void setLevel(Level2 level)
    {
        this.level = level;
    }

    /** The project the view shows: the current one when it is a campaign. */
    protected Campaign getCampaign()
    {
        Project2 project = Project2.getCurrent();
        return project instanceof Campaign ? (Campaign) project : null;
    }

    /** The stations and rules of the project the view shows. */
    public Criteria getWorld()
    {
        Project2 project = getCampaign();
        return project != null ? Criteria.lookup(project, true) : null;
    }

    public ToolPanel getToolPanel()
    {
        return toolPanel;
    }

    public void setToolPanel(ToolPanel toolPanel)
    {
        this.toolPanel = toolPanel;
    }

    public java.awt.Color getViewColor()
    {
        return viewColor;
    }

    /** Whether the 3D pointer is drawn in the view. */
    public boolean isPointerShown()
    {
        return showCursor;
    }

    public void setSelection(Selection selection)
    {
        viewState.selection = selection;
    }

    public void setShowStations(boolean show)
    {
        setStationsVisible(show, true);
    }

    public void setShowOtherStations(boolean show)
    {
        this.showOtherStations = show;
        refresh();
    }

    public void setShowMarkers(boolean show)
    {
        this.showMarkers = show;
        refresh();
    }

    public void setShowDirectedLocator(boolean show)
    {
        this.showDirectedLocator = show;
        refresh();
    }

    public boolean isShowOtherStations()
    {
        return showOtherStations;
    }

    public boolean isShowMarkers()
    {
        return showMarkers;
    }

    public boolean isShowDirectedLocator()
    {
        return showDirectedLocator;
    }

    /** Shows the stations of those projects, over the image when overlay is set. */
    protected void applyStations(List<Project2> stations, boolean overlay)
    {
        this.stationProjects = stations != null ? new ArrayList<>(stations) : new ArrayList<>();
        this.overlayActive = overlay;
        refresh();
    }

    public List<Project2> getStationProjects()
    {
        return Collections.unmodifiableList(stationProjects);
    }

    /** Selects the marker of that id; with show, the view draws it. */
    public void setMarker(String markerId, boolean show)
    {
        this.marker = markerId;
        if (show)
        {
            refresh();
        }
    }

    public String getMarker()
    {
        return marker;
    }

    /** Draws the markers of the campaign again (null: of every campaign). */
    protected void updateMarkers(Campaign campaign)
    {
        refresh();
    }

    /** A scan of the campaign's stations starts. */
    protected void beginScan(Campaign campaign)
    {
        scannedCampaign = campaign;
        renderStatus.busy = true;
    }

    /** The scan ends. */
    protected void endScan(Campaign campaign)
    {
        scannedCampaign = null;
        renderStatus.busy = false;
    }

    /** Whether the view offers images of that quality; with notify, its toolbar shows it. */
    public void setQualityAvailable(Quality quality, boolean available, boolean notify)
    {
        if (available)
        {
            qualities.add(quality);
        }
        else
        {
            qualities.remove(quality);
        }
        if (notify)
        {
            updateToolbar();
        }
    }

    public boolean isQualityAvailable(Quality quality)
    {
        return qualities.contains(quality);
    }

    /** Restores the view's show settings from the element written by the view's state (absent ones stay). */
    protected void restoreState(org.w3c.dom.Element state)
    {
        if (state == null)
        {
            return;
        }
        String value = state.getAttribute("stations");
        if (!value.isEmpty())
        {
            setStationsVisible(Boolean.parseBoolean(value), false);
        }
        value = state.getAttribute("markers");
        if (!value.isEmpty())
        {
            showMarkers = Boolean.parseBoolean(value);
        }
    }

    /**
     * Picks in the view: the closest hit of the scene along the ray through the pixel.
     *
     * @return the hit, or null
     */
    public PickHit pick(int x, int y, PickFilter filter, boolean multiple, boolean visibleOnly, int radius,
            boolean exact)
    {
        PickRay ray = new PickRay(navigationCanvas, null, new Sandbox.Point2(x, y), null);
        ClickEvent event = navigationCanvas.pick(new DragEndpoints(ray.origin, ray.direction),
                org.jogamp.java3d.utils.picking.PickTool.GEOMETRY_INTERSECT_INFO, multiple, radius, visibleOnly);
        if (event == null)
        {
            return pickCloud(ray);
        }
        PickHit hit = new PickHit(new PickTarget(event.getTarget().getPosition()));
        hit.setSource(event.getTarget().getNode(), HitKind.FACE);
        return hit;
    }

    /**
     * The point of the drawn point cloud under the pixel, or null: each point of the cloud within sixty pixels of the
     * ray covers it when the ray passes within its spacing (its distance to its sixth nearest point), as its surface
     * does; of the points of the surface nearest to the eye that covers the ray, the one nearest to the ray.
     */
    private PickHit pickCloud(PickRay ray)
    {
        double pixel = 2 * Math.tan(navigationCanvas.getFieldOfView() / 2) / Math.max(1, navigationCanvas.getWidth());
        List<Candidate> points = new ArrayList<>();
        List<double[]> at = new ArrayList<>(); // each point's distance along the ray and its angle to it
        for (Candidate p : cloud == null ? List.<Candidate>of() : AppContext3.getCandidates())
        {
            Vector3 to = new Vector3(p.x - ray.origin.x, p.y - ray.origin.y, p.z - ray.origin.z);
            double along = to.dot(ray.direction) / ray.direction.length();
            double angle = Math.sqrt(Math.max(0, to.lengthSquared() - along * along)) / along;
            if (along > 0 && angle <= 60 * pixel)
            {
                points.add(p);
                at.add(new double[] { along, angle });
            }
        }
        double front = Double.POSITIVE_INFINITY; // how far the surface nearest to the eye is
        for (int i = 0; i < points.size(); i++)
        {
            if (at.get(i)[0] >= front)
                continue;
            double off = at.get(i)[0] * at.get(i)[1]; // how far the ray passes from the point
            int within = Math.min(6, points.size() - 1), closer = 0; // the ray is within its spacing while no more points are closer to it
            for (int j = 0; j < points.size() && closer <= within; j++)
                if (points.get(i).distance(points.get(j)) < off)
                    closer++;
            if (closer <= within)
                front = at.get(i)[0];
        }
        int nearest = -1;
        for (int i = 0; i < points.size(); i++)
            if (at.get(i)[0] <= front * (1 + 15 * pixel) && (nearest < 0 || at.get(i)[1] < at.get(nearest)[1]))
                nearest = i;
        return nearest < 0 ? null : new PickHit(new PickTarget(new Point3(points.get(nearest))));
    }

    /** A drop of the program's content (a TransferPayload): true when the view took it. */
    protected boolean handleDrop(DropTargetDropEvent event)
    {
        return false;
    }

    /** A drop of files, reported to the panel: true when the view took them. */
    protected boolean handleFileDrop(DropTargetDropEvent event, List<java.io.File> files, ActionPanel2 panel)
    {
        return false;
    }

    // ---- asked by the view's mini map (ToolPanel)

    private final ViewActionHandler actionHandler = new ViewActionHandler();

    private double unzoomedDistance = -1;

    /** The handlers of the actions that the view's mini map asks of it. */
    public ViewActionHandler getActionHandler()
    {
        return actionHandler;
    }

    /** Zooms the view to the percentages of its first distance (100 is that distance) across and up. */
    public void setZoom(int zoomX, int zoomY)
    {
        if (unzoomedDistance < 0)
        {
            unzoomedDistance = navigationCanvas.getViewDistance();
        }
        navigationCanvas.setViewDistance(unzoomedDistance * 100.0 / Math.max(1, Math.max(zoomX, zoomY)));
        refresh();
    }

    /** Leaves an empty margin of that many pixels around the view's content. */
    public void setMargin(int margin)
    {
        setBorder(javax.swing.BorderFactory.createEmptyBorder(margin, margin, margin, margin));
        revalidate();
    }

    /** Asks the view to draw again. */
    public void setRefreshNeeded(boolean needed)
    {
        if (needed)
        {
            refresh();
        }
    }

    /** Whether the point (in the coordinates of the active view) lies on the active view. */
    public static boolean containsPoint(int x, int y)
    {
        BaseView view = getActiveView();
        return view != null && view.isShowing() && view.contains(x, y);
    }
}
