// DataStore's Final state as the store's completion handler (TaskHandler 0) posts it.
package app.dispatch;

public final class CacheFailure extends FinalState {
    public CacheFailure(Throwable cause) { super(cause); }
}
