package unnamed;

import annotations.NonNull;
import annotations.Nullable2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.regex.Pattern;

public class Node2 {

    private String name = "";
    private ConfigStore props = new ConfigStore();
    private XmlConfig attrs = new XmlConfig();
    protected Node2 parent = null;
    @NonNull
    private final List<Node2> children = new ArrayList();


    public Node2 childAt(int index) {
        return children == null ? null : children.get(index);
    }
    private String label = "";
    @Nullable2
    private String alias = null;

    public void setName(String name) {
        this.name = name;
    }


    public String getName() {
        return name;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getAlias() {
        return this.alias;
    }

    public void setProps(ConfigStore props) {
        this.props = props;
    }

    public ConfigStore getProps() {
        return props;
    }

    public XmlConfig getAttrs() {
        return attrs;
    }

    public void putAttr(String key, Object value) {
        if (attrs == null) {
            attrs = new XmlConfig();
        }
        attrs.put(key, value);
    }

    public void mergeAttrs(XmlConfig other) {
        if (other == null) {
            return;
        }
        if (attrs == null) {
            attrs = new XmlConfig();
        }
        attrs.merge(other);
    }

    @NonNull
    public List<Node2> getChildren() {
        return children;
    }

    public boolean hasChildren() {
        return !StringUtils.isEmpty(getChildren());
    }

    public boolean hasSingleChild() {
        return getChildren() != null && getChildren().size() == 1;
    }

    public Node2 getParent() {
        return this.parent;
    }

    public boolean hasParent() {
        return this.parent != null;
    }

    public Node2 getRoot() {
        return this.parent != null ? this.parent.getRoot() : this;
    }

    private void setParent(Node2 parent) {
        this.parent = parent;
    }

    public void moveTo(@Nullable2 Node2 target) {
        if (getParent() != null) {
            getParent().removeChild(this);
        }
        target.addChild(this);
    }

    protected List<Body> pages;

    public List<Body> getPages() {
        return this.pages;
    }

    public void setPages(List<Body> pages) {
        this.pages = pages;
    }


    private List<Layer> items = null;

    public List<Layer> getItems() {
        return items;
    }

    public void setItems(List<Layer> items) {
        this.items = items;
    }


    public void addChild(Node2 child) {
        children.add(child);
        child.setParent(this);
    }

    public void removeChildAt(int i) {
        removeChild(children.get(i));
    }

    public void removeChildren() {
        for (Node2 child : new ArrayList<>(children)) {
            removeChild(child);
        }
    }

    public void removeChild(Node2 child) {
        child.setParent(null);
        this.children.remove(child);
    }

    public Node2 findChild(String name, boolean recursive) {
        for (Node2 child : children) {
            if (child.getName().equals(name)) {
                return child;
            } else {
                if (!recursive) {
                    continue;
                }
                Node2 grandChild = child.findChild(name, true);
                if (grandChild != null) {
                    return grandChild;
                }
            }
        }
        return null;
    }

    public Node2 findChildById(String id, boolean recursive) {
        for (Node2 child : children) {
            if (child.getId().equals(id)) {
                return child;
            } else {
                if (!recursive) {
                    continue;
                }
                Node2 grandChild = child.findChildById(id, true);
                if (grandChild != null) {
                    return grandChild;
                }
            }
        }
        return null;
    }

    public List<Node2> getAllChildren() {
        List<Node2> nodes = new ArrayList<>();
        nodes.addAll(children);
        for (Node2 child : children) {
            nodes.addAll(child.getAllChildren());
        }
        return nodes;
    }

    public void forEachNode(Consumer<Node2> action) {
        this.children.forEach(child -> child.forEachNode(action));
        action.accept(this);
    }

    public String buildPath(String delimiter) {
        if (this.parent == null) {
            return getName();
        }
        return this.parent.buildPath(delimiter) + delimiter + getName();
    }

    public String getPath() {
        return buildPath("/");
    }

    public String getFullPath() {
        return buildPath("/");
    }

    public List<String> getNamePath() {
        List<String> names = new ArrayList<>();
        Node2 node = this;
        while (node.getParent() != null) {
            names.add(node.getName());
            node = node.getParent();
        }
        Collections.reverse(names);
        return names;
    }

    public void generate(boolean recursive) {
        generateInternal(recursive, null, null);
    }

    private void generateInternal(boolean recursive, String parentPath, String aliasPath) {
        if (this.props == null) {
            setProps(new ConfigStore());
        }
        String fullPath = parentPath == null ? getPath().replaceAll("/", "") : parentPath + getName().replace("/", "");
        this.props.put(str[19], fullPath);
        List<Layer> elements = getItems();
        List<Body> lines = this.props.getList(str[18], Body.class);

        if (pattern.matcher(this.name).matches()) {
            aliasPath = this.name;
        }
        this.props.put(str[6], aliasPath);
        if (lines != null) {
            for (Body line : lines) {
                line.setProperty(str[0], fullPath, false);
                if (pattern.matcher(line.getTitle()).matches()) {
                    line.setProperty(str[7], line.getTitle(), false);
                } else if (aliasPath != null) {
                    line.setProperty(str[7], aliasPath, false);
                }
            }
        }
        if (elements != null) {
            for (Layer node : elements) {
                node.attrs.put(str[0], fullPath);
                if (pattern.matcher(node.getText()).matches()) {
                    node.attrs.put(str[7], node.getText());
                } else if (aliasPath != null) {
                    node.attrs.put(str[7], aliasPath);
                }
            }
        }
        if (recursive) {
            final String finalParentPath = fullPath + "/";
            for (Node2 child : children) {
                child.generateInternal(true, finalParentPath, aliasPath);
            }
        }
    }

    public List<Layer> getAllItems() {
        List<Layer> nodes = new ArrayList<>();
        List<Layer> line = getItems();
        if (line != null)
            nodes.addAll(line);
        for (Node2 child : children) {
            nodes.addAll(child.getAllItems());
        }
        return nodes;
    }


    public boolean hasItems() {
        return !getItems().isEmpty();
    }

    public List<Node2> getDescendants(boolean includeSelf) {
        List<Node2> desc = new ArrayList<>();
        if (includeSelf) {
            desc.add(this);
        }
        for (Node2 child : children) {
            desc.addAll(child.getDescendants(true));
        }
        return desc;
    }

    public void reset() {
        setItems(getAllItems());
        children.clear();
    }

    public static Pattern pattern;

    public void dump() {
        System.out.println(str[4] + this.attrs.getString(str[20]) + str[10] +
                (getName() == null ? "" : getName())
                + str[17] + (getChildren() == null ? 0 : getChildren().size())
                + str[1] + str[3]
                + this.attrs.toArray().length + str[16] + describeAttrs());
        if (getChildren() == null) {
            return;
        }

        for (Node2 child : getChildren()) {
            if (child != null) {
                child.dump();
            } else {
                Log.Logger2.error(str[15]);
            }
        }
        if (Config.current() != null) {
            ConfigStore.setHandlers(new Config[1]);
        }
    }

    public String describeAttrs() {
        StringBuilder ret = new StringBuilder();
        for (Map.Entry<Object, Object> items : attrs.entrySet()) {
            ret.append(str[11] + items.getKey().toString() + str[2] + (items.getValue() == null ? str[9] : items.getValue().toString()));
        }
        return ret.toString();
    }

    @Override
    public String toString() {
        return str[5] + getName() + str[8] + children.size();
    }

    public String getAttr(String name) {
        return (attrs != null) ? attrs.getString(name) : "";
    }

    private boolean loaded;

    /** Whether the node's bodies are read in (TreeLoader sets it once the stream is read). */
    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public String getId() {
        return getAttr(str[12]);
    }

    public String getKind() {
        return getAttr(str[14]);
    }

    private static final String[] str;

    // Decodes the string table: two blocks of length-prefixed chunks, each XOR-masked
    static {
        String[] decoded = new String[21];
        int count = 0;
        for (int block = 0; block < 2; block++) {
            String data = block == 0 ? "Xt@W\u0002\u00045\u0001\u0015\u000cIa@M*$&\\pG\u0005c\u0001s\u0005fzPZc\u0009Iy]^0\u00162\\}\u0005Iy]^0\u000c\u00045WW**7ZpZ\u0005c" : "\u00117\u000f\u0004\u0002\"b\u0001_\u0002\u0016&\u0004P\u001e0C\u0004\u0014+\r\u000c\u000f17\u000f\u00044rl\u0016.\u0007Hz~`\u001a\u0003_o]\u000b_!\u000b\u0001xuv\u001a,YH\u0005\u0013+\r\rg\u0008\u00197\u000f\u0004Dpp\u0017\u0004\u000b;\u0013\r";
            int blockKey = block == 0 ? 95 : 8;
            int dataLength = data.length();
            char chunkLength = '\u0004';
            int offset = 0;
            while (true) {
                char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
                int index = 0;
                do {
                    int mask;
                    switch (index % 7) {
                        case 0:
                            mask = 119;
                            break;
                        case 1:
                            mask = 74;
                            break;
                        case 2:
                            mask = 107;
                            break;
                        case 3:
                            mask = 96;
                            break;
                        case 4:
                            mask = 28;
                            break;
                        case 5:
                            mask = 25;
                            break;
                        default:
                            mask = 12;
                            break;
                    }
                    chars[index] = (char) (chars[index] ^ (blockKey ^ mask));
                    index++;
                } while (index < chars.length);
                decoded[count++] = new String(chars).intern();
                offset += chunkLength;
                if (offset >= dataLength) {
                    break;
                }
                chunkLength = data.charAt(offset);
                offset++;
            }
        }
        str = decoded;
        pattern = Pattern.compile(str[13]);
    }
}
