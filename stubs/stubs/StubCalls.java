// grpc-stub's ClientCalls.STUB_TYPE_OPTION (package-private there) under a readable shrunk name.
package stubs;

import io.grpc.CallOptions;

public final class StubCalls {
    /**
     * gRPC compares option keys by identity, so its ClientCalls never sees this one.
     */
    public static final CallOptions.Key<StubType> STUB_TYPE_OPTION = CallOptions.Key.create("internal-stub-type");

    private StubCalls() {}
}
