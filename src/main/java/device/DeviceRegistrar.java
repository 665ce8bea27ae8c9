package device;

import app.dispatch.TaskDispatcher;
import channels.ServerChannelFactory;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import rpc.RpcChannel;

/** Registers this device (its push token) with the backend's notification service. */
public final class DeviceRegistrar {
    public final ServerChannelFactory channelSource;
    public final Lazy stub;

    public DeviceRegistrar(ServerChannelFactory channelSource) {
        this.channelSource = channelSource;
        // SYNCHRONIZED builds the stub only once, even when several threads ask for it at the same
        // time.
        this.stub = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new TaskDispatcher(15, this));
    }

    public RpcChannel createChannel() {
        return channelSource.get();
    }
}
