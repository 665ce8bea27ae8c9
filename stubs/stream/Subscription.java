// A subscription (reactive streams) under a readable name: cancel stops its deliveries.
package stream;

public interface Subscription {
    void cancel();
}
