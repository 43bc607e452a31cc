package unnamed;

/** The view settings whose change a view tells its listeners of. */
public enum ChangeKind
{
    CHANGE_CAMERA_FIELD_OF_VIEW
}
