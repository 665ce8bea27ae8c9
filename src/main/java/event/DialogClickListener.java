package event;

import android.view.View;

import app.settings.dialog.ClearDataFragment;
import app.settings.dialog.MessageDialog;
import ui.ConfigImportFragment;
import ui.UpdateFragment;
import viewmodel.UpdateViewModel;

/**
 * A message dialog's confirm button; the index says whose: 1 clear-data (confirms the clearing),
 * 2 config import (imports the clipboard's profile), 3 config update (applies the update).
 */
public final class DialogClickListener implements View.OnClickListener {
    public final Object owner;
    public final int index;
    public final MessageDialog dialog;

    public DialogClickListener(Object owner, int index, MessageDialog dialog) {
        this.owner = owner;
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (index) {
            case 1:
                // The owner's type must match the index, or the cast throws ClassCastException.
                ClearDataFragment clearDataFragment = (ClearDataFragment) owner;
                ((UpdateViewModel) clearDataFragment.mainViewModel$delegate.getValue()).clearDataEvent.setValue(new Event<>(null));
                return;
            case 2:
                // Import dismisses first and then acts, while the update case below acts first and
                // then dismisses.
                dialog.dismiss();
                ((ConfigImportFragment) owner).importConfig();
                return;
            // Any index other than 1 or 2 is handled as a config update.
            default:
                UpdateFragment.proceed((UpdateFragment) owner);
                dialog.dismiss();
        }
    }
}
