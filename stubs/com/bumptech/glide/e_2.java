// Kotlin extension helpers merged under one shrunk name: I = View.isVisible setter, t = String.parseAsHtml,
// v = LifecycleOwner.lifecycleScope.
package com.bumptech.glide;

import android.text.Spanned;
import android.view.View;
import androidx.core.text.HtmlCompat;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

public final class e_2 {
    private e_2() {}

    public static void I(View view, boolean visible) { view.setVisibility(visible ? View.VISIBLE : View.GONE); }

    public static Spanned t(String html) { return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY); }

    public static LifecycleCoroutineScope v(LifecycleOwner owner) { return LifecycleOwnerKt.getLifecycleScope(owner); }
}
