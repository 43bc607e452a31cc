package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.event.EventListenerList;

public class TreeModel3 implements ModelVisitor
{
    private XmlConfig registry = new XmlConfig();
    public XmlConfig getRegistry()
    {
        return registry;
    }
    private final EventListenerList listenerList = new EventListenerList();
    protected TreeNode6 rootNode = null;
    protected Project2 document;
    public Project2 getDocument()
    {
        return document;
    }
    protected Project3 context = null;

    // event keys, decoded once when the class is loaded
    private static final String[] STRINGS;

    static {
        String[] decoded = new String[10];
        int count = 0;
        String data = "^Q'`,\u0009CW'h\u0012\u0010gRI\u0009CW'h\u0012\u0010gRI\u0004^Q'`\u0007GW-g:\u001cw";
        int dataLength = data.length();
        int chunkLength = 5;
        int seed = 94;
        int pos = -1;
        boolean secondPart = false;
        while (true) {
            pos++;
            decoded[count++] = decode(data.substring(pos, pos + chunkLength), seed);
            pos += chunkLength;
            if (pos < dataLength) {
                chunkLength = data.charAt(pos);
            } else if (!secondPart) {
                data = "' T\u000e^o)<%C\n' T\u000e^o)<%C\u0007#3I\u0003^x\u0013\u0004:5C\u0004\u0005:5C\u0004H";
                dataLength = data.length();
                chunkLength = 10;
                seed = 58;
                pos = -1;
                secondPart = true;
            } else {
                break;
            }
        }
        STRINGS = decoded;
    }

