package unnamed;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The binary file a model is serialized to, body by body (see {@link Body#exportTo}). */
public class ModelOutput extends DataOutputStream {
	public ModelOutput(File file) throws IOException {
		super(new BufferedOutputStream(new FileOutputStream(file)));
	}
}
