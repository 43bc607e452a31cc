package unnamed;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;

import net.miginfocom.swing.MigLayout;

public class ColorPresetPanel extends JPanel {

	private static final long serialVersionUID = -6616527905946889856L;

	private AppContext2 appContext;

	private ColorSwatch colorSwatch = new ColorSwatch();
	private ColorHistory colorHistory = new ColorHistory();
	private JButton colorButton;
	private JSlider strengthSlider;
	private JSlider sizeSlider;
	private JCheckBox flagBox;
	private JComboBox<DisplayPreset> presetCombo;
	private JColorChooser colorChooser;

	private boolean updating = false;

	public static final int SIZE_LIMIT = 50;

	// Multiplier applied to a preset's scale before it is passed on
	public static final double SCALE_FACTOR = 0.2; 

	private List<DisplayPreset> presets = StringUtils.listOf(
		colorSwatch,
		PresetLevel.SMALL, 
		PresetLevel.MEDIUM, 
		PresetLevel.POWERFUL
	);

	private static final String[] strings;

	// Decodes the packed string table
	static {
		String[] decoded = new String[30];
		int count = 0;
		String packed = "3g>\"J`@`.3\"\u00037\u000e(\"&<\u000b9\u000c9l5b\u000b<\u00097l+n\u00095\u000e$g \u000e4k!>\u00061\u0019cf|=\u0003*\u0005\u0005ufr>\u0012\u00114k!>\u00061\u0019cf|=\u00021\u00049l5\u0005\u000bv=>7\u0005ufrkO\u0003e\"g\u00124k!>\u00061\u0019cf|=\u001e\"\u0005>e&&\u0005a2r\u007fZ\u00104k!>\u00061\u0019cf|-\u0005<\u000f%p";
		int packedLength = "3g>\"J`@`.3\"\u00037\u000e(\"&<\u000b9\u000c9l5b\u000b<\u00097l+n\u00095\u000e$g \u000e4k!>\u00061\u0019cf|=\u0003*\u0005\u0005ufr>\u0012\u00114k!>\u00061\u0019cf|=\u00021\u00049l5\u0005\u000bv=>7\u0005ufrkO\u0003e\"g\u00124k!>\u00061\u0019cf|=\u001e\"\u0005>e&&\u0005a2r\u007fZ\u00104k!>\u00061\u0019cf|-\u0005<\u000f%p".length();
		int segmentLength = '&';
		int position = -1;
		int key = 8;
		boolean lastPack = false;
		while (true) {
			position++;
			char[] chars = packed.substring(position, position + segmentLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
					case 0:
						mask = 88;
						break;
					case 1:
						mask = 10;
						break;
					case 2:
						mask = 90;
						break;
					case 3:
						mask = 70;
						break;
					case 4:
						mask = 98;
						break;
					case 5:
						mask = 88;
						break;
					default:
						mask = 104;
						break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			position += segmentLength;
			if (position < packedLength) {
				segmentLength = packed.charAt(position);
				continue;
			}
			if (lastPack) {
				break;
			}
			packed = "m\u0013@_a\\>@\u0013X\u0010wF\u007f@\u001bIT:\u0002u!\u001bJ\u0015_@xOg\u001d\u0018\u0002S{Bq[\u000e\u0002RaZjA\u0012\u0002D}^\u0010J\u0015_@xOg\u001d\u0018\u0002@fKmK\u0008\u0008u!wmOsEs\u000fJ\u0015_@xOg\u001d\u0018\u0002WfAk^\u000cM\u0019@\\4\u001e>\u001d\\\u001e\u0010%\u0016J\u0015_@xOg\u001d\u0018\u0002S{Bq[\u000e\u0002D}ZrK\u000eM\u0019@\\4\u001f>\u001fPKB{Yf\nX\u0015IG:]}O\u0010I\u0016J\u0015_@xOg\u001d\u0018\u0002C`\\{@\u001bXX:Zw^\u000eM\u0019@\\4\u001f>\u001ePKB{Yf\u000eM\u0019@\\4\u001f>\u001cPKB{Yf\u0004u!wm\u0018M\u0019@\\4\u001e>\u001fPM\\}IpV\\XBuGrG\u0012K\ru!wWfAi\u0002\u001aE\\xs\u0014J\u0015_@xOg\u001d\u0018\u0002S{Bq[\u000e\u0002D}^\u0012J\u0015_@xOg\u001d\u0018\u0002C}T{\u0000\u0008E@\ru!wWfAi\u0002\u001aE\\xs\u0018M\u0019@\\4\u001e>\u001cPM\\}IpV\\XBuGrG\u0012K";
			packedLength = "m\u0013@_a\\>@\u0013X\u0010wF\u007f@\u001bIT:\u0002u!\u001bJ\u0015_@xOg\u001d\u0018\u0002S{Bq[\u000e\u0002RaZjA\u0012\u0002D}^\u0010J\u0015_@xOg\u001d\u0018\u0002@fKmK\u0008\u0008u!wmOsEs\u000fJ\u0015_@xOg\u001d\u0018\u0002WfAk^\u000cM\u0019@\\4\u001e>\u001d\\\u001e\u0010%\u0016J\u0015_@xOg\u001d\u0018\u0002S{Bq[\u000e\u0002D}ZrK\u000eM\u0019@\\4\u001f>\u001fPKB{Yf\nX\u0015IG:]}O\u0010I\u0016J\u0015_@xOg\u001d\u0018\u0002C`\\{@\u001bXX:Zw^\u000eM\u0019@\\4\u001f>\u001ePKB{Yf\u000eM\u0019@\\4\u001f>\u001cPKB{Yf\u0004u!wm\u0018M\u0019@\\4\u001e>\u001fPM\\}IpV\\XBuGrG\u0012K\ru!wWfAi\u0002\u001aE\\xs\u0014J\u0015_@xOg\u001d\u0018\u0002S{Bq[\u000e\u0002D}^\u0012J\u0015_@xOg\u001d\u0018\u0002C}T{\u0000\u0008E@\ru!wWfAi\u0002\u001aE\\xs\u0018M\u0019@\\4\u001e>\u001cPM\\}IpV\\XBuGrG\u0012K".length();
			segmentLength = '\u0013';
			position = -1;
			key = 118;
			lastPack = true;
		}
		strings = decoded;
	}

	public ColorPresetPanel(AppController controller) {
		this.appContext = controller.getSession();

		setLayout(new DefaultHandler().columns(strings[25]).rows(strings[4]).gap(strings[8]).build());

		JPanel presetPanel = buildColorPanel();
		add(presetPanel);

		JPanel settingsPanel = buildSettingsPanel();
		add(settingsPanel);

		loadFromConfig();
	}

	private JPanel buildColorPanel() {
		ActionListener onOk = e -> {
			Color chosenColor = colorChooser.getColor();
			if (chosenColor != null) {
				setColor(chosenColor, true);
			}
		};

		ActionListener onCancel = e -> {
			Log.Logger2.info(strings[10]);
		};

		JPanel presetPanel = 	new JPanel();
		presetPanel.setLayout(	new DefaultHandler().columns(strings[23]).rows(strings[11]).gap(strings[6]).build());

		JLabel buttonLabel = 	new JLabel(Messages.get(strings[9]));
		buttonLabel.setToolTipText(Messages.get(strings[26]));
		presetPanel.add(buttonLabel);

		colorChooser = 			SettingsDialog3.createColorChooser();

		colorButton = 			new JButton();
		colorButton.setPreferredSize(	new Dimension(60, 25));
		colorButton.setToolTipText(	Messages.get(strings[12]));
		colorButton.setVisible(	true);
		colorButton.setBorder(	BorderFactory.createMatteBorder(2, 2, 2, 2, Color.BLACK));
		colorButton.setMargin(	new Insets(0, 0, 0, 0));
		colorButton.setFocusPainted(false);
		colorButton.setCursor(	new Cursor(Cursor.HAND_CURSOR));
		colorButton.addActionListener(e-> {
			JColorChooser.createDialog(this, Messages.get(strings[17]), true, colorChooser, onOk, onCancel)
			.setVisible(true);
		});
		presetPanel.add(colorButton);

		return presetPanel;
	}

	private JPanel buildSettingsPanel() {
		JPanel settingsPanel = new JPanel();
		settingsPanel.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.RAISED, null, null), Messages.get(strings[15]), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		settingsPanel.setLayout(new MigLayout("", strings[28], strings[14]));

		JLabel presetLabel = new JLabel(Messages.get(strings[13]));
		presetLabel.setHorizontalAlignment(SwingConstants.LEFT);
		settingsPanel.add(presetLabel, strings[0]);

		presetCombo = new JComboBox<DisplayPreset>(new DefaultComboBoxModel<DisplayPreset>(new Vector<DisplayPreset>(presets)));
			settingsPanel.add(presetCombo, strings[21]);
			DisplayPreset preset = new ColorSwatch(
				appContext.getSize(),
				(int) (appContext.getStrength() * 100.0F),
				appContext.isFlagged()
			).toPreset();
			colorHistory.record(preset);
			presetCombo.setSelectedItem(preset);
			presetCombo.addActionListener(ev -> onPresetChanged(ev));

		JLabel strengthLabel = new JLabel(Messages.get(strings[7]));
		strengthLabel.setToolTipText(Messages.get(strings[20]));
		strengthLabel.setHorizontalAlignment(SwingConstants.LEFT);
		settingsPanel.add(strengthLabel, strings[24]);

		strengthSlider = new JSlider(-100, 100);
		strengthSlider.setValue(0);
		SliderFormatter.install(strengthSlider, val -> String.format(strings[5], val));
		strengthSlider.addChangeListener(ev -> setStrength(strengthSlider.getValue(), true));
		settingsPanel.add(strengthSlider, strings[18]);

		JLabel sizeLabel = new JLabel(Messages.get(strings[1]));
		settingsPanel.add(sizeLabel, strings[29]);

		sizeSlider = new JSlider(2, SIZE_LIMIT);
		SliderFormatter.install(sizeSlider, val -> String.format(strings[2], val));
		sizeSlider.addChangeListener(ev -> setSize(sizeSlider.getValue(), true));
		sizeSlider.setToolTipText(Messages.get(strings[27]));
		settingsPanel.add(sizeSlider, strings[22]);

		flagBox = new JCheckBox(Messages.get(strings[3]), appContext.isFlagged());
		flagBox.addActionListener(ev -> setFlag(flagBox.isSelected(), true));
		settingsPanel.add(flagBox, strings[16]);

		return settingsPanel;
	}

