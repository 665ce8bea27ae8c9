/*
 * Reacts to the settings dialog's view-model events for ConfigDialogFragment, choosing the
 * behaviour by branch number. Branch 0 shows the dialog and branch 1 dismisses it; both skip
 * events already marked handled and act only once the fragment's dialog exists. Any other branch
 * dismisses the dialog on every emission, whether or not the event was handled.
 */
package app.settings.dialog;

import android.app.Dialog;

import event.Event;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DialogShowLambda extends Lambda implements Function1 {
    public final int branch;
    public final ConfigDialogFragment owner;

    public DialogShowLambda(ConfigDialogFragment configDialogFragment, int branch) {
        super(1);
        this.branch = branch;
        this.owner = configDialogFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        var unit = Unit.INSTANCE;
        switch (branch) {
            case 0:
                Event event = (Event) obj;
                ConfigDialogFragment configDialogFragment = this.owner;
                // A null event counts as unhandled, so it still shows the dialog. The dialog check
                // keeps this branch inert when ConfigDialogFragment found no root view.
                if ((event == null || !event.handled) && configDialogFragment.dialog != null) {
                    if (event != null) {
                        event.getContentIfNotHandled();
                    }
                    Dialog dialog = configDialogFragment.dialog;
                    if (dialog != null) {
                        dialog.show();
                    }
                }
                return unit;
            case 1:
                Event event2 = (Event) obj;
                ConfigDialogFragment configDialogFragment2 = this.owner;
                if ((event2 == null || !event2.handled) && configDialogFragment2.dialog != null) {
                    if (event2 != null) {
                        event2.getContentIfNotHandled();
                    }
                    Dialog dialog2 = configDialogFragment2.dialog;
                    if (dialog2 != null) {
                        dialog2.dismiss();
                    }
                }
                return unit;
            default:
                Event event3 = (Event) obj;
                // Here there is no handled check, so every clear-data emission closes the settings
                // dialog, including a repeated one.
                Dialog dialog3 = this.owner.dialog;
                if (dialog3 != null) {
                    dialog3.dismiss();
                }
                return unit;
        }
    }
}
