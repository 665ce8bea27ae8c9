// gRPC's AbstractStub under a readable shrunk name, with its channel and options as fields and
// withTimeout = withDeadlineAfter in the given unit (the amount was not kept).
package stub;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.stub.AbstractStub;
import java.util.concurrent.TimeUnit;
import rpc.CallConfig;
import rpc.RpcChannel;

public abstract class StubBase<S extends StubBase<S>> extends AbstractStub<S> {
    static final long TIMEOUT = 10;

    public final RpcChannel channel;
    public final CallConfig callOptions;

    protected StubBase(RpcChannel channel, CallConfig callOptions) {
        super(channel, callOptions.options);
        this.channel = channel;
        this.callOptions = callOptions;
    }

    protected abstract S create(RpcChannel channel, CallConfig callOptions);

    @Override
    protected final S build(Channel channel, CallOptions callOptions) { return create((RpcChannel) channel, new CallConfig(callOptions)); }

    public final S withTimeout(TimeUnit unit) { return withDeadlineAfter(TIMEOUT, unit); }
}
