package app.settings.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;

// Dialog that spans the full screen width
public class FullWidthDialog extends Dialog {

    @Override
    public final void setContentView(View view) {
        // Runs on every setContentView call, after the super call. getWindow() may return null, so
        // each window step is guarded separately.
        o7.a_2.j("view", view);
        super.setContentView(view);
        // Make background transparent to remove default dialog background padding
        var window = getWindow();
        if (window != null) {
            // Alpha 0 makes it fully transparent, so only the content view's own background shows.
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        }

        var window1 = getWindow();
        if (window1 != null) {
            // Set dialog to full screen width
            window1.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        var window2 = getWindow();
        var params = window2 != null ? window2.getAttributes() : null;
        // Use the standard dialog animation
        if (params != null) {
            // Written into the attributes object in place; setAttributes is not called afterwards.
            params.windowAnimations = android.R.style.Animation_Dialog;
        }

    }

    /**
     * Protected, so instances come only from subclasses such as MessageDialog or from this
     * package.
     */
    protected FullWidthDialog(Context context) {
        super(context);
    }
}
