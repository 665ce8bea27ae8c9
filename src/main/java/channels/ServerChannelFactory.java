package channels;

import app.dispatch.TaskDispatcher;
import c9.c_2;
import c9.d_2;
import rpc.RpcChannel;

/** The channel to the backend's server (notification) service, built on first use from settings 5 (host) and 15 (port). */
public final class ServerChannelFactory {
    public final c_2 channel = va.a_2.o(d_2.SYNCHRONIZED, new TaskDispatcher(14, this));

    public RpcChannel get() {
        return (RpcChannel) channel.getValue();
    }
}
