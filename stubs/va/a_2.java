// Kotlin and kotlinx.coroutines helpers merged under one shrunk name: n = launch,
// r = runBlocking, h = Koin's scope of an Android component (lookups take the qualifier first).
package va;

import android.content.ComponentCallbacks;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KClass;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

public final class a_2 {
    private a_2() {}

    /** launch with the default start; a null context is the empty one (mask 3 = both defaults). */
    public static Job n(CoroutineScope scope, CoroutineContext context, Function2 block, int defaults) {
        return BuildersKt.launch(scope, context == null ? EmptyCoroutineContext.INSTANCE : context, CoroutineStart.DEFAULT, block);
    }

    public static Object r(Function2 block) {
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    public static ScopeRef h(ComponentCallbacks component) {
        return new ScopeRef(AndroidKoinScopeExtKt.getKoinScope(component));
    }

    /** A Koin scope whose lookup takes the qualifier before the type. */
    public static final class ScopeRef {
        private final Scope scope;

        ScopeRef(Scope scope) { this.scope = scope; }

        public Object a(Qualifier qualifier, KClass<?> type, Function0 parameters) {
            return scope.get(type, qualifier, parameters);
        }
    }
}
