package unnamed;

import java.util.ArrayList;

import javax.swing.event.EventListenerList;

public class TreeDocumentModel implements ModelVisitor {
	private XmlConfig attributes;
	
	public XmlConfig getAttributes() {
		return this.attributes;
	}
	
	private final EventListenerList listeners;
    protected ChildNode rootNode;
    protected MainWindow4 context;
    
    public MainWindow4 getContext() {
		return this.context;
	}

	protected Project3 project;
    
    
	public Project3 getProject() {
		return project;
	}

	public TreeDocumentModel(final Project3 project, final MainWindow4 context, final ArrayList<Attribute> documents) {
    	this.attributes = new XmlConfig();
        this.listeners = new EventListenerList();
        this.rootNode = null;
        this.project = null;
        this.project = project;
        this.context = context;
        this.rebuildTree(documents);
    }
    
    public void addListener(final NodeEventListener listener) {
        final NodeEventListener[] listeners = this.listeners.getListeners(NodeEventListener.class);
        for (int i = 0; i < listeners.length; ++i) {
            final NodeEventListener nodeListener = listeners[i];
            if (nodeListener == listener) {
                return;
            }
        }
        this.listeners.add(NodeEventListener.class, listener);
    }
    
    public void removeListener(final NodeEventListener listener) {
        this.listeners.remove(NodeEventListener.class, listener);
    }
    
    public NodeEventListener[] getListeners() {
        return this.listeners.getListeners(NodeEventListener.class);
    }
    
    public Bundle createSnapshot() {
        final Bundle data = new Bundle();
        data.add(new ModelTransferable(null));
        if (this.rootNode != null) {
            this.rootNode.collect(data);
        }
        return data;
    }
    
    /** The snapshot of the tree that a tree table shows. */
    public Bundle getRoot() {
        return this.createSnapshot();
    }

    /** The table that shows this tree: it hears the tree's events when it listens to them. */
    public void setTable(final ModelTreeTable table) {
        if (table instanceof NodeEventListener) {
            this.addListener((NodeEventListener)table);
        }
    }

    public void rebuildTree(final ArrayList<Attribute> documents) {
        this.rootNode = new ChildNode(this);
        this.rootNode.setSequence((Attribute)null);
        if (documents == null) {
            return;
        }
        for (final Attribute docEntity : documents) {
            final ChildNode childNode = new ChildNode(this);
            childNode.setSequence(docEntity);
            this.rootNode.addChild(childNode);
        }

    }
    
    @Override
    public void diagramChanged(final EventData data) {
        NodeEventListener[] listeners= null;
        final Project3 project = (Project3)data.get(TreeDocumentModel.messages[5]);
        if (this.getListeners() == null || this.getListeners().length <= 0) {
            return;
        }
        final Event e = new Event();
        e.put(TreeDocumentModel.messages[11], this);
        e.put(TreeDocumentModel.messages[5], project);
        for (int length = (listeners= this.getListeners()).length, i = 0; i < length; ++i) {
            final NodeEventListener listener = listeners[i];
            listener.nodeUpdated(e);
        }
    }
    
    @Override
    public void attributeChanged(final EventData data) {
        NodeEventListener[] listeners= null;
        final Project3 project = (Project3)data.get(TreeDocumentModel.messages[5]);
        if (this.getListeners() == null || this.getListeners().length <= 0) {
            return;
        }
        final Event e = new Event();
        e.put(TreeDocumentModel.messages[11], this);
        e.put(TreeDocumentModel.messages[5], project);
        e.put(TreeDocumentModel.messages[1], data.get(TreeDocumentModel.messages[0]));
        for (int length = (listeners= this.getListeners()).length, i = 0; i < length; ++i) {
            final NodeEventListener listener = listeners[i];
            listener.nodeUpdated(e);
        }
    }
    
    @Override
    public void propertyChanged(final EventData data) {
        NodeEventListener[] listeners= null;
        final Project3 project = (Project3)data.get(TreeDocumentModel.messages[5]);
        if (this.getListeners() == null || this.getListeners().length <= 0) {
            return;
        }
        final Event e = new Event();
        e.put(TreeDocumentModel.messages[11], this);
        e.put(TreeDocumentModel.messages[5], project);
        e.put(TreeDocumentModel.messages[10], data.get(TreeDocumentModel.messages[6]));
        for (int length = (listeners= this.getListeners()).length, i = 0; i < length; ++i) {
            final NodeEventListener listener = listeners[i];
            listener.nodeUpdated(e);
        }
    }
    
