package unnamed;

import java.awt.Toolkit;
import java.util.Random;

import javax.swing.SwingWorker;

public class RandomProgressTask extends SwingWorker<Void, Void> {
	private String label;
	private Object payload;

	private static final String[] messages;
	static {
		String[] decoded = new String[2];
		int count = 0;
		String packed = "W\u000f\u0018\u0007\nD\u000f\u0004\u0009>/`=NX";
		int packedLength = packed.length();
		char partLength = '\u0004';
		int index = -1;
		// Each part is preceded by a character holding its length.
		while (true) {
			index++;
			char[] chars = packed.substring(index, index + partLength).toCharArray();
			int pos = 0;
			do {
				int mask;
				switch (pos % 7) {
				case 0:
					mask = 75;
					break;
				case 1:
					mask = 56;
					break;
				case 2:
					mask = 46;
					break;
				case 3:
					mask = 58;
					break;
				case 4:
					mask = 15;
					break;
				case 5:
					mask = 25;
					break;
				default:
					mask = 95;
					break;
				}
				chars[pos] = (char) (chars[pos] ^ (88 ^ mask));
				pos++;
			} while (pos < chars.length);
			decoded[count++] = new String(chars).intern();
			index += partLength;
			if (index >= packedLength) {
				break;
			}
			partLength = packed.charAt(index);
		}
		messages = decoded;
	}

	public RandomProgressTask(String string, Object utility) {
		label = string;
		payload = utility;
	}

	/**
	 * SwingWorker lifecycle handler.
	 */
	@Override
	public Void doInBackground() {
		int progress = 0;
		int[] status = BaseTask.getStatus();
		Random rd = new Random();
		setProgress(0);

		boolean checkFirst = status == null;
		while (!checkFirst || progress < 100) {
			checkFirst = true;
			try {
				Thread.sleep(rd.nextInt(1000));
			} catch (InterruptedException e) {
				Log.Logger2.debug(Log.stackTrace(e));
			}

			Log.Logger2.debug(messages[1]);
			progress += rd.nextInt(10);
			setProgress(Math.min(progress, 100));
		}
		return null;
	}

	/**
	 * SwingWorker lifecycle handler.
	 */
	@Override
	public void done() {
		Toolkit.getDefaultToolkit().beep();
		Log.Logger2.debug(messages[0]);
	}

}
