package unnamed;

import java.util.ArrayList;

import javax.swing.event.EventListenerList;

public class ModelTree implements ModelVisitor
{
	private XmlConfig state = new XmlConfig();

	public XmlConfig getState()
	{
		return state;
	}
	
	private final EventListenerList listenerList = new EventListenerList();
	private static final String[] stringTable;
	
 	protected ModelNode rootNode = null;
 	
 	public ModelNode getRootNode()
	{
		return rootNode;
	}

 	protected MainWindow4 model;
 	
	public MainWindow4 getModel()
	{
		return model;
	}

 	protected Project3 context = null;

 	public Project3 getContext()
	{
		return context;
	}
 	
	public ModelTree(Project3 ctx, MainWindow4 model, ArrayList<ColorGroup> groups)
	{
		context = ctx;
		this.model = model;
		
		buildTree(groups);
	}

	/**********************************************************************************************
	*
	*   ROUTINE
	*
	*       ModelTree::addChangeListener
	*
	*   DESCRIPTION
	*
	*       Add a change listener unless it is already registered.
	*
	*   PARAMETER
	*
	*       Listener - The listener object.
	*
	**********************************************************************************************/
	public void addChangeListener(ModelChangeListener listener)
	{		 	
		int i;

		for (i = 0; i < getChangeListeners().length; i++)
			if (getChangeListeners()[i] == listener)
			  	return;

		 listenerList.add(ModelChangeListener.class, listener);
	}

	/**********************************************************************************************
	*
	*   ROUTINE
	*
	*       ModelTree::removeChangeListener
	*
	*   DESCRIPTION
	*
	*       Remove a change listener.
	*
	*   PARAMETERS
	*
	*       Listener - The listener object.
	*
	**********************************************************************************************/
	public void removeChangeListener(ModelChangeListener listener)
	{
	  	listenerList.remove(ModelChangeListener.class, listener);
	}
	
	public ModelChangeListener[] getChangeListeners()
	{
		return listenerList.getListeners(ModelChangeListener.class);
	}
	
	public Bundle createSnapshot()
	{
		return rootNode.toTree(true);
	}

	/** The snapshot of the tree that a tree table shows. */
	public Bundle getRoot()
	{
		return createSnapshot();
	}

	/** The table that shows this tree: it hears the tree's changes when it listens to them. */
	public void setTable(ModelTreeTable table)
	{
		if (table instanceof ModelChangeListener)
			addChangeListener((ModelChangeListener) table);
	}
	
	public void buildTree(ArrayList<ColorGroup> list)
	{
		rootNode = new ModelNode(this);
		rootNode.setItem(null);

		if (list != null)
			for (ColorGroup group : list)
			{
				ModelNode node = new ModelNode(this);
				node.setItem(group);
				rootNode.addChildNode(node);
			}
	}
	
	@Override
	public void visitUpdated(EventData data)
	{
		Project3 diagram = (Project3)data.get(stringTable[10]);

		/*
		 * Check to see if we have any change listeners.
		 */
		if (getChangeListeners() == null)
			return;

		if (getChangeListeners().length <= 0)
			return;

		/*
		 * Create the change event first.
		 */
		ModelEvent e = new ModelEvent();
		e.put(stringTable[9], this);
		e.put(stringTable[10], diagram);

		/*
		 * Start the notification process
		 */
		for (ModelChangeListener listener: getChangeListeners())
			 listener.onUpdated(e);
	}
	
	@Override
	public void visitMoved(EventData data)
	{
		Project3 diagram = (Project3)data.get(stringTable[10]);

		/*
		 * Check to see if we have any change listeners.
		 */
		if (getChangeListeners() == null)
			return;

		if (getChangeListeners().length <= 0)
			return;

		/*
		 * Create the change event first.
		 */
		ModelEvent e = new ModelEvent();
		e.put(stringTable[9], this);
		e.put(stringTable[10], diagram);
		e.put(stringTable[4], data.get(stringTable[2]));

		/*
		 * Start the notification process
		 */
		for (ModelChangeListener listener: getChangeListeners())
			 listener.onUpdated(e);
	}
	
