package unnamed;

import annotations.NonNull;

import java.util.Date;

/**
 * Record whose timestamp is derived from its raw time value.
 */
public class TimedRecord extends Record {
	
	/**
	 * Initializes a new instance.
	 */
	public TimedRecord(Source source, BaseItem item, long start, long end) {
		super(source, item == null ? new NullFilter() : item, start, end);
	}
	
	public TimedRecord(@NonNull TimedRecord right) {
		super(right);
	}
	
	//------------------------------------------------
	
	@Override
	public TimedRecord copy() {
		return new TimedRecord(this);
	}
	
	//------------------------------------------------
	
	@Override
	public Long getTimestamp() {
		Date date = Dates.toDate(getRawTime());
		return date == null ? 0L : date.getTime();
	}
	
	//------------------------------------------------
	
	@Override
	public String toString() {
		return super.toString() + " " + new Date(getTimestamp());
	}

	@Override
	public String describe() {
		return super.describe() + labelSuffix;
	}

	
	private static final String labelSuffix;

	static {
		char[] chars = "N\u000c);7/[G".toCharArray();
		int pos = 0;
		// each character is xor-ed with 28 and a key cycling over seven values
		do {
			int key;
			switch (pos % 7) {
				case 0: key = 114; break;
				case 1: key = 56; break;
				case 2: key = 65; break;
				case 3: key = 78; break;
				case 4: key = 70; break;
				case 5: key = 86; break;
				default: key = 35; break;
			}
			chars[pos] = (char) (chars[pos] ^ (28 ^ key));
			pos++;
		} while (pos < chars.length);
		labelSuffix = new String(chars).intern();
	}
	
}
