package fisheye;

/** The kind of image features detected and matched. */
public enum FeatureType {
	SIFT, ORB
}
