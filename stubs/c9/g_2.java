// Kotlin's Result.Failure under its shrunk name: the failed outcome that w9.w_2.f makes.
package c9;

public final class g_2 implements java.io.Serializable {
    public final Throwable exception;

    public g_2(Throwable exception) { this.exception = exception; }
}
