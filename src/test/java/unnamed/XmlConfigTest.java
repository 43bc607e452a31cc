package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

class XmlConfigTest {

	@Test
	void readsBackItsText() {
		XmlConfig config = new XmlConfig();
		config.put("name", "Pipe 4");
		// A newline has to survive the round trip through toString and parse.
		config.put("notes", "first line\nsecond line");

		XmlConfig read = new XmlConfig();
		read.parse(config.toString());

		assertEquals("Pipe 4", read.getString("name"));
		assertEquals("first line\nsecond line", read.getString("notes"));
		// Entries are joined by "; ", key and value by "::", and a newline is written as backslash
		// n.
		assertEquals("name::Pipe 4; notes::first line\\nsecond line", config.toDelimitedString());
	}

	@Test
	void readsBackTheXmlOfAStoreTree() throws Exception {
		ConfigStore store = new ConfigStore();
		store.put("depth", "12");
		// A key that is not text is left out of the XML, so only one entry is read back.
		store.put(7, "not a text key");
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element xml = store.toTree().toXml(doc);

		XmlConfig read = new XmlConfig();
		read.loadXml(xml);

		assertEquals("12", read.getString("depth"));
		assertEquals(1, read.toArray().length);
	}

	@Test
	void keepsSeparatorsInsideStreamedValues() throws Exception {
		XmlConfig read = new XmlConfig();
		// A line splits at its first "::" only, "\n" becomes a newline, and a line without a
		// separator is skipped.
		read.loadStream(new StringReader("link::a::b\nnote::one\\ntwo\nno separator\n"));

		assertEquals("a::b", read.getString("link"));
		assertEquals("one\ntwo", read.getString("note"));
		assertEquals(2, read.toArray().length);
	}
}
