package app.presenter;

import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.lifecycle.Observer;

import app.settings.dialog.AppUpdateDialogFragment;
import com.jenetconexao.pro.R;
import model.LabelMap;

/** Labels for the app update dialog once its download starts (index 1): the install button's text. */
public final class ActionEvent implements Observer<LabelMap> {
    public final int index;
    public final AppUpdateDialogFragment fragment;

    public ActionEvent(int index, AppUpdateDialogFragment fragment) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(LabelMap labels) {
        // Skips the update once the view is gone or the fragment has no context.
        if (labels != null && fragment.binding != null && fragment.getContext() != null) {
            // Falls back to the app's own install string when the labels lack LBL_INSTALL; the
            // text is parsed as HTML.
            String text = labels.getLabel("LBL_INSTALL", fragment.getString(R.string.install)).text;
            ((TextView) fragment.binding.btnInstall).setText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY));
        }
    }
}
