package unnamed;

import annotations.NonNull;
import annotations.Nullable2;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.function.Supplier;

public class ConnectionManager {
   public static boolean ready;
   public static boolean forceCommit;
   protected String dbName;
   protected String dbUrl;
   public static final String tokenE;
   public static final String tokenF;

   public String getDbName() {
      return this.dbName;
   }

   public String getDbUrl() {
      return this.dbUrl;
   }

   protected ConfigStore settings = new ConfigStore();
   protected Map<String, Map<QueryTemplate, StatementHolder<Statement>>> statements = new HashMap<>();
   @NonNull
   protected Map<String, Connection> connections = new HashMap<>();
   protected ConfigStore properties = new ConfigStore();
   protected Campaign factory;
   // a non-null table makes the loops below take their first element without checking for one
   private static String[] stringTable;
   private static final String[] arr;

   static {
      // decodes the string constants used by this class
      String[] table = new String[33];
      int count = 0;
      setStringTable((String[]) null);
      String data = "\u0010#Uo\u0017h'#fA=\u0001l'%fHx\u001clf&bV=\u0000}!8pQx\u0000}\"qbB|\u001bvf7lW=\u0016y20aDn\u00178=,#Ds\u0016824nUq\u0013l#qxX'Rj#?fRx\u0016\"\u0012lPq\u00168(>w\u0005~\u001ew54#Qu\u00178%>mKx\u0011l/>m\u001f=\u0009e\r\u0002wD~\u001982#bFxH8\u000c\u0014qWr\u00008%>g@'R\u0001~\u001a\u0015bQ|\u0010y54#Vu\u0007l\">tK=\u0014y/=fA'R\u000cj`Wx\u0013l#lwWh\u0017 \u0012lPq\u00168(>w\u0005~\u001a}%:#Qu\u00178%>mKx\u0011l/>m\u001f= \u0012lPq\u00168(>w\u0005~\u0000}'%f\u0005|Rk20w@p\u0017v2k#^` \u0005k@=\u0011w(?fFi\u001bw(qjV=\u0013t44bAdR{*>p@y\u0005\u0009I\u0015,G\u001c\u0012lPq\u00168(>w\u0005o\u0017y\"qwMxR{)=vHs\u0001\"f\u001b\u0012lPq\u00168(>w\u0005~\u001a}%:#Qu\u0017820aIxH8\u0007\u0000v@o\u000b\"f\u0015\u0002FiX1Lf\u0012LpS&0lx#cO=Uf\u0012\u0012lPq\u00168(>w\u0005~\u001du+8w\u001f=\u000b;gG~H|##a\\'!\u0012lPq\u00168(>w\u0005m\u0000}60q@=\u001385%bQx\u001f}(%9\u0005f\u000f\u000e\u0002Ri=\u0017`%4sQt\u001dv|\u0014\u0015bQ|\u0010y54#Vu\u0007lf5lRsH8+\u0012lPq\u00168(>w\u0005~\u001ew54#Qu\u0017844sI|\u0011}\"qpQ|\u0006}+4mQnH8=,";
      int dataLength = "\u0010#Uo\u0017h'#fA=\u0001l'%fHx\u001clf&bV=\u0000}!8pQx\u0000}\"qbB|\u001bvf7lW=\u0016y20aDn\u00178=,#Ds\u0016824nUq\u0013l#qxX'Rj#?fRx\u0016\"\u0012lPq\u00168(>w\u0005~\u001ew54#Qu\u00178%>mKx\u0011l/>m\u001f=\u0009e\r\u0002wD~\u001982#bFxH8\u000c\u0014qWr\u00008%>g@'R\u0001~\u001a\u0015bQ|\u0010y54#Vu\u0007l\">tK=\u0014y/=fA'R\u000cj`Wx\u0013l#lwWh\u0017 \u0012lPq\u00168(>w\u0005~\u001a}%:#Qu\u00178%>mKx\u0011l/>m\u001f= \u0012lPq\u00168(>w\u0005~\u0000}'%f\u0005|Rk20w@p\u0017v2k#^` \u0005k@=\u0011w(?fFi\u001bw(qjV=\u0013t44bAdR{*>p@y\u0005\u0009I\u0015,G\u001c\u0012lPq\u00168(>w\u0005o\u0017y\"qwMxR{)=vHs\u0001\"f\u001b\u0012lPq\u00168(>w\u0005~\u001a}%:#Qu\u0017820aIxH8\u0007\u0000v@o\u000b\"f\u0015\u0002FiX1Lf\u0012LpS&0lx#cO=Uf\u0012\u0012lPq\u00168(>w\u0005~\u001du+8w\u001f=\u000b;gG~H|##a\\'!\u0012lPq\u00168(>w\u0005m\u0000}60q@=\u001385%bQx\u001f}(%9\u0005f\u000f\u000e\u0002Ri=\u0017`%4sQt\u001dv|\u0014\u0015bQ|\u0010y54#Vu\u0007lf5lRsH8+\u0012lPq\u00168(>w\u0005~\u001ew54#Qu\u0017844sI|\u0011}\"qpQ|\u0006}+4mQnH8=,".length();
      char partLength = 'R';
      int pos = -1;
      int key = 119;
      boolean lastPart = false;

      while (true) {
         pos++;
         String part = data.substring(pos, pos + partLength);
         char[] chars = part.toCharArray();
         int j = 0;

         do {
            int mask;
            switch (j % 7) {
               case 0:
                  mask = 38;
                  break;
               case 1:
                  mask = 116;
                  break;
               case 2:
                  mask = 82;
                  break;
               case 3:
                  mask = 106;
                  break;
               case 4:
                  mask = 5;
                  break;
               case 5:
                  mask = 111;
                  break;
               default:
                  mask = 49;
                  break;
            }

            chars[j] = (char) (chars[j] ^ (key ^ mask));
            j++;
         } while (j < chars.length);

         table[count++] = new String(chars).intern();
         pos += partLength;
         if (pos < dataLength) {
            partLength = data.charAt(pos);
            continue;
         }

         if (lastPart) {
            break;
         }

         data = "d\u001e7\u0008f\u000cSE7'\u0004t\rD%b\u001c \u0001fHXN\u0007u\u000en\u0007EDS!\u0005gHBD\u0000!Ma\u0007XO\u00166\u0019k\u0007X\u001bS\u000cb\u001f<\u0008l\u001crS\u001a#\u0008p\u001be\u0012!\u000c`\u0009EDS&\u0005w\u001c\u0016E\u001c\"\u0003\"\u0006YS\u001e4\u0001n\u0011\u000er6\u0019(A<\u0016\u000bS\u0013?M%\u0016&r\u00074\u0019g\u0005SO\u0007u\u001fg\u000f_R\u00070\u001fg\u000c\u0016@\u00144\u0004lHPN\u0001u\u0016\u007fH\u0019\u0001\u0008(\nr\"\u0019>v\u0009BDIu\u0009l\u0016&\u001ec\u000fS\u001bS\"b\u001c \u0001fHXN\u0007u\u001fg\u000f_R\u00070\u001f\"\u0009\u0016R\u00074\u0019g\u0005SO\u0007oMy\u0015\u000ed\u001e7\u0008f\u000cSE7'\u0004t\rD\r\u001a\u0010'\u0008c\u001cS\u001c\u00154\u0001q\r\u0013b\u001c;\u0003g\u000bBH\u001c;Md\u0009_M\u00161W\"";
         dataLength = "d\u001e7\u0008f\u000cSE7'\u0004t\rD%b\u001c \u0001fHXN\u0007u\u000en\u0007EDS!\u0005gHBD\u0000!Ma\u0007XO\u00166\u0019k\u0007X\u001bS\u000cb\u001f<\u0008l\u001crS\u001a#\u0008p\u001be\u0012!\u000c`\u0009EDS&\u0005w\u001c\u0016E\u001c\"\u0003\"\u0006YS\u001e4\u0001n\u0011\u000er6\u0019(A<\u0016\u000bS\u0013?M%\u0016&r\u00074\u0019g\u0005SO\u0007u\u001fg\u000f_R\u00070\u001fg\u000c\u0016@\u00144\u0004lHPN\u0001u\u0016\u007fH\u0019\u0001\u0008(\nr\"\u0019>v\u0009BDIu\u0009l\u0016&\u001ec\u000fS\u001bS\"b\u001c \u0001fHXN\u0007u\u001fg\u000f_R\u00070\u001f\"\u0009\u0016R\u00074\u0019g\u0005SO\u0007oMy\u0015\u000ed\u001e7\u0008f\u000cSE7'\u0004t\rD\r\u001a\u0010'\u0008c\u001cS\u001c\u00154\u0001q\r\u0013b\u001c;\u0003g\u000bBH\u001c;Md\u0009_M\u00161W\"".length();
         partLength = '\u000e';
         pos = -1;
         key = 7;
         lastPart = true;
      }

      arr = table;
      tokenF = arr[23];
      tokenE = arr[21];
      ready = true;
      forceCommit = true;
   }

