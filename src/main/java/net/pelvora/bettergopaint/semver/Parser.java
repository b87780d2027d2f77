/*
 * Generic contract that turns a string into a value of type T.
 */
package net.pelvora.bettergopaint.semver;

public interface Parser<T> {
	
	public T parse(String str);
	
}
