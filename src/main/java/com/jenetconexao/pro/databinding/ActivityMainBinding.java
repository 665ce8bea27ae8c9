package com.jenetconexao.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.lifecycle.ViewModel;

import com.jenetconexao.pro.R;

/**
 * Binding of layout "activity_main" (MainActivity's primaryWebHolder): the config fragment's
 * container and the web view. The variables hold the screen's view models; the layout binds no
 * expression to them.
 */
public final class ActivityMainBinding extends j0.m_2 {
    public final FrameLayout container;
    public final WebView webViewProvider;
    public ViewModel strings;
    public ViewModel config;
    public ViewModel service;
    public ViewModel state;
    public ViewModel settings;

    public ActivityMainBinding(View root) {
        super(root);
        container = root.findViewById(R.id.container);
        webViewProvider = root.findViewById(R.id.web_view_provider);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return new ActivityMainBinding(inflater.inflate(R.layout.activity_main, null, false));
    }

    public View getRoot() {
        return e;
    }

    @Override
    protected void executeBindings() {}
}
