/*
 * Unchecked wrapper the repositories throw for JDBC failures and rejected null input.
 */
package domain.db;

@SuppressWarnings("serial")
public class DbException extends RuntimeException {
	public DbException(Exception e) {
		super(e);
	}
	public DbException (String message) {
		super(message);
	}

}
