package channels;

import app.dispatch.TaskDispatcher;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import rpc.RpcChannel;

/** The channel to the backend's prefs service, built on first use from settings 4 (host) and 14 (port). */
public final class PrefsChannelFactory {
    /**
     * SYNCHRONIZED: threads asking at once build one channel. A failed build is tried again on the
     * next get.
     */
    public final Lazy channel = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new TaskDispatcher(13, this));

    public RpcChannel get() {
        return (RpcChannel) channel.getValue();
    }
}
