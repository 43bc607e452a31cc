package unnamed;

import annotations.NonNull;
import annotations.Nullable2;

import java.awt.Dimension;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URL;
import java.nio.file.Path;
import java.util.Objects;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JComponent;
import javax.swing.text.html.HTMLDocument;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

import Sandbox.Point3;

public class PageView implements StateListener {

    private boolean enabled = false;
    private @NonNull MainWindow4 context;

    private @Nullable2 Level2 node;

    private @NonNull HtmlPane htmlPane = null;
    private @NonNull MapViewer view = null;
    private @Nullable2 JComponent component = null;
    private @Nullable2 URL url = null;

    private Observer observer = this::onObservableChanged;

    private static final String[] STRINGS;

    // decodes the string table
    static {
        String[] decoded = new String[29];
        int count = 0;
        String data = "kGv\u0002)\u0007{Ky\u001a)G\u0017\u000fVK7\u0000#[\u00068PxN?W\u000co\u0006=W-NiL\u0008hEp\u000b\u001aV\u0006o\u0007}Jv\u000c Z\u0007\u0006kPe\u000b-R\u001fLLrN<M\u000crAt\u001alW\u0002k\u0004y\u0001l[\u0006~Eb\u00028\u001f\rw@r\u0008hKd\u00078V\u000cv\u0008hKd\u00078V\u000cv\u0012VK7\u001e>P\u0009}GcN%LCwTr\u0000\u0003uEg\u0004pPz\u0002\u0005~E{\u001d)\u0009TAa\u000b \u001f\u000eyT\u0004lVb\u000b\u0003uEg\u0005lMc\u0002)\u0008nMr\u0019\u0018F\u0013}\u0013VK7\u001e>P\u0009}GcN?Z\u000f}Gc\u000b(\u0005kGv\u0002)\u0008zEd\u000b\u001c^\u0017p\u0009uKs\u000bqO\u0002\u007fA<[Ey\u0000#KCkLx\u0019lK\u000b}\u0004y\u0001(ZY8Jx\u0000)\u001f\nk\u0004p\u0007:Z\r8Ey\nlK\u000b}\u0004g\u001c#U\u0006{P7\u0006-LCvKy\u000b\u0008nMr\u0019\u0018F\u0013}\u0007}Jv\u000c Z\u0007";
        int dataLength = "kGv\u0002)\u0007{Ky\u001a)G\u0017\u000fVK7\u0000#[\u00068PxN?W\u000co\u0006=W-NiL\u0008hEp\u000b\u001aV\u0006o\u0007}Jv\u000c Z\u0007\u0006kPe\u000b-R\u001fLLrN<M\u000crAt\u001alW\u0002k\u0004y\u0001l[\u0006~Eb\u00028\u001f\rw@r\u0008hKd\u00078V\u000cv\u0008hKd\u00078V\u000cv\u0012VK7\u001e>P\u0009}GcN%LCwTr\u0000\u0003uEg\u0004pPz\u0002\u0005~E{\u001d)\u0009TAa\u000b \u001f\u000eyT\u0004lVb\u000b\u0003uEg\u0005lMc\u0002)\u0008nMr\u0019\u0018F\u0013}\u0013VK7\u001e>P\u0009}GcN?Z\u000f}Gc\u000b(\u0005kGv\u0002)\u0008zEd\u000b\u001c^\u0017p\u0009uKs\u000bqO\u0002\u007fA<[Ey\u0000#KCkLx\u0019lK\u000b}\u0004y\u0001(ZY8Jx\u0000)\u001f\nk\u0004p\u0007:Z\r8Ey\nlK\u000b}\u0004g\u001c#U\u0006{P7\u0006-LCvKy\u000b\u0008nMr\u0019\u0018F\u0013}\u0007}Jv\u000c Z\u0007".length();
        int partLength = '\u0005';
        int offset = -1;
        int key = 16;
        boolean lastPart = false;
        setBasePath(null);
        while (true) {
            offset++;
            char[] chars = data.substring(offset, offset + partLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 8;
                        break;
                    case 1:
                        mask = 52;
                        break;
                    case 2:
                        mask = 7;
                        break;
                    case 3:
                        mask = 126;
                        break;
                    case 4:
                        mask = 92;
                        break;
                    case 5:
                        mask = 47;
                        break;
                    default:
                        mask = 115;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((offset += partLength) < dataLength) {
                partLength = data.charAt(offset);
                continue;
            }
            if (lastPart) {
                break;
            }
            data = "\u0009<\u001cv]\u000f\u007f\u0015\u000f\u0003vF\u00050\r,>\u0009\u0004\u0011+\u001fv";
            dataLength = "\u0009<\u001cv]\u000f\u007f\u0015\u000f\u0003vF\u00050\r,>\u0009\u0004\u0011+\u001fv".length();
            partLength = '\f';
            offset = -1;
            key = 109;
            lastPart = true;
        }
        STRINGS = decoded;
    }



    // propagate property changes from model to view
    private void onObservableChanged(Observable observable, Object tag) {
        view.show(node, null, null);
    }


    public @Nullable2 JComponent getComponent() {
        return component;
    }

    public @NonNull String getUrl() {
        return url == null ? "" : url.toString();
    }

    protected void setUrl(@Nullable2 URL url) {
        this.url = url;
    }

    public boolean isComponentView() {
        return component instanceof MapViewer;
    }

    public boolean isHtmlPanel() {
        return component instanceof HtmlPane;
    }

    public @NonNull MapViewer getView() {
        return view;
    }

    public @NonNull HtmlPane getHtmlPane() {
        return htmlPane;
    }

    public void reload() {
        loadSelectedFile(true);
    }


    public PageView(@Nullable2 URL url, @NonNull MainWindow4 context) {
        this.context = Objects.requireNonNull(context, STRINGS[1]);
        this.url = url;

        final String basePath = getBasePath(); // get base
        this.htmlPane = new HtmlPane(this);
        this.htmlPane.setDoubleBuffered(true);
        this.view = new MapViewer(this.context, OperationMode.AUTOMATIC, "");
        this.view.setTitle(STRINGS[14], true);
        this.view.setViewName(STRINGS[26]);

        this.context.addListener(view);
        this.context.addView(view);
        this.view.getSettings().apply();
        this.view.setDisplayed(true);

        Dimension dim = new Dimension(20, 20);
        this.view.setMinimumSize(dim);
        if (basePath != null) {
            Config.report("");
        }
    }


    // make sure that appropriate view is shown
    // load html file for current node if it is not a model
    public void open(@Nullable2 Project2 selected, @Nullable2 Level2 node, @Nullable2 Point3 target) {
        final String basePath = getBasePath(); // get base
        if (selected == null) {
            Log.Logger2.warn(STRINGS[19]);
            return;
        }
        if (this.node == node) {
            if (target != null) {
                getView().moveTo(target, (Project2) null, -1.0);
            }
            return;
        }
        if (this.node != null) {
            this.node.removeListener(PropertyKey.IMAGE_PATH, observer);
        }
        if (AppContext3.matchesLevel(selected, node)) {
            this.node = node;
            if (basePath != null) {
                this.node = null;
            }
        }
        else this.node = null;
        if (this.node == null) {
            Level2 level = selected.getCriteria().getTarget();
            if (level != null && level.getChildren().size() == 1) {
                level = (Level2) level.getChildren().get(0);
            }
            this.node = level;
        }
        if (this.node == null) {
            Log.Logger2.error(STRINGS[2]);
            if (basePath == null) return;
        }

         if (this.node.isRenderable()) {
            view.show(this.node, target, null);
            this.component = view;
            getView().setLod(-1);
            if (basePath != null) loadSelectedFile(false);
        }
        else {
            this.loadSelectedFile(false);
        }
        if (this.node != null) {
            this.node.addListener(PropertyKey.IMAGE_PATH, observer);
        }
    }



    /**
     * Loads the html file associated with the current node into the html pane.
     * If the file does not exist or can not be read, the node field is set to `null`.
     * @return `true` if file is found and properly set as page in HTML pane, `false` otherwise
     */
    private boolean loadSelectedFile(boolean reload) {
        if (StringUtils.isEmpty(node.getPath())) {
            return false;
        }
        // try to open document and set as page
        final Path file = node.getBase().resolve(node.getPath());
        boolean ok = loadFile(file, reload);
        if (!ok) node = null;
        return ok;
    }


    private boolean loadFile(Path path, boolean reload) {
        component = getHtmlPane();

        File file = path.toFile();
        if (file.exists() && file.isDirectory() == false) {
            try {
                URI uri = file.toURI();
                if (reload) {
                    // careful, comparing two URIs, not two URLs
                    if (getHtmlPane().getPage() != null && uri.equals(getHtmlPane().getPage().toURI())) {
                        ((HTMLDocument) getHtmlPane().getDocument()).putProperty(STRINGS[6], null);
                    }
                }
                try(BufferedReader reader = new BufferedReader(new InputStreamReader(
                                 new FileInputStream(file), STRINGS[27]))) {
                    getHtmlPane().read(reader, uri.toURL());
                    getHtmlPane().setScrollPosition(-1);
                    getHtmlPane().revalidate();
                    return true;
                }
                catch (IOException ez) {
                    Log.Logger2.error(Log.stackTrace(ez));
                }
            }
            catch (Exception ez) {
                Log.Logger2.error(Log.stackTrace(ez));
            }
        }
        return false;
    }



    public boolean openFile(Path filePath) {
        node = null;
        return loadFile(filePath, true);
    }

    /**
     * Dispatches an action that shows the given node. If `node` is `null`,
     * the default target node is used instead.
     * @param node node to be selected, or null for the default one
     * @param target optional target point, null for none
     * @param selected optional project, null for none
     * @param sync passed on to the dispatched action
     * @return `true` if a node was found and the action dispatched
     */
    public boolean showNode(@Nullable2 Level2 node, Point3 target,
                            Project2 selected, boolean sync) {
        node = resolveNode(node);
        if (node == null) {
            Log.Logger2.error(STRINGS[23]);
            return false;
        }
        ShowNodeAction action = new ShowNodeAction(this, node,
                node.getFingerprint(), sync, target, selected);
        getContext().dispatch(ActionType. APPLY_NODE_IN_SITE_LEVEL_VIEW_PANEL, action);
        return true;
    }







    /**
     * Returns the given node if set, else the target of the current project's criteria.
     */
    public static Level2 resolveNode(@Nullable2 Level2 node) {
        if (node != null) {
            return node;
        }
        Project2 site = AppContext3.getInstance().getProject(); // active document
        if (site == null) {
            Log.Logger2.info(STRINGS[10]);
            return null;
        }
        Criteria scene = site.getCriteria(); // default scene
        if (scene != null && scene.getTarget() != null) {
            node = scene.getTarget();
            if (Feature.TOUCH_SCREEN.isEnabled()) {
                return node.getTouchTarget();
            }
            return node;
        }
        Log.Logger2.error(STRINGS[7]);
        return null;
    }







    public void refreshView() {
        if (getComponent() == null) return;
        getComponent().revalidate();
        getComponent().repaint();
    }


    private void refreshIfCurrent(Level2 node) {
        if (view == null) return;
        if (view.getNode() == node) {
            view.clearNode();
        }
    }

    @Override
    public void onNodeRemoved(ChangeEvent event) {
        refreshIfCurrent((Level2) event.getItem());
    }

    @Override
    public void onNodeChanged(ChangeEvent event) {
        refreshIfCurrent((Level2) event.getItem());
    }

    @Override
    public void onNodeAdded(ChangeEvent event) {
        refreshIfCurrent((Level2) event.getItem());
    }

    @Override
    public void onLayerChanged(ChangeEvent event) {
        refreshIfCurrent((Level2) event.getItem());
    }

    @Override
    public void onLayerRemoved(ChangeEvent event) {
        refreshIfCurrent((Level2) event.getItem());
    }

    @Override
    public void onViewAdded(ChangeEvent event) {
        
    }

    @Override
    public void onViewRemoved(ChangeEvent event) {
        
    }

    @Override
    public void onSceneReset(ChangeEvent event) {
        
    }

    @Override
    public void onSceneLoaded(ChangeEvent event) {
        
    }

    @Override
    public void onSceneCleared(ChangeEvent event) {
        
    }

    @Override
    public void onViewChanged(ChangeEvent event) {
        
    }

    @Override
    public void onProjectOpened(ChangeEvent event) {
        
    }

    @Override
    public void onProjectClosed(ChangeEvent event) {
        
    }

    @Override
    public void onCameraMoved(ChangeEvent event) {

    }

    @Override
    public void onCameraReset(ChangeEvent event) {

    }

    @Override
    public void onStateSaved(ChangeEvent event) {
    }

    @Override
    public void onStateRestored(ChangeEvent event) {
    }

    @Override
    public void onSettingsChanged(ChangeEvent event) {

    }

    @Override
    public void onSelectionChanged(ChangeEvent event) {

    }

    @Override
    public void onToolChanged(ChangeEvent event) {
    }







    public void readState(Element state) {
        if (state == null) return;

        String viewType = DomUtil.getChildText(state, STRINGS[18]);
        String enabledValue = DomUtil.getChildText(state, STRINGS[5]);
        ConfigStore store = new ConfigStore();
        store.parse2(STRINGS[22]);

        Level2 node = AppContext3.getInstance().findNode(state);
        if (node != null) {

            showNode(node, null, null, true);
            // restore current camera position and zoom level
            if (STRINGS[11].equals(viewType)) {
                if (getView() instanceof MapViewer) {
                    float zoom = Float.parseFloat(DomUtil.getChildText(state, STRINGS[0]));
                    String source = DomUtil.getChildText(state, STRINGS[9]);
                    String[] tokens = source.split(" ");
                    double x = Double.parseDouble(tokens[0].trim());
                    double y = Double.parseDouble(tokens[1].trim());
                    double z = Double.parseDouble(tokens[2].trim());
                    getView().setCameraPosition(new Point3(x, y, z),null, zoom);
                }
            }
        }
        String path = DomUtil.getChildText(state, STRINGS[21]);
        if (path != null) {
            context.setBasePath(path, true);
        }
        setEnabled(enabledValue.equals(STRINGS[15]));
    }


    public void writeState(Document xml, Element ground) {
        final String basePath = getBasePath(); // get base
        Element state = xml.createElement(STRINGS[4]);
        ground.appendChild(state);

        // store current node
        Level2 node = this.node;
        AppContext3.getInstance().saveNode(state, node);
        String value = (isEnabled() ? STRINGS[28] : STRINGS[13]);

        Element act = xml.createElement(STRINGS[25]);
        Text text = xml.createTextNode(value);
        act.appendChild(text);
        state.appendChild(act);

        String viewType = (getComponent() instanceof MapViewer ?
                STRINGS[16] : STRINGS[12]);

        if (basePath != null) {
            viewType = STRINGS[12];
        }
        Element type = xml.createElement(STRINGS[24]);
        text = xml.createTextNode(viewType);
        type.appendChild(text);
        state.appendChild(type);

        if (getComponent() instanceof MapViewer) {
            MapViewer view = (MapViewer) getComponent();

            // store camera position and zoom level
            float scale = Math.round(view.getZoom() * 1000.0) / 1000f;
            Point3 pos = view.getSettings().getPosition(null);
            float x = Math.round(pos.x * 1000.0) / 1000f;
            float y = Math.round(pos.y * 1000.0) / 1000f;
            float z = Math.round(pos.z * 1000.0) / 1000f;

            Element zoom = xml.createElement(STRINGS[20]);
            Text content = xml.createTextNode(String.valueOf(scale));
            zoom.appendChild(content);
            state.appendChild(zoom);

            Element value2 = xml.createElement(STRINGS[8]);
            content = xml.createTextNode(String.valueOf(x) +" "+
                                         String.valueOf(y) +" "+
                                         String.valueOf(z));
            value2.appendChild(content);
            state.appendChild(value2);
        }

        String title = context.getTitle();

        if (title != null) {
            if (title.equals("") == false) {
                Element host = xml.createElement(STRINGS[17]);
                Text data = xml.createTextNode(String.valueOf(title));
                host.appendChild(data);
                state.appendChild(host);
            }
        }

        if (Config.current() != null) {
            setBasePath("");
        }
    }



    /**
     * Returns label of current node, or an empty string if no node is set.
     */
    public @NonNull String getNodeLabel() {
        Level2 node = getNode();
        if (node != null) {
            String label = node.getLabel();
            if (AppContext3.isTracing()) {
                Project2 site = AppContext3.projectOf((Object) node);
                return String.format(STRINGS[3], site.getName(), label);
            }
            return label;
        }
        return "";
    }


    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public @NonNull MainWindow4 getContext() {
        return context;
    }


    public @Nullable2 Level2 getNode() {
        return this.node;
    }


    private static String basePath;

    public static void setBasePath(String path) {
        PageView.basePath = path;
    }

    public static String getBasePath() {
        return basePath;
    }

}
