// Kotlin's StringsKt under its shrunk name: U = replace, b0 = substring by a range.
package u9;

import kotlin.text.StringsKt;
import r9.c_2;

public final class m_2 {
    private m_2() {}

    public static String U(String text, String oldValue, String newValue, boolean ignoreCase) {
        return StringsKt.replace(text, oldValue, newValue, ignoreCase);
    }

    public static String b0(CharSequence text, c_2 range) {
        return text.subSequence(range.first, range.last + 1).toString();
    }
}
