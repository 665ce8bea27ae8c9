// Stand-in for the measurement library's client (not served): holds the handle its callables wrap.
package analytics;

public final class MeasurementClient {
    public final Object handle;

    public MeasurementClient(Object handle) {
        this.handle = handle;
    }
}
