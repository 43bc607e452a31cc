package unnamed;

/** The kinds of scan ScanImportDialog imports: a panorama image, a UHD (very wide) panorama, a virtual scan, a point of interest. */
public enum ScanType {
	PANO, UHD, VIRTUAL, POI
}
