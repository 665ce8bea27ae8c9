/*
 * Hosts the full-width settings dialog and keeps its scroll position across sessions. onCreateView
 * inflates DialogConfigBinding from R.layout.dialog_config. onViewCreated binds four view models
 * (settings, update, install, download) to it and moves the binding root into a FullWidthDialog.
 * It also restores the saved scroll offset and registers observers through DialogShowLambda. Those
 * observers show the dialog on the settings show event and dismiss it on the settings dismiss
 * event and on the update view model's clear-data event. onDestroy cancels the dialog if it is
 * showing.
 */
package app.settings.dialog;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import androidx.fragment.app.Fragment;
import app.presenter.ObserverWrapper;
import app.presenter.ViewModelLoader;
import com.jenetconexao.pro.R;
import databinding.DialogConfigBinding;
import databinding.DialogConfigBindingImpl;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import listener.ScrollChangeListener;
import viewmodel.DownloadViewModel;
import viewmodel.InstallViewModel;
import viewmodel.SettingsViewModel;
import viewmodel.UpdateViewModel;

public final class ConfigDialogFragment extends Fragment {

    public static final int REQUEST_CODE = 0;
    public DialogConfigBinding binding;
    public FullWidthDialog dialog;
    public final Lazy logViewModel$delegate;
    public final Lazy mainViewModel$delegate;
    public final Lazy messageViewModel$delegate;
    public final Lazy settingsViewModel$delegate;

    /**
     * The four view models come from ViewModelLoader ids 14 to 17. NONE mode means no locking,
     * which works because every first read happens in main-thread lifecycle callbacks.
     */
    public ConfigDialogFragment() {
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
        this.settingsViewModel$delegate = LazyKt.lazy(mode, new ViewModelLoader(this, 14));
        this.mainViewModel$delegate = LazyKt.lazy(mode, new ViewModelLoader(this, 15));
        this.logViewModel$delegate = LazyKt.lazy(mode, new ViewModelLoader(this, 16));
        this.messageViewModel$delegate = LazyKt.lazy(mode, new ViewModelLoader(this, 17));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        NestedScrollView nestedScrollView;
        NestedScrollView nestedScrollView2;
        o7.a_2.j("view", view);
        DialogConfigBinding dialogConfigBinding = this.binding;
        Lazy mainViewModel = this.mainViewModel$delegate;
        // All binding setup is skipped if onCreateView did not set the binding. The dialog is
        // still created below, but it is only stored when a root view exists.
        if (dialogConfigBinding != null) {
            Object value = this.settingsViewModel$delegate.getValue();
            DialogConfigBindingImpl dialogConfigBindingImpl = (DialogConfigBindingImpl) dialogConfigBinding;
            dialogConfigBindingImpl.settingsViewModel = (SettingsViewModel) value;
            // mark the settings variable dirty so the next rebind picks it up
            synchronized (dialogConfigBindingImpl) {
                dialogConfigBindingImpl.dirtyFlags |= 8;
            }
            dialogConfigBindingImpl.b(3);
            dialogConfigBindingImpl.j();
            dialogConfigBinding.setUpdateViewModel((UpdateViewModel) mainViewModel.getValue());
            dialogConfigBinding.setInstallViewModel((InstallViewModel) this.messageViewModel$delegate.getValue());
            dialogConfigBinding.setDownloadViewModel((DownloadViewModel) this.logViewModel$delegate.getValue());
            dialogConfigBinding.m(getViewLifecycleOwner());
        }
        FullWidthDialog dialog = new FullWidthDialog(requireContext());
        j0.m_2 viewDataBinding = this.binding;
        // The parameter view is reassigned to the binding's root here. Without a root, the dialog
        // field stays null and no observers are registered, so DialogShowLambda never acts.
        if (viewDataBinding != null && (view = viewDataBinding.e) != null) {
            dialog.setContentView(view);
            this.dialog = dialog;
            // Offsets are read from the "scroll_position" preferences and default to 0,0. For
            // example, stored values 0 and 480 restore a vertical offset of 480 pixels.
            SharedPreferences sharedPreferences = requireActivity().getSharedPreferences("scroll_position", 0);
            int scrollX = sharedPreferences.getInt("scroll_position_x", 0);
            int scrollY = sharedPreferences.getInt("scroll_position_y", 0);
            DialogConfigBinding dialogConfigBinding2 = this.binding;
            if (dialogConfigBinding2 != null && (nestedScrollView = dialogConfigBinding2.scrollView) != null) {
                // The restore is posted to the scroll view's queue rather than applied now, so it
                // runs after the view has been laid out and has content to scroll.
                nestedScrollView.post(new ScrollRestoreTask(this, scrollX, scrollY));
            }
            DialogConfigBinding dialogConfigBinding3 = this.binding;
            if (dialogConfigBinding3 != null && (nestedScrollView2 = dialogConfigBinding3.scrollView) != null) {
                // The scroll listener is attached after the restore is posted. Its setup is not
                // among these lines.
                nestedScrollView2.setOnScrollChangeListener(new ScrollChangeListener(1, this));
            }
            ((SettingsViewModel) this.settingsViewModel$delegate.getValue()).showEvent.observe(getViewLifecycleOwner(), new ObserverWrapper(5, new DialogShowLambda(this, 0)));
            ((SettingsViewModel) this.settingsViewModel$delegate.getValue()).dismissEvent.observe(getViewLifecycleOwner(), new ObserverWrapper(5, new DialogShowLambda(this, 1)));
            ((UpdateViewModel) mainViewModel.getValue()).clearDataEvent.observe(getViewLifecycleOwner(), new ObserverWrapper(5, new DialogShowLambda(this, 2)));
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        o7.a_2.j("inflater", layoutInflater);
        int classInit = DialogConfigBinding.CLASS_INIT;
        // The binding is inflated with a null parent, so the root has no parent when it is later
        // given to the dialog as content.
        DialogConfigBinding dialogConfigBinding = (DialogConfigBinding) j0.d_2.a(layoutInflater, R.layout.dialog_config, null);
        this.binding = dialogConfigBinding;
        o7.a_2.g(dialogConfigBinding);
        View view = dialogConfigBinding.e;
        o7.a_2.i("getRoot(...)", view);
        return view;
    }

    @Override
    public void onDestroy() {
        Dialog dialog;
        super.onDestroy();
        // Only a dialog that is showing gets cancelled; a null or hidden one returns early.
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