    @Override
    public void sequenceAdded(final EventData data) {
        NodeEventListener[] listeners= null;
        final Project3 project = (Project3)data.get(TreeDocumentModel.messages[5]);
        final Attribute doc = (Attribute)data.get(TreeDocumentModel.messages[8]);
        if (doc == null) {
            return;
        }
        this.rootNode.addSequence(doc);
        if (this.getListeners() == null) {
            return;
        }
        if (this.getListeners().length <= 0) {
            return;
        }
        final Event e = new Event();
        e.put(TreeDocumentModel.messages[11], this);
        e.put(TreeDocumentModel.messages[5], project);
        e.put(TreeDocumentModel.messages[8], data.get(TreeDocumentModel.messages[8]));
        for (int length = (listeners= this.getListeners()).length, i = 0; i < length; ++i) {
            final NodeEventListener listener = listeners[i];
            listener.nodeAdded(e);
        }
    }
    
    @Override
    public void sequenceRemoved(final EventData data) {
        NodeEventListener[] listeners= null;
        final Project3 project = (Project3)data.get(TreeDocumentModel.messages[5]);
        final ChildNode node = this.rootNode.findNode((Attribute)data.get(TreeDocumentModel.messages[8]));
        if (node != null) {
            node.parent.children.remove(node);
        }
        if (this.getListeners() == null || this.getListeners().length <= 0) {
            return;
        }
        final Event e = new Event();
        e.put(TreeDocumentModel.messages[11], this);
        e.put(TreeDocumentModel.messages[5], project);
        e.put(TreeDocumentModel.messages[8], data.get(TreeDocumentModel.messages[8]));
        for (int length = (listeners= this.getListeners()).length, i = 0; i < length; ++i) {
            final NodeEventListener listener = listeners[i];
            listener.nodeRemoved(e);
        }
    }
    
    @Override
    public void sequenceDeleted(final EventData data) {
        NodeEventListener[] listeners= null;
        final Project3 project = (Project3)data.get(TreeDocumentModel.messages[5]);
        final Attribute doc = (Attribute)data.get(TreeDocumentModel.messages[8]);
        if (this.getListeners() == null || this.getListeners().length <= 0) {
            return;
        }
        final Event e = new Event();
        e.put(TreeDocumentModel.messages[11], this);
        e.put(TreeDocumentModel.messages[5], project);
        e.put(TreeDocumentModel.messages[2], doc);
        for (int length = (listeners= this.getListeners()).length, i = 0; i < length; ++i) {
            final NodeEventListener listener = listeners[i];
            listener.nodeRemoved(e);
        }
    }
    
    @Override
    public void sequenceMoved(final EventData data) {
        NodeEventListener[] listeners= null;
        final Project3 project = (Project3)data.get(TreeDocumentModel.messages[5]);
        final Attribute doc = (Attribute)data.get(TreeDocumentModel.messages[7]);
        if (doc == null) {
            return;
        }
        this.rootNode.moveSequence(doc);
        if (this.getListeners() == null || this.getListeners().length <= 0) {
            return;
        }
        final Event e = new Event();
        e.put(TreeDocumentModel.messages[11], this);
        e.put(TreeDocumentModel.messages[5], project);
        e.put(TreeDocumentModel.messages[8], data.get(TreeDocumentModel.messages[8]));
        for (int length = (listeners= this.getListeners()).length, i = 0; i < length; ++i) {
            final NodeEventListener listener = listeners[i];
            listener.nodeMoved(e);
        }
    }
    
    @Override
    public void itemRemoved(final EventData data) {
    }
    
    @Override
    public void itemChanged(final EventData data) {
    }
    
    @Override
    public void itemMoved(final EventData data) {
    }
    
    @Override
    public void linkAdded(final EventData data) {
    }
    
    @Override
    public void linkRemoved(final EventData data) {
    }
    
    @Override
    public void linkChanged(final EventData data) {
    }
    
    @Override
    public void itemAdded(final EventData data) {
    }
    
    @Override
    public void groupAdded(final EventData data) {
    }
    
    @Override
    public void groupRemoved(final EventData data) {
    }
    
    @Override
    public void groupChanged(final EventData data) {
    }
    
    @Override
    public void styleChanged(final EventData data) {
    }
    
    @Override
    public void layoutChanged(final EventData data) {
    }
    
    @Override
    public void viewChanged(final EventData data) {
    }
    
    @Override
    public void diagramReplaced(final EventData data) {
        NodeEventListener[] listeners= null;
        final Project3 project = (Project3)data.get(TreeDocumentModel.messages[9]);
        if (this.getListeners() == null || this.getListeners().length <= 0) {
            return;
        }
        final Event e = new Event();
        e.put(TreeDocumentModel.messages[4], this);
        e.put(TreeDocumentModel.messages[5], project);
        for (int length = (listeners= this.getListeners()).length, i = 0; i < length; ++i) {
            final NodeEventListener listener = listeners[i];
            listener.nodeUpdated(e);
        }
    }
    
