// kotlin.coroutines.jvm.internal.ContinuationImpl under a readable name.
package coroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class ContinuationBase extends ContinuationImpl {
    public ContinuationBase(Continuation completion) { super(completion); }
}
