package unnamed;

/** What an instruction resolves to. */
public class Result {
}
