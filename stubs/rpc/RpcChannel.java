// gRPC's channel under a readable shrunk name, handing on to a real io.grpc channel;
// listOf is Kotlin's listOf(element), merged into the same class by the shrinker.
package rpc;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.ClientCall;
import io.grpc.MethodDescriptor;
import java.util.Collections;
import java.util.List;

public class RpcChannel extends Channel {
    public final Channel delegate;

    public RpcChannel(Channel delegate) { this.delegate = delegate; }

    @Override
    public <Q, R> ClientCall<Q, R> newCall(MethodDescriptor<Q, R> method, CallOptions options) {
        return delegate.newCall(method, options);
    }

    @Override
    public String authority() { return delegate.authority(); }

    public static <T> List<T> listOf(T element) { return Collections.singletonList(element); }
}
