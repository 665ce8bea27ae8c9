/*
 * Presents a full-width log viewer dialog. onCreateView inflates LayoutLoggerBinding from
 * R.layout.layout_logger. onViewCreated sets the binding's update, install and download view
 * models and makes its root the content of a new FullWidthDialog. It also wires the close button
 * to dismiss that dialog and then observes the install view model's logs through TaskHandler.
 * onDestroy cancels the dialog only if it is showing.
 */
package app.settings.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import app.dispatch.TaskHandler;
import app.presenter.ObserverWrapper;
import app.presenter.ViewModelLoader;
import com.jenetconexao.pro.R;
import databinding.LayoutLoggerBinding;
import databinding.LayoutLoggerBindingImpl;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import viewmodel.DownloadViewModel;
import viewmodel.InstallViewModel;
import viewmodel.UpdateViewModel;

public final class LoggerFragment extends Fragment {

    public static final int REQUEST_CODE = 0;
    public LayoutLoggerBinding binding;
    public FullWidthDialog dialog;
    public final Lazy logViewModel$delegate;
    public final Lazy messageViewModel$delegate;
    public final Lazy settingsViewModel$delegate;

    /**
     * ViewModelLoader ids 23 to 25 supply the view models. The one held in
     * settingsViewModel$delegate is cast to UpdateViewModel below.
     */
    public LoggerFragment() {
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
        this.settingsViewModel$delegate = LazyKt.lazy(mode, new ViewModelLoader(this, 23));
        this.logViewModel$delegate = LazyKt.lazy(mode, new ViewModelLoader(this, 24));
        this.messageViewModel$delegate = LazyKt.lazy(mode, new ViewModelLoader(this, 25));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        o7.a_2.j("view", view);
        LayoutLoggerBinding layoutLoggerBinding = this.binding;
        if (layoutLoggerBinding == null) {
            o7.a_2.D("binding");
            throw null;
        }
        Object value = this.settingsViewModel$delegate.getValue();
        LayoutLoggerBindingImpl layoutLoggerBindingImpl = (LayoutLoggerBindingImpl) layoutLoggerBinding;
        // The value from settingsViewModel$delegate is stored as the binding's updateViewModel, so
        // loader 23 must yield an UpdateViewModel or the cast fails.
        layoutLoggerBindingImpl.updateViewModel = (UpdateViewModel) value;
        // mark the view model variable dirty so the next rebind picks it up
        synchronized (layoutLoggerBindingImpl) {
            layoutLoggerBindingImpl.dirtyFlags |= 8;
        }
        layoutLoggerBindingImpl.b(1);
        layoutLoggerBindingImpl.j();
        layoutLoggerBinding.setInstallViewModel((InstallViewModel) this.messageViewModel$delegate.getValue());
        layoutLoggerBinding.setDownloadViewModel((DownloadViewModel) this.logViewModel$delegate.getValue());
        layoutLoggerBinding.m(getViewLifecycleOwner());
        FullWidthDialog dialog = new FullWidthDialog(requireContext());
        j0.m_2 viewDataBinding = this.binding;
        if (viewDataBinding == null) {
            o7.a_2.D("binding");
            throw null;
        }
        View view2 = viewDataBinding.e;
        o7.a_2.i("getRoot(...)", view2);
        // The inflated root becomes the dialog's content. The same root is also returned from
        // onCreateView.
        dialog.setContentView(view2);
        LayoutLoggerBinding layoutLoggerBinding2 = this.binding;
        if (layoutLoggerBinding2 == null) {
            o7.a_2.D("binding");
            throw null;
        }
        // The dismiss listener holds this dialog instance, so the close button only closes the
        // dialog built in this call.
        layoutLoggerBinding2.btnClose.setOnClickListener(new DismissClickListener(dialog, 1));
        // The field is set before the logs observer is registered, which lets the TaskHandler
        // reach the dialog through this fragment.
        this.dialog = dialog;
        ((InstallViewModel) this.messageViewModel$delegate.getValue()).logs.observe(getViewLifecycleOwner(), new ObserverWrapper(8, new TaskHandler(6, this)));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        o7.a_2.j("inflater", layoutInflater);
        int classInit = LayoutLoggerBinding.CLASS_INIT;
        LayoutLoggerBinding layoutLoggerBinding = (LayoutLoggerBinding) j0.d_2.a(layoutInflater, R.layout.layout_logger, null);
        o7.a_2.i("inflate(...)", layoutLoggerBinding);
        this.binding = layoutLoggerBinding;
        View view = layoutLoggerBinding.e;
        o7.a_2.i("getRoot(...)", view);
        return view;
    }

    @Override
    public void onDestroy() {
        Dialog dialog;
        super.onDestroy();
        Dialog dialog2 = this.dialog;
        if (dialog2 == null || !dialog2.isShowing()) {
            dialog2 = null;
        }
        if (dialog2 == null || (dialog = this.dialog) == null) {
            return;
        }
        dialog.cancel();
    }
}
