// kotlin.jvm.functions.Function0 under its shrunk name: l = invoke.
package n9;

import kotlin.jvm.functions.Function0;

public interface a_2 extends Function0<Object> {
    Object l();

    @Override default Object invoke() { return l(); }
}
