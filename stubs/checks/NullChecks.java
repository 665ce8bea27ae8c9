// Kotlin's Intrinsics under a readable name; the checks take the name or expression first (swapped against the real ones).
package checks;

import kotlin.jvm.internal.Intrinsics;

public final class NullChecks {
    private NullChecks() {}

    public static void requireParam(String name, Object value) { Intrinsics.checkNotNullParameter(value, name); }

    public static void requireParameter(String name, Object value) { Intrinsics.checkNotNullParameter(value, name); }

    public static void requireResult(String expression, Object value) { Intrinsics.checkNotNullExpressionValue(value, expression); }

    public static void requireValue(String expression, Object value) { Intrinsics.checkNotNullExpressionValue(value, expression); }

    public static void requireValue(Object value) { Intrinsics.checkNotNull(value); }

    public static void throwUninitialized(String propertyName) { Intrinsics.throwUninitializedPropertyAccessException(propertyName); }

    public static String concat(String first, String second) { return Intrinsics.stringPlus(first, second); }
}
