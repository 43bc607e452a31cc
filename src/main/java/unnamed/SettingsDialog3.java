package unnamed;

import annotations.NonNull;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Objects;
import java.util.Optional;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.colorchooser.AbstractColorChooserPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import net.miginfocom.swing.MigLayout;

public class SettingsDialog3 extends JDialog
		implements
		KeyHandler {

	// Remembers the selected tab across dialog instances
	private static int lastTabIndex = 0;

	private static final long serialVersionUID = 1L;

	private final @NonNull AppController mapContext;

	private JPanel contentPanel;
	private JTabbedPane tabPane;

	private JPanel generalPanel;
	private JRadioButton modeRadioA;
	private JRadioButton modeRadioB;
	private JRadioButton modeRadioC;
	private JPanel modePanel;
	private JPanel secondaryPanel;
	private JPanel mainGroupPanel;
	private JPanel thirdPanel;
	private JPanel checkPanel;
	private JPanel viewPanel;
	private LayerPanel exportPanel;
	private JPanel sitePanel;
	private FontFamilyComboBox fontCombo;
	private JCheckBox flagCheckB;
	private JCheckBox flagCheckA;
	private JComboBox<Object> unitCombo;
	private JSlider heightSlider;
	private JSlider widthSlider;
	private JSlider thicknessSlider;
	private JSlider spacingSlider;
	private JSlider lengthSlider;
	private JSlider scaleSlider;
	private JSlider altitudeSlider;
	private JSlider minorSlider;
	private JSlider majorSlider;
	private JSlider offsetSlider;
	JSlider cutoffSlider;
	private JSlider depthSlider;
	private JSlider extentSlider;
	JSlider shiftSlider;
	JSlider minDistanceSlider;
	JSlider maxDistanceSlider;

	private boolean updating = false;
	private ActionListener escapeAction = event -> dispose();
	private PopupPanel popup;
	private JLabel statusLabel;

	@Override
	public void doLayout(){
		setMinimumSize(new Dimension(430, 450));
		super.doLayout();
	}

	private @NonNull AppContext2 getSession() {
		return this.mapContext.getSession();
	}

	public SettingsDialog3(JFrame parent,
						   @NonNull AppController mapContext) {
		super(parent);
		this.mapContext = Objects.requireNonNull(mapContext, stringTable[153]);
		setModalExclusionType(Dialog.ModalExclusionType.TOOLKIT_EXCLUDE);
		KeyStroke escapeKey = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
		this.getRootPane().registerKeyboardAction(escapeAction, escapeKey,
				JComponent.WHEN_IN_FOCUSED_WINDOW);

		try {
			this.setSize(437, 500);
			this.setLocationRelativeTo(mapContext.getWindow());
			this.setTitle(Messages.get(stringTable[93]));
			this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			this.setResizable(true);

			this.contentPanel = new JPanel();
			this.contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
			this.contentPanel.setLayout(new BorderLayout(0, 0));
			this.setContentPane(contentPanel);

			this.tabPane = new JTabbedPane(JTabbedPane.TOP);
			this.tabPane.setBorder(null);
			contentPanel.add(tabPane, stringTable[125]);
			this.modeRadioA = new JRadioButton(Messages.get(stringTable[103]));
			this.modeRadioB = new JRadioButton(Messages.get(stringTable[129]));
			this.modeRadioC = new JRadioButton(Messages.get(stringTable[9]));
			this.modePanel = new JPanel();
			this.modePanel.setBorder(null);

			this.buildGeneralTab();
			this.buildDisplayTab();

			if(!Feature.TOUCH_SCREEN.isEnabled()){
				this.addViewTab();
				this.addDemolTab();
				this.addObjectTab();
				this.addPocTab();
			}
			this.addLayersTab();
			this.addOutputTab();

			// Add tab change listener
			this.tabPane.addChangeListener(this::onTabChanged);

			this.syncSlidersAndTabs();
			this.updateVisibility();
		}catch(Exception e){
			Log.Logger2.error(Log.stackTrace(e));
		}
	}

	public static JColorChooser createColorChooser(){
		JColorChooser chooser = new JColorChooser();
		chooser.setPreviewPanel(new JPanel());
		for (AbstractColorChooserPanel panel : chooser.getChooserPanels()) {
			String name = panel.getDisplayName();
			if (name.equals(stringTable[127])
					|| name.equals(stringTable[162])
					|| name.equals(stringTable[86])
					|| name.equals(stringTable[41])
					|| name.equals(stringTable[53]))
				chooser.removeChooserPanel(panel);
		}
		return chooser;
	}

	private void buildGeneralTab() {
		this.generalPanel = new JPanel();
		generalPanel.setBorder(null);
		this.tabPane.addTab(Messages.get(stringTable[79]), null, generalPanel, null);
		generalPanel.setLayout(
				new MigLayout(stringTable[62], stringTable[29], stringTable[31]));

		{
			mainGroupPanel = new JPanel();
			mainGroupPanel.setBorder(new TitledBorder(
					new EtchedBorder(EtchedBorder.RAISED, null, null),
					Messages.get(stringTable[72]), TitledBorder.LEADING, TitledBorder.TOP,
					null));
			generalPanel.add(mainGroupPanel, stringTable[20]);
			mainGroupPanel
					.setLayout(new MigLayout("", stringTable[111], stringTable[30]));

			mainGroupPanel.add(modePanel, stringTable[70]);
			ButtonGroup buttons = new ButtonGroup();
			modePanel.setLayout(
					new MigLayout(stringTable[148], stringTable[80], stringTable[155]));
			{
				{
					modePanel.add(modeRadioA, stringTable[133]);
					modeRadioA.setSelected(true);
					buttons.add(modeRadioA);
				}

				modePanel.add(modeRadioB, stringTable[102]);
				buttons.add(modeRadioB);
			}
			modePanel.add(modeRadioC, stringTable[3]);
			buttons.add(modeRadioC);

			this.sitePanel = new JPanel();
			mainGroupPanel.add(sitePanel, stringTable[119]);
			sitePanel.setBorder(
					new EtchedBorder(EtchedBorder.LOWERED, null, null));
			sitePanel.setLayout(
					new MigLayout("", stringTable[136], stringTable[28]));
			{
				final JLabel heightLabel = new JLabel(Messages.get(stringTable[88]));
				sitePanel.add(heightLabel, stringTable[120]);
				heightLabel.setToolTipText(Messages.get(stringTable[99]));
			}
			{
				this.heightSlider = new JSlider(20, 250);
				this.heightSlider
						.addChangeListener(new SliderResetListener(this));
				SliderFormatter.install(heightSlider,
						value -> new Measurement<LengthUnit>(
								LengthUnit.CENTIMETER, value)
										.withPrecision(0));
				sitePanel.add(heightSlider, stringTable[56]);
			}
			{
				JLabel unitLabel = new JLabel(Messages.get(stringTable[17]));
				sitePanel.add(unitLabel, stringTable[116]);

				this.unitCombo = new JComboBox<>();
				sitePanel.add(unitCombo, stringTable[132]);
				this.unitCombo.addItem(Messages.get(stringTable[83]));
				this.unitCombo.addItem(Messages.get(stringTable[48]));
				this.unitCombo
						.addActionListener(event -> this.pushValues());
			}
			this.checkPanel = new JPanel();
			this.mainGroupPanel.add(checkPanel, stringTable[156]);
			this.checkPanel.setBorder(null);
			this.checkPanel.setLayout(new MigLayout("",
					stringTable[113], stringTable[81]));
			{
				JCheckBox checkA = new JCheckBox(Messages.get(stringTable[92]));
				checkA.setEnabled(false);
				this.checkPanel.add(checkA, stringTable[26]);
				JCheckBox checkB = new JCheckBox(Messages.get(stringTable[150]));
				checkB.setEnabled(true);
				checkB.setSelected(CameraView3D.isEnabledGlobally());
				this.checkPanel.add(checkB, stringTable[104]);
				checkB.addActionListener(
						event -> CameraView3D.setEnabledGlobally(checkB.isSelected()));

			}
			{
				final JLabel scaleLabel = new JLabel(Messages.get(stringTable[7]));
				scaleLabel.setToolTipText(Messages.get(stringTable[97]));
				this.checkPanel.add(scaleLabel, stringTable[76]);

				this.scaleSlider = new JSlider(10, 300);
				this.scaleSlider
						.addChangeListener(new ZoomResetListener(this));
				SliderFormatter.install(scaleSlider,
						value -> new Measurement<LengthUnit>(
								LengthUnit.METRE, value * 0.1f).withPrecision(1));
				this.checkPanel.add(scaleSlider, stringTable[2]);
			}
			{
				final JLabel altitudeLabel = new JLabel(Messages.get(stringTable[67]));
				altitudeLabel.setToolTipText(Messages.get(stringTable[21]));
				this.checkPanel.add(altitudeLabel, stringTable[11]);

				this.altitudeSlider = new JSlider(0, 40);
				this.altitudeSlider
						.addChangeListener(new PanResetListener(this));
				SliderFormatter.install(altitudeSlider,
						value -> new Measurement<LengthUnit>(
								LengthUnit.METRE, value).withPrecision(1));
				this.checkPanel.add(altitudeSlider, stringTable[85]);
			}
			this.secondaryPanel = new JPanel();
			this.secondaryPanel
					.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
			this.mainGroupPanel.add(secondaryPanel, stringTable[16]);

			secondaryPanel.setLayout(
					new MigLayout("", stringTable[54], stringTable[5]));

			this.fontCombo = new FontFamilyComboBox();
			this.fontCombo.setEditable(false);
			this.fontCombo.setFontName(stringTable[51]);
			this.fontCombo.setSelectedIndex(0);
			this.fontCombo.setFont(new Font(stringTable[137], Font.BOLD, 12));
			this.fontCombo.addActionListener(
					event -> this.pushValues());
			this.secondaryPanel.add(fontCombo, stringTable[49]);

			this.flagCheckA = new JCheckBox(Messages.get(stringTable[46]));
			this.flagCheckA.addChangeListener(new AngleResetListener(this));
			this.secondaryPanel.add(flagCheckA, stringTable[128]);

			this.flagCheckB = new JCheckBox(Messages.get(stringTable[114]));
			this.flagCheckB.setHorizontalAlignment(SwingConstants.TRAILING);
			this.flagCheckB.addChangeListener(new FlagBListener(this));
			secondaryPanel.add(flagCheckB, stringTable[14]);

			JCheckBox flagCheckC = new JCheckBox(Messages.get(stringTable[145]));
			secondaryPanel.add(flagCheckC, stringTable[32]);
			flagCheckC.setVisible(false);

			{
				final JLabel lengthLabel = new JLabel(Messages.get(stringTable[34]));
				lengthLabel.setToolTipText(Messages.get(stringTable[91]));
				secondaryPanel.add(lengthLabel, stringTable[117]);

				this.lengthSlider = new JSlider(1, 100);
				this.lengthSlider
						.addChangeListener(new LengthListener(this));
				SliderFormatter.install(lengthSlider,
						value -> new Measurement<LengthUnit>(
								LengthUnit.CENTIMETER, 10 * value)
										.withPrecision(0));
				secondaryPanel.add(lengthSlider, stringTable[50]);
			}

			modeRadioC.addActionListener(event -> this.applyChanges(false));
			modeRadioB.addActionListener(event -> this.applyChanges(true));
			modeRadioA.addActionListener(event -> this.applyChanges(true));
		}

		this.thirdPanel = new JPanel();
		this.thirdPanel
				.setBorder(new TitledBorder(
						new EtchedBorder(EtchedBorder.RAISED, null, null),
						Messages.get(stringTable[105]), TitledBorder.LEADING,
						TitledBorder.TOP, null));
		generalPanel.add(thirdPanel, stringTable[68]);
		this.thirdPanel
				.setLayout(new MigLayout("", stringTable[109], stringTable[18]));

		{
			{
				JLabel indexLabel = new JLabel(Messages.get(stringTable[100]));
				indexLabel.setToolTipText(Messages.get(stringTable[123]));
				this.thirdPanel.add(indexLabel, stringTable[112]);
			}
			{
				JLabel widthLabel = new JLabel(Messages.get(stringTable[22]));
				widthLabel.setHorizontalAlignment(SwingConstants.LEFT);
				this.thirdPanel.add(widthLabel, stringTable[140]);
				widthLabel.setToolTipText(Messages.get(stringTable[89]));
			}
			{
				this.widthSlider = new JSlider(20, 250);
				SliderFormatter.install(widthSlider,
						value -> new Measurement<LengthUnit>(
								LengthUnit.CENTIMETER, value)
										.withPrecision(0));
				thirdPanel.add(widthSlider, stringTable[154]);
				widthSlider.addChangeListener(new WidthListener(this));
			}
			{
				this.thicknessSlider = new JSlider(1, 10);
				SliderFormatter.install(thicknessSlider);
				thirdPanel.add(thicknessSlider, stringTable[42]);
				thicknessSlider
						.addChangeListener(new ThicknessListener(this));
			}
			{
				JLabel spacingLabel = new JLabel(Messages.get(stringTable[149]));
				spacingLabel.setToolTipText(Messages.get(stringTable[146]));
				this.thirdPanel.add(spacingLabel, stringTable[38]);
			}
			{
				this.spacingSlider = new JSlider(1, 10);
				SliderFormatter.install(spacingSlider);
				spacingSlider
						.addChangeListener(new SpacingListener(this));
				thirdPanel.add(spacingSlider, stringTable[6]);
			}
		}

		generalPanel.setBounds(0, 0, 425, 500);
	}

	private void applyChanges(boolean state) {
		updateVisibility();
		this.mapContext.setFirstFlag(state);
		this.mapContext.setSecondFlag(state);
		pushValues();
	}

	private void buildDisplayTab() {
		JPanel displayPanel = new JPanel();
		tabPane.addTab(Messages.get(stringTable[160]), null, displayPanel, null);
		displayPanel.setLayout(
				new MigLayout(stringTable[163], stringTable[101], stringTable[131]));

		{
			{
				JPanel titlePanel = new JPanel();
				displayPanel.add(titlePanel, stringTable[52]);
			}

			JPanel distanceRangePanel = new JPanel();
			distanceRangePanel
					.setBorder(new TitledBorder(
							new EtchedBorder(EtchedBorder.RAISED, null, null),
							Messages.get(stringTable[4]), TitledBorder.LEADING,
							TitledBorder.TOP, null));
			displayPanel.add(distanceRangePanel, stringTable[138]);
			distanceRangePanel.setLayout(
					new MigLayout("", stringTable[159], stringTable[73]));

			JLabel minDistanceLabel = new JLabel(Messages.get(stringTable[82]));
			minDistanceLabel.setToolTipText(Messages.get(stringTable[94]));
			distanceRangePanel.add(minDistanceLabel, stringTable[112]);

			JLabel maxDistanceLabel = new JLabel(Messages.get(stringTable[35]));
			maxDistanceLabel.setToolTipText(Messages.get(stringTable[10]));
			maxDistanceLabel.setHorizontalAlignment(SwingConstants.LEFT);
			distanceRangePanel.add(maxDistanceLabel, stringTable[140]);

			this.minDistanceSlider = new JSlider(1,
					Settings.getMinDistanceLimit());
			SliderFormatter.install(minDistanceSlider,
					value -> new Measurement<LengthUnit>(LengthUnit.METRE,
							value).withPrecision(0));
			minDistanceSlider
					.addChangeListener(new FirstValueListener(this));
			distanceRangePanel.add(minDistanceSlider, stringTable[154]);

			this.maxDistanceSlider = new JSlider(1,
					Settings.getMaxDistanceLimit());
			SliderFormatter.install(maxDistanceSlider,
					value -> new Measurement<LengthUnit>(LengthUnit.METRE,
							value).withPrecision(0));
			maxDistanceSlider
					.addChangeListener(new SecondValueListener(this));
			distanceRangePanel.add(maxDistanceSlider, stringTable[27]);

			JPanel detailLevelPanel = new JPanel();
			displayPanel.add(detailLevelPanel, stringTable[13]);
			detailLevelPanel
					.setLayout(new MigLayout("", stringTable[43], stringTable[141]));

			PropertyMap savedProps = this.getSession().getProperties();
			DetailLevel currentLevel = DetailLevel.NORMAL;
			if (savedProps != null)
				currentLevel = BaseView.parseLevel(savedProps
						.getString((Object) stringTable[36], DetailLevel.NORMAL.toString()));

			boolean criteriaMet = false;
			Criteria criteria = Environment2.getCriteria();
			if (criteria.getRequirement() != null)
				criteriaMet = criteria.getRequirement().isSatisfied();

			if (!criteriaMet) {
				if (currentLevel == DetailLevel.LOW
						|| currentLevel == DetailLevel.VERY_LOW)
					currentLevel = DetailLevel.NORMAL;
			}

			JLabel label = new JLabel(Messages.get(stringTable[118]));
			detailLevelPanel.add(label, stringTable[152]);

			if (!criteriaMet)
				label.setText(Messages.get(stringTable[66]));

			JRadioButton veryHighButton = new JRadioButton(Messages.get(stringTable[40]));
			detailLevelPanel.add(veryHighButton, stringTable[37]);
			veryHighButton.setEnabled(true);

			JRadioButton highButton = new JRadioButton(Messages.get(stringTable[65]));
			detailLevelPanel.add(highButton, stringTable[110]);
			highButton.setEnabled(true);

			JRadioButton mediumButton = new JRadioButton(Messages.get(stringTable[12]));
			detailLevelPanel.add(mediumButton, stringTable[44]);
			mediumButton.setEnabled(criteriaMet);

			JRadioButton lowButton = new JRadioButton(Messages.get(stringTable[78]));
			detailLevelPanel.add(lowButton, stringTable[0]);
			lowButton.setEnabled(criteriaMet);

			ButtonGroup levelGroup = new ButtonGroup();
			levelGroup.add(veryHighButton);
			levelGroup.add(highButton);
			levelGroup.add(mediumButton);
			levelGroup.add(lowButton);

			JRadioButton[] levelButtons = { veryHighButton, highButton,
					mediumButton, lowButton };
			if (currentLevel.getValue() > 0)
				levelButtons[currentLevel.getValue() - 1].setSelected(true);

			JPanel heightSensorPanel = new JPanel();
			heightSensorPanel.setLayout(null);
			heightSensorPanel
					.setBorder(new TitledBorder(
							new EtchedBorder(EtchedBorder.LOWERED, null, null),
							Messages.get(stringTable[55]), TitledBorder.LEADING,
							TitledBorder.TOP, null));
			displayPanel.add(heightSensorPanel, stringTable[122]);
			heightSensorPanel.setVisible(false);

			{
				JLabel fontLabel = new JLabel(Messages.get(stringTable[69]));
				fontLabel.setToolTipText(Messages.get(stringTable[164]));
				fontLabel.setBounds(10, 77, 64, 14);
				heightSensorPanel.add(fontLabel);
			}

			{
				FontFamilyComboBox fontCombo = new FontFamilyComboBox();
				fontCombo.setSelectedIndex(0);
				fontCombo.setFontName(stringTable[90]);
				fontCombo.setFont(
						new Font(stringTable[45], Font.BOLD, 12));
				fontCombo.setEditable(false);
				fontCombo.setBounds(10, 20, 218, 20);
				heightSensorPanel.add(fontCombo);
			}

			{
				JCheckBox boldCheck = new JCheckBox(Messages.get(stringTable[161]));
				boldCheck.setBounds(253, 20, 58, 23);
				heightSensorPanel.add(boldCheck);
			}

			JCheckBox italicCheck = new JCheckBox(Messages.get(stringTable[106]));
			italicCheck.setHorizontalAlignment(SwingConstants.TRAILING);
			italicCheck.setBounds(313, 20, 70, 23);
			heightSensorPanel.add(italicCheck);

			{
				JLabel sizeLabel = new JLabel(Messages.get(stringTable[60]));
				sizeLabel.setToolTipText(Messages.get(stringTable[135]));
				sizeLabel.setBounds(10, 54, 55, 14);
				heightSensorPanel.add(sizeLabel);
			}

			{
				this.minorSlider = new JSlider(1, 100);
				minorSlider.setBounds(70, 51, 330, 20);
				SliderFormatter.install(minorSlider);
				heightSensorPanel.add(minorSlider);
			}

			{
				this.majorSlider = new JSlider(1, 30);
				majorSlider.setBounds(70, 74, 330, 20);
				SliderFormatter.install(majorSlider);
				heightSensorPanel.add(majorSlider);
			}

			{
				this.offsetSlider = new JSlider(1, 10);
				offsetSlider.setBounds(70, 97, 330, 20);
				SliderFormatter.install(offsetSlider);
				heightSensorPanel.add(offsetSlider);
			}

			{
				JLabel offsetLabel = new JLabel(Messages.get(stringTable[108]));
				offsetLabel.setToolTipText(Messages.get(stringTable[95]));
				offsetLabel.setBounds(10, 100, 64, 14);
				heightSensorPanel.add(offsetLabel);
			}

			{
				JSlider scaleSlider = new JSlider(1, 100);
				scaleSlider.setBounds(70, 120, 330, 20);
				heightSensorPanel.add(scaleSlider);
				SliderFormatter.install(scaleSlider);
			}

			{
				JLabel scaleLabel = new JLabel(Messages.get(stringTable[124]));
				scaleLabel.setBounds(10, 123, 64, 14);
				heightSensorPanel.add(scaleLabel);
				scaleLabel.setToolTipText(Messages.get(stringTable[23]));
			}

			JPanel groundSensorPanel = new JPanel();
			groundSensorPanel.setLayout(null);
			groundSensorPanel
					.setBorder(new TitledBorder(
							new EtchedBorder(EtchedBorder.RAISED, null, null),
							Messages.get(stringTable[33]), TitledBorder.LEADING,
							TitledBorder.TOP, null));
			displayPanel.add(groundSensorPanel, stringTable[1]);

			{
				JLabel cutoffLabel = new JLabel(Messages.get(stringTable[75]));
				cutoffLabel.setToolTipText(Messages.get(stringTable[8]));
				cutoffLabel.setHorizontalAlignment(SwingConstants.LEFT);
				cutoffLabel.setBounds(10, 53, 58, 14);
				groundSensorPanel.add(cutoffLabel);
			}

			{
				this.cutoffSlider = new JSlider(1, 100);
				cutoffSlider.setBounds(70, 50, 330, 20);
				SliderFormatter.install(cutoffSlider);
				groundSensorPanel.add(cutoffSlider);
				cutoffSlider.addChangeListener(new CutoffListener(this));
			}

			{
				this.depthSlider = new JSlider(1, 10);
				depthSlider.setEnabled(false);
				depthSlider.setVisible(true);
				depthSlider.setBounds(70, 73, 330, 20);
				SliderFormatter.install(depthSlider);
				groundSensorPanel.add(depthSlider);
			}
			depthSlider.setVisible(false);

			{
				this.extentSlider = new JSlider(1, 10);
				extentSlider.setEnabled(false);
				extentSlider.setVisible(true);
				extentSlider.setBounds(70, 96, 330, 20);
				SliderFormatter.install(extentSlider);
				groundSensorPanel.add(extentSlider);
			}
			extentSlider.setVisible(false);

			JLabel thresholdLabel = new JLabel(Messages.get(stringTable[158]));
			thresholdLabel.setToolTipText(Messages.get(stringTable[151]));
			thresholdLabel.setHorizontalAlignment(SwingConstants.LEFT);
			thresholdLabel.setBounds(10, 30, 58, 14);
			groundSensorPanel.add(thresholdLabel);

			{
				shiftSlider = new JSlider(1, 100);
				shiftSlider.setVisible(true);
				SliderFormatter.install(shiftSlider);
				shiftSlider.setBounds(70, 27, 330, 20);
				groundSensorPanel.add(shiftSlider);

				shiftSlider
						.addChangeListener(new PercentListener(this));
			}
		}
	}

	private void addViewTab() {
		if (!Feature.view3D.isEnabled()
				|| DetailLevel.VERY_LOW.isAllowed(this.getSession()
						.getCapabilities()))
			return;
		ColorPresetPanel presetPanel = new ColorPresetPanel(mapContext);
		tabPane.addTab(Messages.get(stringTable[71]), null, presetPanel, null);
	}

	private void addLayersTab() {
		this.viewPanel = createViewPanel();
		this.tabPane.addTab(Messages.get(stringTable[24]), null, this.viewPanel, null);
	}

	private void addOutputTab() {
		this.exportPanel = createExportPanel();
		this.tabPane.addTab(Messages.get(stringTable[57]), null, this.exportPanel, null);
	}

	private void addDemolTab() {
		if (Feature.DEMOL_VIEW.isEnabled()
				|| Feature.CloudSegmentation.isEnabled())
			try {
				DevicePanel devicePanel = new DevicePanel();
				tabPane.addTab(stringTable[126], null, wrapInScroll(devicePanel),
						null);
			} catch (Exception e) {
				Log.Logger2.error(Log.stackTrace(e));
			}
	}

	private void addObjectTab() {
		if (Feature.anyEnabled(Feature.ObjectConstruction, Feature.DebugMode,
				Feature.AutoDetection)) {
			try {
				JComponent builderPanel = DetailPanelFactory
						.create(new Constants(getSession()));
				JPanel contentPanel = new JPanel();
				contentPanel.setLayout(
						new MigLayout(stringTable[144], stringTable[121], stringTable[115]));
				if (builderPanel != null)
					contentPanel.add(builderPanel);
				tabPane.addTab(stringTable[15], null, contentPanel, null);
			} catch (Exception e) {
				Log.Logger2.error(Log.stackTrace(e));
			}
		}
	}

	private void addPocTab() {
		if (Feature.POCFeatures.isEnabled() || Feature.DebugMode.isEnabled()) {
			popup = createPopup();
			tabPane.addTab(Messages.get(stringTable[98]), null, popup, null);
		}

	}

	private void addLgTab() {
		SettingsPanel4 settingsPanel = new SettingsPanel4();
		tabPane.addTab(Messages.get(stringTable[134]), null, wrapInScroll(settingsPanel), null);
	}

	/**
	 * Handles tab change events for persistence and validation.
	 */
	private void onTabChanged(ChangeEvent e) {
		// Validate the selected component
		Component selected = tabPane.getSelectedComponent();

		// Remember the selected tab
		lastTabIndex = tabPane.getSelectedIndex();

		if(selected != null){
			selected.validate();
		}

	}

	/**
	 * Wraps a component in a JScrollPane that scrolls vertically only.
	 */
	private JScrollPane wrapInScroll(Component component) {
		JScrollPane scroll = new JScrollPane(component);
		scroll.setHorizontalScrollBarPolicy(
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scroll.setVerticalScrollBarPolicy(
				ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		return scroll;
	}

	private PopupPanel createPopup() {
		PopupStateHolder state = new PopupStateHolder(this);

		IntegerSpinner pos = new IntegerSpinner(Messages.get(stringTable[107]), 0, 255, Settings.rangeMin1);
		IntegerSpinner neg = new IntegerSpinner(Messages.get(stringTable[64]), 0, 255, Settings.rangeMax1);

		Runnable afterPositiveChange = () -> {
			for(BaseView view : getSession().getViews())
				view.refresh();
		};

		JRadioButtonMenuItem positive = new JRadioButtonMenuItem(Messages.get(stringTable[59]));
		JRadioButtonMenuItem negative = new JRadioButtonMenuItem(Messages.get(stringTable[47]));
		ButtonGroup polarity = new ButtonGroup();
		polarity.add(positive);
		polarity.add(negative);

		final ActionListener sourceChanged = event -> {
			if(positive.isSelected()){
				Settings.rangeMin2 = pos.getValue();
				Settings.rangeMax2 = neg.getValue();
				if(SettingsDialog3.getFlags() != null){
					Settings.rangeMin1 = pos.getValue();
					Settings.rangeMax1 = neg.getValue();
				}
			}else{
				Settings.rangeMin1 = pos.getValue();
				Settings.rangeMax1 = neg.getValue();
			}
			Scheduler.schedule(afterPositiveChange, 500_000_000L, 50L);
		};

		pos.setEnabled(true);
		neg.setEnabled(true);
		pos.addChangeListener(sourceChanged);
		neg.addChangeListener(sourceChanged);

		int redUnits = Settings.fromScale(Settings.scaleA);
		IntegerSpinner posR = new IntegerSpinner(Messages.get(stringTable[19]), -100, 100, redUnits);

		final int greenUnits = Settings.fromFactor(Settings.biasA);
		IntegerSpinner posG = new IntegerSpinner(Messages.get(stringTable[39]), -100, 100, greenUnits);

		final int blueUnits = Settings.fromLevel(Settings.zoomLevel);
		final IntegerSpinner posB = new IntegerSpinner(Messages.get(stringTable[61]), -100, 100, blueUnits);

		final ChangeListener channelChanged = event -> {
			if(positive.isSelected()){
				posR.setValue(Settings.fromScale(Settings.scaleA));
				posG.setValue(Settings.fromFactor(Settings.biasA));
				posB.setValue(Settings.fromLevel(Settings.zoomLevel));
				pos.setValue(Settings.rangeMin2);
				neg.setValue(Settings.rangeMax2);
				pos.setEnabled(false);
				neg.setEnabled(false);
				posB.setEnabled(true);
				if(SettingsDialog3.getFlags() == null)
					return;
			}
			posR.setValue(Settings.fromScale(Settings.scaleB));
			posG.setValue(Settings.fromFactor(Settings.biasB));
			posB.setValue(Settings.fromLevel(Settings.zoomLevel));
			pos.setValue(Settings.rangeMin1);
			neg.setValue(Settings.rangeMax1);
			pos.setEnabled(true);
			neg.setEnabled(true);
			posB.setEnabled(false);
		};

		Runnable otherMode = () -> {
			boolean mode = false;
			if(state.active != null)
				mode = state.active;
			// Without a stored state the active viewer decides the mode
			if((state.active == null) || (SettingsDialog3.getFlags() != null)){
				PovPanel active = PovPanel.findActiveInstance();
				if(active != null)
					mode = active.getCameraOption().getMode() != ColorMode.INTENSITY;
			}
			if(positive.isSelected() != mode){
				positive.setSelected(mode);
				negative.setSelected(!mode);
				if(SettingsDialog3.getFlags() == null)
					return;
			}
			channelChanged.stateChanged(null);
		};

		PopupPanel popupPanel = new PopupPanel(this, 1, otherMode);
		popupPanel.addFocusListener(new PopupFocusListener(this,
				afterPositiveChange, otherMode));
		popupPanel.addComponentListener(new PopupPositionListener(this,
				afterPositiveChange, otherMode, positive, negative, state));

		final ActionListener apply = event -> {
			float r = Settings.toScale(posR.getValue().intValue());
			float g = Settings.toFactor(posG.getValue().intValue());
			float b = Settings.toLevel(posB.getValue().intValue());
			if(positive.isSelected()){
				Settings.scaleA = r;
				Settings.biasA = g;
				Settings.zoomLevel = b;
				if(SettingsDialog3.getFlags() != null){
					Settings.scaleB = r;
					Settings.biasB = g;
				}
			}else{
				Settings.scaleB = r;
				Settings.biasB = g;
			}
			afterPositiveChange.run();
		};
		positive.addChangeListener(channelChanged);
		posR.addChangeListener(apply);
		posG.addChangeListener(apply);
		posB.addChangeListener(apply);

		Box modeBox = Box.createHorizontalBox();
		modeBox.add(positive);
		modeBox.add(negative);
		popupPanel.add(modeBox);

		Box popupBox = Box.createHorizontalBox();
		popupBox.add(pos);
		popupBox.add(neg);
		popupPanel.add(popupBox);

		popupPanel.add(new JSeparator(SwingConstants.HORIZONTAL));

		Box dimBox = Box.createHorizontalBox();
		dimBox.add(posR);
		dimBox.add(posG);
		popupPanel.add(dimBox);
		popupPanel.add(posB);
		posB.setMaximumSize(new Dimension(this.getMaximumSize().width,
				posB.getMaximumSize().height));

		popupPanel.add(new JSeparator(SwingConstants.HORIZONTAL));

		JButton resetButton = new JButton(stringTable[74]);
		resetButton.addActionListener(event -> {
			Settings.restoreArrays();
			afterPositiveChange.run();
			otherMode.run();
		});
		popupPanel.add(resetButton);

		return popupPanel;
	}

	public void refreshPopup() {
		if((popup != null) && (popup.isVisible()))
			popup.dismiss();
	}

	private JPanel createViewPanel() {
		return new ExportPanel(this.mapContext);
	}

	private LayerPanel createExportPanel() {
		LayerRegistry registry = LayerRegistry.getInstance();
		return new LayerPanel(registry);
	}

	public void selectTab(int tabIndex) {
		if(tabIndex < this.tabPane.getTabCount()){
			this.tabPane.setSelectedIndex(tabIndex);
			this.tabPane.getSelectedComponent().invalidate();
		}
	}

	private void updateVisibility() {
		boolean showA = this.modeRadioA.isSelected();
		boolean showB = this.modeRadioB.isSelected();

		this.sitePanel.setVisible(showA);
		this.secondaryPanel.setVisible(showB);

		this.sitePanel.revalidate();
		this.secondaryPanel.revalidate();
		this.mainGroupPanel.revalidate();

		// Restore saved tab position
		this.tabPane.setSelectedIndex(lastTabIndex);

		this.revalidate();
	}

	public static boolean isEnabled(String[] args) {
		return false;
	}

	private void setScaleValue(double scale, boolean adjustZoom) {
		if(!this.updating){
			this.updating = true;
			getSession().setScale(scale, adjustZoom);
			this.updating = false;
		}
	}

	final void setDistanceValue(double minDistance, boolean updateSlider) {
		if(!this.updating){
			this.updating = true;
			getSession().setDistance(minDistance, updateSlider);
			this.updating = false;
		}
	}

	final void setDepthValue(double depth, boolean updateZoom) {
		if(!this.updating){
			this.updating = true;
			getSession().setDepth(depth, updateZoom);
			this.updating = false;
		}
	}

	/**
	 * Forwards the depth without setting the updating guard.
	 */
	final void setDepthQuiet(double depth, boolean updateZoom) {
		if(!this.updating){
			getSession().setDepthQuietly(depth, updateZoom);
		}
	}

	final void pushValues() {
		if(this.updating) {
			return;
		}

		if (mapContext == null) {
			return;
		}

		Workspace workspace = mapContext.getWorkspace();
		PageView pageView = (workspace != null) ? workspace.getPageView() : null;
		if (pageView == null) {
			return;
		}

		MapViewer canvas = pageView.getView();
		if (canvas == null) {
			return;
		}

		Level2 level = canvas.getCurrentLevel();
		if (level == null) {
			return;
		}

		RenderSettings settings = level.getRenderSettings();
		if (settings == null) {
			return;
		}

		applyToSettings(level, settings);
	}

	private void applyToSettings(Level2 level, RenderSettings settings) {
		if(this.updating)
			return;
		try{
			if(settings != null){
				boolean showLabels = this.modeRadioA.isSelected();
				boolean autoScale = this.modeRadioB.isSelected();

				settings.setShowLabels(showLabels);
				settings.setAutoScale(autoScale);
				settings.setSmoothing(false);
				settings.setLevel(this.unitCombo.getSelectedIndex());

				float heightCm = this.heightSlider.getValue();
				float scaleMeters = new Measurement<>(LengthUnit.CENTIMETER,
						heightCm).convertTo(LengthUnit.METRE).floatValue();
				settings.setScale(scaleMeters);

				float gapDecimeters = this.scaleSlider.getValue();
				float gapMeters = new Measurement<>(LengthUnit.DECIMETER,
						gapDecimeters).convertTo(LengthUnit.METRE).floatValue();
				settings.setGap(gapMeters);

				float fontMeters = (float)(this.altitudeSlider.getValue());
				settings.setFontSize(new Measurement<>(LengthUnit.METRE,
						fontMeters).floatValue());

				float maxLengthMeters = this.lengthSlider.getValue() * 10;
				float maxLengthMetersConverted = new Measurement<>(LengthUnit.CENTIMETER,
						maxLengthMeters).convertTo(LengthUnit.METRE).floatValue();
				settings.setMaxLength(maxLengthMetersConverted);

				float paddingCm = (float)(this.widthSlider.getValue());
				settings.setOpacity(1f);
				float paddingMeters = new Measurement<>(LengthUnit.CENTIMETER,
						paddingCm).convertTo(LengthUnit.METRE).floatValue();
				settings.setPadding(paddingMeters);

				float lineSpacingCm = (float)(this.thicknessSlider.getValue());
				float lineSpacingMeters = new Measurement<>(LengthUnit.CENTIMETER,
						lineSpacingCm).convertTo(LengthUnit.METRE).floatValue();
				settings.setLineSpacing(lineSpacingMeters);

				float marginCm = this.spacingSlider.getValue() * 200;
				float marginMeters = new Measurement<>(LengthUnit.CENTIMETER,
						marginCm).convertTo(LengthUnit.METRE).floatValue();
				settings.setMargin(marginMeters);

				settings.setTitle((String)(this.fontCombo.getSelectedFontName()));
				int columnIndex = 0;
				if(this.flagCheckA.isSelected())
					columnIndex += 1;
				if(this.flagCheckB.isSelected())
					columnIndex += 2;
				settings.setColumnIndex(columnIndex);

				pushFlags();

				return;
			}
		}catch(Exception exception){
			Log.Logger2.debug(Log.stackTrace(exception));
		}
	}

	private void pushFlags() {
		if(mapContext == null)
			return;
		Workspace workspace = mapContext.getWorkspace();
		PageView pageView = workspace != null ? workspace
				.getPageView() : null;
		if(pageView == null) {
			return;
		}
		MapViewer canvas = pageView.getView();
		Level2 level = canvas.getCurrentLevel();
		if(level == null)
			return;
		if(canvas == pageView.getComponent()){
			canvas.refreshView();
			for(BaseView view : getSession().getViews()){
				ToolPanel panel = view.getToolPanel();
				if(panel != null){
					MapViewer canvas2 = panel.getCanvas();
					if(canvas2.getCurrentLevel() == level){
						canvas2.refreshView();
					}
				}
			}
		}
	}

	/**
	 * Computes a target size based on image dimensions.
	 */
	public int computeSize(Level2 level) {
		float size = 1000.0f;
		if(level.isImage() && (level.getImageInfo() != null)){
			String imagePath = level.getImageInfo().getPath();
			Dimension dim = ImageUtils
					.getImageSize(level.getDocumentPath().resolve(imagePath).toFile());
			if(dim.height > dim.width) {
				size = dim.height;
				if(getFlags() != null)
					size = dim.width;
			}else{
				size = dim.width;
			}
		}

		int computed = (int)(size / 70f);
		if(computed > 100)
			computed = 100;
		return computed;
	}

	/**
	 * Scales a value depending on the given key.
	 */
	public int adjustForKey(String title, int current) {
		int adjusted = current / 2;

		int result;
		if(title.equals(stringTable[130]) || title.equals(stringTable[63])){
			result = current;
		}else if(title.equals(stringTable[77])){
			result = current * 3;
		}else if(title.equals(stringTable[139]) || title.equals(stringTable[96])
				|| title.equals(stringTable[58]) || title.equals(stringTable[143])
				|| title.equals(stringTable[25])){
			result = adjusted;
		}else{
			result = current;
		}

		// With the flag table set, every key keeps the value unchanged
		if(getFlags() != null)
			return current;
		return result;
	}

	public void syncSliders() {
		try {
			updating = true;
			PropertyMap props = getSession().getProperties();

			double scaleValue = (Double) props.get(stringTable[87]);
			getSession().applyValue(scaleValue, false);

			double cutoffValue = (Double) getSession().getProperties().get(stringTable[157]) * 100;
			cutoffSlider.setValue((int) cutoffValue);

			double shiftValue = (Double) getSession().getProperties().get(stringTable[147]) * 100;
			shiftSlider.setValue((int) shiftValue);

			// Max distance
			double maxDist = (Double) getSession().getProperties().get(stringTable[142]);
			double maxLimit = Settings.getMaxDistanceLimit();
			maxDistanceSlider.setValue((int) Math.min(maxDist, maxLimit));

			// Min distance
			double minDist = (Double) getSession().getProperties().get(stringTable[84]);
			double minLimit = Settings.getMinDistanceLimit();
			minDistanceSlider.setValue((int) Math.min(minDist, minLimit));
		} catch (Exception ex) {
			Log.Logger2.debug(Log.stackTrace(ex));
		} finally {
			updating = false;
		}

		syncSlidersAndTabs();
	}

	@Override
	public void dispose() {

		getSession().unregister(this);
		super.dispose();
	}

	@Override
	public void setVisible(boolean visible) {
		if(visible){
			syncSliders();
			getSession().register(this);
			if(SettingsDialog3.getFlags() != null){
				getSession().unregister(this);
			}
		}else
			getSession().unregister(this);
		super.setVisible(visible);
	}

	private void syncSlidersAndTabs(){
		if (updating) return;
		updating = true;
		try {
			int selectedIndex = 0;

			PageView activePage = getSession().getActivePage();
			if (activePage != null && activePage.getView().getSelectedNode() != null) {
				selectedIndex = activePage.getView().getSelectedNode().getIndex();
			}
			unitCombo.setSelectedIndex(selectedIndex);
			RenderSettings shown = this.findSettings().orElse(RenderSettings.getInstance()); // the settings the sliders change

			float scale = shown.getScale();
			int heightValue = Math.round(new Measurement<>(LengthUnit.METRE, scale).convertTo(LengthUnit.CENTIMETER).floatValue());
			heightSlider.setValue(heightValue);

			float gap = shown.getGap();
			int scaleValue = Math.round(new Measurement<>(LengthUnit.METRE, gap).convertTo(LengthUnit.DECIMETER).floatValue());
			scaleSlider.setValue(scaleValue);

			float fontSize = shown.getFontSize();
			int altitudeValue = Math.round(new Measurement<>(LengthUnit.METRE, fontSize).floatValue());
			altitudeSlider.setValue(altitudeValue);

			float padding = shown.getPadding();
			int widthSliderValue = Math.round(new Measurement<>(LengthUnit.METRE, padding).convertTo(LengthUnit.CENTIMETER).floatValue());
			widthSlider.setValue(widthSliderValue);

			float margin = shown.getMargin();
			int spacingValue = Math.round(new Measurement<>(LengthUnit.METRE, margin).convertTo(LengthUnit.CENTIMETER).floatValue());
			spacingSlider.setValue(spacingValue / 200);

			float maxLength = shown.getMaxLength();
			int lengthValue = Math.round(new Measurement<>(LengthUnit.METRE, maxLength).convertTo(LengthUnit.CENTIMETER).floatValue());
			lengthSlider.setValue(lengthValue / 10);

			this.findSettings().ifPresent(settings -> {

				boolean showLabels = settings.getShowLabels();
				boolean autoScale = settings.isAutoScale();

				if (showLabels) {
					modeRadioA.setSelected(true);
					if (getFlags() == null)
						return;
				}
				if (autoScale) {
					modeRadioB.setSelected(true);
					if (getFlags() == null)
						return;
				}
				modeRadioC.setSelected(true);
			});
		} finally {

			updating = false;
		}
	}

	private Optional<RenderSettings> findSettings() {

		return Optional.ofNullable(mapContext.getWorkspace()).map(Workspace::getPageView).map(PageView::getView).map(MapViewer::getCurrentLevel).map(Level2::getRenderSettings);


	}

	@Override
	public boolean handleKey(KeyEvent event) {
		return isActive();
	}

	public static void setFlags(int[] flags) {
		SettingsDialog3.flags = flags;
	}

	public static int[] getFlags() {
		return flags;
	}

	private static int[] flags;

	private static final String[] stringTable;

	static {
		// Decodes the string table from two blocks of length-prefixed, XOR-masked segments
		String[] table = new String[165];
		int stringIndex = 0;
		setFlags(null);

		String encoded = "\u0005&\u0010\u001b }@W\u0019\u0005&\u0010\u001b ~@Ro\u001b\u0005o9L\u000e&\u0015\u0010h:@WvLV\u000e\u0005&\u0010\u001b \u007f@Wo\u001b\u0005o9\u0018\u0008\u0005&\u0010\u001b |@V\u0018\u0015&\u0008\u0003i \u0007\u0015pR\u0010r!\u0015\u0016m\u0018\u001es:\u0001\u0008 \u0019\u0006=\u001e'*[\u0013\u000e\u0005&\u0010\u001b \u007f@To\u001b\u0005o9\u0018\r\u0015&\u0008\u0003i \u0007\u0015pR\u0010a>\u0014\u0015&\u0008\u0003i \u0007\u0015pR\u0014u:\u000f\u0000%R\u0003i>\u0013\u0015&\u0008\u0003i \u0007\u0015pR\u001ao*\u0005H-\u0013\u0019e\u0019\u0015&\u0008\u0003i \u0007\u0015pR\u001aa6$\u000f0\u0008\u0016n-\u0005H7\u0015\u0007\u0008\u0005&\u0010\u001b ~@T\u0014\u0015&\u0008\u0003i \u0007\u0015pR\u0013e:\u0001\u000f/R\u001bo9\u000e\u0005&\u0010\u001b ~@To\u001b\u0005o9\u0018\u0008\u0005&\u0010\u001b \u007f@W\u0007)!\u0016\u0012c:\u0013\u000e\u0005&\u0010\u001b ~@Uo\u001b\u0005o9\u0018\u000e\u0015&\u0008\u0003i \u0007\u0015pR\u0002n'\u0014\u0006=\u001e'*[\u0013\u0012\u0015&\u0008\u0003i \u0007\u0015pR\u0014o \u0014\u0014\"\u000f\u0003\r\u0005&\u0010\u001b ~@Vo\u001b\u0005o9\u0016\u0015&\u0008\u0003i \u0007\u0015pR\u0011o \u00145*\u0006\u0012.:\u0009\u0016\u0015\u0015&\u0008\u0003i \u0007\u0015pR\u001bi \u000553\u001d\u0014i \u0007\u0013\u0015&\u0008\u0003i \u0007\u0015pR\u0004c/\u000c\u0003m\u0008\u001ep\u0014\u0015&\u0008\u0003i \u0007\u0015pR\u0003a,N\u0003;\u000c\u0018r:\u0004'1\u0019\u0016\u0008\u0005&\u0010\u001b ~@V\u000e\u0005&\u0010\u001b \u007f@Wo\u001b\u0005o9\u0018\u0004=\u001e'*\u0006=$\u000e\u0018w\u0013\u0008=\u001e'*[\u0013;;\u0004=\u001e'*\u0008\u0005&\u0010\u001b \u007f@W\u0016\u0015&\u0008\u0003i \u0007\u0015pR\u0010r!\u0015\u0016m\u001b\u0005o;\u000e\u0002\u0013\u0015&\u0008\u0003i \u0007\u0015pR\u001aa6,\u0003-\u001b\u0003h\u0015\u0015&\u0008\u0003i \u0007\u0015pR\u001aa6$\u000f0\u0008\u0016n-\u0005\u0010\u0010*\u0019\u0000.*\u0005\u0012\"\u0015\u001bL+\u0016\u0003/\u0008\u0005&\u0010\u001b ~@W\u0008\u0005&\u0010\u001b ~@T\u0014\u0015&\u0008\u0003i \u0007\u0015pR\u0015r'\u0007\u000e7\u0012\u0012s=\u0015\u0015&\u0008\u0003i \u0007\u0015pR\u0013e:\u0001\u000f/R\u001fi)\u0008\u0004%\u000e%<\u000e\u0005&\u0010\u001b \u007f@Wo\u001b\u0005o9\u0018\u0008=\u001e'*[\u0013;;\u0008\u0005&\u0010\u001b |@W\u0006\"*\u001d\u001bo)\u000e\u0015&\u0008\u0003i \u0007\u0015pR\u0015o\"\u0004\u000e\u0015&\u0008\u0003i \u0007\u0015pR\u0010r+\u0019\u0017\u0015&\u0008\u0003i \u0007\u0015pR\u0002n'\u0014H*\u0011\u0007e<\u0009\u0007/\u0012\u0005&\u0010\u001b ~@VcNW1b\u0007\u0014,\u000b\u000f\u000e\u0005&\u0010\u001b \u007f@To\u001b\u0005o9\u0018\u0006\"*\u001d\u001bo)\u0008\u0005&\u0010\u001b ~@V\u0003.\u0010>\u0008=\u001e'\u0010r!\u0017;\u0016\u0015&\u0008\u0003i \u0007\u0015pR\u0010r!\u0015\u0016m\u000f\u0012n=\u000f\u0014\u000e\u0005&\u0010\u001b \u007f@Vo\u001b\u0005o9\u0018\u0014\u0015&\u0008\u0003i \u0007\u0015pR\u0003a,N\u00096\u0008\u0007u:\u00044,\u0013\u001a\u0010\u0015&\u0008\u0003i \u0007\u0015pR\u0014o\"\u000f\u00131\u000e\u0015&\u0008\u0003i \u0007\u0015pR\u0004i4\u0005\u000e\u0015&\u0008\u0003i \u0007\u0015pR\ro!\r\u0008\u000f-\u000f\u0012t=@V\u0008$6\u0015\u001bd'\u000e\u0001\u000f\u0015&\u0008\u0003i \u0007\u0015pR\u0000h'\u0014\u0003\u0017\u0015&\u0008\u0003i \u0007\u0015pR\u0013e:\u0001\u000f/R\u0019o<\r\u0007/\u0018\u0015&\u0008\u0003i \u0007\u0015pR\u0013e:\u0001\u000f/R\u001bi#\u0009\u0012&\u0018\u0012\u0015&\u0008\u0003i \u0007\u0015pR\u0011o \u00145*\u0006\u0012\r\u0005&\u0010\u001b ~@Wo\u001b\u0005o9\u000e\u0015&\u0008\u0003i \u0007\u0015pR\u0011o \u0014\u000e\u0005&\u0010\u001b ~@Vo\u001b\u0005o9\u0018\u0014\u0015&\u0008\u0003i \u0007\u0015pR\u0003a,N\u0010*\u0019\u00003*\u0016\u0015&\u0008\u0003i \u0007\u0015pR\u0010r!\u0015\u0016m\u0010\u0016b+\u000c\u0015\u0004=\u001e'*\u00054&\u000f\u0012t\u0010\u0015&\u0008\u0003i \u0007\u0015pR\u0014u:\u000f\u0000%\u0008\u0005&\u0010\u001b ~@W\u0006%\"\u0011\u0007u=\u0018\u0015&\u0008\u0003i \u0007\u0015pR\u0013e:\u0001\u000f/R\u0001e<\u0019*,\u000b\u0015\u0015&\u0008\u0003i \u0007\u0015pR\u0003a,N\u0001&\u0012\u0012r/\u000c\u0006=\u001e'*[\u0013\u0006=\u001e'*[\u0013\u0015\u0015&\u0008\u0003i \u0007\u0015pR\u001ai $\u000f0\u0008\u0016n-\u0005\u0015\u0015&\u0008\u0003i \u0007\u0015pR\u0002n'\u0014H.\u0019\u0003r'\u0003\u0010\u0010*\u0019\u0000.#\u0009\u0008\u0007\u0015\u0004t/\u000e\u0005&\u000e\u0005&\u0010\u001b \u007f@To\u001b\u0005o9\u0018\u0003.\u00100\n\u0010*\u0019\u0000.=\u0003\u0007/\u0019\u0010\u0015&\u0008\u0003i \u0007\u0015pR\u001fe'\u0007\u000e7\u0019\u0015&\u0008\u0003i \u0007\u0015pR\u001bi \u000553\u001d\u0014i \u0007H7\u0015\u0007\u0006\"*\u001d\u001bo)\u0017\u0015&\u0008\u0003i \u0007\u0015pR\u001aa6,\u0003-\u001b\u0003h`\u0014\u000f3";
		int encodedLen = encoded.length();
		char delimiter = 8;
		int mode = 42;
		boolean secondBlock = false;
		int pos = -1;

		while (true) {
			pos++;
			char[] fragment = encoded.substring(pos, pos + delimiter).toCharArray();
			for (int i = 0; i < fragment.length; i++) {
				fragment[i] = (char) (fragment[i] ^ (mode ^ (i % 7 == 0 ? 0x4C :
							i % 7 == 1 ? 0x69 :
							i % 7 == 2 ? 0x56 :
							i % 7 == 3 ? 0x5D :
							i % 7 == 4 ? 0x2A :
							i % 7 == 5 ? 0x64 : 0x4A)));
			}
			String decrypted = new String(fragment).intern();
			table[stringIndex++] = decrypted;
			pos += delimiter;
			if (pos < encodedLen) {
				delimiter = encoded.charAt(pos);
				continue;
			}
			if (secondBlock)
				break;
			secondBlock = true;
			encoded = "^mCH\"kL^;\u0019S=`YAiN\u000f^mCH\"kL^;\u0019H\"qGH\u0019^mCH\"kL^;\u0019Q\"koD{C]%fN\u0003|^L\u0014^mCH\"kL^;\u0019S-cXH|\u0019H\"u\u0005kdXS9\u0011^mCH\"kL^;\u0019[*u\u0005YaG\u0013^mCH\"kL^;\u0019H*g\u0005DeV[.\u0014^mCH\"kL^;\u0019T.lLE|\u0019H\"u\u0011^mCH\"kL^;\u0019L*aODfP\u0006voES<X\u0008Nm[Pk4\u000b\u001d\u0015^mCH\"kL^;\u0019Q$aN\u0003dV^.iX\u0008Nm[Pk4\u000b\u001d\u0015^mCH\"kL^;\u0019[9j^]&[U%`X\u0010^mCH\"kL^;\u0019U?dGDk\u000f^mCH\"kL^;\u0019^'dHF\u0010^mCH\"kL^;\u0019S-cXH|\u0008vUl[9j\\p\u0008Nm[Pk4\u000b\u001c\u0006voES<X\u0008Nm[Pk5\u000b\u001d\u0008vUl[9j\\p\u0010^mCH\"kL^;\u0019U?dGDk\u0006voES<X\u0008Nm[Pk5\u000b\u001c\u0008Nm[Pk5\u000b\u001f\u0010^mCH\"kL^;\u0019X.qJDd\u000eNm[Pk5\u000b\u001c$PN$rS\u0008Nm[Pk5\u000b\u001d\u0006voES<X\rNm[Pk5\u000b\u001e$PN$r\u0015^mCH\"kL^;\u0019L*aODfP\u0012?l[\u000f^mCH\"kL^;\u0019O(dGH\u0006nmYH.w\u0007imAU(`X\u0008~\u007fVH(mN^\u0008Nm[Pk5\u000b\u001c\u0015^mCH\"kL^;\u0019Q$aN\u0003{T]'`O\u0004~aCY\nvUla\u0010XppSj\u000eNm[Pk4\u000b\u001c$PN$rS\u0008Nm[Pk5\u000b\u001d\u0014^mCH\"kL^;\u0019H*g\u0005Y}YU%b\u0012^mCH\"kL^;\u0019O\"\u007fN\u0003|^L\u0008vUl[9j\\p\u0006iaVP$b\u000eNm[Pk5\u000b\u001c$PN$rS\u0005amAY'\u0008Nm[Pk5\u000b\u001c\u0004vUla\u0010[aRKehJUL^O?dENm\u0004wgYY\u0008DfDY?v\u000b\u001d\u0013^mCH\"kL^;\u0019I%aN_d^R.\u0014^mCH\"kL^;\u0019Q*wLDf\u0019H\"u\n[aRKevCDnC\u0008DfDY?v\u000b\u001d\u0010^mCH\"kL^;\u0019Q*wLDf\u0010^mCH\"kL^;\u0019J\"`\\\u001el\u0013^mCH\"kL^;\u0019O#lMY&CU;\u000cNm[Pk5\u000b\u001d(\u0003\u001cz\n@iG\u007f$k_HpC\u000eNm[Pk4\u000b\u001d$PN$rS\u0002vU\u000eNm[Pk5\u000b\u001f$PN$rS\u000b[aRKef^YgQZ\u000f^mCH\"kL^;\u0019O#lMY\u0008vUl[9j\\p\u0015^mCH\"kL^;\u0019H*g\u0005IaDL'dR\u000e^mCH\"kL^;\u0019^$iO\u0003e[a\u0008DfDY?v\u000b\u001d\u0012^mCH\"kL^;\u0019Z$k_\u0003|^L";
			encodedLen = encoded.length();
			delimiter = 17;
			mode = 97;
			pos = -1;
		}
		stringTable = table;
	}
}
