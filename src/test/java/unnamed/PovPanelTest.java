package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** A point-of-view page opened in the running program for a station, and its locator history. */
class PovPanelTest extends ProjectStart {
	@Test
	void opensAStationInADockedPageAndGoesBackAndForthThroughItsHistory() {
		AppContext2 program = new Launcher().createController(new String[0]);
		assertEquals(ExitCode.SUCCESS, program.execute(env, project, Map.of()));
		Item[] stations = stations(3);

		PovPanel page = (PovPanel) program.performAction(ActionType.SET_POV_PANEL, ask(null, stations[0]));
		MainFrame3 main = MainFrame3.getInstance();
		assertTrue(SwingUtilities.isDescendingFrom(page, main.getView()));
		assertEquals(page, page.getEditor().getPage());
		assertEquals(stations[0], page.getCurrentLocator());
		assertEquals(page, program.performAction(ActionType.SET_POV_PANEL, ask(page, stations[1])));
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
	void windowsPointOfViewOpensAPageOnTheProjectsStationWithItsNameAndImage() throws Exception {
		AppContext2 program = new Launcher().createController(new String[0]);
		program.execute(env, project, Map.of());
		Item station = stations(1)[0];
		java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 32, java.awt.image.BufferedImage.TYPE_INT_RGB);
		java.awt.Graphics2D paint = image.createGraphics();
		paint.setColor(java.awt.Color.RED);
		paint.fillRect(0, 0, 64, 32);
		javax.imageio.ImageIO.write(image, "png", folder.resolve("S0.jpg").toFile());

		assertEquals(station, AppContext3.getRegistry().pick(true)); // the project's stations: none picked, the first

		Components.clickMenu("menu.window.pov");

		PovPanel page = Components.all(MainFrame3.getInstance().frame, PovPanel.class).get(0);
		assertEquals(station, page.getCurrentLocator());
		assertTrue(page.getEditor().getTitleText().contains(station.getName()), page.getEditor().getTitleText());
		java.awt.Color shown = null;
		for (int i = 0; i < 100 && !java.awt.Color.RED.equals(shown); i++) { // the image is read in the background
			Thread.sleep(100);
			java.awt.image.BufferedImage view = page.captureImage();
			shown = new java.awt.Color(view.getRGB(view.getWidth() / 2, view.getHeight() / 2));
		}
		assertEquals(java.awt.Color.RED, shown); // the station's image fills the page
	}

	/** Stations of the project on its site, each with its image file named (not written). */
	private Item[] stations(int count) {
		Level2 site = new Level2("Site", folder, "site.html", false);
		project.getCriteria().setTarget(site);
		Item[] stations = new Item[count];
		for (int i = 0; i < stations.length; i++) {
			stations[i] = new Item("S" + i, "Station " + i, site);
			stations[i].setCampaign(project);
			stations[i].setPosition(new Sandbox.Point3(10 * i, 0, 1.5));
			stations[i].setProperty(Candidate2.DEFAULT.getKey(false), "S" + i + ".jpg");
			stations[i].setFileNamer(new FileNamer(folder, "S" + i + ".jpg"));
			project.getCriteria().getLocators().add(stations[i]);
		}
		return stations;
	}

	/** What a page asks the window for to show the station: in a page of its own when no page asks. */
	private static ConfigStore ask(PovPanel source, Item station) {
		ConfigStore params = new ConfigStore();
		params.put("source", source);
		params.put("locator", station);
		params.put("newWindow", source == null);
		return params;
	}
}
