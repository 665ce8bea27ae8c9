package common

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatcher that blocking reads (caches, network) run on. */
object DispatcherHolder {
    /**
     * Read on each access. It always yields Dispatchers.IO.
     */
    val io: CoroutineDispatcher get() = Dispatchers.IO
}
