package unnamed;

import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Static utility providing database operations for {@link Folder} entities.
 *
 * <p>Delegates to {@link DbHelper} with the folder column list, and extracts single field values
 * from a folder.
 */
public class DbQueries {
    private static String[] columns;
    static final boolean assertionsOff;
    private static final String[] strings;

    // Decodes the string table, then builds the column list from it.
    static {
        String[] table = new String[52];
        int count = 0;
        String packed = "";
        int packedLength = ""
                .length();
        char segmentLength = '\u0005';
        int position = -1;
        decode:
        while (true) {
            int key = 40;
            position++;
            String segment = packed.substring(position, position + segmentLength);
            int stage = -1;
            while (true) {
                char[] chars = segment.toCharArray();
                int index = 0;
                do {
                    int mask;
                    switch (index % 7) {
                        case 0:
                            mask = 115;
                            break;
                        case 1:
                            mask = 50;
                            break;
                        case 2:
                            mask = 77;
                            break;
                        case 3:
                            mask = 107;
                            break;
                        case 4:
                            mask = 105;
                            break;
                        case 5:
                            mask = 106;
                            break;
                        default:
                            mask = 61;
                            break;
                    }
                    chars[index] = (char) (chars[index] ^ (key ^ mask));
                    index++;
                } while (index < chars.length);
                String value = new String(chars).intern();
                switch (stage) {
                    case 0:
                        table[count++] = value;
                        if ((position += segmentLength) < packedLength) {
                            segmentLength = packed.charAt(position);
                            break;
                        }
                        strings = table;
                        assertionsOff = !DbQueries.class.desiredAssertionStatus();
                        columns = new String[]{
                                table[2], table[10], table[33], table[43], table[12], table[43], table[17],
                                table[30], table[31], table[27], table[14], table[50], table[9], table[41],
                                table[40], table[47], table[1], table[7], table[23], table[44], table[4],
                                table[39], table[29], table[13], table[36], table[7]};
                        break decode;
                    default:
                        table[count++] = value;
                        if ((position += segmentLength) < packedLength) {
                            segmentLength = packed.charAt(position);
                            continue decode;
                        }
                        packed = "";
                        packedLength = "".length();
                        segmentLength = '\u0003';
                        position = -1;
                        break;
                }
                key = 13;
                position++;
                segment = packed.substring(position, position + segmentLength);
                stage = 0;
            }
        }
    }

    public static boolean deleteRelated(ConnectionManager connection, String dbName) {
        DbHelper.clearReferences(connection, dbName, strings[26], strings[6], columns, new String[]{strings[35]});
        DbHelper.clearReference(connection, dbName, strings[48], strings[51], columns, strings[11]);
        DbHelper.clearReference(connection, dbName, strings[48], strings[51], columns, strings[34]);
        DbHelper.clearReference(connection, dbName, strings[48], strings[51], columns, strings[38]);
        DbHelper.clearReference(connection, dbName, strings[48], strings[51], columns, strings[21]);
        DbHelper.clearReference(connection, dbName, strings[48], strings[51], columns, strings[24]);
        DbHelper.clearReference(connection, dbName, strings[48], strings[51], columns, strings[8]);
        DbHelper.clearReference(connection, dbName, strings[48], strings[51], columns, strings[42]);
        return DbHelper.clearReference(connection, dbName, strings[48], strings[51], columns, strings[37]);
    }

    public static void removeAll(ConnectionManager connection, String dbName) {
        DbHelper.deleteAll(connection, dbName, strings[48], strings[51], columns, strings[2]);
    }

    public static boolean insertRecord(ConnectionManager connection, String dbName, ConfigStore record) {
        return DbHelper.insert(connection, dbName, strings[51], columns, record);
    }

    public static boolean insertEntity(ConnectionManager connection, String dbName, Folder folder) {
        if (folder == null) {
            return false;
        }
        return DbHelper.insert(connection, dbName, strings[51], columns, folder.toRecord());
    }

    public static int deleteById(ConnectionManager connection, String dbName, int id, Database database) {
        return deleteByIds(connection, dbName, StringUtils.listOf(new Integer[]{id}), database);
    }

    public static int deleteByIds(ConnectionManager connection, String dbName, List<Integer> ids, Database database) {
        int selectedId = -1;
        if (database.getSelected(false) != null) {
            selectedId = (int) database.getSelected(false).getId();
        }
        String sql = strings[45];
        boolean first = true;
        Iterator<Integer> iterator = ids.iterator();

        while (iterator.hasNext()) {
            Integer id = iterator.next();
            if (first) {
                first = false;
                sql = sql + id;
            } else {
                sql = sql + "" + id;
            }
            // clears the selection when the selected folder is among the deleted ids
            if (id.intValue() == selectedId) {
                database.setSelected((Folder) null, true);
            }
        }

        String query = sql + "";
        int updated = 0;

        try {
            updated = connection.getStatement(dbName, StatementMode.SIMPLE).executeUpdate(query);
        } catch (Exception e) {
            Log.Logger2.fatal(strings[18] + e.getMessage() + strings[32] + query);
        }

        Log.Logger2.debug(strings[15] + ids.size() + strings[49]);
        return updated;
    }

    public static boolean updateRecord(ConnectionManager connection, String dbName, ConfigStore record) {
        return DbHelper.update(connection, dbName, strings[51], columns, strings[2], record);
    }

