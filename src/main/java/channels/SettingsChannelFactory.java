package channels;

import app.dispatch.TaskDispatcher;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import rpc.RpcChannel;

/** The channel to the backend's settings service, built on first use from settings 3 (host) and 13 (port). */
public final class SettingsChannelFactory {
    /**
     * SYNCHRONIZED: only one channel is built even under concurrent first use. A build that throws
     * is retried on the next get.
     */
    public final Lazy channel = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new TaskDispatcher(12, this));

    public RpcChannel get() {
        return (RpcChannel) channel.getValue();
    }
}
