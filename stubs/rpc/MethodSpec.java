// gRPC's MethodDescriptor under a readable shrunk name (the descriptor it holds is the real one).
package rpc;

import io.grpc.MethodDescriptor;

public final class MethodSpec {
    public final MethodDescriptor descriptor;

    MethodSpec(MethodDescriptor descriptor) { this.descriptor = descriptor; }

    public static MethodSpecBuilder newBuilder() { return new MethodSpecBuilder(); }

    public static String fullName(String service, String method) { return MethodDescriptor.generateFullMethodName(service, method); }
}
