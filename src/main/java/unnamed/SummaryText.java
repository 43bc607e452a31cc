package unnamed;

class SummaryText implements Summarizable {
	@Override
	public String summarize() {
		String[] strings = Project3.getStrings();
		String[] kvp = SummaryText.strings;
		String label = kvp[1];
		label += kvp[2];
		for (Evaluable entry : owner.entries.list) {
			Event2 featuredEvent = (Event2) entry;
			label += featuredEvent.describe();
			label += kvp[0];
		}
		return label;
	}
	
	final Panel owner;
	SummaryText(Panel owner) { super(); this.owner = owner; }
	private static final String[] strings;

	static {
		String[] decoded = new String[3];
		unpack("5+G3eRw\u00065+A~&R\u00065!Zw3R", 7, decoded);
		strings = decoded;
	}

	// Splits a blob of length-prefixed chunks and decodes each into out
	private static void unpack(String blob, int firstLength, String[] out) {
		int index = 0;
		int length = firstLength;
		int pos = 0;
		while (true) {
			out[index++] = decode(blob.substring(pos, pos + length));
			pos += length;
			if (pos >= blob.length())
				return;
			length = blob.charAt(pos++);
		}
	}

	private static String decode(String s) {
		char[] a = s.toCharArray();
		for (int i = 0; i < a.length; i++)
			a[i] ^= 73 ^ keyAt(i % 7);
		return new String(a).intern();
	}

	private static int keyAt(int n) {
		switch (n) {
			case 0: return 64;
			case 1: return 10;
			case 2: return 124;
			case 3: return 90;
			case 4: return 3;
			case 5: return 37;
			default: return 52;
		}
	}
}
