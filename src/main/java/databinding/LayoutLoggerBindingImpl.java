package databinding;

import android.view.View;

import androidx.lifecycle.ViewModel;

/** LayoutLoggerBinding's variables: config (dirty bit 8), service and strings. */
public final class LayoutLoggerBindingImpl extends LayoutLoggerBinding {
    public ViewModel updateViewModel;
    public ViewModel installViewModel;
    public ViewModel downloadViewModel;
    public long dirtyFlags;

    public LayoutLoggerBindingImpl(View root) {
        super(root);
    }

    @Override
    public void setInstallViewModel(ViewModel viewModel) {
        this.installViewModel = viewModel;
        mark(1L, 2); // BR.service
    }

    @Override
    public void setDownloadViewModel(ViewModel viewModel) {
        this.downloadViewModel = viewModel;
        mark(2L, 5); // BR.strings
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
