// Kotlin's typeToString (private in TypesJVM) under a readable name: a type's name, arrays as "T[]".
package naming;

import java.lang.reflect.Type;

public final class TypeNames {
    private TypeNames() {}

    public static String fullName(Type type) { return type.getTypeName(); }
}
