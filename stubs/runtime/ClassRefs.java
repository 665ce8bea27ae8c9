// kotlin.jvm.internal.Reflection under a readable name: classOf = getOrCreateKotlinClass.
package runtime;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class ClassRefs {
    private ClassRefs() {}

    public static KClass classOf(Class<?> type) { return Reflection.getOrCreateKotlinClass(type); }
}
