// grpc-protobuf-lite's MessageMarshaller (package-private there) under a readable shrunk name,
// handing on to ProtoLiteUtils.marshaller.
package marshal;

import com.google.protobuf.MessageLite;
import io.grpc.MethodDescriptor;
import io.grpc.protobuf.lite.ProtoLiteUtils;
import java.io.InputStream;

public final class ProtoMarshaller<T extends MessageLite> implements MethodDescriptor.Marshaller<T> {
    private final MethodDescriptor.Marshaller<T> delegate;

    public ProtoMarshaller(T defaultInstance) { delegate = ProtoLiteUtils.marshaller(defaultInstance); }

    @Override public InputStream stream(T value) { return delegate.stream(value); }

    @Override public T parse(InputStream stream) { return delegate.parse(stream); }
}
