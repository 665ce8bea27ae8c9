// kotlin.text.Regex under a readable name: split hands on to Regex.split.
package text;

import java.util.List;
import kotlin.text.Regex;

public final class RegexSplitter {
    private final Regex regex;

    public RegexSplitter(String pattern) { regex = new Regex(pattern); }

    public List<String> split(CharSequence input) { return regex.split(input, 0); }
}