	private void onPresetChanged(ActionEvent e) {
		int index = presetCombo.getSelectedIndex();
		DisplayPreset selectedPreset = presetCombo.getItemAt(index);
		applyPreset(selectedPreset);
	}

	private void applyPreset(DisplayPreset preset) {
		if (updating) return;
		setStrength(preset.getStrength(), true);
		setScale(preset.getScale(), true);
		setSize(preset.getSize(), true);
	}

	private void setStrength(int newOpacity, boolean user) {
		if (updating) return;
		updating = true;

		float newStrength = newOpacity / 100F;
		colorSwatch.setStrength(newOpacity);
		strengthSlider.setValue(newOpacity);
		
		if (user) presetCombo.setSelectedItem(colorSwatch.toPreset());
		appContext.setStrength(newStrength, user);
		updating = false;
	}

	private void setScale(double scale, boolean user) {
		if (updating) return;
		updating = true;
		appContext.applyValue(scale * SCALE_FACTOR, user);
		updating = false;
	}

	private void setColor(Color newColor, boolean user) {
		colorButton.setBackground(newColor);
		if (updating) return;
		updating = true;
		appContext.setColor(newColor, user);
		updating = false;
	}
	
	public static boolean isEnabled(String[] args) {
		return false;
	}

	private void setSize(double newSize, boolean user) {
		if (updating) return;
		updating = true;
		colorSwatch.setSize((int)newSize);
		sizeSlider.setValue((int)newSize);
		if (user) presetCombo.setSelectedItem(colorSwatch.toPreset());
		appContext.applySize(newSize, user);
		updating = false;
	}

