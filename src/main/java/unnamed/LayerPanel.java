package unnamed;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/** The output page of the view settings dialog: a check box per layer of the registry, to show or hide it. */
public class LayerPanel extends JPanel {
	private static final long serialVersionUID = 1L;

	private final LayerRegistry registry;

	public LayerPanel(LayerRegistry registry) {
		this.registry = registry;
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		fill();
		registry.addListener(() -> SwingUtilities.invokeLater(this::fill));
	}

	private void fill() {
		removeAll();
		for (String name : registry.getNames()) {
			JCheckBox box = new JCheckBox(name, registry.isShown(name));
			box.addActionListener(e -> registry.setShown(name, box.isSelected()));
			add(box);
		}
		revalidate();
		repaint();
	}
}
