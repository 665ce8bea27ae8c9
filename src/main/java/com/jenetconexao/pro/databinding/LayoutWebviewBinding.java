package com.jenetconexao.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import androidx.lifecycle.ViewModel;

import com.jenetconexao.pro.R;

/**
 * Binding of layout "layout_webview" (MainActivity's secondaryWebHolder): one web view. The
 * variables hold the screen's view models; the layout binds no expression to them.
 */
public final class LayoutWebviewBinding extends j0.m_2 {
    public final WebView webViewProvider;
    public ViewModel strings;
    public ViewModel config;
    public ViewModel service;
    public ViewModel state;
    public ViewModel settings;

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

    @Override
    protected void executeBindings() {}
}