	private void setFlag(boolean flagState, boolean user) {
		if (updating) return;
		updating = true;
		colorSwatch.setFlag(flagState);
		flagBox.setSelected(flagState);
		if (user) presetCombo.setSelectedItem(colorSwatch.toPreset());
		appContext.setFlag(flagState?1:0, user);
		updating = false;
	}

	// Load settings from config
	public void loadFromConfig() {
		try {
			double unusedDefault = 0.0;
			updating = true;

			double scaleFromConfig = (Double) appContext.getProperties().get(strings[19]);
			appContext.applyValue(scaleFromConfig, false);

			setColor(appContext.getColor(), false);
			setSize(appContext.getSize(), false);
			setFlag(appContext.isFlagged(), false);
		} catch (Exception e) {
			Log.Logger2.debug(Log.stackTrace(e));
		} finally {
			updating = false;
		}
		syncControls();
	}

	// Sync UI controls only
	private void syncControls() {
		if (updating) return;
		updating = true;
		try {
			if (strengthSlider == null) return;

			int sliderVal = (int)(appContext.getStrength()*100.0);
			strengthSlider.setValue(sliderVal);

			Color brushColor = appContext.getColor();
			colorButton.setBackground(brushColor);
					
			double sizeVal = appContext.getSize();
			sizeSlider.setValue((int)Math.round(sizeVal));

			boolean isFlagged = appContext.isFlagged();
			flagBox.setSelected(isFlagged);
		} finally {
			updating = false;
		}
	}

	private double computeFraction(int count, int k) {
		if (Config2.getCurveMode() == CurveMode.LEGACY) {
			double linear = (double)(k-1)/(count-1);
			double minOverrated = 0.0;
			
			return minOverrated + (linear * linear) * (1.0 - minOverrated);
		} else {
			return (double)(k-1)/(count-1);
		}
	}

	private int toIndex(int count, double fraction) {
		if (Config2.getCurveMode() == CurveMode.LEGACY) {
			double minOverrated = 0.0;
			double normalized = (fraction - minOverrated)/(1.0 - minOverrated);
			int maxOverrated = 99;

			return 1 + (int) StringUtils.clamp(Math.sqrt(normalized)*count, 0, maxOverrated);
		} else {
			int mappedIndex = 1 + (int)(fraction*(count-1));
			if (mappedIndex < 1) mappedIndex = 1;
			if (mappedIndex > count) mappedIndex = count;
			return mappedIndex;
		}
	}
}
