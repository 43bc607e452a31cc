package unnamed;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.util.Observable;
import java.util.Observer;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JToggleButton;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.event.EventListenerList;

import net.miginfocom.swing.MigLayout;

public class StepPanel extends JPanel {
	private static final long serialVersionUID = 1L;
	private JPanel buttonPanel;
	private boolean notifying = false;
	public static final String MODE_FIRST;
	public static final String MODE_SECOND;
	public static final String MODE_THIRD;
	public static final int DIRECTION_FORWARD = 1;
	public static final int DIRECTION_REVERSE = 2;
	private String currentMode = STRINGS[32];
	private int stepIndex = 1;
	private MainWindow4 host = null;
	private final EventListenerList listenerList = new EventListenerList();
	private JSpinner spinner;
	private SpinnerNumberModel spinnerModel;
	private JButton incrementButton;
	private JButton decrementButton;
	private int inset = 1;
	private double scale = 1.0;
	private JPanel modePanel;
	private JToggleButton modeOneToggle;
	private JToggleButton modeTwoToggle;
	private JToggleButton modeThreeToggle;
	private final ButtonGroup modeGroup = new ButtonGroup();
	private JPanel infoPanel;
	private JLabel infoLabel;
	private ConfigStore options = PreferenceStores.defaultStore();
	private static String sharedValue;
	private static final String[] STRINGS;

