// kotlinx.coroutines' default scheduler under its shrunk name: holds the dispatcher.
package ca;

import kotlinx.coroutines.CoroutineDispatcher;

public final class d_2 {
    public final CoroutineDispatcher dispatcher;

    public d_2(CoroutineDispatcher dispatcher) { this.dispatcher = dispatcher; }
}
