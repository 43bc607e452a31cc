package unnamed;

/** An argument of an instruction group. */
public class Argument {
}
