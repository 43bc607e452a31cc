package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class StringTableParserTest {

	@Test
	void readsColumnWidthsAndRenderersOfHeader() {
		// Entries are split on ';' and whitespace around each pair, a tab included, is dropped;
		// the second column has no renderer.
		String[] header = {"field=depth; width=80; renderer=number", "field=name;\twidth=120"};

		assertEquals(80, StringTableParser.parseCounts(header).get("depth"));
		assertEquals(120, StringTableParser.parseCounts(header).get("name"));
		assertEquals("number", StringTableParser.parseProperties(header).get("depth"));
		// Only columns that name a renderer are listed, so "name" is absent and the size is 1.
		assertEquals(1, StringTableParser.parseProperties(header).size());
	}

	@Test
	void buildsHeaderSettingsDetailsAndTree() {
		ConfigStore source = new ConfigStore();
		source.put("header", "depth|name");
		source.put("settings", "rows=3");
		// '|' separates detail entries, and iconManager holds comma-separated state:icon pairs
		// that are read into an "icons" store.
		source.put("detailEntries", "iconField=state; iconManager=open:green.png, shut:red.png|iconField=kind");
		source.put("columnSelections", "name=depth;type=number;iconManager=low:blue.png");

		ConfigStore built = StringTableParser.buildFromTree(source);

		assertArrayEquals(new String[] {"depth", "name"}, (String[]) built.get("header"));
		assertEquals("3", built.get("rows"));
		List<ConfigStore> details = built.getList("detailEntries", ConfigStore.class);
		assertEquals(2, details.size());
		assertEquals("state", details.get(0).get("iconField"));
		assertEquals("red.png", ((ConfigStore) details.get(0).get("icons")).get("shut"));
		// A column selection is keyed by the value of its name entry ("depth"), not by "name".
		ConfigStore node = (ConfigStore) ((ConfigStore) built.get("columnSelections")).get("depth");
		assertEquals("number", node.get("type"));
		assertEquals("blue.png", ((ConfigStore) node.get("icons")).get("low"));
	}
}
