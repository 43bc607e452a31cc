package unnamed;

/** Key of a statement that a ConnectionManager keeps per database (a plain statement or a prepared query). */
public interface QueryTemplate {
}
