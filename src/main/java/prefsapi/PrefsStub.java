package prefsapi;

import com.google.protobuf.StringValue;

import io.grpc.MethodDescriptor;
import io.grpc.stub.ClientCalls;

import marshal.ProtoMarshaller;
import rpc.CallConfig;
import rpc.RpcChannel;
import stub.StubBase;

/** Blocking stub of the backend's prefs service, which serves the profiles and their categories (com.app.prefs.PrefsService): the user id in, JSON out. */
public final class PrefsStub extends StubBase<PrefsStub> {
    /**
     * Unary, with one StringValue in and one out. The full method name must match the server's
     * service and method exactly.
     */
    public static final MethodDescriptor<StringValue, StringValue> GET_CONFIGS = MethodDescriptor.newBuilder(new ProtoMarshaller<>(StringValue.getDefaultInstance()), new ProtoMarshaller<>(StringValue.getDefaultInstance()))
            .setType(MethodDescriptor.MethodType.UNARY).setFullMethodName(MethodDescriptor.generateFullMethodName("com.app.prefs.PrefsService", "getConfigs")).build();

    public PrefsStub(RpcChannel channel, CallConfig callOptions) {
        super(channel, callOptions);
    }

    @Override
    protected PrefsStub create(RpcChannel channel, CallConfig callOptions) {
        return new PrefsStub(channel, callOptions);
    }

    public String getConfigs(String userId) {
        // Blocks until the reply or the deadline; failures surface as StatusRuntimeException, not
        // as a null result.
        return ClientCalls.blockingUnaryCall(getChannel(), GET_CONFIGS, getCallOptions(), StringValue.of(userId)).getValue();
    }
}
