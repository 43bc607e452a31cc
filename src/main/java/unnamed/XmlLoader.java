package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import Sandbox.Transform;

public class XmlLoader
{
    private static Config[] hooks;
    private static final String[] strings;
    private MainWindow4 context;
    private ComponentInfo handler;

    public XmlLoader(MainWindow4 context, ComponentInfo handler)
    {
        super();
        Config[] current = getHooks();
        this.context = context;
        this.setHandler(handler);

        if (current != null)
        {
            Config.report("");
        }
    }

    public void setHandler(ComponentInfo info)
    {
        this.handler = info;
    }


    private static boolean hasContent(Node2 node)
    {
        if (node == null)
        {
            return false;
        }

        if (node.getParent() == null)
        {
            return true;
        }

        List<Layer> items = node.getItems();
        if (items != null && items.size() > 0)
        {
            return true;
        }

        if (node.getChildren() != null && node.getChildren().size() != 0)
        {
            for (Node2 child : node.getChildren())
            {
                if (hasContent(child))
                {
                    return true;
                }
            }
        } else
        {
            return false;
        }

        return false;
    }



    private void collectEntries(Node2 node, List<ConfigStore> items)
    {
        if (node == null)
        {
            return;
        }

        if (!hasContent(node))
        {
            ConfigStore item = new ConfigStore();
            item.put(strings[5], node.getParent());
            item.put(strings[14], node);
            items.add(item);
        }

        if (node.getChildren() != null)
        {
            for (Node2 child : node.getChildren())
            {
                collectEntries(child, items);
            }
        }
    }


    public boolean load(String path, final ImportOptions dest, String type)
    {
        Node2 root = parseDocument(path, type);

        if (root == null)
        {
            return false;
        }

        List<ConfigStore> items = new ArrayList<>();
        collectEntries(root, items);

        for (ConfigStore item : items)
        {
            Node2 parent = (Node2) item.get(strings[19]);
            Node2 child = (Node2) item.get(strings[16]);

            if (parent != null && child != null)
            {
                parent.removeChild(child);
            }
        }

        if (root.getChildren() != null)
        {
            final Map<String, Body> duplicates = new HashMap<>();

            for (Node2 node : root.getChildren())
            {
                applyNode(node, dest, duplicates);
            }

            // Collect entries whose key was imported again as a different object
            final List<Object> list = new ArrayList<>();
            dest.forEach(entry ->
            {
                Body ob = duplicates.get(entry.getTitle());
                if (ob != null && entry != ob)
                {
                    list.add(entry);
                }
            });

            if (!StringUtils.isEmpty(list))
            {
                ConfigStore event = new ConfigStore();
                event.put(strings[45], list);
                event.put(strings[37], Boolean.TRUE);
                context.dispatch(ActionType.ITEMS_REPLACED, event);
            }
        }

        SceneSettings.markCacheDirty();
        dest.getOwner().notifyChange(ChangeType.STRUCTURE_MODIFIED, dest, false);

        return true;
    }


    public void applyNode(Node2 node, ImportOptions dest, Map<String, Body> duplicates)
    {
        if (node == null)
        {
            return;
        }

        final Campaign campaign = dest.getCampaign();
        final Date now = new Date();
        String name = (String) node.getProps().get(strings[7]);
        List<Layer> items = node.getItems();
        ImportOptions tree = dest.child(name, null);

        if (tree == null || tree.getFolder() == null)
        {
            Folder folder = new Folder();
            folder.setName(name, false);
            folder.setCreated(now);
            folder.setUpdated(now);

            tree = campaign.getDatabase().importFolder(folder, dest, true);
        }

        if (items != null)
        {
            for (int i = 0; i < items.size(); ++i)
            {
                Layer src = items.get(i);
                Body body = src.instantiate(true, context, campaign, false, false);

                if (body != null)
                {
                    body.setCreated(now);
                    body.setUpdated(now);
                    ItemFlags flags = new ItemFlags(false, false, false);
                    campaign.getDatabase().addItem(body, tree, flags, true, -1, null);

                    duplicates.put(body.getTitle(), body);
                }
            }
        }

        if (node.getChildren() != null)
        {
            for (Node2 child : node.getChildren())
            {
                applyNode(child, tree, duplicates);
            }
        }
    }