	// Decodes the string table used by this class.
	static {
		String[] decoded = new String[58];
		int count = 0;
		setSharedValue((String) null);
		String data = "<z3\u007fg-\u000b*|$`5~\u0018\u0003m{0\u0005\u0018p(cO\u0006\"U\u001aMNP\u0006=a |zj\u001a*|$`5l\u001d\u0016f&0ae\u0014Y{$szc\u0015Yi9yf\u0008\u001am-|5?QH\u001a,f$heh\u0012\rm%0f}\u0018\u0017f$b5h\u0015\u0010|.b5\u0006\u001ai/spa\u0009*|$`5b\u001fC(\u0008\u001am-|5<QI\u0012\u001am-|5=QK(r0$!\u0016\u000bg6h\u0004\u001ez.g\u0005\u0010k.~f\u0003\\{a\u0006\"o3\u007fbP\u0003\\{a\u0004\n`.g\u0002\"U\u000e\u001am-|5<QH$&bzz\u0009\u000b*m-uvy\u0018\u0016f{0\u0004\n`.g\n\n|$`;l\u001d\u0016f&\u000fU(/\u007f5y\u0014\u0001|av|h\u001d\u001d";
		int dataLength = "<z3\u007fg-\u000b*|$`5~\u0018\u0003m{0\u0005\u0018p(cO\u0006\"U\u001aMNP\u0006=a |zj\u001a*|$`5l\u001d\u0016f&0ae\u0014Y{$szc\u0015Yi9yf\u0008\u001am-|5?QH\u001a,f$heh\u0012\rm%0f}\u0018\u0017f$b5h\u0015\u0010|.b5\u0006\u001ai/spa\u0009*|$`5b\u001fC(\u0008\u001am-|5<QI\u0012\u001am-|5=QK(r0$!\u0016\u000bg6h\u0004\u001ez.g\u0005\u0010k.~f\u0003\\{a\u0006\"o3\u007fbP\u0003\\{a\u0004\n`.g\u0002\"U\u000e\u001am-|5<QH$&bzz\u0009\u000b*m-uvy\u0018\u0016f{0\u0004\n`.g\n\n|$`;l\u001d\u0016f&\u000fU(/\u007f5y\u0014\u0001|av|h\u001d\u001d".length();
		char chunkLength = '\u0006';
		int offset = -1;
		int seed = 45;
		boolean lastBlock = false;
		while (true) {
			offset++;
			char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
			int index = 0;
			do {
				int key;
				switch (index % 7) {
				case 0:
					key = 84;
					break;
				case 1:
					key = 37;
					break;
				case 2:
					key = 108;
					break;
				case 3:
					key = 61;
					break;
				case 4:
					key = 56;
					break;
				case 5:
					key = 32;
					break;
				default:
					key = 92;
					break;
				}
				chars[index] = (char) (chars[index] ^ (seed ^ key));
			} while (++index < chars.length);
			decoded[count++] = new String(chars).intern();
			if ((offset += chunkLength) < dataLength) {
				chunkLength = data.charAt(offset);
				continue;
			}
			if (lastBlock) {
				break;
			}
			data = "-[\u0003G\u001cK$1Z\u0008S\u0005-G\u0009@\\\u00087A\u0015RFYvn\u0002\u0005r\u0013-[\u0003G\u001c^91C\u0012^B\u0004:;A\u0001CZ\u0003~\n\u0015\u0008=J\n[\u0012\u001avn\u0005-G\u0009@\\\u0005?W\u000fDj\u0005-G\u0009@\\\u0019\r[\u0003G\u0012K:1A\u0001\u0017FB3~I\u000fEA^v?W\u000fD\n\u0005r=P@E!\u0003t;\u0006\u0005r=jiw\u00030J\u0011\u0004-G\u0009@\u0016=J\n[\u0012\u001avn\u0003\u0007[[M8&\u000f\u0005R\\^3,\u0008=J\n[\u0012\u001avo\u0005?W\u000fDk\u0006\u0005H\u0014XEw\u001a=J\n[\u0012\u001avn\u000fU\u0017\u0003\u000672F\u0001YJ\n5;A\u0012R@\u0006\u0005H\u0014XEw\u00087A\u0015RFYvn\u0006:F\u0007[]M\u0005?W\u000fDj\u0004?W\u000fD\u0008=J\n[\u0012\u0018vn\u0005?W\u000fDh\u0005?W\u000fDk\u0012-[\u0003G\u001c^91C\u0012^B\u000470H\nR\u0003~\n\u0015\u0019\r[\u0003G\u0012K:1A\u0001\u0017FB3~[\u000e^@Nv?W\u000fD\u00057L\u0009YA\u0001s\u0004?W\u000fD";
			dataLength = "-[\u0003G\u001cK$1Z\u0008S\u0005-G\u0009@\\\u00087A\u0015RFYvn\u0002\u0005r\u0013-[\u0003G\u001c^91C\u0012^B\u0004:;A\u0001CZ\u0003~\n\u0015\u0008=J\n[\u0012\u001avn\u0005-G\u0009@\\\u0005?W\u000fDj\u0005-G\u0009@\\\u0019\r[\u0003G\u0012K:1A\u0001\u0017FB3~I\u000fEA^v?W\u000fD\n\u0005r=P@E!\u0003t;\u0006\u0005r=jiw\u00030J\u0011\u0004-G\u0009@\u0016=J\n[\u0012\u001avn\u0003\u0007[[M8&\u000f\u0005R\\^3,\u0008=J\n[\u0012\u001avo\u0005?W\u000fDk\u0006\u0005H\u0014XEw\u001a=J\n[\u0012\u001avn\u000fU\u0017\u0003\u000672F\u0001YJ\n5;A\u0012R@\u0006\u0005H\u0014XEw\u00087A\u0015RFYvn\u0006:F\u0007[]M\u0005?W\u000fDj\u0004?W\u000fD\u0008=J\n[\u0012\u0018vn\u0005?W\u000fDh\u0005?W\u000fDk\u0012-[\u0003G\u001c^91C\u0012^B\u000470H\nR\u0003~\n\u0015\u0019\r[\u0003G\u0012K:1A\u0001\u0017FB3~[\u000e^@Nv?W\u000fD\u00057L\u0009YA\u0001s\u0004?W\u000fD".length();
			chunkLength = '\u000b';
			offset = -1;
			seed = 10;
			lastBlock = true;
		}
		STRINGS = decoded;
		MODE_THIRD = STRINGS[2];
		MODE_SECOND = STRINGS[51];
		MODE_FIRST = STRINGS[47];
	}

	public JSpinner getSpinner() {
		return spinner;
	}

