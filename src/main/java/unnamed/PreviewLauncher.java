package unnamed;

import javax.swing.JButton;
import javax.swing.JFrame;

/** Start of TransformPanel's own main(): a frame whose button opens the panel and logs each box it gives. */
class PreviewLauncher implements Runnable {
	@Override
	public void run() {
		JFrame frame = new JFrame(TransformPanel.class.getSimpleName());
		JButton button = new JButton(TransformPanel.class.getSimpleName());
		TransformPanel panel = new TransformPanel(button, null, true);
		panel.addListener(box -> Log.Logger2.info(box.getMin() + " - " + box.getMax() + ", " + panel.isChecked()));
		button.addActionListener(e -> panel.setVisible(true));
		frame.getContentPane().add(button);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.pack();
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
	}
}
