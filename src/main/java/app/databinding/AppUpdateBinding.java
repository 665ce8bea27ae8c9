package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;

import com.jenetconexao.pro.R;

/** Binding of layout "dialog_app_update": the app update's download, progress and install rows. */
public abstract class AppUpdateBinding extends j0.m_2 {
    public static final int STABLE = 0;
    public final ImageView btnClose;
    public final View contentView;
    public final ImageView iconView;
    public final View downloadLayout;
    public final View btnDownload;
    public final View progressLayout;
    public final ProgressBar progressBar;
    public final TextView progressText;
    public final TextView sizeText;
    public final TextView errorText;
    public final View btnInstall;

    /**
     * Each view is looked up once here; an id the layout lacks leaves its field null.
     */
    protected AppUpdateBinding(View root) {
        super(root);
        // The close button, download row, progress row and install button are separate views, so
        // each can be shown or hidden on its own.
        btnClose = root.findViewById(R.id.btn_close);
        contentView = root.findViewById(R.id.content_view);
        iconView = root.findViewById(R.id.icon_view);
        downloadLayout = root.findViewById(R.id.download_layout);
        btnDownload = root.findViewById(R.id.btn_download);
        progressLayout = root.findViewById(R.id.progress_layout);
        progressBar = root.findViewById(R.id.progress_bar);
        progressText = root.findViewById(R.id.progress_text);
        sizeText = root.findViewById(R.id.size_text);
        errorText = root.findViewById(R.id.error_text);
        btnInstall = root.findViewById(R.id.btn_install);
    }

    /**
     * AppUpdateBindingImpl keeps it as mDownloadViewModel and signals the "strings" variable.
     */
    public abstract void setDownloadViewModel(ViewModel viewModel);
}
