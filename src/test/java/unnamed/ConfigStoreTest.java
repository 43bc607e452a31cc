package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import Sandbox.Color3;

class ConfigStoreTest {

	@Test
	void readsTypedValuesOfParameterFile(@TempDir Path dir) throws Exception {
		Path file = dir.resolve("params.xml");
		Files.writeString(file, "<params>"
				+ "<param name='count' type='int' value='7'/>"
				+ "<param name='sizes' type='int' value='1 2\t3'/>"
				+ "<param name='scale' type='double' value='2.5'/>"
				+ "<param name='shown' type='boolean' value='false'/>"
				+ "<param name='flags' type='boolean' value='true false'/>"
				+ "<param name='grey' type='color' value='128'/>"
				+ "<param name='back' type='color' value='10 20 30'/>"
				+ "<param name='tint' type='color3f' value='255 0 51'/>"
				+ "<param name='title' type='string' value='a b'/>"
				+ "<param name=' note ' type='string'/>"
				+ "</params>");
		ConfigStore store = new ConfigStore();
		store.loadXml(file.toUri().toURL());

		assertEquals(7, store.get("count"));
		assertEquals("int", store.getNote("count"));
		assertArrayEquals(new int[] {1, 2, 3}, (int[]) store.get("sizes"));
		assertEquals(2.5, store.get("scale"));
		assertEquals(false, store.get("shown"));
		assertArrayEquals(new boolean[] {true, false}, (boolean[]) store.get("flags"));
		assertEquals(new Color(128, 128, 128), store.get("grey"));
		assertEquals(new Color(10, 20, 30), store.get("back"));
		assertEquals(new Color3(1f, 0f, 0.2f), store.get("tint"));
		assertEquals("a b", store.get("title"));
		// without all three attributes the missing ones read empty and the name is trimmed
		assertEquals("", store.get("note"));
	}

	@Test
	void parsesKeyValueEntries() {
		ConfigStore store = new ConfigStore("rows = 12;\n\tlabel=Depth;", ".1");

		assertEquals("12", store.get("rows.1"));
		assertEquals("Depth", store.get("label.1"));
		assertEquals(2, store.size());
		ConfigStore blanks = new ConfigStore("rows=12;\n"); // a text ending in ";" and a new line, then an empty entry
		blanks.parse2("label=Depth;;width=3");
		assertEquals("3", blanks.get("width"));
		assertEquals(3, blanks.size());
	}

	@Test
	void typedGettersKeepDefaultForTextThatIsNoNumber() {
		ConfigStore store = new ConfigStore("whole=12;part=1.5;word=x;on=true");

		assertEquals(12, store.getInt("whole", 0));
		assertEquals(3, store.getInt("part", 3));
		assertEquals(1.5, store.getDouble("part", 0));
		assertEquals(4L, store.getLong("word", 4L));
		assertEquals(true, store.getBoolean("on", false));
	}
}
