package unnamed;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

public class ImportExportDialog extends JDialog implements KeyHandler
{
	private static final String defaultText;

	private static final long serialVersionUID = -2448291289378697311L;

	private CoordinateInputPanel coordinateInput;

	private JRadioButton relativeRadio;
	private JTextField relativeXField;
	private JTextField relativeYField;
	private JTextField relativeZField;
	private JLabel relativeXLabel;

	private JLabel relativeYLabel;
	private JLabel relativeZLabel;
	
	private JTextField absoluteXField;
	private JTextField absoluteYField;
	private JTextField absoluteZField;
	
	private JRadioButton modeRadio1;
	private JRadioButton modeRadio2;
	private JRadioButton modeRadio3;
	
	private JTextField scaleXField;
	private JTextField scaleYField;
	private JTextField scaleZField;
	private JLabel scaleXLabel;
	private JLabel scaleYLabel;
	private JLabel scaleZLabel;
	private JComboBox<ListItem> fromTypeCombo;
	private JComboBox<ListItem> toTypeCombo;
	private JComboBox<LengthUnit> fromUnitCombo;
	private JComboBox<LengthUnit> toUnitCombo;
	private int state = 2;
	private JLabel fromUnitLabel;
	private JLabel toUnitLabel;
	private SceneObject sceneObject;
	private ConfigStore currentSnapshot;
	private ConfigStore editSnapshot;
	private Campaign campaign;
	private ImportMode mode;
	
	ActionListener escapeListener = this::onEscape;
	private JButton applyButton;
	private JButton confirmButton;
	
	public ImportExportDialog(Window window, SceneObject sceneIn, Campaign campaignIn, ImportMode modeIn)
	{
		super(window, (modeIn == ImportMode.FREE) ? Dialog.ModalityType.MODELESS : Dialog.ModalityType.APPLICATION_MODAL);
		
		Config[] configs = ImportMode.getConfigs();
		
		mode = modeIn;
		
		if (mode == ImportMode.FREE)
		{
			setType(Window.Type.UTILITY);
		}
		
		campaign = campaignIn;
		
		if (sceneIn != null)
		{
			sceneObject = sceneIn;
			
			currentSnapshot = sceneObject.snapshot();
			editSnapshot = sceneObject.snapshot();
		}
		
		KeyStroke escapeKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
		
		rootPane.registerKeyboardAction(escapeListener, escapeKeyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
		
		String title = sceneObject == null || sceneObject.getLabel() == null ? "" : sceneObject.getLabel() + strings[47];
		
		setTitle(title + Messages.get(strings[87]));

		setResizable(false);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		
		addWindowListener(new WindowCloseHandler(this));
		
		JPanel contentPanel = new JPanel();
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, strings[39]);
		contentPanel.setLayout(new MigLayout("", strings[0], strings[64]));
		
		contentPanel.add(createCoordinatePanel(), strings[3]);
		
		contentPanel.add(createModePanel(), strings[61]);
		
		contentPanel.add(createAbsolutePanel(), strings[43]);

		contentPanel.add(createScalePanel(), strings[4]);
		
		contentPanel.add(createTypePanel(), strings[88]);
		
		JPanel buttonPanel = createButtonPanel();
		
		getContentPane().add(buttonPanel, strings[11]);
		updateDisplay();
		pack();
		
		if (configs == null)
		{
			Config.report("");
		}
	}

	private JPanel createTypePanel()
	{
		JPanel panel = new JPanel();
		
		JLabel titleLabel = new JLabel(strings[25]);
		
		Config[] configs = ImportMode.getConfigs();
		
		titleLabel.setOpaque(true);
		
		panel.setBorder(new LabelBorder(titleLabel, panel, BorderFactory.createEtchedBorder()));
		panel.setLayout(new MigLayout("", strings[8], strings[77]));
		
		JLabel fromTypeLabel = new JLabel(Messages.get(strings[62]));
		panel.add(fromTypeLabel, strings[76]);
		
		boolean exportMode = (mode == ImportMode.EXPORT);
		
		boolean importMode = mode == ImportMode.IMPORT;

		fromTypeCombo = ImportFilesDialog.createEmptyTypeCombo();
		fromTypeCombo.setEnabled(!exportMode);
		
		panel.add(fromTypeCombo, strings[86]);
		
		JLabel toLabel = new JLabel(Messages.get(strings[49]));
		
		panel.add(toLabel, strings[20]);
		
		toTypeCombo = ImportFilesDialog.createEmptyTypeCombo();
		toTypeCombo.setEnabled(!importMode);
		
		panel.add(toTypeCombo, strings[6]);

		ListItem type = Environment2.getSelection();
		
		if (type != null)
		{
			setFromType(type);
			setToType(type);
			
			if (configs != null)
			{
				return panel;
			}
		}
		
		fromTypeCombo.setEnabled(false);
		toTypeCombo.setEnabled(false);

		return panel;
	}

