// kotlin.ranges.IntRange under its shrunk name (the real one is final), holding a real one.
package r9;

import kotlin.ranges.IntRange;

public final class c_2 {
    public final IntRange range;

    public c_2(int first, int last) { range = new IntRange(first, last); }
}
