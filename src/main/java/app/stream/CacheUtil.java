package app.stream;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class CacheUtil {
    /**
     * The journal's charset; LineReader reads nothing else.
     */
    public static final Charset CHARSET = StandardCharsets.US_ASCII;

    /**
     * Private, because the class only holds the constant.
     */
    private CacheUtil() {}
}
