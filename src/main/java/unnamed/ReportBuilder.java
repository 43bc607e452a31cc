package unnamed;

public class ReportBuilder extends BaseReport {

	private int count;
	private double threshold;
	private static final String[] STRINGS;

	static {
		String[] strings = new String[19];
		int stringIndex = 0;
		String data = "`2\u0007Za_\u001eg>\u001bQvYra#\u0016Rv\u00058w#\u0012Vg\u0015`2\u0007Za_\u001eg>\u001bQvYr}9\u0010ZzE;\u0015`2\u0007Za_\u001eg>\u001bQvYra\"\u0014VvX/\u00022\u007f\u00017\u00012\u0002>w\nf?\u0005P`C3~3W\nf?\u0005P`C3~3W\u0002>w\u001d`2\u0007Za_\u001eg>\u001bQvYra#\u0016Rv\u0005(w/\u0003@aB2u\u0014`2\u0007Za_\u001eg>\u001bQvYrz2\u0016QvY\u00022\u007f\u000721\u0018@}Ou\u00047yES\u0015`2\u0007Za_\u001eg>\u001bQvYrt6\u001eYfY9\u000721\u0018@}Ou";
		int dataLength = "`2\u0007Za_\u001eg>\u001bQvYra#\u0016Rv\u00058w#\u0012Vg\u0015`2\u0007Za_\u001eg>\u001bQvYr}9\u0010ZzE;\u0015`2\u0007Za_\u001eg>\u001bQvYra\"\u0014VvX/\u00022\u007f\u00017\u00012\u0002>w\nf?\u0005P`C3~3W\nf?\u0005P`C3~3W\u0002>w\u001d`2\u0007Za_\u001eg>\u001bQvYra#\u0016Rv\u0005(w/\u0003@aB2u\u0014`2\u0007Za_\u001eg>\u001bQvYrz2\u0016QvY\u00022\u007f\u000721\u0018@}Ou\u00047yES\u0015`2\u0007Za_\u001eg>\u001bQvYrt6\u001eYfY9\u000721\u0018@}Ou".length();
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
			data = "\u007f-\u0018E~@\u0001x!\u0004NiFm~<\u0009Mi\u001a3\u007f'\u0018Kk\u0004(fZL";
			dataLength = "\u007f-\u0018E~@\u0001x!\u0004NiFm~<\u0009Mi\u001a3\u007f'\u0018Kk\u0004(fZL".length();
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
	public String describe() {
		String context = ReportSettings.getMarker();
		String description = "";

		description += new Messages(STRINGS[11]).toString();
		switch (mode) {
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
		switch (state) {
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
	public int getKind() {
		return 1;
	}

}
