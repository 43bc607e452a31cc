package unnamed;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.WorkbookUtil;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Exports the shapes of the shapes workspace (MainWindow): an Excel workbook with one sheet per shape
 * type (a header row of the columns, one row per shape), or one delimited text table.
 */
public final class ShapeExporter {

	/** The first column of every table: the shape's name. */
	static final String NAME_COLUMN = "name";

	private ShapeExporter() {
	}

	/**
	 * Writes the shapes to a workbook at datedFile (the chosen file with its date), falling back on
	 * chosenFile when there is no dated name.
	 *
	 * @return null when written, else the message saying what failed
	 */
	public static String exportWorkbook(List<AbstractShape> shapes, String chosenFile, String datedFile) {
		String target = datedFile != null && !datedFile.isEmpty() ? datedFile : chosenFile;
		Map<String, List<AbstractShape>> byType = new LinkedHashMap<>();
		for (AbstractShape shape : shapes) {
			byType.computeIfAbsent(shape.getType(), k -> new ArrayList<>()).add(shape);
		}
		try (Workbook workbook = new XSSFWorkbook()) {
			CellStyle headerStyle = workbook.createCellStyle();
			Font bold = workbook.createFont();
			bold.setBold(true);
			headerStyle.setFont(bold);
			for (Map.Entry<String, List<AbstractShape>> entry : byType.entrySet()) {
				String sheetName = WorkbookUtil.createSafeSheetName(entry.getKey().isEmpty() ? "Shapes" : entry.getKey());
				if (workbook.getSheet(sheetName) != null) {
					sheetName = WorkbookUtil.createSafeSheetName(sheetName + " " + workbook.getNumberOfSheets());
				}
				Sheet sheet = workbook.createSheet(sheetName);
				List<String> columns = columnsOf(entry.getValue());
				Row header = sheet.createRow(0);
				for (int c = 0; c < columns.size(); c++) {
					Cell cell = header.createCell(c);
					cell.setCellValue(columns.get(c));
					cell.setCellStyle(headerStyle);
				}
				int r = 1;
				for (AbstractShape shape : entry.getValue()) {
					Row row = sheet.createRow(r++);
					for (int c = 0; c < columns.size(); c++) {
						Object value = valueOf(shape, columns.get(c));
						Cell cell = row.createCell(c);
						if (value instanceof Number) {
							cell.setCellValue(((Number) value).doubleValue());
						} else if (value instanceof Boolean) {
							cell.setCellValue((Boolean) value);
						} else {
							cell.setCellValue(value == null ? "" : String.valueOf(value));
						}
					}
				}
				for (int c = 0; c < columns.size(); c++) {
					sheet.autoSizeColumn(c);
				}
			}
			if (workbook.getNumberOfSheets() == 0) {
				workbook.createSheet();
			}
			File file = new File(target);
			try (OutputStream out = new FileOutputStream(file)) {
				workbook.write(out);
			}
			Log.Logger2.info("Exported " + shapes.size() + " shapes to " + file);
			return null;
		} catch (IOException | RuntimeException e) {
			Log.Logger2.error(Log.stackTrace(e));
			return "Cannot write " + target + ": " + e.getMessage();
		}
	}

	/**
	 * Writes the shapes as a delimited text table: a header line of the columns (the shapes' own
	 * property names when columns is null), then one line per shape.
	 *
	 * @return true when written
	 */
	public static boolean exportTable(List<AbstractShape> shapes, String[] columns, String file, String separator) {
		List<String> cols = columns != null && columns.length > 0 ? List.of(columns) : columnsOf(shapes);
		String sep = separator == null || separator.isEmpty() ? "\t" : separator;
		try (BufferedWriter out = Files.newBufferedWriter(Paths.get(file), StandardCharsets.UTF_8)) {
			out.write(String.join(sep, cols));
			out.newLine();
			for (AbstractShape shape : shapes) {
				List<String> cells = new ArrayList<>(cols.size());
				for (String col : cols) {
					Object value = valueOf(shape, col.trim());
					cells.add(value == null ? "" : String.valueOf(value).replace(sep, " "));
				}
				out.write(String.join(sep, cells));
				out.newLine();
			}
			return true;
		} catch (IOException | RuntimeException e) {
			Log.Logger2.error(Log.stackTrace(e));
			return false;
		}
	}

	/** The name column, then every property name of the shapes, in the order first met. */
	static List<String> columnsOf(List<AbstractShape> shapes) {
		Set<String> names = new LinkedHashSet<>();
		names.add(NAME_COLUMN);
		for (AbstractShape shape : shapes) {
			for (Object key : shape.createProperties().keys()) {
				names.add(String.valueOf(key));
			}
		}
		return new ArrayList<>(names);
	}

	/** A cell: the shape's name for the name column, else its property, else its setting. */
	static Object valueOf(AbstractShape shape, String column) {
		if (NAME_COLUMN.equals(column)) {
			return shape.getName();
		}
		Object value = shape.createProperties().get(column);
		if (value == null) {
			value = shape.getSetting(column);
		}
		return value;
	}
}
