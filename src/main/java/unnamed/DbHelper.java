package unnamed;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * SQL for one table of a database that a ConnectionManager holds open under a name.
 * A table is described by its column list: pairs of column name and SQL type. The table is named
 * schema.table where a schema is given.
 */
public final class DbHelper {
	private DbHelper() {
	}

	static String qualified(String schema, String table) {
		// Without a schema the bare table name is used.
		return StringUtils.isEmpty(schema) ? table : schema + "." + table;
	}

	static List<String> names(String[] columns) {
		List<String> names = new ArrayList<>();
		// The columns array alternates name and SQL type, so the names sit at even indices:
		// {"id","INT","name","TEXT"} gives [id, name].
		for (int i = 0; i < columns.length; i += 2) {
			names.add(columns[i]);
		}
		return names;
	}

	static Statement statement(ConnectionManager manager, String db) {
		Statement statement = manager.getStatement(db, StatementMode.SIMPLE);
		// A statement is created only when the manager holds none for this database. If that fails
		// the result is null, and execute's call then throws, which is logged and returned as
		// false.
		if (statement == null && manager.createStatement(db, StatementMode.SIMPLE)) {
			statement = manager.getStatement(db, StatementMode.SIMPLE);
		}
		return statement;
	}

	static boolean execute(ConnectionManager manager, String db, String sql) {
		try {
			statement(manager, db).execute(sql);
			return true;
		} catch (Exception e) {
			Log.Logger2.error("SQL failed: {}: {}", sql, e.getMessage());
			return false;
		}
	}

	/** An SQL value for JDBC: numbers, texts, booleans and times as they are, dates as timestamps, others as text. */
	static Object value(Object value) {
		// Timestamp is tested before Date because it is a subclass of Date, so it is passed on
		// unchanged rather than rebuilt from milliseconds.
		if (value instanceof java.sql.Timestamp || value instanceof Number || value instanceof String || value instanceof Boolean
				|| value == null) {
			return value;
		}
		if (value instanceof Date) {
			return new java.sql.Timestamp(((Date) value).getTime());
		}
		return String.valueOf(value);
	}

	static int bind(PreparedStatement statement, int index, Object value) throws java.sql.SQLException {
		Object sqlValue = value(value);
		if (sqlValue == null) {
			// setNull needs an SQL type, so it is taken from the statement's parameter metadata.
			statement.setNull(index, statement.getParameterMetaData().getParameterType(index));
		} else {
			statement.setObject(index, sqlValue);
		}
		// The next index is returned so calls can be chained through the placeholders.
		return index + 1;
	}

	/** The rows the query gives, on a statement of its own that closes with them; null when it failed. */
	private static ResultSet query(ConnectionManager manager, String db, String sql) {
		Statement statement = null;
		try {
			statement = manager.getConnection(db).createStatement();
			// The statement closes when its result set is closed, so the caller only has to close
			// the rows.
			statement.closeOnCompletion();
			return statement.executeQuery(sql);
		} catch (Exception e) {
			Log.Logger2.error("Query failed: {}: {}", sql, e.getMessage());
			try {
				if (statement != null) {
					statement.close();
				}
			} catch (Exception closing) {
				Log.Logger2.debug("Could not close a statement: {}", closing.getMessage());
			}
			return null;
		}
	}

	// ---- the table's life: create, check, clear

	/** A table statement (CREATE TABLE when no verb is given) with the columns and extra clauses (a primary key...). */
	public static boolean runDdl(ConnectionManager manager, String db, String verb, String table, String[] columns, String[] extras) {
		// For example, columns {"id","INT","name","TEXT"} with extras {"PRIMARY KEY (id)"} give
		// CREATE TABLE t (id INT, name TEXT, PRIMARY KEY (id)). The table name is used as given,
		// with no schema added.
		StringBuilder sql = new StringBuilder(StringUtils.isEmpty(verb) ? "CREATE TABLE" : verb).append(' ').append(table).append(" (");
		// Only whole name and type pairs are written; a trailing name without a type is left out.
		for (int i = 0; i + 1 < columns.length; i += 2) {
			sql.append(i == 0 ? "" : ", ").append(columns[i]).append(' ').append(columns[i + 1]);
		}
		for (String extra : extras) {
			if (!StringUtils.isEmpty(extra)) {
				sql.append(", ").append(extra);
			}
		}
		return execute(manager, db, sql.append(')').toString());
	}

	/** Whether the table answers a query on its columns (with an optional WHERE condition). */
	public static boolean runCheck(ConnectionManager manager, String db, String schema, String table, String[] columns, String condition) {
		String sql = "SELECT " + String.join(", ", names(columns)) + " FROM " + qualified(schema, table)
				+ (StringUtils.isEmpty(condition) ? "" : " WHERE " + condition);
		// Only the result set is closed; the shared statement stays open for later calls.
		try (ResultSet ignored = statement(manager, db).executeQuery(sql)) {
			return true;
		} catch (Exception e) {
			Log.Logger2.debug("Table check failed: {}", e.getMessage());
			return false;
		}
	}

