package notification;

import rpc.MethodSpec;

/** The notification service's method descriptors, built once on first use. */
public final class NotificationMethods {
    /**
     * Volatile, so a descriptor built on one thread is seen by the others.
     */
    public static volatile MethodSpec saveDeviceMethod;

    private NotificationMethods() {
    }
}
