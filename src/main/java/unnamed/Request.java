package unnamed;

/** A request that instructions are matched against. */
public class Request {
}
