/*
 * Undecorated frame that keeps its owner context and becomes visible as soon as it is constructed.
 */
package unnamed;

import java.awt.Image;

import javax.swing.JFrame;

class SplashWindow extends JFrame {
	
	final AppContext2 owner;

	SplashWindow(AppContext2 owner, String title, Image iconImage) {

		super(title);
		this.owner = owner;
		setUndecorated(true);
		setVisible(true);

		// A null argument centers the already visible window on the screen.
		setLocationRelativeTo(null);
		setIconImage(iconImage);
	}

}
