package net.pelvora.bettergopaint.semver;

/**
 * A version that expressions test; the expression package reads none of its members yet.
 */
public final class Version {
}
