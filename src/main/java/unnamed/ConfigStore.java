package unnamed;

import java.awt.Color;
import java.io.File;
import java.net.URL;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import Sandbox.Color3;

@SuppressWarnings({"unchecked", "UnusedReturnValue"})
@Deprecated
public class ConfigStore {
    protected LinkedHashMap<Object, Object> values = new LinkedHashMap<>();
    protected LinkedHashMap<Object, Object> notes = new LinkedHashMap<>();

    public Collection<Object> values() {
        return values.values();
    }

    public int size() {
        return values.size();
    }

    public Object keyAt(int index) {
        if (size() > 1000) {
            Log.Logger2.warn(strings[3] + size() + strings[26]);
        }
        int i = 0;
        for (Map.Entry<Object, Object> e : values.entrySet()) {
            Object key = e.getKey();
            if (i == index) return key;
            i++;
        }
        return null;
    }

    public Set<Map.Entry<Object, Object>> entries() {
        return values.entrySet();
    }

    public Set<Map.Entry<Object, Object>> noteEntries() {
        return notes.entrySet();
    }

    public Object[] keys() {
        Set s = values.keySet();
        Object[] keys = new Object[s.size()];
        int i = 0;
        for (Object key : s) {
            keys[i++] = key;
        }
        return keys;
    }

    public ConfigStore() {
    }

    public ConfigStore(String e) {
        this(e, null);
    }

    public ConfigStore(String e, String ds) {
        parseEntries(e, ds);
    }

    public ConfigStore(ConfigStore c) {
        merge(c);
    }

    public void put(Object k, Object v) {
        try {
            if (k == null) {
                if (Log.Logger2 != null) {
                    Log.Logger2.error(strings[1]);
                    StackTraceElement[] elements = new Throwable().getStackTrace();
                    Log.Logger2.error(strings[27] + elements[1].toString());
                } else {
                    System.out.println(strings[7]);
                }
            }
            values.put(k, v);
        } catch (Exception ex) {
            Log.Logger2.error(strings[5] + k.toString());
        }
    }

    public void putWithNote(Object k, Object v, Object n) {
        try {
            put(k, v);
            notes.put(k, n);
        } catch (Exception ex) {
            Log.Logger2.error(strings[21] + k.toString());
        }
    }

    public void putNote(Object k, Object v) {
        try {
            notes.put(k, v);
        } catch (Exception ex) {
            Log.Logger2.error(strings[16] + k.toString());
        }
    }

    public void remove(Object e) {
        values.remove(e);
    }

    public void clear() {
        values.clear();
        notes.clear();
    }

    public void merge(ConfigStore other) {
        if (other == null) return;
        for (Map.Entry<Object, Object> vs : other.values.entrySet()) {
            values.put(vs.getKey(), vs.getValue());
        }
        for (Map.Entry<Object, Object> vs : other.notes.entrySet()) {
            Object k = vs.getKey();
            Object v = vs.getValue();
            notes.put(k, v);
        }
    }

    public Object get(Object k) {
        return values.get(k);
    }

    public boolean containsValue(Object k) {
        return values.containsValue(k);
    }

    public Object getOr(Object k, Object def, boolean error) {
        Object r = values.get(k);
        if (r == null && error) {
            Log.Logger2.error(strings[28] + k + "");
            return def;
        }
        return r;
    }

    public Object getNote(Object k) {
        return notes.get(k);
    }

    public boolean containsKey(Object e) {
        return values.containsKey(e);
    }

    public void resetValues() {
        for (Map.Entry<Object, Object> vs : values.entrySet()) {
            Object k = vs.getKey();
            values.put(k, null);
        }
        for (Map.Entry<Object, Object> vs : notes.entrySet()) {
            Object k = vs.getKey();
            notes.put(k, null);
        }
    }

