package unnamed;

public class ResultReport extends BaseReport {
	private double weight;

	public void setWeight(double weight) {
		this.weight = weight;
	}

	private static volatile int[] typeSwitchTable;

	private static volatile int[] stateSwitchTable;

	private static final String[] messages;

	@Override
	public int getKind() {
		return 3;
	}

	@Override
	public String describe() {
		String marker = ReportSettings.getMarker();
		String text = new Messages(messages[5]).toString()
		+ " ";

		String detectMsg = null;
		switch (typeOrdinalMap()[this.mode.ordinal()]) // mode
		{
			case 1: // detect
				text += new Messages(messages[6]).toString();

				if (marker != null) {
					break;
				}
			case 3: // texturing
				text += new Messages(messages[13]).toString();
				break;
		}

		switch (reportStatusMap()[this.state.ordinal()]) // state
		{
			case 1: // ONGOING
				detectMsg = text;
				detectMsg += new Messages(messages[7]).toString()
				;
				if (this.weight != 0) // weight
				{
					detectMsg += messages[1]

					+ messages[11]

					+ String.format(messages[3]
					, this.weight) // weight
					+ messages[12]
					;
				}
				if (this.count > 0) // count
				{
					detectMsg += messages[9]

					+ (int) this.count // count
					+ messages[4]
					;
				}
			break;
			case 2: // DONE_SUCCESS
				detectMsg = text;
				detectMsg += new Messages(messages[0]).toString()

				+ messages[15]

				+ messages[2]
				+ String.format(messages[8]
				, this.weight) // weight
				+ messages[10]
				;
			break;
			case 3: // DONE_FAIL
				detectMsg = text;
				detectMsg += new Messages(messages[14]).toString()
				+ "";
			break;
		}

		return detectMsg;
	}

	public static void reportFailure() {
		ResultReport report = new ResultReport();
		report.setMode(Type.DETECT);
		report.setState(State.DONE_FAIL);
		ReportDispatcher.dispatch(new ReportEvent(report));
	}

	public static void reportSuccess(double weight) {
		ResultReport report = new ResultReport();
		report.setMode(Type.DETECT);
		report.setState(State.DONE_SUCCESS);
		report.setWeight(weight);
		ReportDispatcher.dispatch(new ReportEvent(report));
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

	static int[] reportStatusMap() {
		try {
			int[] table;
			if ((table = stateSwitchTable) != null) {
				return table;
			}
		}
		catch (NoSuchFieldError error) {
			throw wrapError(error);
		}

		int[] ordinals = new int[State.values().length];
		try {
			ordinals[State.ABORT.ordinal()] = 5;
		}
		catch (NoSuchFieldError ignored) {
			;
		}

		try {
			ordinals[State.DONE_FAIL.ordinal()] = 3;
		}
		catch (NoSuchFieldError ignored) {
			;
		}

		try {
			ordinals[State.DONE_SUCCESS.ordinal()] = 2;
		}
		catch (NoSuchFieldError ignored) {
			;
		}

		try {
			ordinals[State.ONGOING.ordinal()] = 1;
		}
		catch (NoSuchFieldError ignored) {
			;
		}

		try {
			ordinals[State.PENDING.ordinal()] = 4;
		}
		catch (NoSuchFieldError ignored) {
			;
		}

		return stateSwitchTable = ordinals;
	}

	static {
		String[] result = new String[16];
		int offset = 0;
		String source = ")=(\u000fq\u000fZ)=+\u0015o\u000fZ(-8\u0019x\u0008\u0007=-7\u0002{p\u0009?1:\u0017x\u000f\u0011)x\u0004~vh\u001c\u0007{(4\u0013s\u000f\u0007\u0014)=(\u000fq\u000fZ)=+\u0015o\u000fZ((3\u001fo\u001e\u0017)=(\u000fq\u000fZ)=+\u0015o\u000fZ?=/\u001f~\u000f\u001d46\u0015)=(\u000fq\u000fZ)=+\u0015o\u000fZ46<\u0015t\u0015\u0013\u0004~vh\u001c\u0002wx\u0002{5\u0007,=2\u001du\u000fT\u0001r\u0017)=(\u000fq\u000fZ)=+\u0015o\u000fZ/=#\u000eh\u0009\u001d5?";
		int sourceLength = ")=(\u000fq\u000fZ)=+\u0015o\u000fZ(-8\u0019x\u0008\u0007=-7\u0002{p\u0009?1:\u0017x\u000f\u0011)x\u0004~vh\u001c\u0007{(4\u0013s\u000f\u0007\u0014)=(\u000fq\u000fZ)=+\u0015o\u000fZ((3\u001fo\u001e\u0017)=(\u000fq\u000fZ)=+\u0015o\u000fZ?=/\u001f~\u000f\u001d46\u0015)=(\u000fq\u000fZ)=+\u0015o\u000fZ46<\u0015t\u0015\u0013\u0004~vh\u001c\u0002wx\u0002{5\u0007,=2\u001du\u000fT\u0001r\u0017)=(\u000fq\u000fZ)=+\u0015o\u000fZ/=#\u000eh\u0009\u001d5?".length();
		int step = 24;
		int pos = -1;
		int key = 42;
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
						mask = 113;
						break;
					case 1:
						mask = 114;
						break;
					case 2:
						mask = 113;
						break;
					case 3:
						mask = 80;
						break;
					case 4:
						mask = 55;
						break;
					case 5:
						mask = 81;
						break;
					default:
						mask = 94;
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
			source = "\\H]z\u0004z/\\H^`\u001az/[C]z\u000bmd]^Hz\u0004\u0002\u0014\r";
			sourceLength = "\\H]z\u0004z/\\H^`\u001az/[C]z\u000bmd]^Hz\u0004\u0002\u0014\r".length();
			step = 26;
			pos = -1;
			key = 95;
			lastPart = true;
		}

		messages = result;
	}

	private static NoSuchFieldError wrapError(NoSuchFieldError localError) {
		return localError;
	}
}
