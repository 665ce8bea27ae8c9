// Kotlin's synchronized lazy under its shrunk name, handing on to kotlin.LazyKt.
package c9;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class j_2<T> implements c_2<T> {
    private final Lazy<T> lazy;

    public j_2(Function0<? extends T> initializer) { lazy = LazyKt.lazy(initializer); }

    @Override public T getValue() { return lazy.getValue(); }

    @Override public boolean isInitialized() { return lazy.isInitialized(); }
}
