package unnamed;

/** Something that draws itself again when asked. */
public interface RepaintTarget {
	void repaint();
}
