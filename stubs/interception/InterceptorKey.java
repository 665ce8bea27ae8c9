// kotlin.coroutines.ContinuationInterceptor.Key under a readable name.
package interception;

import context.ContextInterceptor;
import kotlin.coroutines.CoroutineContext;

public final class InterceptorKey implements CoroutineContext.Key<ContextInterceptor> {
    public static final InterceptorKey KEY = new InterceptorKey();

    private InterceptorKey() {}
}
