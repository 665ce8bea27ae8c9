// kotlinx.coroutines.ExecutorCoroutineDispatcher under a readable name.
package coroutines;

/**
 * Has no executor or close, unlike ExecutorCoroutineDispatcher.
 */
public interface DispatchElement extends TaskElement {
}
