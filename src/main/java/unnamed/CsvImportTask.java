package unnamed;

import annotations.NonNull;
import annotations.Nullable2;
import lombok.SneakyThrows;

import java.net.URI;
import java.nio.file.Path;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class CsvImportTask extends ImportTask {
private static final String[] strings;
	
	@Nullable2 private Campaign store;
	@NonNull private PropertyKey logTask;
	@NonNull private ComponentInfo reporter;
	private StringBuilder output;
	public static String[] requiredHeaders;
	public static String[] optionalHeaders;
	public static final NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);

	private PropertyKey[] tasks;
	private static String resultKey;
	private static String startKey;
	private static String rowKey;
	private static String statusKey;
	private static String okKey;
	private static String mismatchKey;
	private static String errorKey;
	private static String invalidKey;
	private static String countKey;
	private static String detailKey;

//--------------------------------< tasks to perform >--------------------------------------------------------------------------

public CsvImportTask(@Nullable2 Campaign store, @Nullable2 ComponentInfo infos){
	super();
	tasks = new PropertyKey[]{
			DetailItem.create(TaskKind.PATH, strings[45], ImportTask :: getFilePath, ImportTask :: setFilePath, item -> ComponentState.ENABLED),
			DetailItem.create(TaskKind.STRING_LOG, strings[22], ImportTask :: getFileName, CsvImportTask :: setFileName, item -> ComponentState.ENABLED)
	};
	this.store = store;
	output = new StringBuilder();
	logTask = tasks[1];
	reporter = infos != null? infos : new ComponentInfo();
}

	public CsvImportTask(){
		this(null, null);
	}

//--------------------------------< post-process loaded record data >-----------------------------------------------------------

private void parseRows(Campaign campaign, String[][] records, List<Waypoint> waypoints) throws ParseException {
	for (String[] parts : records) {
		Waypoint w = createWaypoint(campaign, parts);
		if (w != null) {
			waypoints.add(w);
		}
	}
}

private void storeWaypoints(Campaign c, List<Waypoint> waypoints) {
	Folder f = c.getDatabase().getSelected(true);
	ImportOptions properties = f != null? f.getImportOptions() : null;

	for (Waypoint w : waypoints) {
		String keywords = (String) w.getProperty(strings[12]);
		String[] words = StringUtils.isEmpty(keywords)? new String[0] : keywords.split("\\s*[,;]\\s*");
		ImportOptions fileOptions = properties != null? properties.resolve(words, true, true, true, true) : null;
		w.removeProperty(strings[17], false);
		Folder folder = chooseParent(properties, fileOptions);
		w.setParent(folder, null);
	}
	if (properties != null) {
		properties.getOwner().notifyChange(ChangeType.STRUCTURE_MODIFIED, properties, false);
	}
}

private @Nullable2 Folder chooseParent(@Nullable2 ImportOptions properties, @Nullable2 ImportOptions fileOptions) {
	return properties == null? null : (fileOptions != null? fileOptions.getFolder() : properties.getFolder());
}

//--------------------------------< string to Waypoint conversion >---------------------------------------------------------------
/**
 * Builds a waypoint from a record of 8 or 21 fields; any other record is logged and skipped.
 */
private Waypoint createWaypoint(Campaign c, String[] parts) throws ParseException {
	Waypoint poi;
	String name, kind;
	Sandbox.Point3 position;
	double x = 0.0, y = 0.0, z = 0.0;
	StringBuilder description = new StringBuilder();
	String link = "";
	String website = "";

	if (parts.length == 8) {
		String [] fullPath = parts[0].trim().split("[/\\\\]");
		name = fullPath[fullPath.length - 1];
		kind = 								(String)        parts[1].trim();

		x = parseDouble(parts[2].trim());
		y = parseDouble(parts[3].trim());
		z = parseDouble(parts[4].trim());

		website = 							(String)        parts[5].trim();
		link = parts[6].trim();
		description.append(parts[7].trim());
	} else if (parts.length == 21) {
		name = 								(String)        parts[0].trim();
		kind = 								(String)        parts[2].trim();

		description.append(parts[16].trim());
		link = parts[17].trim();

		x = parseDouble(parts[3].trim());
		y = parseDouble(parts[4].trim());
		z = parseDouble(parts[5].trim());

		website = 							(String)        parts[19].trim();
	} else {
		logRecord(parts);
		return null;
	}

	if (c != null){
		position = Project2.fromCoordinates(x, y, z, c);
		poi = new Waypoint(MainWindow4.getInstance(), c);
	} else {
		position = new Sandbox.Point3(x, y, z);
		poi = new Waypoint();
	}

	Date now = new Date();
	poi.setCreated(now);
	poi.setModified(now);
	poi.setName(name, false);
	poi.setPosition(position, null, false);
	poi.setDescription(description.toString(), false, false);
	poi.setLink(new DesktopOpener(link, URI.class), false);
	poi.setWebsite(website, false, true);
	poi.setProperty(strings[17], kind, false);
	return poi;
}

