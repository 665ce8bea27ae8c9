// kotlin.coroutines.EmptyCoroutineContext under a readable name.
package context;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class EmptyTaskContext implements TaskContext {
    public static final EmptyTaskContext INSTANCE = new EmptyTaskContext();

    private EmptyTaskContext() {}

    @Override
    public <E extends Element> E get(Key<E> key) { return null; }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation) { return initial; }

    @Override
    public TaskContext minusKey(Key<?> key) { return this; }

    /**
     * Casts, so a context that is not a TaskContext throws here, unlike Kotlin.
     */
    @Override
    public TaskContext plus(CoroutineContext context) { return (TaskContext) context; }

    @Override
    public String toString() { return "EmptyCoroutineContext"; }
}
