package com.jenetconexao.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import com.jenetconexao.pro.R;

/**
 * Binding of layout "layout_webview" (MainActivity's secondaryWebHolder): the web view and the
 * settings button (ScreenBinding).
 */
public final class LayoutWebviewBinding extends ScreenBinding {
    public final WebView webViewProvider;

    public LayoutWebviewBinding(View root) {
        super(root);
        webViewProvider = root.findViewById(R.id.web_view_provider);
    }

    public static LayoutWebviewBinding inflate(LayoutInflater inflater) {
        return new LayoutWebviewBinding(inflater.inflate(R.layout.layout_webview, null, false));
    }

    public View getRoot() {
        return e;
    }
}
