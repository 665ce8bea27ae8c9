// The shrinker's outlined HTML helper under its shrunk name: i = support.HtmlUtils.fromHtml (null checks, then HtmlCompat).
package a;

import android.text.Spanned;
import support.HtmlUtils;

public final class e_2 {
    private e_2() {}

    public static Spanned i(String name, String value, String html, String expression) {
        return HtmlUtils.fromHtml(name, value, html, expression);
    }
}
