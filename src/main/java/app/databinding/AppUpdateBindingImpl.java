package app.databinding;

import android.view.View;

import androidx.lifecycle.ViewModel;

/** AppUpdateBinding's variables: the app-config view model ("config") and the strings one ("strings"). */
public final class AppUpdateBindingImpl extends AppUpdateBinding {
    public ViewModel mViewModel;
    public ViewModel mDownloadViewModel;
    public long mDirtyFlags;

    public AppUpdateBindingImpl(View root) {
        super(root);
    }

    @Override
    public void setDownloadViewModel(ViewModel viewModel) {
        this.mDownloadViewModel = viewModel;
        synchronized (this) {
            // Bit 0 marks the variable changed; it is set under the same lock executeBindings
            // clears it under.
            mDirtyFlags |= 1L;
        }
        b(5); // BR.strings
        j();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Every dirty bit is reset at once, whichever variable set it.
            mDirtyFlags = 0L;
        }
    }
}
