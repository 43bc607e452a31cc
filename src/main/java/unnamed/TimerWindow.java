package unnamed;

import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

public class TimerWindow extends JFrame {
	TimerListener listener = null;
	MainFrame2 labels = null;
	private final JPanel mainPanel = new JPanel();
	private final JPanel toolBarPanel = new JPanel();
	JButton firstToggle = null;
	JButton secondToggle = null;
	private JButton thirdToggle = null;
	JButton fourthToggle = null;
	JButton fifthToggle = null;
	private JButton spareButtonA = null;
	private JButton spareButtonB = null;
	private JButton sixthToggle = null;
	final String prefix = stringTable[21];
	final String suffix = stringTable[5];
	private JLabel statusLabel;
	private IntegerSpinner unitCombo;
	private IntegerSpinner amountSpinner;
	private static final String[] stringTable;

	// decodes the packed string table in two passes, each with its own key
	static {
		String[] table = new String[49];
		int count = 0;
		String packed = "\u0003_S\"Us\u000b\u0004S](I9)\u0011OC(\u0019\u0014[C%Yx8\u0002^\u001e9Rz<\u0002\u0014@!Znw\u0019Y_#\u0019\u0014[C%Yx8\u0002^\u001e9Rz<\u0002\u0014@!Znw\u0019Y_#\u000b+]B\"L;?\u0019V\\\u0010\u0008\u0000_BmO~:\u001b\u0010$RUmX{6\u0013Q\u0010 Ta<\u0003\u001a\u0010+gk\u0010`J\u0002-aW?T`\u0004+g\u000e\u0013_\\!\u001b'y@\u0016W?T`!\u0006\u001dS^8Or\n\u0004S](I9;\u0011Y[!$RUmX{6\u0013Q\u0010 Ta<\u0003\u001a\u0001mHr:\u001fTTmKr+PNY.P\u0002?q\u0019\u0014[C%Yx8\u0002^\u001e9Rz<\u0002\u0014R,X|w\u0019Y_#\r\u0013_\\!\u001b'yD\u0016W?T`\u0007\u0003_S\"Us*\u0007\u0003_S\"Us*\u0018\u0014[C%Yx8\u0002^\u001e9Rz<\u0002\u0014U#_90\u0013U^\u001c\u0014[C%Yx8\u0002^\u001e9Rz<\u0002\u0014V\"I`8\u0002^\u001e$Xx7\u001a\u0014[C%Yx8\u0002^\u001e9Rz<\u0002\u0014C9Ze-^SS\"U\u001a\u0014[C%Yx8\u0002^\u001e9Rz<\u0002\u0014C9Ze-^SS\"U\u0010$RUmX{6\u0013Q\u0010 Ta<\u0003\u001a\u0004%TY9\u000e\u0013_\\!\u001b'yB\u0016W?T`!\u0002+g\u0008\u0013_\\!\u001b'yC\u001a\u0014[C%Yx8\u0002^\u001e9Rz<\u0002\u0014@,Nd<^SS\"U\u0007\u001dS^8Or*\u0019\u0014[C%Yx8\u0002^\u001e9Rz<\u0002\u0014R,X|w\u0019Y_#\u0005\u0018UE?H\u000e\u0013_\\!\u001b'yE\u0016W?T`!\u00063[^.^{\u0018\u0014[C%Yx8\u0002^\u001e9Rz<\u0002\u0014U#_90\u0013U^\u0003\u0014[I\u001c\u0014[C%Yx8\u0002^\u001e9Rz<\u0002\u0014V\"I`8\u0002^\u001e$Xx7";
		int packedLength = packed.length();
		char partLength = '\u0006';
		int offset = -1;
		int key = 17;
		boolean secondPass = false;
		while (true) {
			offset++;
			char[] chars = packed.substring(offset, offset + partLength).toCharArray();
			int pos = 0;
			do {
				int mask;
				switch (pos % 7) {
				case 0:
					mask = 97;
					break;
				case 1:
					mask = 43;
					break;
				case 2:
					mask = 33;
					break;
				case 3:
					mask = 92;
					break;
				case 4:
					mask = 42;
					break;
				case 5:
					mask = 6;
					break;
				default:
					mask = 72;
					break;
				}
				chars[pos] = (char) (chars[pos] ^ (key ^ mask));
				pos++;
			} while (pos < chars.length);
			table[count++] = new String(chars).intern();
			if ((offset += partLength) < packedLength) {
				partLength = packed.charAt(offset);
				continue;
			}
			if (secondPass) {
				break;
			}
			secondPass = true;
			packed = "\u0000WY,M=8\u001aZ\u00067_Z*Z\u007f\u0004\u0010_M:\r\u0000WY,M=;\u001bLC(Mw\u0004'JQ9\u000b\u0000WY,M=.\u0000_F=\u000e\u0017[X%\u001f#}E\u0012S;Pd%\u0002;u\u0008\u0004[FiKz>\u001f\u0002/c\u0004\u001cQA;\n\u0000WY,M=-\u0018_M\u001a\u0010_G!]|<\u0006Z\u001a=V~8\u0006\u0010D(J`8ZWW&Q\u0006\u0007[W&Qw";
			packedLength = packed.length();
			partLength = '\t';
			offset = -1;
			key = 21;
		}
		stringTable = table;
	}

