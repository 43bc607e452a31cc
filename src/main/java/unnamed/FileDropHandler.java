package unnamed;

import java.awt.Component;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDropEvent;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** Takes the files, or the paths as text, dropped on a component, and hands them on. */
public class FileDropHandler extends DropTargetAdapter {
	/** Told the files dropped. */
	public interface Listener {
		void filesDropped(File[] files);
	}

	private final Listener listener;

	public FileDropHandler(Component target, Listener listener) {
		this.listener = listener;
		new DropTarget(target, DnDConstants.ACTION_COPY, this, true);
	}

	/** Hands on the path of the first file dropped. */
	public FileDropHandler(Component target, Consumer<String> pathListener) {
		this(target, (Listener) files -> pathListener.accept(files[0].getPath()));
	}

	@Override
	public void drop(DropTargetDropEvent event) {
		event.acceptDrop(DnDConstants.ACTION_COPY);
		File[] files = readFiles(event.getTransferable());
		if (files.length > 0) {
			listener.filesDropped(files);
		}
		event.dropComplete(files.length > 0);
	}

	/** @return the files of a file list, or of a text with one path a line */
	private static File[] readFiles(Transferable transferable) {
		List<File> files = new ArrayList<>();
		try {
			if (transferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
				for (Object file : (List<?>) transferable.getTransferData(DataFlavor.javaFileListFlavor)) {
					files.add((File) file);
				}
			} else if (transferable.isDataFlavorSupported(DataFlavor.stringFlavor)) {
				for (String line : ((String) transferable.getTransferData(DataFlavor.stringFlavor)).split("\\R")) {
					if (!line.isBlank()) {
						files.add(new File(line.trim()));
					}
				}
			}
		} catch (UnsupportedFlavorException | IOException e) {
			Log.Logger2.warn(Log.stackTrace(e));
		}
		return files.toArray(new File[0]);
	}
}
