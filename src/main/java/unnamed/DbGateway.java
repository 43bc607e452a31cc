/*
 * Declares a database-backed gateway contract: it exposes a JDBC Connection, name/value property
 * and pair lookups with counts and indexed updates, item and folder filtering, and batch assigning
 * and linking of Body lists. It also takes on the ModelListener2 and Sortable contracts, so a
 * single implementing object must serve all of these roles.
 */
package unnamed;

import java.io.Closeable;
import java.sql.Connection;
import java.util.List;

/**
 * Extending Closeable means callers can release an implementation with close(), including through
 * try-with-resources.
 */
public interface DbGateway extends ModelListener2, Sortable, Closeable
{
    void flushAll();
    /**
     * Fetch java.sql.Connection
     *
     * @return the active java.sql.Connection
     */
    Connection getConnection();

    int indexOfPair(String keyName, String keyValue);

    void setProperty(String name, String value);

    String getProperty(String name, int index);

    int countPairs(String keyName, String keyValue);

    int updateField(String name, int index, String key, String value);

    int insertEntry(String name, String value, int index);

    int updateCount(String name, int index, int value);

    Object getItem(int fieldId);

    String getLabel(int fieldId);

    boolean isAvailable(String key);

    void selectIndex(int index);

    boolean accept(Item item);

    void removeIndex(int index);

    /**
     * The final modifier on filterKey is not part of the method signature, so it does not bind
     * implementations.
     */
    void examine(Item row, final String filterKey);

    boolean annotate(Item row, ItemFilter filter);

    void dismiss(Folder table, String fieldKey, boolean match);

    void dismissAll(Folder table, List<String> fieldKeys, boolean match);

    void persist(Item table, List<String> fields);

    boolean needsUpdate(Item item);

    void addItems(List<Folder> lookups);

    void assignAll(List<Body> batch, String dynamic);

    void attachNames(Body missing, List<String> dynamic);

    void linkAll(List<Body> batch, ConfigStore stored);

    List<Item> findMatching(Criteria refineBy);

    void setFlagged(Folder available, boolean eventAvailable);

    /**
     * This is the only method declared here that throws a checked Exception, so callers must catch
     * or propagate it.
     */
    void applyFilter(Body current, boolean limitResults) throws Exception;
}
