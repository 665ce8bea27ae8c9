// kotlin.Unit under a readable name, as its own singleton (Unit is final).
package core;

/** DataStoreLambda keeps this value in a local of this type; callers of Unit-returning functions ignore it. */
public final class NoResult {
    public static final NoResult INSTANCE = new NoResult();

    private NoResult() {}

    @Override
    public String toString() { return "kotlin.Unit"; }
}
