// kotlinx.coroutines.CoroutineScope under its shrunk name.
package w9;

public interface v_2 extends kotlinx.coroutines.CoroutineScope {
}
