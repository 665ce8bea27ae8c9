// Kotlin's ResultKt under its shrunk name: q = throwOnFailure, f = createFailure.
package w9;

import c9.g_2;

public final class w_2 {
    private w_2() {}

    public static void q(Object result) {
        if (result instanceof g_2 failure) {
            sneakyThrow(failure.exception);
        }
        kotlin.ResultKt.throwOnFailure(result);
    }

    public static Object f(Throwable exception) { return new g_2(exception); }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> void sneakyThrow(Throwable exception) throws E { throw (E) exception; }
}
