package settingsapi;

import com.google.protobuf.StringValue;

import io.grpc.MethodDescriptor;
import io.grpc.stub.ClientCalls;

import marshal.ProtoMarshaller;
import rpc.CallConfig;
import rpc.RpcChannel;
import stub.StubBase;

/** Blocking stub of the backend's settings service, which serves the app strings (com.app.settings.SettingsService): the user id in, JSON out. */
public final class SettingsStub extends StubBase<SettingsStub> {
    /**
     * Unary, with one StringValue in and one out. The full method name must match the server's
     * service and method exactly.
     */
    public static final MethodDescriptor<StringValue, StringValue> GET_APP_STRINGS = MethodDescriptor.newBuilder(new ProtoMarshaller<>(StringValue.getDefaultInstance()), new ProtoMarshaller<>(StringValue.getDefaultInstance()))
            .setType(MethodDescriptor.MethodType.UNARY).setFullMethodName(MethodDescriptor.generateFullMethodName("com.app.settings.SettingsService", "getAppStrings")).build();

    public SettingsStub(RpcChannel channel, CallConfig callOptions) {
        super(channel, callOptions);
    }

    @Override
    protected SettingsStub create(RpcChannel channel, CallConfig callOptions) {
        return new SettingsStub(channel, callOptions);
    }

    public String getAppStrings(String userId) {
        // Blocks until the reply or the deadline; failures surface as StatusRuntimeException, not
        // as a null result.
        return ClientCalls.blockingUnaryCall(getChannel(), GET_APP_STRINGS, getCallOptions(), StringValue.of(userId)).getValue();
    }
}
