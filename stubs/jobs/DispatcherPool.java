// kotlinx.coroutines.Dispatchers under a readable name: BACKGROUND = Dispatchers.IO.
package jobs;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class DispatcherPool {
    public static final CoroutineDispatcher BACKGROUND = Dispatchers.getIO();

    private DispatcherPool() {}
}
