// grpc-protobuf-lite's ProtoLiteUtils.globalRegistry (package-private there) under a readable shrunk name.
package marshal;

import com.google.protobuf.y_2;

public final class ProtoMarshalling {
    public static final y_2 registry = new y_2();

    private ProtoMarshalling() {}
}