	private JPanel createButtonPanel()
	{
		JPanel buttonPanel = new JPanel();
		
		buttonPanel.setLayout(new MigLayout("", strings[52], strings[75]));
		
		JButton okButton = new JButton(Messages.get(mode == ImportMode.FREE ? strings[74] : strings[53]));
		
		if (mode != ImportMode.FREE)
		{
			okButton.setIcon(IconLoader.loadIconFromName(strings[17], strings[28], 16));
		}
		
		okButton.addActionListener(e -> confirm());
		
		buttonPanel.add(okButton, strings[85]);
		
		applyButton = new JButton(Messages.get(strings[29]));
		applyButton.setIcon(IconLoader.loadIconFromName(strings[65], strings[30], 16));
		applyButton.addActionListener(e -> applyChanges());
		applyButton.setVisible(mode == ImportMode.FREE);
		buttonPanel.add(applyButton, strings[56]);
		
		JButton saveButton = new JButton(Messages.get(strings[41]));
		saveButton.setIcon(IconLoader.loadIconFromName(strings[65], strings[63], 24));
		saveButton.addActionListener(e -> save());
		buttonPanel.add(saveButton, strings[38]);
		saveButton.setVisible(mode == ImportMode.FREE);
		
		confirmButton = new JButton(Messages.get(mode == ImportMode.FREE ? strings[66] : strings[22]));
		confirmButton.setIcon(IconLoader.loadIconFromName(strings[65], strings[37], 16));
		confirmButton.addActionListener(e -> {
			
			try
			{
				try
				{
					state = 0;
					
					if (mode == ImportMode.FREE && sceneObject != null)
					{
						sceneObject.apply(Angles.identity(), currentSnapshot, true, false, true, false);
					}
				}
				catch (Exception e1)
				{
					throw wrap(e1);
				}
				
			}
			catch (Exception ex)
			{
				
				System.err.println(ex.getMessage());
			}
			
			dispose();
		});
		
		buttonPanel.add(confirmButton, strings[13]);
		getRootPane().setDefaultButton(confirmButton);

		setButtonsEnabled(false);

		return buttonPanel;
	}

	private JPanel createCoordinatePanel()
	{
		JPanel panel = new JPanel();
		
		String title = strings[36];
		JLabel titleLabel = new JLabel(Messages.get(title));
		titleLabel.setOpaque(true);
		panel.setToolTipText(Messages.get(title + strings[54]));
		panel.setLayout(new MigLayout(strings[84], strings[18], strings[83]));
		
		coordinateInput = new CoordinateInputPanel(Messages.getBundle(),
												   true, 
												   PositionFormat.POSITION3, 
												   mode == ImportMode.FREE 
												   ? Campaign.Access.ENABLED
												   : Campaign.Access.READ_ONLY, 
												   null);
		
		syncCoordinate();
		
		panel.add(coordinateInput, strings[9]);

		return panel;
	}

	private void syncCoordinate()
	{
		Config[] configs = ImportMode.getConfigs();
		
		if (mode != ImportMode.FREE)
		{

			coordinateInput.setCoordinate((Sandbox.Point3) new Sandbox.Point3());
			if (configs != null)
			{
				return;
			}
		}
		
		Sandbox.Point3 point3 = sceneObject == null ? new Sandbox.Point3() : sceneObject.snapshot().getTyped("position", Sandbox.Point3.class);

		Sandbox.Point3 proj = Project2.toLocal(point3, campaign); // in the project's own coordinates (the default file type)

		coordinateInput.setCoordinate((Sandbox.Point3) proj);
	}
	
	private JPanel createModePanel()
	{
		JPanel panel = new JPanel();
		
		JLabel titleLabel = new JLabel(Messages.get(strings[48]));
		titleLabel.setOpaque(true);
		panel.setBorder(new LabelBorder(titleLabel, panel, BorderFactory.createEtchedBorder()));
		panel.setLayout(new MigLayout("", strings[91], strings[44]));
		
		JRadioButton absoluteRadio = new JRadioButton(Messages.get(strings[32]));
		absoluteRadio.addActionListener(ae -> updateDisplay());
		ButtonGroup modeGroup = new ButtonGroup();
		modeGroup.add(absoluteRadio);
		absoluteRadio.setSelected(true);
		
		panel.add(absoluteRadio, strings[31]);
		
		relativeRadio = new JRadioButton(Messages.get(strings[33]));
		relativeRadio.addActionListener(ae -> updateDisplay());
		relativeRadio.setEnabled(mode == ImportMode.FREE);
		modeGroup.add(relativeRadio);
		relativeRadio.setSelected(false);
		panel.add(relativeRadio, strings[15]);
		
		relativeXLabel = new JLabel("");
		panel.add(relativeXLabel, strings[10]);
		
		relativeXField = new JTextField("");
		panel.add(relativeXField, strings[42]);
		
		relativeYLabel = new JLabel("");
		panel.add(relativeYLabel, strings[58]);
		
		relativeYField = new JTextField("");
		panel.add(relativeYField, strings[57]);
		
		relativeZLabel = new JLabel("");
		panel.add(relativeZLabel, strings[81]);
		
		relativeZField = new JTextField("");
		panel.add(relativeZField, strings[72]);
		
		return panel;
	}

