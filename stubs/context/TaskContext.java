// kotlin.coroutines.CoroutineContext under a readable name, for contexts of TaskContextElements.
package context;

import interception.InterceptorKey;
import kotlin.coroutines.CoroutineContext;

/** minusKey and plus keep the type. */
public interface TaskContext extends CoroutineContext {
    @Override
    TaskContext minusKey(Key<?> key);

    /**
     * CoroutineContext.plus: the other context's elements replace those of the same key; the
     * interceptor stays outermost (the fold that AppDefinitions 20 runs).
     */
    @Override
    default TaskContext plus(CoroutineContext context) {
        return context.fold(this, (acc, added) -> {
            TaskContextElement element = (TaskContextElement) added;
            TaskContext removed = acc.minusKey(element.getKey());
            if (removed == EmptyTaskContext.INSTANCE) {
                return element;
            }
            ContextInterceptor interceptor = removed.get(InterceptorKey.KEY);
            if (interceptor == null) {
                return new CombinedTaskContext(element, removed);
            }
            TaskContext left = removed.minusKey(InterceptorKey.KEY);
            return left == EmptyTaskContext.INSTANCE ? new CombinedTaskContext(interceptor, element)
                    : new CombinedTaskContext(interceptor, new CombinedTaskContext(element, left));
        });
    }
}
