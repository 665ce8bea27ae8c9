// A helper of unknown origin under a readable name: consume takes a value and drops it.
package support;

public final class Helpers {
    private Helpers() {}

    public static void consume(Object value) {
    }
}
