package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.event.EventListenerList;

public class SceneTree implements ModelVisitor {

	public XmlConfig getHolder() {
		return holder;
	}

	private XmlConfig holder = new XmlConfig();

	private final EventListenerList listeners = new EventListenerList();

	// 树根元素 
	protected TreeNode3 root = null;
	
	public MainWindow4 getOwner() {
		return owner;
	}

	protected MainWindow4 owner = null;
	protected Project3 context = null;
	
	public Project3 getContext() {
		return context;
	}

	public SceneTree(Project3 project, MainWindow4 window, ArrayList<Group3> groups) {
		context = project;
		owner = window;
		
		initNodes(groups);
	}

	public void addListener(TreeListener2 listener) {
		// the flow flag decides whether the first pass runs before the loop test
		boolean skipCheck = !Group3.conditionFirst();

		TreeListener2[] array = listeners.getListeners(TreeListener2.class);

		// a listener that is already registered is not added again
		for (int i = 0; skipCheck || i < array.length; i++) {
			skipCheck = false;

			if (array[i] == listener) {
				return;
			}
		}

		listeners.add(TreeListener2.class, listener);
	}
	
	public void removeListener(TreeListener2 listener) {
		listeners.remove(TreeListener2.class, listener);
	}
	
	public TreeListener2[] getListeners() {
		return listeners.getListeners(TreeListener2.class);
	}
	
	public Bundle getTree() {
		return root.toTree(true);
	}
	
	/** The snapshot of the tree that a tree table shows. */
	public Bundle getRoot() {
		return getTree();
	}

	/** The table that shows this tree: it is loaded again from the snapshot whenever the tree changes. */
	public void setTable(final ModelTreeTable table) {
		addListener(new TreeListener2() {
			private void reload() {
				if (!table.getDisabled())
					table.loadTree(getRoot(), false, true);
			}
			public void onAdded(EventArgs arg) { reload(); }
			public void onRemoved(EventArgs arg) { reload(); }
			public void onChanged(EventArgs arg) { reload(); }
			public void onBeforeSave(EventArgs arg) { reload(); }
			public void onAfterSave(EventArgs arg) { table.repaint(); }
		});
	}

	public void initNodes(ArrayList<Group3> array) {
		boolean skipCheck = !Group3.conditionFirst();

		root = new TreeNode3(this);

		root.setElement(null);

		if (array != null) {
			Iterator<Group3> iterator = array.iterator();

			while (skipCheck || iterator.hasNext()) {
				skipCheck = false;

				Group3 group = iterator.next();
				TreeNode3 treeNode = new TreeNode3(this);

				treeNode.setElement(group);

				root.addChild(treeNode);
			}
		}
	}

	@Override
	public void visitCopy(EventData data) { 
	}

	@Override
	public void visitCut(EventData data) {
	}

	@Override
	public void visitPaste(EventData data) {
	}

	@Override
	public void visitRename(EventData data) {
	}

	@Override
	public void visitResize(EventData data) { 
	}

	@Override
	public void visitAdd(EventData data) {
		boolean skipCheck = Group3.bodyFirst();
		String[] s = lookupStrings;
		Project3 project = (Project3) data.get(s[7]);

		ArrayList<Group3> groups = (ArrayList<Group3>)data.get(s[2]);
		
		if (groups == null) {
			return;
		}
		
		initNodes(groups);

		if (this.getListeners() != null&&this.getListeners().length > 0) {
			EventArgs args = new EventArgs();
			
			String[] s2 = lookupStrings;
			args.put(s2[0], this);
			args.put(s2[7], project);
			
			TreeListener2[] array;
			int length = (array = this.getListeners()).length;

			for (int i=0; skipCheck||i<length; i++) {
				skipCheck = false;
				array[i].onBeforeSave(args);
			}
			
		}
		
	}

	@Override
	public void visitStart(EventData data) { 
	}

	@Override
	public void visitUpdate(EventData data) { 
		Project3 project = (Project3) data.get(lookupStrings[7]);
	}

	@Override
	public void visitStop(EventData data) { 
	}

	@Override
	public void visitOpen(EventData data) {
	}

	@Override
	public void visitClose(EventData data) { 
	}

	@Override
	public void visitDelete(EventData data) { 
		Project3 project = (Project3) data.get(lookupStrings[7]);
	}

	@Override
	public void visitSave(EventData data) {
		boolean skipCheck = Group3.bodyFirst();
		String[] s = lookupStrings;
		Project3 project = (Project3) data.get(s[7]);
		
		if (this.getListeners() != null&&this.getListeners().length > 0) {
			EventArgs args = new EventArgs();

			args.put(s[0], this);
			args.put(s[7], project);
			
			TreeListener2[] array;
			int length = (array = this.getListeners()).length;

			for (int i=0; skipCheck||i<length; i++) {
				skipCheck = false;
				array[i].onBeforeSave(args);
			}
			
		}
	}

	@Override
	public void visitSaved(EventData data) {
		boolean skipCheck = !Group3.conditionFirst();
		String[] s = lookupStrings;
		Project3 project = (Project3) data.get(s[7]);
		
		if (this.getListeners() != null&&this.getListeners().length > 0) {
			EventArgs args = new EventArgs();

			args.put(s[0], this);
			args.put(s[7], project);
			
			TreeListener2[] array;
			int length = (array = this.getListeners()).length;

			for (int i=0; skipCheck||i<length; i++) {
				skipCheck = false;
				array[i].onAfterSave(args);
			}
			
		}
	}

