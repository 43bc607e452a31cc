package unnamed;

/** What carries out the commands that CommandActions hand to it. */
public interface CommandTarget {
	void execute(CommandRequest command);
}
