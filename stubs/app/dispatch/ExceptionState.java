// DataStore's ReadException state under a readable name: the last read failed.
package app.dispatch;

public class ExceptionState extends StoreState {
    public final Throwable readException;

    public ExceptionState(Throwable readException) { this.readException = readException; }
}
