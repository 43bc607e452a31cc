package unnamed;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/** The band at the top of the licence dialogs: the product's logo, and its name and version. */
public class BannerPanel extends JPanel {
	private static final long serialVersionUID = 1L;
	private static final String LOGO = "images/logo.png";

	public BannerPanel() {
		this(true);
	}

	/** @param withTitle whether the product's name and version stand beside the logo */
	public BannerPanel(boolean withTitle) {
		super(new BorderLayout(10, 0));
		setBorder(new EmptyBorder(5, 5, 5, 5));
		BufferedImage logo = IconLoader.loadImage(LOGO);
		if (logo != null) {
			add(new JLabel(new ImageIcon(logo)), BorderLayout.WEST);
		}
		if (withTitle) {
			JLabel title = new JLabel(BuildInfo.getName() + " " + BuildInfo.getVersion());
			title.setFont(title.getFont().deriveFont(Font.BOLD, 16f));
			add(title, BorderLayout.CENTER);
		}
	}
}
