// Kotlin's SuspendLambda under its shrunk name: e = create, p = invokeSuspend.
package i9;

import g9.d_2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public abstract class h_2 extends SuspendLambda implements d_2<Object> {
    public h_2(int arity, d_2 completion) { super(arity, completion); }

    public abstract d_2 e(Object value, d_2 completion);

    public abstract Object p(Object result);

    @Override
    public final Continuation<kotlin.Unit> create(Object value, Continuation<?> completion) {
        return e(value, d_2.of(completion));
    }

    @Override
    protected final Object invokeSuspend(Object result) { return p(result); }
}
