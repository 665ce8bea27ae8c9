package channels;

import app.dispatch.TaskDispatcher;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import rpc.RpcChannel;

/** The channel to the backend's server (notification) service, built on first use from settings 5 (host) and 15 (port). */
public final class ServerChannelFactory {
    /**
     * SYNCHRONIZED: concurrent first calls build one channel. If the build throws, the next get
     * tries again.
     */
    public final Lazy channel = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new TaskDispatcher(14, this));

    public RpcChannel get() {
        return (RpcChannel) channel.getValue();
    }
}
