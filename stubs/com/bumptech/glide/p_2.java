// Glide's RequestBuilder under its shrunk name: r apply, w load, v into(target, listener, options, executor).
package com.bumptech.glide;

import android.content.Context;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import java.util.concurrent.Executor;

public final class p_2<T> extends RequestBuilder<T> {
    public p_2(Glide glide, r_2 manager, Class<T> type, Context context) {
        super(glide, manager.q, type, context);
    }

    public p_2<T> r(BaseRequestOptions<?> options) { return (p_2<T>) apply(options); }

    public p_2<T> w(String model) { return (p_2<T>) load(model); }

    /** The caller hands the builder itself as the options, which is what the library's into(target, listener, executor) uses. */
    public <Y extends Target<T>> Y v(Y target, RequestListener<T> listener, BaseRequestOptions<?> options, Executor executor) {
        return into(target, listener, executor);
    }
}
