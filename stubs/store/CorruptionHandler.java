// androidx.datastore.core.CorruptionHandler of preferences under a readable name.
package store;

/** SingleProcessStore hands the real handler it stands for to DataStore. */
public interface CorruptionHandler {
}
