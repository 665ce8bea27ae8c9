// kotlinx.coroutines.Dispatchers under its shrunk name: a = the default dispatcher.
package w9;

public final class e0_2 {
    public static final ca.d_2 a = new ca.d_2(kotlinx.coroutines.Dispatchers.getDefault());

    private e0_2() {}
}
