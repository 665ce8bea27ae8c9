// kotlin.LazyThreadSafetyMode under its shrunk name.
package c9;

import kotlin.LazyThreadSafetyMode;

public enum d_2 {
    SYNCHRONIZED, PUBLICATION, NONE;

    public LazyThreadSafetyMode mode() { return LazyThreadSafetyMode.valueOf(name()); }
}
