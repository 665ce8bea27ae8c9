// Helpers merged under one readable name: fromHtml = HtmlCompat.fromHtml, fail = Kotlin's error(value).
package support;

import android.text.Spanned;
import androidx.core.text.HtmlCompat;
import kotlin.jvm.internal.Intrinsics;

/** fromHtml also runs Kotlin's null checks: parameter name first, then the value, the html and the result's expression. */
public final class HtmlUtils {
    private HtmlUtils() {}

    public static Spanned fromHtml(String name, String value, String html, String expression) {
        Intrinsics.checkNotNullParameter(value, name);
        Spanned spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY);
        Intrinsics.checkNotNullExpressionValue(spanned, expression);
        return spanned;
    }

    public static void fail(Object value) { throw new IllegalStateException(String.valueOf(value)); }
}
