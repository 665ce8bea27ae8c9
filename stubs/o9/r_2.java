// kotlin.jvm.internal.Reflection under its shrunk name: a = getOrCreateKotlinClass.
package o9;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class r_2 {
    private r_2() {}

    public static KClass a(Class<?> type) { return Reflection.getOrCreateKotlinClass(type); }
}
