package databinding;

import android.view.View;
import android.widget.Button;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jenetconexao.pro.R;

import event.Event;
import model.LabelMap;
import viewmodel.DownloadViewModel;
import viewmodel.InstallViewModel;
import viewmodel.SettingsViewModel;
import viewmodel.UpdateViewModel;

/**
 * DialogConfigBinding's variables: config, service, strings and settings (dirty bit 8). Each button
 * raises its view model's request; the texts are the app strings', the string resources while
 * those lack them.
 */
public final class DialogConfigBindingImpl extends DialogConfigBinding {
    /** The buttons' app strings and fallbacks, in the layout's order. */
    private static final String[] LABELS = {"LBL_SEARCH_FOR_UPDATES", "LBL_WEB_PAGE", "LBL_APN_SETTINGS", "LBL_RADIO_INFO",
            "LBL_CLEAR_APP_TITLE", "LBL_LOGGER", "LBL_CLOSE"};
    /**
     * Parallel to LABELS and to the button order in showLabels. Entry n names button n, so the
     * three must stay the same length and order.
     */
    private static final int[] FALLBACKS = {R.string.search_for_updates, R.string.web_page, R.string.apn_settings, R.string.radio_info,
            R.string.clear_data, R.string.logger, R.string.close};

    public ViewModel updateViewModel;
    public ViewModel installViewModel;
    public ViewModel downloadViewModel;
    public ViewModel settingsViewModel;
    public long dirtyFlags;

    public DialogConfigBindingImpl(View root) {
        super(root);
    }

    @Override
    public void setUpdateViewModel(ViewModel viewModel) {
        this.updateViewModel = viewModel;
        mark(1L, 1); // BR.config
    }

    @Override
    public void setInstallViewModel(ViewModel viewModel) {
        this.installViewModel = viewModel;
        mark(2L, 2); // BR.service
    }

    @Override
    public void setDownloadViewModel(ViewModel viewModel) {
        this.downloadViewModel = viewModel;
        // The download view model is bound under strings, since it supplies the button labels.
        mark(4L, 5); // BR.strings
    }

    /** With its lifecycle owner, the binding names its buttons after the app strings as they load. */
    @Override
    public void m(LifecycleOwner owner) {
        super.m(owner);
        // Observation starts only here, so the download view model must be set before the owner.
        if (owner != null && downloadViewModel instanceof DownloadViewModel strings) {
            strings.getLabels().observe(owner, this::showLabels);
        }
    }

    private void showLabels(LabelMap labels) {
        Button[] buttons = {btnSearchUpdates, btnWebPage, btnApnSettings, btnRadioInfo, btnClearData, btnLogger, btnClose};
        // A null label map leaves the button texts unchanged.
        for (int n = 0; labels != null && n < buttons.length; n++) {
            buttons[n].setText(labels.getLabel(LABELS[n], e.getContext().getString(FALLBACKS[n])).text);
        }
    }

    private void mark(long flag, int fieldId) {
        synchronized (this) {
            // The lock keeps a setter on another thread and executeBindings from losing a bit.
            dirtyFlags |= flag;
        }
        b(fieldId);
        j();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // All pending bits clear at once. The listeners below are rebuilt from the current
            // models, whichever bit was set.
            dirtyFlags = 0L;
        }
        // The casts throw ClassCastException if a model of another type was set.
        UpdateViewModel config = (UpdateViewModel) updateViewModel;
        InstallViewModel service = (InstallViewModel) installViewModel;
        SettingsViewModel settings = (SettingsViewModel) settingsViewModel;
        btnSearchUpdates.setOnClickListener(raise(config == null ? null : config.pendingUpdate));
        btnWebPage.setOnClickListener(raise(config == null ? null : config.loadingState));
        btnApnSettings.setOnClickListener(raise(config == null ? null : config.installState));
        btnRadioInfo.setOnClickListener(raise(config == null ? null : config.checkResult));
        btnClearData.setOnClickListener(raise(config == null ? null : config.showDialogEvent));
        btnLogger.setOnClickListener(raise(service == null ? null : service.logs));
        btnClose.setOnClickListener(raise(settings == null ? null : settings.dismissEvent));
    }

    /** A click that raises the event, none while its view model is unset. */
    private static View.OnClickListener raise(MutableLiveData<? super Event<Object>> event) {
        // A null listener makes the button inert. Each click posts a new Event, so every click
        // counts once.
        return event == null ? null : v -> event.setValue(new Event<>(null));
    }
}