    @Override
    public void selectionChanged(final EventData data) {
        NodeEventListener[] listeners= null;
        final Project3 project = (Project3)data.get(TreeDocumentModel.messages[5]);
        if (this.getListeners() == null || this.getListeners().length <= 0) {
            return;
        }
        final Event e = new Event();
        e.put(TreeDocumentModel.messages[11], this);
        e.put(TreeDocumentModel.messages[5], project);
        for (int length = (listeners= this.getListeners()).length, i = 0; i < length; ++i) {
            final NodeEventListener listener = listeners[i];
            listener.nodeSelected(e);
        }
    }
    
    @Override
    public void sequencesReset(final EventData data) {
        NodeEventListener[] listeners= null;
        final Project3 project = (Project3)data.get(TreeDocumentModel.messages[5]);
        final ArrayList<Attribute> docs = (ArrayList<Attribute>)data.get(TreeDocumentModel.messages[3]);
        this.rebuildTree(docs);
        if (this.getListeners() == null || this.getListeners().length <= 0) {
            return;
        }
        final Event e = new Event();
        e.put(TreeDocumentModel.messages[11], this);
        e.put(TreeDocumentModel.messages[5], project);
        for (int length = (listeners= this.getListeners()).length, i = 0; i < length; ++i) {
            final NodeEventListener listener = listeners[i];
            listener.nodeUpdated(e);
        }
    }
    
    /** A node of the document tree: a sequence and the nodes of the sequences below it. */
    static class ChildNode implements Evaluable {
        private final TreeDocumentModel model;
        private Attribute sequence;
        private ChildNode parent;
        private final ArrayList<ChildNode> children = new ArrayList<>();

        ChildNode(final TreeDocumentModel model) {
            this.model = model;
        }

        TreeDocumentModel getModel() {
            return this.model;
        }

        Attribute getSequence() {
            return this.sequence;
        }

        void setSequence(final Attribute sequence) {
            this.sequence = sequence;
        }

        void addChild(final ChildNode child) {
            this.children.add(child);
            child.parent = this;
        }

        void addSequence(final Attribute sequence) {
            final ChildNode child = new ChildNode(this.model);
            child.setSequence(sequence);
            this.addChild(child);
        }

        /** The node of the sequence in this subtree, or null. */
        ChildNode findNode(final Attribute sequence) {
            for (final ChildNode child : this.children) {
                if (child.sequence == sequence) {
                    return child;
                }
                final ChildNode found = child.findNode(sequence);
                if (found != null) {
                    return found;
                }
            }
            return null;
        }

        /** Moves the node of the sequence to the end of this node's children (adds it when it has none). */
        void moveSequence(final Attribute sequence) {
            final ChildNode node = this.findNode(sequence);
            if (node == null) {
                this.addSequence(sequence);
                return;
            }
            node.parent.children.remove(node);
            this.addChild(node);
        }

        /** Puts a bundle of each child (its sequence, its items, then its own children) into the bundle. */
        void collect(final Bundle bundle) {
            for (final ChildNode child : this.children) {
                final Bundle childBundle = new Bundle();
                childBundle.add(new ModelTransferable(child.sequence));
                for (final EditState item : child.sequence.getItems())
                    childBundle.add(new ModelTransferable(item));
                child.collect(childBundle);
                bundle.add(childBundle);
            }
        }
    }

    private static final String[] messages;

    static {
        final String[] decoded = new String[12];
        int count = 0;
        String packed = "$\u0015R/&q5-\u0008$\u0015R/&q5-\u0008'\u0002L*&m\"1\u0009'\u0002L*&m\"1\u0014\n'\u0008H- f\u0015&\u0002X\u00070\u000e\\81b,\u0008$\u0015R/&q5-\u0008'\u0002L*&m\"1\u0008'\u0002L*&m\"1\u00070\u000e\\81b,\u0008$\u0015R/&q5-";
        int segmentLength = 8;
        int base = 121;
        boolean secondPart = false;
        int position = -1;
        // entries after the first of each part are prefixed with their length
        while (true) {
            position++;
            final char[] chars = packed.substring(position, position + segmentLength).toCharArray();
            int index = 0;
            do {
                final int mask;
                switch (index % 7) {
                    case 0:
                        mask = 45;
                        break;
                    case 1:
                        mask = 30;
                        break;
                    case 2:
                        mask = 68;
                        break;
                    case 3:
                        mask = 38;
                        break;
                    case 4:
                        mask = 58;
                        break;
                    case 5:
                        mask = 122;
                        break;
                    default:
                        mask = 56;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (base ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            position += segmentLength;
            if (position < packed.length()) {
                segmentLength = packed.charAt(position);
            } else if (!secondPart) {
                secondPart = true;
                packed = "O` EH\u000e}Nj0";
                segmentLength = 10;
                base = 17;
                position = -1;
            } else {
                break;
            }
        }
        messages = decoded;
    }
}
