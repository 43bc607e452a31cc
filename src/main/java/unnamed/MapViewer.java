package unnamed;

import Sandbox.Point3;

/** A view showing the project from above as a map; other views draw their gizmos in it. */
public class MapViewer extends BaseView implements Viewer
{
    protected MapViewer(MainWindow4 owner, boolean detached, boolean document, ListKind kind)
    {
        super(owner, detached, document, kind);
    }

    private final RenderSettings renderSettings = new RenderSettings();

    /** The settings the map draws with, gizmo size included. */
    public RenderSettings getRenderSettings()
    {
        return renderSettings;
    }

    // ---- the map of a level node, as page views (PageView) and mini maps (ToolPanel) show it

    private final MapSettings settings = new MapSettings(this);
    private String viewName;
    private String subtitle;
    private Level2 node;
    private Level2 selectedNode;
    private BaseView site;
    private Point3 marker;
    private float markerSize;
    private float markerScale;
    private float zoom = 1f;
    private int lod = -1;
    private boolean editable;
    private boolean preview;

    /** A map view of the window, named for its saved state. */
    public MapViewer(MainWindow4 owner, OperationMode mode, String name)
    {
        this(owner, false, false, ListKind.TOP_VIEW);
        this.operationMode = mode;
        this.viewName = name;
    }

    public MapSettings getSettings()
    {
        return settings;
    }

    public void setViewName(String name)
    {
        viewName = name;
    }

    public String getViewName()
    {
        return viewName;
    }

    public void setSubtitle(String subtitle)
    {
        this.subtitle = subtitle;
    }

    public String getSubtitle()
    {
        return subtitle;
    }

    public void setHeaderVisible(boolean visible)
    {
        setShowHeader(visible);
    }

    public void setDisplayed(boolean displayed)
    {
        setVisible(displayed);
    }

    public void setEditable(boolean editable)
    {
        this.editable = editable;
    }

    public boolean isEditable()
    {
        return editable;
    }

    /** A preview map draws the node without its details. */
    public void setPreview(boolean preview)
    {
        this.preview = preview;
        refresh();
    }

    /** Sets the level of detail drawn; -1 lets the map choose it from the zoom. */
    public void setLod(int lod)
    {
        this.lod = lod;
        refresh();
    }

    /** Shows the node, its camera moved over the target when one is given. */
    public void show(Level2 node, Point3 target, Project2 project)
    {
        this.node = node;
        if (target != null)
        {
            moveTo(target, project, -1.0);
        }
        refresh();
    }

    /** @return the node shown, or null */
    public Level2 getNode()
    {
        return node;
    }

    public Level2 getCurrentLevel()
    {
        return node;
    }

    public void clearNode()
    {
        node = null;
        refresh();
    }

    public Level2 getSelectedNode()
    {
        return selectedNode;
    }

    public void setSelectedNode(Level2 node)
    {
        selectedNode = node;
        refresh();
    }

    /** The view the map is the mini map of, or null. */
    public BaseView getSite()
    {
        return site;
    }

    public void setSite(BaseView site)
    {
        this.site = site;
    }

    /** Moves the camera over the target; a positive height sets the camera's height too. */
    public void moveTo(Point3 target, Project2 project, double height)
    {
        Point3 at = settings.getPosition(null);
        settings.setPosition(target.x, target.y, height > 0 ? height : at.z);
        settings.apply();
    }

    public void setCameraPosition(Point3 position, Project2 project, float zoom)
    {
        this.zoom = zoom;
        settings.setPosition(position.x, position.y, position.z);
        settings.apply();
    }

    public float getZoom()
    {
        return zoom;
    }

    public double getScale()
    {
        return zoom;
    }

    /** Centres the map on the point at the scale; false when no node is shown. */
    public boolean centerOn(double x, double y, double scale)
    {
        if (node == null)
        {
            return false;
        }
        zoom = (float) scale;
        settings.setPosition(x, y, settings.getPosition(null).z);
        settings.apply();
        return true;
    }

    /** Marks the point (a station) on the map, drawn at the size and scale given. */
    public void draw(Point3 point, Project2 project, float size, float scale)
    {
        marker = new Point3(point);
        markerSize = size;
        markerScale = scale;
        refresh();
    }

    /** Forgets the node and the marker. */
    public void clear()
    {
        node = null;
        marker = null;
        refresh();
    }

    @Override
    public void refreshView()
    {
        refresh();
    }
}
