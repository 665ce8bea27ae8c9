// Kotlin's collectionSizeOrDefault (internal) under a readable name: a collection's size, else 10.
package collections;

import java.util.Collection;

public final class CollectionSizes {
    private CollectionSizes() {}

    public static int sizeHint(Iterable<?> iterable) { return iterable instanceof Collection<?> c ? c.size() : 10; }
}
