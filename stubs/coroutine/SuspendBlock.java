// kotlin.coroutines.jvm.internal.SuspendLambda under a readable name; create takes and gives ResumeCallbacks.
package coroutine;

import context.ResumeCallback;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public abstract class SuspendBlock extends SuspendLambda implements ResumeCallback {
    public SuspendBlock(int arity, ResumeCallback completion) { super(arity, completion); }

    public abstract ResumeCallback create(Object value, ResumeCallback completion);

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) create(value, ResumeCallback.of(completion));
    }
}
