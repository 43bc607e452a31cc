/*
 * Unchecked exception that keeps a load context, a file and an index, built from either a message
 * or a wrapped cause.
 */
package unnamed;

import java.io.File;

class FileLoadException extends RuntimeException {
	private File file;
	private int index;
	final LoadContext owner;

	public FileLoadException(LoadContext owner, String message, File file, int index) {
		super(message);
		this.owner = owner;
		this.file=file;
		this.index=index;
	}

	/**
	 * With a wrapped cause, the message becomes that cause's toString.
	 */
	public FileLoadException(LoadContext owner, Exception rootCause, File file, int index) {
		super(rootCause);
		this.owner = owner;
		this.file=file;
		this.index=index;
	}

}
