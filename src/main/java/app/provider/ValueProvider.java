/*
 * Declares a single accessor that hands back a value as an untyped Object.
 */
package app.provider;

public interface ValueProvider {
    Object getValue();
}
