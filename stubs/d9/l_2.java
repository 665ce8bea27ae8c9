// Kotlin's CollectionsKt under its shrunk name: L = first, P = take.
package d9;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class l_2 {
    private l_2() {}

    public static <T> T L(List<? extends T> list) { return CollectionsKt.first(list); }

    public static <T> List<T> P(Iterable<? extends T> iterable, int count) { return CollectionsKt.take(iterable, count); }
}