   public Campaign getFactory() {
      return this.factory;
   }

   public ConnectionManager(Campaign factory, String dbName, String dbUrl) {
      this.dbName = dbName;
      this.dbUrl = dbUrl;
      this.factory = factory;
   }

   /** Opens the database (made when it does not exist yet) under a name, and registers its plain statement. */
   public Connection open(String name, String database, Properties connectionProperties, boolean autoCommit) {
      this.settings.put(name, database);
      this.properties.put(name, connectionProperties != null ? connectionProperties : new Properties());
      Connection connection = this.connect(name, autoCommit);
      if (connection != null) {
         this.connections.put(name, connection);
         this.createStatement(name, StatementMode.SIMPLE);
      }
      return connection;
   }

   public boolean tableExists(String database, String table) {
      String[] flags = getStringTable();
      boolean result = false;

      try {
         Statement statement = this.getStatement(this.getDbName(), StatementMode.SIMPLE);
         statement.execute(new StringBuilder(arr[14]).append(table).toString());
         ResultSet resultSet = statement.getResultSet();
         if (resultSet.next()) {
            if (resultSet.getInt(1) == 0) {
               result = true;
               if (flags == null) {
                  return result;
               }
            }

            result = false;
            if (flags == null) {
               return result;
            }
         }

         result = true;
      } catch (Exception e) {
         Log.Logger2.fatal(new StringBuilder(arr[12]).append(e.getMessage()).toString());
      }

      return result;
   }

