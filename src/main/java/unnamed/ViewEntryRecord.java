package unnamed;

import annotations.NonNull;
import annotations.Nullable2;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import org.jogamp.vecmath.Tuple3f;

import annotations.Nullable;

/**
 * Record representing view entry configuration.
 * 
 * 
 * @param view View type (POV, TOP_VIEW, View3D, GROUP_BROWSER, ALL)
 * @param action Action to be performed (LOCATE, HIDE, SHOW, ISOLATE)
 * @param entries List of menu entries
 * @param element Constraint element
 * @param component Associated component
 * @param inverted Flag handed to each created menu entry
 * @param core Optional parent, may be null
 */
public record ViewEntryRecord(
        ListKind view,
        ElementAction action,
        List<MenuEntry2> entries,
        Constraint element,
        Component component,
        boolean inverted,
        @Nullable @Nullable2 Parent core) {

    public ViewEntryRecord {
        Objects.requireNonNull(view);
        Objects.requireNonNull(action);
        Objects.requireNonNull(entries);
        Objects.requireNonNull(element);
    }

    // Derives the entry flag from the view the menu was opened from.
    public ViewEntryRecord(ListKind eView, ElementAction eAction,
                           List<MenuEntry2> entries,
                           Constraint element,
                           Component comp,
                           ListKind eFromView,
                           Parent core) {
        this(eView, eAction, entries, element,
                comp, shouldInclude(eAction, eView, eFromView), core);
    }

    /**
     * Performs the action specified by the record.
     * @return true if action was performed successfully, false otherwise
     */
    public boolean perform() {
        return switch (action) {
            case HIDE -> hide();
            case ISOLATE -> isolate();
            case LOCATE -> locate();
            case SHOW -> show();
            default -> {
                Log.Logger2.debug(strings[33], action);
                yield false;
            }
        };
    }

    /**
     * Performs locate action based on view type.
     * @return true if locate operation was successful
     */
    private boolean locate() {
        return switch (view) {
            case POV -> performLocate();
            case TOP_VIEW -> TopViewLocator.addEntries(element, inverted, entries);
            case VIEW3D -> showInMap();
            case GROUP_BROWSER -> showIn3D();
            case ALL -> showAll();
            default -> false;
        };
    }

    /**
     * Performs show action based on view type.
     * @return true if show operation was successful
     */
    private boolean show() {
        return switch (view) {
            case POV -> {
                yield addEntry(strings[27], strings[28], () -> 
                    getElement().setVisibleInPov(true, true));
            }
            case TOP_VIEW -> {
                yield addEntry(strings[15], strings[30], () -> 
                    getElement().setVisibleInTopView(true, true));
            }
            case VIEW3D -> {
                if (getMainFrame().is3DEnabled()) {
                    if (addEntry(strings[6], strings[14], () -> getElement().setVisibleIn3D(true, true))) {
                        yield true;
                    }
                }
                yield false;
            }
            case ALL -> {
                yield addEntry(strings[22], strings[28], () -> 
                    getElement().setVisibleEverywhere(true, true));
            }
            default -> false;
        };
    }

    /**
     * Performs hide action based on view type.
     * @return true if hide operation was successful
     */
    private boolean hide() {
        return switch (view) {
            case POV -> {
                yield addEntry(strings[19], strings[1], () -> 
                    getElement().setVisibleInPov(false, true));
            }
            case TOP_VIEW -> {
                yield addEntry(strings[5], strings[11], () -> getElement().setVisibleInTopView(false, true));
            }
            case VIEW3D -> {
                if (getMainFrame().is3DEnabled()) {
                    if (addEntry(strings[34], strings[32], () -> getElement().setVisibleIn3D(false, true))) {
                        yield true;
                    }
                }
                yield false;
            }
            case ALL -> {
                yield addEntry(strings[24], strings[13], () -> 
                    getElement().setVisibleEverywhere(false, true));
            }
            default -> false;
        };
    }

    /**
     * Performs isolate action based on view type.
     * @return true if isolate operation was successful
     */
    private boolean isolate() {
        return switch (view) {
            case POV -> {
                yield addEntry(strings[7], strings[26], () -> 
                    element.isolate(DrawMode.DRAWN, true));
            }
            case TOP_VIEW -> {
                yield addEntry(strings[18], strings[28], () -> 
                    element.isolate(DrawMode.DRAWN_IN_MAP, true));
            }
            case VIEW3D -> {
                if (getMainFrame().is3DEnabled()) {
                    if (addEntry(strings[12], strings[28], () -> 
                            element.isolate(DrawMode.DRAWN_IN_3D, true))) {
                        yield true;
                    }
                }
                yield false;
            }
            case ALL -> {
                yield addEntry(strings[20], strings[28], () -> {
                    element.isolate(DrawMode.DRAWN, true);
                    element.isolate(DrawMode.DRAWN_IN_MAP, true);
                    element.isolate(DrawMode.DRAWN_IN_3D, true);
                });
            }
            default -> false;
        };
    }

    private boolean showInMap() {
        CameraView3D cameraView = getMainFrame().getCameraView();
        if (cameraView != null && getMainFrame().is3DEnabled()) {
            String label = strings[25];
            String description = strings[16];
            if (element instanceof Body entity) {
                return addViewEntry(entity, entries, 
                    description, label, inverted);
            }
            return addEntry(label, description, () -> 
                getMainFrame().locateInCamera(element, cameraView, null));
        }
        return false;
    }
    private boolean showIn3D() {
        GroupBrowser view3D = getMainFrame().getGroupBrowser();
        return (view3D == null || view3D == component) ? false :
                addEntry(strings[9], strings[31], () -> {
                    view3D.focusSelection();
                    if (core != null)
                        core.refresh();
                });
    }
    private boolean showAll() {
        return addEntry(strings[21], strings[8], () -> {
            CameraView3D cameraView = getMainFrame().getCameraView();
            if (cameraView != null && getMainFrame().is3DEnabled())
                getMainFrame().locateInCamera(element, cameraView, null);
            getMainFrame().locate(element, null, false, Placement.U);
            element.reveal();
        });
    }
    @Deprecated
    private static MainWindow4 getMainFrame() {
        return MainWindow4.getInstance();
    }
    private boolean addEntry(@NonNull String label,
                               @Nullable2 String tooltip,
                               @Nullable2 Runnable action) {
        var entry = new MenuEntry(new Messages(label), inverted, tooltip, action);
        entries.add(entry);
        return true;
    }
    // Helper method to perform entries
    static boolean performEntry(@NonNull ViewEntryRecord entry) {
        return entry.perform();
    }


    public static boolean buildEntries(@NonNull List<MenuEntry2> menuEntries,
                                @NonNull Constraint entry,
                                @Nullable2 Object component,
                                @Nullable2 Parent core) {
        String[] recipient = ViewMenus.flags();
        Component effGuiComp = null;
        ListKind sourceKind;
        if (component instanceof Component cComp) {
            effGuiComp = cComp;
            sourceKind = ViewMenus.kindOf(effGuiComp);
        } else
            sourceKind = ViewMenus.kindOfView(getMainFrame().getActiveView());

        boolean succeeded = false;
        for (var action : ElementAction.values()) {
            if (action == ElementAction.UNKNOWN && recipient == null) {
                continue;
            }
            var actionMenu = PopupMenuBuilder.createSubmenu(action.getLabel(), action.getTooltip());
            var entries = new ArrayList<MenuEntry2>();
            performEntry(new ViewEntryRecord(ListKind.POV, action, entries, entry,
                    effGuiComp, sourceKind, core));
            performEntry(new ViewEntryRecord(ListKind.TOP_VIEW, action, entries, entry,
                    effGuiComp, sourceKind, core));
            performEntry(new ViewEntryRecord(ListKind.VIEW3D, action, entries, entry,
                    effGuiComp, sourceKind, core));
            performEntry(new ViewEntryRecord(ListKind.GROUP_BROWSER, action, entries, entry,
                    effGuiComp, sourceKind, core));
            performEntry(new ViewEntryRecord(ListKind.ALL, action, entries, entry,
                    effGuiComp, sourceKind, core));
            if (action == ElementAction.LOCATE) {
                ViewMenus.addExtraLocateEntries(entries, entry, effGuiComp);
                ((AbstractMenuAction) actionMenu).setEnabled(true);
            }
            if (!entries.isEmpty()) {
                actionMenu.setEntries(entries);
                menuEntries.add(actionMenu);
                succeeded = true;
            }
        }
        menuEntries.add(new SeparatorEntry());
        return succeeded;
    }
    public static boolean shouldInclude(
                                              ElementAction action,
                                              ListKind view,
                                              ListKind sourceKind) {
        boolean allowForSameKind = sourceKind == view;
        boolean poV = sourceKind == ListKind.POV;
        boolean isLocate = action == ElementAction.LOCATE;

        boolean tabbedBrowserView = ! isLocate
                && sourceKind == ListKind.GROUP_BROWSER;
        boolean specialRules = isLocate || poV && ! tabbedBrowserView;

        return switch (view) {
            case ALL -> tabbedBrowserView;
            case POV -> specialRules;
            case TOP_VIEW, VIEW3D -> allowForSameKind && ! specialRules
                    && ! tabbedBrowserView;
            default -> false;
        };
    }
    protected static boolean addViewEntry(
            @NonNull Body entity,
            @NonNull List<MenuEntry2> entries,
            String description,
            String label,
            boolean inverted) {
        var strs = ViewMenus.flags();
        var mainFrame = getMainFrame();
        var cameraView = mainFrame.getCameraView();
        if (cameraView == null) {
            return false;
        }
        if (entity instanceof MapEntry me && ! me.isClosed()) {
            var subMenu = PopupMenuBuilder.createSubmenu(
                    new Messages(label), description);
            addSubEntries(me, cameraView, subMenu);
            if (subMenu.isEmpty()) {
                return true;
            }

            entries.add(subMenu);
            if (strs == null) {
                return true;
            }
        }
        Runnable action = () -> mainFrame.locateInCamera(entity, cameraView, null);
        entries.add(new MenuEntry(new Messages(label),
                inverted, description, action));
        return true;
    }
    protected static void addSubEntries(
            @NonNull MapEntry me,
            @Nullable2 CameraView3D cameraView,
            @NonNull SubmenuEntry subMenu) {
        var formStream = me.getPoints(false);
        if (StringUtils.isEmpty((Collection) formStream)
                || formStream.size() < 2) {
            return;
        }
        var entries = new ArrayList<MenuEntry2>();
        var mainFrame = getMainFrame();
        var tooltip = strings[3];
        Messages description = new Messages(strings[35]);
        Runnable action = () ->
                mainFrame.locateInCamera(me, cameraView, null);
        entries.add(new MenuEntry(description, true, tooltip,
                action));
        var from = new Sandbox.Point3((Tuple3f) formStream.get(0));
        description = new Messages(strings[10]);
        action = () ->
                mainFrame.locateInCamera(me, cameraView, from);
        entries.add(new MenuEntry(description, false, tooltip,
                action));
        var to = new Sandbox.Point3(
                (Tuple3f) formStream.get(formStream.size() - 1));
        description = new Messages(strings[0]);
        action = () ->
                mainFrame.locateInCamera(me, cameraView, to);
        entries.add(new MenuEntry(description, false, tooltip,
                action));

        subMenu.setEntries(entries);
    }
    protected boolean performLocate() {
        String s = strings[2];
        if (this.element instanceof Body entity) {
            return addLocateEntry(entity, this.entries, s,
                    ViewEntryRecord.strings[8], this.inverted);
        } else {
            return this.addEntry(s, ViewEntryRecord.strings[8], () ->
                    getMainFrame().locate(this.element, null,
                            false, Placement.U));
        }
    }
    protected static boolean addLocateEntry(Body entity,
                                            List<MenuEntry2> entries,
                                            String tooltip,
                                            String description,
                                            boolean inverted) {
        var mainFrame = getMainFrame();
        if (entity instanceof MapEntry me && ! me.isClosed()) {
            var subMenu = PopupMenuBuilder.createSubmenu(new Messages(tooltip),
                    description);
            return addLocateSubEntries(me, entries, subMenu);
        }
        var action = (Runnable) () -> mainFrame.locate(entity,
                null, false, Placement.U);
        entries.add(new MenuEntry(
                new Messages(tooltip), inverted, description, action));
        return true;
    }
    protected static boolean addLocateSubEntries(MapEntry me,
                                                 List<MenuEntry2> entries,
                                                 SubmenuEntry menu) {
        var formStream = me.getPoints(false);
        if (StringUtils.isEmpty((Collection) formStream)
                || formStream.size() < 2) {
            return false;
        }
        var mainFrame = getMainFrame();
        var subEntries = new ArrayList<MenuEntry2>();
        ((AbstractMenuAction) menu).setEnabled(true);
        var tooltip = strings[17];
        Messages description = new Messages(strings[23]);
        Runnable action = ()
                -> mainFrame.locate(me, null,
                false, Placement.U);
        subEntries.add(new MenuEntry(description,
                true,tooltip, action));
        var from = new Sandbox.Point3((Tuple3f) formStream.get(0));
        description = new Messages(strings[29]);
        action = ()
                -> mainFrame.locate(me, from, false, Placement.U);
        subEntries.add(new MenuEntry(description,
                false,tooltip, action));
        var to = new Sandbox.Point3(
                (Tuple3f) formStream.get(formStream.size() - 1));
        description = new Messages(strings[4]);
        action = () -> mainFrame.locate(me, to,
                false, Placement.U);
        subEntries.add(new MenuEntry(description,false,tooltip, action));
        menu.setEntries(subEntries);
        entries.add(menu);
        return true;
    }
    
    public ListKind getView() {
        return view;
    }
    
    public ElementAction getAction() {
        return action;
    }
    
    public List<MenuEntry2> getEntries() {
        return entries;
    }
    
    public Constraint getElement() {
        return element;
    }
    
    public Component getComponent() {
        return component;
    }
    
    public boolean isInverted() {
        return inverted;
    }
    
    @Nullable2
    public Parent getCore() {
        return core;
    }

    private static final String defaultLabel;
    private static final String[] strings;

    // Decodes the string table once when the class is loaded.
    static {
        String[] decoded = new String[36];
        int count = 0;
        String blob = "H\"lzDx:F&vjDb<@01kDx<K\",n\u001e:9D4v!\u001a{<K3\u000bA.cc\u0005szV/mx\u000fH\"lzDx:F&vjDd:S\u000cA.cc\u0005szV/mx\u0004\u001eH\"lzDx:F&vjDx<K\",n\u001e:9D4v!\u001a{<K3\rH\"lzD|<A\",{\u0005d\u0010H\"lzDg=J0,y\u0003q\"\u0016#\u0010H\"lzD}&J+c{\u000f:%J1\u000cA.cc\u0005szV/mx\u0004\u0012H\"lzDx:F&vjDs'J2r|&H\"lzDx:F&vjDb<@01kDx<K\",n\u001e:3L5q{Dd:L)v\u000bA.cc\u0005szV/mx\u0013H\"lzD}&J+c{\u000f:#L\"u<\u000e\u000bA.cc\u0005szV/mx\u000cA.cc\u0005szV/mx\u0004\rH\"lzDg=J0,{\u0005d\u000cA.cc\u0005szV/mx\u0004\u000cA.cc\u0005szV/mx\u0004";
        int blobLength = "H\"lzDx:F&vjDb<@01kDx<K\",n\u001e:9D4v!\u001a{<K3\u000bA.cc\u0005szV/mx\u000fH\"lzDx:F&vjDd:S\u000cA.cc\u0005szV/mx\u0004\u001eH\"lzDx:F&vjDx<K\",n\u001e:9D4v!\u001a{<K3\rH\"lzD|<A\",{\u0005d\u0010H\"lzDg=J0,y\u0003q\"\u0016#\u0010H\"lzD}&J+c{\u000f:%J1\u000cA.cc\u0005szV/mx\u0004\u0012H\"lzDx:F&vjDs'J2r|&H\"lzDx:F&vjDb<@01kDx<K\",n\u001e:3L5q{Dd:L)v\u000bA.cc\u0005szV/mx\u0013H\"lzD}&J+c{\u000f:#L\"u<\u000e\u000bA.cc\u0005szV/mx\u000cA.cc\u0005szV/mx\u0004\rH\"lzDg=J0,{\u0005d\u000cA.cc\u0005szV/mx\u0004\u000cA.cc\u0005szV/mx\u0004".length();
        char chunkLength = '%';
        int position = -1;
        int key = 121;
        boolean lastBlob = false;
        while (true) {
            position++;
            char[] chars = blob.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask = switch (index % 7) {
                    case 0 -> 92;
                    case 1 -> 62;
                    case 2 -> 123;
                    case 3 -> 118;
                    case 4 -> 19;
                    case 5 -> 109;
                    default -> 44;
                };
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            position += chunkLength;
            if (position < blobLength) {
                chunkLength = blob.charAt(position);
                continue;
            }
            if (lastBlob) {
                break;
            }
            blob = "g\rCUkR\u0009e\u0004LT \u0015\u0013dFYO5\u0015\u000cc\rZ\u000e*U\u0016sFYH,H\rg\rCUkS\u0013n\r\u0003P*M\u0010g\rCUkR\u0009e\u0004LT \u0015\u001bf\u0004\u000fg\rCUkW\u0015i\u0009YEkZ\u0016f\rg\rCUkH\u0012e\u001f\u0003A)W\u0016g\rCUkW\u0015i\u0009YEkW\u0013d\r\u0003W-T\u0016o\rg\rCUkS\u0013n\r\u0003A)W\u0012g\rCUkW\u0015i\u0009YEkM\u0013o\u001f\u001eD\u000cn\u0001LL*\\Uy\u0000BW+\rg\rCUkH\u0012e\u001f\u0003P*M\u000cn\u0001LL*\\Uy\u0000BW+\u001fg\rCUkW\u0015i\u0009YEkW\u0013d\r\u0003A1\u0015\u001cc\u001a^TkK\u0015c\u0006Y\u000cn\u0001LL*\\Uy\u0000BW+\u000cn\u0001LL*\\Uy\u0000BW+\u000bn\u0001LL*\\Uy\u0000BW\u0013_\u0006EA+_\u0016o\u000c\rA&O\u0013e\u0006\r[8\u0010g\rCUkS\u0013n\r\u0003V,^\r9\u000c\u001dg\rCUkW\u0015i\u0009YEkM\u0013o\u001f\u001eDkW\u0013d\r\u0003W-T\u0016o";
            blobLength = "g\rCUkR\u0009e\u0004LT \u0015\u0013dFYO5\u0015\u000cc\rZ\u000e*U\u0016sFYH,H\rg\rCUkS\u0013n\r\u0003P*M\u0010g\rCUkR\u0009e\u0004LT \u0015\u001bf\u0004\u000fg\rCUkW\u0015i\u0009YEkZ\u0016f\rg\rCUkH\u0012e\u001f\u0003A)W\u0016g\rCUkW\u0015i\u0009YEkW\u0013d\r\u0003W-T\u0016o\rg\rCUkS\u0013n\r\u0003A)W\u0012g\rCUkW\u0015i\u0009YEkM\u0013o\u001f\u001eD\u000cn\u0001LL*\\Uy\u0000BW+\rg\rCUkH\u0012e\u001f\u0003P*M\u000cn\u0001LL*\\Uy\u0000BW+\u001fg\rCUkW\u0015i\u0009YEkW\u0013d\r\u0003A1\u0015\u001cc\u001a^TkK\u0015c\u0006Y\u000cn\u0001LL*\\Uy\u0000BW+\u000cn\u0001LL*\\Uy\u0000BW+\u000bn\u0001LL*\\Uy\u0000BW\u0013_\u0006EA+_\u0016o\u000c\rA&O\u0013e\u0006\r[8\u0010g\rCUkS\u0013n\r\u0003V,^\r9\u000c\u001dg\rCUkW\u0015i\u0009YEkM\u0013o\u001f\u001eDkW\u0013d\r\u0003W-T\u0016o".length();
            chunkLength = '"';
            position = -1;
            key = 86;
            lastBlob = true;
        }
        strings = decoded;
        defaultLabel = strings[8];
    }
}
