package com.jenetconexao.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.jenetconexao.pro.R;

/**
 * Binding of layout "activity_main" (MainActivity's primaryWebHolder): the config fragment's
 * container, the web view and the settings button (ScreenBinding).
 */
public final class ActivityMainBinding extends ScreenBinding {
    public final FrameLayout container;
    public final WebView webViewProvider;

    public ActivityMainBinding(View root) {
        super(root);
        container = root.findViewById(R.id.container);
        webViewProvider = root.findViewById(R.id.web_view_provider);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the root's XML layout params aren't applied until it is
        // attached.
        return new ActivityMainBinding(inflater.inflate(R.layout.activity_main, null, false));
    }

    public View getRoot() {
        return e;
    }
}
