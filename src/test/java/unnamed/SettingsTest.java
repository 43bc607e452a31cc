package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import feedback.FeedbackReceiver;

/** The program's settings (the preferences, the settings files, the view settings) and the feedback upload. */
class SettingsTest extends ProjectStart {
	@Test
	void aFolderChosenInThePreferencesDialogHoldsAtTheNextStartAndItsFoldersAreMade() throws Exception {
		new Launcher().createController(new String[0]).execute(env, project, Map.of());
		Path cache = Files.createDirectories(workspace.resolve("other/cache"));

		javax.swing.Timer answer = new javax.swing.Timer(300, null);
		answer.addActionListener(e -> {
			for (Window window : Window.getWindows())
				if (window instanceof SettingsDialog2 && window.isShowing()) {
					answer.stop();
					JTextField field = Components.all(window, JTextField.class).stream()
							.filter(f -> f.getText().equals(env.getCachePath().toString())).findFirst().get();
					field.setText(cache.toString()); // typed: the dialog hears the key
					for (java.awt.event.KeyListener key : field.getKeyListeners())
						key.keyReleased(new java.awt.event.KeyEvent(field, java.awt.event.KeyEvent.KEY_RELEASED, 0, 0, 0, 'e'));
					Components.all(window, JButton.class).stream()
							.filter(button -> Messages.get("settings2.ok").equals(button.getText())).findFirst().get().doClick();
					window.dispose(); // closed by OK; a dialog that refused to close fails below
				}
		});
		answer.start();
		Components.clickMenu("menu.settings.preferences");
		answer.stop();

		assertEquals(cache, ProjectStart.environment(workspace).getCachePath());
		assertTrue(Files.isDirectory(env.getDataPath(project))); // the dialog's data folder is made when it saves
	}

	@Test
	void aThemeChosenInThePreferencesIsTheOneOfTheNextStartAndTheThemeListOpensOnIt() throws Exception {
		new Launcher().createController(new String[0]).execute(env, project, Map.of());
		String graphite = LookAndFeelTheme.GRAPHITE.getClassName();
		try {
			javax.swing.Timer answer = new javax.swing.Timer(300, null);
			answer.addActionListener(e -> {
				for (Window window : Window.getWindows())
					if (window instanceof SettingsDialog2 && window.isShowing()) {
						answer.stop();
						Components.all(window, JList.class).stream().filter(list -> list.getModel().getSize() == 9).findFirst()
								.get().setSelectedValue(graphite, false); // the theme is applied next
						SwingUtilities.invokeLater(() -> Components.all(window, JButton.class).stream()
								.filter(button -> Messages.get("settings2.ok").equals(button.getText())).findFirst().get().doClick());
					}
			});
			answer.start();
			Components.clickMenu("menu.settings.preferences");
			answer.stop();
			MainFrame3.getInstance().frame.dispose();

			AppEnvironment next = ProjectStart.environment(workspace);
			ThemeManager.applyTheme(next.getThemeData()); // as the start puts the kept theme in force
			new Launcher().createController(new String[0]).execute(next, project, Map.of());
			List<Object> shown = new ArrayList<>();
			javax.swing.Timer look = new javax.swing.Timer(300, null);
			look.addActionListener(e -> {
				for (Window window : Window.getWindows())
					if (window instanceof SettingsDialog2 && window.isShowing()) {
						look.stop();
						shown.add(Components.all(window, JList.class).stream().filter(list -> list.getModel().getSize() == 9)
								.findFirst().get().getSelectedValue());
						window.dispose();
					}
			});
			look.start();
			Components.clickMenu("menu.settings.preferences");
			look.stop();

			assertEquals(LookAndFeelTheme.GRAPHITE, next.getThemeData());
			assertEquals(List.of(graphite), shown);
		} finally {
			ThemeManager.applyTheme(LookAndFeelTheme.ALUMINIUM);
		}
	}

