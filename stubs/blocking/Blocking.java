// kotlinx.coroutines' runBlocking under a readable shrunk name: run on the empty context, runOn on a given one.
package blocking;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;

public final class Blocking {
    private Blocking() {}

    public static Object run(Function2 block) { return va.a_2.r(block); }

    public static Object runOn(CoroutineContext context, Function2 block) {
        try {
            return BuildersKt.runBlocking(context, block);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }
}
