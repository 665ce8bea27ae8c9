package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.ViewModel;

import com.jenetconexao.pro.R;

/**
 * Binding of layout "dialog", the message dialog's content; its one variable is the app-config view
 * model ("config").
 */
public final class DialogBinding extends j0.m_2 {
    public static final int STABLE = 0;
    public static final int INIT_FLAG = 0;
    public final View headerBtnClose;
    public final TextView titleText;
    public final TextView contentText;
    public final ImageView contentImage;
    public final View divider;
    public final View extraView;
    public final View loadingView;
    public final AppCompatButton btnSuccess;
    public final AppCompatButton btnCancel;
    public ViewModel updateViewModel;

    public DialogBinding(View root) {
        super(root);
        headerBtnClose = root.findViewById(R.id.header_btn_close);
        titleText = root.findViewById(R.id.title_text);
        contentText = root.findViewById(R.id.content_text);
        contentImage = root.findViewById(R.id.content_image);
        divider = root.findViewById(R.id.divider);
        extraView = root.findViewById(R.id.extra_view);
        // StateCallback shows this view while a check-user fetch runs and hides it when the result
        // comes.
        loadingView = root.findViewById(R.id.loading_view);
        btnSuccess = root.findViewById(R.id.btn_success);
        btnCancel = root.findViewById(R.id.btn_cancel);
    }

    public static DialogBinding inflate(LayoutInflater inflater) {
        return (DialogBinding) j0.d_2.a(inflater, R.layout.dialog, null);
    }

    /**
     * No view here reads the model; setting it only signals the "config" variable.
     */
    public void setUpdateViewModel(ViewModel viewModel) {
        this.updateViewModel = viewModel;
        b(1); // BR.config
        j();
    }

    @Override
    protected void executeBindings() {}
}
