// gRPC's CallOptions under a readable shrunk name (CallOptions is final, so this holds one).
package rpc;

import io.grpc.CallOptions;

public final class CallConfig {
    public static final CallConfig DEFAULT = new CallConfig(CallOptions.DEFAULT);

    public final CallOptions options;

    public CallConfig(CallOptions options) { this.options = options; }

    public <T> CallConfig withOption(CallOptions.Key<T> key, T value) { return new CallConfig(options.withOption(key, value)); }
}
