package com.jenetconexao.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.jenetconexao.pro.R;

import java.util.List;

import app.config.ServerProfile;
import app.presenter.ConfigFragmentKt;
import viewmodel.ConfigStateViewModel;
import viewmodel.DownloadViewModel;
import viewmodel.InstallViewModel;

/**
 * Binding of layout "layout_webview" (MainActivity's secondaryWebHolder): the web view, the
 * settings button (ScreenBinding), and the service's status with the connect/stop button, which
 * asks "service" to start or stop.
 */
public final class LayoutWebviewBinding extends ScreenBinding {
    public final WebView webViewProvider;
    public final TextView statusText;
    public final Button btnConnect;

    public LayoutWebviewBinding(View root) {
        super(root);
        webViewProvider = root.findViewById(R.id.web_view_provider);
        statusText = root.findViewById(R.id.status_text);
        btnConnect = root.findViewById(R.id.btn_connect);
    }

    public static LayoutWebviewBinding inflate(LayoutInflater inflater) {
        return new LayoutWebviewBinding(inflater.inflate(R.layout.layout_webview, null, false));
    }

    public View getRoot() {
        return e;
    }

    /**
     * With its lifecycle owner, the binding shows the status as ConfigFragment does, and picks the
     * profile to connect as ConfigFragment's list does: the first served one while none is picked
     * (looked at again when the profiles or the pick change, as a fetch posts both).
     */
    @Override
    public void m(LifecycleOwner owner) {
        super.m(owner);
        // Both view models must be set, with these types, when this runs; otherwise this binding
        // shows no status.
        if (owner != null && getService() instanceof InstallViewModel service && getStrings() instanceof DownloadViewModel strings) {
            // One observer for both sources: either change redraws the status and the button from
            // the current values.
            Observer<Object> show = changed -> ConfigFragmentKt.showStatus(service, strings, statusText, btnConnect);
            // Bound to the owner's lifecycle, so the observer goes away when the owner is
            // destroyed.
            service.status.observe(owner, show);
            strings.getLabels().observe(owner, show);
        }
        if (owner != null && getState() instanceof ConfigStateViewModel state) {
            Observer<Object> pick = changed -> {
                // With no list yet, nothing is picked.
                List<ServerProfile> profiles = state.profiles.getValue();
                // Both profiles and selectedConfig run this, since either can arrive first.
                if (profiles != null) state.pick(state.pickedIndex(profiles));
            };
            state.profiles.observe(owner, pick);
            state.selectedConfig.observe(owner, pick);
        }
    }

    @Override
    protected void executeBindings() {
        // super binds the settings button first.
        super.executeBindings();
        InstallViewModel service = (InstallViewModel) getService();
        // Set again on each binding; with no service the listener is removed and taps do nothing.
        btnConnect.setOnClickListener(service == null ? null : v -> service.requestStartStop());
    }
}
