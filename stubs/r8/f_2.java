// Kotlin's listOf(element) and Koin's module(body) merged under one shrunk name: s and w.
package r8;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import org.koin.core.module.Module;
import org.koin.dsl.ModuleDSLKt;

public final class f_2 {
    private f_2() {}

    public static List s(Object element) { return CollectionsKt.listOf(element); }

    public static Module w(Function1 body) { return ModuleDSLKt.module(false, body); }
}