    private static String decode(String chunk, int seed) {
        char[] chars = chunk.toCharArray();
        int index = 0;
        do {
            int key;
            switch (index % 7) {
                case 0:
                    key = 105;
                    break;
                case 1:
                    key = 123;
                    break;
                case 2:
                    key = 28;
                    break;
                case 3:
                    key = 83;
                    break;
                case 4:
                    key = 1;
                    break;
                case 5:
                    key = 33;
                    break;
                default:
                    key = 93;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (seed ^ key));
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }

    public Project3 getContext()
    {
        return context;
    }
    public TreeModel3(Project3 contextProject, Project2 sourceDoc, ArrayList<NodeData> sourceItems)
    {
        context = contextProject;
        document = sourceDoc;
        rebuild(sourceItems);
    }
    public void addTreeListener(TreeListener4 listener) {
        TreeListener4[] listeners = listenerList.getListeners(TreeListener4.class);
        boolean found = false;
        for (int i = 0; i < listeners.length; i++) {
            if (listeners[i] == listener) {
                found = true;
                break;
            }
        }
        if (!found) {
            listenerList.add(TreeListener4.class, listener);
        }
    }
    public void removeTreeListener(TreeListener4 listener) {
        listenerList.remove(TreeListener4.class, listener);
    }
    public TreeListener4[] getTreeListeners() {
        return listenerList.getListeners(TreeListener4.class);
    }
    
    /**
     * Snapshot存放的内容是当前TreeModel中包含的所有节点(NodeData)的列表及所有节点属性(Attribute)列表
     */
    public Bundle snapshot()
    {
        Bundle snap = new Bundle();
        snap.add(new ModelTransferable(null));
        if (rootNode != null) {
            // fill the snapshot bundle using the nodes of this model
            rootNode.fillSnapshot(snap);
        }
        return snap;
    }
    /**
     * 重新创建树
     */
    public void rebuild(ArrayList<NodeData> lineItems)
    {
        rootNode = new TreeNode6(this);
        rootNode.setItem((NodeData) null);
        if (lineItems != null) {
            for (Iterator<NodeData> it = lineItems.iterator(); it.hasNext();) {
                NodeData item = (NodeData) it.next();
                TreeNode6 t = new TreeNode6(this);
                t.setItem(item);
                rootNode.addChildNode(t);
            }
        }
    }
    
    @Override
    public void visit(EventData o) {
        Project3 proj = (Project3) o.get(STRINGS[7]);
        final ArrayList<NodeData> items = (ArrayList<NodeData>) o.get(STRINGS[9]);
        if (items == null) {
            return;
        }
        rebuild(items);
        if (getTreeListeners() != null && getTreeListeners().length > 0) {
            TreeEvent eo = new TreeEvent();
            eo.put(STRINGS[1], this);
            eo.put(STRINGS[7], proj);
            TreeListener4[] listeners = getTreeListeners();
            for (TreeListener4 l : listeners) {
                l.nodeUpdated(eo);
            }
        }
    }
    
    @Override
    public void visitRemoveItemFrom(EventData o) {
        Project3 proj = (Project3) o.get(STRINGS[7]);
        if (getTreeListeners() != null && getTreeListeners().length > 0) {
            TreeEvent eo = new TreeEvent();
            eo.put(STRINGS[1], this);
            eo.put(STRINGS[7], proj);
            eo.put(STRINGS[5], o.get(STRINGS[6]));
            TreeListener4[] listeners = getTreeListeners();
            for (TreeListener4 l : listeners) {
                l.nodeRemoved(eo);
            }
        }
    }
    
    @Override
    public void visitUpdateItem(EventData o) {
        Project3 proj = (Project3) o.get(STRINGS[4]);
        if (getTreeListeners() != null && getTreeListeners().length > 0) {
            TreeEvent eo = new TreeEvent();
            eo.put(STRINGS[2], this);
            eo.put(STRINGS[7], proj);
            eo.put(STRINGS[8], o.get(STRINGS[3]));
            TreeListener4[] listeners = getTreeListeners();
            for (TreeListener4 l : listeners) {
                l.nodeUpdated(eo);
            }
        }
    }
    
    @Override
    public void visitRefresh(EventData o) {
        Project3 proj = (Project3) o.get(STRINGS[7]);
        if (getTreeListeners() != null && getTreeListeners().length > 0) {
            TreeEvent eo = new TreeEvent();
            eo.put(STRINGS[1], this);
            eo.put(STRINGS[7], proj);
            TreeListener4[] listeners = getTreeListeners();
            for (TreeListener4 l : listeners) {
                l.nodeUpdated(eo);
            }
        }
    }
    
    @Override
    public void visitMoveItem(EventData o) {
        Project3 proj = (Project3) o.get(STRINGS[7]);
        if (getTreeListeners() != null && getTreeListeners().length > 0) {
            TreeEvent eo = new TreeEvent();
            eo.put(STRINGS[1], this);
            eo.put(STRINGS[7], proj);
            TreeListener4[] listeners = getTreeListeners();
            for (TreeListener4 l : listeners) {
                l.nodeMoved(eo);
            }
        }
    }
    
    @Override
    public void visitReload(EventData o) {
        Project3 proj = (Project3) o.get(STRINGS[7]);
        rebuild((ArrayList<NodeData>) o.get(STRINGS[0]));
        if (getTreeListeners() != null && getTreeListeners().length > 0) {
            TreeEvent eo = new TreeEvent();
            eo.put(STRINGS[1], this);
            eo.put(STRINGS[7], proj);
            TreeListener4[] listeners = getTreeListeners();
            for (TreeListener4 l : listeners) {
                l.nodeUpdated(eo);
            }
        }
    }
    
    @Override
    public void visitOpenFileItem(EventData o) {
    }
    
    @Override
    public void visitCopyFileItem(EventData o) {
    }
    
    @Override
    public void visitPrintFileItem(EventData o) {
    }
    
    @Override
    public void visitNewProject(EventData o) {
    }
    
    @Override
    public void visitNewSegment(EventData o) {
    }
    
    @Override
    public void visitSaveSegment(EventData o) {
    }
    
    @Override
    public void visitSaveProject(EventData o) {
    }
    
    @Override
    public void visitSaveProjectAs(EventData o) {
    }
    
    @Override
    public void visitNewFile(EventData o) {
    }
    
    @Override
    public void visitCopyFile(EventData o) {
    }
    
    @Override
    public void visitPrintFile(EventData o) {
    }
    
    @Override
    public void visitOpenProject(EventData o) {
    }
    
    @Override
    public void visitOpenProjectAs(EventData o) {
    }
    
    @Override
    public void visitCloseProject(EventData o) {
    }
    
    @Override
    public void visitComposeProject(EventData o) {
    }
    
    @Override
    public void visitCloseFile(EventData o) {
    }
    
    @Override
    public void visitExit(EventData o) {
    }
}
