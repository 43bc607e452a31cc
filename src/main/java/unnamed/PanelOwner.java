package unnamed;

/** The panel whose list of folders a ListCellRendererPanel draws (kept as the renderer's owner). */
public interface PanelOwner {
}