	/** Deletes every row. */
	public static boolean runUpdate(ConnectionManager manager, String db, String schema, String table, String[] columns, String key) {
		return execute(manager, db, "DELETE FROM " + qualified(schema, table));
	}

	public static boolean deleteAll(ConnectionManager manager, String db, String schema, String table, String[] columns, String key) {
		return runUpdate(manager, db, schema, table, columns, key);
	}

	/** Sets a referring column to NULL in every row. */
	public static boolean clearReference(ConnectionManager manager, String db, String schema, String table, String[] columns, String column) {
		return execute(manager, db, "UPDATE " + qualified(schema, table) + " SET " + column + " = NULL");
	}

	public static boolean clearReferences(ConnectionManager manager, String db, String schema, String table, String[] columns, String[] referring) {
		boolean done = true;
		for (String column : referring) {
			// The &= does not stop at a failure: every column is still cleared, and the result is
			// false if any one failed.
			done &= clearReference(manager, db, schema, table, columns, column);
		}
		return done;
	}

	// ---- rows

	/** Inserts a row: the record's value under each column name (missing ones NULL). */
	public static boolean runWithValues(ConnectionManager manager, String db, String table, String[] columns, ConfigStore row) {
		List<String> names = names(columns);
		// With three names this gives (a, b, c) VALUES (?, ?, ?).
		String sql = "INSERT INTO " + table + " (" + String.join(", ", names) + ") VALUES ("
				+ String.join(", ", java.util.Collections.nCopies(names.size(), "?")) + ")";
		try (PreparedStatement statement = manager.getConnection(db).prepareStatement(sql)) {
			int index = 1;
			for (String name : names) {
				index = bind(statement, index, row.get(name));
			}
			// Returns true only when exactly one row was inserted.
			return statement.executeUpdate() == 1;
		} catch (Exception e) {
			Log.Logger2.error("Insert failed: {}: {}", sql, e.getMessage());
			return false;
		}
	}

	public static boolean insert(ConnectionManager manager, String db, String table, String[] columns, ConfigStore row) {
		return runWithValues(manager, db, table, columns, row);
	}

	/** Updates the row whose key column holds the record's key value: every other column that the record holds. */
	public static boolean update(ConnectionManager manager, String db, String table, String[] columns, String key, ConfigStore row) {
		List<String> names = new ArrayList<>();
		for (String name : names(columns)) {
			// The key is left out of SET because it is bound last for the WHERE. Columns the
			// record lacks keep their stored values.
			if (!name.equals(key) && row.containsKey(name)) {
				names.add(name);
			}
		}
		if (names.isEmpty()) {
			return false;
		}
		// With names [a, b] and key id this gives SET a = ?, b = ? WHERE id = ?.
		String sql = "UPDATE " + table + " SET " + String.join(" = ?, ", names) + " = ? WHERE " + key + " = ?";
		try (PreparedStatement statement = manager.getConnection(db).prepareStatement(sql)) {
			int index = 1;
			for (String name : names) {
				index = bind(statement, index, row.get(name));
			}
			bind(statement, index, row.get(key));
			return statement.executeUpdate() > 0;
		} catch (Exception e) {
			Log.Logger2.error("Update failed: {}: {}", sql, e.getMessage());
			return false;
		}
	}

	/** Sets the named columns to the values (as text) in the rows whose key is one of the ids. */
	public static boolean updateFields(ConnectionManager manager, String db, String schema, String table, String[] columns, String[] fields,
			String[] values, String key, String[] ids) {
		String sql = "UPDATE " + qualified(schema, table) + " SET " + String.join(" = ?, ", fields) + " = ? WHERE " + key + " IN ("
				+ String.join(", ", java.util.Collections.nCopies(ids.length, "?")) + ")";
		try (PreparedStatement statement = manager.getConnection(db).prepareStatement(sql)) {
			int index = 1;
			// Values are bound in the order of fields, then the ids for the IN list.
			for (String value : values) {
				statement.setString(index++, value);
			}
			for (String id : ids) {
				statement.setString(index++, id);
			}
			return statement.executeUpdate() > 0;
		} catch (Exception e) {
			Log.Logger2.error("Update failed: {}: {}", sql, e.getMessage());
			return false;
		}
	}

	/** All rows, in the order of a column. The caller closes the result. */
	public static ResultSet runQuery(ConnectionManager manager, String db, String schema, String table, String[] columns, boolean ordered,
			String orderColumn) {
		String sql = "SELECT " + String.join(", ", names(columns)) + " FROM " + qualified(schema, table)
				+ (ordered && !StringUtils.isEmpty(orderColumn) ? " ORDER BY " + orderColumn : "");
		return query(manager, db, sql);
	}

