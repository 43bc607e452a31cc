package unnamed;

import java.util.ArrayList;
import java.util.List;

// Collects the names of a table and checks them on creation
public class ValidationResult {

	// True when the table passed the checks and has at least two names
	public final boolean valid;

	public final List<Body> items;

	public final List<String> messages;

	// A copy of the table's names
	final public List<String> names;

	final public List<String> details;

	final ValidationContext context;

	public ValidationResult(ValidationContext ctx, CsvTable table){
		super();
		this.context = ctx;
		this.items = new ArrayList<Body>();
		this.messages = new ArrayList<String>();
		this.names = new ArrayList<String>();
		this.details = new ArrayList<String>();
		boolean accuracy = !validateInput(table);
		this.names.addAll(table.getNames());
		valid = accuracy && names.size() >= 2;
	}

	// First collected name
	public String getName() {
		return names.get(0);
	}

	// Logs the table and reports whether its names are missing or miscounted
	private boolean validateInput(CsvTable table){
		boolean mismatchDetected = false;
		String status;
		String headline, headline2;
		{
			headline = new Messages(strings[2]).toString();
			StringBuilder sb = new StringBuilder(headline);
			status = Campaign.getStatus();
			sb.append(strings[3]);
			sb.append(table.getSource().toString());
			headline2 = sb.toString();
		}
		context.console.print(LogLevel2.INFO.getCode(), headline2);
		List<String> topList = table.getNames();
		if (topList.isEmpty() || topList.contains(null)){
			context.console.print(LogLevel2.ERROR.getCode(), new Messages(strings[0]).toString());
			mismatchDetected = true;
			if (status != null)
				return mismatchDetected;
		}
		if (topList.size() != table.getExpectedCount()){
			context.console.print(LogLevel2.ERROR.getCode(), new Messages(strings[1]).toString());
			mismatchDetected = true;
		}
		return mismatchDetected;
	}

	private static final String[] strings;

	// Decodes the string table
	static {
		String[] decoded = new String[4];
		int count = 0;
		String data = "`\u0006{:Q\u001eF\u007f\u0008y}V\u000cD8\u0009v>P\u000c\u001cw\u0015r}X\u0016Ae\u000ey4\u001f`\u0006{:Q\u001eF\u007f\u0008y}V\u000cD8\u0009v>P\u000c\u001c{\u000ed0Z\n\\b\u0002s";
		int dataLength = "`\u0006{:Q\u001eF\u007f\u0008y}V\u000cD8\u0009v>P\u000c\u001cw\u0015r}X\u0016Ae\u000ey4\u001f`\u0006{:Q\u001eF\u007f\u0008y}V\u000cD8\u0009v>P\u000c\u001c{\u000ed0Z\n\\b\u0002s".length();
		char chunkLength = ' ';
		int key = 65;
		boolean secondPart = false;
		int pos = -1;
		while (true) {
			pos++;
			char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
				case 0:
					mask = 87;
					break;
				case 1:
					mask = 38;
					break;
				case 2:
					mask = 86;
					break;
				case 3:
					mask = 18;
					break;
				case 4:
					mask = 116;
					break;
				case 5:
					mask = 62;
					break;
				default:
					mask = 115;
					break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			if ((pos += chunkLength) < dataLength) {
				chunkLength = data.charAt(pos);
				continue;
			}
			if (secondPart)
				break;
			data = "z\u001ca K\u0004\\e\u0012cgL\u0016^\"\u0009l+C\u0000\u0006d\u0018l-F\u000bO\u00026]";
			dataLength = "z\u001ca K\u0004\\e\u0012cgL\u0016^\"\u0009l+C\u0000\u0006d\u0018l-F\u000bO\u00026]".length();
			chunkLength = '\u001c';
			pos = -1;
			key = 91;
			secondPart = true;
		}
		strings = decoded;
	}
}
