// kotlin.jvm.internal.DefaultConstructorMarker under its shrunk name.
package o9;

public final class e_2 {
    private e_2() {}
}
