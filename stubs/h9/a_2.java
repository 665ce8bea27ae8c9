// kotlin.coroutines.intrinsics.CoroutineSingletons under its shrunk name.
package h9;

public enum a_2 {
    COROUTINE_SUSPENDED, UNDECIDED, RESUMED
}
