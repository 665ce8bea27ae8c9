package channels;

import app.dispatch.TaskDispatcher;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import rpc.RpcChannel;

/** The channel to the backend's user service, built on first use from settings 2 (host) and 12 (port). */
public final class UserChannelFactory {
    /**
     * SYNCHRONIZED: simultaneous callers share one built channel. A build that throws is repeated
     * on the next get.
     */
    public final Lazy channel = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new TaskDispatcher(11, this));

    public RpcChannel get() {
        return (RpcChannel) channel.getValue();
    }
}
