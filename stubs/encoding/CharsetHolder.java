// Kotlin's Charsets under a readable name: DEFAULT_CHARSET = Charsets.UTF_8.
package encoding;

import java.nio.charset.Charset;

public final class CharsetHolder {
    public static final Charset DEFAULT_CHARSET = kotlin.text.Charsets.UTF_8;

    private CharsetHolder() {}
}
