// grpc-stub's ClientCalls under a readable shrunk name.
package calls;

import io.grpc.stub.ClientCalls;
import rpc.CallConfig;
import rpc.MethodSpec;
import rpc.RpcChannel;

public final class RpcCalls {
    private RpcCalls() {}

    public static Object blockingUnaryCall(RpcChannel channel, MethodSpec method, CallConfig options, Object request) {
        return ClientCalls.blockingUnaryCall(channel, method.descriptor, options.options, request);
    }
}
