package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;

import com.jenetconexao.pro.R;

/** Binding of layout "layout_logger", the log dialog. */
public abstract class LayoutLoggerBinding extends j0.m_2 {
    public static final int CLASS_INIT = 0;
    public final View btnClose;
    public final TextView logText;

    protected LayoutLoggerBinding(View root) {
        super(root);
        // findViewById returns null where the layout lacks the id.
        btnClose = root.findViewById(R.id.btn_close);
        logText = root.findViewById(R.id.log_text);
    }

    /**
     * The setters mark their variable dirty in the subclass.
     */
    public abstract void setInstallViewModel(ViewModel viewModel);

    public abstract void setDownloadViewModel(ViewModel viewModel);
}
