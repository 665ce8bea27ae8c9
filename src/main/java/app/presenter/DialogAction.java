package app.presenter;

import android.view.View;

import app.settings.dialog.VpnErrorFragment;
import event.Event;
import viewmodel.UpdateViewModel;

/** The VPN-permission-denied dialog's button (index 2): asks for the VPN settings, then closes the dialog. */
public final class DialogAction implements View.OnClickListener {
    public final VpnErrorFragment fragment;
    public final int index;

    public DialogAction(VpnErrorFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        ((UpdateViewModel) fragment.viewModel.getValue()).openSettingsEvent.setValue(new Event<>(null));
        fragment.dialog.dismiss();
    }
}