	private JPanel createAbsolutePanel()
	{
		JPanel panel = new JPanel();
		
		JLabel titleLabel = new JLabel(Messages.get(strings[5]));
		titleLabel.setOpaque(true);
		panel.setBorder(new LabelBorder(titleLabel, panel, BorderFactory.createEtchedBorder()));
		panel.setLayout(new MigLayout("", strings[80], strings[51]));
		
		JLabel xLabel = new JLabel(Messages.get(strings[59]));
		xLabel.setHorizontalAlignment(SwingConstants.CENTER);
		panel.add(xLabel, strings[45]);
		
		JLabel yLabel = new JLabel(strings[34]);
		yLabel.setHorizontalAlignment(SwingConstants.CENTER);
		panel.add(yLabel, strings[69]);
		
		JLabel pxLabel = new JLabel("");
		panel.add(pxLabel, strings[21]);
		
		absoluteXField = new JTextField();
		absoluteXField.setText("");
		
		panel.add(absoluteXField, strings[60]);
		
		JLabel pyLabel = new JLabel("");
		panel.add(pyLabel, strings[90]);
		
		absoluteYField = new JTextField();
		absoluteYField.setText("");
		
		panel.add(absoluteYField, strings[26]);
		
		JLabel pzLabel = new JLabel("");
		panel.add(pzLabel, strings[68]);
		
		absoluteZField = new JTextField();
		absoluteZField.setText("");
		
		panel.add(absoluteZField, strings[55]);
		
		if (mode == ImportMode.EXPORT)
		{
			titleLabel.setEnabled(false);
			
			ChangeBinder.setPanelEnabled(panel, false);
		}
		
		return panel;
	}

	private JPanel createScalePanel()
	{
		JPanel panel = new JPanel();
		
		JLabel titleLabel = new JLabel(Messages.get(strings[89]));
		titleLabel.setOpaque(true);
		panel.setBorder(new LabelBorder(titleLabel, panel, BorderFactory.createEtchedBorder()));
		panel.setLayout(new MigLayout("", strings[27], strings[51]));
		
		ButtonGroup modeGroup = new ButtonGroup();
		
		modeRadio1 = new JRadioButton(Messages.get(strings[23]));
		modeRadio1.addActionListener(ae -> updateDisplay());
		modeRadio1.setSelected(true);
		panel.add(modeRadio1, strings[70]);
		modeGroup.add(modeRadio1);
		
		modeRadio2 = new JRadioButton(Messages.get(strings[7]));
		modeRadio2.addActionListener(ae -> updateDisplay());
		
		panel.add(modeRadio2, strings[24]);
		modeGroup.add(modeRadio2);
		
		modeRadio3 = new JRadioButton(Messages.get(strings[79]));
		modeRadio3.addActionListener(ae -> updateDisplay());
		panel.add(modeRadio3, strings[24]);
		modeGroup.add(modeRadio3);
		
		scaleXLabel = new JLabel(Messages.get(defaultText, ""));
		panel.add(scaleXLabel, strings[20]);
		
		scaleXField = new JTextField(strings[14]);
		panel.add(scaleXField, strings[1]);
		
		scaleYLabel = new JLabel(Messages.get(defaultText, ""));
		panel.add(scaleYLabel, strings[19]);
		
		scaleYField = new JTextField(strings[12]);
		panel.add(scaleYField, strings[2]);
		
		scaleZLabel = new JLabel(Messages.get(defaultText, ""));
		panel.add(scaleZLabel, strings[67]);

		scaleZField = new JTextField(strings[12]);
		panel.add(scaleZField, strings[73]);

		fromUnitLabel = new JLabel(Messages.get(strings[46]));
		panel.add(fromUnitLabel, strings[71]);

		fromUnitCombo = new JComboBox<>();
		fromUnitCombo.setModel(new DefaultComboBoxModel<>(LengthUnit.values()));
		fromUnitCombo.setSelectedItem(LengthUnit.METRE);
		fromUnitCombo.addActionListener(ae -> updateScale());
		panel.add(fromUnitCombo, strings[35]);
		
		toUnitLabel = new JLabel(Messages.get(strings[82]));
		
		panel.add(toUnitLabel, strings[78]);
		
		toUnitCombo = new JComboBox<>();
		
		toUnitCombo.setModel(new DefaultComboBoxModel<>(LengthUnit.values()));
		toUnitCombo.setSelectedItem(LengthUnit.METRE);
		toUnitCombo.addActionListener(ae -> updateScale());
		
		fromUnitLabel.setEnabled(mode != ImportMode.EXPORT);
		fromUnitCombo.setEnabled(mode != ImportMode.EXPORT);
		toUnitLabel.setEnabled(mode != ImportMode.IMPORT);
		toUnitCombo.setEnabled(mode != ImportMode.IMPORT);
		
		panel.add(toUnitCombo, strings[40]);
		
		if (mode != ImportMode.FREE)
		{
			
			modeRadio1.setEnabled(false);
			modeRadio2.setEnabled(false);
			modeRadio3.setSelected(true);
			
			updateDisplay();
		}
		
		return panel;
	}

