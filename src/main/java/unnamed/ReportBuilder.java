package unnamed;

public class ReportBuilder extends BaseReport {

	private int count;
	private double threshold;
	private static final String[] STRINGS;

	static {
		String[] strings = new String[19];
		int stringIndex = 0;
		String data = "";
		int dataLength = "".length();
		char chunkLength = '\u001a';
		int position = -1;
		int key = 17;
		boolean lastBlock = false;
		while (true) {
			position++;
			char[] chars = data.substring(position, position + chunkLength).toCharArray();
			int charIndex = 0;
			do {
				int mask;
				switch (charIndex % 7) {
				case 0:
					mask = 3;
					break;
				case 1:
					mask = 70;
					break;
				case 2:
					mask = 102;
					break;
				case 3:
					mask = 36;
					break;
				case 4:
					mask = 2;
					break;
				case 5:
					mask = 58;
					break;
				default:
					mask = 77;
					break;
				}
				chars[charIndex] = (char) (chars[charIndex] ^ (key ^ mask));
				charIndex++;
			} while (charIndex < chars.length);
			strings[stringIndex++] = new String(chars).intern();
			if ((position += chunkLength) < dataLength) {
				chunkLength = data.charAt(position);
				continue;
			}
			if (lastBlock) {
				break;
			}
			// the second block is decoded with another key
			data = "";
			dataLength = "".length();
			chunkLength = '\u001a';
			position = -1;
			key = 14;
			lastBlock = true;
		}
		STRINGS = strings;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setThreshold(double threshold) {
		this.threshold = threshold;
	}

	@Override
	public String buildDescription() {
		String context = ReportContext.getValue();
		String description = "";

		description += new Messages(STRINGS[11]).toString();
		switch (stage) {
		case DETECT:
			description += new Messages(STRINGS[0]).toString();
			// without a context value the texts of the following stages are appended too
			if (context != null) {
				break;
			}
		case PROPAG:
			description += new Messages(STRINGS[17]).toString();
			if (context != null) {
				break;
			}
		case TEXTURING:
			description += new Messages(STRINGS[10]).toString();
			break;
		default:
			break;
		}
		switch (status) {
		case ONGOING:
			description += new Messages(STRINGS[1]).toString();
			if (threshold != 0 && count != 0) {
				description += STRINGS[3];
				description += STRINGS[7];
				description += String.format(STRINGS[18], threshold);
				description += STRINGS[9];
				description += count;
				description += STRINGS[13];
			}
			if (progress > 0) {
				description += STRINGS[5];
				description += (int)progress;
				description += STRINGS[4];
			}
			break;
		case DONE_SUCCESS:
			description += new Messages(STRINGS[2]).toString();
			description += STRINGS[12];
			description += STRINGS[8];
			description += String.format(STRINGS[14], threshold);
			description += STRINGS[6];
			description += count;
			description += STRINGS[16];
			break;
		case DONE_FAIL:
			description += new Messages(STRINGS[15]).toString() + "";
			break;
		default:
			description = null;
			break;
		}
		return description;
	}

	@Override
	public int getType() {
		return 1;
	}

}
