package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JTextArea;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The point cloud loaded into the open project from the main window, and the processing tasks run on it. */
class PointCloudTest extends ProjectStart {
	@BeforeEach
	void startProgram() {
		assertEquals(ExitCode.SUCCESS, new Launcher().createController(new String[0]).execute(env, project, Map.of()));
	}

	/** Loads the points file with the File menu's command and waits for its report in the status line. */
	private void load(Path points, int count) throws Exception {
		Components.clickMenu("menu.file.loadPoints", points.toFile());
		String report = Messages.get("load.count", count, points.getFileName());
		for (int i = 0; i < 300 && Components.all(MainFrame3.getInstance().frame, JLabel.class).stream()
				.noneMatch(label -> report.equals(label.getText())); i++)
			Thread.sleep(100);
	}

	@Test
	void aPointFileLoadedThroughTheCommandIsTheProjectsCloudAndAFileWithoutPointsLoadsNone() throws Exception {
		StringBuilder text = new StringBuilder("3\n");
		for (int i = 0; i < 3; i++)
			text.append(String.format(Locale.ROOT, "%d.5 2 3 0 255 255 255%n", i));
		Path points = Files.writeString(folder.resolve("three.pts"), text);
		Path none = Files.writeString(folder.resolve("none.pts"), "no points\n");

		load(points, 3);
		List<Candidate> cloud = AppContext3.getCandidates();
		load(none, 0);

		assertEquals(List.of(new Candidate(0.5, 2, 3), new Candidate(1.5, 2, 3), new Candidate(2.5, 2, 3)), cloud);
		assertTrue(((Campaign) project).getGeometry().getShape() instanceof Processor);
		assertEquals(List.of(), AppContext3.getCandidates());
		assertTrue(Components.all(MainFrame3.getInstance().getNotifier().getList(), JTextArea.class).stream()
				.anyMatch(row -> Messages.get("load.isolate.none", none.toString()).equals(row.getText())));
	}
}
