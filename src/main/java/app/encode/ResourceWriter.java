package app.encode;

/**
 * Writes a resource of some class to disk; the registry only hands writers out.
 */
public interface ResourceWriter {
}