    public void loadXml(URL url) {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        Document sdoc = null;
        try {
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            File file = Paths.get(url.toURI()).toFile();
            DocumentBuilder db = dbf.newDocumentBuilder();
            sdoc = db.parse(file);
        } catch (Exception ex) {
            Log.Logger2.debug(Log.stackTrace(ex));
        }
        if (sdoc == null) return;

        sdoc.getDocumentElement().normalize();
        Element root = sdoc.getDocumentElement();
        try {
            NodeList nodes = root.getElementsByTagName(strings[4]);
            if (nodes == null || nodes.getLength() <= 0) {
                return;
            }
            for (int i = 0; i < nodes.getLength(); i++) {
                Element e = (Element) nodes.item(i);
                String name = "";
                String type = "";
                String value = "";
                if (e.hasAttribute(strings[9]) && e.hasAttribute(strings[29])
                        && e.hasAttribute(strings[19])) {
                    name = DomUtil.getAttribute(e, strings[8]);
                    type = DomUtil.getAttribute(e, strings[23]);
                    value = DomUtil.getAttribute(e, strings[24]);
                } else {
                    name = DomUtil.getAttributeOrEmpty(e, strings[8]).trim();
                    type = DomUtil.getAttributeOrEmpty(e, strings[23]).trim();
                    value = DomUtil.getAttributeOrEmpty(e, strings[24]).trim();
                }
                Collection<String> values = new ArrayList<>();
                int size = 1;
                if (value.contains(" ") && !type.equals(strings[17])) {
                    value = value.replace("\t", " ").trim();
                    String[] split = value.split(" ");
                    for (int j = 0; j < split.length; j++) {
                        if (split[j].equals("")) continue;
                        values.add(split[j].trim());
                    }
                    size = values.size();
                } else {
                    values.add(value);
                }
                if (type.equals(strings[14])) {
                    if (size == 1) putWithNote(name, Integer.parseInt(value), type);
                    else {
                        int[] all = new int[size];
                        int p = 0;
                        for (String s : values) all[p++] = Integer.parseInt(s);
                        putWithNote(name, all, type);
                    }
                } else if (type.equals(strings[30])) {
                    if (size == 1) putWithNote(name, Double.parseDouble(value), type);
                    else {
                        double[] all = new double[size];
                        int p = 0;
                        for (String s : values) {
                            all[p++] = Double.parseDouble(s);
                        }
                        putWithNote(name, all, type);
                    }
                } else if (type.equals(strings[22])) {
                    if (size == 1) {
                        boolean b = !(value.equals("") || value.equalsIgnoreCase(strings[0]));
                        putWithNote(name, b, type);
                    } else {
                        boolean[] all = new boolean[size];
                        int p = 0;
                        for (String s : values) {
                            if (s.equals("false"))
                                all[p] = false;
                            else
                                all[p] = true;
                            p++;
                        }
                        putWithNote(name, all, type);
                    }
                } else if (type.equals(strings[11])) {
                    if (size == 1) {
                        int ri = Integer.parseInt(value);
                        putWithNote(name, new Color(ri, ri, ri), type);
                    } else {
                        int[] all = new int[size];
                        int p = 0;
                        for (String s : values) all[p++] = Integer.parseInt(s);

                        int r = all[0];
                        int g = all[1];
                        int b = all[2];
                        putWithNote(name, new Color(r, g, b), type);
                    }
                } else if (type.equals(strings[18])) {
                    if (size == 1) {
                        double gray = Double.parseDouble(value) / 255;
                        putWithNote(name, new Color3((float) gray, (float) gray, (float) gray), type);
                    } else {
                        double[] all = new double[size];
                        int p = 0;
                        for (String s : values) all[p++] = Double.parseDouble(s);

                        double r = all[0] / 255;
                        double g = all[1] / 255;
                        double b = all[2] / 255;
                        putWithNote(name, new Color3((float) r, (float) g, (float) b), type);
                    }
                } else if (type.equals(strings[6])) {
                    putWithNote(name, value, type);
                } else {
                    putWithNote(name, value, type);
                }
            }
        } catch (Exception e) {
            Log.Logger2.error(strings[20] + e.getMessage());
        }
    }

    public void parse2(String ds) {
        parseEntries(ds, null);
    }

    public void parseEntries(String ds, String ends) {
        if (ds == null) return;
        ds = ds.replace("\n", " ").replace("\t", "");
        ds = ds.replace("\n", " ").replace("\t", "");
        String[] entries = ds.split(";");
        for (int i = 0; i < entries.length; i++) {
            if (entries[i].isBlank()) continue;
            String[] g = entries[i].split("=");
            String key = g[0].trim() + ((ends != null) ? ends : "");
            String value = g[1].trim();
            put(key, value);
        }
    }

