package databinding;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModel;

import com.jenetconexao.pro.R;

/** Binding of layout "dialog_config", the settings dialog: a scroll view over the settings. */
public abstract class DialogConfigBinding extends j0.m_2 {
    public static final int CLASS_INIT = 0;
    public final NestedScrollView scrollView;

    protected DialogConfigBinding(View root) {
        super(root);
        scrollView = root.findViewById(R.id.scroll_view);
    }

    public abstract void setUpdateViewModel(ViewModel viewModel);

    public abstract void setInstallViewModel(ViewModel viewModel);

    public abstract void setDownloadViewModel(ViewModel viewModel);
}
