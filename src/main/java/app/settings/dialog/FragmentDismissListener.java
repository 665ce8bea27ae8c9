/*
 * Reacts to a dialog being dismissed on behalf of the fragment that owns it, choosing the action
 * by type. Type 0 expects an UpdateCheckFragment and stops its download task. Any other type
 * expects a MessageDialogFragment and resets the message in its install view model.
 */
package app.settings.dialog;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;
import app.download.DownloadTask;
import event.Event;
import viewmodel.InstallViewModel;

public final class FragmentDismissListener implements DialogInterface.OnDismissListener {
    public final int type;
    public final Fragment fragment;

    /**
     * The fragment's class must match the type, because onDismiss casts it without checking and a
     * mismatch throws ClassCastException.
     */
    public FragmentDismissListener(int type, Fragment fragment) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (type) {
            case 0: {
                var fragment = (UpdateCheckFragment) this.fragment;
                // Stop downloader when dialog is closed
                var requestCode = UpdateCheckFragment.REQUEST_CODE;
                o7.a_2.j("this$0", fragment);
                DownloadTask downloader = fragment.downloader;
                if (downloader != null) {
                    downloader.stop();
                }
                break;
            }
            default: {
                var messageFragment = (MessageDialogFragment) this.fragment;
                var requestCode = MessageDialogFragment.REQUEST_CODE;
                // Reset ViewModel state when dialog is dismissed
                o7.a_2.j("this$0", messageFragment);
                var viewModel = (InstallViewModel) messageFragment.messageViewModel$delegate.getValue();
                // An Event wrapping null replaces the last message, so observers see an empty
                // state once the dialog is gone.
                Event idleState = new Event(null);
                viewModel.message.setValue(idleState);
                break;
            }
        }
    }
}
