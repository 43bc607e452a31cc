package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

public class EditorHost extends JPanel {
	
    private static final long serialVersionUID = 1L;
    private AppContext2 controller = null;
    
    private Environment preferences;

	private JToggleButton firstToggle;
    private JToggleButton secondToggle;
    private JToggleButton thirdToggle;
    JComboBox<ListItem> comboBox;
    private JButton actionButton;
    private JPanel comboPanel;
    private JTextField firstField;
    private JTextField secondField;
    private JTextField thirdField;
    private JPanel togglePanel;
    private ItemListDialog dialog;

	private static final String[] strings;

	static {
		// Decodes the string table: the first chunk's length is given, every later
		// chunk is prefixed by its length; each char is XOR-masked by key and position.
		int[] mask = { 106, 82, 62, 62, 105, 54, 3 };
		String[] decoded = new String[35];
		int count = 0;
		String data = "dB00g\u00087\u0009llw=\u001dd\u00087\u0009llw8\u001dd\u00087\u0009llw9\u001dd\u0006\u0010\u0005al8o\u00161\u0008it8zU;\u001ft.>|X9\u001f.t>|Q1\u0008=\u0002se#{\u001dd\u00062\u0003ld2z\u00161\u0008it8zU;\u001ft.9gO9\rlsy|T$\u000c0\u0005al8o\u0012'\u0004ow9\u000b0\u0005al8o\u0012'\u0004ow\u0002\u000f1\u0004;\u001cen\u00087\u0009llw9\u001dd\u0015\u000f1[6g)`\u000f1[6g)`\u000f1[6g)`\u0006\u0010\u0005al8o\u000c0\u0005al8o\u0012'\u0004ow9\u0005=\u000fon$\u00087\u0009llw8\u001dd\u000c0\u0005al8o\u0012'\u0004ow9\u000b0\u0005al8o\u0012'\u0004ow\u000b0\u0005al8o\u0012'\u0004ow\u00087\u0009llw<\u001dd\u0002\u000f1\u00066\u001eow$m\u00087\u0009llw;\u001dd\u0008=\u0002se#{\u001dd\r\u000f1[g%gJx\nil;U\u0002\u000f1\u0008\u000f1[g%gJ\u0009\u000e7\u0009llw9\u001dd@gr8\u007fE\u00087\u0009llw8\u001dd";
		int chunkLength = '\u0005';
		int key = 62;
		boolean lastPart = false;
		int pos = -1;
		while (true) {
			pos++;
			char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
			int index = 0;
			do {
				chars[index] = (char) (chars[index] ^ (key ^ mask[index % 7]));
			} while (++index < chars.length);
			decoded[count++] = new String(chars).intern();
			pos += chunkLength;
			if (pos < data.length()) {
				chunkLength = data.charAt(pos);
				continue;
			}
			if (lastPart) {
				break;
			}
			lastPart = true;
			data = "UV=%vz\u0000t\u001e:;a?\u001c&J:7%,\neJ= vz\u0000p[ >d#A\u0008e[>>%hO6\u0016cZ;&j(\u0007iM&|s?\u000crQ !+.\u0006v";
			chunkLength = '#';
			key = 108;
			pos = -1;
		}
		strings = decoded;
	}

	private static final Color redColor = Color.RED;
	private static final Color greenColor = Color.GREEN;
	private static final Color blueColor = Color.BLUE;
	private static final Color grayColor = Color.GRAY;
	
	private static final Border matteBorder =  BorderFactory.createMatteBorder(1,1,1,1, grayColor);
	private static final Border emptyBorder = new EmptyBorder(0,0,0,0);
	private static final Font plainFont = new Font(strings[15], Font.PLAIN, 11);
	private static final Font boldFont = new Font(strings[4], Font.BOLD, 11);

	public Environment getPreferences() {
		return preferences;
	}
	
	public void setPreferences(Environment preferences) {
		this.preferences = preferences;
	}
	
    public JToggleButton getFirstToggle() {
		return firstToggle;
	}
	
    public JToggleButton getSecondToggle() {
		return secondToggle;
	}
	
    public JToggleButton getThirdToggle() {
		return thirdToggle;
	}
	
    public void setController(AppContext2 controller) {
		this.controller = controller;
	}
	
    public JTextField getFirstField() {
		return firstField;
	}
	
    public JTextField getSecondField() {
		return secondField;
	}
	
    public JTextField getThirdField() {
		return thirdField;
	}

    public void toggleFirst() {
		if(firstToggle.isEnabled())
			firstToggle.setSelected(!firstToggle.isSelected());
	}
	
