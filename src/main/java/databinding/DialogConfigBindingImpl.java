package databinding;

import android.view.View;

import androidx.lifecycle.ViewModel;

/** DialogConfigBinding's variables: config, service, strings and settings (dirty bit 8). */
public final class DialogConfigBindingImpl extends DialogConfigBinding {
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
        mark(4L, 5); // BR.strings
    }

    private void mark(long flag, int fieldId) {
        synchronized (this) {
            dirtyFlags |= flag;
        }
        b(fieldId);
        j();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
