package unnamed;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import net.miginfocom.swing.MigLayout;

public class SettingsPanel4 extends JPanel {

	private static final long	serialVersionUID	= 1L;

	public SettingsPanel4() {
		setLayout(new MigLayout("", strings[6], strings[8]));

		JLabel bmLabel = new JLabel(Messages.get(strings[16]));
		SpinnerNumberModel bmSNM = new SpinnerNumberModel(Constants.countSetting, 3,
				10, 1); // initial,min,max,step
		JSpinner bmSpinner = new JSpinner();
		bmSpinner.setModel(bmSNM);
		add(bmLabel, strings[12]);
		add(bmSpinner, strings[2]);

		JLabel decalLabel = new JLabel(Messages
				.get(strings[14]));
		SpinnerNumberModel decalSNM = new SpinnerNumberModel(Constants.ratioSetting, 0.05, 1, 0.05); // initial,min,max,step
		JSpinner decalSpinner = new JSpinner();
		decalSpinner.setModel(decalSNM);
		add(decalLabel, strings[17]);
		add(decalSpinner, strings[5]);

		JLabel nLabel = new JLabel(Messages.get(strings[0]));
		JSpinner nSpinner = new JSpinner();
		SpinnerNumberModel nSNM = new SpinnerNumberModel(Constants.factorSetting, 0.1,
				1.0, 0.05);
		nSpinner.setModel(nSNM);
		add(nLabel, strings[1]);
		add(nSpinner, strings[3]);

		JLabel kSRLabel = new JLabel(Messages
				.get(strings[18]));
		JSpinner kSRSpinner = new JSpinner();

		SpinnerNumberModel kSRModel = new SpinnerNumberModel(Constants.limitSetting, 1,
				50, 1);
		kSRSpinner.setModel(kSRModel);
		add(kSRLabel, strings[4]);
		add(kSRSpinner, strings[10]);

		JLabel stragetyRateLabel = new JLabel(Messages
				.get(strings[11]));
		JSpinner stragetyRateSpinner = new JSpinner();

		SpinnerNumberModel stragetyRateStrandModel = new SpinnerNumberModel(
				Constants.rateSetting * 1000.0, 0.0, 10., 0.5);
		stragetyRateSpinner.setModel(stragetyRateStrandModel);
		add(stragetyRateLabel, strings[15]);
		add(stragetyRateSpinner, strings[13]);

		JButton applyButton = new JButton(Messages.get(strings[7]));

		applyButton.addActionListener((e) -> {
			int bm = (int) bmSpinner.getValue();
			double decalage = (double) decalSpinner.getValue();
			double nValue = (double) nSpinner.getValue();
			int kValue = (int) kSRSpinner.getValue();
			double strategyRate = ((double) stragetyRateSpinner.getValue()) / 1000;
			Constants.countSetting = bm;
			Constants.ratioSetting = (float) decalage;
			Constants.factorSetting = (float) nValue;
			Constants.limitSetting = kValue;
			Constants.rateSetting = (float) strategyRate;
		});
		add(applyButton, strings[9]);
		
		
	}

	private static final String[] strings;
	static {
		// decodes the obfuscated string table
		String[] decoded = new String[19];
		int count = 0;
		String data = "9S~y?!a9\u0002$n9!u>Wdyx)g)Be\u007f\u0005*r>_dj\u0008)Sfav\u007f&x\u0008)Sfav~&z\u0008)Sfav~&x\u0008)Sfav\u007f&y\u0008)Sfav~&{\u0007\u0011kQ5fn[\u000f9S~y?!a9\u0002$l&?j3\u000c\u0011kQP\r\u0012]\u0017mWV\u000b\u0015)Sfav~&\u007f\u001aka?(h2\u0016xd1'r";
		int length = data.length();
		char chunkLength = ' ';
		int pos = -1;
		int key = 126;
		boolean second = false;
		while (true) {
			pos++;
			char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
			int j = 0;
			do {
				int mask;
				switch (j % 7) {
				case 0:
					mask = 52;
					break;
				case 1:
					mask = 72;
					break;
				case 2:
					mask = 116;
					break;
				case 3:
					mask = 115;
					break;
				case 4:
					mask = 40;
					break;
				case 5:
					mask = 49;
					break;
				default:
					mask = 120;
					break;
				}
				chars[j] = (char) (chars[j] ^ (key ^ mask));
				j++;
			} while (j < chars.length);
			decoded[count++] = new String(chars).intern();
			if ((pos += chunkLength) < length) {
				chunkLength = data.charAt(pos);
				continue;
			}
			if (second) {
				break;
			}
			data = "}\u000725\"*r-\u001em\u0007*-ku5mVp:mu!j\u00030-,i3j\u0007\r<vo;p\u0005\u0008}\u000725\"+r.\u0008}\u000725\"*r*\u001fm\u0007*-ku5mVp:mu!j\u00030-,i3j\u000b1\ngo&w\u000c9\u0008}\u000725\"+r*\u001fm\u0007*-ku5mVp:mu!j\u00030-,x=k\u000c*\ngo&w\u000c9\u0008}\u000725\"+r/\u001fm\u0007*-ku5mVp:mu!j\u00030-,w;s\u000b*\ngo&w\u000c9";
			length = data.length();
			chunkLength = '\b';
			pos = -1;
			key = 42;
			second = true;
		}
		strings = decoded;
	}
}
