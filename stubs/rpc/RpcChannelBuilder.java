// gRPC's ManagedChannelBuilder under a readable shrunk name; forAddress takes the port first.
package rpc;

import io.grpc.ManagedChannelBuilder;
import java.util.concurrent.TimeUnit;

public final class RpcChannelBuilder {
    /** Idle time before the channel drops its connection, in the unit given (the amount was not kept). */
    static final long IDLE_TIMEOUT = 30;

    private final ManagedChannelBuilder<?> builder;

    private RpcChannelBuilder(ManagedChannelBuilder<?> builder) { this.builder = builder; }

    public static RpcChannelBuilder forAddress(int port, String host) { return new RpcChannelBuilder(ManagedChannelBuilder.forAddress(host, port)); }

    public RpcChannelBuilder plaintext() {
        builder.usePlaintext();
        return this;
    }

    public RpcChannelBuilder withTimeUnit(TimeUnit unit) {
        builder.idleTimeout(IDLE_TIMEOUT, unit);
        return this;
    }

    public RpcChannel build() { return new RpcChannel(builder.build()); }
}