    public Node2 parseDocument(String path, String type)
    {
        Node2 node = null;

        try
        {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

            try
            {
                // Keep external entities and DTDs out of parsing
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            } catch (Exception e)
            {
                // the parser does not support these features
            }

            Document document = null;
            File file = new File(path);

            try
            {
                document = factory.newDocumentBuilder().parse(file);
            } catch (Exception e)
            {
                Log.Logger2.error(strings[50] + path);
            }

            if (document == null)
            {
                return null;
            }

            document.getDocumentElement().normalize();
            Element prototype = document.getDocumentElement();
            ConfigStore nodes = new ConfigStore();
            NodeList list = prototype.getElementsByTagName(strings[32]);

            if (list != null && list.getLength() > 0)
            {
                for (int i = 0; i < list.getLength(); ++i)
                {
                    Element current = (Element) list.item(i);
                    String key = DomUtil.getAttributeOrEmpty(current, strings[13]);
                    String v1 = DomUtil.getAttributeOrEmpty(current, strings[4]);
                    String v2 = DomUtil.getAttributeOrEmpty(current, strings[23]);

                    Node2 node2 = new Node2();
                    ConfigStore props = new ConfigStore();
                    node2.setName(key);
                    props.put((Object) strings[6], (Object) v1);
                    props.put((Object) strings[33], (Object) v2);
                    node2.setProps(props);

                    nodes.put(key, node2);
                }
            }

            ConfigStore props = new ConfigStore();

            if (type == null)
            {
                node = new Node2();
                node.setName(strings[8]);

                props = new ConfigStore();
                props.put((Object) strings[7], (Object) strings[3]);
                node.setProps(props);

            } else if (type.equals(strings[30]))
            {
                node = new Node2();
                node.setName(strings[31]);

                props = new ConfigStore();
                props.put((Object) strings[7], (Object) strings[47]);
                node.setProps(props);

            } else if (type.equals(strings[49]))
            {
                node = new Node2();
                node.setName(strings[28]);

                props = new ConfigStore();
                props.put((Object) strings[7], (Object) strings[1]);
                node.setProps(props);

            } else if (type.equals(strings[20]))
            {
                node = new Node2();
                node.setName(strings[36]);

                props = new ConfigStore();
                props.put((Object) strings[7], (Object) strings[34]);
                node.setProps(props);

            } else if (type.equals(strings[12]))
            {
                node = new Node2();
                node.setName(strings[29]);

                props = new ConfigStore();
                props.put((Object) strings[7], (Object) strings[41]);
                node.setProps(props);

            } else if (type.equals(strings[17]))
            {
                node = new Node2();
                node.setName(strings[9]);

                props = new ConfigStore();
                props.put((Object) strings[7], (Object) strings[46]);
                node.setProps(props);

            } else
            {
                node = new Node2();
                node.setName(strings[3]);

                props = new ConfigStore();
                props.put((Object) strings[7], (Object) strings[3]);
                node.setProps(props);
            }


            for (int i = 0; i < nodes.size(); ++i)
            {
                Node2 n = (Node2) nodes.get((String) nodes.keyAt(i));
                Node2 parent = (Node2) nodes.get((String) n.getProps().get(strings[0]));

                if (parent == null)
                {
                    node.addChild(n);
                } else
                {
                    parent.addChild(n);
                }
            }


            list = prototype.getElementsByTagName(strings[44]);

            if (list != null && list.getLength() > 0)
            {
                for (int i = 0; i < list.getLength(); ++i)
                {
                    Element current = (Element) list.item(i);
                    String kind = DomUtil.getAttributeOrEmpty(current, strings[35]);
                    String title = DomUtil.getAttributeOrEmpty(current, strings[10]);
                    String id = DomUtil.getAttributeOrEmpty(current, strings[42]);

                    double m00 = 0;
                    double m10 = 0;
                    double m20 = 0;
                    double m01 = 0;

                    Transform trans = new Transform();

                    String[] items = DomUtil.getAttribute(current, strings[11]).trim().split(" ");
                    trans.m00 = Double.parseDouble(items[0].trim());
                    trans.m10 = Double.parseDouble(items[1].trim());
                    trans.m20 = Double.parseDouble(items[2].trim());

                    items = DomUtil.getAttribute(current, strings[24]).trim().split(" ");
                    trans.m01 = Double.parseDouble(items[0].trim());
                    trans.m11 = Double.parseDouble(items[1].trim());
                    trans.m21 = Double.parseDouble(items[2].trim());

                    items = DomUtil.getAttribute(current, strings[18]).trim().split(" ");
                    trans.m02 = Double.parseDouble(items[0].trim());
                    trans.m12 = Double.parseDouble(items[1].trim());
                    trans.m22 = Double.parseDouble(items[2].trim());

                    items = DomUtil.getAttribute(current, strings[21]).trim().split(" ");
                    trans.m03 = Double.parseDouble(items[0].trim());
                    trans.m13 = Double.parseDouble(items[1].trim());
                    trans.m23 = Double.parseDouble(items[2].trim());

                    trans.m33 = 1;

                    String strNumber;
                    strNumber = DomUtil.getAttribute(current, strings[25]);
                    if (strNumber != null)
                    {
                        m00 = Double.parseDouble(strNumber);
                    }

                    strNumber = DomUtil.getAttribute(current, strings[22]);
                    if (strNumber != null)
                    {
                        m10 = Double.parseDouble(strNumber);
                    }

                    strNumber = DomUtil.getAttribute(current, strings[2]);
                    if (strNumber != null)
                    {
                        m20 = Double.parseDouble(strNumber);
                    }

                    strNumber = DomUtil.getAttribute(current, strings[26]);
                    if (strNumber != null)
                    {
                        m01 = Double.parseDouble(strNumber);
                    }


                    XmlConfig attrs = new XmlConfig();
                    attrs.loadXml(current);

                    Layer l = null;

                    if (kind.equals(strings[27]))
                    {
                        if (type == null || type.equals(strings[27]))
                        {
                            CircleFeature cs = new CircleFeature();
                            cs.first = m00;
                            cs.second = m10;
                            cs.third = m20;
                            cs.fourth = m01;
                            l = cs;
                        }
                    } else if (kind.equals(strings[48]) || kind.equals(strings[51]))
                    {
                        if (type == null || type.equals(strings[51]))
                        {
                            PolygonFeature ls2 = new PolygonFeature();
                            ls2.first = m00;
                            ls2.second = m10;
                            ls2.third = m20;
                            ls2.fourth = m01;
                            ((PolygonFeature) ls2).kind = kind;
                            l = ls2;
                        }
                    } else if (kind.equals(strings[38]) || kind.equals(strings[15]) || kind.equals(strings[43]))
                    {
                        if (type == null || type.equals(kind))
                        {
                            RectFeature rs = new RectFeature();
                            rs.first = m00;
                            rs.second = m10;
                            rs.third = m20;
                            rs.fourth = m01;
                            l = rs;
                        }
                    }

                    if (l != null)
                    {
                        l.setKind(title.replace(" ", ""));
                        l.setTransform(trans);
                        l.attrs.putAll(attrs);
                        l.attrs.put(strings[39], (Object) kind);
                        l.handler = handler;

                        attachTo(l, id, nodes, node);
                    }
                }
            }


        } catch (Exception e)
        {

            Log.Logger2.error(strings[40] + e.getMessage());
        }

        Node2 root = node;

        if (Config.current() != null)
        {
            setHooks(new Config[4]);
        }

        return root;
    }