    public void toggleSecond() {
		if(secondToggle.isEnabled())
			secondToggle.setSelected(!secondToggle.isSelected());
	}
	
    public void toggleThird() {
		if(thirdToggle.isEnabled())
			thirdToggle.setSelected(!thirdToggle.isSelected());
	}
	
	    public void setFirstText(String text) {
		firstToggle.setText(text);
    }
	
    public void setSecondText(String text) {
	     secondToggle.setText(text);
    }
	
    public void setThirdText(String text) {
	     thirdToggle.setText(text);
    }

	/**
	 * Construct the panel with the three overlay toggles and the item selector.
	 * 
	 * @param controller
	 *            Controller object for this program.
	 */
	public EditorHost(AppContext2 controller) {

			preferences = EnvironmentProvider.getInstance();

		    this.controller = controller;

	
			try {

		        setLayout(new MigLayout(strings[26], strings[29], strings[23]));
		        setPreferredSize(new Dimension(465, 48));
	 
				
				{

					togglePanel = new JPanel();
					togglePanel.setLayout(new MigLayout(strings[6], strings[14], strings[28]));
					String description = strings[32];
		
					{
						List items = ButtonFactory.createList(strings[20], strings[9]);
						firstToggle = ButtonFactory.createToggle(Messages.defaultGroup,  items, description, new Messages(strings[8], ""), 20, true);
						firstToggle.addActionListener(e -> onToggleChanged(firstToggle));
						togglePanel.add(firstToggle, strings[18]);
					}
					{
						List items = ButtonFactory.createList(strings[10], strings[19]);
						secondToggle = ButtonFactory.createToggle(Messages.defaultGroup,  items, description, new Messages(strings[34], ""), 20, true);
						secondToggle.addActionListener(e -> onToggleChanged(secondToggle));
						togglePanel.add(secondToggle, strings[33]);
					}
					{
						List items = ButtonFactory.createList(strings[21], strings[16]);
						thirdToggle = ButtonFactory.createToggle(Messages.defaultGroup,  items, description, new Messages(strings[34], ""), 20, true);
						thirdToggle.addActionListener(e -> onToggleChanged(thirdToggle));
						togglePanel.add(thirdToggle, strings[22]);
					}
				}
				
				{ 
					comboPanel = new JPanel();
					this.add(comboPanel, strings[3]);
					comboPanel.setLayout(new MigLayout("", strings[27], strings[11]));
		
			    	String imageName = strings[17];
					{
						actionButton = new JButton();
						actionButton.addActionListener( e -> showDialog());
						actionButton.setIcon(IconLoader.loadIconFromName(imageName, strings[12], 20));
						actionButton.setSelectedIcon(IconLoader.loadIconFromName(imageName, strings[7], 20));
						actionButton.setRolloverIcon(IconLoader.loadIconFromName(imageName, strings[24], 20));
						comboPanel.add(actionButton, strings[2]);
					}
		
					{
						comboBox = new JComboBox<ListItem>();
						comboBox.setEditable(false);
						comboPanel.add(comboBox, strings[30]);
						comboBox.setRenderer(new HighlightingRenderer());
					}
		
				}
		
				{ 
			
			        String initText = strings[0];
			        
			        
					{
						firstField = new JTextField(initText);
						resetField(firstField);
						togglePanel.add(firstField, strings[13]);
			
					}
					{
						secondField = new JTextField(initText);
						resetField(secondField);
			
						togglePanel.add(secondField, strings[25]);
					}
					{
						thirdField = new JTextField(initText);
						resetField(thirdField);
			
						 
						togglePanel.add(thirdField, strings[1]);
					}
				
					firstField.setEditable(false);
					secondField.setEditable(false);
					thirdField.setEditable(false);
				}

				add(togglePanel, strings[31]);

			} catch (Exception e) {

		      Log.Logger2.error(e); 
			}
	}

	private void showDialog() {
	
		CommandWindow commandWindow = controller.getWindows().getCommandWindow();
		dialog = new ItemListDialog(commandWindow, Messages.get(strings[5]), true);
		dialog.show();
		dialog = null;
	}

	private void resetField(JTextField field) {

		field.setFont(plainFont);
		field.setHorizontalAlignment(JTextField.RIGHT);
		field.setMargin(new Insets(20, 0, 0 , 30));
		field.setBorder(new CompoundBorder(emptyBorder, matteBorder));
	}

