// The collector of SingleProcessDataStore's data flow (its map step) under a readable name.
package app.dispatch;

/** A ContinuationWrapper resumes its emit. */
public interface DataStoreCollector extends kotlinx.coroutines.flow.FlowCollector<Object> {
}
