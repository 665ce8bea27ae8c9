/*
 * Closes a FullWidthDialog in response to a click; MessageDialog attaches one with type 0 to its
 * header close button.
 */
package app.settings.dialog;

import android.view.View;

// Click listener that dismisses the dialog it wraps
public final class DismissClickListener implements View.OnClickListener {
    /**
     * Chooses the switch branch in onClick; both branches call dismiss on the same dialog, so the
     * value does not change the outcome.
     */
    public final int type;
    public final FullWidthDialog dialog;

    public DismissClickListener(FullWidthDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                var builderDialog = dialog;
                // Custom dialog close button action
                o7.a_2.j("this$0", builderDialog);
                builderDialog.dismiss();
                break;
            default:
                var alertDialog = dialog;
                o7.a_2.j("$this_apply", alertDialog);
                alertDialog.dismiss();
                break;
        }
    }
}