	public void addListener(ValueListener listener) {
		listenerList.add(ValueListener.class, listener);
	}
	public void removeListener(ValueListener listener) {
		listenerList.remove(ValueListener.class, listener);
	}
	
	public ValueListener[] listenerArray() {
		return listenerList.getListeners(ValueListener.class);
	}

	public ConfigStore getOptions() {
		return options;
	}

	public void setOptions(ConfigStore options) {
		this.options = options;
	}
	
	public Double parseValue(TransformMode transformMode) {
		Measurement parsedMeasurement = null;
		String text = getTextField64(spinner).getText();
		
		switch (transformMode) {
		case TRANSLATE:
			parsedMeasurement = LocaleUpdater.parse(text, UnitKind.LENGTH);
			break;
		case ROTATE:
			parsedMeasurement = LocaleUpdater.toQuantity(text, AngleUnits.DEGREE);
			break;
		default:
			break;
		}
		if (parsedMeasurement != null)
			return parsedMeasurement.doubleValue();
		else if (Config.current() != null)
			setSharedValue("");
		return null;
	}
	
	public double getValue() {
		return spinnerModel.getNumber().doubleValue();
	}
	
	public double getScale() {
		return scale;
	}
	
	public void updateStepSize() {
		String lastValue = getSharedValue();
		JFormattedTextField field = getTextField64(spinner);
		int position = field.getCaretPosition();
		String currentText = field.getText();
		int length = currentText.length();
		int end = currentText.indexOf(((JSpinner.NumberEditor) spinner.getEditor()).getFormat().getDecimalFormatSymbols().getDecimalSeparator());
		int stepSize;
		if (end == -1) {
			stepSize = length - position + 1;
			if (lastValue != null) {
				Config.report("");
				stepSize = end - position + 1;
			}
		} else {
			stepSize = end - position + 1;
		}
		this.spinnerModel.setStepSize(stepSize);
		System.out.println(STRINGS[1] + scale);
	}
	
