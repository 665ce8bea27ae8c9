// Stand-in for a measurement-library internal class (not served) under its shrunk name: wraps a client's handle.
package com.google.android.gms.internal.measurement;

public final class u5_2 {
    public final Object handle;

    public u5_2(Object handle) {
        this.handle = handle;
    }
}
