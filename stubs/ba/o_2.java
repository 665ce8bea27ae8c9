// kotlinx.coroutines' MainDispatcherLoader under its shrunk name: a_3 = the main dispatcher.
package ba;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class o_2 {
    public static final MainCoroutineDispatcher a_3 = Dispatchers.getMain();

    private o_2() {}
}
