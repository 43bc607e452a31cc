package unnamed;

import annotations.NonNull;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;

/**
 * Contains controls for the export settings
 */
public class ExportPanel extends JPanel {

	private static final String[] strings;

	private static final long serialVersionUID = 1L;

	protected final @NonNull AppController project;

	private IntegerSpinner qualityCombo;
	private IntegerSpinner detailCombo;
	private IntegerSpinner widthSpinner;
	private IntegerSpinner heightSpinner;
	private IntegerSpinner marginSpinner;

	private JButton exportButton;
	private JButton saveButton;

	Settings5 settings;
	Settings5 draft;

	public ExportPanel(@NonNull AppController project) {
		this.project = Objects.requireNonNull(project);
		buildPanel();
	}

	public final JPanel buildPanel() {

		final Path baseDirectory = project.getWorkspace().getDirectory();
		final File file = baseDirectory.resolve(strings[3]).toFile();

		draft = Settings5.load();
		settings = Settings5.load();

		String[] qualityArray = new String[] {

				Quality.NONE.getLabel().toString(),
				Quality.MEDIUM.getLabel().toString(),
				Quality.HIGH.getLabel().toString() };

		// Trim the array to the max quality level
		if (Settings5.maxQuality.ordinal() < Quality.HIGH.ordinal())
			qualityArray = Arrays.copyOfRange(qualityArray, 0, Settings5.maxQuality.ordinal() + 1);

		// Create the combo box for the quality
		qualityCombo = new IntegerSpinner(Messages.get(strings[14]), qualityArray, draft.getQuality().ordinal());

		String[] detailArray = new String[] {

				Messages.get(strings[9]),
				Messages.get(strings[13]),
				Messages.get(strings[5])

		};

		// Trim the array to the max detail level
		if (Settings5.maxDetail.ordinal() < DetailLevel.MEDIUM.ordinal())
			detailArray = Arrays.copyOfRange(detailArray, 0, Settings5.maxDetail.ordinal() + 1);

		detailCombo = new IntegerSpinner(Messages.get(strings[6]), detailArray, draft.getDetail().ordinal());

		widthSpinner = new IntegerSpinner(Messages.get(strings[8]), 1, RenderEffects.maxSize, Preferences.getSize(false));

		heightSpinner = new IntegerSpinner(Messages.get(strings[4]), 1, RenderEffects.maxSize, Preferences.getSize(true));

		marginSpinner = new IntegerSpinner(Messages.get(strings[11]), 1, 15, 15);

		AtomicBoolean updating = new AtomicBoolean(false);

		widthSpinner.setEnabled(detailCombo.getValue() > 1);
		heightSpinner.setEnabled(detailCombo.getValue() > 0);

		exportButton = new JButton(Messages.get(strings[7], new Object[0]));

		exportButton.setToolTipText(strings[12]);

		saveButton = new JButton(Messages.get(strings[0], new Object[0]));
		saveButton.setToolTipText(strings[1]);

		ActionListener listener = e -> {
			if (updating.get())
				return;

			settings.set(Quality.fromIndex(qualityCombo.getValue()), DetailLevel.fromIndex(detailCombo.getValue()), false,
					widthSpinner.getValue(), heightSpinner.getValue());

			Integer detail = detailCombo.getValue();
			widthSpinner.setEnabled(detail > 0);
			heightSpinner.setEnabled(detail > 1);

			boolean refresh = false;

			if (e.getSource() == widthSpinner) {
				refresh = true;

				Preferences.setSize(false, widthSpinner.getValue());
			}

			if (e.getSource() == heightSpinner) {
				refresh = true;

				Preferences.setSize(true, heightSpinner.getValue());
			}

			if (e.getSource() == marginSpinner) {

				for (BaseView v : this.getDocument().getViews(ListKind.VIEW3D)) {
					v.setMargin(marginSpinner.getValue());
					v.setRefreshNeeded(true);
				}
			}

			if (refresh) {

				final Runnable loader = this.getDocument()::reload;
				this.getDocument().reload();

				// Reload once more after two seconds
				Timer t = new Timer(2000, ev -> loader.run());
				// Only do it once
				t.setRepeats(false);
				t.start();

			}

			refreshViews(settings);

			exportButton.setEnabled(canExport());
		};

		detailCombo.addListener(listener);
		qualityCombo.addListener(listener);

		widthSpinner.addListener(listener);
		heightSpinner.addListener(listener);
		marginSpinner.addListener(listener);

		exportButton.addActionListener(e -> {
			draft.copyFrom(settings);
			writeSettings(draft, file);
		});

		saveButton.addActionListener(ev -> {
			Settings5 settings = Settings5.defaults();

			draft.copyFrom(settings);
			refreshViews(this.settings);
			writeSettings(draft, file);

			try {
				updating.set(true);
				detailCombo.setValue(draft.getDetail().ordinal());
				qualityCombo.setValue(draft.getQuality().ordinal());

				widthSpinner.select(draft.width);
				heightSpinner.setValue(draft.height);
			} finally {
				updating.set(false);
			}

		});

		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		if (Settings5.isLocked()) {
			setEnabled(false);
			add(new JLabel(strings[2]));
			return this;
		}

		// Add the gui items
		add(qualityCombo);
		add(detailCombo);
		add(widthSpinner);
		add(heightSpinner);

		add(exportButton);
		add(saveButton);

		exportButton.setEnabled(canExport());

		this.addComponentListener(new ResizeHandler(this));

		return this;
	}