	@Override
	public void visitLoad(EventData data) {
		boolean skipCheck = Group3.bodyFirst();
		String[] s = lookupStrings;
		Project3 project = (Project3) data.get(s[1]);
		
		ArrayList<Group3> groups = (ArrayList<Group3>)data.get(s[3]);
		
		if (groups == null) {
			return;
		}
		
		initNodes(groups);

		if (this.getListeners() != null&&this.getListeners().length > 0) {
			EventArgs args = new EventArgs();
			
			String[] s2 = lookupStrings;
			
			args.put(s2[6], this);
			args.put(s2[7], project);
			
			TreeListener2[] array;
			int length = (array = this.getListeners()).length;

			for (int i=0; skipCheck||i<length; i++) {
				skipCheck = false;
				array[i].onBeforeSave(args);
			}
			
		}
		
	}

	@Override
	public void visitNodeAdded(EventData data) {
		String[] s = lookupStrings;
		Project3 project = (Project3) data.get(s[7]);
		boolean skipCheck = Group3.bodyFirst();

		Group3 group = (Group3)data.get(s[5]);
		
		if (group == null) {
			return;
		}
		
		this.root.addElement(group);

		if (this.getListeners() != null&&this.getListeners().length > 0) {
			EventArgs args = new EventArgs();
			
			String[] s2 = lookupStrings;
			args.put(s2[0], this);
			args.put(s2[7], project);
			args.put(s2[4], data.get(s2[4]));
			
			TreeListener2[] array;
			int length = (array = this.getListeners()).length;

			for (int i=0; skipCheck||i<length; i++) {
				skipCheck = false;
				array[i].onAdded(args);
			}
			
		}

	}

	@Override
	public void visitNodeRemoved(EventData data) { 
		boolean skipCheck = !Group3.conditionFirst();
		String[] s = lookupStrings;
		Project3 project = (Project3) data.get(s[7]);
		this.root.removeNode((Group3)data.get(s[4]));
		
		if (this.getListeners() != null&&this.getListeners().length > 0) {
			EventArgs args = new EventArgs();

			args.put(s[0], this);
			args.put(s[7], project);
			args.put(s[4], data.get(s[4]));
			
			TreeListener2[] array;
			int length = (array = this.getListeners()).length;

			for (int i=0; skipCheck||i<length; i++) {
				skipCheck = false;
				array[i].onRemoved(args);
			}
			
		}
	}

	@Override
	public void visitNodeChanged(EventData data) {
		String[] s = lookupStrings;
		Project3 project = (Project3) data.get(s[7]);
		boolean skipCheck = Group3.bodyFirst();

		Group3 group = (Group3)data.get(s[4]);
		
		if (group == null) {
			return;
		}

		if (this.getListeners() != null&&this.getListeners().length > 0) {
			EventArgs args = new EventArgs();
			
			String[] s2 = lookupStrings;
			args.put(s2[0], this);
			args.put(s2[7], project);
			args.put(s2[4], data.get(s2[4]));
			
			TreeListener2[] array;
			int length = (array = this.getListeners()).length;

			for (int i=0; skipCheck||i<length; i++) {
				skipCheck = false;
				array[i].onChanged(args);
			}
			
		}

	}

	@Override
	public void visitMove(EventData data) { 
	}

	@Override
	public void visitEnd(EventData data) {
	}

	@Override
	public void visitBegin(EventData data) {
	}

	@Override
	public void visitSelect(EventData data) { 
	}

	@Override
	public void visitUnselect(EventData data) {
	}

	private static final String[] lookupStrings;

	static {
		String[] decoded = new String[8];
		int index = 0;
		String encrypted = "a\nH3@\u0016aw\u000c\u0007v\u0000L:W#~\u0007f\u0008_:@6`\u0007f\u0008_:@6`\u0006f\u0008_:@6\u0006f\u0008_:@6";
		int encryptedLength = encrypted.length();
		int keyLength = '\t';
		int key = 33;
		boolean lastPart = false;
		int offset = -1;
		// two encrypted parts, each entry prefixed by its length; the second part uses another key
		while (true) {
			offset++;
			char[] chars = encrypted.substring(offset, offset + keyLength).toCharArray();
			int i = 0;

			do {
				int mask;

				switch (i % 7) {
				case 0:
					mask = 51;
					break;
				case 1:
					mask = 72;
					break;
				case 2:
					mask = 12;
					break;
				case 3:
					mask = 124;
					break;
				case 4:
					mask = 4;
					break;
				case 5:
					mask = 99;
					break;
				default:
					mask = 50;
					break;
				}
				
				chars[i] = (char) (chars[i] ^ (key ^ mask));
				
				i++;
			} while (i < chars.length);

			String literal = new String(chars);
			literal = literal.intern();
			decoded[index++] = literal;

			if ((offset += keyLength) < encryptedLength) {
				keyLength = encrypted.charAt(offset);
				continue;
			}

			if (lastPart) {
				break;
			}

			encrypted = "#H\nq\u0002T#5N\u00074B\u000ex\u0015a<";
			encryptedLength = encrypted.length();
			keyLength = '\t';
			offset = -1;
			key = 99;
			lastPart = true;
		}

		lookupStrings = decoded;
	}
}