    public static boolean updateEntity(ConnectionManager connection, String dbName, Folder folder) {
        if (folder == null) {
            return false;
        }
        // rejects id 1 when assertions are enabled
        if (!assertionsOff && folder.getId() == 1L) {
            throw new AssertionError();
        }
        if (folder.getId() == 1L) {
        }
        if (folder.getId() == 1L && !assertionsOff && !Boolean.TRUE) {
            throw new AssertionError();
        }
        return updateRecord(connection, dbName, folder.toRecord());
    }

    public static ResultSet selectResultSet(ConnectionManager connection, String dbName, int id, boolean flag) {
        return DbHelper.select(connection, dbName, strings[48], strings[51], columns, strings[16], id, ColumnType.INT, flag, strings[2]);
    }

    public static List<ConfigStore> queryRecords(ConnectionManager connection, String dbName, int id) {
        List<ConfigStore> records = null;
        MainWindow4.refresh();
        ResultSet resultSet = selectResultSet(connection, dbName, id, true);
        if (resultSet != null) {
            records = new ArrayList<>();
            try {
                while (resultSet.next()) {
                    ConfigStore row = mapRow(resultSet);
                    Folder folder = Folder.fromRecord(row);
                    ConfigStore entry = new ConfigStore();
                    entry.put(strings[19], folder);
                    entry.put(strings[28], ((Integer) row.get(strings[14])).intValue());
                    records.add(entry);
                }
            } catch (Exception e) {
                Log.Logger2.fatal(strings[3] + e.getMessage());
            }

            try {
                resultSet.close();
            } catch (Exception e) {
                Log.Logger2.fatal(strings[25] + e.getMessage());
            }
        }

        return records;
    }

    public static ConfigStore mapRow(ResultSet resultSet) {
        return DbHelper.readRow(resultSet, columns);
    }

    public static String getFieldValue(Folder folder, String field) {
        String value = null;
        Project2 project = AppContext3.findProject(folder);
        if (project == null) {
            Log.Logger2.error(strings[20] + folder.getName() + strings[22]);
            return null;
        }
        switch (field.hashCode()) {
            case -1528310836:
                if (!field.equals(strings[23])) {
                    break;
                }
                value = new Timestamp(folder.getCreated().getTime()).toString();
                break;
            case -909688281:
                if (!field.equals(strings[1])) {
                    break;
                }
                value = String.valueOf(folder.getType());
                break;
            case -757077946:
                if (!field.equals(strings[40])) {
                    break;
                }
                value = folder.getDescription();
                if (value == null) {
                    value = "";
                }
                break;
            case 2331:
                if (!field.equals(strings[2])) {
                    break;
                }
                value = String.valueOf(folder.getId());
                break;
            case 2242268:
                if (!field.equals(strings[33])) {
                    break;
                }
                value = String.valueOf(project.getOwner().getNumber());
                break;
            case 2388619:
                if (!field.equals(strings[5])) {
                    break;
                }
                value = folder.getName();
                if (value == null) {
                    value = "";
                }
                break;
            case 64304963:
                if (!field.equals(strings[0])) {
                    break;
                }
                value = folder.getColor().getRed() + " " + folder.getColor().getGreen()
                        + " " + folder.getColor().getBlue();
                break;
            case 180211188:
                if (!field.equals(strings[9])) {
                    break;
                }
                value = folder.getNote();
                if (value == null) {
                    value = "";
                }
                break;
            case 332622639:
                if (!field.equals(strings[4])) {
                    break;
                }
                value = folder.getCategory().getName();
                break;
            case 663487031:
                if (!field.equals(strings[14])) {
                    break;
                }
                value = String.valueOf(folder.getParent() != null ? folder.getParent().getId() : 0L);
                break;
            case 1223038284:
                if (!field.equals(strings[29])) {
                    break;
                }
                // falls back to the creation time when no modification time is set
                Timestamp timestamp;
                if (folder.getModified() == null) {
                    timestamp = new Timestamp(folder.getCreated().getTime());
                } else {
                    timestamp = new Timestamp(folder.getModified().getTime());
                }
                value = timestamp.toString();
                break;
            case 1485465561:
                if (!field.equals(strings[36])) {
                    break;
                }
                value = String.valueOf(folder.getPosition());
                break;
            case 2086966711:
                if (!field.equals(strings[46])) {
                    break;
                }
                value = String.valueOf(folder.isMarked() ? 1 : 0);
                break;
            default:
                break;
        }
        return value;
    }

    public static boolean insertEntityFields(ConnectionManager connection, String dbName, List<Folder> folders, ConfigStore fields) {
        if (folders != null && folders.size() != 0) {
            String[] names = new String[fields.size()];
            String[] values = new String[fields.size()];
            int index = 0;
            Iterator iterator = fields.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                String name = (String) entry.getKey();
                String value = String.valueOf(entry.getValue());
                names[index] = name;
                values[index] = value;
                index++;
            }

            String[] ids = new String[folders.size()];
            int idIndex = 0;
            Iterator<Folder> folderIterator = folders.iterator();
            while (folderIterator.hasNext()) {
                ids[idIndex] = String.valueOf(folderIterator.next().getId());
                idIndex++;
            }

            return DbHelper.updateFields(connection, dbName, strings[48], strings[51], columns, names, values, strings[2], ids);
        }

        return false;
    }

    public static boolean insertFieldsForEntity(ConnectionManager connection, String dbName, Folder folder, ConfigStore fields) {
        List<Folder> folders = new ArrayList<>();
        folders.add(folder);
        return insertEntityFields(connection, dbName, folders, fields);
    }

    public static boolean importWorkbook(ConnectionManager connection, String dbName, XSSFWorkbook workbook) {
        return DbHelper.importWorkbook(connection, dbName, strings[48], strings[51], columns, workbook);
    }
}
