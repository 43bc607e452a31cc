package unnamed;

/** How the 3D camera moves; the settings file keeps it by name. LOOKAT is the plain mode, NOP moves nothing. */
public enum CameraMode {
    LOOKAT,
    NOP
}
