package unnamed;

import annotations.Api;

import java.util.ArrayList;
import java.util.Iterator;

public class TreeNode3 implements Evaluable {
    private SceneTree owner;
    private TreeNode3 parent;
    private Group3 element = null;
    private ArrayList<TreeNode3> children;
    private static final String[] keys;

    static {
        String[] decoded = new String[3];
        int index = 0;
        String encrypted = "\u0005fTE\u0012{n\u000baUp\u0003'!bNj\u0009{<\u0007{Pk\u0014{<\u0003#Cl\u000fcxBmO`\u0003/s\u0004#Tl\u0003/h\u0010fE*&!bNj\u0009{<\u0007{Pk\u0014{<\u0003#We\u001f\u007fs\u000bmT$\u0009i<\u0016kE$\u0015gy\u0007w\u000e";
        int encryptedLength = encrypted.length();
        int keyLength = '\f';
        int key = 38;
        int offset = -1;
        // entries are prefixed by their length
        while (true) {
            offset++;
            char[] chars = encrypted.substring(offset, offset + keyLength).toCharArray();
            int i = 0;

            do {
                int mask;

                switch (i % 7) {
                case 0:
                    mask = 68;
                    break;
                case 1:
                    mask = 37;
                    break;
                case 2:
                    mask = 6;
                    break;
                case 3:
                    mask = 34;
                    break;
                case 4:
                    mask = 64;
                    break;
                case 5:
                    mask = 41;
                    break;
                default:
                    mask = 58;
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

            break;
        }

        keys = decoded;
    }
    
    public SceneTree getOwner() {
        return owner;
    }

    public ArrayList<Account> getSections() {
        if (element != null) {
            return element.getPoints();
        } else {
            return null;
        }
    }
    
    @Api
    public Object evaluate(String command) {
        if (element == null) {
            return null;
        } else {
            if (element instanceof KeyedNode) {
                return ((KeyedNode)element).handleEvent(keys[0], command.split("\\."));
            }
            return Evaluator.evaluate(command, element);
        }
    }

    @Api
    public Object evaluateAsString(String command) {
        Object orig = evaluate(command);
        if (orig == null) {
            return new String(""); 
        }
        return orig.toString();
    }

    public boolean isLeaf() {
        if (children != null && children.size() > 0) {
            return false;
        }
        
        return true;
    }
    
    public TreeNode3 getParent() {
        return parent;
    }
     
    public ArrayList<TreeNode3> getChildren() {
        return children;
    }
    
    public void setElement(Group3 element)
    {
        this.element = element;
    }
    
    public void setParent(TreeNode3 parent) {
        this.parent = parent;
    }

    public Group3 getElement() {
        return element;
    }
    
    public TreeNode3(SceneTree reference) {
        super();
        owner = reference;
    }

    public void addElement(Group3 group) {
        TreeNode3 treeNode = new TreeNode3(owner);

        treeNode.setElement(group);
        this.addChild(treeNode);
    }
    
    public void addChild(TreeNode3 treeNode) {
        if (children == null) {
            children = new ArrayList<TreeNode3>();
        }

        children.add(treeNode);
        
        treeNode.setParent(this);
    }
     
    public TreeNode3 findNode(Group3 group) {
        // the flow flag decides whether the first pass runs before the loop test
        boolean skipFirstCheck = Group3.bodyFirst();

        if (children == null) {
            return null;
        }

        // direct children first, then the subtrees
        Iterator<TreeNode3> iterator = children.iterator();
        boolean skipCheck = skipFirstCheck;

        while (skipCheck || iterator.hasNext()) {
            skipCheck = false;

            TreeNode3 child = iterator.next();

            if (child.getElement() == group) {
                return child;
            }
        }

        Iterator<TreeNode3> subtrees = children.iterator();
        skipCheck = skipFirstCheck;

        while (skipCheck || subtrees.hasNext()) {
            skipCheck = false;

            TreeNode3 child = subtrees.next();
            TreeNode3 result = child.findNode(group);

            if (result != null) {
                return result;
            }
        }

        return null;
    }
    
    public void removeNode(Group3 group) {
        if (children == null) {
            return;
        }
        
        TreeNode3 node = findNode(group);
        
        while (node != null) {
            TreeNode3 tmp = node.getParent();

            if (tmp != null && tmp.getChildren() != null) {
                tmp.getChildren().remove(node);
            }
            
            break;
        }
    }

    @Override
	public Bundle toTree(boolean top) {
        boolean skipFirstCheck = !Group3.conditionFirst();

        Bundle r = new Bundle();

        ModelTransferable tr = new ModelTransferable(this);

        r.add(tr);

        ArrayList<Account> array = null;
        
        if (element != null) {
            array = element.getPoints();
        }
        
        if (array != null) {
            Iterator iterator = array.iterator();
            boolean skipCheck = skipFirstCheck;

            while (skipCheck || iterator.hasNext()) {
                skipCheck = false;

                Evaluable section = (Evaluable) iterator.next();

                try {
                    r.add(section.toTree(false));
                } catch (Exception ge) {
                    Log.Logger2.error(keys[2]);
                    Log.Logger2.error(Log.stackTrace(ge));
                }
            }
        }

        if (children != null) {
            Iterator<TreeNode3> iterator = children.iterator();
            boolean skipCheck = skipFirstCheck;

            while (skipCheck || iterator.hasNext()) {
                skipCheck = false;

                Evaluable node = iterator.next();

                try {
                    r.add(node.toTree(false));
                } catch (Exception ge) {
                    Log.Logger2.error(keys[1]);
                    Log.Logger2.error(Log.stackTrace(ge));
                }
            }
        }
        
        if (top) {
            r.finish();
        }
        
        return r;
    }
}
