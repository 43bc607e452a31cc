package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** A point-of-view page opened in the running program for a station, and its locator history. */
class PovPanelTest extends ProjectStart {
	@Test
	void opensAStationInADockedPageAndGoesBackAndForthThroughItsHistory() throws Exception {
		scans(3);
		AppContext2 program = new Launcher().createController(new String[0]);
		assertEquals(ExitCode.SUCCESS, program.execute(env, project, Map.of()));
		Item[] stations = AppContext3.getRegistry().getItems().toArray(new Item[0]); // the project's scans are its stations once it is open
		assertEquals(3, stations.length);

		// Without a source page, the window opens a new page, docked inside the main window.
		PovPanel page = (PovPanel) program.performAction(ActionType.SET_POV_PANEL, ask(null, stations[0]));
		MainFrame3 main = MainFrame3.getInstance();
		assertTrue(SwingUtilities.isDescendingFrom(page, main.getView()));
		assertEquals(page, page.getEditor().getPage());
		assertEquals(stations[0], page.getCurrentLocator());
		// A request that comes from a page shows the station in that same page, and returns it
		// instead of opening another.
		assertEquals(page, program.performAction(ActionType.SET_POV_PANEL, ask(page, stations[1])));
		// Three locators make a history of three. Going back twice and forward twice walks all of
		// it.
		page.setLocator(stations[2]);
		assertEquals(stations[2], page.getCurrentLocator());
		page.goBack();
		assertEquals(stations[1], page.getCurrentLocator());
		page.goBack();
		assertEquals(stations[0], page.getCurrentLocator());
		page.goForward();
		assertEquals(stations[1], page.getCurrentLocator());
		page.goForward();
		assertEquals(stations[2], page.getCurrentLocator());
		assertEquals(3, page.getHistory().size());
	}

	@Test
	void windowsPointOfViewOpensAPageOnTheFirstPanoramaImportedIntoAFreshProjectWithItsNameAndImage() throws Exception {
		new Launcher().createController(new String[0]).execute(env, project, Map.of());
		// An image twice as wide as it is high and all red, so the middle of the page turns red
		// only once the panorama is drawn.
		java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(2048, 1024, java.awt.image.BufferedImage.TYPE_INT_RGB);
		java.awt.Graphics2D paint = image.createGraphics();
		paint.setColor(java.awt.Color.RED);
		paint.fillRect(0, 0, 2048, 1024);
		javax.imageio.ImageIO.write(image, "png", workspace.resolve("hall.png").toFile());
		importScan(workspace.resolve("hall.png").toFile());

		javax.swing.Timer close = new javax.swing.Timer(1000, e -> { // a message the menu shows, closed
			for (java.awt.Window window : java.awt.Window.getWindows())
				if (window instanceof javax.swing.JDialog && window.isShowing())
					window.dispose();
		});
		// Closes every showing dialog each second while the menu runs. It is stopped right after
		// the click, so later dialogs stay open.
		close.start();
		Components.clickMenu("menu.window.pov");
		close.stop();

		PovPanel page = Components.all(MainFrame3.getInstance().frame, PovPanel.class).get(0);
		assertEquals("hall", page.getCurrentLocator().getName());
		assertTrue(page.getEditor().getTitleText().contains("-> hall"), page.getEditor().getTitleText());
		java.awt.Color shown = null;
		// Tries for up to 100 times 100 ms, about 10 seconds.
		for (int i = 0; i < 100 && !java.awt.Color.RED.equals(shown); i++) { // the image is read in the background
			Thread.sleep(100);
			java.awt.image.BufferedImage view = page.captureImage();
			shown = new java.awt.Color(view.getRGB(view.getWidth() / 2, view.getHeight() / 2));
		}
		assertEquals(java.awt.Color.RED, shown); // the panorama fills the page
	}

	/** Scans of the project, each with its panorama named (not written). */
	private void scans(int count) throws java.io.IOException {
		// Each scan is saved as its own .scan file in the scans folder. Its jpg is only named as
		// the source.
		java.nio.file.Path scans = java.nio.file.Files.createDirectories(folder.resolve(ScanImporter.SCANS_FOLDER));
		for (int i = 0; i < count; i++) {
			ScanRecord scan = new ScanRecord("S" + i, ScanType.PANO, project.getTransform(false));
			scan.setSource(folder.resolve("S" + i + ".jpg"));
			assertTrue(scan.save(scans.resolve("S" + i + ".scan")));
		}
	}

	/** What a page asks the window for to show the station: in a page of its own when no page asks. */
	private static ConfigStore ask(PovPanel source, Item station) {
		ConfigStore params = new ConfigStore();
		params.put("source", source);
		params.put("locator", station);
		// A new window is asked for only when no page asks.
		params.put("newWindow", source == null);
		return params;
	}
}