    public boolean getBoolean(Object key, boolean x) {
        boolean i = x;
        if (containsKey(key)) {
            Object g = get(key);

            if (g instanceof String)
                i = Boolean.parseBoolean((String) g);

            if (g instanceof Boolean)
                i = (Boolean) g;
        }
        return i;
    }

    public int getInt(Object key, int x) {
        int i = x;
        if (containsKey(key)) {
            Object g = get(key);

            if (g instanceof String) {
                Number w = Ints.parseOrDefault((String) g, Double.NaN);
                if (w.intValue() == w.doubleValue())
                    i = w.intValue();
                else {
                    Log.Logger2.warn(StringUtils.format(strings[12], new Object[]{key, g}));
                    i = x;
                }
            }
            if (g instanceof Number)
                i = ((Number) g).intValue();
        }
        return i;
    }

    public float getFloat(Object key, float x) {
        float i = x;
        if (containsKey(key)) {
            Object g = get(key);

            if (g instanceof String) {
                Number w = Ints.parseOrDefault((String) g, Double.NaN);
                if (!Double.isNaN(w.doubleValue()))
                    i = w.floatValue();
                else {
                    Log.Logger2.warn(StringUtils.format(strings[13], new Object[]{key, g}));
                    i = x;
                }
            }
            if (g instanceof Number)
                i = ((Number) g).floatValue();
        }
        return i;
    }

    public long getLong(Object key, long x) {
        long i = x;
        if (containsKey(key)) {
            Object g = get(key);

            if (g instanceof String) {
                Number w = Ints.parseOrDefault((String) g, Double.NaN);
                if (w.longValue() == w.doubleValue())
                    i = w.longValue();
                else {
                    Log.Logger2.warn(StringUtils.format(strings[10], new Object[]{key, g}));
                    i = x;
                }
            }
            if (g instanceof Number)
                i = ((Number) g).longValue();
        }
        return i;
    }

    public double getDouble(Object key, double x) {
        double i = x;
        if (containsKey(key)) {
            Object g = get(key);

            if (g instanceof String) {
                Number w = Ints.parseOrDefault((String) g, Double.NaN);
                if (!Double.isNaN(w.doubleValue()))
                    i = w.doubleValue();
                else {
                    Log.Logger2.warn(StringUtils.format(strings[2], new Object[]{key, g}));
                    i = x;
                }
            }
            if (g instanceof Number)
                i = ((Number) g).doubleValue();
        }
        return i;
    }

    public String getString(Object key, String x) {
        String i = x;
        if (containsKey(key)) {
            Object g = get(key);

            if (g instanceof String)
                i = (String) g;
        }
        return i;
    }

    public <T> List<T> getListOf(Object key, T type) {
        return getList(key, (Class<T>) type.getClass());
    }

    public <T> List<T> getList(Object key, Class<T> clazz) {
        Object val;
        if ((val = getOr(key, null, false)) instanceof List) {
            List<?> list = (List<?>) val;
            if (list.isEmpty())
                return (List<T>) list;
            Object first = list.get(0);
            if (clazz.isInstance(first))
                return (List<T>) list;
            return null;
        } else return null;
    }

    public <T> T getTyped(Object key, Class<T> clazz) {
        return getTypedOr(key, clazz, null);
    }

    public <T> T getTypedOr(Object key, Class<T> clazz, T backup) {
        Object val = getOr(key, null, false);
        if (clazz.isInstance(val))
            return clazz.cast(val);
        return backup;
    }

    public List<String> sortedKeys() {
        List<Object> set = new ArrayList<>(values.keySet());
        List<String> sortedList = StringUtils.filterByType(set, String.class);
        if (sortedList == null) {
            sortedList = new ArrayList<>(set.size());
            for (Object object : set) {
                sortedList.add(String.valueOf(object));
            }
        }
        Collections.sort(sortedList);
        return sortedList;
    }

    public Map<String, String> toStringMap() {
        Map<String, String> s = new HashMap<>();
        for (Map.Entry<Object, Object> e : entries()) {
            if ((e.getKey() instanceof String) && (e.getValue() instanceof String))
                s.put((String) e.getKey(), (String) e.getValue());
        }
        return s;
    }

