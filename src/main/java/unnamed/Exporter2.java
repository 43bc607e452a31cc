package unnamed;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.jogamp.vecmath.Tuple3f;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Exporter2 {
	private static final Locale frenchLocale;
	private static final int decimalPlaces = 5;

	public static final Messages unitSpecC;
	public static final Messages unitSpecD;
	public static final Messages unitSpecE;
	public static final Messages unitSpecF;
	public static final Messages unitSpecG;
	public static final Messages unitSpecH;
	public static final Messages unitSpecI;
	public static final Messages unitSpecJ;
	public static final Messages unitSpecK;
	public static final Messages unitSpecL;
	public static final Messages unitSpecM;
	public static final Messages unitSpecN;
	public static final Messages unitSpecO;
	public static final Messages unitSpecP;
	public static final Messages unitSpecQ;
	public static final Messages unitSpecR;
	public static final Messages unitSpecS;

	public static final String headerText;
	public static final String footerText;
	public static final String titleText;
	public static final String versionText;
	public static final String descriptionText;
	public static final String emptyText = "";
	public static final String emptyTextZ = "";
	public static final String emptyTextA = "2";
	public static final String newline = "\n";
	public static final String noteText;
	public static final String lineSeparator;
	public static final String tab = "\t";
	public static final String separatorText;

	public static final ExtensionFilter keySpecG;
	public static final ExtensionFilter keySpecH;
	public static final ExtensionFilter keySpecI;
	public static final ExtensionFilter keySpecJ;
	public static final ExtensionFilter keySpecK;
	public static final ExtensionFilter keySpecL;
	public static final ExtensionFilter keySpecM;
	public static final ExtensionFilter keySpecN;
	public static final ExtensionFilter keySpecO;
	public static final ExtensionFilter keySpecP;
	public static final ExtensionFilter keySpecQ;
	public static final ExtensionFilter keySpecR;
	public static final ExtensionFilter keySpecS;
	public static final ExtensionFilter keySpecT;
	public static final ExtensionFilter keySpecU;
	public static final ExtensionFilter keySpecV;
	public static final ExtensionFilter keySpecW;
	public static final ExtensionFilter keySpecX;
	public static final ExtensionFilter keySpecY;
	public static final ExtensionFilter keySpecZ;
	public static final ExtensionFilter keySpecAa;
	public static final ExtensionFilter keySpecAb;
	public static final ExtensionFilter keySpecAc;
	public static final ExtensionFilter keySpecAd;
	public static final ExtensionFilter keySpecAe;
	public static final ExtensionFilter keySpecAf;
	public static final ExtensionFilter keySpecAg;
	public static final ExtensionFilter keySpecAh;
	public static final ExtensionFilter keySpecAi;
	public static final ExtensionFilter keySpecAj;
	public static final ExtensionFilter DEFAULT;
	public static final Entry2[] defaultTypes;
	static {
		// The string table is stored as two XOR-masked blocks of length-prefixed chunks.
		String[] table = new String[124];
		int count = 0;
		String source = "eB\u0019Q&\u001e6P]\u0012F>\u001e!M]\u0012F>\u0004\r\u0003NR\r\u0008H\u0005D%L'MI][$\u001e\u0017\u000b\r9Q>_:DH\u0019\u0014'Q7MA]Q2N<ZY\u000f]C\u0014@dS:DA\u0014Y/J!M\u000b]C\u0014@dS:FX\u0009Q\u0006\u000b\rP\u0019g\u0013\u0002e`\u0001\u0000\u000b\u000b\r-F%T6KYG\u00145\u000b\r.Q-S6FY\u000e\u0018jJ2J\u0000\u000eQ:_!IY\u0018Pf\u001e0GB\u000fP#P2\\H\u000e\u0014#PsED\u0011X#S6\\_\u0018G\u0003GO\u0017\u000f]C\u0014@d]6FY\u0014Y/J!M\u000b\u000b\r+Q8M:GCG\u0014\u0004[Y\u0018D\u0009MU\u0009F+]'MI\u0004B^\u0012Z\u0001\u0001\u0003\u0008@\u0010\ned1x\u0003s\u0016|h/\u0004\u0005\u0000P\u0019\u0003LL\u0018\u0003Z[\u0010\u000b]C\u0014@dL2LD\u001cZ\u001fkL\u0013Z%Js__\u0014@/\u001e'@H]G/Y>MC\u0009\u0014,W?M\u0017]\u0003OA\u001f\u0013QT\u0004Mgs\u001e\u0005I\u0019\u0014\u0002viE@GG9\u000e]C\u0014@dU:DB\u0010Q>L6\u0016mU\r[8J6L\r\n]>Vs^H\u000fG#Q=\u0008\u0003|b@\u0003QH\u000e\u0001\u0008\u0007{h:y\u000fp\u0007\u000b\u000b\r+Q8M:GCG\u0014\u0006mU\r[8J\u0007dh3s\u001evn\u0007\u0008O\u0008]&Zs\u0001\u0004\rmC\u0019\u0014%XsZH\r[8J\u000blH\u000eW8W#\\D\u0012Z\u0003K^\u000b\u0013\u0015\u0010@\u0009w\u0003n\u0015\u0010@\u0009w\u0003n\u0015\u0010@\u0009w\u0006\u000b\rP\u0019g\u0013\u0003XY\u0005\ned1x\u0003s\u0016|\u007f8\u001b|_\u0018QjQ5\u0008Y\u0015Qj[+XB\u000f@/ZsEB\u0019Q&\u0004\u0004fB\u0009Q\u0009]C\u0014@dV<]_\u0004\r\u0003NR\u001ekL\u0013Z%Js__\u0014@/\u001e'@H]Q2N<ZY]R#R6\u0012\r\u0018\u000b\r8Z.\u001e<N\r\u0019Q>_:DH\u0019\u0014/F#G_\u0009\u0019\u007f_\u0014@#P4\u0008Y\u0015Qj[=\\_\u0014Q9\u001e<N\r\u0006I\u0003^^\u0007\u0010]C\u0014@d]&JD\u001e\u001a'['ZH\u0003XA\u0004\u0005xl/`j\u0003LU\u001b\rmC\u0019\u0014%XsMU\r[8J\u0009]C\u0014@dX<GY\u0010\u000b\r.Q-S6FY]Q2N<ZY\u0003PT\u0007\u0004\u0005\u0000P\u0019\u0006\u000b\rP\u0019g\u0013";
		int sourceLen = source.length();
		char chunkLen = '\u0013';
		int pos = -1;
		int mask = 126;
		boolean lastBlock = false;
		while (true) {
			char[] data = source.substring(++pos, pos + chunkLen).toCharArray();
			for (int index = 0; index < data.length; index++) {
				int salt;
				switch (index % 7) {
					case 0:
						salt = 86;
						break;
					case 1:
						salt = 83;
						break;
					case 2:
						salt = 3;
						break;
					case 3:
						salt = 74;
						break;
					case 4:
						salt = 52;
						break;
					case 5:
						salt = 64;
						break;
					default:
						salt = 45;
						break;
				}
				data[index] = (char) (data[index] ^ (mask ^ salt));
			}
			table[count++] = new String(data).intern();
			if ((pos += chunkLen) < sourceLen) {
				chunkLen = source.charAt(pos);
				continue;
			}
			if (lastBlock) {
				break;
			}
			lastBlock = true;
			source = "MD\u0018\u0001\u0019\u0006PR\u0008@5[\u0010@E\u0015\\vb\u000f\u0014X\u0008\u0005\u0013gxTQ\u0005\u007fn#hf\u0003U]\u001f\u0008\u001a\u001c(D/Jx\u0019\u0003PZ\u000f\u0002\u0019\u001c\u001ez]\u0002K4[bNN\u0005Q>\u000f6QYL@5[0PY\u001f\u00054IbBA\u0006j\u007f-i\u001e\u0012\u0008\u001a\u001c(D/Jx\u0019\u000bLR\u0005QuK'^N\u0009@\r\u0019O\u0018D/Z1\u0019S\n\u0005~\\\u0003U]\u0016)\u0011S\u0002@{C+WYLU>]b\\P\u0009H>A6\u0015\u001c\u0005K?J,MY\u0008\u00059VbUY\u001a@7\u0006\u0004\u0014\u0011A\u0008\u00013\u001anS\u001eN2A%\u0019Z\u0003I?J0\u0019R\u0003Q{I-LR\u0008\u001f{\u000ctS\u0008@7\u000f'AL\u0003W/\u0009\u001a\u001c?P6B#KE\u000bLR\u0005Qu\\'ZS\u0002A\u0019z]\u0002K4[bNN\u0005Q>\u000f6QYLW>_-KHV\u0005\u0003_^\u0014\u0003\\\u0009[\u0002SH\u0002\u0019Q\u000b\u001a\u001c<W4E'ZHV\u0005\u0003US\u000b\rfO\u0009B6J,MOBQ#[\u0005ty8`\u0009\u0009LR\u0005QuB+UY\u0003XH\u0018\u0003JH\u0000\u0003AQ\u0000\u0007oY\u001eV2@,\u0003IH\u001f)BT\u0018Q+\u0015m\u0016D\u0001IuN2X_\u0004@u@0^\u0013\u0014V7[?PR\u0008@5[oXQ\u0003P5[\u0009LR\u0005QuF,ZT\u0019lR\u0009]+J!MY\u0008\u0005-N.LYLQ\"_'\u0003\u001c\u0017X\u0010LR\u0005Qu\\3L]\u001e@uI-VH\u0004^P\u0018C\u001c\u001a\u001c/J4]&PR\rQ>\\bPRLH2C.PQ\u0009Q)J1\u0005lh*\u0008c\u001cz]\u0002K4[bNN\u0005Q>\u000f6QYLA:[#\u0019Z\u0005I>\u0015b\u0003\u0019\u0011L\nLR\u0005QuB'MN\u0009\u0003TO\u0016\u0003P[\u001f\u0005TS\u0008@7\u0006\u001a\u001cA\u0008v\u0002\u000fLR\u0005QuL7[U\u000f\u000b=@-M\u0009LR\u0005QuV#KX\u0003]K\u000b\u0004P[\u0009V\u000c}y?f\u0009f\u0012mu#kf\u001ez]\u0002K4[bNN\u0005Q>\u000f6QYLV/N6LOLC2C'\u0003\u001c\u0003\nX\u001f\u0003JH\u001c\u0001\u0015\u0011LR\u0005Qu\\3L]\u001e@uB'MN\u0009";
			sourceLen = source.length();
			chunkLen = '\u0003';
			pos = -1;
			mask = 111;
		}
		stringTable = table;
		versionText = table[98];
		descriptionText = table[39];
		noteText = table[46];
		headerText = table[34];
		footerText = table[57];
		separatorText = table[79];
		titleText = table[82];
		frenchLocale = Locale.FRENCH;
		unitSpecC = new Messages(table[4]);
		unitSpecD = new Messages(table[12]);
		unitSpecE = new Messages(table[109]);
		unitSpecF = new Messages(table[27]);
		unitSpecG = new Messages(table[101]);
		unitSpecH = new Messages(table[58]);
		unitSpecI = new Messages(table[115]);
		unitSpecJ = new Messages(table[94]);
		unitSpecK = new Messages(table[123]);
		unitSpecL = new Messages(table[103]);
		unitSpecM = new Messages(table[53]);
		unitSpecN = new Messages(table[75]);
		unitSpecO = new Messages(table[23]);
		unitSpecP = new Messages(table[114]);
		unitSpecQ = new Messages(table[5]);
		unitSpecR = new Messages(table[47]);
		unitSpecS = new Messages(table[84]);
		lineSeparator = System.lineSeparator();
		keySpecG = new ExtensionFilter(table[63]);
		keySpecH = new ExtensionFilter(table[40]);
		keySpecI = new ExtensionFilter(table[91]);
		keySpecJ = new ExtensionFilter(table[11]);
		keySpecK = new ExtensionFilter(table[22]);
		keySpecL = new ExtensionFilter(table[52]);
		keySpecM = new ExtensionFilter(table[87]);
		keySpecN = new ExtensionFilter(table[68]);
		keySpecO = new ExtensionFilter(table[77]);
		keySpecP = new ExtensionFilter(table[54]);
		keySpecQ = new ExtensionFilter(table[99]);
		keySpecR = new ExtensionFilter(table[43]);
		keySpecS = new ExtensionFilter(table[60]);
		keySpecT = new ExtensionFilter(table[96]);
		keySpecU = new ExtensionFilter(table[21]);
		keySpecV = new ExtensionFilter(table[120]);
		keySpecW = new ExtensionFilter(table[25]);
		keySpecX = new ExtensionFilter(table[104]);
		keySpecY = new ExtensionFilter(table[111]);
		keySpecZ = new ExtensionFilter(table[117]);
		keySpecAa = new ExtensionFilter(table[88]);
		keySpecAb = new ExtensionFilter(table[116]);
		keySpecAc = new ExtensionFilter(table[121]);
		keySpecAd = new ExtensionFilter(table[14]);
		keySpecAe = new ExtensionFilter(table[70]);
		keySpecAf = new ExtensionFilter(table[86]);
		keySpecAg = new ExtensionFilter(table[56]);
		keySpecAh = new ExtensionFilter(table[97]);
		keySpecAi = new ExtensionFilter(table[95]);
		keySpecAj = new ExtensionFilter(table[16]);
		DEFAULT = new ExtensionFilter(table[110]);
		defaultTypes = new Entry2[] { Entry2.DEFAULT };
	}
	private volatile static int[] unitKindOrdinals;
	private static final String[] stringTable;

	private Exporter2() {
	}

	public static boolean exportXml(File file, Constraint folder, Sandbox.Transform transform) {
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element root = doc.createElement(stringTable[112]);
			doc.appendChild(root);
			if (folder instanceof Folder) {
				Folder rootFolder = (Folder) folder;
				rootFolder.forEachChild((Consumer<Folder>) f -> root.appendChild(doc.createElement(f.getTitle())));
			}
			List<Body> components = Folder.flatten(folder);
			for (Body low : components) {
				Element child = doc.createElement(low.getKind());
				root.appendChild(child);
			}
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(stringTable[65], stringTable[30]);
			transformer.setOutputProperty(stringTable[100], emptyTextA);
			transformer.transform(new DOMSource(doc), new StreamResult(file));
			return true;
		} catch (ParserConfigurationException | TransformerException ex) {
			Log.Logger2.debug(Log.stackTrace(ex));
			return false;
		}
	}

	private static Charset charset() {
		return Charset.forName(stringTable[106]);
	}

	public static BufferedWriter newWriter(Path dir) throws IOException {
		File resolved = resolveFile(dir);
		Charset cs = charset();
		return new BufferedWriter(new FileWriter(resolved, cs));
	}

	private static File resolveFile(Path dir) {
		return keySpecH.resolve(dir, true).toFile();
	}

	public static BufferedReader newReader(Path dir) throws IOException {
		File resolved = resolveFile(dir);
		Charset cs = charset();
		return new BufferedReader(new FileReader(resolved, cs));
	}

	public static List<String> readLines(Path path) throws IOException {
		return Files.readAllLines(path, charset());
	}

	public static boolean writeAllFiles(Path root, Map<String, List<Body>> byKey) {
		Iterator<Map.Entry<String, List<Body>>> it = byKey.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, List<Body>> e = it.next();
			String key = e.getKey();
			List<Body> list = e.getValue();
			Log.Logger2.info(stringTable[51], key);
			if (!EntryWriter.writeEntry(root, key, list, NullReporter.INSTANCE)) {
				Log.Logger2.error(stringTable[72], key);
				return false;
			}
		}
		return true;
	}

	public static void putFormatted(PropertyKey key, Object value, Map<PropertyKey, String> map) {
		String formatted = formatValue(value, frenchLocale, decimalPlaces);
		map.put(key, formatted);
	}

	public static String formatValue(Object value, Locale locale, int decimalPlaces) {
		if (value == null) {
			return null;
		}
		String text;
		if (value instanceof Measurement) {
			Measurement<?> measurement = (Measurement<?>) value;
			text = formatQuantity(measurement, locale, decimalPlaces);
		} else {
			if (value instanceof Color) {
				text = Dates.formatColor((Color) value);
			} else {
				if (value instanceof Number) {
					if (Dates.isInteger((Number) value)) {
						text = value.toString();
					} else {
						text = MeasureUnit.formatNumber((Number) value, decimalPlaces, 1, locale);
					}
				} else {
					if (value instanceof DesktopOpener) {
						text = ((DesktopOpener) value).toString();
					} else {
						if (value instanceof String) {
							return (String) value;
						}
						if (!(value instanceof Boolean) && !(value instanceof Path) && !value.getClass().isEnum()) {
							Log.Logger2.error(stringTable[102], value);
							text = value.toString();
						} else {
							return value.toString();
						}
					}
				}
			}
		}
		return StringUtils.normalize(text);
	}

	private static String formatQuantity(Measurement<?> measurement, Locale locale, int decimalPlaces) {
		UnitKind kind = measurement.getUnit().getKind();
		switch (ordinalMapping()[kind.ordinal()]) {
			case 1:
				return measurement.to(LengthUnit.METRE).format(decimalPlaces, locale);
			case 2:
				return measurement.to(AreaUnit.METRE2).format(decimalPlaces, locale);
			case 3:
				return measurement.to(VolumeUnit.METRE3).format(decimalPlaces, locale);
			case 4:
				return measurement.to(AngleUnits.RADIAN).format(decimalPlaces, locale);
			case 5:
				return measurement.to(Unit.SECONDS).format(decimalPlaces, locale);
			default:
				break;
		}
		return measurement.format(decimalPlaces, locale);
	}

	public static Map<String, List<Body>> groupByName(Constraint folder) {
		List<Body> flat = Folder.flatten(folder);
		return groupByName(flat);
	}

	public static Map<String, List<Body>> groupByName(List<Body> components) {
		Map<String, List<Body>> map = new HashMap<>();
		if (components == null) {
			return map;
		}
		for (Body c : components) {
			String key = c.getKind();
			List<Body> list = map.get(key);
			if (list == null) {
				list = new ArrayList<>();
				map.put(key, list);
			}
			list.add(c);
		}
		return map;
	}

	public static boolean exportReport(File file, Constraint folder, ArrayList<Color> styles, Sandbox.Transform transform) {
		List<String> lines = new ArrayList<>();
		AppContext4 ctx = AppContext4.instance();
		lines.add(new StringBuilder(stringTable[28])
				.append(ctx.getVersionNumber())
				.append(stringTable[36]).append(ctx.getBuildNumber())
				.append(emptyText).toString());
		lines.add(emptyText);
		SimpleDateFormat sdf = new SimpleDateFormat(stringTable[26]);
		lines.add(sdf.format(new Date()));
		lines.add(stringTable[0]);
		lines.add(stringTable[41]);
		lines.add(stringTable[45]);
		lines.add(stringTable[78]);
		lines.add(stringTable[61]);
		lines.add(new StringBuilder(emptyText).append(folder.getTitle()).toString());
		folder.writeLines(lines, 0, folder, styles, transform);
		lines.add(stringTable[20]);
		lines.add(stringTable[38]);
		lines.add(emptyText);
		String merged = String.join(newline, lines);
		try (BufferedWriter writer = new BufferedWriter(new FileWriter(file))) {
			writer.write(merged);
			return true;
		} catch (IOException e) {
			Log.Logger2.error(new StringBuilder(stringTable[85]).append(Log.stackTrace(e)).toString());
			return false;
		}
	}

	public static boolean isSpecialType(Entry2 type) {
		if (!Dialect.MSZ.equals(type)) {
			return Dialect.VSZ.equals(type);
		}
		return true;
	}

	public static boolean isSpecialType(FileFilter2 filter) {
		if (!Dialect.MSZ.accepts(filter)) {
			return Dialect.VSZ.accepts(filter);
		}
		return true;
	}

	public static boolean exportReportDefault(File file, Constraint folder, Sandbox.Transform transform) {
		ArrayList<Color> styles = new ArrayList<>(64);
		styles.add(null);
		return exportReport(file, folder, styles, transform);
	}

	public static void exportFile(File f, Constraint c, Sandbox.Transform t, boolean rf) {
		exportDetailed(f, c, t, rf, true);
	}

	public static boolean exportDetailed(File file, Constraint folder, Sandbox.Transform transform, boolean rf, boolean extended) {
		boolean written = false;
		SimpleDateFormat sdf = new SimpleDateFormat(stringTable[66]);
		List<String> output = new ArrayList<>();
		String title = AppContext.defaultName();
		AppContext ctx = AppContext.getInstance();
		if (!(ctx == null)) {
			title = new StringBuilder(String.valueOf(ctx.getProductName())).append(emptyText).append(ctx.getVersionString()).toString();
		}
		output.add(stringTable[3]);
		output.add(new StringBuilder(stringTable[13]).append(AppContext4.instance().getVersionNumber()).toString());
		output.add(stringTable[105]);
		output.add(stringTable[42]);
		output.add(new StringBuilder(stringTable[69]).append(sdf.format(new Date())).toString());
		output.add(new StringBuilder(stringTable[90]).append(title).toString());
		output.add(stringTable[113]);
		if (!extended) {
			output.add(stringTable[83]);
		}
		folder.writeLines(output, 0, folder, transform, stringTable[71], rf, extended);
		if (extended) {
			output.add(stringTable[50]);
		}
		String mainText = String.join(newline, output);
		try (BufferedWriter bw = new BufferedWriter(new FileWriter(file))) {
			bw.write(mainText);
			written = true;
		} catch (IOException e) {
			Log.Logger2.error(new StringBuilder(stringTable[49]).append(Log.stackTrace(e)).toString());
		}
		boolean out = true;
		Folder parent = null;
		List<Shape> parts = new ArrayList<>();
		if (folder instanceof Shape) {
			parent = ((Shape) folder).getFolder();
			parts.add((Shape) folder);
		} else {
			if (folder instanceof Folder) {
				Folder rootFolder = (Folder) folder;
				rootFolder.forEachItem(child -> {
					if (child instanceof Shape) {
						parts.add((Shape) child);
					}
				});
				parent = rootFolder;
			}
		}
		if (StringUtils.isEmpty((Collection) parts) || parent == null) {
			return written && out;
		}
		String fieldSep = tab;
		String fieldQuote = emptyText;
		boolean addedAny = false;
		List<String> output2 = new ArrayList<>();
		output2.add(stringTable[59]);
		output2.add(new StringBuilder(stringTable[33]).append(AppContext4.instance().getVersionNumber()).toString());
		output2.add(stringTable[10]);
		output2.add(stringTable[62]);
		output2.add(new StringBuilder(stringTable[74]).append(sdf.format(new Date())).toString());
		output2.add(new StringBuilder(stringTable[9]).append(title).toString());
		output2.add(stringTable[6]);
		for (Shape part : parts) {
			if (!part.isIncluded()) {
				continue;
			}
			List<?> pts = part.getPoints(false);
			if (StringUtils.isEmpty((Collection) pts) || pts.size() < 2) {
				continue;
			}
			addedAny = true;
			String scale = String.valueOf(part.getFolder().getUnits().getFactor() / parent.getUnits().getFactor());
			String name = part.getName().replaceAll(" ", emptyText);
			String header = new StringBuilder(stringTable[55]).append(emptyText).append(name).append(fieldSep).append(stringTable[73])
					.append(fieldQuote).append(scale).append(fieldQuote).toString();
			String detail = cleanText(part.getDescription());
			if (!StringUtils.isBlank(detail)) {
				detail = detail.replace(fieldQuote, emptyText);
				header = new StringBuilder(header).append(fieldSep).append(stringTable[118])
						.append(fieldQuote).append(detail)
						.append(fieldQuote).toString();
			}
			output2.add(header);
			int cnt = pts.size() + (part.isClosed() ? 1 : 0);
			for (int i = 0; i < cnt - 1; i++) {
				Sandbox.Point3 p0 = new Sandbox.Point3(
						(Tuple3f) pts.get(i));
				Sandbox.Point3 p1 = new Sandbox.Point3(
						(Tuple3f) pts.get((i + 1) % pts.size()));
				output2.add(new StringBuilder(stringTable[32])
						.append(fieldSep).append(stringTable[67])
						.append(formatPoint(p0, part.getProject(), transform, null))
						.append(fieldSep).append(stringTable[29])
						.append(formatPoint(p1, part.getProject(), transform, null))
						.append(fieldSep).append(stringTable[35])
						.append(fieldQuote).append(formatScaled(2f * part.getLength(false), transform))
						.append(fieldQuote)
						.toString());
			}
		}
		if (addedAny) {
			String baseName = DebugFlags2.baseName(file.getAbsolutePath());
			File auxFile = new File(new StringBuilder(String.valueOf(baseName)).append(stringTable[92]).toString());
			String auxText = String.join(newline, output2);
			try (BufferedWriter bw = new BufferedWriter(new FileWriter(auxFile))) {
				bw.write(auxText);
			} catch (IOException e) {
				Log.Logger2.error(new StringBuilder(stringTable[24]).append(Log.stackTrace(e)).toString());
				out = false;
			}
		}
		return written && out;
	}

	public static String formatName(String name, int fallbackIndex, Constraint folder, boolean rf) {
		String base = !StringUtils.isBlank(name) ? name : Body.defaultName(fallbackIndex);
		base = new StringBuilder(emptyText).append(StringUtils.trim(base)).toString();
		if (rf) {
			if (folder instanceof Folder) {
				String prefix = ((Folder) folder).getPrefix(folder, rf);
				base = new StringBuilder(String.valueOf(prefix)).append(base).toString();
			}
		}
		return base.replaceAll(" ", emptyText);
	}

	public static String cleanText(String input) {
		if (!(input == null)) {
			return StringUtils.trim(input.replace(newline, emptyText));
		}
		return emptyText;
	}

	public static String formatPoint(Sandbox.Point3 pt, Project2 project, Sandbox.Transform transform, String tag) {
		int flag = FlagSource.currentFlag();
		Sandbox.Point3 p = new Sandbox.Point3(pt);
		Sandbox.Point3 transformed = DefaultTransform.transformPoint(p, transform);
		Sandbox.Point3 world = project.toDisplay(transformed, true);
		double x = world.x;
		double y = world.y;
		double z = world.z;
		float xf = (float) x * 1000f;
		float yf = (float) y * 1000f;
		float zf = (float) z * 1000f;
		String xs = String.format(Locale.US, stringTable[48], xf);
		String ys = String.format(Locale.US, stringTable[1], yf);
		String zs = String.format(Locale.US, stringTable[1], zf);
		String suffix = !StringUtils.isBlank(tag) ? new StringBuilder(stringTable[108]).append(tag).toString() : emptyText;
		String result = new StringBuilder(stringTable[8])
				.append(xs).append(stringTable[122]).append(stringTable[64]).append(ys)
				.append(stringTable[37]).append(stringTable[31]).append(zs)
				.append(stringTable[17]).append(suffix).toString();
		if (!(Config.current() == null)) {
			int nextFlag = flag + 1;
			FlagSource.setFlag(nextFlag);
		}
		return result;
	}

	public static String formatTransform(Sandbox.Matrix4 localXform, Sandbox.Transform baseScale, Project2 project) {
		Sandbox.Transform scale = baseScale;
		Sandbox.Transform combined = Angles.combine(scale, new Sandbox.Transform(localXform));
		Sandbox.Transform projectTransform = project.getTransform(false);
		Sandbox.Transform finalXform = Angles.combine(new Sandbox.Transform[] { projectTransform, combined });
		return DefaultTransform.formatMatrix(new Sandbox.Matrix4(finalXform), true, false);
	}

	public static String formatDouble(double value) {
		double rounded = VectorMath.round(value);
		return new StringBuilder(String.format(Locale.US, stringTable[1], rounded)).append(stringTable[89]).toString();
	}

	public static String formatScaled(double value, Sandbox.Transform transform) {
		double scaleFactor = transform != null ? transform.getScale() : 1.0;
		double scaled = scaleFactor * value * 1000.0;
		return new StringBuilder(String.format(Locale.US, stringTable[1], scaled)).append(stringTable[18]).toString();
	}

	public static String mapUnitName(String unit) {
		String upperUnit = unit.toUpperCase();
		String result;
		if (upperUnit.equals(stringTable[7])) {
			result = stringTable[19];
		} else if (upperUnit.equals(stringTable[44])) {
			result = stringTable[7];
		} else {
			result = stringTable[93];
		}
		return result;
	}

	public static boolean writeAllDocuments(Path base, Map<String, List<Body>> byKey) {
		Iterator<Map.Entry<String, List<Body>>> it = byKey.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, List<Body>> next = it.next();
			if (!writeFileData(base, next.getKey(), next.getValue())) {
				return false;
			}
		}
		return true;
	}

	public static boolean writeAllData(Path base, Map<String, List<Body>> byKey) {
		Iterator<Map.Entry<String, List<Body>>> it = byKey.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, List<Body>> next = it.next();
			if (!writeFileStatus(base, next.getKey(), next.getValue())) {
				return false;
			}
		}
		return true;
	}

	public static boolean copyArchive(File archive, Path workingDir) {
		Path exportTarget = archive.toPath().resolve(stringTable[15]);
		if (StringUtils.isEmpty(workingDir) || !workingDir.toFile().exists()) {
			Log.Logger2.error(new StringBuilder(stringTable[81]).append(workingDir).toString());
			return false;
		}
		if (!DebugFlags2.ensureDirectory(exportTarget, true)) {
			return false;
		}
		int status = ConsoleIO.execute(workingDir.toString(), archive.toString(), exportTarget.toString());
		if (status == 0) {
			return true;
		}
		return false;
	}

	public static boolean writeFileData(Path base, String key, List<Body> entries) {
		if (entries.isEmpty()) {
			return true;
		}
		Body first = entries.get(0);
		if (!first.shouldWriteData()) {
			return true;
		}
		File dest = base.resolve(keySpecG.resolve(key, true)).toFile();
		try (BufferedWriter w = new BufferedWriter(new FileWriter(dest))) {
			w.write(
					new StringBuilder(String.valueOf(Banner.banner.text()))
							.append(stringTable[2])
							.append(DateFormatter.timestamp()).append(newline).toString());
			w.write(new StringBuilder(String.valueOf(Banner.banner.text()))
					.append(String.join(tab, first.getColumnTitles()))
					.append(stringTable[80]).toString());
			Iterator<Body> it = entries.iterator();
			while (it.hasNext()) {
				Body body = it.next();
				body.writeTo(w);
			}
		} catch (IOException e) {
			Log.Logger2.error(new StringBuilder(stringTable[107]).append(Log.stackTrace(e)).toString());
			return false;
		}
		return true;
	}

	public static boolean writeFileStatus(Path base, String key, List<Body> entries) {
		if (entries.isEmpty()) {
			return true;
		}
		Body first = entries.get(0);
		if (!first.shouldWriteStatus()) {
			return true;
		}
		File dest = base.resolve(keySpecI.resolve(key, true)).toFile();
		try (BufferedWriter w = new BufferedWriter(new FileWriter(dest))) {
			w.write(new StringBuilder(String.valueOf(Banner.banner.text()))
					.append(Banner.banner.format(stringTable[76], DateFormatter.timestamp()))
					.append(newline).toString());
			w.write(newline);
			Iterator<Body> it = entries.iterator();
			while (it.hasNext()) {
				Body body = it.next();
				body.writeStatus(w);
			}
		} catch (IOException e) {
			Log.Logger2.error(new StringBuilder(stringTable[119]).append(Log.stackTrace(e)).toString());
			return false;
		}
		return true;
	}

	public static boolean writeSerialized(File dest, Constraint folder, Sandbox.Transform transform) {
		try (ModelOutput out = new ModelOutput(dest)) {
			List<Body> flat = Folder.flatten(folder);
			if (flat != null) {
				Iterator<Body> it = flat.iterator();
				while (it.hasNext()) {
					Body body = it.next();
					body.exportTo(out, transform);
				}
			}
		} catch (IOException e) {
			Log.Logger2.debug(Log.stackTrace(e));
			return false;
		}
		return true;
	}

	public static boolean exportSimple(File dest, Constraint folder, Sandbox.Transform transform) {
		return exportDetailed(dest, folder, transform, false, false);
	}

	public static boolean exportStub(File target, Constraint source, Sandbox.Transform t) {
		return false;
	}

	// Lazily built switch table for UnitKind.
	static int[] ordinalMapping() {
		int[] arr1 = unitKindOrdinals;
		if (arr1 != null) {
			return arr1;
		}
		int[] arr2 = new int[UnitKind.values().length];
		try {
			arr2[UnitKind.ANGLE.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
		try {
			arr2[UnitKind.LENGTH.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			arr2[UnitKind.NONE.ordinal()] = 6;
		} catch (NoSuchFieldError e) {
		}
		try {
			arr2[UnitKind.AREA.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			arr2[UnitKind.TIME.ordinal()] = 5;
		} catch (NoSuchFieldError e) {
		}
		try {
			arr2[UnitKind.VOLUME.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		unitKindOrdinals = arr2;
		return arr2;
	}
}
