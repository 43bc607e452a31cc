package unnamed;

import java.awt.Color;

class ColorCycleThread extends Thread {
	double phase = 0; // Track phase for gradient animation

	final GradientPanel panel;
	
	ColorCycleThread(GradientPanel panel) {
		this.panel=panel;
	}

@Override
public void run() {
	// decides whether the running flag is checked before the first pass and whether an interrupt stops the loop
	boolean stopOnInterrupt = FeatureFlags2.isEnabled();
	if (stopOnInterrupt && !panel.running) {
		return;
	}
	do {
		if (panel.mode == 3) {
			panel.hueOffset += 10;
		} else if (panel.mode == 4 && panel.gradient != null) { // Two-Color Oscillation

			// Update the phase
			phase += 0.1 * Math.PI; // Adjust phase increment for speed

			// Use cosine for smooth oscillation
			double cosValue = Math.cos(phase);

			// Calculate weights for both colors
			double weight1 = (1 + cosValue) / 2.0; // Weight for first color
			double weight2 = (1 - cosValue) / 2.0; // Weight for second color
			phase %= 2 * Math.PI;
			// Get the current colors from the gradient
			Color color1 = panel.gradient.getColor1();
			Color color2 = panel.gradient.getColor2();

			// Calculate the new foreground color
			int r = (int) (color1.getRed() * weight1 + color2.getRed() * weight2);
			int g = (int) (color1.getGreen() * weight1 + color2.getGreen() * weight2);
			int b = (int) (color1.getBlue() * weight1 + color2.getBlue() * weight2);

			// Ensure RGB values are within the valid range
			r = Math.min(Math.max(r, 0), 255);
			g = Math.min(Math.max(g, 0), 255);
			b = Math.min(Math.max(b, 0), 255);

			// Set the new foreground color
			panel.setForeground(new Color(r, g, b));
		}

		// Request a repaint
		panel.repaint();
		try {
			sleep(panel.delay);
		} catch (InterruptedException e) {
			if (stopOnInterrupt) {
				return;
			}
		}
	} while (panel.running);
}}
