// kotlin.reflect.KProperty under a readable name, as Kotlin makes it for a delegated property.
package reflect;

import kotlin.jvm.internal.PropertyReference1Impl;

public class PropertyRef extends PropertyReference1Impl {
    public PropertyRef(Class<?> owner, String name, String signature) { super(owner, name, signature, 0); }
}
