// Kotlin's Ref.ObjectRef under a readable name: a mutable box a lambda captures.
package lambdas;

public final class ValueHolder {
    public Object value;
}
