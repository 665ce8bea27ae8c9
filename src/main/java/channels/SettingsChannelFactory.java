package channels;

import java.util.concurrent.TimeUnit;

import c9.c_2;
import c9.d_2;
import config.ConfigStrings;
import rpc.RpcChannel;
import rpc.RpcChannelBuilder;

/** The channel to the backend's settings service, built on first use from settings 3 (host) and 13 (port). */
public final class SettingsChannelFactory {
    public final c_2 channel = va.a_2.o(d_2.SYNCHRONIZED, () -> RpcChannelBuilder.forAddress(Integer.parseInt(ConfigStrings.resolve(13, "")), ConfigStrings.resolve(3, "")).plaintext().withTimeUnit(TimeUnit.SECONDS).build());

    public RpcChannel get() {
        return (RpcChannel) channel.getValue();
    }
}