   public List<String> getColumnNames(String table) {
      String[] flags = getStringTable();
      Connection connection = this.getConnection(this.getDbName());
      List<String> columns = new ArrayList<>();
      this.getStatement(this.getDbName(), StatementMode.SIMPLE);
      String query = new StringBuilder(arr[25]).append(table).toString();

      try {
         ResultSetMetaData metaData = connection.prepareStatement(query).getMetaData();
         int columnCount = metaData.getColumnCount();
         int column = 1;
         boolean skipCheck = flags != null;
         while (skipCheck || column <= columnCount) {
            skipCheck = false;
            columns.add(metaData.getColumnName(column));
            column++;
         }

         return columns;
      } catch (Exception e) {
         Log.Logger2.fatal(new StringBuilder(arr[11]).append(e.getMessage()).toString());
         Log.Logger2.fatal(new StringBuilder(arr[13]).append(query).toString());
      }

      return columns;
   }

   @Nullable2
   public boolean createStatement(String name, StatementMode mode) {
      return this.registerStatement(name, mode, true);
   }

   @Nullable2
   public boolean registerStatement(String name, StatementMode mode, boolean warn) {
      String[] flags = getStringTable();
      Connection connection = this.getConnection(name);
      if (connection == null) {
         return false;
      }

      try {
         if (connection.isClosed()) {
            return false;
         }

         StatementHolder<Statement> previous = this.statements.computeIfAbsent(name, key -> new HashMap<>()).put(mode, new StatementHolder<>(() -> {
            try {
               return connection.createStatement();
            } catch (Exception e) {
               Log.Logger2.fatal(arr[8], e.getMessage());
               return null;
            }
         }));
         if (previous != null) {
            Iterator<Statement> iterator = previous.values().iterator();
            boolean skipCheck = flags != null;
            while (skipCheck || iterator.hasNext()) {
               skipCheck = false;
               iterator.next().close();
            }

            if (warn) {
               Log.Logger2.warn(arr[26], name, mode);
            }

            return true;
         }

         return true;
      } catch (Exception e) {
         Log.Logger2.fatal(arr[29], e.getMessage());
         return false;
      }
   }

   @Nullable2
   public Connection getConnection(String name) {
      return this.connections.get(name);
   }

   @Nullable2
   public Statement getStatement(String name, QueryTemplate template) {
      Map<QueryTemplate, StatementHolder<Statement>> holders = this.statements.get(name);
      if (holders == null) {
         return null;
      } else {
         StatementHolder<Statement> holder = holders.get(template);
         if (holder == null) {
            return null;
         } else {
            return holder.get();
         }
      }
   }

