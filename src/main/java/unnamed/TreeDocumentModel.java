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

	protected Diagram project;
    
    
	public Diagram getProject() {
		return project;
	}

	public TreeDocumentModel(final Diagram project, final MainWindow4 context, final ArrayList<Sequence> documents) {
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
    
    public void rebuildTree(final ArrayList<Sequence> documents) {
        this.rootNode = new ChildNode(this);
        this.rootNode.setSequence((Sequence)null);
        if (documents == null) {
            return;
        }
        for (final Sequence docEntity : documents) {
            final ChildNode childNode = new ChildNode(this);
            childNode.setSequence(docEntity);
            this.rootNode.addChild(childNode);
        }

    }
    
    @Override
    public void diagramChanged(final EventData data) {
        NodeEventListener[] listeners= null;
        final Diagram project = (Diagram)data.get(TreeDocumentModel.messages[5]);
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
        final Diagram project = (Diagram)data.get(TreeDocumentModel.messages[5]);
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
        final Diagram project = (Diagram)data.get(TreeDocumentModel.messages[5]);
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
        final Diagram project = (Diagram)data.get(TreeDocumentModel.messages[5]);
        final Sequence doc = (Sequence)data.get(TreeDocumentModel.messages[8]);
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
        final Diagram project = (Diagram)data.get(TreeDocumentModel.messages[5]);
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
        final Diagram project = (Diagram)data.get(TreeDocumentModel.messages[5]);
        final Sequence doc = (Sequence)data.get(TreeDocumentModel.messages[8]);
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
        final Diagram project = (Diagram)data.get(TreeDocumentModel.messages[5]);
        final Sequence doc = (Sequence)data.get(TreeDocumentModel.messages[7]);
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
        final Diagram project = (Diagram)data.get(TreeDocumentModel.messages[9]);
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
        final Diagram project = (Diagram)data.get(TreeDocumentModel.messages[5]);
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
        final Diagram project = (Diagram)data.get(TreeDocumentModel.messages[5]);
        final ArrayList<Sequence> docs = (ArrayList<Sequence>)data.get(TreeDocumentModel.messages[3]);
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
    
    private static final String[] messages;

    static {
        final String[] decoded = new String[12];
        int count = 0;
        String packed = "";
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
                packed = "";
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
