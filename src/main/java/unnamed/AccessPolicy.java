/*
 * Declares the permission checks applied to an account: overall read and write flags, per-account
 * read, write and delete checks, and time-bounded checks.
 */
package unnamed;

import java.util.Date;

public interface AccessPolicy {
	public boolean isReadable();
	
	public boolean isWritable();
	
	public boolean canRead(Account c);
	
	public boolean canReadSince(Account c, Date timestamp);
	
	public boolean canWriteSince(Account c,Date timestamp);
	
	public boolean canWrite(Account c);
	
	public boolean canDelete(Account c);

	public boolean isExpired(Date d);
}
