/*
 * Implements ResultCallback with no members of its own.
 */
package unnamed;

public final class NoOpDelegate implements ResultCallback {}
