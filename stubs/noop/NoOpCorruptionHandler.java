// androidx.datastore.core.handlers.NoOpCorruptionHandler under a readable name.
package noop;

/** A corrupt file's CorruptionException reaches the reader: DataStore's default, so SingleProcessStore passes no handler. */
public final class NoOpCorruptionHandler implements store.CorruptionHandler {
}
