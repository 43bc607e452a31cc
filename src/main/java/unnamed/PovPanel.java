package unnamed;

import Sandbox.Color3;
import Sandbox.Frame2;
import Sandbox.Point2;
import Sandbox.Point3;
import Sandbox.Point32;
import Sandbox.Transform;
import Sandbox.Vector3;

import annotations.Api;
import annotations.NonNull;
import annotations.Nullable2;

import app.store.ImageData;
import app.store.ReadOptions;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.apache.commons.io.FilenameUtils;
import org.jogamp.java3d.Appearance;
import org.jogamp.java3d.BranchGroup;
import org.jogamp.java3d.ShaderAttributeValue;
import org.jogamp.java3d.Shape3D;
import org.jogamp.java3d.Transform3D;
import org.jogamp.java3d.TransformGroup;
import org.jogamp.java3d.utils.geometry.GeometryInfo;
import org.jogamp.java3d.utils.geometry.NormalGenerator;
import org.jogamp.java3d.utils.geometry.Stripifier;
import org.jogamp.java3d.utils.geometry.Triangulator;
import org.jogamp.vecmath.Tuple3d;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class PovPanel extends BaseView implements ActionListener, ViewEventListener
{
    private static final int FADE_OUT_DURATION = 1000;
    private static final int FADE_IN_DURATION = 200;
    private static final long serialVersionUID = 1L;

    public final static String ENTRY_KEY_A;
    public final static String ENTRY_KEY_B;
    public final static String ENTRY_KEY_C;
    ReadOptions<Item> locatorHandle = ReadOptions.create(this);

    private static final ArrayList<PovPanel> OPEN_INSTANCES;

    private static final long REFRESH_INTERVAL = 150000000L;

    private static PovPanel activeInstance;

    protected LogoPanel logoPanel = null;

    private final List<ViewportConfig> history = new ArrayList<>();
    private int historyIndex = 0;

    private Utils2 viewModel = null;
    private RenderEffects povState = null;
    private boolean active = true;
    private boolean panoramic = false;

    private double fieldOfView;
    private String caption;
    private Item currentLocator;
    protected boolean rendering;

    private int scrollOffset;
    private Runnable refreshTask;
    private boolean refreshScheduled;
    private boolean scanning;
    private DockableEditorPanel editor;

    private static final String[] STRINGS;

    static
    {
        String[] decoded = new String[78];
        int count = 0;

        String packed = "C3L\u000e$\r@([T r\u000b_0`\u0015%e\u001es&@\u001f3aY_7Y\u0013.nY]2^\u000ean\u0016DgO\u001fan\u000c\\+\r@([T r\u000b_0~\u0013;e%s(X\u0016% \u0017_3\r\u000f1d\u0018D\"\r\u000e)eY]&_\u0011$r\n\u0010(KZ7i\u001cGg\u0007\\(N\u001b5o\u000b\u0008Q$Y\u00137a\rU\u0004^(C\u001f\u0007T\"K\u001b4l\r\u000b\\(J\u0015\u001eo\u0017\u001e7C\u001d\u001c~(\r\u0019 m\u0009Q.J\u0014ao\u000e^4\r\u000e)eY\\(N\u001b5o\u000b\u0003V([\u0006}\"@\u00153y\u0004\u000c%_D\u0009T._\u001f\"t\u0010_)\u0008\\(J\u0015op\u0017W\u0006\u000c/Y\u0017->\u0006T(X\u0018-e\u0003D.K\u0003V([\u0006G.C\u001e.w\u001as+H\u001b3i\u0017WgY\u0012$ \u0015_$L\u000e.rY_!\r_2\u000eY$B\u00142/\u0010^!BT1n\u001e\u0004^(C\u001f\u001fc0D\u000e\"h\u001cTgK\u0008.mY\u00154\r\u000e. \\CgD\u0014a%\u001d\u0010*^\u001dd/HZ-o\u001aQ3B\u0008ah\u0018CgC\u0015af\u0010\\\"\r\u0014 m\u001cB#d/HZ'i\u001c\\#\r\u0015' \u000fY\"ZZ\"a\u0017^(YZ#eYS/L\u0014&e\u001d\u0003@([\u0006D&_\u001d$t\u0010@([T-o\u001aQ3B\u0008\u0004r\u000b_5\u0006s\"C\u000e$r\u0004^(C\u001f\u0006C(X\u0008\"e\u0006y*L\u001d$s\u0007\\(N\u001b5o\u000b\u0007\\(N\u001b5o\u000b\u001fd/HZ\"a\u0014@&D\u001d/ \u0011Q4\r\u0014. \u001fY?\r\u0017 n\u0018W\"_\u0007\u000chE\u000e,lG\u0009T._\u001f\"t\u0010_)\u0007X.^\u000e.r\u0000\u0003@([\u0003Z7J\u0006G.C\u001e.w\u0003@)J\u0017s(X\u0016% \u0017_3\r\u0016.a\u001d\u00103E\u001fal\u0016W(\u0006D&_\u001d$t\u000f@([T'i\u001c\\#b\u001c\u0017i\u001cG\u0006E)X\u0009$d\u0006C(X\u0008\"e\u0008@(^\u00135i\u0016^\u000bKwPZ:1\u0004\u0010<\u001f\u0007\u0004^(B\n\u0004_7H\u0014\u0001:\u0007T\"K\u001b4l\r\u0007S&]\u000e(o\u0017";
        int packedLength = "C3L\u000e$\r@([T r\u000b_0`\u0015%e\u001es&@\u001f3aY_7Y\u0013.nY]2^\u000ean\u0016DgO\u001fan\u000c\\+\r@([T r\u000b_0~\u0013;e%s(X\u0016% \u0017_3\r\u000f1d\u0018D\"\r\u000e)eY]&_\u0011$r\n\u0010(KZ7i\u001cGg\u0007\\(N\u001b5o\u000b\u0008Q$Y\u00137a\rU\u0004^(C\u001f\u0007T\"K\u001b4l\r\u000b\\(J\u0015\u001eo\u0017\u001e7C\u001d\u001c~(\r\u0019 m\u0009Q.J\u0014ao\u000e^4\r\u000e)eY\\(N\u001b5o\u000b\u0003V([\u0006}\"@\u00153y\u0004\u000c%_D\u0009T._\u001f\"t\u0010_)\u0008\\(J\u0015op\u0017W\u0006\u000c/Y\u0017->\u0006T(X\u0018-e\u0003D.K\u0003V([\u0006G.C\u001e.w\u001as+H\u001b3i\u0017WgY\u0012$ \u0015_$L\u000e.rY_!\r_2\u000eY$B\u00142/\u0010^!BT1n\u001e\u0004^(C\u001f\u001fc0D\u000e\"h\u001cTgK\u0008.mY\u00154\r\u000e. \\CgD\u0014a%\u001d\u0010*^\u001dd/HZ-o\u001aQ3B\u0008ah\u0018CgC\u0015af\u0010\\\"\r\u0014 m\u001cB#d/HZ'i\u001c\\#\r\u0015' \u000fY\"ZZ\"a\u0017^(YZ#eYS/L\u0014&e\u001d\u0003@([\u0006D&_\u001d$t\u0010@([T-o\u001aQ3B\u0008\u0004r\u000b_5\u0006s\"C\u000e$r\u0004^(C\u001f\u0006C(X\u0008\"e\u0006y*L\u001d$s\u0007\\(N\u001b5o\u000b\u0007\\(N\u001b5o\u000b\u001fd/HZ\"a\u0014@&D\u001d/ \u0011Q4\r\u0014. \u001fY?\r\u0017 n\u0018W\"_\u0007\u000chE\u000e,lG\u0009T._\u001f\"t\u0010_)\u0007X.^\u000e.r\u0000\u0003@([\u0003Z7J\u0006G.C\u001e.w\u0003@)J\u0017s(X\u0016% \u0017_3\r\u0016.a\u001d\u00103E\u001fal\u0016W(\u0006D&_\u001d$t\u000f@([T'i\u001c\\#b\u001c\u0017i\u001cG\u0006E)X\u0009$d\u0006C(X\u0008\"e\u0008@(^\u00135i\u0016^\u000bKwPZ:1\u0004\u0010<\u001f\u0007\u0004^(B\n\u0004_7H\u0014\u0001:\u0007T\"K\u001b4l\r\u0007S&]\u000e(o\u0017".length();
        char chunkLength = '\u0005';
        int pos = -1;
        int key = 23;
        boolean lastBlock = false;

        while(true)
        {
            pos++;
            char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();

            int j = 0;
            do
            {
                int mask;
                switch(j % 7)
                {
                case 0:
                    mask = 39;
                    break;
                case 1:
                    mask = 80;
                    break;
                case 2:
                    mask = 58;
                    break;
                case 3:
                    mask = 109;
                    break;
                case 4:
                    mask = 86;
                    break;
                case 5:
                    mask = 23;
                    break;
                default:
                    mask = 110;
                    break;
                }

                chars[j] = (char)(chars[j] ^ (key ^ mask));
                j++;
            }
            while(j < chars.length);

            decoded[count++] = new String(chars).intern();

            if((pos += chunkLength) < packedLength)
            {
                chunkLength = packed.charAt(pos);
                continue;
            }

            if(lastBlock)
                break;

            // the second block is read with its own chunk length and key
            packed = "V>MB4y\u0002V0I\u0005$y\u0001\u0006K0I\u00072d\u0008P8^\u001b\u0014y\u0001C\u000eV>MB4y\u0002V0I\u0005$y\u0001\u0006E=T\u001f2r\u0004I!^\u0002\u0007J>X\r#y\u001d\u0003@>M\u0004P8^\u001b\u0002O5\rV>MB;y\u0018k4V\u0003%o\u0003@>M\u0004R8]\n#\u0003\"\u0001L#~\n\u0006=T\u000f6b\u0000Tq\u001e\u001fw\u007f\u001c\u0006\"S\u0003 xOG=I\u00096r\u0016\u0008J>\\\u0003yf\u0001A\u0004L!^\u000b\u0006U8U\u000b;s\u0009U4W\u00094b\u0006I?\u0016V>MB;y\u000cG%T\u001e\u0012d\u001dI#\u0015\u0018>b\u0003C\u0009H4L;>x\u000bI&\u0005V>R\u0002#\rV>MB>{\u000eA4v\u00033s";
            packedLength = "V>MB4y\u0002V0I\u0005$y\u0001\u0006K0I\u00072d\u0008P8^\u001b\u0014y\u0001C\u000eV>MB4y\u0002V0I\u0005$y\u0001\u0006E=T\u001f2r\u0004I!^\u0002\u0007J>X\r#y\u001d\u0003@>M\u0004P8^\u001b\u0002O5\rV>MB;y\u0018k4V\u0003%o\u0003@>M\u0004R8]\n#\u0003\"\u0001L#~\n\u0006=T\u000f6b\u0000Tq\u001e\u001fw\u007f\u001c\u0006\"S\u0003 xOG=I\u00096r\u0016\u0008J>\\\u0003yf\u0001A\u0004L!^\u000b\u0006U8U\u000b;s\u0009U4W\u00094b\u0006I?\u0016V>MB;y\u000cG%T\u001e\u0012d\u001dI#\u0015\u0018>b\u0003C\u0009H4L;>x\u000bI&\u0005V>R\u0002#\rV>MB>{\u000eA4v\u00033s".length();
            chunkLength = '\u000e';
            pos = -1;
            key = 1;
            lastBlock = true;
        }

        STRINGS = decoded;
        ENTRY_KEY_A = STRINGS[72];
        ENTRY_KEY_C = STRINGS[17];
        ENTRY_KEY_B = STRINGS[54];

        OPEN_INSTANCES = new ArrayList<>();
    }


    public boolean isHandledBy(Item item)
    {
        return item.isRegistered(locatorHandle);
    }


    /**
     * @return the currently active panel, else the first open one
     */
    public static PovPanel findActiveInstance()
    {
        if(activeInstance != null)
            return activeInstance;

        // pick an open panel first
        for(PovPanel panel : OPEN_INSTANCES)
            if(panel.isOpen())
                return panel;

        if(OPEN_INSTANCES.size() > 0)
            return OPEN_INSTANCES.get(0);

        return null;
    }


    public List<ViewportConfig> getHistory()
    {
        return history;
    }


    public int getHistoryIndex()
    {
        return historyIndex;
    }


    /**
     * Adds a history entry, if its locator differs from the previous one.
     * Entries after the given index are cut off first.
     *
     * @param historyIndex
     * @param last
     * @param entry
     */
    public void pushHistory(int historyIndex, ViewportConfig last, ViewportConfig entry)
    {
        if(this.historyIndex == historyIndex && !entry.sameLocator(last))
        {
            while(true)
            {
                if(this.history.size() > historyIndex + 1 && this.history.size() > 0)
                    this.history.remove(this.history.size() - 1);
                else
                    break;
            }

            this.historyIndex = this.history.size();
            this.history.add(entry);
        }
    }


    /**
     * Sets a new locator defined by <code>ass</code>. Updates the 3D view model and
     * the image panel, as well as the tool bar.<br>
     *
     * @param ass
     * @param cue
     * @param effect
     * @param fade
     */
    @Override
    public void switchToEntry(ViewportConfig ass, Candidate2 cue, RenderEffects effect, FadeAnimation fade)
    {
        Item triggeredItem = ass.locator();

        if(fade != null)
        {
            new FadeAnimation(this, FadeType.FADE_IN, FADE_IN_DURATION, true);
            fade.start();
        }

        // deregister previous Item
        Item oldItem = currentLocator;
        if(oldItem != null && oldItem != triggeredItem)
        {
            oldItem.unregister(locatorHandle);

            Item linked = oldItem.getLinked();
            if(linked != null)
            {
                linked.unregister(locatorHandle);
            }
        }

        // set up new Item
        if(triggeredItem != null)
        {
            triggeredItem.register(locatorHandle);

            resetOnSwitch(triggeredItem, ass.config(), ass.fov());

            getCanvas().getRenderer().setEffects(effect);
            selectInMap(triggeredItem.getEntity());

            ViewportConfig current = this.currentHistoryEntry();

            this.pushHistory(this.historyIndex, current, ass);
        }

        // apply new locator
        currentLocator = triggeredItem;
        povState = effect;
        viewModel.setLocator(triggeredItem, getCaption(), isPanoramic(), cue);
        releaseEffects();

        syncLocatorDisplay();

        syncNavigation();

        onLocatorUpdated(oldItem, triggeredItem);

        getRenderStatus().active = true;

        updateHistory(true);
        updateTransparencyButtons(effect.hasTransparency());

        fireEvent(EventType.EVT_TYPE_IMAGE_OK);

        MainWindow4.forEachWindow((Consumer<MainWindow4>)window ->
        {
            window.onLocatorChanged(this, oldItem, triggeredItem);
            window.dispatch(ActionType.AFTER_CHANGE_LOCATOR_IN_CURRENT_WINDOW, this);
        });

        scheduleRefresh();
        warnLowMemory();
    }


    public boolean selectInMap(@Nullable2 Entity entity)
    {
        if(owner == null)
            return false;

        MapViewer mapViewer = owner.getMapViewer();

        if(entity != null
            && !(RenderSettings.getInstance().getFontSize() <= 0)
            && (mapViewer != null)
            && mapViewer.isOpen())
        {
            return owner.selectEntity(entity, false, false);
        }
        else
        {
            return false;
        }
    }


    private ViewportConfig currentHistoryEntry()
    {
        ViewportConfig old = null;
        if(this.history.size() > this.historyIndex && this.historyIndex >= 0)
        {
            old = this.history.get(this.historyIndex);
        }

        return old;
    }

    /**
     * Displays a dialog informing the user about a low-memory situation
     * while the garbage collector runs.<br>
     */
    @Deprecated
    private void warnLowMemory()
    {
        if(owner == null)
            return;

        long max = Runtime.getRuntime().maxMemory();
        long total = Runtime.getRuntime().totalMemory();
        long free = Runtime.getRuntime().freeMemory();

        final double TOTAL_MAX_LIMIT = 0.8;
        final double FREE_MAX_LIMIT = 0.2;

        if(((double)total / max > TOTAL_MAX_LIMIT) && (free < total * FREE_MAX_LIMIT))
        {
            JFrame owner = this.owner.getFrame();
            String x = STRINGS[12];
            JDialog dialog = new JDialog(owner, x, false);
            x = STRINGS[16];
            String str = Messages.get(STRINGS[66], new Object[0]);
            String x2 = STRINGS[53];
            str = str.replaceAll(x2, STRINGS[13]);
            str = x + str + STRINGS[37];
            JLabel infoText = new JLabel(str);
            JPanel panel = new JPanel(new FlowLayout());
            panel.add(infoText);
            dialog.add(panel);
            infoText.setMaximumSize(new Dimension(400, 1000));
            panel.setMaximumSize(new Dimension(400, 1000));
            dialog.setLocationRelativeTo(this.owner.getFrame());
            dialog.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
            dialog.setUndecorated(true);
            dialog.pack();
            dialog.setVisible(true);
            System.gc();
            dialog.setVisible(false);
            dialog.dispose();
        }
    }


    /**
     * Matches the history to a different world by exchanging old locator
     * entries with the corresponding locators of the other world.<br>
     *
     * @param world a different world
     * @return true if the exchange was successful
     */
    public boolean remapHistory(Criteria world)
    {
        // build a copy
        List<ViewportConfig> historyCopy = new ArrayList<>();
        int index = -1;

        synchronized(this.history)
        {
            historyCopy.addAll(this.history);
            index = historyIndex;
        }

        List<ViewportConfig> entries = new ArrayList<>();
        int posChange = index;

        // each entry has to point to an Item in the new world
        if(world != null)
        {
            int i = 0;
            for(ViewportConfig ass : historyCopy)
            {
                Item oldLoc = ass.locator();
                Item base = ass.locator().getBase();
                if(base == null)
                    base = oldLoc;

                boolean extra = oldLoc.isPanoramic();

                Item info = null;
                if(base != null)
                    info = world.findById(base.getId());

                Item newLoc = world.findByKey(oldLoc.getKey());
                if(newLoc == null && info != null)
                {
                    newLoc = info;

                    if(extra)
                        newLoc = newLoc.getPanoramicVariant();
                }

                // only add this entry to the new list if there is a locator to remap it to
                if(newLoc != null)
                {
                    entries.add(new ViewportConfig(this, newLoc, ass.fov(), ass.aType()));
                }
                // the entry is dropped; if it was before the current one, shift the index
                else if(posChange > 0 && i <= index)
                {
                    --posChange;
                }

                i++;
            }
        }

        synchronized(this.history)
        {
            this.history.clear();
            if(!entries.isEmpty() && this.historyIndex == posChange && posChange < entries.size())
            {
                this.history.addAll(entries);
                return true;
            }
            else
            {
                return false;
            }
        }
    }


    /**
     * @return false while the view is busy, unless it is in mask mode
     */
    public boolean isCloseAllowed()
    {
        if(!isBusy() || isMaskMode())
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Returns a unique identifier that denotes the view type.<br>
     *
     * @return the name of the POV view type
     */
    @Override
    @Api
    public String getViewTypeId()
    {
        return ListKind.POV.name();
    }


    /**
     * Checks whether screenshots can be written. May write a log entry.
     *
     * @return true if writable
     */
    @Override
    public boolean canWriteScreenshot()
    {
        if(!super.canWriteScreenshot())
            return false;

        if(getCurrentLocator() != null && !getCurrentLocator().isPanoramic())
        {
            FileNamer fileNamer = getCurrentLocator().getFileNamer();

            if(fileNamer == null)
            {
                Log.Logger2.error(STRINGS[25]);
                return false;
            }
            else if(fileNamer.resolve(true) != null)
            {
                return true;
            }
        }

        return false;
    }


    @Override
    public boolean isLinkedTo(@Nullable2 BaseView view)
    {
        if(view == null)
            return false;

        switch(view.getKind())
        {
        case POV:
            return view != this;

        case TOP_VIEW:
            return this.containsStation(view.getLevel());

        case VIEW3D:
            return false;

        default:
            return false;
        }
    }


    private boolean containsStation(@Nullable2 Level2 level)
    {
        if(level == null)
            return false;

        Item info = getCurrentLocator();
        if(info == null)
            return false;

        AppContext3 context = AppContext3.getInstance();

        return context.containsLocator(level, info);
    }


    /**
     * Adds a view graphics group
     *
     * @param view
     * @param group
     * @return a BranchGroup containing graphical enhancements
     */
    @Override
    public BranchGroup createSceneGraph(BaseView view, BranchGroup group)
    {
        if(view instanceof MapViewer)
        {
            return buildArrowGroup((MapViewer)view, group);
        }

        if(!(view instanceof PovPanel) && !(view instanceof CameraView3D))
        {
            return null;
        }

        return buildCursorGroup(group);
    }


    public BranchGroup buildCursorGroup(BranchGroup base)
    {
        Cursor3D cursor = owner.getCursor3D();

        if(currentLocator != null
            && cursorEnabled
            && isPointerShown()
            && !currentLocator.isPanoramic()
            && (owner.isPickingEnabled() || owner.isPlacingEnabled()))
        {
            Point3 position = viewState.pointer.position;

            if(viewState.pointer.visible)
            {
                base = cursor.buildVisual(getViewColor(), getCanvas().getCameraPosition(), position);
                base.setCapability(BranchGroup.ALLOW_DETACH);
                return base;
            }
        }

        return null;
    }


    public BranchGroup buildArrowGroup(MapViewer mapViewer, BranchGroup base)
    {
        if(!isVisible() || getCurrentLocator() == null || isHiddenView())
            return null;

        RenderSettings renderSettings = mapViewer.getRenderSettings();

        if(renderSettings == null)
            return null;

        if(!renderSettings.getShowLabels() && !renderSettings.isAutoScale())
            return null;

        Item item = getCurrentLocator();
        if(item.getBase() != null)
            item = item.getBase();

        Entity geometry = item.getEntity();

        if(!isLinkedTo(mapViewer))
            return null;

        // size of the drawn shape
        double height = 25.0;
        height = owner.getSettings().getDouble(STRINGS[3], height);

        if(renderSettings.getGap() != -1.0f)
        {
            height = renderSettings.getGap();
        }

        if(geometry == null)
        {
            geometry = item.getBase() != null ? item.getBase().getEntity() : null;

            if(geometry == null)
                return null;
        }

        Selection current = geometry.getSelection();

        SelectionState state = SelectionState.UNSELECTED;
        if(current.isSelected())
            state = SelectionState.SELECTED;
        else if(current.isHovered())
            state = SelectionState.HOVERED;

        Frame2 kill = VectorMath.defaultDirection();

        final int w = getCanvas().getWidth();
        final int h = getCanvas().getHeight();

        if(w == 0 || h == 0)
            return null;

        BranchGroup result = new BranchGroup();
        result.setCapability(BranchGroup.ALLOW_DETACH);

        final Vector3 e1 = new Vector3();
        final Point3 gt = new Point3();
        final Vector3 e2 = new Vector3();

        getCanvas().getCameraFrame(e1, gt, e2, null);

        final double theta = getCanvas().getFieldOfView();
        final double offset = height * Math.sin((float)(0.5 * theta)) / ((double)w / h);

        final Vector3 adjustment = VectorMath.cross(e2, e1);
        Bounds orthonormal = new Bounds();

        orthonormal.setOrigin((Tuple3d)new Point3(gt.x, gt.y + 100.0, gt.z));
        orthonormal.setAxes(adjustment, e2, false, false);

        Transform r = orthonormal.toTransform();
        TransformGroup group = new TransformGroup();
        group.setTransform(new Transform3D(r));
        group.setUserData(this);

        result.setPickable(true);
        result.setUserData(this);
        result.addChild(group);

        Color res = getViewColor();
        Appearance appNormal = Constraint2.createAppearance(state, STRINGS[58], "", null, res, mapViewer.getCanvas(), true);
        Appearance appPickable = Constraint2.createAppearance(state, "", "", null, res, mapViewer.getCanvas(), false);

        String viewmode = owner.getSettings().getString((Object)STRINGS[1], STRINGS[8]);
        if(viewmode.equals(STRINGS[17]))
        {
            // two arcs, one above and one below the view axis
            Vector3 n2 = new Vector3(0.0, offset, height);
            n2.normalize();

            Vector3 n = VectorMath.rotate(kill, n2);

            Vector3 n3 = new Vector3(0.0, -offset, height);
            n2.normalize();
            Vector3 k3b = VectorMath.rotate(kill, n3);

            Point32[] ear = MeshBuilder.buildSector(new Point32(), true, new Frame2(n2), new Frame2(n), (float)(0.5 * theta), (float)height, 180);
            Point32[] ear2 = MeshBuilder.buildSector(new Point32(), true, new Frame2(n3), new Frame2(k3b), (float)(0.5 * theta), (float)height, 180);

            if(ear2 == null || ear == null)
            {
                return null;
            }

            Shape3D inkUpper = new Shape3D();
            GeometryInfo geom = new GeometryInfo(GeometryInfo.POLYGON_ARRAY);
            geom.setCoordinates(ear);
            int[] stripCounts = new int[1];
            stripCounts[0] = ear.length;
            geom.setStripCounts(stripCounts);

            (new Triangulator()).triangulate(geom);
            (new NormalGenerator()).generateNormals(geom);
            (new Stripifier()).stripify(geom);

            inkUpper.addGeometry(geom.getGeometryArray());
            inkUpper.setAppearance(appNormal);

            Shape3D b0 = new Shape3D(MeshBuilder.buildOutline(ear, true, new Color3(res), 0f));
            b0.setAppearance(appPickable);

            Shape3D inkLower = new Shape3D();
            geom = new GeometryInfo(GeometryInfo.POLYGON_ARRAY);
            geom.setCoordinates(ear2);
            stripCounts = new int[1];
            stripCounts[0] = ear2.length;
            geom.setStripCounts(stripCounts);
            (new Triangulator()).triangulate(geom);
            (new NormalGenerator()).generateNormals(geom);
            (new Stripifier()).stripify(geom);

            inkLower.addGeometry(geom.getGeometryArray());
            inkLower.setAppearance(appNormal);

            Shape3D b2 = new Shape3D(MeshBuilder.buildOutline(ear2, true, new Color3(res), 0f));
            b2.setAppearance(appPickable);

            // close off the groove between the two arcs
            Shape3D groove = new Shape3D();
            geom = new GeometryInfo(GeometryInfo.POLYGON_ARRAY);
            Point32[] grooveEar = new Point32[3];
            grooveEar[0] = ear[ear.length - 1];
            grooveEar[1] = ear2[0];
            grooveEar[2] = ear[0];

            geom.setCoordinates(grooveEar);
            stripCounts = new int[1];
            stripCounts[0] = grooveEar.length;
            geom.setStripCounts(stripCounts);

            groove.addGeometry(geom.getGeometryArray());
            groove.setAppearance(appNormal);

            Shape3D groove1 = new Shape3D(MeshBuilder.buildOutline(grooveEar, true, new Color3(res), 0f));
            groove1.setAppearance(appPickable);

            Shape3D groove2 = new Shape3D();
            geom = new GeometryInfo(GeometryInfo.POLYGON_ARRAY);
            grooveEar = new Point32[3];
            grooveEar[0] = ear[ear.length - 1];
            grooveEar[1] = ear[ear.length - 2];
            grooveEar[2] = ear2[ear2.length - 2];

            geom.setCoordinates(grooveEar);
            stripCounts = new int[1];
            stripCounts[0] = grooveEar.length;
            geom.setStripCounts(stripCounts);

            groove2.addGeometry(geom.getGeometryArray());
            groove2.setAppearance(appNormal);

            Shape3D groove3 = new Shape3D(MeshBuilder.buildOutline(grooveEar, true, new Color3(res), 0f));
            groove3.setAppearance(appPickable);

            group.addChild(inkUpper);
            group.addChild(b0);
            group.addChild(inkLower);
            group.addChild(b2);
            group.addChild(groove);
            group.addChild(groove1);
            group.addChild(groove2);
            group.addChild(groove3);
        }
        else
        {
            // single arc along the view axis
            Vector3 n1 = new Vector3(0.0, 0.0, height);
            n1.normalize();

            Vector3 k2b = VectorMath.rotate(kill, n1);

            Point32[] arc = MeshBuilder.buildSector(new Point32(), true, new Frame2(n1), new Frame2(k2b), (float)(0.5 * theta), (float)height, 180);
            if(arc == null)
            {
                return null;
            }

            Shape3D arrowUpper = new Shape3D();
            GeometryInfo geom = new GeometryInfo(GeometryInfo.POLYGON_ARRAY);
            geom.setCoordinates(arc);
            int[] stripCounts = new int[1];
            stripCounts[0] = arc.length;
            geom.setStripCounts(stripCounts);

            (new Triangulator()).triangulate(geom);
            (new NormalGenerator()).generateNormals(geom);
            (new Stripifier()).stripify(geom);

            arrowUpper.addGeometry(geom.getGeometryArray());
            arrowUpper.setAppearance(appNormal);

            new Shape3D(MeshBuilder.buildOutline(arc, true, new Color3(res), 0.0f)).setAppearance(appPickable);

            group.addChild(arrowUpper);
        }

        // create pointer
        if(cursorEnabled && isPointerShown()
            && !currentLocator.isPanoramic())
        {
            Cursor3D cursor = owner.getCursor3D();

            Point3 position = viewState.pointer.position;

            if(viewState.pointer.visible)
                result.addChild(cursor.buildVisual(res, getCanvas().getCameraPosition(), position));
        }

        return result;
    }


    public void releaseEffects()
    {
        if(povState == null)
            return;

        povState.release();
    }


    /**
     * Returns whether this view is flagged as active.
     * @return
     */
    public boolean isActiveView()
    {
        return active;
    }


    /**
     * Flags this view as active or inactive. Does not change visibility.
     * @param active
     */
    public void setActiveView(boolean active)
    {
        this.active = active;
        this.getCanvas().refresh();
        scheduleRefresh();
    }


    /**
     * @return whether effects are enabled for this panel, else the global default
     */
    public boolean isEffectsEnabled()
    {
        if(povState != null)
            return povState.isEnabled();
        else // global default
            return RenderEffects.enabledByDefault;
    }


    /**
     * Enables or disables the effects for this panel.<br>
     * Propagates the change to the local effects state, if it exists.<br>
     *
     * @param enabled
     */
    public void setEffectsEnabled(boolean enabled)
    {
        if(povState != null)
        {
            povState.setEnabled(enabled);
        }

        getViewConfig().settings.effectsDisabled = !enabled;
    }


    /**
     * @param name
     * @return null
     */
    public ShaderAttributeValue getShaderAttribute(String name)
    {
        return null;
    }


    public boolean isPanoramic()
    {
        return panoramic;
    }


    public void setPanoramic(boolean panoramic)
    {
        this.panoramic = panoramic;
    }


    public double getFieldOfView()
    {
        return fieldOfView;
    }


    public void setRendering(boolean rendering)
    {
        this.rendering = rendering;
    }


    public boolean isRendering()
    {
        return rendering;
    }


    @Override
    public String getCaption()
    {
        return caption;
    }


    /**
     * Notifies the view about a change of the camera option.
     */
    @Override
    public void setCameraOption(Candidate2 option, boolean force, boolean storeOnly)
    {
        // do not allow setting a null camera option
        if(option == null)
        {
            Log.Logger2.error(STRINGS[2]);
            return;
        }

        if(!force && getCameraOption() != null && getCameraOption().equals(option))
            return;

        cameraOption = option;

        if(storeOnly)
        {
            return;
        }

        if(isMaskMode() && option.getMode() == ColorMode.INTENSITY)
            return;

        synchronized(this)
        {
            if(povState != null)
                renderState.effectsEnabled = povState.isEnabled();
        }

        boolean fadeOut = false;

        if(currentLocator == null || !currentLocator.supports(option, false))
            fadeOut = true;

        navigateTo(currentLocator, null, null, fadeOut, Double.valueOf(getCanvas().getFieldOfView()), option, null, true);
    }


    private void syncNavigation()
    {
        getCurrentLocator().getFileNamer().refresh(false);

        FileManager fileManager = FileManager.getInstance();
        if(!fileManager.isActive())
            return;

        Campaign campaign = AppContext3.findOwner(currentLocator, Campaign.class);
        if(campaign == null)
        {
            Log.Logger2.error(STRINGS[10]);
            return;
        }

        Utils fixManager = campaign.getFixManager();
        if(fixManager == null)
        {
            Log.Logger2.error(STRINGS[36]);
            return;
        }

        boolean fixed = ((Boolean)MainWindow4.getOrDefault(MainWindow4::isFixModeEnabled, Boolean.valueOf(false))).booleanValue();

        fileManager.update(this, fixed && fixManager.canFix());
    }


    public void changeFieldOfView(double value)
    {
        if(!MainWindow4.verbose)
            return;

        Log.Logger2.warn(STRINGS[26]);
    }


    public PovPanel(Item gzJustSelected, MainWindow4 gaui, boolean useSimpleOutputSink, boolean forceIcon)
    {
        super(gaui, forceIcon, true, ListKind.POV);

        fieldOfView = 135.0;
        caption = "";
        scrollOffset = 0;
        refreshTask = this::refreshTick;

        // the logo panel is independent from any camera option
        this.logoPanel = new LogoPanel(null);
        this.add(this.logoPanel);
        getCanvas().setInteractive(false);
        getCanvas().getNavigationBehavior().setEnabled(true);
        imageMode = ImageMode.DEFAULT;

        if(gaui != null)
        {
            ConfigStore settings = gaui.getSettings();
            if(settings != null)
            {
                imageMode = parseImageMode((String)settings.get(STRINGS[77]));
                fieldOfView = ((Double)settings.get(STRINGS[46])).doubleValue();
                if(settings.containsKey(STRINGS[56]))
                {
                    double a = ((Double)settings.get(STRINGS[59])).doubleValue();
                    cameraOption = normalizeOption(a == 0.0 ? Candidate2.MODE_OFF : Candidate2.MODE_ON);
                }
            }
        }

        getCanvas().setAutoRepaint(true);

        setShowStations(false);

        this.getCanvas().setShowLabels(true);

        setShowOtherStations(true);

        setShowMarkers(true);

        setShowDirectedLocator(true);

        this.fireChange(ChangeKind.CHANGE_CAMERA_FIELD_OF_VIEW);

        getCanvas().setMouseRotation(false);
        getCanvas().setMouseZoom(true);

        getCanvas().setAppearanceFactory(AppearanceFactory.DEFAULT);

        this.setLayout(new BorderLayout());
        this.add(STRINGS[30], this.getCanvas());

        viewModel = new Utils2(gzJustSelected, cameraOption, caption, useSimpleOutputSink);
        getCanvas().setViewModel(viewModel);
        getCanvas().setTransform(viewModel.getTransform(), gzJustSelected != null ? gzJustSelected.getCampaign() : null, false);
        this.setSelection((Selection)null);
        if(getCurrentLocator() != null)
        {
            Point3 center = new Point3(getCurrentLocator().getPosition());
            getCanvas().setCenter(center, getCurrentLocator().getCampaign());
        }

        // install link panel at top right
        try
        {
            final PovPanel pp = this;
            logoPanel.setImage(ResourceLocator.getBasedUrl(STRINGS[15]));
            logoPanel.addMouseListener(new LogoClickListener(this, pp, gaui));
        }
        catch(Exception e)
        {
            Log.Logger2.error(STRINGS[44]);
            Log.Logger2.error(Log.stackTrace(e));
        }

        setQualityAvailable(Quality.SCAN, MainWindow4.scanEnabled, false);
        setQualityAvailable(Quality.UHD, MainWindow4.uhdEnabled, false);
        setQualityAvailable(Quality.SCANUHD, MainWindow4.scanEnabled || MainWindow4.uhdEnabled, false);

        getCanvas().setOverlayVisible(false);
        getCanvas().initCanvas();
        if(getToolPanel() != null)
        {
            Item locZero = getCanvas().getViewModel().getLocator();

            if(locZero != null && gaui != null)
            {
                Entity g2 = locZero.getEntity();

                if(g2 != null)
                {
                    getToolPanel().setBounds(toolPanelOrigin.x, toolPanelOrigin.y, 200, 200);
                    getToolPanel().setSelectedNode(g2.getLevel());
                    getToolPanel().drawScaled(locZero.getPosition(), locZero.getCampaign(), 3.0f, 5.0f);
                    getToolPanel().applyNode(g2.getLevel());
                }
            }
            if(this.getWidth() < 500 || this.getHeight() < 500)
            {
                getToolPanel().setVisible(false);
            }
            else
            {
                getToolPanel().setVisible(true);
            }
        }

        OPEN_INSTANCES.add(this);
        getCanvas().addRenderListener((RenderListener)this::runRenderStage);
        applyNavigationMode(NavigationMode.STATIONNARY);

        // start as background
        moveToBackground();
    }


    /**
     * Executes a stage of the rendering chain.<br>
     *
     * @param renderChain
     * @return whether execution was successful
     */
    @Override
    protected boolean runRenderStage(final RenderStage renderChain)
    {
        if(povState != null && renderChain == RenderStage.PRE_RENDER)
        {
            povState.prepare();
        }

        if(RenderEffects.postProcessing
            && renderChain == RenderStage.POST_RENDER
            && povState != null)
        {
            // even if the effects fail, execute the normal stage
            if(povState.apply(getCanvas(), false) || super.runRenderStage(renderChain))
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        else
        {
            return super.runRenderStage(renderChain);
        }
    }


    /**
     * Undo or redo navigation.
     *
     * @param delta steps to move in the history
     */
    @Override
    public void navigateHistory(int delta)
    {
        if(StringUtils.isEmpty(this.history))
            return;

        int index = historyIndex;

        index += delta;
        if(index < 0)
        {
            index = 0;
        }

        if(index >= history.size())
        {
            index = history.size() - 1;
        }

        ViewportConfig entry = null;

        if(history.size() > index)
        {
            entry = history.get(index);
        }

        if(entry != null)
        {
            ConfigStore params = new ConfigStore();
            params.put(STRINGS[32], this);
            params.put(STRINGS[62], entry.locator());
            params.put(STRINGS[39], Boolean.valueOf(true));
            params.put(STRINGS[28], entry.config());
            params.put(STRINGS[63], entry.fov());

            int previous = historyIndex;
            historyIndex = index; // set first: the entry is current, so switchToEntry adds none and keeps the later ones
            if(owner.performAction(ActionType.SET_POV_PANEL, params) == null)
            {
                historyIndex = previous;
            }
        }
    }


    /**
     * Labels of the previous entries, in reverse order.<br>
     *
     * @return
     */
    @Override
    public String[] getPreviousLabels()
    {
        synchronized(this)
        {
            int len = this.historyIndex;
            if(len <= 0)
                len = 0;

            String[] ret = new String[len];
            for(int i = 0; i < len; i++)
            {
                ret[i] = this.history.get(len - i - 1).locatorName();
            }

            return ret;
        }
    }


    /**
     * Labels of the next entries.<br>
     *
     * @return
     */
    @Override
    public String[] getNextLabels()
    {
        synchronized(this)
        {
            int len = this.history.size() - (this.historyIndex + 1);
            if(len <= 0)
                len = 0;

            String[] ret = new String[len];
            for(int i = 0; i < len; i++)
            {
                ret[i] = this.history.get(this.historyIndex + i + 1).locatorName();
            }

            return ret;
        }
    }


    /**
     * Removes all references of item from the history.<br>
     *
     * @param item
     */
    public void removeFromHistory(Item item)
    {
        boolean changed = false;

        for(int i = this.history.size() - 1; i >= 0; i--)
        {
            if(this.history.get(i).locator().sameAs(item))
            {
                if(this.historyIndex >= i)
                {
                    this.historyIndex--;
                }

                this.history.remove(i);
                changed = true;
            }
        }

        if(changed)
        {
            fireEvent(EventType.EVT_TYPE_HISTORY_CHANGE);
        }
    }


    @Override
    public boolean isSmoothCamera()
    {
        return pickQualityFlag(getCurrentLocator());
    }


    /**
     * @see #isSmoothCamera()
     * @param item
     * @return
     */
    private boolean pickQualityFlag(Item item)
    {
        if(item != null && item.isPanoramic())
        {
            return Settings.smoothPanoramic;
        }
        else
        {
            return Settings.smoothCamera;
        }
    }


    /**
     * Updates the icon that is displayed in the logo panel.<br>
     *
     * @param ready
     */
    @Override
    public void updateStatusIcon(boolean ready)
    {
        if(logoPanel == null)
            return;

        URL nx = null;

        if(ready)
        {
            nx = ResourceLocator.getBasedUrl(STRINGS[9]);
        }
        else if(isMaskMode())
        {
            nx = ResourceLocator.getBasedUrl(STRINGS[22]);
        }
        else
        {
            nx = ResourceLocator.getBasedUrl(STRINGS[70]);
        }

        if(this.logoPanel.getImage() != nx)
        {
            this.logoPanel.setImage(nx);
        }
    }


    @Override
    public void actionPerformed(ActionEvent pae)
    {
        String str = pae.getActionCommand();

        if(str.equals(STRINGS[51]))
        {
            // no action
        }
    }


    @Override
    public Vector3 getCameraDirection()
    {
        Vector3 n = new Vector3(0.0, 1.0, 0.0);

        if(getCanvas().getViewModel() != null
            && getCanvas().getViewModel().getLocator() != null)
        {
            n = getCanvas().getViewModel().getLocator().getDirection();
        }

        return n;
    }


    @Override
    public void onDisposeView()
    {
        if(povState != null)
            povState.dispose();
        super.onDisposeView();
    }


    public boolean isScanning()
    {
        return this.scanning;
    }


    /**
     * Schedules a task that updates the gui state.<br>
     */
    @Override
    public void scheduleRefresh()
    {
        if(!this.refreshScheduled)
        {
            this.refreshScheduled = true;

            try
            {
                Scheduler.schedule(this.refreshTask, REFRESH_INTERVAL, 1000L);
            }
            finally
            {
                this.refreshScheduled = false;
            }
        }
    }


    /**
     * @see #scheduleRefresh()
     */
    protected void refreshTick()
    {
        final boolean available = !isBusy() || renderState != null && renderState.imageLoaded;
        updateStatusIcon(available);

        boolean handover = Settings.blendWhileLoading;

        boolean transitionActive = (povState != null && renderState != null && !renderState.imageLoaded
            && handover
            && this.isSmoothCamera());

        if(transitionActive)
        {
            povState.blend();
        }

        super.scheduleRefresh();
    }


    @Override
    public void onFocusChanged(boolean active)
    {
        if(!isVisible())
            return;

        if(currentLocator != null)
            currentLocator.unregister(this.locatorHandle);

        if(active)
        {
            setCameraOption(getCameraOption(), true, false);
        }

        if(povState != null)
        {
            povState.update(getRenderTarget());
        }
    }


    /**
     * Called when the view is shown or hidden.<br>
     *
     * @param shown
     */
    @Override
    public void onOpenChanged(final boolean shown)
    {
        boolean wasOpen = isOpen();
        super.onOpenChanged(shown);

        if(shown && activeInstance == null)
        {
            activeInstance = this;
        }

        if(!shown && activeInstance == this)
        {
            activeInstance = null;
        }

        fireEvent(shown ? EventType.EVT_TYPE_OPEN : EventType.EVT_TYPE_CLOSE);

        // update camera and locator if the view has been hidden or shown
        if(!shown && wasOpen)
        {
            navigateTo(null, null, null, false, Double.valueOf(0.0), null, null, true);
        }

        if(shown && !wasOpen)
        {
            navigateTo(this.currentLocator,
                null,
                null,
                false,
                null,
                null,
                null,
                true);
        }
    }


    @Override
    public void onClosing()
    {
        if(activeInstance == this)
        {
            activeInstance = null;
        }

        super.onClosing();
    }


    /**
     * Restores the view state from an XML element.<br>
     */
    public void loadFromXml(Element root, BaseTask task)
    {
        if(root instanceof Element
            && null != this.owner)
        {
            restoreState(DomUtil.getChild(root, STRINGS[0]));

            String itemId = DomUtil.getChildText(root, STRINGS[34]);
            String stateValue = DomUtil.getChildText(root, STRINGS[42]);
            double fov = Double.valueOf(DomUtil.getChildText(root, STRINGS[11])).doubleValue();
            String positionStr = DomUtil.getChildText(root, STRINGS[14]);
            String[] comps = positionStr.split(" ");
            double x = -Double.valueOf(comps[0].trim()).doubleValue();
            double y = Double.valueOf(comps[2].trim()).doubleValue();
            double z = Double.valueOf(comps[1].trim()).doubleValue();
            String markerId = null;
            markerId = DomUtil.getChildText(root, STRINGS[57]);

            getCanvas().setFieldOfView(fov);

            if(povState != null)
            {
                povState.apply(getCanvas(), true);
            }

            boolean open = true;
            open = stateValue.equals(STRINGS[61]);

            if(!open)
            {
                onOpenChanged(false);
            }
            else
            {
                onOpenChanged(true);
                if(itemId != null && !itemId.trim().equals(""))
                {
                    if(markerId != null)
                        setMarker(markerId, false);

                    Item item = AppContext3.getInstance().findLocator(itemId);

                    boolean gm = false;

                    if(item != null && item.isPanoramic())
                        gm = true;

                    panoramic = gm;

                    Point3 point = null;
                    if(item != null)
                    {
                        getCanvas().setTransform(item.getTransform(), item.getCampaign(), false);
                        Point3 user = getCanvas().getCameraPosition();
                        point = new Point3(user.x + x, user.y + y, user.z + z);
                        getCanvas().lookAt(user, null, point, null, true, false);
                    }

                    navigateTo(item, point, null, false, Double.valueOf(fov), null, null, true);
                }

                if(markerId != null)
                    setMarker(markerId, true);
            }
        }
    }


    /**
     * Writes the view state as a child of the given element.<br>
     */
    public void saveToXml(Document dom, Element base)
    {
        Element e = dom.createElement(STRINGS[40]);
        base.appendChild(e);

        String value;
        Element ownView;
        Item item = getCanvas().getViewModel().getLocator();

        ownView = dom.createElement(STRINGS[65]);
        value = String.valueOf(viewId);
        ownView.appendChild(dom.createTextNode(value));
        e.appendChild(ownView);

        if(getCaption() != null
            && !getCaption().equals(""))
        {
            ownView = dom.createElement(STRINGS[55]);
            value = String.valueOf(getCaption());
            ownView.appendChild(dom.createTextNode(value));
            e.appendChild(ownView);
        }

        String itemId = item != null ? AppContext3.getInstance().getLocatorId(item) : "";

        ownView = dom.createElement(STRINGS[35]);
        value = itemId;
        ownView.appendChild(dom.createTextNode(value));
        e.appendChild(ownView);

        String positionId;
        positionId = isOpen() ? STRINGS[52] : STRINGS[60];
        ownView = dom.createElement(STRINGS[20]);
        ownView.appendChild(dom.createTextNode(positionId));
        e.appendChild(ownView);

        double fov;
        fov = getCanvas().getFieldOfView();

        int posnum = 3;
        float fovRn = (float)(Math.round(fov * Math.pow(10, posnum)) / Math.pow(10, posnum));
        ownView = dom.createElement(STRINGS[19]);
        ownView.appendChild(dom.createTextNode(Float.toString(fovRn)));
        e.appendChild(ownView);
        Vector3 n2 = new Vector3();
        Point3 pos = new Point3();
        Vector3 k2b = new Vector3();
        getCanvas().getCameraFrame(n2, pos, k2b, null);

        float xf = Math.round(n2.x * 1000.0) / 1000.0f;
        float yft = Math.round(n2.y * 1000.0) / 1000.0f;
        float zrt = Math.round(n2.z * 1000.0) / 1000.0f;

        String txt = MessageFormat.format(STRINGS[50], String.valueOf(-xf), String.valueOf(zrt), String.valueOf(yft));
        ownView = dom.createElement(STRINGS[38]);
        ownView.appendChild(dom.createTextNode(txt));
        e.appendChild(ownView);
    }


    /**
     * @param entry
     * @return false for the entry that is disabled while this view is active
     */
    @Override
    public boolean isActionEnabled(String entry)
    {
        if(entry.equals(STRINGS[6]) && active)
        {
            return false;
        }

        return true;
    }


    @Override
    protected boolean refreshOnEventThread(boolean force)
    {
        if(owner == null)
        {
            Selection selection = viewState != null ? viewState.selection : null;

            if(selection != null)
            {
                navigateTo(selection.getLocator(), null, null, true, Double.valueOf(getCanvas().getFieldOfView()), getCameraOption(), null, false);
                return true;
            }

            return false;
        }

        if(SwingUtilities.isEventDispatchThread())
        {
            this.getExecutor().submit(() -> super.refreshOnEventThread(force));

            return true;
        }

        return super.refreshOnEventThread(force);
    }


    @Override
    public void componentResized(ComponentEvent e)
    {
        super.componentResized(e);

        // the logo panel stays right-aligned at the window border
        if(this.logoPanel != null)
            this.logoPanel.setBounds(this.getWidth() - this.logoPanel.imageWidth - this.logoPanel.margin, this.logoPanel.margin, this.logoPanel.imageWidth, this.logoPanel.imageHeight);

        if(povState != null)
            povState.apply(getCanvas(), true);
    }


    public void refreshLayout()
    {
    }


    private void updateScanState(Item item)
    {
        boolean autoScan = Settings.autoScan;
        if(autoScan)
        {
            scanning = true;
            beginScan((Campaign)null);
            return;
        }

        scanning = false;
        endScan((Campaign)null);
    }


    public void navigateTo(Item item, @Nullable2 Point3 target, Project2 projection, boolean fade, Double fov, Candidate2 option, NavigationCallback callback, boolean force)
    {
        Item previous = this.currentLocator;
        if(item == null)
        {
            clearLocator();
            return;
        }

        boolean changed = force | previous == null;
        Item resolved = Item.resolve(item, option == null ? isPanoramic() : item.isPanoramic() && Candidate2.PANORAMIC.equals(option));
        if(previous != null)
        {
            changed |= previous.isPanoramic() ^ resolved.isPanoramic();
        }

        Candidate2 picked = resolved.pickOption(option == null ? cameraOption : option);
        if(picked == null)
        {
            showLocatorError(resolved);
            return;
        }

        ViewportConfig current = null;
        if(history.size() > historyIndex && historyIndex >= 0)
        {
            current = history.get(historyIndex);
        }

        ViewportConfig entry = new ViewportConfig(this, resolved, fov, picked);
        if(!changed && entry.sameLocator(current))
        {
            Log.Logger2.debug(String.format(STRINGS[69], getViewName(), resolved != null ? resolved.getId() : STRINGS[23]));
            return;
        }

        Point3 position = target;
        if(position == null)
        {
            Vector3 direction = new Vector3();
            getCanvas().getCameraFrame(direction, null, null, projection);
            position = VectorMath.offset(resolved.getCenter(), direction, 1.0);
        }

        entry.setConfig(position);
        Item newLocator = resolved;

        synchronized(this)
        {
            Item old = previous;
            cameraOption = picked;
            renderState.setEffects(povState);
            boolean withEffects = pickQualityFlag(newLocator) && Settings.effectsOnSwitch;
            RenderEffects effects = createEffects(newLocator, withEffects);

            FadeAnimation fadeOut = null;
            if(fade)
            {
                fadeOut = new FadeAnimation(this, FadeType.FADE_OUT, FADE_OUT_DURATION, false);
            }

            long duration = effects.start(entry, picked, withEffects, fadeOut);

            String from = StringUtils.apply(old, Item::getId, STRINGS[31]);
            String to = StringUtils.apply(newLocator, Item::getId, STRINGS[7]);
            Log.logTiming(StringUtils.format(STRINGS[24], new Object[]{from, to, Long.valueOf(duration)}), System.currentTimeMillis());

            updateHistory(false);
            updateStatusIcon(true);
            activeInstance = this;
        }
    }


    private RenderEffects createEffects(Item item, boolean withEffects)
    {
        return item.createEffects(this, withEffects);
    }


    public static void showLocatorError(Item item)
    {
        String message = Messages.get(STRINGS[29], item.getId());
        String title = Messages.get(STRINGS[74], new Object[0]);
        Log.Logger2.error(message);
        JOptionPane.showMessageDialog(MainWindow4.getInstance() == null ? null : MainWindow4.getInstance().getFrame(), message, title, JOptionPane.INFORMATION_MESSAGE);
    }


    private void clearLocator()
    {
        Log.Logger2.debug(String.format(STRINGS[21], this));

        synchronized(this)
        {
            if(povState != null)
            {
                povState.stop();
                povState = null;
            }
        }

        Utils2 model = getCanvas().getViewModel();
        if(model != null)
        {
            model.clear();
            model.setLocator(null, caption, isPanoramic(), getCameraOption());
        }

        if(currentLocator != null)
        {
            currentLocator.unregister(locatorHandle);
        }

        currentLocator = null;
    }


    @Override
    public void mouseReleased(MouseEvent event)
    {
        activeInstance = this;
        super.mouseReleased(event);
    }


    @Override
    public void setTransparencyEnabled(boolean enabled)
    {
        renderState.manualTransparency = true;
        updateTransparencyButtons(enabled);
        super.setTransparencyEnabled(enabled);
    }


    @Override
    public void onEffectsChanged(@NonNull RenderEffects effects)
    {
        if(renderState.suspended)
            return;

        if(!renderState.autoTransparency)
            return;

        updateTransparencyButtons(effects.hasTransparency());
    }


    public static PovPanel[] getOpenInstances()
    {
        PovPanel[] panels = new PovPanel[OPEN_INSTANCES.size()];

        for(int i = 0; i < OPEN_INSTANCES.size(); i++)
        {
            panels[i] = OPEN_INSTANCES.get(i);
        }

        return panels;
    }


    @Override
    public List<MenuEntry2> itemsFor(Object target)
    {
        MenuRegistry registry = null;
        if(owner != null)
        {
            registry = owner.getMenuRegistry();
        }

        if(registry != null)
        {
            MenuBuilder builder = new MenuBuilder(STRINGS[27], registry);
            ConfigStore params = new ConfigStore();
            params.put(STRINGS[64], this);
            Point point = new Point();
            point.setLocation(getMousePosition());
            params.put(STRINGS[76], point);
            params.put(STRINGS[32], target);

            if(builder.prepare(registry, params) != null)
            {
                return (ArrayList<MenuEntry2>)builder.build(params);
            }
        }

        return null;
    }


    public void onLocatorRemoved(RemovalEvent event)
    {
        if(Objects.equals(AppContext3.keyOf((Object)getCurrentLocator()), event.getKey()))
        {
            requestClose();
        }
    }


    private void requestClose()
    {
        ConfigStore params = new ConfigStore();
        params.put(STRINGS[32], this);

        if((Boolean)owner.performAction(ActionType.BEFORE_CLOSE_POV_WINDOW, params))
        {
            owner.performAction(ActionType.CLOSE_POV_WINDOW, params);
        }
    }


    public void onImageLoaded(Item item, ImageData image, ImageMask mask, boolean redraw)
    {
        if(item != getCurrentLocator())
            return;

        if(povState != null)
        {
            povState.setImage(image, mask);
        }

        if(redraw)
        {
            getCanvas().redraw(null);
        }
    }


    @Override
    protected Campaign getCampaign()
    {
        Item item = getCurrentLocator();
        if(item != null)
        {
            return item.getCampaign();
        }

        return super.getCampaign();
    }


    @Override
    public Item getCurrentLocator()
    {
        return currentLocator;
    }


    public void switchToScanUhd(Point3 position)
    {
        if(owner == null)
            return;

        if(!isBusy())
            return;

        ConfigStore params = new ConfigStore();
        params.put(STRINGS[32], this);
        if(position != null)
        {
            params.put(STRINGS[49], position);
        }

        owner.performAction(ActionType.SWITCH_LOCATOR_SCANUHDMODE, params);
    }


    @Override
    public PickHit pick(int x, int y, PickFilter filter, boolean multiple, boolean visibleOnly, int radius, boolean exact)
    {
        PickHit hit = super.pick(x, y, filter, multiple, visibleOnly, radius, exact);
        PickHit panoramicHit = null;
        Point2 start = null;
        Point2 end = new Point2(x, y);
        PickRay ray = new PickRay(getCanvas(), start, end, null);
        Item item = getCurrentLocator();

        if(item != null)
        {
            Vector3 direction = Project2.toLocal(ray.direction, item.getCampaign());
            Point3 local = RayCaster.intersect(item, direction, filter);
            if(local != null)
            {
                Point3 global = Project2.toGlobal(local, item.getCampaign());
                Point2 angles = item.getAngles(direction, Math.PI);
                PickTarget pickTarget = new PickTarget(global);
                panoramicHit = new PickHit(pickTarget);
                panoramicHit.setSource(item, HitKind.PANORAMIC);
                panoramicHit.angles = angles;
            }
        }

        if(panoramicHit == null && hit == null)
            return null;

        if(panoramicHit == null)
            return hit;

        if(hit == null)
            return panoramicHit;

        return VectorMath.distance((Tuple3d)ray.origin, (Tuple3d)panoramicHit.getPoint()) < VectorMath.distance((Tuple3d)ray.origin, (Tuple3d)hit.getPoint()) ? panoramicHit : hit;
    }


    public synchronized void setStationsOverlay(List<Project2> stations, boolean overlayActive)
    {
        this.overlayActive = overlayActive;

        if(overlayActive)
        {
            applyStations(stations, true);
            attachEffectsNode(false);
            return;
        }

        attachEffectsNode(true);
        applyStations(stations, false);
    }


    private synchronized void attachEffectsNode(boolean attach)
    {
        BranchGroup group = StringUtils.apply(povState, effects -> effects.node, null);

        if(group == null)
            return;

        if(attach)
        {
            if(group.getParent() != null)
                return;

            getCanvas().getSceneRoot().addChild(group);
            return;
        }

        group.detach();
    }


    public Item getLocator()
    {
        return currentLocator;
    }


    /**
     * Shows the given locator, or clears the view for null.<br>
     *
     * @param item
     */
    public void setLocator(@Nullable2 Item item)
    {
        navigateTo(item, null, null, false, Double.valueOf(getCanvas().getFieldOfView()), null, null, false);
    }


    public DockableEditorPanel getEditor()
    {
        return editor;
    }


    public void setEditor(DockableEditorPanel editor)
    {
        this.editor = editor;
    }


    /**
     * Lets this page follow the given host: it becomes the active page.<br>
     *
     * @param editor
     */
    public void lookAlong(DockableEditorPanel editor)
    {
        setEditor(editor);
        activeInstance = this;
    }


    /**
     * @return the caption, else the name of the view type
     */
    public String getViewName()
    {
        if(caption != null && !caption.equals(""))
            return caption;

        return getViewTypeId();
    }


    public String describe()
    {
        return getViewName();
    }


    /**
     * @return whether the page moved on from the first locator of its history
     */
    public boolean isModified()
    {
        return historyIndex > 0;
    }


    public void goBack()
    {
        navigateHistory(-1);
    }


    public void goForward()
    {
        navigateHistory(1);
    }


    public Candidate2 getCandidate()
    {
        return getCameraOption();
    }


    public void setCandidate(Candidate2 option)
    {
        setCameraOption(option, false, false);
    }


    public void hideView()
    {
        requestClose();
    }


    /**
     * Called when the scene is ready.<br>
     *
     * @return true
     */
    @Override
    public boolean onSceneReady()
    {
        getRenderStatus().busy = false;
        this.scheduleRefresh();

        // system gc only if little memory is left
        long lastAmount = Runtime.getRuntime().freeMemory();
        long max = Runtime.getRuntime().maxMemory();
        long total = Runtime.getRuntime().totalMemory();

        double maxLimit = 0.8;
        double freeLimit = 0.3;

        if(total > maxLimit * max && lastAmount < freeLimit * total)
        {
            System.gc();
        }

        updateTransparencyButtons(povState != null && povState.hasTransparency());

        fireEvent(EventType.EVT_TYPE_FINISHED);

        return true;
    }


    /**
     * Updates the tool panel to show the current locator.<br>
     */
    private void syncLocatorDisplay()
    {
        ToolPanel toolPanel = getToolPanel();
        if(MainWindow4.getInstance() == null || toolPanel == null)
            return;

        Entity g = getLocatorGeometry();
        Level2 level = g != null ? g.getLevel() : null;

        boolean mustReset = (toolPanel.getSelectedNode() != level);

        if(mustReset)
            toolPanel.setSelectedNode(level);

        if(mustReset)
            toolPanel.applyNode(level);

        if(getLocator() != null)
        {
            toolPanel.drawScaled(getLocator().getPosition(), getLocator().getCampaign(), 3.0f, 10.0f);
        }
    }


    @Nullable2
    private Entity getLocatorGeometry()
    {
        return StringUtils.apply(this.currentLocator,
            Item::getEntity,
            null);
    }


    public synchronized void onLocatorUpdated(Item previous, Item current)
    {
        if(!isReady() || !isAttached())
            return;

        try
        {
            updateMarkers((Campaign)null);
        }
        catch(Exception e)
        {
            Log.Logger2.error(STRINGS[4] + getViewName());
            Log.Logger2.error(Log.stackTrace(e));
        }
    }


    /**
     * Calculates the distance from the point under the mouse cursor to the
     * given locator.<br>
     *
     * @return
     */
    public double getDistanceTo(@NonNull Item loc)
    {
        final Point strt = new Point(getMousePosition());

        final Point3 out = getCanvas().project(strt.x, strt.y, loc.getCampaign());

        double dist = loc.distanceTo(out);

        return dist;
    }


    @Override
    protected void moveCamera(Point3 position, Constraint constraint, boolean apply)
    {
        super.moveCamera(position, null, false);

        if(apply)
        {
            applyConstraint(constraint);
        }
    }


    @Override
    protected boolean handleDrop(DropTargetDropEvent event)
    {
        Transferable transferable = event.getTransferable();
        TransferPayload payload;
        try
        {
            payload = (TransferPayload)transferable.getTransferData(TransferPayload.FLAVOR);
        }
        catch(Exception e)
        {
            Log.Logger2.debug(Log.stackTrace(e));
            return false;
        }

        if(!payload.isValid())
            return false;

        MainWindow4 window = MainWindow4.getInstance();
        if(window == null)
            return false;

        DragContent content = payload.getContent();
        if(content instanceof Entity)
        {
            if(getKind() != ListKind.POV)
                return true;

            Selection selection = ((Entity)content).getSelection();
            ConfigStore params = new ConfigStore();
            params.put(STRINGS[48], this);
            params.put(STRINGS[73], selection);
            params.put(STRINGS[5], selection.getLocator());
            params.put((Object)STRINGS[45], (Object)null);
            params.put((Object)STRINGS[67], (Object)null);

            boolean newWindow = true;
            if(!MainWindow4.newWindowDefault)
                newWindow = false;

            params.put(STRINGS[75], Boolean.valueOf(newWindow));
            if(!(Boolean)window.performAction(ActionType.BEFORE_SET_POV_PANEL, params))
                return true;

            window.performAction(ActionType.SET_POV_PANEL, params);
            return true;
        }

        if(!(content instanceof DropHandler))
            return true;

        ((DropHandler)content).dropOnto(this);
        return true;
    }


    /**
     * Imports dropped image files as a new image set at the drop location.<br>
     *
     * @param dtde
     * @param files
     * @param panel
     * @return true
     */
    @Override
    protected boolean handleFileDrop(DropTargetDropEvent dtde, List<File> files, @NonNull ActionPanel2 panel)
    {
        FileNameExtensionFilter filter = new FileNameExtensionFilter(STRINGS[33],
            STRINGS[41],
            STRINGS[71],
            STRINGS[43],
            STRINGS[18],
            STRINGS[68]);

        Campaign campaign = AppContext6.getActiveCampaign();
        ImageSet imageSet = new ImageSet(getWorld(), campaign);

        final DropLocation dropLocation = Scheduler.locateDrop(dtde.getLocation().x, dtde.getLocation().y, imageSet, getWorld(), getCanvas(), true, false, getCanvas().getPickMode(), true);
        Item item = this.getCurrentLocator();

        imageSet.setDate(new Date());

        // the set is named after the first accepted file
        String name = "";
        for(File lf : files)
        {
            if(filter.accept(lf))
            {
                if(name.equals(""))
                    name = FilenameUtils.getBaseName(lf.getName());

                imageSet.add(lf.toPath(),
                    false,
                    true);
            }
        }

        imageSet.setName(name, false);
        imageSet.setPosition(Project2.toLocal(dropLocation.point, imageSet.getCampaign()), item, true);

        ImportOptions options = AppContext6.getProject(true).getImportOptions();
        EntityFlags flags = new EntityFlags(false, true, false);

        campaign.getImporter().importSet(imageSet, options, flags, true, -1, null);
        options.getOwner().notifyChange(ChangeType.GROUP_MODIFIED, options, false);

        return true;
    }


    @Override
    public void resetViewDirection()
    {
        releaseEffects();
        setViewDirection(new Vector3(0.0, 0.0, 1.0));
    }


    public void setViewDirection(Vector3 direction)
    {
        Point3 gt = new Point3();
        getCanvas().getCameraFrame(null, gt, null, null);
        gt = VectorMath.offset(gt, direction, 1.0);

        moveCamera(gt, null, false);
    }


    @Override
    protected List<ToolMode2> getToolbarItems()
    {
        List<ToolMode2> modes = new ArrayList<>();
        modes.add(ToolMode2.ZOOM);
        modes.add(ToolMode2.RESET_VIEW);
        modes.add(ToolMode2.SEPARATOR);
        modes.add(ToolMode2.DISPLAY_STATIONS);
        modes.add(ToolMode2.FOREIGN_STATIONS);
        modes.add(ToolMode2.LOCALIZE_ON_2D);

        if(!Feature.TOUCH_SCREEN.isEnabled())
        {
            modes.add(ToolMode2.SCREENSHOT);
            modes.add(ToolMode2.SWITCH_STATIONS);
        }

        return modes;
    }


    @Override
    public void updateToolbar()
    {
        getCanvas().setFieldOfView(getCanvas().getDefaultFieldOfView());
    }


    public void pauseEffects()
    {
        if(povState != null)
            povState.pause();
    }

}
