// Kotlin's collectionSizeOrDefault under its shrunk name (default 10).
package d9;

import java.util.Collection;

public final class i_2 {
    private i_2() {}

    public static int G(Iterable<?> iterable) { return iterable instanceof Collection<?> c ? c.size() : 10; }
}
