package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Map;

import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The program as the launcher makes it, run behind the licence check on a project the test makes. */
class AppContext2Test {
	@TempDir
	Path workspace;
	@TempDir
	Path folder;
	private AppEnvironment env;
	private Project project;

	@BeforeEach
	void makeProject() {
		env = new AppEnvironment() {
			@Override
			public Path getWorkspacePath() {
				return workspace;
			}
		};
		env.setWorkspace(new Environment4(env, ProductType.MYSURVEYAPPLICATION));
		assertTrue(Project.open(folder, true).saveMyp());
		project = Project.open(folder, true);
		Project2.setCurrent(project);
		Feature.view3D.setEnabled(true); // the licence's 3D feature, as a licensed start turns it on
	}

	@Test
	void opensTheProjectInTheMainWindow() {
		AppContext2 program = new Launcher().createController(new String[0]);

		assertEquals(ExitCode.SUCCESS, program.execute(env, project, Map.of()));

		MainFrame3 main = MainFrame3.getInstance();
		assertTrue(main.frame.isShowing());
		assertEquals(project.getTitle(), main.frame.getTitle());
		assertEquals(ContextState.INITIALIZED, program.getState());
		JMenuBar menus = main.frame.getJMenuBar();
		assertEquals(Messages.get("menu.settings.language"), menus.getMenu(1).getItem(0).getText());
		assertEquals(Messages.get("menu.help.licence"), menus.getMenu(2).getItem(0).getText());
		BaseView view = program.getController().getViews().get(0);
		assertTrue(view instanceof CameraView3D);
		assertTrue(SwingUtilities.isDescendingFrom(view.getCanvas(), main.getView()));
		main.frame.dispose();
	}

	@Test
	void makesANewProjectInTheFolderGivenWithTheNewOptionAndOpensIt() {
		AppContext2 program = new Launcher().createController(new String[0]);
		RecordCatalog catalogue = new RecordCatalog(env.getUserName(), env.getProductName());
		Path plain = folder.resolve("plain");
		Path fresh = folder.resolve("fresh");

		Project notMade = (Project) program.loadCampaign(Map.of(Launcher.projectKey, plain.toString()), env, catalogue);
		Project made = (Project) program.loadCampaign(
				Map.of(Launcher.nameKey, "true", Launcher.projectKey, fresh.toString()), env, catalogue);

		assertFalse(notMade.hasProfileFile());
		assertTrue(made.getProfileFile().isFile());
		assertEquals(fresh, made.getProfileFile().toPath().getParent());
		assertTrue(made.hasName());
		Project2.setCurrent(made);
		assertEquals(ExitCode.SUCCESS, program.execute(env, made, Map.of()));
		assertEquals(made.getTitle(), MainFrame3.getInstance().frame.getTitle());
		MainFrame3.getInstance().frame.dispose();
	}
}