   public boolean registerPreparedStatement(String name, QueryTemplate template, String sql) {
      String[] flags = getStringTable();
      Connection connection = this.getConnection(name);
      if (connection == null) {
         return false;
      }

      Map<QueryTemplate, StatementHolder<Statement>> holders = this.statements.computeIfAbsent(name, key -> new HashMap<>());
      Supplier<Statement> supplier = () -> {
         try {
            return connection.prepareStatement(sql);
         } catch (Exception e) {
            Log.Logger2.fatal(arr[17], e.getMessage());
            return null;
         }
      };
      StatementHolder<Statement> previous = holders.put(template, new StatementHolder<>(supplier));
      if (previous != null) {
         Log.Logger2.warn(arr[0], name, template);

         try {
            Iterator<Statement> iterator = previous.values().iterator();
            boolean skipCheck = flags != null;
            while (skipCheck || iterator.hasNext()) {
               skipCheck = false;
               iterator.next().close();
            }

            return true;
         } catch (SQLException e) {
            Log.Logger2.error(arr[20], e.getMessage());
            e.printStackTrace();
         }
      }

      return true;
   }

   public void closeAll() {
      String[] flags = getStringTable();
      Iterator<Connection> iterator = this.connections.values().iterator();
      boolean skipCheck = flags != null;
      while (skipCheck || iterator.hasNext()) {
         skipCheck = false;
         closeConnection(iterator.next());
      }
   }

   public static boolean closeConnection(Connection connection) {
      return commitAndClose(connection, false);
   }

   public static boolean commitAndClose(Connection connection, boolean commit) {
      String[] flags = getStringTable();
      if (connection == null) {
         return false;
      }

      boolean closed;
      try {
         closed = connection.isClosed();
      } catch (Exception e) {
         Log.Logger2.error(new StringBuilder(arr[7]).append(Log.stackTrace(e)).toString());
         return false;
      }

      if (closed) {
         Log.Logger2.error(arr[9]);
         return false;
      }

      if (commit || forceCommit) {
         try {
            connection.commit();
            return true;
         } catch (Exception e) {
            Log.Logger2.error(new StringBuilder(arr[15]).append(Log.stackTrace(e)).toString());
            if (flags == null) {
               return false;
            }
         }
      }

      closeQuietly(connection);
      return true;
   }

   public boolean disconnect(String name) {
      String[] flags = getStringTable();
      boolean result = true;
      if (arr[30].equals(arr[21])) {
         try {
            boolean closeEverything = name == null || StringUtils.isEmpty((String) this.settings.get(name));
            if (closeEverything) {
               Iterator<Map<QueryTemplate, StatementHolder<Statement>>> maps = this.statements.values().iterator();
               boolean skipMapCheck = flags != null;
               while (skipMapCheck || maps.hasNext()) {
                  skipMapCheck = false;
                  Iterator<StatementHolder<Statement>> holders = maps.next().values().iterator();
                  boolean skipHolderCheck = flags != null;
                  while (skipHolderCheck || holders.hasNext()) {
                     skipHolderCheck = false;
                     StatementHolder<Statement> holder = holders.next();
                     try {
                        if (holder != null) {
                           Iterator<Statement> open = holder.values().iterator();
                           boolean skipStatementCheck = flags != null;
                           while (skipStatementCheck || open.hasNext()) {
                              skipStatementCheck = false;
                              Statement statement = open.next();
                              if (statement != null) {
                                 statement.close();
                              }
                           }
                        }
                     } catch (SQLException e) {
                        Log.Logger2.debug(Log.stackTrace(e));
                     }
                  }
               }

               Iterator<Connection> connectionIterator = this.connections.values().iterator();
               boolean skipConnectionCheck = flags != null;
               while (skipConnectionCheck || connectionIterator.hasNext()) {
                  skipConnectionCheck = false;
                  closeQuietly(connectionIterator.next());
               }

               this.connections.clear();
               if (flags == null) {
                  return result;
               }
            }

            Iterator<StatementHolder<Statement>> namedHolders = this.statements.get(name).values().iterator();
            boolean skipNamedCheck = flags != null;
            while (skipNamedCheck || namedHolders.hasNext()) {
               skipNamedCheck = false;
               Iterator<Statement> namedStatements = namedHolders.next().values().iterator();
               boolean skipStatementCheck = flags != null;
               while (skipStatementCheck || namedStatements.hasNext()) {
                  skipStatementCheck = false;
                  Statement statement = namedStatements.next();
                  if (statement != null) {
                     statement.close();
                  }
               }
            }

            Connection connection = this.getConnection(name);
            if (connection != null) {
               closeQuietly(connection);
               this.connections.remove(name);
            }

            return result;
         } catch (SQLException e) {
            String target = new StringBuilder(String.valueOf(this.dbUrl != null ? this.dbUrl : ""))
                  .append(arr[4])
                  .append(this.dbName != null ? this.dbName : "")
                  .toString();
            if (e.getErrorCode() == 50000 && arr[10].equals(e.getSQLState())) {
               Log.Logger2.debug(new StringBuilder(arr[19]).append(target).toString());
               Log.Logger2.debug(arr[24]);
               if (flags == null) {
                  return result;
               }
            }

            Log.Logger2.fatal(new StringBuilder(arr[5]).append(target).toString());
            Log.Logger2.fatal(new StringBuilder(arr[2]).append(Log.stackTrace(e)).toString());
            result = false;
         } catch (Exception e) {
            Log.Logger2.error(Log.stackTrace(e));
         }
      }

      return result;
   }