    public XmlConfig toTree() {
        XmlConfig tree = new XmlConfig();
        for (Map.Entry<Object, Object> e : values.entrySet()) {
            Object k = e.getKey();
            Object v = e.getValue();
            if (k instanceof String)
                tree.put((String) k, v);
        }
        return tree;
    }

    public void putAllValues(ConfigStore p) {
        values.putAll(p.values);
    }

    private static Config[] handlers;

    public static void setHandlers(Config[] h) {
        handlers = h;
    }

    public static Config[] getHandlers() {
        return handlers;
    }

    private static final String[] strings;

    // Decodes the string table: two blocks of length-prefixed chunks, each char XOR-masked
    static {
        setHandlers(null);
        String[] strings1 = new String[31];
        int idx = 0;
        String s = "\u0015Bv*,\u001d=Vv5i\u0010J\n\u0003j,=[F\u001dWuy\n\u0014A\u0015J}\n=\u0014]\u0016.8Fcyl\u0008\u0015SU{5<\u001e\u000fVP:0:[A\u001cW:8i\u0015Z\u001eA\u007f+r[K\u0016E{,%\u000f\u000f\u0018Fj-\u0014\u0018Fc\u0018=[@\u001d\u0003{y:\u000f@\u0001F:6/[\u0005\u0003Bh8$\u00190Bt7&\u000f\u000f\u0003Vny?\u001aC\u0006F:?&\u0009\u000f\u0018Fcy\u0006\u0000Wh0'\u001c\u001d=Vv5i\u0010J\n\u0003j,=[F\u001dWuy\n\u0014A\u0015J}\n=\u0014]\u0016";
        int N = s.length();
        int n = 5;
        int key = 88;
        int i = -1;
        while (true) {
            i++;
            char[] array = s.substring(i, i + n).toCharArray();
            for (int k = 0; k < array.length; k++) {
                array[k] ^= key ^ switch (k % 7) {
                    case 0 -> 0x2b;
                    case 1 -> 0x7b;
                    case 2 -> 0x42;
                    case 3 -> 0x01;
                    case 4 -> 0x11;
                    case 5 -> 0x23;
                    default -> 0x77;
                };
            }
            strings1[idx++] = new String(array).intern();
            i += n;
            if (i < N) {
                n = s.charAt(i);
                continue;
            }
            if (key == 8) {
                break;
            }
            // second block
            s = "M\u0012'l\u0004M\u0012'l4h\u00163)<XE\u0003\u0005+elN_\u0006\u0000j`j\u000b\u0011L\u0007jh9G\u0010M\u0014j`w_\u001aD\u0016829O\u001aE\u0012?em\u000b\u0014F\u0003>\u0005@\u001c&fk0h\u00163)<XE\u0003\u0005+elN_\u0006\u0000j`j\u000b\u0011L\u0007jhw\u000b\u0016M\u0007/n|YD\u0003\u0017/ox^\u0013WS!li_.h\u00163)<XE\u0003\u0005+elN_\u0006\u0000j`j\u000b\u0011L\u0007jh9E\nN\u0011/{\"\u000b\u001bF\u0015+|u__H\u0016:}\u0003J\u001d>\u0006V\u001d?z|O\u0018`\u0012$gv__S\u0006>)wD\u000bFS,fk\u000b\u0014F\nj\u0006P\u00078`wL\u0007@\u001c&fk\u0018\u0019\u0005U\u0012&||\u001c`\u0012$gv__Q\u0016+m9[\u001eQ\u0012'lmN\r\u0003\u0015#e|\u0011_\"`\u0012$gv__S\u0006>)oJ\u0013V\u0016jhwO_M\u001c>l9M\u0010QS!l`\u000b\u0007A\u001c%e|J\u0011\u0004W\n:l\u0005U\u0012&||\u0006V\u001d?z|O\u0010\u0003\u0016$}kB\u001aPS#z9X\u0013L\u0004\u0012m\u0006&e9@\u001aZS:|m\u000b\u0019Q\u001c')\u000cn\u001a9zpE\u0018\u0003\u0018/p9\u0004W\n:l\u0006G\u001c?kuN";
            N = s.length();
            n = 4;
            key = 8;
            i = -1;
        }
        strings = strings1;
    }
}
