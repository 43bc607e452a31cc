package unnamed;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class RecordTable
{
    private static final String tableName;
    /**
     * Column definitions; every even entry is a column name
     */
    private static String[] columnNames;
    private static final String[] strings;

    static {
        // Decodes the string table: chunks of two encoded inputs, each chunk prefixed by its length
        final String[] encodedStrings = new String[20];
        byte stringIndex = 0;
        String input = "";
        int inputSize = input.length();
        char nextIndex = 12;
        int defaultKey = -1;
        int encodedChar = 50;
        boolean lastInput = false;
        while (true) {
            defaultKey += 1;
            char[] encodedChars = input.substring(defaultKey, defaultKey + nextIndex).toCharArray();
            int keyIndex = 0;
            do {
                int keyChar;
                switch (keyIndex % 7) {
                    case 0:
                        keyChar = 51;
                        break;
                    case 1:
                        keyChar = 57;
                        break;
                    case 2:
                        keyChar = 99;
                        break;
                    case 3:
                        keyChar = 90;
                        break;
                    case 4:
                        keyChar = 37;
                        break;
                    case 5:
                        keyChar = 27;
                        break;
                    default:
                        keyChar = 25;
                        break;
                }
                encodedChars[keyIndex] = (char) (encodedChars[keyIndex] ^ (encodedChar ^ keyChar));
                keyIndex++;
            } while (keyIndex < encodedChars.length);

            encodedStrings[stringIndex++] = new String(encodedChars).intern();
            if ((defaultKey += nextIndex) < inputSize) {
                nextIndex = input.charAt(defaultKey);
                continue;
            }
            if (lastInput) {
                break;
            }
            input = "";
            inputSize = input.length();
            nextIndex = 12;
            defaultKey = -1;
            encodedChar = 118;
            lastInput = true;
        }
        strings = encodedStrings;
        tableName = strings[10];
        columnNames = new String[] {strings[3], strings[19], strings[4], strings[2], strings[17], strings[9]};
    }

    /**
     * @param src A valid manager controlling a db:{@code src} connection
     * @param tableNames A valid String containing the table names
     */
    public static void clearTable(ConnectionManager src, String tableNames)
    {
        String[] newStrings = strings;
        byte strIndex = 18;
        String action = newStrings[strIndex];
        strIndex = 10;
        String label = newStrings[strIndex];

        byte idx = 3;
        String labelT = newStrings[idx];
        DbHelper.runUpdate(src, tableNames, action, label, columnNames, labelT);
    }

    /**
     * @param src A valid manager controlling a db:{@code src} connection
     * @param tableNames A valid String containing the table names
     * @return the result of the check run after creating the table
     */
    public static boolean createTable(ConnectionManager src, String tableNames)
    {
        int offset = 0;
        int statement = 16;

        String[] newStrings = strings;
        String action = newStrings[offset];
        String statementN = newStrings[statement];

        statement = 13;
        int textIndex = statement;
        String extras = newStrings[textIndex];
        DbHelper.runDdl(src, tableNames, action, statementN, columnNames, new String[] {extras});

        offset = 18;
        action = newStrings[offset];
        byte strIndex = 10;
        String label = newStrings[strIndex];
        offset = 11;
        extras = newStrings[offset];
        return DbHelper.runCheck(src, tableNames, action, label, columnNames, extras);
    }

    /**
     * @param src A valid manager controlling a db:{@code src} connection
     * @param tableNames A valid String containing the table names
     * @param row       The values to be inserted
     */
    public static boolean insertRecord(ConnectionManager src, String tableNames, ConfigStore row)
    {
        int action = 10;
        String label = strings[action];
        return DbHelper.runWithValues(src, tableNames, label, columnNames, row);
    }

    /**
     * Fetch all records in table
     *
     * @param src A valid manager controlling a db:{@code src} connection
     * @param tableNames The table name
     *
     * @return List containing fetched records, or null if the query returned nothing
     */
    public static List<ConfigStore> loadRecords(ConnectionManager src, String tableNames, boolean hasTypes)
    {
        String[] newStrings = ConnectionManager.getStringTable();
        List<ConfigStore> dataList = null;
        String action = strings[18];
        String label = strings[10];

        ResultSet returned = DbHelper.runQuery(src, tableNames, action, label, columnNames, hasTypes, strings[3]);
        if (null != returned) {
            dataList = new ArrayList<>();
            try {
                // the string table decides whether the cursor is advanced before the first read
                boolean beginResultSetRead = newStrings == null;
                while (true) {
                    if (beginResultSetRead) {
                        if (!returned.next()) {
                            break;
                        }
                        beginResultSetRead = false;
                    } else {
                        dataList.add(readRecord(returned));
                        beginResultSetRead = true;
                    }
                }
            } catch (Exception ex) {
                Log.Logger2.fatal(strings[7] + ex.getMessage());
            }

            try {
                returned.close();
            } catch (Exception ex) {
                Log.Logger2.fatal(strings[15] + ex.getMessage());
            }
        }
        return dataList;
    }

    /**
     * Update record
     *
     * @param src A valid manager controlling a db:{@code src} connection
     * @param tableNames A valid String containing the table names
     * @param row       The Database created with updated value
     * @return  true if update success (SQL execute as expected)
     */
    public static boolean updateRecord(ConnectionManager src, String tableNames, Database row)
    {
        boolean bl = true;
        PreparedStatement statementData = (PreparedStatement) src.createStatement(tableNames, Query.UPDATE_DE);
        if (null == statementData)
        {
            return false;
        }

        int index_ = 1;

        try {
            statementData.setInt(index_, row.getId());
            index_++;
            statementData.setString(index_, row.getName());
            index_++;
            int size = 0;
            Folder lookup = row.getFolder(false);
            if (null != lookup) {
                size = (int) lookup.getSize();
            }

            statementData.setInt(index_, size);
            index_++;
            statementData.setInt(index_, row.getId());
            statementData.executeUpdate();
        } catch (Exception ex) {
            Log.Logger2.fatal(strings[12] + ex.getMessage());
            bl = false;
        }
        return bl;
    }

    /**
     * Extract and create a record from current line in {@code rs}
     *
     * @param rs An active ResultSet
     * @return A ConfigStore constructed from the current record in {@code rs}, or null if {@code rs} is null
     */
    public static ConfigStore readRecord(ResultSet rs)
    {
        if (null == rs)
        {
            return null;
        }

        ConfigStore returner = null;
        try
        {
            returner = new ConfigStore();
            int w = 3;
            returner.put(strings[w], Integer.valueOf(rs.getInt(1)));
            w = 14;
            returner.put((Object) strings[w], (Object) rs.getString(2));
            w = 17;
            returner.put(strings[w], Integer.valueOf(rs.getInt(3)));
        } catch (Exception ex) {
            Log.Logger2.debug(Log.stackTrace(ex));
        }

        return returner;
    }

    /**
     * Find an existing record by key
     *
     * @param src A valid manager controlling a db:{@code src} connection
     * @param tableNames A valid String containing the table names
     * @param rowKey    The value for the search key
     * @return  The last matching record, an empty ConfigStore if none matched, or null if the query failed
     */
    public static ConfigStore findRecord(ConnectionManager src, String tableNames, int rowKey)
    {
        String[] newStrings = ConnectionManager.getStringTable();
        ResultSet counter = null;
        Statement statement = src.createStatement(tableNames, Query.SIMPLE);

        String resultQuery = strings[1];
        int base = 0;
        // the string table decides whether the column list is bounded before the first pass
        boolean skipBoundCheck = newStrings != null;
        while (skipBoundCheck || base < columnNames.length / 2) {
            if (base != 0) {
                resultQuery += strings[8] + columnNames[2 * base];
            } else {
                resultQuery += columnNames[2 * base];
                if (newStrings != null) {
                    resultQuery += strings[8] + columnNames[2 * base];
                }
            }
            base++;
            skipBoundCheck = false;
        }

        resultQuery += strings[5] + rowKey;

        try {
            counter = statement.executeQuery(resultQuery);
        } catch (Exception ex) {
            Log.Logger2.fatal(strings[6] + ex.getMessage());
        }

        if (null == counter) {
            return null;
        }

        ConfigStore dataList = null;
        try {
            dataList = new ConfigStore();
            boolean goNext = newStrings == null;
            while (true) {
                if (goNext) {
                    if (!counter.next()) {
                        return dataList;
                    }
                    goNext = false;
                } else {
                    dataList = readRecord(counter);
                    goNext = true;
                }
            }
        } catch (Exception ex) {
            Log.Logger2.debug(Log.stackTrace(ex));
        }
        return dataList;
    }
    /**
     * Read records from a workbook
     *
     * @param src A valid manager controlling a db:{@code src} connection
     * @param tableNames A valid String containing the table names
     * @param  book       The Workbook to read spreadsheet data from
     */
    public static boolean importWorkbook(ConnectionManager src, String tableNames, XSSFWorkbook book)
    {
        int action = 18;

        String[] alsoStrings = strings;
        String statement = alsoStrings[action];
        int labelIndex = 10;
        String action1 = alsoStrings[labelIndex];
        String[] tableColumns = columnNames;
        return DbHelper.runWithWorkbook(src, tableNames, statement, action1, tableColumns, book);
    }
}
