// Kotlin's ArraysKt under its shrunk name: B = contains (element first), G = lastIndex.
package d9;

import kotlin.collections.ArraysKt;

public final class h_2 {
    private h_2() {}

    public static boolean B(Object element, Object[] array) { return ArraysKt.contains(array, element); }

    public static int G(Object[] array) { return ArraysKt.getLastIndex(array); }
}
