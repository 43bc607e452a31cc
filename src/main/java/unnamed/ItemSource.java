package unnamed;

/** A task working through items in the background, which tells its status listeners how it gets on. */
public interface ItemSource {
	void start();

	void cancel();

	void addStatusListener(StatusListener listener);
}
