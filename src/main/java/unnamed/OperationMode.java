package unnamed;

/** How a camera view or an insert operation places what it adds. */
public enum OperationMode
{
    MANUAL,
    /** placed by the program (a map view follows the node it shows) */
    AUTOMATIC
}
