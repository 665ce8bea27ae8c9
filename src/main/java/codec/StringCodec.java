package codec;

/**
 * Holds the hidden strings of the build: decode(n, s) hands back s as given, so a caller that needs a
 * hidden value gets the blank placeholder written in its place.
 */
public final class StringCodec {
    private StringCodec() {
    }

    /**
     * index is ignored; the result is always value, null included.
     */
    public static String decode(int index, String value) {
        return value;
    }
}
