package device;

import c9.c_2;
import c9.d_2;
import channels.ServerChannelFactory;
import notification.NotificationStub;
import rpc.CallConfig;
import rpc.RpcChannel;
import stubs.StubCalls;
import stubs.StubType;

/** Registers this device (its push token) with the backend's notification service. */
public final class DeviceRegistrar {
    public final ServerChannelFactory channelSource;
    public final c_2 stub;

    public DeviceRegistrar(ServerChannelFactory channelSource) {
        this.channelSource = channelSource;
        this.stub = va.a_2.o(d_2.SYNCHRONIZED, () -> new NotificationStub(createChannel(), CallConfig.DEFAULT.withOption(StubCalls.STUB_TYPE_OPTION, StubType.BLOCKING)));
    }

    public RpcChannel createChannel() {
        return channelSource.get();
    }
}
