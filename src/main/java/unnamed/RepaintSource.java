package unnamed;

/** Told of the steps of an export: started, updated, finished, cancelled. */
public interface RepaintSource {
	void started(ExportEvent e);

	void updated(ExportEvent e);

	void finished(ExportEvent e);

	void cancelled(ExportEvent e);
}