    private void attachTo(Layer layer, String id, ConfigStore nodes, Node2 root)
    {
        Node2 n = (Node2) nodes.get(id);
        if (n == null)
        {
            n = root;
        }

        List<Layer> list = n.getItems();
        if (list == null)
        {
            list = new ArrayList<Layer>();
            n.setItems(list);
        }
        list.add(layer);
    }


    public static void setHooks(Config[] hooks)
    {
        XmlLoader.hooks = hooks;
    }

    public static Config[] getHooks()
    {
        return hooks;
    }

    static
    {
        String[] table = new String[52];
        int count = 0;
        // Encoded string table: two blocks of length-prefixed segments, each block with its own key
        String data = "\u0007s[o B!\u0013\u0008'}Es)Y\u0006\u0004\u0006\u0005sMc;E\u0008\u0012~Lg+X\u001c\u0004\u0004\u0019sDo\u0006\u0007s[o B\u0004\u0019sDo\u0004\u0019sDo\u0004\u0005}F~\u0007\u0004c\\k<S\u001b\u0004\u0019sDo\u0005\u000fSQc=\u0004\u0005wJ~\u0002\u001ev\u0004\u0019}Mo\u0004\u0005wJ~\u0004\u0019}Mo\u0006\u0004c\\k<S\u0005\rSQc=\u0006\u0007s[o B\u0009\u0005wJ~/X\u000f\u001bw\u0006\u0018`@m'X\u0006\u001fw@m&B\u0008\u0007s[o B!\u0013\u0005\u000eSQc=\u0005\u0000{M~&\u0005\u0004{Mo=\u0006\u0014{[i\"S\u0008\u0007}Es)Y\u0006\u0004\u0005\u0005wJ~=\u0006\u0014{[i\"S\u0007\u0014{[i\"S\u001b\u0005\u0010`F\u007f>\u0008\u0007s[o B!\u0013\n%wJ~/X\u000f\u001bwZ\u0004\u001c{Gn\n\u0005wJ~/X\u000f\u001bwZ\u0007\u0005wYf/U\r\u0009\u0005wJ~/X\u000f\u001bw\u0004\u001c{Gn";
        int dataLength = "\u0007s[o B!\u0013\u0008'}Es)Y\u0006\u0004\u0006\u0005sMc;E\u0008\u0012~Lg+X\u001c\u0004\u0004\u0019sDo\u0006\u0007s[o B\u0004\u0019sDo\u0004\u0019sDo\u0004\u0005}F~\u0007\u0004c\\k<S\u001b\u0004\u0019sDo\u0005\u000fSQc=\u0004\u0005wJ~\u0002\u001ev\u0004\u0019}Mo\u0004\u0005wJ~\u0004\u0019}Mo\u0006\u0004c\\k<S\u0005\rSQc=\u0006\u0007s[o B\u0009\u0005wJ~/X\u000f\u001bw\u0006\u0018`@m'X\u0006\u001fw@m&B\u0008\u0007s[o B!\u0013\u0005\u000eSQc=\u0005\u0000{M~&\u0005\u0004{Mo=\u0006\u0014{[i\"S\u0008\u0007}Es)Y\u0006\u0004\u0005\u0005wJ~=\u0006\u0014{[i\"S\u0007\u0014{[i\"S\u001b\u0005\u0010`F\u007f>\u0008\u0007s[o B!\u0013\n%wJ~/X\u000f\u001bwZ\u0004\u001c{Gn\n\u0005wJ~/X\u000f\u001bwZ\u0007\u0005wYf/U\r\u0009\u0005wJ~/X\u000f\u001bw\u0004\u001c{Gn".length();
        int segmentLength = 8;
        int pos = -1;
        int key = 118;
        boolean lastBlock = false;

        setHooks(null);

        while (true)
        {
            pos++;
            char[] chars = data.substring(pos, pos + segmentLength).toCharArray();
            int j = 0;
            do
            {
                int mask;
                switch (j % 7)
                {
                    case 0:
                        mask = 1;
                        break;
                    case 1:
                        mask = 100;
                        break;
                    case 2:
                        mask = 95;
                        break;
                    case 3:
                        mask = 124;
                        break;
                    case 4:
                        mask = 56;
                        break;
                    case 5:
                        mask = 64;
                        break;
                    default:
                        mask = 30;
                        break;
                }
                chars[j] = (char) (chars[j] ^ (key ^ mask));
                j++;
            } while (j < chars.length);

            table[count++] = new String(chars).intern();
            pos += segmentLength;

            if (pos < dataLength)
            {
                segmentLength = data.charAt(pos);
                continue;
            }

            if (lastBlock)
            {
                break;
            }

            data = "A\u0008)\u0013_csm\u0013|\u0016V3rp\u0013|\u000bS&=Z*\u0010_^/xo\u00022\u000b\u001b%tn\u0002p_Y&~c\u0012/\u001a\u0001c\u0005P\u0002?\u000bH\u0005e\u00153\nK\u0006q\u0016)\u001eI&\u0007g\u000b9\u0012^-i\u0005k\u00139\u0012H\u0007Q\u0016)\u001eI&n\u0007A\u000e.\u001cW&n\u0007j\u0002$\u001e\\,s\u0007r\u00080\u0006\\,s\u0019A\u00062\u0011T7=p\u0002=\u001b\u001b7ugG\u00042wc{k\u000b9_\u0007r\u00080\u0006\\,s";
            dataLength = "A\u0008)\u0013_csm\u0013|\u0016V3rp\u0013|\u000bS&=Z*\u0010_^/xo\u00022\u000b\u001b%tn\u0002p_Y&~c\u0012/\u001a\u0001c\u0005P\u0002?\u000bH\u0005e\u00153\nK\u0006q\u0016)\u001eI&\u0007g\u000b9\u0012^-i\u0005k\u00139\u0012H\u0007Q\u0016)\u001eI&n\u0007A\u000e.\u001cW&n\u0007j\u0002$\u001e\\,s\u0007r\u00080\u0006\\,s\u0019A\u00062\u0011T7=p\u0002=\u001b\u001b7ugG\u00042wc{k\u000b9_\u0007r\u00080\u0006\\,s".length();
            segmentLength = '0';
            pos = -1;
            key = 3;
            lastBlock = true;
        }

        strings = table;
    }
}
