/*
 * Version predicate whose test delegates to interpret, so any expression can serve as a standard
 * Predicate.
 */
package net.pelvora.bettergopaint.semver.expr;

import java.util.function.Predicate;

import net.pelvora.bettergopaint.semver.Version;

public interface Expression extends Predicate<Version> {
	
	boolean interpret(Version version);
	
	@Override
	default boolean test(Version version) {
		return interpret(version);
	}
}