	@Override
	public void visitResized(EventData data)
	{
		Project3 diagram = (Project3)data.get(stringTable[10]);

		/*
		 * Check to see if we have any change listeners.
		 */
		if (getChangeListeners() == null)
			return;

		if (getChangeListeners().length <= 0)
		   	return;

		/*
		 * Create the change event first.
		 */
		ModelEvent e = new ModelEvent();
		e.put(stringTable[9], this);
		e.put(stringTable[10], diagram);
		e.put(stringTable[6], data.get(stringTable[3]));

		/*
		 * Start the notification process
		 */
		for (ModelChangeListener listener: getChangeListeners())
			 listener.onUpdated(e);
	}
	
	@Override
	public void visitAdded(EventData data)
	{
		Project3 diagram = (Project3)data.get(stringTable[10]);
		
		/*
		 * Get the added group from the event data.
		 */
		ColorGroup group = (ColorGroup)data.get(stringTable[7]);
		
		if (group == null)
			return;
		
		rootNode.addChild(group);
		
		/* 
		 * Check to see if we have any change listeners.
		 */
		if (getChangeListeners() == null)
			return;

		if (getChangeListeners().length <= 0)
		   	return;

		/*
		 * Create the change event.
		 */
		ModelEvent e = new ModelEvent();
		e.put(stringTable[9], this);
		e.put(stringTable[10], diagram);
		e.put(stringTable[7], data.get(stringTable[7]));

		/*
		 * Notify all listeners.
		 */
		for (ModelChangeListener listener: getChangeListeners())
			 listener.onAdded(e);
	}
	
	@Override
	public void visitChanged(EventData data)
	{
		Project3 diagram = (Project3)data.get(stringTable[10]);

		/*
		 * Check to see if we have any change listeners.
		 */
		if (getChangeListeners() == null)
			return;

		if (getChangeListeners().length <= 0)
		   	return;

		/*
		 * Create the change event first.
		 */
		ModelEvent e = new ModelEvent();
		e.put(stringTable[9], this);
		e.put(stringTable[10], diagram);
		e.put(stringTable[7], data.get(stringTable[7]));

		/*
		 * Start the notification process
		 */
		for (ModelChangeListener listener: getChangeListeners())
			 listener.onChanged(e);
	}
	
	@Override
	public void visitRemoved(EventData data)
	{
		Project3 diagram = (Project3)data.get(stringTable[10]);
		
		/*
		 * Get the removed group from the event data.
		 */
		ColorGroup group = (ColorGroup)data.get(stringTable[0]);

		if (group == null)
			return;
		
		rootNode.removeNode(group);
		
		/* 
		 * Check to see if we have any change listeners.
		 */
		if (getChangeListeners() == null)
			return;

		if (getChangeListeners().length <= 0)
		   	return;

		/*
		 * Create the change event.
		 */
		ModelEvent e = new ModelEvent();
		e.put(stringTable[9], this);
		e.put(stringTable[10], diagram);
		e.put(stringTable[7], data.get(stringTable[7]));

		/*
		 * Notify all listeners.
		 */
		for (ModelChangeListener listener: getChangeListeners())
			 listener.onRemoved(e);
	}
	
	@Override
	public void visitRefreshed(EventData data)
	{
		Project3 diagram = (Project3)data.get(stringTable[10]);

		/*
		 * Check to see if we have any change listeners.
		 */
		if (getChangeListeners() == null)
			return;

		if (getChangeListeners().length <= 0)
		   	return;

		/*
		 * Create the change event first.
		 */
		ModelEvent e = new ModelEvent();
		e.put(stringTable[9], this);
		e.put(stringTable[10], diagram);

		/*
		 * Start the notification process
		 */
		for (ModelChangeListener listener: getChangeListeners())
			 listener.onUpdated(e);
	}
	
