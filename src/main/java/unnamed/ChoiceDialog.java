package unnamed;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;

public class ChoiceDialog extends JDialog
implements ActionListener, PropertyChangeListener, KeyHandler {
	private static final String optionOk;
	private static final String optionCancel;
	JOptionPane optionPane;
	private boolean confirmed = false;
	private Object[] options = {
			strings[7], strings[1]
	};
	private ButtonGroup buttonGroup = new ButtonGroup();
	private JRadioButtonMenuItem[] menuItems = null;
	private static final String[] strings;

	public JOptionPane getOptionPane() {
		return this.optionPane;
	}

	public boolean isConfirmed() {
		return this.confirmed;
	}

	public int getSelectedIndex() {
		int index = 0;
		Config[] configs = DialogUtil.getConfigs();
		Enumeration enumeration = this.buttonGroup.getElements();
		// without configs the first element is read before checking for more
		boolean checkNext = configs != null;
		while (!checkNext || enumeration.hasMoreElements()) {
			checkNext = true;
			AbstractButton button = (AbstractButton)enumeration.nextElement();
			if (button.isSelected()) {
				return index;
			}
			++index;
		}
		return -1;
	}

	public ChoiceDialog(Window window, Component component, String title, String label, String[] choices, int selectedIndex) {
		super(window, Dialog.ModalityType.APPLICATION_MODAL);
		Config[] configs = DialogUtil.getConfigs();
		this.menuItems = null;
		this.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
		this.setResizable(false);
		this.setTitle(title);
		Dimension dimension = component != null ? component.getSize() : new Dimension(0, 0);
		if (dimension != null) {
			this.setLocationRelativeTo(component);
		}
		this.setBounds(dimension.width / 2, dimension.height / 2, 300, 300);
		JPanel jPanel = new JPanel(new GridLayout(0, 1));
		jPanel.setBorder(BorderFactory.createTitledBorder(label));
		int choiceIndex = 0;
		// without configs the first button is added before checking the bound
		boolean checkBound = configs != null;
		while (!checkBound || choiceIndex < choices.length) {
			checkBound = true;
			JRadioButton jRadioButton = new JRadioButton(choices[choiceIndex]);
			jPanel.add(jRadioButton);
			this.buttonGroup.add(jRadioButton);
			if (choiceIndex == selectedIndex) {
				jRadioButton.setSelected(true);
			}
			++choiceIndex;
		}
		BufferedImage bufferedImage = new BufferedImage(1, 1, 2);
		this.optionPane = new JOptionPane(new JScrollPane(jPanel), 2, -1, new ImageIcon(bufferedImage), this.options, this.options[0]);
		this.setContentPane(this.optionPane);
		this.setDefaultCloseOperation(2);
		this.addWindowListener(new WindowCloseListener(this));
		this.addComponentListener(new ComponentResizeListener2(this));
		this.optionPane.addPropertyChangeListener(this);
		if (window == null) return;
		this.setLocationRelativeTo(window);
	}

	@Override
	public void actionPerformed(ActionEvent actionEvent) {
	}

	@Override
	public void propertyChange(PropertyChangeEvent propertyChangeEvent) {
		String propertyName = propertyChangeEvent.getPropertyName();
		if (!this.isVisible()) {
			return;
		}
		if (propertyChangeEvent.getSource() != this.optionPane) {
			return;
		}
		if (!strings[3].equals(propertyName) && !strings[11].equals(propertyName)) return;
		Object value = this.optionPane.getValue();
		if (value instanceof String && strings[2].equals((String) value)) {
			this.confirmed = true;
		}
		if (MainWindow4.getRegistry() != null) {
			MainWindow4.getRegistry().unregister(this);
		}
		this.setVisible(false);
	}

	@Override
	public boolean handleKey(KeyEvent keyEvent) {
		return this.isVisible();
	}

	@Override
	public void setVisible(boolean visible) {
		if (visible) {
			if (MainWindow4.getRegistry() != null) {
				MainWindow4.getRegistry().register(this);
			}
		} else if (MainWindow4.getRegistry() != null) {
			MainWindow4.getRegistry().unregister(this);
		}
		super.setVisible(visible);
	}

	public static void main(String[] args) {
		String title = strings[8];
		String label = strings[6];
		String[] choices = new String[]{strings[12], strings[9], strings[4], strings[10]};
		ChoiceDialog choiceDialog = new ChoiceDialog(null, null, title, label, choices, 0);
		choiceDialog.setVisible(true);
		if (!choiceDialog.isConfirmed()) return;
		int selected = choiceDialog.getSelectedIndex();
		System.out.println(new StringBuilder(strings[5]).append(selected).toString());
	}

	static {
		// Decodes the packed string table: each chunk is prefixed by its length
		String[] decoded = new String[13];
		int count = 0;
		int[] mask = {54, 50, 78, 86, 75, 34, 44};
		String packed = "5\u0013`un\u000e\u00065\u0013`un\u000e\u000299\u0005\u0000\u0013bcn\u0005\"\u001agdo\u0010%\u0017bsh\u0016\u0009\u0012Rgxo\u0007\u0014LR\u00075\u001aa\u007fh\u0007\u001f\u000299";
		int packedLength = packed.length();
		int chunkLength = 6;
		int pos = -1;
		int key = 64;
		boolean lastPart = false;
		while (true) {
			pos++;
			char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
			int j = 0;
			do {
				chars[j] ^= key ^ mask[j % 7];
				j++;
			} while (j < chars.length);
			decoded[count++] = new String(chars).intern();
			if ((pos += chunkLength) < packedLength) {
				chunkLength = packed.charAt(pos);
				continue;
			}
			if (lastPart) {
				break;
			}
			packed = "wX#;:E\u000e[^)\u0006gU/;'D\u0006r_9&=H\n]^<!=vOXE)\u0005rY>'=";
			packedLength = "wX#;:E\u000e[^)\u0006gU/;'D\u0006r_9&=H\n]^<!=vOXE)\u0005rY>'=".length();
			chunkLength = 10;
			pos = -1;
			key = 2;
			lastPart = true;
		}
		strings = decoded;
		optionOk = strings[7];
		optionCancel = strings[0];
	}
}
