package unnamed;

import annotations.NonNull;
import annotations.Nullable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class XmlConfig {

	protected ConfigStore	store;

	public XmlConfig() {
		store = new ConfigStore();
	}

	public XmlConfig(@Nullable XmlConfig config) {
                Config[] handlers = ConfigStore.getHandlers();
		if (config == null) {
			this.store = null;
			if (handlers == null) {
				return;
			}
		}
		this.store = new ConfigStore(config.store);
	}

	public void put(String key, Object value) {
		store.put(key, value);
	}
	public void remove(String key) {
		store.remove((Object) key);
	}
	public void clear() {
		store.clear();
	}

        public void putAll(XmlConfig config) {
		if (config != null) {
			store.merge(config.store);
		}
	}

	@NonNull
	public String getString(String key) {
		return getOrDefault(key, "");
	}

	public String getOrDefault(String key, String def) {
		if (key == null || (store == null || (store.containsKey(key) == false))) {
                        return def;
                }
		Object v = store.get(key);
		return (v != null ? v.toString() : def);
	}

	public Set<Map.Entry<Object, Object>> entrySet() {
		return store.entries();
	}

	public Object get(String key) {
		if (!store.containsKey(key)) return null;
		return store.get(key);
	}

	public boolean isEmpty() {
		if (store.size() <= 0) return true;
		return false;
	}

	public void loadXml(Element xml) {
                    Config[] handlers = ConfigStore.getHandlers();
                    store = new ConfigStore();
                    NodeList items = xml.getElementsByTagName(STRINGS[10]);
                    if ((items != null) && (items.getLength() > 0)) {
                        for (int i = 0; i < items.getLength(); i++) {
                            Element item = (Element)items.item(i);
                            if (item.getFirstChild() != null) {
                                String vs = item.getFirstChild().getNodeValue();
                                if (vs.contains(SEPARATOR)) {
                                    String[] parts = vs.split(SEPARATOR);
                                    String v = "";
                                    if ((parts.length > 1) && (parts[1] != null)) v = parts[1].trim();
                                    put(parts[0].trim(), v);
                                } 
                            }
                        }
                    }
                }

	public Element toXml(Document doc) {
                Config[] handlers = ConfigStore.getHandlers();
		if (isEmpty()) {
                    return null;
                }

		Element xmlRet = doc.createElement(STRINGS[1]);
		for (int i = 0; i < store.size(); i++) {
			String key = (String) store.keyAt(i);
			String value = getString(key);
			Element item = doc.createElement(STRINGS[3]);
			item.appendChild(doc.createTextNode(key + SEPARATOR + value));
			xmlRet.appendChild(item);
		}
		return xmlRet;
	}

	public void writeTo(PrintWriter output) {
		if (isEmpty()) return;
		output.println(STRINGS[4]);
		output.println(this.toString());
		output.println(STRINGS[6]);
	}

	@Override
	@NonNull
	public String toString() {
		return toNewlineString();
	}

	@NonNull
	public String toDelimitedString() {
                DataSink dep = new DataSink().withSeparator(STRINGS[0]);
		return render(dep);
	}

	@NonNull
	public String toNewlineString() {
                DataSink dep = new DataSink().withSeparator("\n");
		return render(dep);
	}

	@NonNull
	public String render(@Nullable DataSink dep) {
                Config[] handlers = ConfigStore.getHandlers();
		List<String> results = new ArrayList<String>();
		Iterator<Map.Entry<Object, Object>> entries = store.entries().iterator();
		// with handlers present the first entry is taken without a hasNext() check
		for (boolean first = true; (first && handlers != null) || entries.hasNext(); first = false) {
			Map.Entry<Object, Object> e = entries.next();
			String key = (String)e.getKey();
			String value = e.getValue() != null ? e.getValue().toString() : "";
			results.add(formatEntry(key, value));
		}
		appendParts(dep, results);
		return String.join(dep.getSeparator(), results);
	}

	private String formatEntry(@NonNull String key, @Nullable String value) {
		if (value == null) value = "";
		return key + STRINGS[11] + value.replace("\n", STRINGS[5]);
	}

	protected boolean appendParts(@NonNull DataSink sink, @NonNull List<String> results) {
		Walker analysis = sink.getWalker();
		DetailItem subjects = sink.getDetailItem();
		if ((analysis == null) || (subjects == null)) return false;
		List<String> plainOutcomes = new ArrayList<String>();
		List<String> reportedOutcomes = new ArrayList<String>();
		analysis.walk(item -> {
			Binding task = (Binding) item;
			Outcome outcome = Walker.resolve(task, subjects);
			if (outcome != null) {
				plainOutcomes.add(outcome.getText());
			}
			Outcome reported = Walker.resolve(task, subjects, NullReporter.INSTANCE);
			if (reported != null) {
				reportedOutcomes.add(reported.getText());
			}
		}, subjects);
		results.add(formatEntry(STRINGS[8], String.join(STRINGS[9], plainOutcomes)));
		results.add(formatEntry(STRINGS[2], String.join(STRINGS[9], reportedOutcomes)));
		return true;
	}

	public void parse(String sourcetext) {
		store = new ConfigStore();
		parseLines(sourcetext);
	}

	public void parseLines(String sourcetext) {
            Config[] handlers = ConfigStore.getHandlers();
            if (StringUtils.isEmpty(sourcetext)) return;
            if (store == null) {
                store = new ConfigStore();
            }
            String[] lines = sourcetext.split("\n");
            // with handlers present the first line is taken without a bounds check
            for (int i = 0; (i == 0 && handlers != null) || i < lines.length; i++) {
		String line = lines[i].trim();
		if (line.contains(SEPARATOR)) {
			String key = "";
			String value = "";
			int sepAt = line.indexOf(SEPARATOR);
			key = line.substring(0, sepAt);
			if (key.length() + SEPARATOR.length() < line.length()) value = line.substring(sepAt + SEPARATOR.length());
			store.put((Object) key, (Object) value.trim().replace(STRINGS[9], "\n"));
		}
            }
	}

        /**
	 * This method <b>does not close the stream</b>.
	 */
	public void loadStream(Reader input) throws IOException {
		BufferedReader buf = new BufferedReader(input);
		String line = "";
		while ((line = buf.readLine()) != null) {
			String[] parts = line.split(SEPARATOR);
			if (parts.length >= 2) {
				String key = parts[0].trim();
				String value = String.join("::", Arrays.copyOfRange(parts, 1, parts.length)).trim();
				put(key, value.replace(STRINGS[9], "\n"));
			}
		}
	}

	public void merge(XmlConfig config) {
		store.putAllValues(config.store);
	}

	public Object[] toArray() {
		return store.keys();
	}

    public static final String MARKER;

    public static final String SEPARATOR;

    private static final String[] STRINGS;

    private static final int[] MASK = { 102, 116, 15, 36, 25, 117, 17 };

    static {
        String[] strings = new String[13];
        int count = unpack("81\nsc\u00051\u0019b\u0000jt\u0019\u0008qt\u001a.\u000ed\u0011g\u0008sc\u00051\u0019b\u0000z\u000cXa\u0018.\u000cu\u0006wx\u000f2!", 101, strings, 0);
        unpack("\u001c<\r\u001b}YpP#R2&@gL\u000e\u000c\u001b\"[mO6E4;Lqb\u0008/']aP>R3\u0002\u001c<\u00080 FrZ!C9\u0002zh\u0002zh", 38, strings, count);
        STRINGS = strings;
        SEPARATOR = STRINGS[12];
        MARKER = STRINGS[7];
    }

    /**
     * Splits a blob of length-prefixed pieces (the first piece is two characters long),
     * decodes each piece and stores it from {@code count} on. Returns the new count.
     */
    private static int unpack(String blob, int key, String[] out, int count) {
        int pieceLength = 2;
        int pos = -1;
        while (true) {
            pos++;
            out[count++] = decode(blob.substring(pos, pos + pieceLength), key);
            pos += pieceLength;
            if (pos >= blob.length()) {
                return count;
            }
            pieceLength = blob.charAt(pos);
        }
    }

    private static String decode(String piece, int key) {
        char[] chars = piece.toCharArray();
        int i = 0;
        do {
            chars[i] = (char) (chars[i] ^ (key ^ MASK[i % 7]));
            i++;
        } while (i < chars.length);
        return new String(chars).intern();
    }


	private String type;

	/** The kind of settings these are: the XML form (toXml()) names it on its root. */
	public void setType(String type) {
		this.type = type;
	}

	/** @return the XML text of the settings, its root carrying the type when one is set */
	public String toXml() {
		try {
			Document doc = javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element root = toXml(doc);
			if (root == null)
				root = doc.createElement(STRINGS[1]);
			if (type != null)
				root.setAttribute("type", type);
			doc.appendChild(root);
			java.io.StringWriter out = new java.io.StringWriter();
			javax.xml.transform.TransformerFactory.newInstance().newTransformer().transform(new javax.xml.transform.dom.DOMSource(doc),
					new javax.xml.transform.stream.StreamResult(out));
			return out.toString();
		} catch (Exception e) {
			Log.Logger2.error(Log.stackTrace(e));
			return "";
		}
	}
}
