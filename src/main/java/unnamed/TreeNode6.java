/*
 * A node of the tree that TreeModel3 builds. Each node wraps one NodeData item, which is null on
 * the root, plus a parent link and a child list that is created lazily. addChildNode keeps parent
 * links in step with the child lists. findNode and removeNode locate nodes by item identity.
 * fillSnapshot copies the subtree into nested Bundles, and getValue reads values out of the
 * wrapped item.
 */
package unnamed;

import annotations.Api;

import java.util.ArrayList;
import java.util.Iterator;

public class TreeNode6 implements Evaluable
{
    /**
     * Null on the root that TreeModel3.rebuild creates; getEntries and getValue then return null,
     * and getStringValue returns an empty string.
     */
    private NodeData item = null;
    
    private TreeModel3 model;
    public TreeModel3 getModel()
    {
        return model;
    }
    
    private TreeNode6 parent;
    /**
     * Stays null until the first addChildNode; isLeaf, fillSnapshot, findNode and removeNode all
     * treat null as having no children.
     */
    private ArrayList<TreeNode6> children;
    
    public ArrayList<Attribute> getEntries()
    {
        if (item != null) {
            return item.getAttributes();
        }
        return null;
    }
    
    private static final String attributeKey;

    static {
        // The key is built once at class load by XORing each char with 33 combined with a key that
        // cycles every seven positions.
        char[] chars = "K~\u001eN\\F$Ey\u001f{M".toCharArray();
        int index = 0;
        do {
            int key;
            switch (index % 7) {
                case 0:
                    key = 13;
                    break;
                case 1:
                    key = 58;
                    break;
                case 2:
                    key = 75;
                    break;
                case 3:
                    key = 46;
                    break;
                case 4:
                    key = 9;
                    break;
                case 5:
                    key = 19;
                    break;
                default:
                    key = 119;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (33 ^ key));
            index++;
        } while (index < chars.length);
        attributeKey = new String(chars).intern();
    }
    
    @Api
    public Object getValue(String path)
    {
        if (item == null)
            return null;
        if (item instanceof KeyedNode) {
            // Keyed items get the path split on literal dots, so "a.b.c" arrives as three
            // segments; a null path throws NullPointerException here.
            return ((KeyedNode) item).handleEvent(attributeKey, path.split("\\."));
        }
        // Other items receive the whole path string unsplit.
        return Evaluator.evaluate(path, item);
    }

    @Api
    public Object getStringValue(String key)
    {
        Object obj = getValue(key);
        // A missing value becomes an empty string, so callers never get null.
        if (obj == null)
            return new String("");
        return obj.toString();
    }

    public ArrayList<ConfigStore> lookupDetails(Object query)
    {
        return null;
    }

    public boolean isLeaf() {
        if (children == null || children.size() <= 0) {
            return true;
        }
        return false;
    }

    /**
     * For each child there is one bundle holding its item, then the bundles from its own recursive
     * call, then one bundle per child item holding that item followed by one bundle per attribute.
     * For example, child A with child item D carrying X and Y gives [A, ...subtrees..., [D, [X],
     * [Y]]]. Each child node needs an item with non-null child-item and attribute lists.
     */
    public void fillSnapshot(Bundle parent) {
        if (children != null) {
            for (Iterator<TreeNode6> it = children.iterator(); it.hasNext();) {
                TreeNode6 node = it.next();
                Bundle b = new Bundle();
                parent.add(b); // put children bundles into parent
                b.add(new ModelTransferable(node.getItem())); // put node value to child bundle
                node.fillSnapshot(b); // 把子节点的snap填入childSnap中

                for (Iterator<NodeData> itData = node.getItem().getChildItems().iterator(); itData.hasNext();) {
                    NodeData data = itData.next();
                    Bundle dataBundle = new Bundle();
                    b.add(dataBundle);
                    dataBundle.add(new ModelTransferable(data));

                    Iterator<Attribute> itAttr = data.getAttributes().iterator();
                    while (itAttr.hasNext()) {
                        Attribute attr = itAttr.next();
                        Bundle attrBundle = new Bundle();
                        dataBundle.add(attrBundle);
                        attrBundle.add(new ModelTransferable(attr));
                    }
                }
            }
        }
    }

    public NodeData getItem() {
        return item;
    }

    public TreeNode6(TreeModel3 model) {
        item = null; children = null; parent = null;
        this.model = model;
    }

    public void setItem(NodeData item) {
        this.item = item;
    }

    public void setParent(TreeNode6 parent) {
        this.parent = parent;
    }

    public TreeNode6 getParent() {
        return parent;
    }

    public ArrayList<TreeNode6> getChildren() {
        return children;
    }

    public void addChild(NodeData item) {
        TreeNode6 child = new TreeNode6(this.model);
        child.setItem(item);
        this.addChildNode(child);
    }

    /**
     * Only this node's list is changed; the child's parent is overwritten to point here.
     */
    public void addChildNode(TreeNode6 child) {
        if (children == null) {
            children = new ArrayList<TreeNode6>();
        }
        children.add(child);
        child.setParent(this);
    }

    /**
     * Compares items with ==, not equals. It checks direct children first, then searches
     * depth-first into each child in order, and returns the first match.
     */
    public TreeNode6 findNode(NodeData item) {
        if (children == null) {
            return null;
        }
        // shallow search
        for (Iterator<TreeNode6> it = children.iterator(); it.hasNext();) {
            TreeNode6 node = it.next();
            if (node.getItem() == item) {
                return node;
            }
        }

        // search deep in child nodes
        for (Iterator<TreeNode6> it = children.iterator(); it.hasNext();) {
            TreeNode6 node = (TreeNode6) it.next();
            TreeNode6 result = node.findNode(item);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    /**
     * Removal happens from the matched node's own parent, which may sit many levels below this
     * node. Only the first match is removed, and the removed node keeps its parent reference.
     */
    public void removeNode(NodeData item) {
        if (children == null) {
            return;
        }
        TreeNode6 node = findNode(item);
        if (node != null) {
            TreeNode6 parent = node.getParent();
            if (parent != null && parent.getChildren() != null) {
                parent.getChildren().remove(node);
            }
        }
    }
}
