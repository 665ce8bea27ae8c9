package channels;

import java.util.concurrent.TimeUnit;

import c9.c_2;
import c9.d_2;
import config.ConfigStrings;
import rpc.RpcChannel;
import rpc.RpcChannelBuilder;

/** The channel to the backend's user service, built on first use from settings 2 (host) and 12 (port). */
public final class UserChannelFactory {
    public final c_2 channel = va.a_2.o(d_2.SYNCHRONIZED, () -> RpcChannelBuilder.forAddress(Integer.parseInt(ConfigStrings.resolve(12, "")), ConfigStrings.resolve(2, "")).plaintext().withTimeUnit(TimeUnit.SECONDS).build());

    public RpcChannel get() {
        return (RpcChannel) channel.getValue();
    }
}
