// kotlinx.coroutines.CoroutineDispatcher under a readable name, as a context element (an interceptor).
package coroutines;

/**
 * Declares no dispatch, unlike CoroutineDispatcher.
 */
public interface TaskElement extends context.ContextInterceptor {
}
