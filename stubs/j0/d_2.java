// Data binding's DataBindingUtil under its shrunk name: a inflates a layout and binds it to its
// hand-written binding class.
package j0;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import app.databinding.AppUpdateBindingImpl;
import app.databinding.DialogBinding;
import com.jenetconexao.pro.R;
import databinding.DialogConfigBindingImpl;
import databinding.LayoutLoggerBindingImpl;

public final class d_2 {
    private d_2() {}

    public static m_2 a(LayoutInflater inflater, int layoutId, ViewGroup parent) {
        View root = inflater.inflate(layoutId, parent, false);
        if (layoutId == R.layout.dialog) return new DialogBinding(root);
        if (layoutId == R.layout.dialog_config) return new DialogConfigBindingImpl(root);
        if (layoutId == R.layout.layout_logger) return new LayoutLoggerBindingImpl(root);
        if (layoutId == R.layout.dialog_app_update) return new AppUpdateBindingImpl(root);
        // Throws here; DataBindingUtil gives null for an unknown layout.
        throw new IllegalArgumentException("no binding for layout " + layoutId);
    }
}
