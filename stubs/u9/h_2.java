// kotlin.text.Regex under its shrunk name: c = split (no limit), replace with a transform of each match.
package u9;

import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.text.Regex;

public final class h_2 {
    private final Regex regex;

    public h_2(String pattern) { regex = new Regex(pattern); }

    public List<String> c(CharSequence input) { return regex.split(input, 0); }

    public String replace(CharSequence input, Function1<? super g_2, ? extends CharSequence> transform) {
        return regex.replace(input, match -> transform.invoke(new g_2(match)));
    }
}
