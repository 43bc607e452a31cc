package unnamed;

import java.io.DataOutputStream;
import java.io.OutputStream;

/** The stream the exporters write their data to (the dashboard's project and sequences, the CAD converter's bodies). */
public class DataWriter extends DataOutputStream {
	public DataWriter(OutputStream out) {
		super(out);
	}
}
