// Kotlin's Boxing under its shrunk name: e = boxBoolean.
package c2;

public final class p_2 {
    private p_2() {}

    public static Boolean e(boolean value) { return value; }
}
