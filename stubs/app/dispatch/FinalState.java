// DataStore's Final state under a readable name: the store's scope has ended, with this cause.
package app.dispatch;

public class FinalState extends StoreState {
    public final Throwable finalException;

    public FinalState(Throwable finalException) { this.finalException = finalException; }
}
