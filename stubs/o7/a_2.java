// Kotlin's Intrinsics under its shrunk name; j and i take the name first (swapped against the real ones).
package o7;

import kotlin.jvm.internal.Intrinsics;

public final class a_2 {
    private a_2() {}

    public static void j(String name, Object value) { Intrinsics.checkNotNullParameter(value, name); }

    public static void i(String expression, Object value) { Intrinsics.checkNotNullExpressionValue(value, expression); }

    public static void g(Object value) { Intrinsics.checkNotNull(value); }

    public static void D(String propertyName) { Intrinsics.throwUninitializedPropertyAccessException(propertyName); }

    public static boolean a(Object first, Object second) { return Intrinsics.areEqual(first, second); }
}
