// Glide's RequestManager under its shrunk name: s its context, r its Glide, B the bitmap decode options.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import com.bumptech.glide.request.RequestOptions;

public final class r_2 {
    public static final RequestOptions B = RequestOptions.decodeTypeOf(Bitmap.class).lock();
    public final RequestManager q;
    public final Context s;
    public final Glide r;

    r_2(RequestManager manager) {
        this.q = manager;
        this.s = manager.context;
        this.r = manager.glide;
    }
}
