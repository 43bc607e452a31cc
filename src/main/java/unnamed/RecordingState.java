package unnamed;

/** The states of a {@link RecordingDialog}: ready, recording, paused, writing the file out, and made ready again. */
public enum RecordingState {
	READY, RECORDING, PAUSED, FINALIZING, REINITIALIZING
}
