// kotlin.jvm.internal.Lambda under its shrunk name.
package o9;

public abstract class i_2 extends kotlin.jvm.internal.Lambda<Object> {
    public i_2(int arity) { super(arity); }
}
