/*
 * A mutable string-to-string map backed by a HashMap that can be filled from and written to line
 * text, XML elements and reader streams, with each key and value split or joined on SEPARATOR.
 * join escapes newlines in values with one entry of the string table, while parseLines and
 * loadStream turn another entry back into newlines. SEPARATOR and the string table are built once,
 * in the static initializer, from packed blobs decoded by unpack and decode.
 */
package unnamed;

import annotations.NonNull;
import annotations.Nullable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class StringMap {

	@NonNull
	protected Map<String, String>	map;

	public StringMap() {
		map = new HashMap<>();
	}

	/**
	 * Entries go into a new HashMap, so later puts or removes on either map leave the other
	 * unchanged.
	 */
	public StringMap(StringMap config) {
		this.map = new HashMap<>(config.map);
	}

	public void put(String key, String value) {
		map.put(key, value);
	}

	public String remove(String key) {
		return map.remove(key);
	}

	public void clear() {
		map.clear();
	}

	/**
	 * A null argument is ignored; for duplicate keys the argument's values replace this map's.
	 */
	public void putAll(@Nullable StringMap config) {
		if (config != null) {
			map.putAll(config.map);
		}
	}

	/**
	 * A null key or an absent key yields EMPTY instead of null.
	 */
	@NonNull
	public String getValue(@Nullable String key) {
		if (key == null) return EMPTY;
		return map.getOrDefault(key, EMPTY);
	}

	public Set<Map.Entry<String, String>> entrySet() {
		return map.entrySet();
	}

	public boolean isEmpty() {
		return map.isEmpty();
	}

	public int size() {
		return map.size();
	}

	/**
	 * Replaces all entries. Only text after the first separator and before the second becomes the
	 * value, so "a<sep>b<sep>c" stores a→b. Text with no separator is skipped.
	 */
	public void loadXml(Element xml) {
            Config[] handlers = ConfigStore.getHandlers();
            map.clear();
            NodeList items = xml.getElementsByTagName(STRINGS[4]);
            if ((items != null) && (items.getLength() > 0)) {
                for (int i = 0; i < items.getLength(); i++) {
                    Element item = (Element)items.item(i);
                    if (item.getFirstChild() != null) {
                        String vs = item.getFirstChild().getNodeValue();
                        if (vs.contains(SEPARATOR)) {
                            String[] parts = vs.split(SEPARATOR);
                            String v = "";
                            // split drops trailing empty strings, so "a<sep>" gives a single part
                            // and an empty value.
                            if ((parts.length > 1) && (parts[1] != null)) v = parts[1].trim();
                            put(parts[0].trim(), v);
                        } 
                    }
                }
            }
	}

	/**
	 * Returns null for an empty map. Items follow HashMap iteration order, not insertion order.
	 */
	public Element toXml(Document doc) {
                Config[] handlers = ConfigStore.getHandlers();
		if (isEmpty()) return null;
		Element xmlRet = doc.createElement(STRINGS[1]);
		for (Map.Entry<String, String> e : entrySet()) {
                    String key = e.getKey();
                    String value = e.getValue();
                    Element item = doc.createElement(STRINGS[5]);
                    item.appendChild(doc.createTextNode(key + STRINGS[8] + value));
                    xmlRet.appendChild(item);
		}
		return xmlRet;
	}

        @Override
	public String toString() {
		return join("\n");
	}

	public String toDelimitedString() {
		return join(STRINGS[7]);
	}

	public String join(String separator) {
                Config[] handlers = ConfigStore.getHandlers();
		if (isEmpty()) return STRINGS[2];
		StringBuilder sbRet = new StringBuilder();
		for (Map.Entry<String, String> e : entrySet()) {
                    String key = e.getKey();
                    String value = e.getValue();
                    if (value == null) value = "";
                    // The separator goes only between entries, never before the first one.
                    if (sbRet.length() != 0) sbRet.append(separator);
                    sbRet.append(key + SEPARATOR + value.replace("\n", STRINGS[6]));
		}
		return sbRet.toString();
	}

	/**
	 * parse clears the map first, whereas parseLines adds to or overwrites the existing entries.
	 */
	public boolean parse(String sourcetext) {
		map.clear();
		return parseLines(sourcetext);
	}

	public boolean parseLines(String sourcetext) {
                Config[] handlers = ConfigStore.getHandlers();
		if (StringUtils.isEmpty(sourcetext)) return false;
		String[] lines = sourcetext.split("\n");
		// with handlers present the first line is taken without a bounds check
		for (int i = 0; (i == 0 && handlers != null) || i < lines.length; i++) {
                    String line = lines[i].trim();
                    if (line.contains(SEPARATOR)) {
                        String key = "";
                        String value = "";
                        // Only the first separator splits the line, so "k<sep>v<sep>w" stores key
                        // k with value "v<sep>w". The value is trimmed but the key is not.
                        int sepAt = line.indexOf(SEPARATOR);
                        key = line.substring(0, sepAt);
                        // When nothing follows the separator, the value stays "".
                        if (key.length() + SEPARATOR.length() < line.length()) value = line.substring(sepAt + SEPARATOR.length());
                        map.put(key, value.trim().replace(STRINGS[3], "\n"));
                    }
		}
		return true;
	}

        /**
	 * This method <b>does not close the stream</b>.
	 */
	public void loadStream(Reader input) throws IOException {
		// Entries are added without clearing. Lines giving fewer than two parts are skipped. Later
		// parts are joined with "", so "k<sep>a<sep>b" stores value "ab".
		BufferedReader buf = new BufferedReader(input);
		String line = null;
		while ((line = buf.readLine()) != null) {
			String[] parts = line.split(SEPARATOR);
			if (parts.length >= 2) {
				String key = parts[0].trim();
				String value = String.join("", Arrays.copyOfRange(parts, 1, parts.length)).trim();
				put(key, value.replace(STRINGS[3], "\n"));
			}
		}
	}

	public void merge(StringMap register) {
		this.map.putAll(register.map);
	}

	/**
	 * Removing from this key view also removes the entry from the map.
	 */
	public Set<String> keys() {
		return map.keySet();
	}

    public static final String SEPARATOR;

    public static final String EMPTY = "";

    private static final String[] STRINGS;

    private static final int[] MASK = { 39, 33, 71, 124, 16, 37, 9 };

    static {
        // The second unpack continues at the count the first returns, so both blobs fill one
        // table. SEPARATOR is its first entry.
        String[] strings = new String[9];
        int count = unpack("", 67, strings, 0);
        unpack("", 26, strings, count);
        STRINGS = strings;
        SEPARATOR = STRINGS[0];
    }

    /**
     * Splits a blob of length-prefixed pieces (the first piece is two characters long),
     * decodes each piece and stores it from {@code count} on. Returns the new count.
     */
    private static int unpack(String blob, int key, String[] out, int count) {
        // Every piece after the first is preceded by a char whose code is its length. pos starts
        // at -1 so the first increment lands on 0, and each later increment skips that length
        // char.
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

    /**
     * Each char is XORed with key ^ MASK[i % 7], so the mask repeats every seven chars. Interning
     * makes equal results share one instance.
     */
    private static String decode(String piece, int key) {
        char[] chars = piece.toCharArray();
        int i = 0;
        do {
            chars[i] = (char) (chars[i] ^ (key ^ MASK[i % 7]));
            i++;
        } while (i < chars.length);
        return new String(chars).intern();
    }

}
