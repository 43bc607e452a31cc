package unnamed;

import java.awt.Font;

import javax.swing.JLabel;

/** The label of a title panel that shows the current display text. */
public class DisplayLabel extends JLabel {
	private static final long serialVersionUID = 1L;

	public DisplayLabel(String text) {
		super(text);
	}

	/** The font the text is shown in. */
	public void setDisplayFont(Font font) {
		setFont(font);
	}
}