	@Override
	public void visitDeleted(EventData data)
	{
		Project3 diagram = (Project3)data.get(stringTable[1]);

		/*
		 * Check to see if we have any change listeners.
		 */
		if (getChangeListeners() == null)
			return;

		if (getChangeListeners().length <= 0)
		   	return;

		/*
		 * Create the change event first.
		 */
		ModelEvent e = new ModelEvent();
		e.put(stringTable[8], this);
		e.put(stringTable[10], diagram);

		/*
		 * Start the notification process
		 */
		for (ModelChangeListener listener: getChangeListeners())
			 listener.onRemoved(e);
	}
	
	@Override
	public void visitRebuilt(EventData data)
	{
		Project3 diagram = (Project3)data.get(stringTable[10]);
		
		buildTree((ArrayList<ColorGroup>)data.get(stringTable[5]));

		/*
		 * Check to see if we have any change listeners.
		 */
		if (getChangeListeners() == null)
			return;

		if (getChangeListeners().length <= 0)
		   	return;

		/*
		 * Create the change event.
		 */
		ModelEvent e = new ModelEvent();
		e.put(stringTable[9], this);
		e.put(stringTable[10], diagram);

		/*
		 * Notify all listeners.
		 */
		for (ModelChangeListener listener: getChangeListeners())
			 listener.onUpdated(e);
	}

	/*
	 * Events this tree does not react to.
	 */
	@Override
	public void visitSelected(EventData data) {}

	@Override
	public void visitDeselected(EventData data) {}

	@Override
	public void visitOpened(EventData data) {}

	@Override
	public void visitClosed(EventData data) {}

	@Override
	public void visitLocked(EventData data) {}

	@Override
	public void visitUnlocked(EventData data) {}

	@Override
	public void visitRenamed(EventData data) {}

	@Override
	public void visitHidden(EventData data) {}

	@Override
	public void visitShown(EventData data) {}

	@Override
	public void visitCopied(EventData data) {}

	@Override
	public void visitPasted(EventData data) {}

	@Override
	public void visitSaved(EventData data) {}

	@Override
	public void visitLoaded(EventData data) {}

	@Override
	public void visitCleared(EventData data) {}
	
	/*
	 * Unpacks the string table from its two packed parts.
	 */
	static 
	{
		String[] table = new String[11];
		int count = 0;
		String packed = "lCL2Yr\u0007|K_2Ng1\u0008hMM<Ho3v\u0004kKD0\u0008hMM<Ho3v\u0007lCL2Yr/\u0004kKD0\u0006lCL2Yr";
		int packedLength = packed.length();
		char chunkLength = '\u0006';
		int key = 33;
		boolean lastPart = false;
		int pos = -1;
		
		while (true)
		{
			pos++;
			char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
			int j = 0;
			
			do
			{
				int mask;
				
				switch (j % 7)
				{
					case 0: mask = 57; break;
					case 1: mask = 3; break;
					case 2: mask = 31; break;
					case 3: mask = 116; break;
					case 4: mask = 29; break;
					case 5: mask = 39; break;
					default: mask = 125; break;
				}
				
				chars[j] = (char)(chars[j] ^ (key ^ mask));
				j++;
			}
			while (j < chars.length);
			
			table[count++] = new String(chars).intern();
			
			if ((pos += chunkLength) < packedLength)
			{
				chunkLength = packed.charAt(pos);
				continue;
			}
			
			if (lastPart)
				break;
			
			lastPart = true;
			packed = "2\n\u001dw\u0017\u0015i:\u0000\u00092\n\u001dw\u0017\u0015i:\u0000\u0007;\u000c\u0018u\u0009 v";
			packedLength = packed.length();
			chunkLength = '\t';
			key = 102;
			pos = -1;
		}
		
		stringTable = table;
	}
}
