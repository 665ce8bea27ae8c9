package com.jenetconexao.pro.databinding;

import android.view.View;
import android.widget.Button;

import androidx.lifecycle.ViewModel;

import com.jenetconexao.pro.R;

import event.Event;
import viewmodel.SettingsViewModel;

/**
 * What the main screen's two layouts (activity_main, layout_webview) share: the screen's view
 * models as variables, each set rebinding, and the settings button, bound to "settings" showEvent.
 */
public abstract class ScreenBinding extends j0.m_2 {
    public final Button btnSettings;
    /**
     * Kept as plain ViewModel; each user checks or casts the type before use.
     */
    private ViewModel strings;
    private ViewModel config;
    private ViewModel service;
    private ViewModel state;
    private ViewModel settings;

    protected ScreenBinding(View root) {
        super(root);
        btnSettings = root.findViewById(R.id.btn_settings);
    }

    public ViewModel getStrings() { return strings; }

    public void setStrings(ViewModel strings) { this.strings = strings; j(); }

    public ViewModel getConfig() { return config; }

    public void setConfig(ViewModel config) { this.config = config; j(); }

    public ViewModel getService() { return service; }

    public void setService(ViewModel service) { this.service = service; j(); }

    public ViewModel getState() { return state; }

    public void setState(ViewModel state) { this.state = state; j(); }

    public ViewModel getSettings() { return settings; }

    public void setSettings(ViewModel settings) { this.settings = settings; j(); }

    @Override
    protected void executeBindings() {
        // The cast means settings must be a SettingsViewModel or null; any other view model throws
        // here.
        SettingsViewModel settings = (SettingsViewModel) this.settings;
        // With settings null the listener is removed. The event carries null, because only its
        // arrival matters.
        btnSettings.setOnClickListener(settings == null ? null : v -> settings.showEvent.setValue(new Event<>(null)));
    }
}
