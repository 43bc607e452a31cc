package unnamed;

import annotations.NonNull;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.concurrent.Executors;

import javax.swing.JButton;
import javax.swing.JPanel;

public class ToolPanel extends JPanel implements ActionListener {
    private static final long serialVersionUID = 1L;

    private BaseView site;
    private JPanel selfPanel;

    protected final MapViewer canvas;

    private int buttonSize = 32;

    private int minZoom = 200;
    private int maxZoom = 400;
    private int zoomLevel = 200;
    private int zoomStep = 100;
    private int zoomDelta = 100;

    @NonNull
    public MapViewer getCanvas() {
        return canvas;
    }

    public void setEditable(boolean editable) {
        canvas.setEditable(editable);
    }

    public void setPreview(boolean preview) {
        canvas.setPreview(preview);
    }

    public void drawScaled(Sandbox.Point3 point3Xy, Project2 convertXy, float factor, float scaleFactor) {
        if (canvas == null) {
            return;
        }
        float scale = (float) canvas.getScale();
        canvas.draw(point3Xy, convertXy, factor * scale, scaleFactor * scale);
    }

    public void setSite(BaseView site) {
        canvas.setSite(site);
    }

    public BaseView getSite() {
        return canvas.getSite();
    }

    public Level2 getSelectedNode() {
        return canvas.getSelectedNode();
    }

    public double getScale() {
        return canvas.getScale();
    }

    public void setSelectedNode(Level2 node) {
        canvas.setSelectedNode(node);
    }

    public void applyNode(Level2 selected) {
        if (canvas != null) {
            Object canceled = site.getActionHandler().check(ActionType.APPLY_NODE_IN_SITE_LEVEL_COMPONENT, selected);
            ConfigStore data = new ConfigStore();
            data.put(strings[17], canvas);
            data.put(strings[25], selected);
            if (canceled == Boolean.FALSE) {
                Executors.newSingleThreadExecutor().submit(() -> site.getActionHandler().handle(ActionType.APPLY_NODE_IN_SITE_LEVEL_COMPONENT, data));
            } else {
                site.getActionHandler().handle(ActionType.APPLY_NODE_IN_SITE_LEVEL_COMPONENT, data);
            }
        }
    }

