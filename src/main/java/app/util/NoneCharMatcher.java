/*
 * A named matcher labelled "CharMatcher.none()". Its static block creates one instance without
 * keeping it.
 */
package app.util;

public final class NoneCharMatcher extends NamedCharMatcher {

    public static final int INIT_FLAG;

    static {
        INIT_FLAG = 0;
        new NoneCharMatcher();
    }

    public NoneCharMatcher() {
        super("CharMatcher.none()");
    }
}