   public static boolean closeQuietly(@NonNull Connection connection) {
      try {
         connection.close();
      } catch (Exception e) {
         Log.Logger2.fatal(arr[1], e.getMessage());
      }

      try {
         return connection.isClosed();
      } catch (Exception e) {
         Log.Logger2.debug(Log.stackTrace(e));
         return false;
      }
   }

   public Connection connect(String name, boolean autoCommit) {
      String database = (String) this.settings.get(name);
      Properties connectionProperties = (Properties) this.properties.get(name);
      return openConnection(arr[16], database, connectionProperties, autoCommit);
   }

   public static Connection openConnection(String prefix, String database, Properties connectionProperties, boolean autoCommit) {
      String[] flags = getStringTable();
      boolean exists = testConnection(prefix, database, connectionProperties);
      String url = new StringBuilder(String.valueOf(prefix)).append(database).toString();
      if (!exists) {
         url = new StringBuilder(String.valueOf(url)).append(arr[6]).toString();
      }

      Connection connection = null;

      try {
         connection = connectDriver(url, connectionProperties);
         connection.setAutoCommit(autoCommit);
      } catch (SQLException e) {
         SQLException current = e;
         boolean skipCheck = flags != null;
         while (skipCheck || current != null) {
            skipCheck = false;
            Log.Logger2.fatal(new StringBuilder(arr[32]).append(current.getMessage()).toString());
            current = current.getNextException();
         }

         logSqlException(e);
         return connection;
      } catch (Exception e) {
         Log.Logger2.error(Log.stackTrace(e));
      }

      return connection;
   }

   private static Connection connectDriver(String url, Properties connectionProperties) throws SQLException {
      return DriverManager.getConnection(url, connectionProperties);
   }

   private static boolean testConnection(String prefix, String database, Properties connectionProperties) {
      boolean reachable = true;
      Connection connection = null;

      try {
         connection = connectDriver(new StringBuilder(String.valueOf(prefix)).append(database).append(arr[31]).toString(), connectionProperties);
      } catch (Exception e) {
         reachable = false;
      }

      try {
         if (connection != null) {
            connection.close();
         }
      } catch (Exception e) {
         Log.Logger2.fatal(new StringBuilder(arr[22]).append(e.getMessage()).toString());
      }

      return reachable;
   }

   public static void logSqlException(SQLException exception) {
      boolean skipCheck = getStringTable() != null;
      while (skipCheck || exception != null) {
         skipCheck = false;
         Log.Logger2.error(arr[18]);
         Log.Logger2.error(new StringBuilder(arr[27]).append(exception.getSQLState()).toString());
         Log.Logger2.error(new StringBuilder(arr[3]).append(exception.getErrorCode()).toString());
         Log.Logger2.error(new StringBuilder(arr[28]).append(exception.getMessage()).toString());
         exception = exception.getNextException();
      }
   }

   public static void setStringTable(String[] table) {
      stringTable = table;
   }

   public static String[] getStringTable() {
      return stringTable;
   }
}
