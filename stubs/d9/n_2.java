// Kotlin's EmptyList under its shrunk name.
package d9;

import java.util.List;

public final class n_2 {
    public static final List r = kotlin.collections.CollectionsKt.emptyList();

    private n_2() {}
}
