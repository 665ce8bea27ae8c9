/*
 * A named matcher labelled "CharMatcher.whitespace()". Its static initializer creates the one
 * shared INSTANCE.
 */
package app.util;

public final class WhitespaceCharMatcher extends NamedCharMatcher {

    public static final WhitespaceCharMatcher INSTANCE;

    static {
        Integer.numberOfLeadingZeros(31);
        INSTANCE = new WhitespaceCharMatcher();
    }

    public WhitespaceCharMatcher() {
        super("CharMatcher.whitespace()");
    }
}
