package unnamed;

import cadex.Base_ProgressStatus;

/**
 * Passes the progress of a CAD Exchanger reader on to the converter's listener: reading the file is the first
 * fifth of an import (MeshConverter reports the meshing from 20 to 100 percent).
 */
public class ProgressRelay extends Base_ProgressStatus.Observer {
	private final MeshConverter converter;
	private final String input;

	public ProgressRelay(MeshConverter converter, String input) {
		this.converter = converter;
		this.input = input;
	}

	@Override
	public void ChangedValue(Base_ProgressStatus status) {
		if (converter.progressListener != null)
			converter.progressListener.accept(Float.valueOf(0.2F * status.Value()));
	}

	@Override
	public void Completed(Base_ProgressStatus status) {
		Log.Logger2.debug("Read " + input);
	}
}