	@Test
	void theUsersSettingsFileIsReadAtTheNextStartAndPutsItsStepsInForce() {
		AppContext2 first = new Launcher().createController(new String[0]);
		first.execute(env, project, Map.of());
		first.setZoomStep(25, false);
		first.setMoveStep(0.5, false);

		new Settings(first).write(first); // as an export event writes it (RepaintListener)
		MainFrame3.getInstance().frame.dispose();
		AppContext2 next = new Launcher().createController(new String[0]);
		next.execute(ProjectStart.environment(workspace), project, Map.of());

		assertEquals(25, next.getSettings().getDouble(MainWindow4.ZOOM_STEP, 0), 1e-9);
		assertEquals(0.5, next.getSettings().getDouble(MainWindow4.MOVE_STEP, 0), 1e-9);
	}

	@Test
	void navigationSettingsThatAFailedOkPutAreDroppedByCancel() {
		AppContext2 program = new Launcher().createController(new String[0]);
		program.execute(env, project, Map.of());
		AppController controller = program.getController();
		program.setDelay(9); // as the preferences' navigation panel puts them on OK, before another panel refuses
		program.setFlagEnabled(true);
		controller.delay = 9;
		controller.flagEnabled = true;

		controller.applyChanges(); // Cancel

		assertEquals(0, controller.delay);
		assertFalse(controller.flagEnabled);
	}

	@Test
	void renderSettingsWrittenAsXmlReadBackEqual() throws Exception {
		RenderSettings written = new RenderSettings();
		written.setShowLabels(false);
		written.setAutoScale(true);
		written.setScale(1.25f);
		written.setGap(3.5f);
		written.setFontSize(12);
		written.setMaxLength(30);
		written.setPadding(0.2f);
		written.setLineSpacing(0.3f);
		written.setMargin(4);
		written.setTitle("Serif");
		written.setColumnIndex(3);
		written.setLevel(2);
		Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element root = document.createElement("level");
		document.appendChild(root);

		written.writeXml(root, "render");
		RenderSettings read = new RenderSettings();
		read.readXml(root, "render");

		assertEquals(describe(written), describe(read));
	}

	@Test
	void aChangeInTheViewSettingsDialogReachesTheRenderSettingsOfTheShownLevel() throws Exception {
		AppContext2 program = new Launcher().createController(new String[0]);
		program.execute(env, project, Map.of());
		Level2 site = new Level2("Site", folder, "site.html", false);
		site.getRenderSettings().setGap(12f); // the level's own, not the program's
		program.getActivePage().getView().show(site, null, project);
		SettingsDialog3 dialog = program.getController().getWorkspace().getToolWindow(); // the 3D view's properties action
		JSlider height = Components.all(dialog, JSlider.class).stream()
				.filter(s -> s.getMinimum() == RenderSettings.MIN_SCALE_CM && s.getMaximum() == RenderSettings.MAX_SCALE_CM)
				.findFirst().get();

		SwingUtilities.invokeAndWait(() -> dialog.setVisible(true));
		SwingUtilities.invokeAndWait(() -> height.setValue(150));

		assertEquals(1.5f, site.getRenderSettings().getScale(), 1e-6);
		assertEquals(12f, site.getRenderSettings().getGap(), 1e-6);
	}

	@Test
	void theViewSettingsHaveTheOpenClDeviceTabWhereTheLicenceGrantsCloudSegmentation() throws Exception {
		Feature.CloudSegmentation.setEnabled(true);
		try {
			AppContext2 program = new Launcher().createController(new String[0]);
			program.execute(env, project, Map.of());
			SettingsDialog3 dialog = program.getController().getWorkspace().getToolWindow();

			assertEquals(1, Components.all(dialog, DevicePanel.class).size());
		} finally {
			Feature.CloudSegmentation.setEnabled(false);
		}
	}

