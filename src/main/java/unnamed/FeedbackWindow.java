package unnamed;

import java.awt.BorderLayout;
import java.awt.Window;
import java.io.IOException;
import java.net.URL;

import javafx.application.Platform;
import javafx.concurrent.Worker;
import javafx.embed.swing.JFXPanel;
import javafx.scene.Scene;
import javafx.scene.web.WebEngine;
import javafx.scene.web.WebView;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import netscape.javascript.JSObject;

/**
 * The feedback form (Help > Send feedback): the page feedback/feedback.html that the program ships, shown in a JavaFX
 * WebView, whose script reaches the program through {@link Bridge} (as "app"): each send makes a FeedbackUploader
 * and fills it from the form.
 */
public class FeedbackWindow extends JDialog {
	private static final long serialVersionUID = 1L;
	/** The form page, a resource of the program. */
	public static final String PAGE = "feedback/feedback.html";

	/** kept here: the page's script holds its objects weakly */
	private final Bridge bridge = new Bridge();
	private WebEngine engine;

	public FeedbackWindow(Window owner) {
		super(owner, Messages.get("feedback.title"), ModalityType.MODELESS);
		FxHost.initFx(); // starts the JavaFX toolkit and keeps it for the next forms
		JFXPanel panel = new JFXPanel();
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(panel, BorderLayout.CENTER);
		setSize(560, 640);
		setLocationRelativeTo(owner);
		URL page = FeedbackWindow.class.getClassLoader().getResource(PAGE);
		Platform.runLater(() -> {
			WebView view = new WebView();
			engine = view.getEngine();
			engine.getLoadWorker().stateProperty().addListener((value, old, state) -> {
				if (state == Worker.State.SUCCEEDED) {
					((JSObject) engine.executeScript("window")).setMember("app", bridge);
					engine.executeScript("init()");
				}
			});
			engine.load(page.toExternalForm());
			panel.setScene(new Scene(view));
		});
	}

	/** Opens the form over the window. */
	public static FeedbackWindow open(Window owner) {
		FeedbackWindow window = new FeedbackWindow(owner);
		window.setVisible(true);
		return window;
	}

	/** The page's engine, once the page is being loaded (on the JavaFX thread). */
	public WebEngine getEngine() {
		return engine;
	}

	/** What the page's script calls. */
	public class Bridge {
		/** A new upload to the feedback server, or null when the server can't be reached. */
		public FeedbackUploader newUpload() {
			try {
				return new FeedbackUploader();
			} catch (IOException e) {
				Log.Logger2.error(Log.stackTrace(e));
				return null;
			}
		}

		/** The feedback server's configuration of the form (JSON), or an empty text when it can't be had. */
		public String config() {
			try {
				return FeedbackUploader.fetchConfig();
			} catch (IOException e) {
				Log.Logger2.warn(e.getMessage());
				return "";
			}
		}

		/** The contact the user gave last time. */
		public String contact() {
			return AppContext.getInstance() == null ? "" : AppContext.getInstance().getUserData();
		}

		public void close() {
			SwingUtilities.invokeLater(FeedbackWindow.this::dispose);
		}
	}
}
