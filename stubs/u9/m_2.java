// Kotlin's StringsKt under its shrunk name: b0 = substring(range), U = replace(old, new, ignoreCase).
package u9;

import kotlin.text.StringsKt;

public final class m_2 {
    private m_2() {}

    public static String b0(CharSequence text, r9.c_2 range) { return StringsKt.substring(text, range.range); }

    public static String U(String text, String oldValue, String newValue, boolean ignoreCase) {
        return StringsKt.replace(text, oldValue, newValue, ignoreCase);
    }
}
