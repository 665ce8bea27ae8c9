/*
 * Runnable that ConfigDialogFragment posts to its NestedScrollView to restore a saved scroll
 * offset. It captures the fragment and the x/y offsets. When it runs, it reads the binding through
 * the fragment at that moment, so a binding or scroll view that has become null by then is skipped
 * without effect.
 */
package app.settings.dialog;

import androidx.core.widget.NestedScrollView;

import databinding.DialogConfigBinding;

public final class ScrollRestoreTask implements Runnable {
    public final ConfigDialogFragment owner;
    public final int scrollX;
    public final int scrollY;

    public ScrollRestoreTask(ConfigDialogFragment configDialogFragment, int scrollX, int scrollY) {
        this.owner = configDialogFragment;
        this.scrollX = scrollX;
        this.scrollY = scrollY;
    }

    @Override
    public final void run() {
        int requestCode = ConfigDialogFragment.REQUEST_CODE;
        ConfigDialogFragment configDialogFragment = this.owner;
        o7.a_2.j("this$0", configDialogFragment);
        DialogConfigBinding dialogConfigBinding = configDialogFragment.binding;
        if (dialogConfigBinding != null) {
            NestedScrollView nestedScrollView = dialogConfigBinding.scrollView;
            if (nestedScrollView != null) {
                nestedScrollView.scrollTo(scrollX, scrollY);
            }
        }
    }
}
