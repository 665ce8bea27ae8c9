// kotlin.ranges.IntRange under its shrunk name: the closed range first..last.
package r9;

public final class c_2 {
    public final int first;
    public final int last;

    public c_2(int first, int last) {
        this.first = first;
        this.last = last;
    }
}
