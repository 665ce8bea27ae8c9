// kotlin.coroutines.ContinuationInterceptor under a readable name: the element under InterceptorKey.
package context;

import interception.InterceptorKey;

/**
 * Declares no interceptContinuation, unlike ContinuationInterceptor.
 */
public interface ContextInterceptor extends TaskContextElement {
    @Override
    default Key<?> getKey() { return InterceptorKey.KEY; }
}
