package unnamed;

import annotations.Api;

import java.util.ArrayList;

public class ModelNode implements Evaluable
{
	private ColorGroup item = null;

	private ModelTree owner;
	private ModelNode parent;

	private ArrayList<ModelNode> children;

	
	public ModelTree getOwner()
	{
		return owner;
	}
	
	public ArrayList<CheckableNode> getChildItems()
	{
		return item != null ? item.getItems() : null;
	}
	
	@Api
	public Object evaluate(String key)
	{
		if (item == null)
			return null;
		else if (item instanceof KeyedNode)
			return item.handleEvent(strings[2], key.split("\\."));
		else
			return Evaluator.evaluate(key, item);
	}
	
	@Api
	public Object evaluateAsString(String key)
	{
		Object obj = evaluate(key);

		if (obj == null)
			return new String("");
		else
			return obj.toString();
	}

	public boolean isLeaf()
	{
		if (children != null)
		   if (children.size() > 0)
		  	 return false;
		   
		return true;
	}

	public ModelNode getParent()
	{
		return parent;
	}

	public ArrayList<ModelNode> getChildren()
	{
	  	return children;
	}

	public void setItem(ColorGroup b)
	{
		item = b;
	}
	
  	public void setParent(ModelNode node)
	{
		parent = node;
	}
	
	public ColorGroup getItem()
	{
		return item;
	}

	public ModelNode(ModelTree model)
	{
		item = null;
		children = null;
		parent = null;
		owner = model;
	}
	
	public void addChild(ColorGroup item)
	{
		ModelNode node = new ModelNode(owner);
		node.setItem(item);
		addChildNode(node);
	}

	public void addChildNode(ModelNode child)
	{
		if (children == null)
			children = new ArrayList<ModelNode>();

		children.add(child);
		child.setParent(this);
	}
	
	public ModelNode findNode(ColorGroup item)
	{
		if (children == null)
			return null;
		
		for (ModelNode child: children)
			if (child.getItem() == item)
				return child;
		
		for (ModelNode child: children)
		{
			ModelNode found = child.findNode(item);
			if (found != null)
				return found;
		}
		
		return null;
	}

	public void removeNode(ColorGroup item)
	{
		if (children == null)
			return;
		
		ModelNode node = findNode(item);
		
		if (node != null)
		{
			ModelNode parentNode = node.getParent();
			
			if (parentNode != null)
				if (parentNode.getChildren() != null)
					parentNode.getChildren().remove(node);
		}
	}

	@Override
	public Bundle toTree(boolean first)
	{
		Bundle bundle = new Bundle();
		
		ModelTransferable transport = new ModelTransferable(this);
		
		bundle.add(transport);
		
		ArrayList<CheckableNode> items = getChildItems();
		
		if (items != null)
			for (CheckableNode p: items)
				try
				{
					bundle.add(p.toTree(false));
				}
				catch (Exception e)
				{
					Log.Logger2.error(strings[1]);
					Log.Logger2.error(Log.stackTrace(e));
				}
		
		if (children != null)
			for (Evaluable e: children)
				try
				{
					bundle.add(e.toTree(false));
				}
				catch (Exception e2)
				{
					Log.Logger2.error(strings[0]);
					Log.Logger2.error(Log.stackTrace(e2));
				}
		
		if (first)
			bundle.finish();
		
		return bundle;
	}
	
	private static final String[] strings;
	
	/*
	 * Unpacks the string table.
	 */
	static 
	{
		String[] table = new String[3];
		int count = 0;
		String packed = "Ln*5(E\u0008jw445E\u0008n/'3.]L/a+?\"\u0011Gi/03\"\u0011\\}j!u&Ln*5(E\u0008jw445E\u0008n/0: \u0011Gi/03\"\u0011O}`1+g_Gkjj\u000chj0\u001a3EZfm1/\"";
		int packedLength = packed.length();
		char chunkLength = '\'';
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
					case 0: mask = 29; break;
					case 1: mask = 29; break;
					case 2: mask = 86; break;
					case 3: mask = 73; break;
					case 4: mask = 85; break;
					case 5: mask = 35; break;
					default: mask = 58; break;
				}
				
				chars[j] = (char)(chars[j] ^ (18 ^ mask));
				j++;
			}
			while (j < chars.length);
			
			table[count++] = new String(chars).intern();
			
			if ((pos += chunkLength) >= packedLength)
				break;
			
			chunkLength = packed.charAt(pos);
		}
		
		strings = table;
	}
}
