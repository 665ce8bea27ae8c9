// kotlinx.coroutines helpers under a readable name.
package jobs;

import kotlin.ResultKt;

/** throwOnFailure is Kotlin's Result check; COMPLETING_* are JobBase.tryMakeCompleting's outcomes (private in JobSupport). */
public final class CoroutineHelpers {
    public static final Object COMPLETING_ALREADY = new Symbol("COMPLETING_ALREADY");
    public static final Object COMPLETING_WAITING_CHILDREN = new Symbol("COMPLETING_WAITING_CHILDREN");
    public static final Object COMPLETING_RETRY = new Symbol("COMPLETING_RETRY");

    private CoroutineHelpers() {}

    public static void throwOnFailure(Object result) { ResultKt.throwOnFailure(result); }

    private record Symbol(String name) {
        /**
         * Bare name; kotlinx's Symbol adds angle brackets.
         */
        @Override
        public String toString() { return name; }
    }
}
