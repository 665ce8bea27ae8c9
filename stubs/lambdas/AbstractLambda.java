// kotlin.jvm.internal.Lambda under a readable name.
package lambdas;

public abstract class AbstractLambda extends kotlin.jvm.internal.Lambda<Object> {
    public AbstractLambda(int arity) { super(arity); }
}