	/** The rows whose column holds a value, in the order of a column. The caller closes the result. */
	public static ResultSet select(ConnectionManager manager, String db, String schema, String table, String[] columns, String column, Object value,
			ColumnType type, boolean ordered, String orderColumn) {
		String sql = "SELECT " + String.join(", ", names(columns)) + " FROM " + qualified(schema, table) + " WHERE " + column + " = "
				+ type.literal(value) + (ordered && !StringUtils.isEmpty(orderColumn) ? " ORDER BY " + orderColumn : "");
		return query(manager, db, sql);
	}

	/** The current row: each column's value under its name. */
	public static ConfigStore readRow(ResultSet resultSet, String[] columns) {
		ConfigStore row = new ConfigStore();
		try {
			ResultSetMetaData meta = resultSet.getMetaData();
			// Keys are the result's column labels, not the columns argument. NULL values are left
			// out of the row. A read error returns the values read so far.
			for (int i = 1; i <= meta.getColumnCount(); i++) {
				Object value = resultSet.getObject(i);
				if (value != null) {
					row.put(meta.getColumnLabel(i), value);
				}
			}
		} catch (Exception e) {
			Log.Logger2.error("Could not read a row: {}", e.getMessage());
		}
		return row;
	}

	// ---- spreadsheets

	/**
	 * Inserts the rows of the workbook's first sheet: its first row names the columns (matched to the table's
	 * without regard to case), each further row is one record. Empty rows are skipped.
	 */
	public static boolean runWithWorkbook(ConnectionManager manager, String db, String schema, String table, String[] columns, XSSFWorkbook book) {
		if (book == null || book.getNumberOfSheets() == 0) {
			return false;
		}
		Sheet sheet = book.getSheetAt(0);
		Row header = sheet.getRow(sheet.getFirstRowNum());
		if (header == null) {
			return false;
		}
		List<String> names = names(columns);
		// getLastCellNum is one past the last cell index, or -1 for a row with no cells, hence the
		// 0 floor.
		String[] columnOfCell = new String[Math.max(0, header.getLastCellNum())];
		for (int c = 0; c < columnOfCell.length; c++) {
			Object title = cellValue(header.getCell(c));
			for (String name : names) {
				// If two table columns match the same title, the later one in the list wins.
				if (title != null && name.equalsIgnoreCase(String.valueOf(title).trim())) {
					columnOfCell[c] = name;
				}
			}
		}
		if (java.util.Arrays.stream(columnOfCell).allMatch(java.util.Objects::isNull)) {
			return false; // the header names none of the table's columns
		}
		boolean done = true;
		for (int r = sheet.getFirstRowNum() + 1; r <= sheet.getLastRowNum(); r++) {
			Row row = sheet.getRow(r);
			if (row == null) {
				continue;
			}
			ConfigStore record = new ConfigStore();
			for (int c = 0; c < columnOfCell.length; c++) {
				Object value = cellValue(row.getCell(c));
				if (columnOfCell[c] != null && value != null) {
					record.put(columnOfCell[c], value);
				}
			}
			if (record.size() > 0) {
				// The name is qualified here because runWithValues uses the table name as given. A
				// failed row does not stop the remaining rows.
				done &= runWithValues(manager, db, qualified(schema, table), columns, record);
			}
		}
		return done;
	}

	public static boolean importWorkbook(ConnectionManager manager, String db, String schema, String table, String[] columns, XSSFWorkbook book) {
		return runWithWorkbook(manager, db, schema, table, columns, book);
	}

	/** A cell's value: whole numbers as Integer (Long when large), other numbers Double, dates Timestamp, text, booleans. */
	static Object cellValue(Cell cell) {
		if (cell == null) {
			return null;
		}
		// For a formula the cached result is read; it is not calculated again.
		CellType type = cell.getCellType() == CellType.FORMULA ? cell.getCachedFormulaResultType() : cell.getCellType();
		switch (type) {
		case NUMERIC:
			if (DateUtil.isCellDateFormatted(cell)) {
				return new java.sql.Timestamp(cell.getDateCellValue().getTime());
			}
			double number = cell.getNumericCellValue();
			// 3.0 gives Integer 3, 3e9 gives Long 3000000000, and 2.5 stays a Double. The bound
			// keeps the long cast in range.
			if (number == Math.rint(number) && Math.abs(number) < Long.MAX_VALUE) {
				long whole = (long) number;
				// The Object casts keep the conditional from promoting an Integer result to Long.
				return whole == (int) whole ? (Object) Integer.valueOf((int) whole) : (Object) Long.valueOf(whole);
			}
			return number;
		case STRING:
			String text = cell.getStringCellValue();
			// Empty text counts as no value, so the cell is skipped.
			return text.isEmpty() ? null : text;
		case BOOLEAN:
			return cell.getBooleanCellValue();
		default:
			return null;
		}
	}
}
