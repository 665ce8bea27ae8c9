// kotlin.Lazy under its shrunk name.
package c9;

public interface c_2<T> extends kotlin.Lazy<T> {
}
