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
		Level2 site = new Level2("Site", folder, "site.html", false);
		project.getCriteria().setTarget(site);
		Item[] stations = new Item[3];
		for (int i = 0; i < stations.length; i++) {
			stations[i] = new Item("S" + i, "Station " + i, site);
			stations[i].setCampaign(project);
			stations[i].setPosition(new Sandbox.Point3(10 * i, 0, 1.5));
			stations[i].setProperty(Candidate2.DEFAULT.getKey(false), "S" + i + ".jpg");
			stations[i].setFileNamer(new FileNamer(folder, "S" + i + ".jpg"));
			project.getCriteria().getLocators().add(stations[i]);
		}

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

	/** What a page asks the window for to show the station: in a page of its own when no page asks. */
	private static ConfigStore ask(PovPanel source, Item station) {
		ConfigStore params = new ConfigStore();
		params.put("source", source);
		params.put("locator", station);
		params.put("newWindow", source == null);
		return params;
	}
}