	public StepPanel(MainWindow4 host, Container container, String name, int unitScope, int style) {
		setBorder(null);
		this.host = host;
		try {
			this.buttonPanel = new JPanel();
			setLayout(new MigLayout(STRINGS[45], STRINGS[42], STRINGS[15]));

			buttonPanel.setLayout(new MigLayout(STRINGS[26], STRINGS[35], STRINGS[36]));
			add(buttonPanel, STRINGS[12]);

			decrementButton = new JButton("");
			decrementButton.setIcon(IconLoader.loadIconFromName(STRINGS[13], STRINGS[8], 16));
			decrementButton.setMargin(new Insets(0, inset, 0, inset));
			decrementButton.addActionListener(event -> {
				stepBy(-1);
			});
			
			modePanel = new JPanel();
			
			buttonPanel.add(modePanel, STRINGS[43]);
			modePanel.setLayout(new MigLayout(STRINGS[26], STRINGS[3], STRINGS[18]));
			
			modeOneToggle = new JToggleButton("");
			modeOneToggle.setSelected(true);
			currentMode = STRINGS[47];
			modeGroup.add(modeOneToggle);
			String iconName = STRINGS[46];
			modeOneToggle.setIcon(IconLoader.loadIconFromName(iconName, STRINGS[17], 24));
			modeOneToggle.setSelectedIcon(IconLoader.loadIconFromName(iconName, STRINGS[33], 24));
			modeOneToggle.setToolTipText(STRINGS[34]);
			modeOneToggle.setMargin(new Insets(0, 0, 0, 0));
			modeOneToggle.setBorderPainted(false);
			modeOneToggle.setOpaque(true);
			modeOneToggle.setContentAreaFilled(false);
			modeOneToggle.addActionListener(event -> {
				currentMode = STRINGS[47];
				refreshInfo();
			});
			modePanel.add(modeOneToggle, STRINGS[30]);
			
			modeTwoToggle = new JToggleButton("");
			modeGroup.add(modeTwoToggle);
			modeTwoToggle.setIcon(IconLoader.loadIconFromName(iconName, STRINGS[21], 24));
			modeTwoToggle.setSelectedIcon(IconLoader.loadIconFromName(iconName, STRINGS[25], 24));
			modeTwoToggle.setToolTipText(STRINGS[5]);
			modeTwoToggle.setMargin(new Insets(0, 0, 0, 0));
			modeTwoToggle.setBorderPainted(false);
			modeTwoToggle.setFocusPainted(true);
			modeTwoToggle.setOpaque(true);
			modeTwoToggle.setContentAreaFilled(false);
			modeTwoToggle.addActionListener(event -> {
				currentMode = STRINGS[41];
				refreshInfo();
			});
			modePanel.add(modeTwoToggle, STRINGS[10]);
			
			modeThreeToggle = new JToggleButton("");
			modeGroup.add(modeThreeToggle);
			modeThreeToggle.setIcon(IconLoader.loadIconFromName(iconName, STRINGS[38], 24));
			modeThreeToggle.setSelectedIcon(IconLoader.loadIconFromName(iconName, STRINGS[31], 24));
			modeThreeToggle.setToolTipText(STRINGS[54]);
			modeThreeToggle.setMargin(new Insets(0, 0, 0, 0));
			modeThreeToggle.setBorderPainted(false);
			modeThreeToggle.setFocusPainted(true);
			modeThreeToggle.setOpaque(true);
			modeThreeToggle.setContentAreaFilled(false);
			modeThreeToggle.addActionListener(event -> {
				currentMode = STRINGS[50];
				refreshInfo();
			});
			modePanel.add(modeThreeToggle, STRINGS[49]);
			
			buttonPanel.add(decrementButton, STRINGS[40]);
			spinnerModel = new SpinnerNumberModel(1.0, 0.0, 1000.0, 0.01);
			spinnerModel.addChangeListener((change) -> {
				refreshInfo();
			});
			spinner = new JSpinner(spinnerModel);
			((JSpinner.NumberEditor) spinner.getEditor()).getFormat();
			buttonPanel.add(spinner, STRINGS[19]);
			// Prepare and style text field
			JFormattedTextField textField = getTextField64(spinner);
			if (textField != null) {
				textField.setHorizontalAlignment(SwingConstants.CENTER);
				textField.setMargin(new Insets(0, inset, 0, inset));
				textField.setFont(new Font(STRINGS[4], Font.BOLD, 10));
			}
			textField.addKeyListener(new FieldKeyAdapter(this));
			incrementButton = new JButton("");
			incrementButton.addActionListener(event -> {
				stepBy(1);
			});
			incrementButton.setMargin(new Insets(0, inset, 0, inset));
			incrementButton.setIcon(
					IconLoader.loadIconFromName(STRINGS[55], STRINGS[37], 16));
			buttonPanel.add(incrementButton, STRINGS[6]);
			
			infoPanel = new JPanel();
			buttonPanel.add(infoPanel, STRINGS[11]);
			infoPanel.setLayout(new MigLayout(STRINGS[26], STRINGS[44], STRINGS[27]));
			
			infoLabel = new JLabel(STRINGS[56]);
			infoPanel.add(infoLabel, STRINGS[39]);
			LocaleUpdater.addObserver((Observer) this::onDataChanged, UnitKind.LENGTH.getKey());
			LocaleUpdater.addObserver((Observer) this::onDataChanged, UnitKind.ANGLE.getKey());
		} catch (Exception e) {
			Log.Logger2.debug(Log.stackTrace(e));
		}
	}

	public void onDataChanged(Observable observable, Object arg) {
		refreshInfo();
	}