	private void updateScale()
	{
		LengthUnit fromUnit = (LengthUnit) fromUnitCombo.getSelectedItem();
		LengthUnit toUnit = (LengthUnit) toUnitCombo.getSelectedItem();
		
		Measurement<LengthUnit> conversion = new Measurement<>(fromUnit, 1.0).convertTo(toUnit);
		
		scaleXField.setText(Double.toString(conversion.doubleValue()));
	}
	
	private void updateDisplay()
	{
		Config[] configs = ImportMode.getConfigs();
		
		boolean relative = relativeRadio.isSelected();
		
		String suffix = relative ? "" : "";
		
		relativeXLabel.setText(suffix + "");
		relativeYLabel.setText(suffix + "");
		relativeZLabel.setText(suffix + "");
		
		boolean showY = modeRadio2.isSelected();
		boolean scalar = modeRadio3.isSelected();
		
		scaleXField.setEnabled(!scalar);
		scaleXLabel.setEnabled(!scalar);
		
		scaleYField.setVisible(showY);
		scaleYLabel.setVisible(showY);
		
		scaleZField.setVisible(showY);
		scaleZLabel.setVisible(showY);
		
		fromUnitLabel.setVisible(scalar);
		fromUnitCombo.setVisible(scalar);
		
		toUnitLabel.setVisible(scalar);
		toUnitCombo.setVisible(scalar);
		
		if (scalar)
		{
			updateScale();
		}
		
		if (!showY)
		{
			scaleXLabel.setText(Messages.get(strings[50], ""));
			if (configs != null)
			{
				return;
			}
		}
		
		scaleXLabel.setText(Messages.get(defaultText, ""));
	}

	@Override
	public void setVisible(boolean visible)
	{
		Config[] configs = ImportMode.getConfigs();
		
		if (visible)
		{
			MainWindow4.getInstance().registerDialog(this);
			setLocationRelativeTo(MainWindow4.getInstance().getOwnerFrame());
			
			if (configs == null)
			{
				MainWindow4.getInstance().unregisterDialog(this);
			}
		}
		else
		MainWindow4.getInstance().unregisterDialog(this);
		
		super.setVisible(visible);
	}
	
	public int getState()
	{
		return state;
	}
	
	protected void save()
	{
		commit(true);
		campaign.saveMyp();
	}
	
	protected void applyChanges()
	{
		
		try
		{
			Sandbox.Transform transform = new Sandbox.Transform();
			try
			{
				transform.setIdentity();
				
				if (sceneObject != null)
				{
					sceneObject.apply(transform, editSnapshot, true, false, true, true);
					currentSnapshot = editSnapshot;
				}
			}
			catch (Exception e1)
			{
				throw wrap(e1);
			}

			setButtonsEnabled(false);
		}
		catch (Exception ex)
		{
			
			System.err.println(ex.getMessage());
		}
	}
	
	private void setButtonsEnabled(boolean enabled)
	{
		applyButton.setEnabled(enabled);
		if (mode == ImportMode.FREE)
		{
			confirmButton.setEnabled(enabled);
		}
	}

	protected void confirm()
	{
		applyChanges();
		dispose();
	}

	protected void cancel()
	{
		commit(false);
		dispose();
	}

	private void commit(boolean flag)
	{
		
		try
		{
			state = 0;
			
			if (sceneObject == null)
			{
				return;
			}
			
			Sandbox.Transform transform = buildTransform();
			
			try
			{
				sceneObject.apply(transform, currentSnapshot, true, false, true, flag);
				
				currentSnapshot = sceneObject.snapshot();
				
				setButtonsEnabled(flag);
				
				if (!flag)
				{
					resetEdit();
				}
			}
			catch (Exception e1)
			{
				throw wrap(e1);
			}
			
			syncCoordinate(); // the current position, which the next move starts from

		}
		catch (Exception ex)
		{
			
			System.err.println(ex.getMessage());
		}
	}

