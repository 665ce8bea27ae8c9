/*
 * Shows a confirmation dialog for clearing app data and reacts to the view models that drive it.
 * onCreateView inflates a DialogBinding. onViewCreated binds the UpdateViewModel to it, wraps it
 * in a MessageDialog and adds a visible cancel button that dismisses the dialog. It then registers
 * three observers, all backed by ClearDataLambda: the clear-data event, the label map and the
 * show-dialog event. The dialog is stored in the dialog field before the observers are registered,
 * because the lambdas read it from there. onDestroy cancels the dialog if it is still on screen.
 */
package app.settings.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;

import androidx.core.view.ViewKt;
import androidx.fragment.app.Fragment;
import app.presenter.ObserverWrapper;
import app.presenter.ViewModelLoader;
import app.databinding.DialogBinding;
import event.DialogClickListener;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import viewmodel.DownloadViewModel;
import viewmodel.UpdateViewModel;

public final class ClearDataFragment extends Fragment {

    public static final int REQUEST_CODE = 0;
    public DialogBinding binding;
    public MessageDialog dialog;
    public final Lazy logViewModel$delegate;
    public final Lazy mainViewModel$delegate;

    /**
     * Both delegates use LazyThreadSafetyMode.NONE, which skips locking. They are first read
     * inside lifecycle callbacks, which run on the main thread. ViewModelLoader ids 12 and 13
     * choose which view model each delegate yields.
     */
    public ClearDataFragment() {
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
        this.logViewModel$delegate = LazyKt.lazy(mode, new ViewModelLoader(this, 12));
        this.mainViewModel$delegate = LazyKt.lazy(mode, new ViewModelLoader(this, 13));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        o7.a_2.j("view", view);
        DialogBinding dialogBinding = this.binding;
        Lazy mainViewModel = this.mainViewModel$delegate;
        // The binding is set by onCreateView, so it is null only if that step did not run. This
        // check skips just the view-model binding; the MessageDialog below is still built from the
        // same field.
        if (dialogBinding != null) {
            dialogBinding.setUpdateViewModel((UpdateViewModel) mainViewModel.getValue());
            dialogBinding.m(getViewLifecycleOwner());
        }
        Context context = requireContext();
        DialogBinding dialogBinding2 = this.binding;
        o7.a_2.g(dialogBinding2);
        // The dialog wraps the fragment's own binding, so the cancel button and the other controls
        // used below are views of that binding.
        MessageDialog messageDialog = new MessageDialog(context, dialogBinding2);
        messageDialog.setSuccessListener(new DialogClickListener(this, 1, messageDialog));
        // The DismissClickListener is given the dialog itself, so tapping cancel closes this same
        // MessageDialog.
        DismissClickListener dismissClickListener = new DismissClickListener(messageDialog, 1);
        DialogBinding dialogBinding3 = messageDialog.binding;
        AppCompatButton btnCancel = dialogBinding3.btnCancel;
        o7.a_2.i("btnCancel", btnCancel);
        ViewKt.setVisible(btnCancel, true);
        dialogBinding3.btnCancel.setOnClickListener(dismissClickListener);
        // This assignment must come before the observe calls. ClearDataLambda reads owner.dialog
        // and skips its work while the field is null.
        this.dialog = messageDialog;
        ((UpdateViewModel) mainViewModel.getValue()).clearDataEvent.observe(getViewLifecycleOwner(), new ObserverWrapper(4, new ClearDataLambda(this, 0)));
        ((DownloadViewModel) this.logViewModel$delegate.getValue()).getLabels().observe(getViewLifecycleOwner(), new ObserverWrapper(4, new ClearDataLambda(this, 1)));
        ((UpdateViewModel) mainViewModel.getValue()).showDialogEvent.observe(getViewLifecycleOwner(), new ObserverWrapper(4, new ClearDataLambda(this, 2)));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        o7.a_2.j("inflater", layoutInflater);
        DialogBinding dialogBinding = DialogBinding.inflate(layoutInflater);
        this.binding = dialogBinding;
        o7.a_2.g(dialogBinding);
        View view = dialogBinding.e;
        o7.a_2.i("getRoot(...)", view);
        return view;
    }

    @Override
    public void onDestroy() {
        // The cancel only happens when a dialog exists and is showing. If it is null or hidden,
        // dialog2 becomes null and the method returns early.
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
