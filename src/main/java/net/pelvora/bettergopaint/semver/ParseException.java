/*
 * An unchecked exception carrying only a message, so the methods that throw it need no throws
 * clause.
 */
package net.pelvora.bettergopaint.semver;

public class ParseException extends RuntimeException {

	private static final long serialVersionUID = 0L;

	public ParseException(String message) {
		super(message);
	}
}
