package channels;

import java.util.concurrent.TimeUnit;

import c9.c_2;
import c9.d_2;
import config.ConfigStrings;
import rpc.RpcChannel;
import rpc.RpcChannelBuilder;

/** The channel to the backend's prefs service, built on first use from settings 4 (host) and 14 (port). */
public final class PrefsChannelFactory {
    public final c_2 channel = va.a_2.o(d_2.SYNCHRONIZED, () -> RpcChannelBuilder.forAddress(Integer.parseInt(ConfigStrings.resolve(14, "")), ConfigStrings.resolve(4, "")).plaintext().withTimeUnit(TimeUnit.SECONDS).build());

    public RpcChannel get() {
        return (RpcChannel) channel.getValue();
    }
}
