package unnamed;

import annotations.Api;

import java.util.ArrayList;
import java.util.Iterator;

public class TreeNode4 implements Evaluable {

	public SceneController getTree() {
		return tree;
	}

	private SceneObject data = null;
	
	private SceneController tree;

	private TreeNode4 parent;

	private ArrayList<TreeNode4> children;

	@Api
	public Object evaluate(String expression) {
		if (data == null) {
			return null;
		}

		if (data instanceof KeyedNode) {
			KeyedNode kn = (KeyedNode)data;
			return kn.handleEvent(strings[2], expression.split("\\."));
		}
		
		return Evaluator.evaluate(expression, data);
	}

	@Api
	public Object evaluateAsString(String expression) {
		Object result = evaluate(expression);
		return result == null ? new String("") : result.toString();
	}

	@Api
	public Object evaluateFormatted(String expression) {
		if (data == null) {
			return null;
		}
		
		if (data instanceof KeyedNode) {
			KeyedNode kn = (KeyedNode)data;
			return kn.handleEvent(strings[0], expression.split("\\."));
		}
		
		if (data instanceof Folder) {
			Folder f = (Folder)data;
			KeyedNode node = f.getKeyedNode();
			return node.handleEvent(strings[5], expression.split("\\."));
		}

		return Evaluator.evaluate(expression, data);
	}

	@Api
	public Object evaluateLabel(String expression) {
		if (data == null) {
			return null;
		}
		
		if (data instanceof KeyedNode) {
			KeyedNode kn = (KeyedNode)data;
			return kn.handleEvent(strings[1], expression.split("\\."));
		}
		
		if (data instanceof Folder) {
			Folder f = (Folder)data;
			KeyedNode node = f.getKeyedNode();
			return node.handleEvent(strings[3], expression.split("\\."));
		}

		return Evaluator.evaluate(expression, data);
	}

	public boolean isLeaf() {
		return (children==null || children.size()==0) ? true : false;
	}

	public TreeNode4 getParent() {
		return parent;
	}
	
	public ArrayList<TreeNode4> getChildren() {
		return children;
	}

	public void setData(SceneObject data) {
		this.data = data;
	}

	public void setParent(TreeNode4 parent) {
		this.parent = parent;
	}

	public SceneObject getData() {
		return data;
	}

	public TreeNode4(SceneController tree) {
		data = null;
		children = null;
		parent = null;
		this.tree = tree;
	}

	public void addChildWithData(SceneObject data) {
		TreeNode4 node = new TreeNode4(tree);
		node.setData(data);
		addChild(node);
	}

	public void addChild(TreeNode4 node) {
		if(children==null) {
			children = new ArrayList<TreeNode4>();
		}
		
		children.add(node);
		node.setParent(this);
	}
	
	public TreeNode4 findNode(SceneObject data) {
		Config[] configs = SceneController.getConfigs();
		
		if (children == null) {
			return null;
		}

		// the first hasNext() check is only made when configs are present
		{
			Iterator<TreeNode4> iter = children.iterator();
			boolean check = configs != null;
			while (!check || iter.hasNext()) {
				check = true;
				TreeNode4 next = iter.next();
				if (next.getData() == data) {
					return next;
				}
			}
		}
		
		{
			Iterator<TreeNode4> iter = children.iterator();
			boolean check = configs != null;
			while (!check || iter.hasNext()) {
				check = true;
				TreeNode4 next = iter.next();
				TreeNode4 r = next.findNode(data);
				if (r != null) {
					return r;
				}
			}
		}

		return null;
	}
	
	public void removeNode(SceneObject data) {
		if (children == null) {
			return;
		}
		
		TreeNode4 node = findNode(data);
		if (node != null) {
			TreeNode4 pn = node.getParent();
			if (pn != null) {
				if (pn.getChildren() != null) {
					pn.getChildren().remove(node);
				}
			}
		}
	}

	@Override
	public Bundle toTree(boolean finish) {
		Config[] configs = SceneController.getConfigs();
		
		Bundle bundle = new Bundle();
		ModelTransferable mt = new ModelTransferable(this);
		bundle.add(mt);
		
		if (children != null) {
			Iterator<? extends Evaluable> iterator = children.iterator();
			boolean check = configs != null;
			while (!check || iterator.hasNext()) {
				check = true;
				Evaluable next = iterator.next();
				try {
					bundle.add(next.toTree(false));
				}
				catch (Exception exc) {
					Log.Logger2.error(strings[4]);
					Log.Logger2.error(Log.stackTrace(exc));
				}
			}
		}
		
		if(finish) bundle.finish();
		return bundle;
	}

	private static final String[] strings;

	// decodes the string table from two blobs of length-prefixed chunks
	static {
		String[] decoded = new String[6];
		int count = 0;
		String table = "vF/iQ\u0013\u000fuM\rv_\u0017\u001eb]$RQ\u000b\u000eu\r`[2tU\u0015\u000fie<fU\u000b\u000cwL)ED\u0013\u0009yK(pU\r`[2tU\u0015\u000fie<fU\u000b";
		int length = table.length();
		int chunkLength = 22;
		int key = 45;
		int offset = -1;
		boolean second = false;
		while (true) {
			offset++;
			decoded[count++] = decode(table.substring(offset, offset + chunkLength), key);
			offset += chunkLength;
			if (offset < length) {
				chunkLength = table.charAt(offset);
				continue;
			}
			if (second) {
				break;
			}
			second = true;
			table = "CV8xDW\u0005oMmqX\u0007\u0004rMmu\u0000\u0014\u0003iU)4O\u0011Ka\u00199fE\u0012KnV)q\u0016fV?yA\u0003\u001fe]\u001dfO\u0007\u000erM4BA\u001b\u001ee";
			length = table.length();
			chunkLength = 39;
			key = 61;
			offset = -1;
		}
		strings = decoded;
	}

	private static String decode(String chunk, int key) {
		char[] chars = chunk.toCharArray();
		int pos = 0;
		do {
			chars[pos] = (char) (chars[pos] ^ (key ^ mask(pos % 7)));
			pos++;
		} while (pos < chars.length);
		return new String(chars).intern();
	}

	private static int mask(int slot) {
		switch (slot) {
			case 0:
				return 61;
			case 1:
				return 4;
			case 2:
				return 112;
			case 3:
				return 41;
			case 4:
				return 29;
			case 5:
				return 74;
			default:
				return 86;
		}
	}
	
}
