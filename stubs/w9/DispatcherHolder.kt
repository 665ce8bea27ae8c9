// kotlinx.coroutines' Dispatchers under a readable name: background = Dispatchers.IO.
package w9

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object DispatcherHolder {
    @JvmStatic
    val background: CoroutineDispatcher get() = Dispatchers.IO
}
