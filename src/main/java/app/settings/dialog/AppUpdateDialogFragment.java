/*
 * Shows an app-update prompt in a non-cancelable full-width dialog, then drives the download and
 * install from it. onViewCreated creates an AppInstaller, binds the two lazily created view models
 * and puts the inflated layout into a FullWidthDialog. It then observes the update configs, and
 * UpdateProgressHandler kind 0 decides from them whether to show the dialog. Kinds 1 to 3 of the
 * same handler receive the installer's progress, error and size callbacks, and UpdateClickListener
 * handles the close, download and install buttons. Those helpers read this fragment's public
 * fields as shared state, so onCreateView has to fill the binding before onViewCreated uses it.
 */
package app.settings.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import app.databinding.AppUpdateBinding;
import app.databinding.AppUpdateBindingImpl;
import app.dispatch.TaskDispatcher;
import app.installer.AppInstaller;
import app.presenter.ObserverWrapper;
import app.presenter.ViewModelInitializer;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import viewmodel.DownloadViewModel;
import viewmodel.UpdateViewModel;

public final class AppUpdateDialogFragment extends Fragment {
    public static final int REQUEST_CODE = 0;
    /**
     * Filled by onCreateView and read by the handler and listener classes, which check it for null
     * before touching any view.
     */
    public AppUpdateBinding binding;
    public FullWidthDialog dialog;
    /**
     * NONE mode means the view model is built on its first getValue without locking, so it should
     * be read from one thread only.
     */
    public final Lazy viewModel;
    public final Lazy dialogViewModel;
    public AppInstaller installer;
    /**
     * Stays null unless the configs observer finds a versioned update URL worth offering; the
     * download click listener reads it.
     */
    public String downloadUrl;

    public AppUpdateDialogFragment() {
        Lazy lazyViewModel1 = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelInitializer(this, 5));
        viewModel = lazyViewModel1;
        Lazy lazyViewModel2 = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelInitializer(this, 6));
        dialogViewModel = lazyViewModel2;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Inflate layout
        o7.a_2.j("inflater", inflater);
        var stable = AppUpdateBinding.STABLE;
        var binding = (AppUpdateBinding) j0.d_2.a(inflater, com.jenetconexao.pro.R.layout.dialog_app_update, parent);

        this.binding = binding;
        // Returns null instead of a view when no binding was produced.
        return binding != null ? binding.e : null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        o7.a_2.j("view", view);
        // The installer is created before the listeners below are attached to it, and
        // requireActivity throws if the fragment is not attached yet.
        var installer = new AppInstaller(requireActivity());
        this.installer = installer;
        // Set ViewModel to the binding
        var viewModel = this.viewModel;
        var binding = this.binding;
        if (binding != null) {
            var value = (UpdateViewModel) viewModel.getValue();
            var bindingImpl = (AppUpdateBindingImpl) binding;
            // The view model is written straight into the binding implementation, and bit 8 of
            // mDirtyFlags is set while holding the binding's monitor, so the flag change is not
            // interleaved with other synchronized access to the binding.
            bindingImpl.mViewModel = value;
            synchronized (bindingImpl) {
                bindingImpl.mDirtyFlags |= 8L;
            }
            bindingImpl.b(1);
            bindingImpl.j();
        }

        // Set ViewModel to the binding
        var downloadViewModel = this.dialogViewModel;
        var binding1 = this.binding;
        if (binding1 != null) {
            binding1.setDownloadViewModel((DownloadViewModel) downloadViewModel.getValue());
        }

        var binding2 = this.binding;
        if (binding2 != null) {
            binding2.m(getViewLifecycleOwner());
        }
        // Create a custom dialog with full screen width
        var dialog = (this.dialog = new FullWidthDialog(requireContext()));

        var binding3 = this.binding;
        if (binding3 != null) {
            var root = binding3.e;
            if (root != null) {
                dialog.setContentView(root);
                Dialog appCompatDialog = this.dialog;
                if (appCompatDialog != null) {
                    // Back presses and outside taps cannot close it, which leaves the close
                    // button, hidden once a download starts, as the user's way out.
                    appCompatDialog.setCancelable(false);
                }
                // Observe the versions LiveData and show dialog when data is ready
                ((UpdateViewModel) viewModel.getValue())
                        .getConfigs()
                        .observe(getViewLifecycleOwner(),
                                new ObserverWrapper(2, new UpdateProgressHandler(this, 0)));

                // Each listener is one kind of UpdateProgressHandler: 1 writes percent progress, 2
                // writes the error message, 3 writes the formatted file size.
                var appInstaller5 = this.installer;
                if (appInstaller5 != null) {
                    // Set the download progress listener
                    appInstaller5.progressListener = new UpdateProgressHandler(this, 1);
                }

                if (appInstaller5 != null) {
                    appInstaller5.errorListener = new UpdateProgressHandler(this, 2);
                }

                if (appInstaller5 != null) {
                    appInstaller5.sizeListener = new UpdateProgressHandler(this, 3);
                }

                if (appInstaller5 != null) {
                    appInstaller5.completeListener = new TaskDispatcher(2, this);
                }
                var binding4 = this.binding;
                if (binding4 != null) {
                    // Close button - dismiss dialog
                    View headerBtnClose = binding4.btnClose;
                    if (headerBtnClose != null) {
                        headerBtnClose.setOnClickListener(new UpdateClickListener(this, 0));
                    }

                }
            }

        }
    }

    @Override
    public final void onDestroyView() {
        // Cancelling a dialog that is still showing when the view is torn down keeps its window
        // from outliving the fragment's view.
        super.onDestroyView();
        Dialog dialog = this.dialog;
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }

}
