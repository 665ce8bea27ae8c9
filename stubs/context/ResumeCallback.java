// kotlin.coroutines.Continuation under a readable name; of() adapts a real one to it.
package context;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public interface ResumeCallback extends Continuation<Object> {
    static ResumeCallback of(Continuation<?> continuation) {
        if (continuation == null || continuation instanceof ResumeCallback) {
            return (ResumeCallback) continuation;
        }
        Continuation<Object> real = (Continuation<Object>) continuation;
        return new ResumeCallback() {
            @Override public CoroutineContext getContext() { return real.getContext(); }

            @Override public void resumeWith(Object result) { real.resumeWith(result); }
        };
    }
}
