package device;

import app.dispatch.TaskDispatcher;
import c9.c_2;
import c9.d_2;
import channels.ServerChannelFactory;
import rpc.RpcChannel;

/** Registers this device (its push token) with the backend's notification service. */
public final class DeviceRegistrar {
    public final ServerChannelFactory channelSource;
    public final c_2 stub;

    public DeviceRegistrar(ServerChannelFactory channelSource) {
        this.channelSource = channelSource;
        this.stub = va.a_2.o(d_2.SYNCHRONIZED, new TaskDispatcher(15, this));
    }

    public RpcChannel createChannel() {
        return channelSource.get();
    }
}
