package unnamed;

/** How a run of the program ended; its ordinal is the process exit status. */
public enum ExitCode {
	SUCCESS, FAILED, USER_ABORT, LICENCE_REJECTED, NOTALLOAWED_BYADMIN, PROJECT_SECURITY, DUPLICATE_PROJECT, NO_PROJECT
}
