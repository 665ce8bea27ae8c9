// kotlin.jvm.internal.Reflection under a readable name: of = getOrCreateKotlinClass.
package lambdas;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class ClassReferences {
    private ClassReferences() {}

    public static KClass of(Class<?> type) { return Reflection.getOrCreateKotlinClass(type); }
}