	public void refreshToggles() {
		
	    if(controller == null) return;
		
		SceneOverlay overlay = SceneOverlay.getInstance();

		if(overlay.getLabelsEnabled()) {
			firstToggle.setSelected(false);
			secondToggle.setSelected(false);
			thirdToggle.setSelected(false);
			firstToggle.setEnabled(false);
			secondToggle.setEnabled(false);
			thirdToggle.setEnabled(false);
			return;
		}
		
        firstToggle.setSelected(overlay.getNormalsEnabled());
        secondToggle.setSelected(overlay.getTangentsEnabled());
        thirdToggle.setSelected(overlay.getBinormalsEnabled());

        highlightField(firstField, firstToggle.isSelected(), redColor);
        highlightField(secondField, secondToggle.isSelected(), greenColor);
        highlightField(thirdField, thirdToggle.isSelected(), blueColor);

		firstToggle.setEnabled(!secondToggle.isSelected() || !thirdToggle.isSelected());
		secondToggle.setEnabled(!firstToggle.isSelected() || !thirdToggle.isSelected());
		thirdToggle.setEnabled(!firstToggle.isSelected() || !secondToggle.isSelected());
	}

	private void onToggleChanged(JToggleButton b) {

		int mode = getMode();

		if(controller == null) return;
		
		SceneOverlay overlay = SceneOverlay.getInstance();

		if(overlay.getLabelsEnabled()) {
			firstToggle.setSelected(false);
			secondToggle.setSelected(false);
			thirdToggle.setSelected(false);
			firstToggle.setEnabled(false);
			secondToggle.setEnabled(false);
			thirdToggle.setEnabled(false);
			overlay.setNormalsEnabled(false);
			overlay.setNormalsEnabled(false);
			overlay.setNormalsEnabled(false);
			return;
		}

		if(b == firstToggle) {
			thirdToggle.setEnabled(!firstToggle.isSelected() || !secondToggle.isSelected());
			secondToggle.setEnabled(!firstToggle.isSelected() || !thirdToggle.isSelected());
			overlay.setNormalsEnabled(firstToggle.isSelected());
			highlightField(firstField, firstToggle.isSelected(), redColor);
			if (mode == 0) return;
		}
		if(b == secondToggle) {
			thirdToggle.setEnabled(!secondToggle.isSelected() || !firstToggle.isSelected());
			firstToggle.setEnabled(!secondToggle.isSelected() || !thirdToggle.isSelected());
			overlay.setBinormalsEnabled(secondToggle.isSelected());
			highlightField(secondField, secondToggle.isSelected(), greenColor);
			if (mode == 0) return;
		}
		if(b == thirdToggle) {
			firstToggle.setEnabled(!thirdToggle.isSelected() || !secondToggle.isSelected());
			secondToggle.setEnabled(!thirdToggle.isSelected() || !firstToggle.isSelected());
			overlay.setTangentsEnabled(thirdToggle.isSelected());
			highlightField(thirdField, thirdToggle.isSelected(), blueColor);
		}
	}

	private void highlightField(JTextField field, boolean enabled, Color color)
	{
		int mode = getMode();

		if(enabled) {
			field.setFont(boldFont);
			field.setBorder(new CompoundBorder(emptyBorder, 
			BorderFactory.createMatteBorder(2,2,2,2, color)));
			if(mode == 0) return;
		}
		field.setFont(plainFont);
		field.setBorder(new CompoundBorder(emptyBorder, matteBorder));
	}

	/**
	 * This method initializes jComboBox
	 */
	public void setupComboBox(MainWindow4 mainWindow) {

		comboBox.addActionListener(new SelectionListener(this));
		
		ListItem[] items = Environment2.getItems(true);
		DefaultComboBoxModel model = new DefaultComboBoxModel<ListItem>(items);
		comboBox.setModel(model);
		comboBox.setSelectedIndex(0);
	}

	public void reloadItems() {

		ListItem[] items = Environment2.getItems(true);
		DefaultComboBoxModel model = new DefaultComboBoxModel<ListItem>(items);
		comboBox.setModel(model);
		
		if(dialog != null) {
			dialog.reload();
		}
		selectAvailableItem();
	}
	
	public void selectAvailableItem() {

		Environment2 env = Environment2.getCurrent();
		ListItem items = env.getSelectedItem();
		int item = comboBox.getSelectedIndex();

		int offset = getOffset();

		for(int i=0;i<comboBox.getItemCount();i++) {
            if(items.matches(comboBox.getItemAt(i))) {
            	if(item == i) return;

            	comboBox.setSelectedIndex(i);
				if(offset != 0) return;
			}
		}
	}
	
	public static int getOffset() {
		return getMode() == 0 ? 37 : 0;
	}

    private static int mode = 0;
    public static void setMode(int i) {  mode = i; }
    public static int getMode() {  return mode; }

}