    public ToolPanel(MainWindow4 window4, Level2 selected, BaseView site) {
        canvas = new MapViewer(window4, OperationMode.AUTOMATIC, "");
        try {
            window4.addViewer((Viewer) new MapViewer(window4, OperationMode.AUTOMATIC, ""));
            canvas.resetView();
            canvas.show(selected, null, null);
            String siteTitle = site != null ? site.getTitle() : strings[5];
            String siteSubtitle = site != null ? site.getTypeName() : strings[12];
            canvas.setTitle(strings[28] + siteTitle, true);
            canvas.setSubtitle(strings[33] + siteSubtitle);
            canvas.setHeaderVisible(true);
            window4.addViewer(canvas);

            this.site = site;
            this.selfPanel = this;
            Font anchorBlock = new Font(strings[9], Font.PLAIN, 3);
            setLayout(new BorderLayout());
            JPanel controlPanel = new JPanel();
            controlPanel.setLayout(new BorderLayout(0, 0));
            JPanel viewPanel = new JPanel();
            viewPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 2));
            controlPanel.add(viewPanel, strings[16]);
            JPanel actionsPanel = new JPanel();
            actionsPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 2));
            controlPanel.add(actionsPanel, strings[27]);
            List requiredAccess = ButtonFactory.createList(window4.getSettings().getString((Object) strings[26], strings[0]), window4.getSettings().getString((Object) strings[18], strings[39]));
            JButton handCursor = ButtonFactory.createButton(Messages.defaultGroup, requiredAccess, "", strings[29], null, new Messages(strings[36]), buttonSize);
            handCursor.addMouseListener(new CursorHandler(this));
            handCursor.addActionListener(this);
            viewPanel.add(handCursor);
            List requiredAccessTool = ButtonFactory.createList(window4.getSettings().getString((Object) strings[3], strings[10]), window4.getSettings().getString((Object) strings[37], strings[34]));
            JButton toolReset = ButtonFactory.createButton(Messages.defaultGroup, requiredAccessTool, "", strings[1], null, new Messages(strings[31]), buttonSize);
            toolReset.addMouseListener(new ToolHandler(this));
            toolReset.addActionListener(this);
            viewPanel.add(toolReset);
            List requiredAccessReset = ButtonFactory.createList(window4.getSettings().getString((Object) strings[22], strings[20]), window4.getSettings().getString((Object) strings[15], strings[32]));
            JButton refresh = ButtonFactory.createButton(Messages.defaultGroup, requiredAccessReset, "", strings[24], null, new Messages(strings[30]), buttonSize);
            refresh.addMouseListener(new ResetHandler(this));
            refresh.addActionListener(this);
            actionsPanel.add(refresh);
            List requiredAccessExport = ButtonFactory.createList(window4.getSettings().getString((Object) strings[6], strings[21]), window4.getSettings().getString((Object) strings[35], strings[4]));
            JButton zoom = ButtonFactory.createButton(Messages.defaultGroup, requiredAccessExport, "", strings[2], null, new Messages(strings[19]), buttonSize);
            zoom.addMouseListener(new ExportHandler(this));
            zoom.addActionListener(this);
            actionsPanel.add(zoom);
            this.add(controlPanel, strings[7]);
            this.add(canvas, strings[8]);
        } catch (Exception e) {
            Log.Logger2.error(strings[14]);
            Log.Logger2.debug(Log.stackTrace(e));
        }

        if (Config.current() != null) {
            setCachedIds(new int[2]);
        }
    }

    final void showHandCursor() {
        site.getCanvas().setCursor(new Cursor(Cursor.HAND_CURSOR));
    }

    final void resetTool() {
        site.setInteractionMode(InteractionMode.SELECT);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        BaseView currentSite = canvas.getSite();
        String actionCommand = e.getActionCommand();

        if (actionCommand.equals(strings[23])) {
            if (currentSite == null) {
                return;
            }
            Utils2 from = currentSite.getCanvas().getViewModel();
            if (from == null || from.getLocator() == null) {
                return;
            }
            if (canvas.centerOn(from.getLocator().getX(), from.getLocator().getY(), canvas.getScale())) {
                revalidate();
                canvas.refreshView();
            }
        } else if (actionCommand.equals(strings[38])) {
            if (currentSite == null) {
                return;
            }
            // Bounce the zoom level between the minimum and maximum
            if (zoomLevel >= maxZoom) {
                zoomDelta = -zoomStep;
            } else if (zoomLevel <= minZoom) {
                zoomDelta = zoomStep;
            }
            zoomLevel += zoomDelta;
            currentSite.setZoom(zoomLevel, zoomLevel);
            revalidate();
        } else if (actionCommand.equals(strings[13])) {
            Log.Logger2.debug(actionCommand);
            if (currentSite != null) {
                currentSite.setRefreshNeeded(true);
            }
            revalidate();
        } else if (actionCommand.equals(strings[11])) {
            canvas.clear();
        }
    }

    private static int[] cachedIds;

    public static void setCachedIds(int[] ids) {
        cachedIds = ids;
    }

    public static int[] getCachedIds() {
        return cachedIds;
    }

    private static final String[] strings;

    // Decodes the obfuscated string table from two length-prefixed blocks.
    static {
        String[] decoded = new String[40];
        int n = 0;
        setCachedIds(null);
        String encoded = "N\u000f\u000c\u001e\u0010!qY\u000e\u0002\u0005\u0005X\u0003\u001e\u0017\u000b\u0004P\u0009\u0002\u001f\u0012G\u000f\u0003\u001b\u0012'.\u0004\u0014\u0008\u0001\u001a2pC\u0005\u0002\u001c\u000cC\u0005\u0002\u001c\u000ci<X\u0009\u001a\u0001\u001a\u0007D\u0009M\u0004\u0016#)\u0011G\u000f\u0003\u001b\u0012'.\u0004\u001c\u0002\u001d\u0012h7I\u0009\u0003\u0005d\u0009\u001f\u0006\u0017\u0006i\u0003\u0003\u0006\u001a4\u0006n\u000f\u000c\u001e\u0010!\rN\u000f\u000c\u001e\u0010!qI\u0007\u0003\u0011\u001a*\u0005X\u0003\u001e\u0017\u000b\u0004D\u0009\u0003\u0017\u0007X\u0003\u000b\u0000\u001a56\u001ci\u0009\u0018\u001e\u001bf0E\u0012M\u0010\n/2NF\u0019\u001a\u001af3C\u0008\u0004R\u0012'.\u001cG\u000f\u0003\u001b\u0012'.\u0004\u0014\u0008\u0014\r#-BH\u001e\u0017\u0013#=^\u0003\u0009;\u001c)0\u0004}\u0003\u001e\u0006\u0006I\u0007\u0003\u0004\u001e5\u001bG\u000f\u0003\u001b\u0012'.\u0004\n\u0002\u0011\u001e2;\u0004\u0015\u0008\u001e\u001a%*O\u0002$\u0011\u0010(\u000cG\u000f\u0003\u001b\u0012'.\u0004\u001c\u0002\u001d\u0012\u0009C\u0005\u0002\u001c\u000ci0O\u0011\u000cC\u0005\u0002\u001c\u000ci<X\u0009\u001a\u0001\u001a\u0014G\u000f\u0003\u001b\u0012'.\u0004\u0014\u0008\u0014\r#-BH\u0004\u0011\u0010(\u0006F\u0009\u000e\u0013\u000b#\u0007X\u0003\u000b\u0000\u001a56\u0004D\u0009\u0009\u0017\u0013G\u000f\u0003\u001b\u0012'.\u0004\n\u0002\u0011\u001e2;\u0004\u000f\u000e\u001d\u0011\u0004o\u0007\u001e\u0006\ng\u000f\u0003\u001b_+?Z\\M\u0006F\u0009\u000e\u0013\u000b#\u000fG\u000f\u0003\u001b\u0012'.\u0004\u0014\u0008\u0014\r#-B\rG\u000f\u0003\u001b\u0012'.\u0004\u0014\u0008\u0001\u001a2\u0009C\u0005\u0002\u001c\u000ci0O\u0011\u0006|\u000f\u0008\u0005Ef";
        int length = "N\u000f\u000c\u001e\u0010!qY\u000e\u0002\u0005\u0005X\u0003\u001e\u0017\u000b\u0004P\u0009\u0002\u001f\u0012G\u000f\u0003\u001b\u0012'.\u0004\u0014\u0008\u0001\u001a2pC\u0005\u0002\u001c\u000cC\u0005\u0002\u001c\u000ci<X\u0009\u001a\u0001\u001a\u0007D\u0009M\u0004\u0016#)\u0011G\u000f\u0003\u001b\u0012'.\u0004\u001c\u0002\u001d\u0012h7I\u0009\u0003\u0005d\u0009\u001f\u0006\u0017\u0006i\u0003\u0003\u0006\u001a4\u0006n\u000f\u000c\u001e\u0010!\rN\u000f\u000c\u001e\u0010!qI\u0007\u0003\u0011\u001a*\u0005X\u0003\u001e\u0017\u000b\u0004D\u0009\u0003\u0017\u0007X\u0003\u000b\u0000\u001a56\u001ci\u0009\u0018\u001e\u001bf0E\u0012M\u0010\n/2NF\u0019\u001a\u001af3C\u0008\u0004R\u0012'.\u001cG\u000f\u0003\u001b\u0012'.\u0004\u0014\u0008\u0014\r#-BH\u001e\u0017\u0013#=^\u0003\u0009;\u001c)0\u0004}\u0003\u001e\u0006\u0006I\u0007\u0003\u0004\u001e5\u001bG\u000f\u0003\u001b\u0012'.\u0004\n\u0002\u0011\u001e2;\u0004\u0015\u0008\u001e\u001a%*O\u0002$\u0011\u0010(\u000cG\u000f\u0003\u001b\u0012'.\u0004\u001c\u0002\u001d\u0012\u0009C\u0005\u0002\u001c\u000ci0O\u0011\u000cC\u0005\u0002\u001c\u000ci<X\u0009\u001a\u0001\u001a\u0014G\u000f\u0003\u001b\u0012'.\u0004\u0014\u0008\u0014\r#-BH\u0004\u0011\u0010(\u0006F\u0009\u000e\u0013\u000b#\u0007X\u0003\u000b\u0000\u001a56\u0004D\u0009\u0009\u0017\u0013G\u000f\u0003\u001b\u0012'.\u0004\n\u0002\u0011\u001e2;\u0004\u000f\u000e\u001d\u0011\u0004o\u0007\u001e\u0006\ng\u000f\u0003\u001b_+?Z\\M\u0006F\u0009\u000e\u0013\u000b#\u000fG\u000f\u0003\u001b\u0012'.\u0004\u0014\u0008\u0014\r#-B\rG\u000f\u0003\u001b\u0012'.\u0004\u0014\u0008\u0001\u001a2\u0009C\u0005\u0002\u001c\u000ci0O\u0011\u0006|\u000f\u0008\u0005Ef".length();
        char segmentLength = 11;
        int offset = -1;
        int key = 75;
        boolean lastBlock = false;
        while (true) {
            offset++;
            char[] chars = encoded.substring(offset, offset + segmentLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 97;
                        break;
                    case 1:
                        mask = 45;
                        break;
                    case 2:
                        mask = 38;
                        break;
                    case 3:
                        mask = 57;
                        break;
                    case 4:
                        mask = 52;
                        break;
                    case 5:
                        mask = 13;
                        break;
                    default:
                        mask = 21;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            decoded[n++] = new String(chars).intern();
            if ((offset += segmentLength) < length) {
                segmentLength = encoded.charAt(offset);
                continue;
            }
            if (lastBlock) {
                break;
            }
            encoded = "x>9'7R\u0006p35,(\u0019|48 )\u001c\u0015?'9&)S\u0016t13*0\u0018\u0001X>9'\u000e|48 )\u001c\u0015?19*%\u0009\u0000\u001a|48 )\u001c\u0015?/3:!\u0009Kb8:,'\u0009\u0000u\u00145&*\u0004k29$\u000cu47%+\u001aJb59>*";
            length = "x>9'7R\u0006p35,(\u0019|48 )\u001c\u0015?'9&)S\u0016t13*0\u0018\u0001X>9'\u000e|48 )\u001c\u0015?19*%\u0009\u0000\u001a|48 )\u001c\u0015?/3:!\u0009Kb8:,'\u0009\u0000u\u00145&*\u0004k29$\u000cu47%+\u001aJb59>*".length();
            segmentLength = '\f';
            offset = -1;
            key = 112;
            lastBlock = true;
        }
        strings = decoded;
    }
}
