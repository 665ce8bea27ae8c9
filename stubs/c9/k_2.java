// Holder of kotlin.Unit under its shrunk name.
package c9;

public final class k_2 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private k_2() {}
}
