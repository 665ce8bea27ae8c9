// gRPC's MethodDescriptor.MethodType under a readable shrunk name.
package rpc;

import io.grpc.MethodDescriptor;

public enum MethodKind {
    /**
     * Only UNARY, unlike gRPC's MethodType, which also has streaming kinds.
     */
    UNARY(MethodDescriptor.MethodType.UNARY);

    public final MethodDescriptor.MethodType type;

    MethodKind(MethodDescriptor.MethodType type) { this.type = type; }
}
