package userapi;

import com.google.protobuf.StringValue;

import io.grpc.MethodDescriptor;
import io.grpc.stub.ClientCalls;

import marshal.ProtoMarshaller;
import rpc.CallConfig;
import rpc.RpcChannel;
import stub.StubBase;

/** Blocking stub of the backend's user service, which serves the app config (com.app.user.UserService): the user id in, JSON out. */
public final class UserStub extends StubBase<UserStub> {
    /**
     * Unary call with a StringValue both ways. The full name is
     * "com.app.user.UserService/getAppConfig", which must match the server's.
     */
    public static final MethodDescriptor<StringValue, StringValue> GET_APP_CONFIG = MethodDescriptor.newBuilder(new ProtoMarshaller<>(StringValue.getDefaultInstance()), new ProtoMarshaller<>(StringValue.getDefaultInstance()))
            .setType(MethodDescriptor.MethodType.UNARY).setFullMethodName(MethodDescriptor.generateFullMethodName("com.app.user.UserService", "getAppConfig")).build();

    public UserStub(RpcChannel channel, CallConfig callOptions) {
        super(channel, callOptions);
    }

    @Override
    protected UserStub create(RpcChannel channel, CallConfig callOptions) {
        return new UserStub(channel, callOptions);
    }

    public String getAppConfig(String userId) {
        // Blocks until the reply. A failed call throws the gRPC status exception instead of
        // returning.
        return ClientCalls.blockingUnaryCall(getChannel(), GET_APP_CONFIG, getCallOptions(), StringValue.of(userId)).getValue();
    }
}
