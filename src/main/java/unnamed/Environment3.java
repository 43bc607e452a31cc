package unnamed;

/**
 * Base of the model writers, and a holder that steers flow only: the build it came from always had flags,
 * so {@link #getFlags()} is not null and the branches and loops it guards take their plain course.
 */
public abstract class Environment3 {
	private static String[] flags = new String[0];

	public static String[] getFlags() {
		return flags;
	}

	public static void refresh(String[] newFlags) {
		flags = newFlags;
	}

	public static void refresh() {
	}

	/** The CAD Exchanger writer of the format, set up with its parameters (IfcWriterProvider, StepWriterProvider). */
	protected abstract cadex.Base_Writer createWriter() throws InstantiationException, IllegalAccessException;

	/** Writes the model to the file with the format's writer. @return whether the file was written */
	public boolean write(cadex.ModelData_Model model, java.io.File file) {
		try {
			cadex.Base_Writer writer = createWriter();
			return writer.Transfer(model) && writer.WriteFile(new cadex.Base_UTF16String(file.getPath()));
		} catch (InstantiationException | IllegalAccessException e) {
			Log.Logger2.error(Log.stackTrace(e));
			return false;
		}
	}
}
