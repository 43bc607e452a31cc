package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.swing.ImageIcon;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class IconLoaderTest {

	@Test
	void resolvesAShippedIconAtTheAskedSize() {
		// The description is the URL of the file the icon was read from.
		ImageIcon icon = IconLoader.loadIconFromName("", "about", 24);

		assertNotNull(icon);
		assertEquals(24, icon.getIconWidth());
		assertEquals(24, icon.getIconHeight());
		assertEquals(ResourceLocator.getBasedUrl("about.png").toString(), icon.getDescription());
	}

	@Test
	void fallsBackToTheShippedSvgIconWhenOneIsMissing() {
		// A missing icon still comes back at the asked size, from the fallback, with no
		// description; the path tried is recorded.
		ImageIcon icon = IconLoader.loadIconFromName("toolbar", "no_such_icon", 16);

		assertNotNull(icon);
		assertNull(icon.getDescription());
		assertEquals(16, icon.getIconWidth());
		assertTrue(IconLoader.getLoadedPaths().contains(Paths.get("toolbar", "no_such_icon.png")));
		// the fallback's stroke colour is recoloured for the light theme in use
		BufferedImage image = (BufferedImage) icon.getImage();
		// Every pixel is scanned for an opaque 0x404040 one; alpha over 128 leaves out
		// half-transparent edge pixels.
		boolean recoloured = false;
		for (int x = 0; x < 16; x++) {
			for (int y = 0; y < 16; y++) {
				Color c = new Color(image.getRGB(x, y), true);
				recoloured |= c.getAlpha() > 128 && c.getRed() == 0x40 && c.getGreen() == 0x40 && c.getBlue() == 0x40;
			}
		}
		assertTrue(recoloured);
	}

	@Test
	void writesThePathsItTriedToAFileInANewFolder(@TempDir Path dir) throws Exception {
		// A missing icon is loaded first, so the list of tried paths surely holds its path.
		IconLoader.loadIconFromName("toolbar", "other_missing_icon", 16);
		Path file = dir.resolve("logs").resolve("icons.txt");

		// The logs folder does not exist yet; saving must create it.
		IconLoader.saveLoadedPaths(file);

		assertTrue(Files.readAllLines(file).contains(Paths.get("toolbar", "other_missing_icon.png").toString()));
	}
}
