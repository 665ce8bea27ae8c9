// The shrinker's outlined HTML helper under a readable name: fromHtml = support.HtmlUtils.fromHtml.
package a;

import android.text.Spanned;
import support.HtmlUtils;

public final class Outline {
    private Outline() {}

    public static Spanned fromHtml(String name, String value, String html, String expression) {
        return HtmlUtils.fromHtml(name, value, html, expression);
    }
}
