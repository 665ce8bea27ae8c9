// Glide's CustomTarget under its shrunk name: i = onResourceReady (without the transition), h = onLoadCleared.
package j2;

import android.graphics.drawable.Drawable;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public abstract class c_2<Z> extends CustomTarget<Z> {
    public abstract void i(Z resource);

    public abstract void h(Drawable placeholder);

    @Override
    public final void onResourceReady(Z resource, Transition<? super Z> transition) { i(resource); }

    @Override
    public final void onLoadCleared(Drawable placeholder) { h(placeholder); }
}
