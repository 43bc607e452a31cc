package unnamed;

/** What takes the place of a host's own window duties once set on it (MainWindow4.setReplacement). */
public interface Replacement {
}
