package unnamed;

import javax.swing.JFrame;

/** Start of the form on its own (FormPanel.main): the form in a window of its own. */
public class AppLauncher implements Runnable {
	@Override
	public void run() {
		JFrame frame = new JFrame();
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.setContentPane(new FormPanel());
		frame.pack();
		frame.setVisible(true);
	}
}
