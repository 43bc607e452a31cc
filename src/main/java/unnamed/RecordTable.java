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
        String input = "BY\u0014)Cl\u000bUJ\u0013$R\u0007RN\u001d-T}\u000b\u000cWJ\u0003+_hy)9d]>\u0002HO\u0004OJ\u001c-\"!M\u0003'Z\u0009jQ[\u007f8EfaDH\u0005;^snR+\u0006 R{n!B\u0015H*\u0009\u001bBd$\u0004s\u0009En\u007fq\u000e~GO!\u007f9\r7[Nbd#\u000c-\u0009\u001cBd$\u0004s\u0009En\u007fq\u0004xHO!\u007f9\r7[Nbd#\u000cd\u0013\u000b\u0002-+\u0007HE\u0005-Ply";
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
            input = "\u0015\u001dZf\u0016.;\u0016\u0006Oi\u0000\u0005to(\u000cc\u001d\u0006 `@7M\u0001*;5Y#\u0009\u000e1*5X;\u0008O7*vC!\u0009Ue\u0010\u0015\u001d\\a\u0012?6e\u0004PusE&\u0001f\u0004\u000b\u000eXi\u001c\u0006 `@7M\u0001*;5O?\u0002\u001c oaD6M\u001d <`@'WO\u0010\u0004\u001fE\u0002\u0003? \u000f\nVx\u0000$5\u0000\u001c\u0004\u0016\u0006Oi\u0003\u0004\u001fE\u0010\u000c\u0001Ai\u0014(=e\u0001Zxs#:\u0009\u0003";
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
        PreparedStatement statementData = (PreparedStatement) src.getStatement(tableNames, StatementMode.UPDATE_DE);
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
                size = (int) lookup.getBodyCount();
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
        Statement statement = src.getStatement(tableNames, StatementMode.SIMPLE);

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
