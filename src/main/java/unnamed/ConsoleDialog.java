package unnamed;

/** Shows the progress of the project's loading on the console. */
public class ConsoleDialog implements Action2 {
	/** Shows on the console of this console program. */
	public ConsoleDialog(ConsoleHandler console) {
	}

	@Override
	public void setStatus(String status) {
		System.out.println(status);
	}

	@Override
	public void setProgress(double progress) {
		System.out.println(Math.round(progress * 100) + " %");
	}

	@Override
	public void hideWindow() {
		System.out.flush();
	}
}
