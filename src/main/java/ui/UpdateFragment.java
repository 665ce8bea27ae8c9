package ui;

import app.settings.dialog.ConnectingDialogFragment;
import kotlin.Lazy;
import viewmodel.ConnectionViewModel;

/**
 * The config-update dialog (ConnectingDialogFragment) under the names TaskHandler 8 reads: its remote
 * config (the profiles' update), its view models and dialog, and proceed (apply the update).
 */
public class UpdateFragment extends ConnectingDialogFragment {
    /**
     * Always 0.
     */
    public static final int REQUEST_CODE = 0;
    /**
     * These are the superclass's own Lazy instances, so both names resolve to one view model or
     * dialog.
     */
    public final Lazy downloadViewModel = sessionViewModel;
    public final Lazy updateViewModel = statusViewModel;
    public final Lazy messageDialog = dialog;

    public final ConnectionViewModel getRemoteConfig() {
        return getConnectionViewModel();
    }

    /**
     * Only delegates to fetchStatus.
     */
    public static void proceed(UpdateFragment fragment) {
        fetchStatus(fragment);
    }
}
