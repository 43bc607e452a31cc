package unnamed;

/** The kind of a sequence of the schedule: driven by a slider, or by the camera. */
public enum SequenceType {
	Sequenceur_Slider, Sequenceur_Camera
}
