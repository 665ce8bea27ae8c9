/*
 * A base class for q1.d_2 subclasses whose toString returns the fixed name given to the
 * constructor.
 */
package app.util;

public abstract class NamedCharMatcher extends q1.d_2 {
    public final String name;

    public NamedCharMatcher(String str) {
        this.name = str;
    }

    @Override
    public final String toString() {
        return this.name;
    }
}