	public TimerWindow(TimerListener listener, MainFrame2 labels, String title) {
		this.listener = listener;
		this.labels = labels;
		setAlwaysOnTop(true);
		setTitle(title);
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setBounds(100, 100, 450, 300);
		mainPanel.setBorder(new EmptyBorder(5, 5, 5, 5));

		setContentPane(mainPanel);
		mainPanel.setLayout(new MigLayout("", stringTable[ 4], stringTable[ 7]));
		JPanel panel = new JPanel();
		mainPanel.add(panel, stringTable[ 14]);
		panel.setLayout(new MigLayout("", stringTable[ 24], stringTable[ 44]));
		JToolBar bar = buildToolBar();
		toolBarPanel.add(bar);
		mainPanel.add(toolBarPanel, stringTable[ 8]);

		Unit[] units = Unit.values();
		String[] unitNames = new String[units.length];
		for (int i = 0; i < units.length; i++) {
			unitNames[ i] = units[ i].name();
		}
		amountSpinner = new IntegerSpinner(stringTable[ 39], 1, 60, 1);
		amountSpinner.setChangeListener((e) -> {
			int value = amountSpinner.getValue();
			if (this.listener != null)
				this.listener.onAmountChanged(value);
			String str = new StringBuilder(stringTable[ 6]).append(unitCombo.getValue() == 0 ? value / 1000. : value)
					.append(" ")
					.append(getUnitLabel()).append(" ").append(stringTable[ 43]).toString();
			statusLabel.setText(str);
		});
		mainPanel.add(amountSpinner, stringTable[ 41]);
		unitCombo = new IntegerSpinner(stringTable[ 22], unitNames, Unit.SECONDS.ordinal());
		listener.onUnitChanged(Unit.SECONDS);
		unitCombo.setChangeListener(e -> {
			int unitOrdinal = unitCombo.getValue();
			Unit unit = units[unitOrdinal];
			amountSpinner.setMinimum(1);
			if (unit == Unit.MILLISECONDS)
				amountSpinner.setMaximum(1000);
			if (unit == Unit.SECONDS || unit == Unit.MINUTES)
				amountSpinner.setMaximum(60);
			if (unit == Unit.HOURS)
				amountSpinner.setMaximum(24);
			if (unit == Unit.DAY)
				amountSpinner.setMaximum(31);
			if (this.listener != null)
				this.listener.onUnitChanged(unit);
			
			String str = new StringBuilder(stringTable[ 21]).append(unitCombo.getValue() == 0 ? amountSpinner.getValue() / 1000. : amountSpinner.getValue()).append(" ")
					.append(getUnitLabel()).append(" ").append(stringTable[ 5]).toString();
					statusLabel.setText(str);
		});
		mainPanel.add(unitCombo, stringTable[ 23]);

		String tip = stringTable[ 11];
		statusLabel = new JLabel(tip);
		mainPanel.add(statusLabel, stringTable[ 25]);

		JPanel buttonPane = new JPanel();
		buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
		getContentPane().add(buttonPane, stringTable[ 30]);

		JButton okButton = new JButton(stringTable[ 42]);
		okButton.setActionCommand(stringTable[ 12]);
		okButton.addActionListener(k -> {
			setVisible(false);
		});

		buttonPane.add(okButton);
		getRootPane().setDefaultButton(okButton);

		JButton cancelButton = new JButton(stringTable[ 31]);
		cancelButton.setActionCommand(stringTable[ 36]);
		cancelButton.addActionListener(k -> {
			setVisible(false);
		});
		buttonPane.add(cancelButton);
	}