	protected void resetEdit()
	{
		editSnapshot = currentSnapshot;
		state = 0;
		setButtonsEnabled(false);
	}

	protected Sandbox.Transform buildTransform()
	{
		boolean relative = relativeRadio.isSelected();
		
		Sandbox.Point3 coordinate = getCoordinate();
		Sandbox.Vector3 relativeOffset = readRelative();
		Sandbox.Vector3 absoluteOffset = readAbsolute();
		Sandbox.Vector3 scaleVector = computeScale();
		
		return DefaultTransform.create(relative, 
				 coordinate, 
				 relativeOffset, 
				 absoluteOffset, 
				 scaleVector, 
				 campaign, 
				 getToType(), 
				 getFromType());
	}

	protected Sandbox.Point3 getCoordinate()
	{
		return coordinateInput.getCoordinate();
	}
	
	public void setRelative(Sandbox.Vector3 vector)
	{
		relativeXField.setText(Double.toString(vector.x));
		relativeYField.setText(Double.toString(vector.y));
		relativeZField.setText(Double.toString(vector.z));
	}

	public Sandbox.Vector3 readRelative()
	{
		Sandbox.Vector3 vector = new Sandbox.Vector3();
		Double x = LengthUnit.parseOrNull(relativeXField.getText());
		vector.x = x == null ? 0.0 : x;
		Double y = LengthUnit.parseOrNull(relativeYField.getText());
		vector.y = y == null ? 0.0 : y;
		Double z = LengthUnit.parseOrNull(relativeZField.getText());
		vector.z = z == null ? 0.0 : z;
		return vector;
	}
	
	public void setAbsolute(Sandbox.Vector3 vector)
	{
		absoluteXField.setText(Double.toString(vector.x));
		absoluteYField.setText(Double.toString(vector.y));
		absoluteZField.setText(Double.toString(vector.z));
	}
	
	public Sandbox.Vector3 readAbsolute()
	{
		Config[] configs = ImportMode.getConfigs();

		Sandbox.Vector3 vector = new Sandbox.Vector3();
		
		Double x = LengthUnit.parseOrNull(absoluteXField.getText());
		vector.x = x == null ? 0.0 : x;
		
		Double y = LengthUnit.parseOrNull(absoluteYField.getText());
		vector.y = y == null ? 0.0 : y;
		
		Double z = LengthUnit.parseOrNull(absoluteZField.getText());
		vector.z = z == null ? 0.0 : z;
		
		Config current = Config.current();
		
		if (current == null)
		{
			return vector;
		}
		
		ImportMode.setConfigs(new Config[5]);
		
		return vector;
	}
	
	public ListItem getFromType()
	{
		return (ListItem) fromTypeCombo.getSelectedItem();
	}
	
	public ListItem getToType()
	{
		return (ListItem) toTypeCombo.getSelectedItem();
	}
	
	public void setFromType(ListItem fileType)
	{
		fromTypeCombo.setSelectedItem(fileType);
	}
	
	public void setToType(ListItem fileType)
	{
		toTypeCombo.setSelectedItem(fileType);
	}

	public LengthUnit getFromUnit()
	{
		return (LengthUnit) fromUnitCombo.getSelectedItem();
	}
	
	public LengthUnit getToUnit()
	{
		return (LengthUnit) toUnitCombo.getSelectedItem();
	}
	
	public void setFromUnit(LengthUnit unit)
	{
		fromUnitCombo.setSelectedItem(unit);
	}

	public void setToUnit(LengthUnit unit)
	{
		toUnitCombo.setSelectedItem(unit);
	}

	private Sandbox.Vector3 computeScale()
	{
		Double sx = LengthUnit.parseOrNull(scaleXField.getText());
		
		if (sx == null)
		{
			sx = 1.0;
		}
		
		Double sy = !modeRadio2.isSelected() ? sx : LengthUnit.parseOrNull(scaleYField.getText());
		
		if (sy == null)
		{
			sy = 1.0;
		}
		
		Double sz = !modeRadio2.isSelected() ? sx : LengthUnit.parseOrNull(scaleZField.getText());
		
		if (sz == null)
		{
			sz = 1.0;
		}
		
		DefaultFileType fileType = Environment2.getInstance().getDefaultFileType();
		
		Sandbox.Vector3 scale = Project2.transformVector(new Sandbox.Vector3(sx, sy, sz), campaign);
		
		scale.x = Math.abs(scale.x);
		scale.y = Math.abs(scale.y);
		scale.z = Math.abs(scale.z);
		
		return scale;
	}
	
	@Override
	public boolean handleKey(KeyEvent ke)
	{
		return isActive();
	}
	
	private void onEscape(ActionEvent ae)
	{
		confirm();
	}
	
	private static Exception wrap(Exception ex)
	{
		return ex;
	}

