// kotlin.coroutines.CoroutineContext.Element under a readable name: a context holding only itself.
package context;

import kotlin.jvm.functions.Function2;

public interface TaskContextElement extends TaskContext, ContextElement {
    @Override
    default <E extends Element> E get(Key<E> key) {
        return getKey() == key ? (E) this : null;
    }

    @Override
    default <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
        return operation.invoke(initial, this);
    }

    @Override
    default TaskContext minusKey(Key<?> key) {
        return getKey() == key ? EmptyTaskContext.INSTANCE : this;
    }
}