public Waypoint createWaypoint(String[] parts) throws ParseException {
	return createWaypoint((Campaign)null, parts);
}

//--------------------------------< diagnostics >-------------------------------------------------------------------------------

	private void logRecord(String[] s) {
		String fullRecord = String.join(",", s);
		StringBuilder e = new StringBuilder("\n");
		e.append(Messages.get(rowKey, new Object[0])).append(s[0].trim()).append("\n");
		e.append(Messages.get(detailKey, new Object[0])).append("\n").append(fullRecord).append("\n");
		output.append(e);
	}

	private double parseDouble(@Nullable2 String s){
		return NumberParser.parse(s, 0.0);
	}

// --------------------------------< importing of CSV file >---------------------------------------------------------------

	@Override
	public boolean setFileName(String fileName) {
		String entered = this.fileName;
		super.setFileName(fileName);
		fireChanged(logTask, entered);
		return true;
	}

@SneakyThrows
private boolean importFile(){
	Path file = getFilePath();
	CsvTable table = CsvTable.read(file);
	reporter.add(Messages.get(startKey, new Object[0]), file.toString());
	@NonNull List<Waypoint> waypoints = new ArrayList<>();

	if (hasNoRows(table)) return false;
	String[][] records = table.getRows();
	List<String> headers = table.getHeaders();
	if (!checkHeaders(headers, requiredHeaders, optionalHeaders, reporter)) return false;

	try {
		parseRows(store, records, waypoints);
	} catch (ParseException e) {
		reporter.add(Messages.get(errorKey, new Object[0]), e.toString());
		e.printStackTrace();
	}
	if (!waypoints.isEmpty()) storeWaypoints(store, waypoints);
	reporter.add(Messages.get(countKey, new Object[0]), Integer.toString(waypoints.size()));
	if (!StringUtils.isBlank(output)) {
		reporter.add(Messages.get(resultKey, new Object[0]), output.toString());
		reporter.add(Messages.get(statusKey, new Object[0]), Messages.get(okKey, new Object[0]));
	}

	return true;
}

public boolean checkHeaders(List<String> headers, String[] required, String[] optional, ComponentInfo reporter){
	if (headers.size() == requiredHeaders.length)
		return checkColumns(headers, required, reporter);
	else if (headers.size() == optionalHeaders.length){
		String[] longSet = new String[optional.length];

		for (int i = 0; i < optional.length; i++) {
			if (headers.contains(optional[i]))
				longSet[i] = headers.get(i);
		}
		return checkColumns(Arrays.asList(longSet), optional, reporter);
	}else {
		reporter.add(Messages.get(statusKey, new Object[0]), Messages.get(okKey, new Object[0]));
		return false;
	}
}

private boolean checkColumns(List<String> actual, String[] expected, ComponentInfo reporter){
	boolean ok = true;
	for (int i = 0; i < expected.length; i++) {
		if (!StringUtils.textEquals(actual.get(i), expected[i], true)) {
			reporter.add(Messages.get(mismatchKey, new Object[0]), expected[i]);
			ok = false;
		}
	}
	if (!ok) reporter.add(Messages.get(statusKey, new Object[0]), Messages.get(okKey, new Object[0]));
	return ok;
}

private boolean hasNoRows(CsvTable table){
	boolean empty = StringUtils.isEmpty(table.getRows());
	if (empty){
		reporter.add(Messages.get(errorKey, new Object[0]), Messages.get(invalidKey, new Object[0]));
	}
	return empty;
}

@Override
protected boolean runTask(){
	reporter.clear();
	boolean importOk = importFile();
	notifyImported();
	return importOk;
}

private void notifyImported(){
	Messages caption = new Messages(strings[44]);
	Messages body = new Messages(strings[28]);
	MainWindow4.getInstance().showMessage(caption, body, reporter.getEntries());
}

@Override
protected void showSummary(){
	Path file = getFilePath();
	List<Messages> elements = new ArrayList<>();

	if (isCancelled()) {
		elements.add(new Messages(strings[16]));
	} else {
		if (!hasValidFile())
			elements.add(new Messages(strings[42], file));
		else if (!Exporter2.keySpecH.accepts(file))
			elements.add(new Messages(strings[20], file));
		elements.add(new Messages(strings[13]));
	}
	setFileName(elements.stream().map(Messages::toString).collect(Collectors.joining("\n")));
}

//___________________________________< ImportTask overrides >____________________________________________________


@Override
public Stream<PropertyKey> getTasks(){
	return Stream.of(tasks);
}

@Override
public String getDescription(){
	return strings[46];
}

@Override
protected String getTitle(){
	return strings[8];
}

