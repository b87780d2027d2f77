/*
 * Parse error raised for an illegal character, keeping the expression text found near it.
 */
package net.pelvora.bettergopaint.semver.expr;

import net.pelvora.bettergopaint.semver.ParseException;

public class LexerException extends ParseException {

	private static final long serialVersionUID = 0L;
	private final String expr;

	LexerException(String expr) {
		super("Illegal character near '" + expr + "'");
		this.expr = expr;
	}

	/**
	 * Returns only the message, without the class-name prefix that Throwable normally adds.
	 */
	@Override
	public String toString() {
		return getMessage();
	}
}
