// Glide under its shrunk name: e = Glide.with(Context).
package com.bumptech.glide;

import android.content.Context;

public final class b_2 {
    private b_2() {}

    public static r_2 e(Context context) { return new r_2(Glide.with(context)); }
}