	public void refreshInfo() {
		String lastValue = getSharedValue();
		host.getScene();
		TransformMode mode = SceneOverlay.getInstance().mode;
		String infoFormat;
		String unitFound;
		String displayText;
		String currentToolTipText;
		switch (mode) {
		case TRANSLATE:
			infoFormat = STRINGS[16] + Messages.get(STRINGS[22]) + STRINGS[29];
			unitFound = currentMode.replace(STRINGS[48], "");
			displayText = String.format(infoFormat, StringUtils.formatValue(Double.valueOf(getValue())), unitFound);
			infoLabel.setText(displayText);
			currentToolTipText = String.format(Messages.get(STRINGS[28]), LengthUnit.current().name());
			if (lastValue == null) {
				setToolTipText(currentToolTipText);
				return;
			}
			// falls through to the angle text
		case ROTATE:
			infoFormat = STRINGS[14] + Messages.get(STRINGS[24]) + STRINGS[53];
			unitFound = currentMode.replace(STRINGS[57], "");
			displayText = String.format(infoFormat, StringUtils.formatValue(getValue(), AngleUnits.DEGREE), unitFound);
			infoLabel.setText(displayText);
			currentToolTipText = String.format(Messages.get(STRINGS[52]), AngleUnits.DEGREE.name());
			if (lastValue != null)
				return;
			setToolTipText(currentToolTipText);
			return;
		default:
			return;
		}
	}
	
	public JFormattedTextField getTextField64(JSpinner spinner) {
		JComponent editor1 = spinner.getEditor();
		if (editor1 instanceof JSpinner.DefaultEditor) {
			JSpinner.DefaultEditor editor2 = (JSpinner.DefaultEditor) editor1;
			return editor2.getTextField();
		} else {
			System.err.println(STRINGS[7]
					+ spinner.getEditor().getClass()
					+ STRINGS[23]);
			return null;
		}
	}
	
	public void stepBy(int direction) {
		Scene scene = this.host.getScene();
		if (scene == null)
			return;
		Viewport viewport = Viewport.getActive();
		if (viewport == null)
			return;
		SceneOverlay sceneOverlay = SceneOverlay.getInstance();
		Constraint constraint = Environment2.getConstraint();
		if (constraint == null)
			return;
		Log.Logger2.debug(STRINGS[9] + constraint.describeState());
		Log.Logger2.debug(STRINGS[20] + (Environment2.getSelection() != null ? Environment2.getSelection().getLabel() : ""));
		TransformMode transformMode = sceneOverlay.mode;
		if (transformMode == TransformMode.DEFAULT)
			return;
		Bounds bounds = scene.getBounds();
		Sandbox.Vector3 v = null;
		if (currentMode.equals(MODE_FIRST)) {
			v = new Sandbox.Vector3(bounds.getXAxis());
			v.negate();
		} else if (currentMode.equals(MODE_SECOND)) {
			v = new Sandbox.Vector3(bounds.getYAxis());
		} else if (currentMode.equals(MODE_THIRD)) {
			v = new Sandbox.Vector3(bounds.getZAxis());
		}
		if (v == null) {
			return;
		}
		if (!constraint.isAllowed(transformMode, (TransformFilter) null))
			return;
		Double magnitude = parseValue(transformMode);
		if (magnitude == null)
			return;
		if (transformMode == TransformMode.ROTATE)
			magnitude = magnitude * (Math.PI / 180);
		scene.applyMode(constraint, transformMode, sceneOverlay.overlayNode);
		scene.applyOffset(constraint, v, magnitude.doubleValue() * direction, viewport);
		Scene.commit(constraint, viewport.getCamera(), true);
	}
	
	private void notifyListeners() {
		try {
			if (!notifying) {
				notifying = true;
				ValueEvent valueEvent = null;
				for (ValueListener listener : listenerArray()) {
					if (valueEvent == null)
						valueEvent = new ValueEvent(this);
					listener.onValueChanged(valueEvent);
				}
				notifying = false;
			}
		} catch (Exception e) {
			Log.Logger2.error(STRINGS[0] + e.getMessage());
		}
		notifying = false;
	}

	public static void setSharedValue(String sharedValue) {
		StepPanel.sharedValue = sharedValue;
	}

	public static String getSharedValue() {
		return sharedValue;
	}
	

	/** Keys typed in the field: the spinner's step follows the digit the caret stands at. */
	static class FieldKeyAdapter extends java.awt.event.KeyAdapter {
		private final StepPanel panel;

		FieldKeyAdapter(StepPanel panel) {
			this.panel = panel;
		}

		@Override
		public void keyReleased(java.awt.event.KeyEvent e) {
			panel.updateStepSize();
		}
	}
}