	private JToolBar buildToolBar() {
		JToolBar bar = new JToolBar(JToolBar.HORIZONTAL);
		bar.setFloatable(false);

		String imageA = "", imageB = "";
		int size = 32;

		String icon = labels.extractName(stringTable[ 20]);
		String tooltip = labels.joinSegments(stringTable[ 19]);
		Messages render = new Messages(stringTable[ 40]);
		firstToggle = ButtonFactory.createButton(null, icon, icon, icon, icon, tooltip, null, new ModeAction1(this, ""), render,
				size);
		firstToggle.setSelected(false);
		bar.add(firstToggle);

		icon = labels.extractName(stringTable[ 28]);
		tooltip = labels.joinSegments(stringTable[ 13]);
		render = new Messages(stringTable[ 10]);
		secondToggle = ButtonFactory.createButton(null, icon, icon, icon, icon,
				tooltip, null, new ModeAction2(this, ""), render, size);
		secondToggle.setSelected(false);
		bar.add(secondToggle);

		icon = labels.extractName(stringTable[ 47]);
		tooltip = labels.joinSegments(stringTable[ 26]);
		render = new Messages(stringTable[ 1]);
		thirdToggle = ButtonFactory.createButton(null, icon, icon, icon, icon,
				tooltip, null, new ModeAction3(this, ""), render, size);
		thirdToggle.setSelected(false);
		bar.add(thirdToggle);

		icon = labels.extractName(stringTable[ 18]);
		tooltip = labels.joinSegments(stringTable[ 34]);
		render = new Messages(stringTable[ 38]);
		fourthToggle = ButtonFactory.createButton(null, icon, icon, icon, icon,
				tooltip, null, new ModeAction4(this, ""), render, size);
		fourthToggle.setSelected(false);
		bar.add(fourthToggle);

		icon = labels.extractName(stringTable[ 3]);
		tooltip = labels.joinSegments(stringTable[ 2]);
		render = new Messages(stringTable[ 46]);
		fifthToggle = ButtonFactory.createButton(null, icon, icon, icon, icon,
				tooltip, null, new ModeAction5(this, ""),
				render, size);
		fifthToggle.setSelected(true);
		bar.add(fifthToggle);

		icon = labels.extractName(stringTable[ 32]);
		tooltip = labels.joinSegments(stringTable[ 17]);
		render = new Messages(stringTable[ 35]);
		sixthToggle = ButtonFactory.createButton(null, icon, icon, icon, icon,
				tooltip, null, new ModeAction6(this, ""), render, size);
		sixthToggle.setSelected(false);
		bar.add(sixthToggle);
		return bar;
	}

	public String getUnitLabel() {
		String label = "";
		
		if (unitCombo.getValue() == 0)
			label = amountSpinner.getValue() == 1 ? stringTable[ 48] : stringTable[ 16];
		if (unitCombo.getValue() == 1)
			label = amountSpinner.getValue() == 1 ? stringTable[ 0] : stringTable[ 15];
		if (unitCombo.getValue() == 2)
			label = amountSpinner.getValue() == 1 ? stringTable[ 9] : stringTable[ 27];
		if (unitCombo.getValue() == 3)
			label = amountSpinner.getValue() == 1 ? stringTable[ 45] : stringTable[ 29];
		if (unitCombo.getValue() == 4)
			label = amountSpinner.getValue() == 1 ? stringTable[ 33] : stringTable[ 37];
		return label;
	}

	/** The base of the six mode buttons: each acts on the window's ticker. */
	abstract static class ModeAction extends javax.swing.AbstractAction {
		final TimerWindow window;

		ModeAction(TimerWindow window, String name) {
			super(name);
			this.window = window;
		}

		/** Runs (play) or pauses the ticker, and marks the play or the pause button. */
		void setRunning(boolean running) {
			window.listener.setPaused(!running);
			window.fifthToggle.setSelected(running);
			window.thirdToggle.setSelected(!running);
		}
	}

	/** Back to the start of the span. */
	static class ModeAction1 extends ModeAction {
		ModeAction1(TimerWindow window, String name) {
			super(window, name);
		}

		@Override
		public void actionPerformed(java.awt.event.ActionEvent e) {
			window.listener.setCurrent(window.listener.getStart().getTime());
		}
	}

	/** Pauses and moves the time one step back. */
	static class ModeAction2 extends ModeAction {
		ModeAction2(TimerWindow window, String name) {
			super(window, name);
		}

		@Override
		public void actionPerformed(java.awt.event.ActionEvent e) {
			setRunning(false);
			window.listener.setCurrent(window.listener.getCurrent() - window.listener.getStep());
		}
	}

	/** Pauses the ticker. */
	static class ModeAction3 extends ModeAction {
		ModeAction3(TimerWindow window, String name) {
			super(window, name);
		}

		@Override
		public void actionPerformed(java.awt.event.ActionEvent e) {
			setRunning(false);
		}
	}

	/** Pauses and moves the time one step on. */
	static class ModeAction4 extends ModeAction {
		ModeAction4(TimerWindow window, String name) {
			super(window, name);
		}

		@Override
		public void actionPerformed(java.awt.event.ActionEvent e) {
			setRunning(false);
			window.listener.setCurrent(window.listener.getCurrent() + window.listener.getStep());
		}
	}

	/** Runs the ticker. */
	static class ModeAction5 extends ModeAction {
		ModeAction5(TimerWindow window, String name) {
			super(window, name);
		}

		@Override
		public void actionPerformed(java.awt.event.ActionEvent e) {
			setRunning(true);
		}
	}

	/** On to the end of the span. */
	static class ModeAction6 extends ModeAction {
		ModeAction6(TimerWindow window, String name) {
			super(window, name);
		}

		@Override
		public void actionPerformed(java.awt.event.ActionEvent e) {
			window.listener.setCurrent(window.listener.getEnd().getTime());
		}
	}
}
