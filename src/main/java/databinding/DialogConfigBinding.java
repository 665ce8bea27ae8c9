package databinding;

import android.view.View;
import android.widget.Button;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModel;

import com.jenetconexao.pro.R;

/** Binding of layout "dialog_config", the settings dialog: a scroll view over its buttons, one per request, and close. */
public abstract class DialogConfigBinding extends j0.m_2 {
    public static final int CLASS_INIT = 0;
    public final NestedScrollView scrollView;
    public final Button btnSearchUpdates;
    public final Button btnWebPage;
    public final Button btnApnSettings;
    public final Button btnRadioInfo;
    public final Button btnClearData;
    public final Button btnLogger;
    public final Button btnClose;

    protected DialogConfigBinding(View root) {
        super(root);
        // Each view is looked up once. An id missing from the layout leaves its field null.
        scrollView = root.findViewById(R.id.scroll_view);
        btnSearchUpdates = root.findViewById(R.id.btn_search_updates);
        btnWebPage = root.findViewById(R.id.btn_web_page);
        btnApnSettings = root.findViewById(R.id.btn_apn_settings);
        btnRadioInfo = root.findViewById(R.id.btn_radio_info);
        btnClearData = root.findViewById(R.id.btn_clear_data);
        btnLogger = root.findViewById(R.id.btn_logger);
        btnClose = root.findViewById(R.id.btn_close);
    }

    /**
     * Each setter stores its model and marks that variable dirty in the subclass.
     */
    public abstract void setUpdateViewModel(ViewModel viewModel);

    public abstract void setInstallViewModel(ViewModel viewModel);

    public abstract void setDownloadViewModel(ViewModel viewModel);
}
