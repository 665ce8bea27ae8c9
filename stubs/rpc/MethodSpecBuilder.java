// gRPC's MethodDescriptor.Builder under a readable shrunk name, with its settings as fields.
package rpc;

import io.grpc.MethodDescriptor;

public final class MethodSpecBuilder {
    public MethodKind type;
    public String fullMethodName;
    public boolean sampledToLocalTracing;
    public MethodDescriptor.Marshaller requestMarshaller;
    public MethodDescriptor.Marshaller responseMarshaller;

    MethodSpecBuilder() {}

    public MethodSpec build() {
        return new MethodSpec(MethodDescriptor.newBuilder(requestMarshaller, responseMarshaller).setType(type.type)
                .setFullMethodName(fullMethodName).setSampledToLocalTracing(sampledToLocalTracing).build());
    }
}
