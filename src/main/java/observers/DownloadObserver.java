package observers;

import androidx.lifecycle.Observer;

import app.settings.dialog.AppUpdateDialogFragment;
import event.Event;
import viewmodel.DownloadViewModel;

/** After the app update's download: an install request (DownloadViewModel.downloadState) installs it, once. */
public final class DownloadObserver implements Observer<Event<?>> {
    public final AppUpdateDialogFragment fragment;
    public final DownloadViewModel viewModel;

    public DownloadObserver(AppUpdateDialogFragment fragment, DownloadViewModel viewModel) {
        this.fragment = fragment;
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(Event<?> event) {
        // Skips handled events and a destroyed view (binding null), so a replay after recreation
        // doesn't install again.
        if (event != null && !event.handled && fragment.binding != null) {
            event.consume();
            // Removed before the click, so a later state change can't trigger a second install.
            viewModel.downloadState.removeObserver(this);
            fragment.binding.btnInstall.performClick();
        }
    }
}
