package listener;

import androidx.core.widget.NestedScrollView;

import app.settings.dialog.ConfigDialogFragment;

/** Keeps the settings dialog's scroll offset (index 1) in the "scroll_position" preferences for its next opening. */
public final class ScrollChangeListener implements NestedScrollView.OnScrollChangeListener {
    public final int index;
    public final ConfigDialogFragment fragment;

    public ScrollChangeListener(int index, ConfigDialogFragment fragment) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Each scroll event overwrites both keys, so only the latest offset is kept. apply()
        // writes asynchronously and doesn't block scrolling. Mode 0 is MODE_PRIVATE.
        fragment.requireActivity().getSharedPreferences("scroll_position", 0).edit()
                .putInt("scroll_position_x", scrollX)
                .putInt("scroll_position_y", scrollY)
                .apply();
    }
}
