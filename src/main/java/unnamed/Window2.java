package unnamed;

import java.awt.Component;
import java.awt.Window;

import javax.swing.JDialog;

/** A dialog that centres itself on its anchor component each time it is shown (RecenterOnShowListener). */
public class Window2 extends JDialog {
	private static final long serialVersionUID = 1L;

	/** the component the dialog is centred on; null centres it on the screen */
	Component anchor;

	public Window2(Window owner, Component anchor, String title) {
		super(owner, title);
		this.anchor = anchor;
		addComponentListener(new RecenterOnShowListener(this));
	}

	public void setAnchor(Component anchor) {
		this.anchor = anchor;
	}
}
