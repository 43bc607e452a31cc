package fisheye;

/** The lens distortion a camera model undoes: the pinhole (radial-tangential) one or the fisheye one. */
public enum DistortionModel {
	PINHOLE, FISHEYE
}
