// SingleProcessDataStore's State (internal) under a readable name.
package app.dispatch;

/** A state not yet read; ExceptionState and FinalState are the failed and finished ones. */
public class StoreState {
}
