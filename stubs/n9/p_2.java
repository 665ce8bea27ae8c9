// kotlin.jvm.functions.Function2 under its shrunk name: i = invoke.
package n9;

import kotlin.jvm.functions.Function2;

public interface p_2 extends Function2<Object, Object, Object> {
    Object i(Object first, Object second);

    @Override default Object invoke(Object first, Object second) { return i(first, second); }
}
