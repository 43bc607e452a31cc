package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import actions.ActionEntry;
import net.miginfocom.swing.MigLayout;

/**
 * A group of navigation actions with the keys they are bound to: a field per action takes the key pressed in it
 * (Backspace or Delete clears it); keys bound twice in the group are shown in red.
 */
public class MatchPanel extends JPanel {
	private static final long serialVersionUID = 1L;

	private final List<ActionEntry> entries;
	private final List<JTextField> fields = new ArrayList<>();
	private final List<KeyStroke> keys = new ArrayList<>();
	private final Runnable onChange;

	public MatchPanel(List<ActionEntry> entries, String caption, Runnable onChange) {
		this.entries = new ArrayList<>(entries);
		this.onChange = onChange;
		setBorder(BorderFactory.createTitledBorder(caption));
		setLayout(new MigLayout("", "[][grow,fill]", ""));
		for (ActionEntry entry : this.entries) {
			JTextField field = new JTextField(12);
			field.setEditable(false);
			int index = fields.size();
			field.addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					int code = e.getKeyCode();
					if (code == KeyEvent.VK_SHIFT || code == KeyEvent.VK_CONTROL || code == KeyEvent.VK_ALT
							|| code == KeyEvent.VK_META || code == KeyEvent.VK_TAB)
						return;
					boolean clear = code == KeyEvent.VK_BACK_SPACE || code == KeyEvent.VK_DELETE;
					keys.set(index, clear ? null : KeyStroke.getKeyStrokeForEvent(e));
					e.consume();
					showKeys();
					if (MatchPanel.this.onChange != null)
						MatchPanel.this.onChange.run();
				}
			});
			fields.add(field);
			keys.add(entry.getKey());
			add(new JLabel(Messages.get(entry.getLabelKey())));
			add(field, "wrap");
		}
		showKeys();
	}

	private static String text(KeyStroke key) {
		if (key == null)
			return "";
		String modifiers = KeyEvent.getModifiersExText(key.getModifiers());
		return (modifiers.isEmpty() ? "" : modifiers + "+") + KeyEvent.getKeyText(key.getKeyCode());
	}

	private void showKeys() {
		Set<KeyStroke> twice = twice();
		for (int i = 0; i < fields.size(); i++) {
			fields.get(i).setText(text(keys.get(i)));
			fields.get(i).setForeground(twice.contains(keys.get(i)) ? java.awt.Color.RED : null);
		}
	}

	private Set<KeyStroke> twice() {
		Set<KeyStroke> seen = new HashSet<>(), twice = new HashSet<>();
		for (KeyStroke key : keys)
			if (key != null && !seen.add(key))
				twice.add(key);
		return twice;
	}

	/** The number of actions whose key is bound to another action of the group too. */
	public int matchPairs() {
		Set<KeyStroke> twice = twice();
		int count = 0;
		for (KeyStroke key : keys)
			if (key != null && twice.contains(key))
				count++;
		return count;
	}

	/** Shows the keys the actions are bound to now. @return true */
	public boolean allComplete() {
		for (int i = 0; i < entries.size(); i++)
			keys.set(i, entries.get(i).getKey());
		showKeys();
		return true;
	}

	/** Binds the actions to the keys shown, unless a key is bound twice. @return whether they were bound */
	public boolean allChecked() {
		if (matchPairs() > 0)
			return false;
		for (int i = 0; i < entries.size(); i++)
			entries.get(i).setKey(keys.get(i));
		return true;
	}
}
