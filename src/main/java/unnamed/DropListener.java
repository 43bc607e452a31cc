/*
 * Accepts a drop as a copy, reads the dropped file list and passes its first file to the dialog's
 * loader. The drop counts as complete only when that load succeeds. Any failure is logged and ends
 * the drop as not complete.
 */
package unnamed;

import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDropEvent;
import java.io.File;
import java.util.List;

/** Takes an image file dropped on a ScanImportDialog and loads it there. */
public class DropListener extends DropTarget {
	private static final long serialVersionUID = 1L;
	private final transient ScanImportDialog dialog;

	public DropListener(ScanImportDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public synchronized void drop(DropTargetDropEvent event) {
		try {
			event.acceptDrop(DnDConstants.ACTION_COPY);
			List<?> files = (List<?>) event.getTransferable().getTransferData(DataFlavor.javaFileListFlavor);
			// An empty list skips the load and fails the drop. Of several files, only the first is
			// loaded.
			boolean loaded = !files.isEmpty() && dialog.loadImage(((File) files.get(0)).toPath());
			event.dropComplete(loaded);
		} catch (Exception e) {
			// This also covers a drop that carries no file list.
			Log.Logger2.warn(Log.stackTrace(e));
			event.dropComplete(false);
		}
	}
}
