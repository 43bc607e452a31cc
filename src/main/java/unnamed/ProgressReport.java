package unnamed;

public class ProgressReport extends BaseReport {
	private double weight;

	public void setWeight(double weight) {
		this.weight = weight;
	}

	private static volatile int[] typeSwitchTable;

	private static volatile int[] stateSwitchTable;

	private static final String[] messages;

	@Override
	public int getKind() {
		return 2;
	}

	@Override
	public String describe() {
		String marker = ReportSettings.getMarker();
		String text = new Messages(messages[2]).toString()
		+ messages[8];

		String detectMsg = null;

		switch (typeOrdinalMap()[this.mode.ordinal()]) // mode
		{
			case 1: // detect
				text += new Messages(messages[7]).toString()
				+ " ";

				if (marker != null) {
					break;
				}
			case 2: // propag
				text += new Messages(messages[3]).toString()
				+ " ";

				if (marker != null) {
					break;
				}
			case 3: // texturing
				text += new Messages(messages[5]).toString()
				+ " ";
				break;
		}

		switch (statusOrdinalMap()[this.state.ordinal()]) // state
		{
			case 1: // ONGOING
				detectMsg = text
				+ " "
				+ new Messages(messages[9]).toString()
				;
				if (this.mode != Type.TEXTURING) // mode
				{
					detectMsg += messages[6]
					+ String.format(messages[1]
					, this.weight) // weight
					+ messages[12]
					;
				}
				if (this.count > 0) // count
				{
					detectMsg += messages[14]

					+ (int) this.count // count
					+ messages[11]
					;
				}
			break;
			case 2: // DONE_SUCCESS
				detectMsg = text
				+ " "
				+ new Messages(messages[0]).toString()
				;
				if (this.mode != Type.TEXTURING) // mode
				{
					detectMsg += messages[15]
					+ String.format(messages[10]
					, this.weight) // weight
					+ messages[13]
					;
				}
			break;
			case 3: // DONE_FAIL
				detectMsg = text
				+ " "
				+ new Messages(messages[4]).toString()
				+ ""
				;
			break;
			case 4: // PENDING
				break;
			case 5: // ABORT
				break;
		}

		return detectMsg;
	}

	static int[] typeOrdinalMap() {
		try {
			int[] table;
			if ((table = typeSwitchTable) != null) {
				return table;
			}
		}
		catch (NoSuchFieldError error) {
			throw wrapError(error);
		}

		int[] typeOrdinals = new int[Type.values().length];

		try {
			typeOrdinals[Type.DETECT.ordinal()] = 1;
		}
		catch (NoSuchFieldError ignored) {
			;
		}

		try {
			typeOrdinals[Type.PROPAG.ordinal()] = 2;
		}
		catch (NoSuchFieldError ignored) {
			;
		}

		try {
			typeOrdinals[Type.TEXTURING.ordinal()] = 3;
		}
		catch (NoSuchFieldError ignored) {
			;
		}

		return typeSwitchTable = typeOrdinals;
	}

	static int[] statusOrdinalMap() {
		try {
			int[] table;
			if ((table = stateSwitchTable) != null) {
				return table;
			}
		}
		catch (NoSuchFieldError error) {
			throw wrapError(error);
		}

		int[] exportstateOrdinals = new int[State.values().length];

		try {
			exportstateOrdinals[State.ABORT.ordinal()] = 5;
		}
		catch (NoSuchFieldError ignored) {
			;
		}

		try {
			exportstateOrdinals[State.DONE_FAIL.ordinal()] = 3;
		}
		catch (NoSuchFieldError ignored) {
			;
		}

		try {
			exportstateOrdinals[State.DONE_SUCCESS.ordinal()] = 2;
		}
		catch (NoSuchFieldError ignored) {
			;
		}

		try {
			exportstateOrdinals[State.ONGOING.ordinal()] = 1;
		}
		catch (NoSuchFieldError ignored) {
			;
		}

		try {
			exportstateOrdinals[State.PENDING.ordinal()] = 4;
		}
		catch (NoSuchFieldError ignored) {
			;
		}

		return stateSwitchTable = exportstateOrdinals;
	}

	static {
		String[] result = new String[16];
		int offset = 0;
		String source = "?\\m\u0014U\u001e#&@e%U\u001d?=Z,\u0004E\u000e3*]q\u0004j\u00000\u0011\u0016?\\m\u0014U\u001e#&@e%U\u001d?=Z,\u0003Y\u0019<*\u0017?\\m\u0014U\u001e#&@e%U\u001d?=Z,\u0007B\u0002 .I\u0018?\\m\u0014U\u001e#&@e%U\u001d?=Z,\u0011Q\u0004<:\\g\u001a?\\m\u0014U\u001e#&@e%U\u001d?=Z,\u0003U\u0015$:\\k\u0019W\u0009o\u0006u\u0012Y\n8;\u000e\u0017?\\m\u0014U\u001e#&@e%U\u001d?=Z,\u0013U\u00195,Z\u0002u\u000e\u0018?\\m\u0014U\u001e#&@e%U\u001d?=Z,\u0018^\n?&@e\u000b8Kk\u0010X\u0019pj\u00000\u0011\u0006oHm\u0002^\u0009\u0001f\u0001a\u0002c\u000e";
		int sourceLength = "?\\m\u0014U\u001e#&@e%U\u001d?=Z,\u0004E\u000e3*]q\u0004j\u00000\u0011\u0016?\\m\u0014U\u001e#&@e%U\u001d?=Z,\u0003Y\u0019<*\u0017?\\m\u0014U\u001e#&@e%U\u001d?=Z,\u0007B\u0002 .I\u0018?\\m\u0014U\u001e#&@e%U\u001d?=Z,\u0011Q\u0004<:\\g\u001a?\\m\u0014U\u001e#&@e%U\u001d?=Z,\u0003U\u0015$:\\k\u0019W\u0009o\u0006u\u0012Y\n8;\u000e\u0017?\\m\u0014U\u001e#&@e%U\u001d?=Z,\u0013U\u00195,Z\u0002u\u000e\u0018?\\m\u0014U\u001e#&@e%U\u001d?=Z,\u0018^\n?&@e\u000b8Kk\u0010X\u0019pj\u00000\u0011\u0006oHm\u0002^\u0009\u0001f\u0001a\u0002c\u000e".length();
		int step = 24;
		int pos = -1;
		int key = 96;
		boolean lastPart = false;

		// the table is stored in two parts, each chunk prefixed by its length
		while (true) {
			pos++;
			char[] arrayOfChar = source.substring(pos, pos + step).toCharArray();
			int j = 0;
			do {
				int mask;
				switch (j % 7) {
					case 0:
						mask = 47;
						break;
					case 1:
						mask = 78;
						break;
					case 2:
						mask = 98;
						break;
					case 3:
						mask = 23;
						break;
					case 4:
						mask = 80;
						break;
					case 5:
						mask = 13;
						break;
					default:
						mask = 48;
						break;
				}
				arrayOfChar[j] = (char) (arrayOfChar[j] ^ (key ^ mask));
				j++;
			} while (j < arrayOfChar.length);
			result[(offset++)] = new String(arrayOfChar).intern();

			if ((pos += step) < sourceLength) {
				step = source.charAt(pos);
				continue;
			}
			if (lastPart) {
				break;
			}
			source = "p\u001c=";
			sourceLength = "p\u001c=".length();
			step = 3;
			pos = -1;
			key = 127;
			lastPart = true;
		}
		messages = result;
	}

	private static NoSuchFieldError wrapError(NoSuchFieldError localError) {
		return localError;
	}
}
