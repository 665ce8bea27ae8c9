package ui;

import app.settings.dialog.ConnectingDialogFragment;
import viewmodel.ConnectionViewModel;

/**
 * The config-update dialog (ConnectingDialogFragment) under the names TaskHandler 8 reads: its remote
 * config (the profiles' update), its view models and dialog, and proceed (apply the update).
 */
public class UpdateFragment extends ConnectingDialogFragment {
    public static final int REQUEST_CODE = 0;
    public final c9.c_2 downloadViewModel = sessionViewModel;
    public final c9.c_2 updateViewModel = statusViewModel;
    public final c9.c_2 messageDialog = dialog;

    public final ConnectionViewModel getRemoteConfig() {
        return getConnectionViewModel();
    }

    public static void proceed(UpdateFragment fragment) {
        fetchStatus(fragment);
    }
}
