package notification;

import rpc.CallConfig;
import rpc.RpcChannel;
import stub.StubBase;

/** Blocking stub of the backend's notification service (com.app.notification.NotificationService). */
public final class NotificationStub extends StubBase<NotificationStub> {
    public NotificationStub(RpcChannel channel, CallConfig callOptions) {
        super(channel, callOptions);
    }

    /**
     * Makes a stub of this same type on the given channel and call options.
     */
    @Override
    protected NotificationStub create(RpcChannel channel, CallConfig callOptions) {
        return new NotificationStub(channel, callOptions);
    }
}
