package unnamed;

import java.util.ArrayList;

import javax.swing.event.EventListenerList;

public class SceneController implements ModelVisitor
{
    private XmlConfig helper = new XmlConfig();
    public XmlConfig getHelper()
    {
        return helper;
    }
    private final EventListenerList listeners = new EventListenerList();
    protected TreeNode4 root = null;
    protected MainWindow4 context;
    public MainWindow4 getContext()
    {
        return context;
    }
    public Project3 getScene()
    {
        return scene;
    }
    protected Project3 scene = null;
    private static Config[] selectedItems;
    private static final String[] strings;
    // decodes the event keys: each character is XORed with the part key and a seven-step mask
    static
    {
        String[] decoded = new String[8];
        int count = 0;
        String encoded = "%r[KHG^<t]Q^DU%e\u000b%r[KHG^<t]Q\u0010%r[KHG^<t]Q^DU%e\u000b%r[KHG^<t]Q\u00072x_B_iQ\u00072x_B_iQ";
        int encodedLength = encoded.length();
        char partLength = '\u0010';
        int position = -1;
        setSelection(new Config[3]);
        int key = 85;
        boolean lastPart = false;
        while (true)
        {
            position++;
            char[] chars = encoded.substring(position, position + partLength).toCharArray();
            int index = 0;
            do
            {
                int mask = switch (index % 7)
                {
                    case 0 -> 3;
                    case 1 -> 68;
                    case 2 -> 107;
                    case 3 -> 112;
                    case 4 -> 120;
                    case 5 -> 93;
                    default -> 105;
                };
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            }
            while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((position += partLength) < encodedLength)
            {
                partLength = encoded.charAt(position);
                continue;
            }
            if (lastPart)
                break;
            encoded = "~)\u0000\u0010\u0013\u0005\u000eh=\u0009~)\u0000\u0010\u0013\u0005\u000eh=";
            encodedLength = encoded.length();
            partLength = '\t';
            position = -1;
            key = 14;
            lastPart = true;
        }
        strings = decoded;
    }
    public SceneController(Project3 objects, MainWindow4 controller, ArrayList<SceneObject> inputItems)
    {
        scene = objects;
        context = controller;
        setItems(inputItems);
    }
    public void addSceneListener(SceneListener sceneListener)
    {
        for(SceneListener listener : listeners.getListeners(SceneListener.class))
            if (listener == sceneListener)
                return;
        listeners.add(SceneListener.class, sceneListener);
    }
    public void removeSceneListener(SceneListener sceneListener)
    {
        listeners.remove(SceneListener.class, sceneListener);
    }
    public SceneListener[] getSceneListeners()
    {
        return listeners.getListeners(SceneListener.class);
    }
    public Bundle getView()
    {
        return root.toTree(true);
    }
    /** The snapshot of the scene's objects that a tree table shows. */
    public Bundle getRoot()
    {
        return getView();
    }
    /** The table that shows this tree: it is loaded again from the snapshot whenever the scene's objects change. */
    public void setTable(final ModelTreeTable table)
    {
        addSceneListener(new SceneListener()
        {
            private void reload()
            {
                if (!table.getDisabled())
                    table.loadTree(getRoot(), false, true);
            }
            public void sceneUpdated(EventData sender) { reload(); }
            public void itemChanged(EventData sender) { table.repaint(); }
            public void itemAdded(EventData sender) { reload(); }
            public void itemRemoved(EventData sender) { reload(); }
            public void sceneClosed(EventData sender) { reload(); }
        });
    }
    public void setItems(ArrayList<SceneObject> items)
    {
        root = new TreeNode4(this);
        root.setData(null);
        if (items == null)
            return;
        for (SceneObject item : items)
        {
            TreeNode4 node = new TreeNode4(this);
            node.setData(item);
            root.addChild(node);
        }
    }
    @Override
    public void onSceneLoaded(final EventData sender)
    {
        final Project3 scene = (Project3) sender.get(strings[4]);
        final ArrayList<SceneObject> items = (ArrayList<SceneObject>) sender.get(strings[2]);
        if (items == null)
            return;
        setItems(items);
        if (getSceneListeners() != null && getSceneListeners().length > 0)
        {
            EventData de = new EventData();
            de.put(strings[6], this);
            de.put(strings[4], scene);
            for (SceneListener listener : getSceneListeners())
                listener.sceneUpdated(de);
        }
    }
    @Override
    public void onSceneSaved(EventData sender)
    {
        Project3 map = (Project3) sender.get(strings[4]);
    }
    @Override
    public void onSceneSaving(EventData sender)
    {
        Project3 source = (Project3) sender.get(strings[4]);
    }
    @Override
    public void onSceneUpdated(EventData sender)
    {
        Project3 scene = (Project3) sender.get(strings[4]);
        if (getSceneListeners() != null && getSceneListeners().length > 0)
        {
            EventData data = new EventData();
            data.put(strings[6], this);
            data.put(strings[4], scene);
            for (SceneListener listener : getSceneListeners())
                listener.sceneUpdated(data);
        }
    }
    @Override
    public void onSceneClosed(EventData sender)
    {
        Project3 scene = (Project3) sender.get(strings[5]);
        if (getSceneListeners() != null && getSceneListeners().length > 0)
        {
            EventData de = new EventData();
            de.put(strings[7], this);
            de.put(strings[4], scene);
            for (SceneListener listener : getSceneListeners())
                listener.sceneClosed(de);
        }
    }
    @Override
    public void onItemsLoaded(EventData sender)
    {
        Project3 scene = (Project3) sender.get(strings[4]);
        ArrayList<SceneObject> items = (ArrayList<SceneObject>) sender.get(strings[0]);
        if (items == null)
            return;
        setItems(items);
        if (getSceneListeners() != null && getSceneListeners().length > 0)
        {
            EventData de = new EventData();
            de.put(strings[6], this);
            de.put(strings[4], scene);
            for (SceneListener listener : getSceneListeners())
                listener.sceneUpdated(de);
        }
    }
    @Override
    public void onItemAdded(EventData sender)
    {
        Project3 scene = (Project3) sender.get(strings[4]);
        SceneObject item = (SceneObject) sender.get(strings[3]);
        if (item == null)
            return;
        root.addChildWithData(item);
        if (getSceneListeners() != null && getSceneListeners().length > 0)
        {
            EventData de = new EventData();
            de.put(strings[6], this);
            de.put(strings[4], scene);
            de.put(strings[3], sender.get(strings[3]));
            for (SceneListener listener : getSceneListeners())
                listener.itemAdded(de);
        }
    }
    @Override
    public void onItemChanged(EventData sender)
    {
        Project3 scene = (Project3) sender.get(strings[4]);
        if (getSceneListeners() != null && getSceneListeners().length > 0)
        {
            EventData de = new EventData();
            de.put(strings[6], this);
            de.put(strings[4], scene);
            de.put(strings[1], sender.get(strings[3]));
            for (SceneListener listener : getSceneListeners())
                listener.itemChanged(de);
        }
    }
    @Override
    public void onItemRemoved(EventData sender)
    {
        Project3 scene = (Project3) sender.get(strings[4]);
        SceneObject item = (SceneObject) sender.get(strings[3]);
        if (item == null)
            return;
        root.removeNode(item);
        if (getSceneListeners() != null && getSceneListeners().length > 0)
        {
            EventData de = new EventData();
            de.put(strings[6], this);
            de.put(strings[4], scene);
            de.put(strings[3], sender.get(strings[3]));
            for (SceneListener listener : getSceneListeners())
                listener.itemRemoved(de);
        }
    }
    @Override
    public void onEventE(EventData sender)
    {
    }
    @Override
    public void onEventF(EventData sender)
    {
    }
    @Override
    public void onEventG(EventData sender)
    {
    }
    @Override
    public void onEventH(EventData sender)
    {
    }
    @Override
    public void onEventI(EventData sender)
    {
    }
    @Override
    public void onEventJ(EventData sender)
    {
    }
    @Override
    public void onEventK(EventData sender)
    {
    }
    @Override
    public void onEventL(EventData sender)
    {
    }
    @Override
    public void onEventM(EventData sender)
    {
    }
    @Override
    public void onEventN(EventData sender)
    {
    }
    @Override
    public void onEventO(EventData sender)
    {
    }
    public static void setSelection(Config[] value)
    {
        selectedItems = value;
    }
    public static Config[] getSelection()
    {
        return selectedItems;
    }
    /** Guard of the scene node loops: not null, so each loop tests before it takes an element. */
    public static Config[] getConfigs()
    {
        return new Config[0];
    }
    @Override
    public void onEventS(EventData sender)
    {
    }
    @Override
    public void onEventT(EventData sender)
    {
    }
    @Override
    public void onEventU(EventData sender)
    {
    }
}