	@Test
	void aFeedbackUploadArrivesAtTheReceiverWithItsFieldsAndFiles() throws Exception {
		new Launcher().createController(new String[0]); // the program, whose notices tell the result
		FeedbackReceiver receiver = FeedbackReceiver.start();
		try {
			Path log = Files.write(workspace.resolve("run.log"), "started\n".getBytes(StandardCharsets.UTF_8));
			assertTrue(FeedbackUploader.fetchConfig().contains("categories"));
			FeedbackUploader upload = new FeedbackUploader();
			upload.addFieldValue("summary", "The view stays grey");
			upload.addFieldValue("email", "user@example.org");
			assertTrue(upload.uploadFile(log.toFile()));
			assertTrue(upload.writeBytes("notes.txt", "two\nlines".getBytes(StandardCharsets.UTF_8)));

			assertEquals("", upload.postRequest());

			FeedbackReceiver.Upload received = receiver.getUploads().get(0);
			assertEquals(Map.of("summary", "The view stays grey", "email", "user@example.org"), received.fields);
			assertEquals("started\n", new String(received.files.get("run.log"), StandardCharsets.UTF_8));
			assertEquals("two\nlines", new String(received.files.get("notes.txt"), StandardCharsets.UTF_8));
			assertTrue(received.authorization.startsWith("Basic "));
		} finally {
			receiver.stop();
		}
	}

	@Test
	void theFeedbackFormsSendUploadsTheFormWithAScreenshotOfTheMainWindow() throws Exception {
		AppContext2 program = new Launcher().createController(new String[0]);
		program.prepare(); // as the start readies the program for its windows and the form's JavaFX page
		program.execute(env, project, Map.of());
		FeedbackReceiver receiver = FeedbackReceiver.start();
		try {
			Components.clickMenu("menu.help.feedback");
			FeedbackWindow form = (FeedbackWindow) java.util.Arrays.stream(Window.getWindows())
					.filter(window -> window instanceof FeedbackWindow).findFirst().get();
			for (int wait = 0; wait < 300 && !"object".equals(script(form, "typeof app")); wait++)
				Thread.sleep(100); // the page loaded, the program's bridge in it
			script(form, "document.getElementById('summary').value = 'The view stays grey'; document.getElementById('send').click()");
			for (int wait = 0; wait < 300 && script(form, "document.getElementById('status').textContent").equals("Sending..."); wait++)
				Thread.sleep(100);

			assertEquals("Thank you, your feedback was sent.", script(form, "document.getElementById('status').textContent"));
			FeedbackReceiver.Upload received = receiver.getUploads().get(0);
			assertEquals("The view stays grey", received.fields.get("summary"));
			assertTrue(received.files.keySet().stream().anyMatch(name -> name.endsWith(".jpg")), received.files.keySet().toString());
		} finally {
			receiver.stop();
		}
	}

	/** Runs the script in the form's page on the JavaFX thread; its result. */
	private static Object script(FeedbackWindow form, String script) throws Exception {
		java.util.concurrent.CompletableFuture<Object> result = new java.util.concurrent.CompletableFuture<>();
		javafx.application.Platform.runLater(() -> result.complete(form.getEngine() == null ? "" : form.getEngine().executeScript(script)));
		return result.get(60, java.util.concurrent.TimeUnit.SECONDS);
	}

	@Test
	void anUploadThatTheServerRefusesIsReportedAsFailed() throws Exception {
		new Launcher().createController(new String[0]);
		FeedbackReceiver receiver = FeedbackReceiver.start();
		try {
			receiver.setFailing(true);
			FeedbackUploader upload = new FeedbackUploader();
			upload.addFieldValue("summary", "Lost");

			assertEquals("The feedback server is out of order", upload.postRequest());
			assertTrue(receiver.getUploads().isEmpty());
		} finally {
			receiver.stop();
		}
	}

	private static String describe(RenderSettings s) {
		return java.util.List.of(s.getShowLabels(), s.isAutoScale(), s.getScale(), s.getGap(), s.getFontSize(), s.getMaxLength(),
				s.getPadding(), s.getLineSpacing(), s.getMargin(), s.getTitle(), s.getColumnIndex(), s.getLevel()).toString();
	}
}