	private boolean canExport() {
		return true;
	}

	@Override
	public void doLayout() {
		detailCombo.doLayout();
		qualityCombo.doLayout();
		widthSpinner.doLayout();
		heightSpinner.doLayout();
		marginSpinner.doLayout();

		super.doLayout();
	}

	@NonNull
	private AppContext2 getDocument() {
		return project.getSession();
	}

	private void writeSettings(Settings5 settings, File file) {

		try (PrintWriter output = new PrintWriter(file)) {
			settings.write(output);

		} catch (IOException e) {
			Log.Logger2.debug(strings[10]);
			Log.Logger2.debug(Log.stackTrace(e));
		}
	}

	private void refreshViews(Settings5 settings) {
		settings.setModified(true);

		for (BaseView v : this.getDocument().getViews())
			v.setRefreshNeeded(true);
	}

	// Decodes the string table
	static {
		String[] decoded = new String[15];
		int count = 0;
		String data = "f}-K;@]bk8HgFhpq2V,phed(H=G#ap)P&Z#od?A%\u001ayf})1Q`.P&Fh#q5AiPhed(H=\u0014\u007ffk9A;\u0014~fq)M'S~#d3@iGlu`}P!Q`\u001eWm8\u0004;Qcg`/\u0004:Qywl3C:\u0014lq`}H&Wffa\u0011q`3@,F#sw2T,Fyj`.\u0012f}-K;@]bk8Hg\\hjb5P\u0019f}-K;@]bk8HgPhwd4HgYhgl(I\u0012f}-K;@]bk8HgPhwd4H\u0010f}-K;@]bk8HgGlu`\u0011f}-K;@]bk8HgCdgq5\u001af}-K;@]bk8HgPhwd4HgBhq|\u0011K>";
		int dataLength = data.length();
		int partLength = 45;
		int position = -1;
		int key = 102;
		boolean lastBlock = false;

		while (true) {
			position++;
			char[] chars = data.substring(position, position + partLength).toCharArray();

			// Each character is XORed with the block key and a rotating value
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
				case 0:
					mask = 101;
					break;
				case 1:
					mask = 99;
					break;
				case 2:
					mask = 59;
					break;
				case 3:
					mask = 66;
					break;
				case 4:
					mask = 47;
					break;
				case 5:
					mask = 82;
					break;
				default:
					mask = 107;
					break;
				}

				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);

			decoded[count++] = new String(chars).intern();

			position += partLength;
			if (position < dataLength) {
				partLength = data.charAt(position);
				continue;
			}

			if (lastBlock) {
				strings = decoded;
				break;
			}

			data = "=\u0017U5Pi\u001e\u0011\u000c\u0000.F \u0004\u001bXT1Qi\u0002\u001b\u0016D<Fi\u0003\u001b\u000cT0Z.\u0003^\u001eI5Q\u0012\u001b\u0000P6F= \u001f\u0016E5\u001a$\u0011\u000c\u001fI7)-\u0019V<\u0014=\u0018\u001bXR<Z-\u0015\u000cXS<@=\u0019\u0010\u001fSy@&P\n\u0010EyC&\u0002\u0015\u000bP8W,\u0016\u001b\u0000P6F= \u001f\u0016E5\u001a-\u0015\n\u0019I5\u001a%\u001f\u0009\u0013\u001b\u0000P6F= \u001f\u0016E5\u001a8\u0005\u001f\u0014I-M";
			dataLength = data.length();
			partLength = 40;
			position = -1;
			key = 27;
			lastBlock = true;
		}
	}
}
