package channels;

import app.dispatch.TaskDispatcher;
import c9.c_2;
import c9.d_2;
import rpc.RpcChannel;

/** The channel to the backend's user service, built on first use from settings 2 (host) and 12 (port). */
public final class UserChannelFactory {
    public final c_2 channel = va.a_2.o(d_2.SYNCHRONIZED, new TaskDispatcher(11, this));

    public RpcChannel get() {
        return (RpcChannel) channel.getValue();
    }
}
