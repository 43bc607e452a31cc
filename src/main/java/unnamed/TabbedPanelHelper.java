package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/**
 * Helper class for the main-panel.
 */
public class TabbedPanelHelper {

    public static final int DEFAULT_ROW_HEIGHT = 18;
    public final static String stringArrayKeyPrefix;
    public final static String tabTitleKey;
    public final static String listKeyPrefix;
    public final static String settingsKeyPrefix;
    public final static String orientationKey;
    public static Color greenColor;
    protected static final String[] defaultHeaders;
    protected JPanel panel;
    protected JTabbedPane tabbedPane = null;
    private JPanel currentPanel = null;
    private static final String[] stringTable;

    static {
        // Decodes the obfuscated string table in two chunked passes with different keys.
        final String[] decrypted = new String[25];
        int count = 0;
        String data = "V\u0018s=tG\u0013C\u0017t3?@,N\u000c|1XG0\u0006y\u001ec0f~\u0004l\u0018|:\u0005t\u0018}*t\u000eA\u001c}31\u0013c\u0013U18cL4\u000fA\u001c}31\u0013c\u0012U18cL4Z\u0008y$J8cL4\u007f\u0015V\u0018s=tG\u0013C\u0017t3?Q,U1t6vK7\u0013V\u0018s=tG\u0013C\u0017t3?K&C\u001dt-b\u0017V\u0018s=tG\u0013C\u0017t3?L1K\u001c\u007f+pW*M\u0017\u0010V\u0018s=tG\u0013C\u0017t3?Q,U\n\u0014V\u0018s=tG\u0013C\u0017t3?P&V\rx1vP\u0010V\u0018s=tG\u0013C\u0017t3?Q,U\n\u0014V\u0018s=tG\u0013C\u0017t3?P&V\rx1vP";
        int length = "V\u0018s=tG\u0013C\u0017t3?@,N\u000c|1XG0\u0006y\u001ec0f~\u0004l\u0018|:\u0005t\u0018}*t\u000eA\u001c}31\u0013c\u0013U18cL4\u000fA\u001c}31\u0013c\u0012U18cL4Z\u0008y$J8cL4\u007f\u0015V\u0018s=tG\u0013C\u0017t3?Q,U1t6vK7\u0013V\u0018s=tG\u0013C\u0017t3?K&C\u001dt-b\u0017V\u0018s=tG\u0013C\u0017t3?L1K\u001c\u007f+pW*M\u0017\u0010V\u0018s=tG\u0013C\u0017t3?Q,U\n\u0014V\u0018s=tG\u0013C\u0017t3?P&V\rx1vP\u0010V\u0018s=tG\u0013C\u0017t3?Q,U\n\u0014V\u0018s=tG\u0013C\u0017t3?P&V\rx1vP".length();
        char chunkLength = 21;
        int pos = -1;
        int key = 90;
        boolean secondPart = false;
        while (true) {
            char[] chars = data.substring(++pos, pos + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 120;
                        break;
                    case 1:
                        mask = 35;
                        break;
                    case 2:
                        mask = 75;
                        break;
                    case 3:
                        mask = 5;
                        break;
                    case 4:
                        mask = 75;
                        break;
                    case 5:
                        mask = 121;
                        break;
                    default:
                        mask = 25;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            decrypted[count++] = new String(chars).intern();
            if ((pos += chunkLength) < length) {
                chunkLength = data.charAt(pos);
                continue;
            }
            if (secondPart) {
                break;
            }
            data = "(f\rC\n9m=i\nMA1\\>b\u0003\u0014(f\rC\n9m=i\nMA.X(s\u0006O\u0008.\u0011(f\rC\n9m=i\nMA)T(k\n\u0014(f\rC\n9m=i\nMA8Y5s\u000eC\u00038\u0010(f\rC\n9m=i\nMA/R+t\u000e:n\u0003MC}T2t\nU\u001c}\r\u0004\u0008~\u001fD\u0015(f\rC\n9m=i\nMA>R0r\u0002O&9N\u0015(f\rC\n9m=i\nMA>R0r\u0002O&9N\u000f(f\rC\n9m=i\nMA)\\>\u0005:f\u0003R\n";
            length = "(f\rC\n9m=i\nMA1\\>b\u0003\u0014(f\rC\n9m=i\nMA.X(s\u0006O\u0008.\u0011(f\rC\n9m=i\nMA)T(k\n\u0014(f\rC\n9m=i\nMA8Y5s\u000eC\u00038\u0010(f\rC\n9m=i\nMA/R+t\u000e:n\u0003MC}T2t\nU\u001c}\r\u0004\u0008~\u001fD\u0015(f\rC\n9m=i\nMA>R0r\u0002O&9N\u0015(f\rC\n9m=i\nMA>R0r\u0002O&9N\u000f(f\rC\n9m=i\nMA)\\>\u0005:f\u0003R\n".length();
            chunkLength = 17;
            pos = -1;
            key = 36;
            secondPart = true;
        }
        stringTable = decrypted;
        orientationKey = (stringTable[9]);
        tabTitleKey = stringTable[16];
        stringArrayKeyPrefix = stringTable[0];
        settingsKeyPrefix = stringTable[15];
        listKeyPrefix = stringTable[18];
        greenColor = new Color(0f, 0.5f, 0f);
        defaultHeaders = new String[]{stringTable[2], stringTable[20], stringTable[3]};
    }

    /**
     * @param panel The main panel to add to.
     */
    public TabbedPanelHelper(JPanel panel) {
        this.panel = panel;
    }

    /**
     * Create a table-panel for a specific tab.
     * @param spec The tab specification
     * @param settings The config store
     * @param table The table
     * @return The panel
     */
    public JPanel createTablePanel(TabSpec spec, ConfigStore settings, SortableTable table) {
        String oldTitle = SortableTable.getCurrentTitle();
        String id = spec.getId();
        spec.setTable(table);
        table.setOrientation(spec.getOrientation());

        table.setAutoCreateRowSorter(true);
        table.setHorizontalScrollEnabled(true);
        table.applyFilter(null);

        String[] columnIdentifiers = defaultHeaders;

        String tabTitle = getTabTitle(settings, id);
        if (tabTitle != null) {
            columnIdentifiers = tabTitle.split(",");
        }

        FilterPanel filterPanel = new FilterPanel(spec.getModel(), columnIdentifiers);
        filterPanel.setTable(table);

        LayoutSpec filterPanelSpec = new LayoutSpec(stringTable[19], stringTable[1], stringTable[6]);

        JPanel subPanel = new JPanel(filterPanelSpec.createLayout());
        subPanel.add(filterPanel, stringTable[5]);
        subPanel.add(new JScrollPane(table), stringTable[4]);
        addTab(subPanel, spec.getTitle(), spec.getIcon(), spec.getToolTip());

        if (oldTitle == null) {
            SortableTable.setCurrentTitle("");
        }

        return subPanel;
    }

    public void addTab(JPanel subPanel, String label, Icon icon, String toolTip) {
        if (tabbedPane == null) {
            tabbedPane = new JTabbedPane();
            panel.add(tabbedPane);
        }
        currentPanel = subPanel;
        tabbedPane.addTab(label, icon, subPanel, toolTip);
    }

    public JPanel createPanel(TabSpec spec) {
        JPanel subPanel = new JPanel(new BorderLayout());
        addTab(subPanel, spec.getTitle(), null, spec.getToolTip());
        return subPanel;
    }

    public void collapseTabs() {
        if ((getCurrentPanel() == null) || (tabbedPane == null) || (tabbedPane.getTabCount() > 1)) {
            return;
        }

        panel.remove(tabbedPane);
        tabbedPane.removeTabAt(0);
        tabbedPane = null;
        panel.add(getCurrentPanel());
    }

    /**
     * Copies the tab-specific entries of {@code src} into {@code dest}, parsing them on the way.
     * @param src The store to read from
     * @param dest The store to write to, created when null
     * @param tabID The tab id appended to the keys
     * @return The destination store
     */
    public static ConfigStore mergeSettings(ConfigStore src, ConfigStore dest, String tabID) {

        tabID = StringUtils.isEmpty(tabID) ? "" : "." + tabID;
        String columnKey = stringTable[21] + tabID;
        String tabRedirectKey = stringTable[23] + tabID;
        String listKey = stringTable[12] + tabID;
        String listKey2 = stringTable[11] + tabID;

        if (dest == null) {
            dest = new ConfigStore();
        }
        if (src.containsKey(columnKey)) {
            dest.put(columnKey, ((String) src.get(columnKey)).split(","));
        }

        if (src.containsKey(listKey)) {
            String listStr = (String) src.get(listKey);
            if (listStr != null) {
                dest.put(listKey, StringTableParser.parseBlocks(listStr));
            }
        }

        if (src.containsKey(listKey2)) {
            String listStr = (String) src.get(listKey2);
            dest.put(listKey2, StringTableParser.parseTree(listStr));
        }

        if (src.containsKey(tabRedirectKey)) {
            dest.put((String) src.get(tabRedirectKey), tabID);
        }

        return dest;
    }

    /**
     * Looks up the string array stored for a tab, falling back to the default entry.
     *
     * @param store The store we search in
     * @param id The tab by id
     * @return The stored array, or null
     */
    public static String[] getStringArray(ConfigStore store, String id) {
        if (store == null) {
            return null;
        }
        id = StringUtils.isEmpty(id) ? "" : "." + id;

        String [] operator = (String[]) store.get(stringArrayKeyPrefix + id);
        if (operator == null)
            operator = (String[]) store.get(stringTable[22]);
        return operator;
    }

    public static List<ConfigStore> getRowList(ConfigStore store, String id) {
        if (store == null) {
            return null;
        }
        
        id = StringUtils.isEmpty(id) ? "" : "." + id;

        List<ConfigStore> operator = (List<ConfigStore>) store.get(listKeyPrefix + id);
        if (operator == null)
            operator = (List<ConfigStore>) store.get(stringTable[10]);
        return operator;
    }

    public static ConfigStore getSettings(ConfigStore store, String id) {
        if (store == null) {
            return null;
        }
        id = StringUtils.isEmpty(id) ? "" : "." + id;

        ConfigStore operator = (ConfigStore) store.get(settingsKeyPrefix + id);
        if (operator == null)
            operator = (ConfigStore) store.get(stringTable[13]);
        return operator;
    }

    public static String getTabTitle(ConfigStore store, String id) {
        id = StringUtils.isEmpty(id) ? "" : "." + id;
        return (String) store.get(stringTable[8] + id);
    }

    public static int getRowHeight(ConfigStore settings, String id) {
        if (settings == null) {
            return DEFAULT_ROW_HEIGHT;
        }
        id = StringUtils.isEmpty(id) ? "" : "." + id;
        final String globalKey = stringTable[7] + id;
        if (settings.containsKey(globalKey)) {
            return Integer.parseInt((String) settings.get(globalKey));
        }
        return DEFAULT_ROW_HEIGHT;
    }

    public static boolean isEditable(ConfigStore store, String id) {
        if (store == null) {
            return true;
        }
        id = StringUtils.isEmpty(id) ? "" : "." + id;
        final String globalKey = stringTable[17] + id;
        if (store.containsKey(globalKey)) {
            if (((String) store.get(globalKey)).equalsIgnoreCase(stringTable[24]))
            {
                return false;
            }
        }
        return true;
    }

    public static String getLabel(ConfigStore store, String id) {
        if (store == null) {
            return null;
        }
        id = StringUtils.isEmpty(id) ? "" : "." + id;
        return (String) store.get(stringTable[14] + id);
    }

    public JPanel getCurrentPanel() {
        return currentPanel;
    }

    public Component getVisibleComponent() {
        if (tabbedPane != null) {
            return tabbedPane;
        }
        return currentPanel;
    }

    /** What a tab shows: its id (the suffix of its settings keys), title, icon, tip, host, text direction and table. */
    public static class TabSpec {
        private final String id;
        private final String title;
        private final Icon icon;
        private final String toolTip;
        private final MainWindow4 model;
        private java.awt.ComponentOrientation orientation = java.awt.ComponentOrientation.LEFT_TO_RIGHT;
        private SortableTable table;

        public TabSpec(String id, String title, Icon icon, String toolTip, MainWindow4 model) {
            this.id = id;
            this.title = title;
            this.icon = icon;
            this.toolTip = toolTip;
            this.model = model;
        }

        public String getId() { return id; }
        public String getTitle() { return title; }
        public Icon getIcon() { return icon; }
        public String getToolTip() { return toolTip; }
        /** The window the tab's filter reports to. */
        public MainWindow4 getModel() { return model; }
        public java.awt.ComponentOrientation getOrientation() { return orientation; }
        public void setOrientation(java.awt.ComponentOrientation orientation) { this.orientation = orientation; }
        public SortableTable getTable() { return table; }
        public void setTable(SortableTable table) { this.table = table; }
    }

    /** The table of a tab: the program's tree table, with the title of the tab being filled kept for all tables. */
    public static class SortableTable extends ModelTreeTable {
        private static final long serialVersionUID = 1L;
        private static String currentTitle;

        public SortableTable(org.jdesktop.swingx.treetable.TreeTableModel model, ConfigStore settings) {
            super(model, settings, false, 0, null, null, null, null);
        }

        /** The title of the tab being filled, or null. */
        public static String getCurrentTitle() { return currentTitle; }
        public static void setCurrentTitle(String title) { currentTitle = title; }

        public void setOrientation(java.awt.ComponentOrientation orientation) {
            applyComponentOrientation(orientation);
        }

        /** Marks the rows the filter passes; null clears the marks. */
        public void applyFilter(FilterEvent event) {
            if (event == null)
                onRejected(null);
            else
                onAccepted(event);
        }
    }
}