@Override
protected String getHelpText(){
	return strings[34];
}

	static {
		String[] dataIn = new String[49];
		int count = 0;
		String data = "QHbM\u00110\u0004LPbJ\u0007TX|F\u001c0 \u0012UPv_\u00115+vB/F\u0013,*pEjK\u0007UTm\\\u0017( \u0005GC}@\u000c\u0007A^bB\u001b21\u000bFT|L\u000c55vX`A\u0012UPv_\u00115+vB/I\u000c3(\"r\\y\u0004LPbJ\u0006D^cK\u001b.\u000fQZf_\u000e9!\"CjL\u0011.!q\u0004iXaK5UPv_\u00115+vB/N\u000c9epTnK^:7m\\/l-\nedXcJ\r|*d\u00117\u000f\u0011.e0\u0000/L\u001100o_|\u0001\u0018VYj\u000f\u00185)g\u0011gN\r|+m\u0011}J\u001d37fB!\u0008C]{F\n)!g\u0019VYj\u000f\u001715mC{\u000f\u0009=6\"RnA\u001d9)nTk\u0001\u0004iXaK\u0001[\u0006CD{G\u0011.\u001bVYj\u000f\u00185)g\u0011*\\^56\"_`\u000f=\u000f\u0013\"WfC\u001br\u0007PTl@\u000c8e\u0003N^h\u000bFT|L\u000c55vX`A\u0009N^aH\u0017(0fT";
		int dataLength = data.length();
		int chunkLength = 6;
		int offset = -1;
		int seed = 32;
		boolean lastPart = false;
		// each entry is a length-prefixed chunk, masked with the seed and a key cycling over 7 values
		while (true) {
			offset++;
			char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
			int i = 0;
			do {
				int key;
				switch (i % 7) {
					case 0:
						key = 34;
						break;
					case 1:
						key = 17;
						break;
					case 2:
						key = 47;
						break;
					case 3:
						key = 15;
						break;
					case 4:
						key = 94;
						break;
					case 5:
						key = 124;
						break;
					default:
						key = 101;
				}
				chars[i] = (char) (chars[i] ^ (seed ^ key));
				i++;
			} while (i < chars.length);
			dataIn[count++] = new String(chars).intern();
			if ((offset += chunkLength) < dataLength) {
				chunkLength = data.charAt(offset);
				continue;
			}
			if (lastPart) {
				break;
			}
			data = "\u0002\u001d \u0003O\u0004\u0008\u0011#\u0002\u0001\u001b\u0016\u0015\u001a)L~LPa\u0014%\u0000X?q \u0001l\u001eX~bo\u0004\n\u001b\"\u0008\u000e\u000c\u001b?\u001fTqaa\u0011#\u0000Hrh\u0001\u0019\u0004\n\u001b\"\u0008\u0007\u0000\u0016(\u001eXlu\u0088\u0008\u001f<\u0003Okua\u0005-\u0015Mpo/\u0006?L[mi,R-L~LPa\u0014%\u0000X?q(\u0006$LIwca\u0011#\u0000Hrh2R\u0002\rPz*a9%\u0002Y3&\u0019^l5\u0011?\\mR\u001b\u0009_lo5\u0017`Lqvh*^l(Xle3\u001b<\u0018TphaZ#\u001e\u001dkn$R~]\u001d|i-\u0007!\u0002N?i'R8\u0004X?j.\u001c+L[pt,[b\u0004\r\u001b\"\u0007\u0004\u0007\u001b \u0009\u0008\r\u00138\u0005Ijb$\u0010\u0012\u0017)LIwca\u0016)\u0018\\vj2\\\u0004\r\u001b\"\u0007\u0007\u0002\u0000)\rIzb\u0006\u0012\u0006-\u0018Hl\u001b\u0015\u001a)L[vj$Ri\u001f\u001d|g/\u001c#\u0018\u001d}ca\u0000)\rY1\u0008\u000c\u001d(\u0005[vc%\n\u0002!\u001aLTrv.\u00008\u0004\u0007\u001b \u0009\u0019\u0016\u00135\u001cRvh5\u0001l\nOpka\u0013l/nI&'\u001b \u0009\u0007\u0016\u0017.\u001fTkc\u0007\u0013\u0017/\u0003O{<";
			dataLength = data.length();
			chunkLength = 5;
			offset = -1;
			seed = 99;
			lastPart = true;
		}
		strings = dataIn;
		requiredHeaders = new String[]{dataIn[9], dataIn[29], "X", "Y", "Z", dataIn[47], dataIn[35], dataIn[23]};
		optionalHeaders = new String[]{
				dataIn[1], dataIn[10], dataIn[32], dataIn[31], dataIn[18], dataIn[27], dataIn[37],
				dataIn[24], dataIn[15], dataIn[26], dataIn[25], dataIn[0], dataIn[40], dataIn[43],
				dataIn[19], dataIn[6], dataIn[7], dataIn[39], dataIn[33], dataIn[4], dataIn[2]
		};

		resultKey = dataIn[11];
		startKey = dataIn[36];
		rowKey = dataIn[21];
		statusKey = dataIn[41];
		okKey = dataIn[38];
		mismatchKey = dataIn[30];
		errorKey = dataIn[5];
		invalidKey = dataIn[14];
		countKey = dataIn[3];
		detailKey = dataIn[48];
	}
}
