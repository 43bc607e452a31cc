package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** Writes a folder tree as a model stream, in the form ModelWriteVisitor writes and TreeLoader reads back. */
public final class SerializationUtils {
	private SerializationUtils() {
	}

	/**
	 * @param withFolders whether the sub-folders are written; @param withBodies whether the bodies are;
	 * @param withTextures whether textures are (bodies of a model stream keep none)
	 * @return the stream: its header (the description and format given), then the folder's frames
	 */
	public static byte[] serialize(Folder folder, boolean withFolders, boolean withBodies, boolean withTextures, String description,
			String format) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		ModelUtils.writeHeader(format, "", 0, description, null, "", ModelUtils.OPTION_TREE, null, out, folder.getTitle());
		out.writeUTF(Folder.STREAM_START);
		writeFrame(folder, out, withFolders, withBodies);
		out.writeUTF(Folder.STREAM_END);
		return bytes.toByteArray();
	}

	private static void writeFrame(Folder folder, DataOutputStream out, boolean withFolders, boolean withBodies) throws IOException {
		out.writeUTF(Folder.FRAME_START);
		folder.write(new DataSink().stream(out));
		for (Constraint item : folder.getItems()) {
			if (item instanceof Folder && withFolders)
				writeFrame((Folder) item, out, true, withBodies);
			else if (item instanceof Body && withBodies) {
				out.writeUTF(Folder.BODY_START);
				((Body) item).write(new DataSink().stream(out));
				((Body) item).writeGeometry();
				out.writeUTF(Folder.BODY_END);
			}
		}
		out.writeUTF(Folder.FRAME_END);
	}
}
