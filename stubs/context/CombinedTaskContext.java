// kotlin.coroutines.CombinedContext under a readable name; the outer element comes first here.
package context;

import kotlin.jvm.functions.Function2;

public final class CombinedTaskContext implements TaskContext {
    public final TaskContextElement element;
    public final TaskContext left;

    public CombinedTaskContext(TaskContextElement element, TaskContext left) {
        this.element = element;
        this.left = left;
    }

    @Override
    public <E extends Element> E get(Key<E> key) {
        E found = element.get(key);
        return found != null ? found : left.get(key);
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
        return operation.invoke(left.fold(initial, operation), element);
    }

    @Override
    public TaskContext minusKey(Key<?> key) {
        if (element.get(key) != null) {
            return left;
        }
        TaskContext newLeft = left.minusKey(key);
        if (newLeft == left) {
            return this;
        }
        return newLeft == EmptyTaskContext.INSTANCE ? element : new CombinedTaskContext(element, newLeft);
    }
}
