package unnamed;

/** The program's notification host that the reporters' handler panels are made for. */
public class Notifier {
}
