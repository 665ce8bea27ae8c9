// kotlin.coroutines.CoroutineContext under a readable name, for contexts of TaskContextElements.
package context;

import app.dispatch.AppDefinitions;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/** minusKey and plus keep the type. */
public interface TaskContext extends CoroutineContext {
    @Override
    TaskContext minusKey(Key<?> key);

    /**
     * CoroutineContext.plus: the other context's elements replace those of the same key; the
     * interceptor stays outermost (the fold step is AppDefinitions 20).
     */
    @Override
    @SuppressWarnings("unchecked")
    default TaskContext plus(CoroutineContext context) {
        return context.fold(this, (Function2<TaskContext, Element, TaskContext>) (Function2) AppDefinitions.mergeContextFunction);
    }
}