	static
	{
		String[] decoded = new String[92];
		int count = 0;
		
		String data = "\u0017\u000c\u0005\u007f=\"g%\u0007\u001b<'gov\u001b\u0005u,40|[G \u0017\u000e/\u000e\u001b|j?!}G\u0010b%yy\u000e/\u000e\u001b|j=!}G\u0010b%yy\u0008/\u000e\u001b|j>!|\u0008/\u000e\u001b|j>!\u007f\u0014<\u0007\u0016s/Jh-\u0007\u0018wd~n?\u0002\u0003y%`\u000e/\u000e\u001b|j?!}G\u0010b%yy\u0016<\u0007\u0016s/Jh-\u0007\u0018wd}b-\u0007\u0012>+vd?\r\u00176,w8av`\r\u001e|&S\u0005+\u0019\u0018g2\u0008/\u000e\u001b|j>!}\u0005\u001f\u0004\u0002d\"\u0003}EG\u0008/\u000e\u001b|j:!|\u0003}EG\u000c/\u000e\u001b|j=!|KD0{\u0018<\u0007\u0016s/Jh-\u0007\u0018wd}b-\u0007\u0012>,ob8\u0004\u0005\u0005%\u0008\u0018~9\u000b\u0017\u000c\u0005\u007f=\"g%\u0007\u001bM\u0008/\u000e\u001b|j<!}\u0008/\u000e\u001b|j>!}\u0008/\u000e\u001b|j>!~\u0009(\u0002\u0016|%i/#\u0000\u0019<\u0007\u0016s/Jh-\u0007\u0018wd}b-\u0007\u0012>?`h*\u0004\u0005}\u000c/\u000e\u001b|j<!|KC0{\u0012\u000f\u0004\u0018b.go-\u001f\u001209wr8\u000e\u001ac\u000e/\u000e\u001b|j=!~G\u0010b%yy'\u00176,w8av`\r\u001e|&SZ\u00110\u0010b%y-*\u0002\u001b|\u0017U\\\u0017\u000c\u0005\u007f=\"g%\u0007\u001bM\u0006/\n\u0019s/b\u0010<\u0007\u0016s/Jh-\u0007\u0018wd{o(\u0004\u0002#\u0000\u000c/\u000e\u001b|j>!|KD0{\u0014<\u0007\u0016s/Jh-\u0007\u0018wdoc?\u0004\u001be>k\u0014<\u0007\u0016s/Jh-\u0007\u0018wd|d \n\u0003y<k\u001ed\u0002\u00190>fdl\u001b\u0005\u007f kb8L\u00040)an>\u000f\u001e~+zd?B\u000e/\u000e\u001b|j?!~G\u0010b%yy\u0016<\u0007\u0016s/Jh-\u0007\u0018wdmn#\u0019\u0013y$ou)\u0002#\u0000\u0008/\u000e\u001b|j=!|\u0006\u000f\u000e\u0019d/|\u000e/\u000e\u001b|j=!~G\u0010b%yy\u0010<\u0007\u0016s/Jh-\u0007\u0018wd}`:\u000e\u000e/\u000e\u001b|j?!}G\u0010b%yy\u0008/\u000e\u001b|j>!~\u0004\u00176,M\u0012/\u000e\u001b|j>!|KA0{\"f>\u0004\u0000h\u0014<\u0007\u0016s/Jh-\u0007\u0018wdhs#\u0006\"~#z\u0003lFW\u0012<\u0007\u0016s/Jh-\u0007\u0018wdag*\u0018\u0012d\u0012<\u0007\u0016s/Jh-\u0007\u0018wdzn\u0018\u0012\u0007u\u001f<\u0007\u0016s/Jh-\u0007\u0018wd}b-\u0007\u0012>?`h*\u0004\u0005}\u000cob8\u0004\u0005\u0006\u00176,M\u0011S\u000e\u0017\u000c\u0005\u007f=SZ\u00110*K\u0017U\\\r(\u0002\u0016|%i//\n\u0019s/b\u0008b\u001f\u0018\u007f&zh<\u000e/\u000e\u001b|j;!~G\u0010b%yy\u0008/\u000e\u001b|j<!|\u000e/\u000e\u001b|j=!}G\u0010b%yy";
		int length = "\u0017\u000c\u0005\u007f=\"g%\u0007\u001b<'gov\u001b\u0005u,40|[G \u0017\u000e/\u000e\u001b|j?!}G\u0010b%yy\u000e/\u000e\u001b|j=!}G\u0010b%yy\u0008/\u000e\u001b|j>!|\u0008/\u000e\u001b|j>!\u007f\u0014<\u0007\u0016s/Jh-\u0007\u0018wd~n?\u0002\u0003y%`\u000e/\u000e\u001b|j?!}G\u0010b%yy\u0016<\u0007\u0016s/Jh-\u0007\u0018wd}b-\u0007\u0012>+vd?\r\u00176,w8av`\r\u001e|&S\u0005+\u0019\u0018g2\u0008/\u000e\u001b|j>!}\u0005\u001f\u0004\u0002d\"\u0003}EG\u0008/\u000e\u001b|j:!|\u0003}EG\u000c/\u000e\u001b|j=!|KD0{\u0018<\u0007\u0016s/Jh-\u0007\u0018wd}b-\u0007\u0012>,ob8\u0004\u0005\u0005%\u0008\u0018~9\u000b\u0017\u000c\u0005\u007f=\"g%\u0007\u001bM\u0008/\u000e\u001b|j<!}\u0008/\u000e\u001b|j>!}\u0008/\u000e\u001b|j>!~\u0009(\u0002\u0016|%i/#\u0000\u0019<\u0007\u0016s/Jh-\u0007\u0018wd}b-\u0007\u0012>?`h*\u0004\u0005}\u000c/\u000e\u001b|j<!|KC0{\u0012\u000f\u0004\u0018b.go-\u001f\u001209wr8\u000e\u001ac\u000e/\u000e\u001b|j=!~G\u0010b%yy'\u00176,w8av`\r\u001e|&SZ\u00110\u0010b%y-*\u0002\u001b|\u0017U\\\u0017\u000c\u0005\u007f=\"g%\u0007\u001bM\u0006/\n\u0019s/b\u0010<\u0007\u0016s/Jh-\u0007\u0018wd{o(\u0004\u0002#\u0000\u000c/\u000e\u001b|j>!|KD0{\u0014<\u0007\u0016s/Jh-\u0007\u0018wdoc?\u0004\u001be>k\u0014<\u0007\u0016s/Jh-\u0007\u0018wd|d \n\u0003y<k\u001ed\u0002\u00190>fdl\u001b\u0005\u007f kb8L\u00040)an>\u000f\u001e~+zd?B\u000e/\u000e\u001b|j?!~G\u0010b%yy\u0016<\u0007\u0016s/Jh-\u0007\u0018wdmn#\u0019\u0013y$ou)\u0002#\u0000\u0008/\u000e\u001b|j=!|\u0006\u000f\u000e\u0019d/|\u000e/\u000e\u001b|j=!~G\u0010b%yy\u0010<\u0007\u0016s/Jh-\u0007\u0018wd}`:\u000e\u000e/\u000e\u001b|j?!}G\u0010b%yy\u0008/\u000e\u001b|j>!~\u0004\u00176,M\u0012/\u000e\u001b|j>!|KA0{\"f>\u0004\u0000h\u0014<\u0007\u0016s/Jh-\u0007\u0018wdhs#\u0006\"~#z\u0003lFW\u0012<\u0007\u0016s/Jh-\u0007\u0018wdag*\u0018\u0012d\u0012<\u0007\u0016s/Jh-\u0007\u0018wdzn\u0018\u0012\u0007u\u001f<\u0007\u0016s/Jh-\u0007\u0018wd}b-\u0007\u0012>?`h*\u0004\u0005}\u000cob8\u0004\u0005\u0006\u00176,M\u0011S\u000e\u0017\u000c\u0005\u007f=SZ\u00110*K\u0017U\\\r(\u0002\u0016|%i//\n\u0019s/b\u0008b\u001f\u0018\u007f&zh<\u000e/\u000e\u001b|j;!~G\u0010b%yy\u0008/\u000e\u001b|j<!|\u000e/\u000e\u001b|j=!}G\u0010b%yy".length();
		char step = 26;
		int index = -1;
		int seed = 27;
		boolean lastPart = false;
		
		// Each chunk after the first of a part is preceded by a character holding its length
		for (;;)
		{
			index++;
			char[] chars = data.substring(index, index + step).toCharArray();
			
			int charIndex = 0;
			
			do
			{
				int key;
				
				switch (charIndex % 7)
				{
					case 0:
						key = 87;
						break;
					case 1:
						key = 112;
						break;
					case 2:
						key = 108;
						break;
					case 3:
						key = 11;
						break;
					case 4:
						key = 81;
						break;
					case 5:
						key = 21;
						break;
					default:
						key = 26;
						break;
				}
				
				chars[charIndex] = (char) (chars[charIndex] ^ (seed ^ key));
				charIndex++;
			}
			while (charIndex < chars.length);
			
			decoded[count++] = new String(chars).intern();
			index += step;
			
			if (index < length)
			{
				step = data.charAt(index);
				continue;
			}
			
			if (lastPart)
			{
				break;
			}
			
			data = "\u00145 GQ\u0007\u001aF\u0019\u0007<-H\u0014qS\u0016<#L_EU\u000498B\u001e[\u0014\u000354_\u000e\u00145 GQ\u0004\u001aE|+Y\u001eBB\u0008\u00145 GQ\u0005\u001aF\u0014\u0007<-H\u0014qS\u0016<#L_SH\u0018=\u0018R\u0001P\u0006\u0011? O\u0014G\n,\r\u0017v*ha*\u000b\u0011\u0005\u001e3#E\u0002\u0011\u0007<-H\u0014qS\u0016<#L_VV\u0018#)\u0008\u00145 GQ\u0001\u001aF\u0008\u00145 GQ\u0001\u001aE\u0012\u00145 GQ\u0005\u001aFpz\u000b@\u0019]\u0005?;S\u000c\u00145 GQ\u0005\u001aGp~\u000b@\u0008\u00145 GQ\u0005\u001aE\u000e\u00145 GQ\u0000\u001aF|+Y\u001eBB\u000e\u00145 GQ\u0000\u001aF|+Y\u001eBB\u0009\u00139-G\u001eR\u0014\u0018;\u0002,\r\u0008\u00145 GQ\u0005\u001aG\u0004,\r\u0017v\u0008\u00145 GQ\u0007\u001aE\u0017\u0007<-H\u0014qS\u0016<#L_FY\u0016<)\u0005\u0004[S\u0003#',\r\u0017L\u0003ZM[6%G\u001dha*\u000b+Y\u001eB\u0016\u00119 G,ng,7>D\u0006\u0019\\\u001e< v\u0008\u00145 GQ\u0001\u001aF\u0012\u0007<-H\u0014qS\u0016<#L_AU\">%_\u0002,\r\u0008\u001e>?N\u0005F\u001aG\u0008\u00145 GQ\u0004\u001aG\u000e\u00145 GQ\u0004\u001aG|+Y\u001eBB\u0011\u0007<-H\u0014qS\u0016<#L_AS\u0003<)\u0008\u00145 GQ\u0005\u001aC\u0011\u0007<-H\u0014qS\u0016<#L_FY\u0016<)\u0008\u00145 GQ\u0007\u001aE',\r\u0017L\u0003ZM[6%G\u001dha*\u000b+Y\u001eB\u0016\u00119 G,ng,7>D\u0006\u0019\\\u001e< v";
			length = "\u00145 GQ\u0007\u001aF\u0019\u0007<-H\u0014qS\u0016<#L_EU\u000498B\u001e[\u0014\u000354_\u000e\u00145 GQ\u0004\u001aE|+Y\u001eBB\u0008\u00145 GQ\u0005\u001aF\u0014\u0007<-H\u0014qS\u0016<#L_SH\u0018=\u0018R\u0001P\u0006\u0011? O\u0014G\n,\r\u0017v*ha*\u000b\u0011\u0005\u001e3#E\u0002\u0011\u0007<-H\u0014qS\u0016<#L_VV\u0018#)\u0008\u00145 GQ\u0001\u001aF\u0008\u00145 GQ\u0001\u001aE\u0012\u00145 GQ\u0005\u001aFpz\u000b@\u0019]\u0005?;S\u000c\u00145 GQ\u0005\u001aGp~\u000b@\u0008\u00145 GQ\u0005\u001aE\u000e\u00145 GQ\u0000\u001aF|+Y\u001eBB\u000e\u00145 GQ\u0000\u001aF|+Y\u001eBB\u0009\u00139-G\u001eR\u0014\u0018;\u0002,\r\u0008\u00145 GQ\u0005\u001aG\u0004,\r\u0017v\u0008\u00145 GQ\u0007\u001aE\u0017\u0007<-H\u0014qS\u0016<#L_FY\u0016<)\u0005\u0004[S\u0003#',\r\u0017L\u0003ZM[6%G\u001dha*\u000b+Y\u001eB\u0016\u00119 G,ng,7>D\u0006\u0019\\\u001e< v\u0008\u00145 GQ\u0001\u001aF\u0012\u0007<-H\u0014qS\u0016<#L_AU\">%_\u0002,\r\u0008\u001e>?N\u0005F\u001aG\u0008\u00145 GQ\u0004\u001aG\u000e\u00145 GQ\u0004\u001aG|+Y\u001eBB\u0011\u0007<-H\u0014qS\u0016<#L_AS\u0003<)\u0008\u00145 GQ\u0005\u001aC\u0011\u0007<-H\u0014qS\u0016<#L_FY\u0016<)\u0008\u00145 GQ\u0007\u001aE',\r\u0017L\u0003ZM[6%G\u001dha*\u000b+Y\u001eB\u0016\u00119 G,ng,7>D\u0006\u0019\\\u001e< v".length();
			step = 8;
			index = -1;
			seed = 32;
			lastPart = true;
		}
		
		strings = decoded;
		defaultText = decoded[16];
	}
	
	private static final String[] strings;
}
