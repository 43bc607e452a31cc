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
        String packed = "\u0018U)\u000c\u0013\u0009\u0018H \u0002\u0015\rG\u0012^\u0002\u0012^\u001c\u0018u\u0010/%b{4nE1$#q{n\r&a$z7~\u000012x5\u0008\u0018[1\u0006\u0006\rG\u0002\u0004\u0015[(\u0006\u0007\u001dU)\u0007\u0004\u0010F\u0007\u0012T1\u0006\u0006\u0007G\u0004\u0012^!\u0006\u0008\u0018U(\u000e\u0004\u000cA\u0008\u0010\u0012T1\u0006\u0006\u0007G{T*\u0017a\u000c@\u0017V\u0008\u0012^#\u0002\u0015\nP\u0009\u0006\u0016[7\u0008\u0004\u0006\u0009\u000fS(\u0006\u0012\u0016T\u0016J\u0008\u0012^#\u0002\u0015\nP\u0009\u0008\u001f\u007f\u0009&5'q{\u0008\u0012^#\u0002\u0015\nP\u0009\u0004\u0015[(\u0006\u001e\u0018u\u0010/%b{4nE'$.p/\u007fE7)'5=u\u0009'$0fa:\u0006=u\u0009'$0\u0016\u0015uE33-\u007f>y\u0011c'-g{|\n/%'g{\u0008\u0012^#\u0002\u0015\nP\u0009\u0019{2\u000b,5b|5:\u0004-a-e>tE33-\u007f>y\u0011j\u000e\u001f[1\u0006\u0002\u0010P\u001aN,\u000c\u000f\u0016F\u0009\u0018H \u0002\u0015\rG\u0012^\u001c\u0018u\u0010/%b{4nE --f>:\u0011+$bg>i\u0010/5x5";
        int packedLength = "\u0018U)\u000c\u0013\u0009\u0018H \u0002\u0015\rG\u0012^\u0002\u0012^\u001c\u0018u\u0010/%b{4nE1$#q{n\r&a$z7~\u000012x5\u0008\u0018[1\u0006\u0006\rG\u0002\u0004\u0015[(\u0006\u0007\u001dU)\u0007\u0004\u0010F\u0007\u0012T1\u0006\u0006\u0007G\u0004\u0012^!\u0006\u0008\u0018U(\u000e\u0004\u000cA\u0008\u0010\u0012T1\u0006\u0006\u0007G{T*\u0017a\u000c@\u0017V\u0008\u0012^#\u0002\u0015\nP\u0009\u0006\u0016[7\u0008\u0004\u0006\u0009\u000fS(\u0006\u0012\u0016T\u0016J\u0008\u0012^#\u0002\u0015\nP\u0009\u0008\u001f\u007f\u0009&5'q{\u0008\u0012^#\u0002\u0015\nP\u0009\u0004\u0015[(\u0006\u001e\u0018u\u0010/%b{4nE'$.p/\u007fE7)'5=u\u0009'$0fa:\u0006=u\u0009'$0\u0016\u0015uE33-\u007f>y\u0011c'-g{|\n/%'g{\u0008\u0012^#\u0002\u0015\nP\u0009\u0019{2\u000b,5b|5:\u0004-a-e>tE33-\u007f>y\u0011j\u000e\u001f[1\u0006\u0002\u0010P\u001aN,\u000c\u000f\u0016F\u0009\u0018H \u0002\u0015\rG\u0012^\u001c\u0018u\u0010/%b{4nE --f>:\u0011+$bg>i\u0010/5x5"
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
                        packed = "?o\u0010\u000b(~\u0012%,&bV\u000crO\u0006\u000e^2\u0003\n\u0013\u00083p\u0004/\".u:\u000c(~\u0012%,&bV\ruSM\u0005=p\u000c)6\u0008^n5\u0003\u0016\u001e\n^\u00047{\u0004#\u0009=m\u0005'0(b7{\u00087{\u0006'0/u,\u0008.p\u0013/0.\u007f0\u0009=m\u0005'0(b7{\u00047{\u0004#\u000b(~\u0012%,&bV\u0009tO\u000b:z\u0013%6.`*v\u000f(\r(~\u0012%,&bV\u000bpVTN\u00087{\u0006'0/u,\u00077q\u0014##\"b\u0009*v\r#73q3o%:z\u000c#0\"\u00108m\u000f+D&`.\u0011\u0006)(#u,l`1,\"b;\u001f\u0009\"D.~^\u0017\u00063~\u0012-!#\r(~\u0012%,&bV\u000bpVTN\u0003?o\u0010\u0008^Y/\n\u0000\u0002B\r\u00077q\u0014##\"b\u00078p\u000c\"!5c";
                        packedLength = "?o\u0010\u000b(~\u0012%,&bV\u000crO\u0006\u000e^2\u0003\n\u0013\u00083p\u0004/\".u:\u000c(~\u0012%,&bV\ruSM\u0005=p\u000c)6\u0008^n5\u0003\u0016\u001e\n^\u00047{\u0004#\u0009=m\u0005'0(b7{\u00087{\u0006'0/u,\u0008.p\u0013/0.\u007f0\u0009=m\u0005'0(b7{\u00047{\u0004#\u000b(~\u0012%,&bV\u0009tO\u000b:z\u0013%6.`*v\u000f(\r(~\u0012%,&bV\u000bpVTN\u00087{\u0006'0/u,\u00077q\u0014##\"b\u0009*v\r#73q3o%:z\u000c#0\"\u00108m\u000f+D&`.\u0011\u0006)(#u,l`1,\"b;\u001f\u0009\"D.~^\u0017\u00063~\u0012-!#\r(~\u0012%,&bV\u000bpVTN\u0003?o\u0010\u0008^Y/\n\u0000\u0002B\r\u00077q\u0014##\"b\u00078p\u000c\"!5c".length();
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
                sql = sql + ", " + id;
            }
            // clears the selection when the selected folder is among the deleted ids
            if (id.intValue() == selectedId) {
                database.setSelected((Folder) null, true);
            }
        }

        String query = sql + ")";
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
        Project2 project = AppContext3.projectOf(folder);
        if (project == null) {
            Log.Logger2.error(strings[20] + folder.getTitle() + strings[22]);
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
                value = String.valueOf(new Database(project).getId());
                break;
            case 2388619:
                if (!field.equals(strings[5])) {
                    break;
                }
                value = folder.getTitle();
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
                value = folder.getCategory().getKey();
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
                if (folder.getUpdated() == null) {
                    timestamp = new Timestamp(folder.getCreated().getTime());
                } else {
                    timestamp = new Timestamp(folder.getUpdated().getTime());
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
            Iterator iterator = fields.entries().iterator();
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

    /** Creates the folder table (its columns, the id as primary key). */
    public static boolean createTable(ConnectionManager connection, String dbName) {
        return DbHelper.runDdl(connection, dbName, null, strings[48] + "." + strings[51], columns,
                new String[]{"PRIMARY KEY (" + strings[2] + ")"});
    }

    /** The folder as a row of the folder table: each column's value (a column the folder has no value for stays NULL). */
    public static ConfigStore toRecord(Folder folder) {
        ConfigStore row = new ConfigStore();
        for (int i = 0; i < columns.length; i += 2) {
            try {
                String value = getFieldValue(folder, columns[i]);
                if (value != null) {
                    row.put(columns[i], value);
                }
            } catch (RuntimeException e) {
                Log.Logger2.debug(strings[20] + columns[i] + strings[32] + e);
            }
        }
        return row;
    }

    /** A folder made from a row of the folder table (its parent is given by id in the row). */
    public static Folder fromRecord(ConfigStore row) {
        Folder folder = new Folder((String) row.get(strings[17]));
        folder.setRecord(number(row, strings[2]), (int) number(row, strings[1]), (String) row.get(strings[40]), (String) row.get(strings[9]),
                (int) number(row, strings[36]), number(row, strings[12]) != 0);
        Object color = row.get(strings[31]);
        if (color != null) {
            String[] rgb = String.valueOf(color).trim().split(" ");
            if (rgb.length == 3) {
                folder.setColor(new java.awt.Color(Integer.parseInt(rgb[0]), Integer.parseInt(rgb[1]), Integer.parseInt(rgb[2])));
            }
        }
        if (row.get(strings[23]) instanceof java.util.Date) {
            folder.setCreated((java.util.Date) row.get(strings[23]));
        }
        if (row.get(strings[29]) instanceof java.util.Date) {
            folder.setUpdated((java.util.Date) row.get(strings[29]));
        }
        Object category = row.get(strings[4]);
        for (Category2 kind : Category2.values()) {
            if (kind.getKey().equals(category)) {
                folder.setCategory(kind);
            }
        }
        return folder;
    }

    private static long number(ConfigStore row, String column) {
        Object value = row.get(column);
        return value instanceof Number ? ((Number) value).longValue() : value != null ? Long.parseLong(value.toString().trim()) : 0L;
    }

    public static boolean importWorkbook(ConnectionManager connection, String dbName, XSSFWorkbook workbook) {
        return DbHelper.importWorkbook(connection, dbName, strings[48], strings[51], columns, workbook);
    }
}
